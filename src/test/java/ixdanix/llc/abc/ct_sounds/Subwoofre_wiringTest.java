/*
 * Exercises the wiring screen. query picks positions in the speaker and impedance spinners, taps
 * the view-wiring button and waits for the load. The tests cover the rows a held combination shows
 * and a product tap that opens Cart_description. They also check that repeated or overlapping
 * loads do not duplicate rows, that a second screen builds its own product rows, and that an empty
 * result after a good one hides the results.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Subwoofre_wiringTest {

    /**
     * Left non-final so one test can swap in a second screen; query always works on whatever this
     * field holds.
     */
    private Subwoofre_wiring wiring = Robolectric.buildActivity(Subwoofre_wiring.class).setup().get();

    /**
     * Both arguments are spinner positions, not counts or ohms; positions 1 and 3 are expected to
     * give "One dual 4 ohm subwoofer".
     */
    private void query(int speakers, int impedance) {
        wiring.spn_one.setSelection(speakers);
        wiring.spn_two.setSelection(impedance);
        // The spinners lay out and report a changed choice, as on a phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The tap comes only after the looper has idled, so the click reads the new choices.
        wiring.btn_view_wiring.performClick();
        Shop.waitForLoad();
    }

    @Test
    public void aHeldCombinationShowsItsWiringAndProducts() throws Exception {
        query(1, 3);
        assertEquals("One dual 4 ohm subwoofer", wiring.text_title.getText().toString());
        assertEquals(View.VISIBLE, wiring.linearLayout.getVisibility());
        assertEquals(2, wiring.listView.getAdapter().getCount());
        assertEquals(1, wiring.listview_products.getAdapter().getCount());

        // Tapping the one product row is expected to start its detail screen.
        wiring.listview_products.performItemClick(wiring.listview_products.getChildAt(0), 0, 0);
        Intent detail = Shop.next(wiring);
        assertEquals(Cart_description.class.getName(), Shop.screen(detail));
        assertEquals("10in DVC Subwoofer 4 ohm", detail.getStringExtra("pnm"));
        assertEquals("2", detail.getStringExtra("1"));
        // The product JSON in send_data is expected to carry id 4, alongside the name in pnm and
        // "2" in the extra named "1".
        assertEquals("4", new JSONObject(detail.getStringExtra("send_data")).getString("id"));
    }

    @Test
    public void anotherLoadLeavesTheShownRowsAloneAndShowsEachRowOnce() {
        query(1, 3);
        // Tapping again without waiting: the counts read right afterwards show that the old rows
        // stay in place while the new load runs.
        wiring.btn_view_wiring.performClick();
        assertEquals(2, wiring.listView.getAdapter().getCount());
        assertEquals(1, wiring.listview_products.getAdapter().getCount());
        // A double tap: the second load starts before the first has come back.
        wiring.btn_view_wiring.performClick();
        Shop.waitForLoad();
        // Once both overlapping loads are done, the counts are still 2 and 1, so answers are not
        // appended on top of each other.
        assertEquals(2, wiring.listView.getAdapter().getCount());
        assertEquals(1, wiring.listview_products.getAdapter().getCount());
    }

    @Test
    public void aScreenOpenedAfterAnotherBuildsItsProductRowsItself() {
        query(1, 3);
        // A second screen is built after the first has shown its products, and then runs the same
        // query.
        wiring = Robolectric.buildActivity(Subwoofre_wiring.class).setup().get();
        query(1, 3);
        // The product row's context is expected to be the new screen itself rather than the
        // earlier one.
        assertSame(wiring, wiring.listview_products.getChildAt(0).getContext());
    }

    @Test
    public void aQueryWithNoDataAfterAGoodOneSaysNoDataFound() {
        query(1, 3);
        // Speaker position 0 with the same impedance is expected to get no data back from the stub
        // server.
        query(0, 3);
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        // Both result areas are expected to be INVISIBLE, so the rows from the earlier query no
        // longer show.
        assertEquals(View.INVISIBLE, wiring.linearLayout.getVisibility());
        assertEquals(View.INVISIBLE, wiring.line2.getVisibility());
    }
}
