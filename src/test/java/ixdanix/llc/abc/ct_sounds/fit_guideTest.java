package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class fit_guideTest {

    @Test
    public void loadsTheMakesAndASelectionOpensTheFitGuide() {
        fit_guide guide = Robolectric.buildActivity(fit_guide.class).setup().get();
        Shop.waitForLoad();
        assertEquals("[Select Make, Honda, Ford]", guide.list_spn2.toString());

        while (shadowOf(guide).getNextStartedActivity() != null) {
            // the spinner's first report of position 0 has opened the fit guide already
        }
        guide.spn_select_make.setSelection(2);
        Shop.waitUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals(Selection_fit_guide.class.getName(), Shop.screen(Shop.next(guide)));
    }
}
