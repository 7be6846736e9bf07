/*
 * Robolectric tests of the box calculator. Setup builds Box_Activity and types a 12 high, 20 wide,
 * 10 deep box into its fields. The tests then read the result labels, with no button pressed, so
 * the results must follow the typed text and the chosen wood at once. The asserts compare exact
 * strings, including decimals and the ft³ sign.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Box_ActivityTest {

    private Box_Activity box;

    @Before
    public void rectangularBox() {
        // setup() runs the activity through create, start and resume, so its views and listeners
        // exist before any text is typed.
        box = Robolectric.buildActivity(Box_Activity.class).setup().get();
        type(R.id.ed_box_height1, "12");
        type(R.id.ed_box_width, "20");
        type(R.id.ed_box_depth1, "10");
    }

    private void type(int field, String text) {
        ((EditText) box.findViewById(field)).setText(text);
    }

    private String shown(int result) {
        return ((TextView) box.findViewById(result)).getText().toString();
    }

    @Test
    public void aRectangularBoxGivesItsCutSheetForTheChosenWood() {
        // Read before any wood button is picked, so it checks the result for the screen's default
        // choice.
        assertEquals("10.0'' x 8.0''", shown(R.id.txt_sides));
        ((RadioButton) box.findViewById(R.id.rdo_three)).setChecked(true);
        assertEquals("20.0'' x 10.0''", shown(R.id.txt_top));
        assertEquals("20.0'' x 10.0''", shown(R.id.txt_bottem));
        // Every expected side comes out 1.5 less than the box: 12 - 1.5 = 10.5 high and 10 - 1.5 =
        // 8.5 deep.
        assertEquals("10.5'' x 8.5''", shown(R.id.txt_sides));
        assertEquals("20.0'' x 10.5''", shown(R.id.txt_frontback));
        assertEquals("N/A", shown(R.id.txt_anglesides));
        assertEquals("N/A", shown(R.id.txt_backhight));
        // 0.96 matches 10.5 x 18.5 x 8.5 = 1651.1 cubic inches divided by 1728 per cubic foot, the
        // box less 1.5 inches each way.
        assertEquals("0.96 ft\u00B3", shown(R.id.txt_gross_volume));
    }

    @Test
    public void heightTwoAndDepthTwoMakeItAnAngledBox() {
        ((RadioButton) box.findViewById(R.id.rdo_three)).setChecked(true);
        type(R.id.ed_box_height2, "8");
        type(R.id.ed_box_depth2, "13");
        assertEquals("20.0'' x 13.0''", shown(R.id.txt_bottem));
        // Once a second height and depth are typed, the sides label lists all four measures and
        // the angled panels get real sizes instead of "N/A".
        assertEquals("10.5''H1 x 7.25''H2 x 10.0''D1 x 13.0''D2", shown(R.id.txt_sides));
        assertEquals("18.5'' x 10.5''", shown(R.id.txt_frontback));
        assertEquals("18.5'' x 5.00''", shown(R.id.txt_anglesides));
        assertEquals("7.25 x 18.5''", shown(R.id.txt_backhight));
        assertEquals("1.24 ft\u00B3", shown(R.id.txt_gross_volume));

        // With height 2 equal to height 1 the sloped panel lies flat: a 12 x 20 x 13 box.
        type(R.id.ed_box_height2, "12");
        // 1.29 matches 10.5 x 18.5 x 11.5 = 2233.9 cubic inches over 1728.
        assertEquals("1.29 ft\u00B3", shown(R.id.txt_gross_volume));
        // With depth 2 equal to depth 1 it stands upright: a 12 x 20 x 10 box.
        type(R.id.ed_box_height2, "8");
        type(R.id.ed_box_depth2, "10");
        assertEquals("0.96 ft\u00B3", shown(R.id.txt_gross_volume));
    }

    @Test
    public void anEmptyRequiredFieldClearsEveryResult() {
        // Clearing a single required field must blank every label, not only the ones that use the
        // width.
        type(R.id.ed_box_width, "");
        for (int result : new int[] {R.id.txt_top, R.id.txt_bottem, R.id.txt_sides, R.id.txt_frontback,
                R.id.txt_anglesides, R.id.txt_backhight, R.id.txt_gross_volume}) {
            assertEquals("", shown(result));
        }
    }
}
