package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Sub_wooferTest {

    @Test
    public void showsTheJobTypesAndOpensTheWiring() {
        Sub_woofer sub = Robolectric.buildActivity(Sub_woofer.class).setup().get();
        assertEquals(3, sub.spn_one.getAdapter().getCount());
        assertEquals("Subwoofer install", ((TextView) sub.spn_one.getSelectedView()).getText().toString());
        assertEquals("Amplifier install", ((TextView) sub.spn_one.getAdapter().getDropDownView(1, null, sub.spn_one)).getText().toString());

        sub.view_wiring.performClick();
        assertEquals(Subwoofre_wiring.class.getName(), Shop.screen(Shop.next(sub)));
    }
}
