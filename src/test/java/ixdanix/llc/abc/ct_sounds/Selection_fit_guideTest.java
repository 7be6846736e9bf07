/*
 * Drives the fit guide's chained spinners (make, model, year and body type, then trim and
 * category) against the stub server. The tests check which rows turn visible, the speaker sizes
 * shown, the lists offered and the detail screen that a grid tap opens. choose selects an item by
 * its text, then waits first for a new loading dialog and then for that dialog to close. This way
 * each choice's data has arrived before the next spinner is used.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Selection_fit_guideTest {

    /**
     * JUnit makes a new test instance per method, so each test gets a fresh screen; its setup
     * starts the first load, which each test waits out before choosing.
     */
    private final Selection_fit_guide guide = Robolectric.buildActivity(Selection_fit_guide.class).setup().get();

    /** Chooses the item of that text in spinner and waits for the load it starts. */
    private void choose(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).equals(item)) {
                // Keeping the previous dialog lets the wait below notice the new load; without it,
                // waitForLoad could return at once on an older dialog that is already closed.
                Dialog before = ShadowDialog.getLatestDialog();
                spinner.setSelection(i);
                Shop.waitUntil(() -> ShadowDialog.getLatestDialog() != before);
                Shop.waitForLoad();
                return;
            }
        }
        // Reached only when no adapter item equals the text, so a stub answer lacking the item
        // fails loudly instead of silently choosing nothing.
        throw new AssertionError(item + " not offered");
    }

    /**
     * The order matters, because each spinner is filled by the load that the previous choice
     * starts.
     */
    private void vehicle(String make, String model, String year, String bodyType) {
        choose(guide.spn_one, make);
        choose(guide.spn2, model);
        choose(guide.spn3, year);
        choose(guide.spn4, bodyType);
    }

    @Test
    public void aVehicleWithTrimsLeadsToSizesCategoriesAndFittingProducts() throws Exception {
        Shop.waitForLoad();
        vehicle("Ford", "F-150", "2015", "SuperCrew");
        assertEquals(View.VISIBLE, guide.r5.getVisibility());
        // The trim spinner is used only after r5 shows, which happens for vehicles that have
        // trims.
        choose(guide.spn5, "Lariat");
        assertEquals(View.VISIBLE, guide.l1.getVisibility());
        assertEquals("6.5", guide.fr_size.getText().toString());
        assertEquals("2.75", guide.fr_depth.getText().toString());
        assertEquals("3.5", guide.ds_size.getText().toString());
        // Index 0 is the "Select Category" prompt, followed by the categories loaded for the
        // Lariat.
        assertEquals("[Select Category, Component Speakers, Coaxial Speakers]", guide.list_select_catagory.toString());

        choose(guide.spn6, "Coaxial Speakers");
        assertEquals(View.VISIBLE, guide.gridView.getVisibility());
        assertEquals(1, guide.gridView.getAdapter().getCount());
        // Taps the only fitting product at position 0 with id 0, which is expected to start the
        // detail screen.
        guide.gridView.performItemClick(guide.gridView.getChildAt(0), 0, 0);
        Intent detail = Shop.next(guide);
        assertEquals(Cart_description.class.getName(), Shop.screen(detail));
        assertEquals("6.5in Coaxial Pair", detail.getStringExtra("pnm"));
        // The product JSON in send_data is expected to carry id 9, alongside the name in pnm and
        // "3" in the extra named "1".
        assertEquals("3", detail.getStringExtra("1"));
        assertEquals("9", new JSONObject(detail.getStringExtra("send_data")).getString("id"));
    }

    @Test
    public void comingBackToTheScreenReplacesItInsteadOfAddingAnother() {
        Shop.waitForLoad();
        // A second screen is built after the first one's load, and pause, stop and restart act out
        // leaving it and coming back.
        ActivityController<Selection_fit_guide> controller = Robolectric.buildActivity(Selection_fit_guide.class).setup();
        Shop.waitForLoad();
        controller.pause().stop().restart();
        // Coming back is expected to start a new Selection_fit_guide and finish this one, leaving
        // only one on the stack.
        assertEquals(Selection_fit_guide.class.getName(), Shop.screen(Shop.next(controller.get())));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aVehicleWithoutTrimsGoesToItsSizesAndOneWithTrimsAfterItShowsItsTrims() {
        Shop.waitForLoad();
        vehicle("Honda", "Civic", "2018", "Sedan");
        // The Civic has no trims, so the trim row r5 stays GONE and the sizes row l1 shows right
        // away.
        assertEquals(View.GONE, guide.r5.getVisibility());
        assertEquals(View.VISIBLE, guide.l1.getVisibility());
        assertEquals("6x9", guide.rear_size.getText().toString());

        // Choosing again on the same screen checks that the Civic's hidden r5 and sizes do not
        // linger once a vehicle with trims is picked.
        vehicle("Ford", "F-150", "2015", "SuperCrew");
        assertEquals(View.VISIBLE, guide.r5.getVisibility());
        assertEquals("[Select Body Trim, XL, Lariat]", guide.list_select_body_trim.toString());
        choose(guide.spn5, "XL");
        assertEquals("6x9", guide.fr_size.getText().toString());
        // After XL, the Civic's values are replaced: the front is now 6x9 and the rear 6.5.
        assertEquals("6.5", guide.rear_size.getText().toString());
    }
}
