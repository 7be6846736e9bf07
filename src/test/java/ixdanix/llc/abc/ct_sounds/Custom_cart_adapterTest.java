/*
 * Robolectric tests of the cart rows on Proceed_to_checkout. Setup stores three entries, product 2
 * twice, for two rows on screen. Each click helper opens a fresh cart screen, clicks a control in
 * a row, and checks that the screen finishes and starts itself again. The asserts then read counts
 * straight from the stored cart by index.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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
        // A new screen is built for each click, because the old one finishes after a click.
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
        // Plus on row 0 raises product 1's stored count from 1 to 2.
        click(0, R.id.txt_plus);
        assertEquals("2", storedCount(0));
        click(1, R.id.txt_min);
        assertEquals("1", storedCount(1));
        // A second minus at count 1 must leave the count at 1; entry 0 is checked again to show
        // the other row did not change.
        click(1, R.id.txt_min);
        assertEquals("1", storedCount(1));
        assertEquals("2", storedCount(0));
    }

    @Test
    public void aRowScrolledIntoViewShowsAndEditsItsOwnEntry() throws Exception {
        StringBuilder cart = new StringBuilder("[" + Shop.entry("1", "10.25"));
        for (int id = 2; id <= 8; id++) {
            cart.append(",").append(Shop.entry(String.valueOf(id), "1.00"));
        }
        Shop.storeCart(cart + "]");
        Proceed_to_checkout checkout = Shop.checkout("q");
        // Scrolled as a finger does, so the rows that leave the top come back for the ones below.
        while (checkout.list_cart.getLastVisiblePosition() < 7) {
            checkout.list_cart.scrollListBy(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View last = checkout.list_cart.getChildAt(checkout.list_cart.getChildCount() - 1);
        assertEquals("Product 8", Shop.text(last.findViewById(R.id.pnm)));
        last.findViewById(R.id.txt_plus).performClick();
        // The click on the last row must change entry 7 only; entry 0, the row whose view may have
        // been reused, keeps count 1.
        assertEquals("2", storedCount(7));
        assertEquals("1", storedCount(0));
    }

    @Test
    public void removeDropsTheRow() throws Exception {
        // Removing row 0 deletes product 1 and leaves only product 2's entry.
        click(0, R.id.img_close);
        JSONArray cart = new JSONArray(Shop.storedCart());
        assertEquals(1, cart.length());
        assertEquals("2", cart.getJSONObject(0).getString("id"));
    }
}
