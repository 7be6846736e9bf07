package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Custom_cart_adapterTest {

    @Before
    public void twoRows() {
        Shop.storeCart("[" + Shop.entry("1", "10.25") + "," + Shop.entry("2", "5.5") + "," + Shop.entry("2", "5.5") + "]");
    }

    /** Clicks a control of a row of a fresh cart screen; the screen then restarts itself. */
    private static void click(int row, int control) {
        Proceed_to_checkout checkout = Shop.checkout("q");
        checkout.list_cart.getChildAt(row).findViewById(control).performClick();
        assertTrue(checkout.isFinishing());
        assertEquals(Proceed_to_checkout.class.getName(), Shop.screen(Shop.next(checkout)));
    }

    private static String storedCount(int row) throws Exception {
        return new JSONArray(Shop.storedCart()).getJSONObject(row).getString("count");
    }

    @Test
    public void plusAndMinusChangeTheStoredCountNeverBelowOne() throws Exception {
        click(0, R.id.txt_plus);
        assertEquals("2", storedCount(0));
        click(1, R.id.txt_min);
        assertEquals("1", storedCount(1));
        click(1, R.id.txt_min);
        assertEquals("1", storedCount(1));
        assertEquals("2", storedCount(0));
    }

    @Test
    public void removeDropsTheRow() throws Exception {
        click(0, R.id.img_close);
        JSONArray cart = new JSONArray(Shop.storedCart());
        assertEquals(1, cart.length());
        assertEquals("2", cart.getJSONObject(0).getString("id"));
    }
}
