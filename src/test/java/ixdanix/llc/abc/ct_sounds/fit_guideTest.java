/*
 * Loads the make list from the stub server and checks that the spinner's prompt opens nothing. It
 * then picks a make and builds Selection_fit_guide from the intent that was started, where that
 * make is expected to be preselected and its models loaded.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class fit_guideTest {

    @Test
    public void loadsTheMakesAndASelectionOpensTheFitGuideOnThatMake() {
        fit_guide guide = Robolectric.buildActivity(fit_guide.class).setup().get();
        Shop.waitForLoad();
        // Index 0 is the "Select Make" prompt; the makes follow it.
        assertEquals("[Select Make, Honda, Ford]", guide.list_makes.toString());
        assertEquals(3, guide.spn_select_make.getCount());
        // The prompt that the spinner shows first opens nothing.
        assertNull(shadowOf(guide).getNextStartedActivity());

        // Position 2 is Ford in the list above: the prompt, then Honda, then Ford.
        guide.spn_select_make.setSelection(2);
        // peek leaves the intent in the queue, so next below can still take it.
        Shop.waitUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
        Intent next = Shop.next(guide);
        assertEquals(Selection_fit_guide.class.getName(), Shop.screen(next));
        // The screen is built from the very intent that was started, so it receives whatever
        // extras the make choice put there.
        Selection_fit_guide selection = Robolectric.buildActivity(Selection_fit_guide.class, next).setup().get();
        // r2 turning visible marks the model load for the passed make as done.
        Shop.waitUntil(() -> selection.r2.getVisibility() == View.VISIBLE);
        assertEquals("Ford", selection.spn_one.getSelectedItem());
        assertEquals("[Select Model, F-150, Focus]", selection.list_select_model.toString());
    }
}
