/*
 * Robolectric tests of the order review screen. Setup takes a real cart (product 1 twice, product
 * 2 once) through the cart screen's proceed button and builds Place_your_order from the intent
 * that button starts. The tests check rows, totals, the placed-order flow to Order_success and
 * back home, and the no-reply case.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Place_your_orderTest {

    private Place_your_order order;

    /** Product 1 twice and product 2 once, from the cart screen to the order screen. */
    @Before
    public void fromTheCart() {
        Shop.storeCart("[" + Shop.entry("1", "10.25") + "," + Shop.entry("2", "5.5") + "," + Shop.entry("1", "10.25") + "]");
        Proceed_to_checkout checkout = Shop.checkout("1");
        checkout.findViewById(R.id.btn_prcd).performClick();
        // Using the intent the cart screen actually started means the review screen gets the same
        // "cart_array" a user would pass.
        order = Robolectric.buildActivity(Place_your_order.class, Shop.next(checkout)).setup().get();
    }

    @Test
    public void placingTheOrderShowsTheShopsMessageAndBackEmptiesTheCart() {
        assertEquals(2, order.list_final.getAdapter().getCount());
        assertEquals("2", Shop.text(order.list_final.getChildAt(0).findViewById(R.id.qty)));
        // Product 1's line is 2 x 10.25 = 20.50, and the total adds product 2's 5.50 to give
        // 26.00.
        assertEquals("$20.50", Shop.text(order.list_final.getChildAt(0).findViewById(R.id.total)));
        assertEquals("$26.00", Shop.text(order.findViewById(R.id.gtotal)));

        order.findViewById(R.id.btn_place_order).performClick();
        // The order is posted from a background task, so the test waits until an activity has been
        // started.
        Shop.waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent placed = Shop.next(order);
        assertEquals(Order_success.class.getName(), Shop.screen(placed));
        String message = placed.getStringExtra("response_value");
        // The reply must count 3 items, both copies of product 1 plus product 2, and repeat the
        // same $26.00 total.
        assertTrue(message, message.matches("Order #\\d+ placed: 3 items, total \\$26\\.00"));
        assertTrue(order.isFinishing());

        Order_success success = Robolectric.buildActivity(Order_success.class, placed).setup().get();
        assertEquals(message, Shop.text(success.findViewById(R.id.t1)));
        success.onBackPressed();
        // Back on the success screen clears the stored cart and returns to the home screen.
        assertNull(Shop.storedCart());
        assertEquals(Home_Activity.class.getName(), Shop.screen(Shop.next(success)));
    }

    @Test
    public void theScreenOpenedAgainBuildsItsRowsItself() {
        Place_your_order again = Robolectric.buildActivity(Place_your_order.class, order.getIntent()).setup().get();
        // The row views must use the new activity as their context, not the first instance's,
        // because the adapter is given the screen it is built in.
        assertSame(again, again.list_final.getChildAt(0).getContext());
    }

    @Test
    public void noReplyKeepsTheScreen() throws Exception {
        Shop.withNoServer(() -> {
            order.findViewById(R.id.btn_place_order).performClick();
            Shop.waitForLoad();
        });
        // With no reply, message stays null, so the screen shows the failure toast and starts
        // nothing.
        assertEquals("Failed to place order", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
    }
}
