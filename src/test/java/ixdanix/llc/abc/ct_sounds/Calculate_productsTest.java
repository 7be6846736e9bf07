/*
 * Robolectric tests of the product grid. Each test builds Calculate_products, waits for its
 * background load, and then checks the grid's item count, the cart badge, and the screens it
 * starts. A swipe is simulated by calling the screen's refresh listener directly. The no-server
 * case checks the failure toast and that the spinner stops.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Calculate_productsTest {

    private static Calculate_products loaded() {
        Calculate_products grid = Robolectric.buildActivity(Calculate_products.class).setup().get();
        // The grid fills from a background request, so the asserts must wait for it; reading
        // sooner would see an empty adapter.
        Shop.waitForLoad();
        return grid;
    }

    @Test
    public void showsPageOneCountsTheCartAndOpensATappedProduct() throws Exception {
        Shop.storeCart("[" + Shop.entry("1", "1.00") + "," + Shop.entry("2", "2.00") + "]");
        Calculate_products grid = loaded();
        // Page one holds four products, and the badge counts the two stored cart entries.
        assertEquals(4, grid.product_listview.getAdapter().getItemCount());
        assertEquals("2", grid.badge1.getText().toString());
        assertEquals(View.VISIBLE, grid.badge1.getVisibility());

        // Row 1 is the second product, so the detail intent must carry id 2 along with that
        // product's name and price.
        Shop.tap(grid.product_listview, grid.product_listview.getChildAt(1));
        Intent detail = Shop.next(grid);
        assertEquals(Cart_description.class.getName(), Shop.screen(detail));
        assertEquals("12in Ported Box", detail.getStringExtra("pnm"));
        assertEquals("129.50", detail.getStringExtra("price"));
        assertEquals("2", new JSONObject(detail.getStringExtra("send_data")).getString("id"));

        // Back from the grid is expected to open Box_Activity rather than just close the screen.
        grid.onBackPressed();
        assertEquals(Box_Activity.class.getName(), Shop.screen(Shop.next(grid)));
    }

    /**
     * A pull on the grid. The gesture itself ends in an animation that only a drawn frame
     * finishes, so the test shows the spinner and hands the swipe to the screen's refresh listener
     * as that animation would.
     */
    private static void swipe(Calculate_products grid) throws Exception {
        // mListener is a private field of the support SwipeRefreshLayout, so this lookup fails
        // with NoSuchFieldException if that library renames it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on here so the no-server test can check that the screen's own
        // refresh code turns it off again.
        grid.mSwipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(grid.mSwipeRefreshLayout)).onRefresh();
    }

    @Test
    public void aSwipeAddsPageTwoAndPageOneProductsKeepTheirOwnData() throws Exception {
        Calculate_products grid = loaded();
        swipe(grid);
        // The two page-two products bring the count from 4 to 6; the wait ends once both are in.
        Shop.waitUntil(() -> grid.product_listview.getAdapter().getItemCount() == 6);

        // After the merge, row 0 must still open product 1 with its own id and name, not data
        // shifted in from page two.
        Shop.tap(grid.product_listview, grid.product_listview.getChildAt(0));
        Intent detail = Shop.next(grid);
        assertEquals("10in Sealed Box", detail.getStringExtra("pnm"));
        JSONObject sent = new JSONObject(detail.getStringExtra("send_data"));
        assertEquals("1", sent.getString("id"));
        assertEquals("10in Sealed Box", sent.getString("name"));
    }

    @Test
    public void nothingFromTheServerSaysSoAndASwipeThatAlsoGetsNothingStopsItsSpinner() throws Exception {
        Shop.withNoServer(() -> {
            Calculate_products grid = loaded();
            // With no reply, the first load must show this toast instead of an empty grid with no
            // message.
            assertEquals("Failed to get data", ShadowToast.getTextOfLatestToast());
            swipe(grid);
            Shop.waitForLoad();
            assertFalse(grid.mSwipeRefreshLayout.isRefreshing());
        });
    }
}
