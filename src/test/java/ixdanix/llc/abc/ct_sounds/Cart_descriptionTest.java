/*
 * Robolectric tests of the product detail screen. detail() opens Cart_description with the extras
 * the grid sends for product 4. The tests check the shown text, that add-to-cart appends to the
 * stored cart and opens Proceed_to_checkout, and that the cart badge ends up attached and showing
 * the count.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Cart_descriptionTest {

    /** The detail screen as the product grid opens it for product 4. */
    private static Cart_description detail() {
        // These extras match the ones the grid test reads from its detail intent; send_data holds
        // the JSON entry that add-to-cart stores.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("ixdanix.llc.abc.ct_sounds", Cart_description.class.getName())
                .putExtra("price", "149.99").putExtra("pnm", "Product 4").putExtra("pdesc", "About 4")
                .putExtra("img_url", "http://127.0.0.1/images/4.png").putExtra("send_data", Shop.entry("4", "149.99"))
                .putExtra("1", "1");
        return Robolectric.buildActivity(Cart_description.class, intent).setup().get();
    }

    @Test
    public void addToCartAppendsTheProductAndOpensTheCart() throws Exception {
        Shop.storeCart("[" + Shop.entry("1", "1.00") + "]");
        Cart_description detail = detail();
        assertEquals("Product 4", ((TextView) detail.findViewById(R.id.txt_pnm)).getText().toString());
        // The price label adds the "Price:  $" prefix, with two spaces, to the raw extra.
        assertEquals("Price:  $149.99", ((TextView) detail.findViewById(R.id.txt_price)).getText().toString());
        assertEquals("About 4", ((TextView) detail.findViewById(R.id.txt_desc)).getText().toString());

        detail.findViewById(R.id.add_cart).performClick();
        JSONArray cart = new JSONArray(Shop.storedCart());
        // The stored cart already had product 1, so product 4 must be added at index 1 and not
        // replace it.
        assertEquals(2, cart.length());
        assertEquals("4", cart.getJSONObject(1).getString("id"));
        Intent checkout = Shop.next(detail);
        assertEquals(Proceed_to_checkout.class.getName(), Shop.screen(checkout));
        // The checkout intent carries the "1" extra as getdata_ and the product's id as
        // product_id.
        assertEquals("1", checkout.getStringExtra("getdata_"));
        assertEquals("4", checkout.getStringExtra("product_id"));
    }

    @Test
    public void theCartCountLeavesTheBadgeOverTheCartOnceTheScreenIsUp() throws Exception {
        Shop.storeCart("[" + Shop.entry("1", "1.00") + "]");
        // The screen counts the cart twice as it opens. Holding the stored cart's lock until the
        // screen is up makes a count that runs off the UI thread come after that.
        Field lock = Class.forName("android.app.SharedPreferencesImpl").getDeclaredField("mLock");
        lock.setAccessible(true);
        Cart_description detail;
        // The lock is taken on the same "shref" preferences object the screen reads, so any
        // off-thread read of them waits until detail() has returned.
        synchronized (lock.get(RuntimeEnvironment.getApplication().getSharedPreferences("shref", Context.MODE_PRIVATE))) {
            detail = detail();
        }
        // Both counts are logged under the tag "count". The short sleep that follows gives any
        // badge work posted after the second count time to finish.
        Shop.waitUntil(() -> ShadowLog.getLogsForTag("count").size() == 2);
        Thread.sleep(200);
        assertTrue(detail.badge.isAttachedToWindow());
        assertEquals(View.VISIBLE, detail.badge1.getVisibility());
        assertEquals("1", detail.badge1.getText().toString());
    }

    @Test
    public void theFirstAddStartsTheCart() throws Exception {
        // No cart is stored first, so this checks that adding to an empty store creates a
        // one-entry array.
        detail().findViewById(R.id.add_cart).performClick();
        JSONArray cart = new JSONArray(Shop.storedCart());
        assertEquals(1, cart.length());
        assertEquals("4", cart.getJSONObject(0).getString("id"));
    }
}
