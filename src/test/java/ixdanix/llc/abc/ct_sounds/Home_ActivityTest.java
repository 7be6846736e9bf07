/*
 * Presses each of the four home buttons in turn and checks which activity each press starts. The
 * two arrays are matched by index, so a button and its screen must sit at the same position in
 * both.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app at its launcher; README names this test as the command that starts the app. */
@RunWith(RobolectricTestRunner.class)
public class Home_ActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        int[] buttons = {R.id.btn_box, R.id.btn_products, R.id.btn_subwoofer, R.id.btn_fit_guide};
        Class<?>[] screens = {Box_Activity.class, Calculate_products.class, Sub_woofer.class, fit_guide.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click starts one intent, and the next one is read before the following button
            // is pressed, so each press is checked on its own.
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), Shop.screen(Shop.next(home)));
        }
    }
}
