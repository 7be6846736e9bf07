/*
 * Robolectric tests of the cart screen, each built by Shop.checkout with a getdata_ extra that
 * picks where back leads. The first test stores a cart holding one duplicated product and checks
 * the merged rows, the totals, and the merged cart that proceed hands to Place_your_order and
 * writes back to preferences. The other tests check that an empty cart starts no screen and that
 * back follows getdata_.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Proceed_to_checkoutTest {

    @Test
    public void mergesOneIdIntoOneRowAndHandsTheMergedCartOn() throws Exception {
        // Product 1 is stored twice at 10.25 and product 2 once at 5.5, so the screen is expected
        // to fold product 1 into a single row with count 2.
        Shop.storeCart("[" + Shop.entry("1", "10.25") + "," + Shop.entry("2", "5.5") + "," + Shop.entry("1", "10.25") + "]");
        Proceed_to_checkout checkout = Shop.checkout("1");
        assertEquals(2, checkout.list_cart.getAdapter().getCount());
        assertEquals("2", Shop.text(checkout.list_cart.getChildAt(0).findViewById(R.id.txt_count)));
        assertEquals("1", Shop.text(checkout.list_cart.getChildAt(1).findViewById(R.id.txt_count)));
        assertEquals("2", ((Cart_Adapter) checkout.list_cart.getItemAtPosition(1)).getPid());
        // 2 × 10.25 + 5.5 = 26.00, shown with two decimals; with nothing else added, the grand
        // total equals the subtotal.
        assertEquals("$26.00", Shop.text(checkout.findViewById(R.id.subtotal)));
        assertEquals("$26.00", Shop.text(checkout.findViewById(R.id.gtotal)));

        checkout.findViewById(R.id.btn_prcd).performClick();
        Intent order = Shop.next(checkout);
        assertEquals(Place_your_order.class.getName(), Shop.screen(order));
        // The merged cart goes on as a JSON string in "cart_array", and the same string is
        // expected back in the stored cart.
        JSONArray merged = new JSONArray(order.getStringExtra("cart_array"));
        assertEquals(2, merged.length());
        assertEquals("1", merged.getJSONObject(0).getString("id"));
        assertEquals(2, merged.getJSONObject(0).getInt("count"));
        assertEquals(merged.toString(), Shop.storedCart());
    }

    @Test
    public void anEmptyCartCannotProceed() {
        // This test stores no cart, so the screen opens empty; "yooo" only sets the back target.
        Proceed_to_checkout checkout = Shop.checkout("yooo");
        checkout.findViewById(R.id.btn_prcd).performClick();
        assertEquals("Cart is empty!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    @Test
    public void backReturnsToTheScreenTheProductCameFrom() {
        // Each pair maps a getdata_ value to the screen that back is expected to start, with
        // "yooo" standing for any other value.
        String[][] routes = {{"1", Calculate_products.class.getName()}, {"2", Subwoofre_wiring.class.getName()},
                {"3", Selection_fit_guide.class.getName()}, {"yooo", Home_Activity.class.getName()}};
        for (String[] route : routes) {
            // Each route gets its own screen, so each back press is checked against its own queue
            // of started screens.
            Proceed_to_checkout checkout = Shop.checkout(route[0]);
            checkout.onBackPressed();
            assertEquals(route[1], Shop.screen(Shop.next(checkout)));
        }
    }
}
