/*
 * Turns typed box dimensions and a chosen wood thickness into a panel cut list and an interior
 * gross volume in cubic feet, and refreshes them on every edit. onCreate binds the inputs, the
 * outputs and the thickness radio buttons, then sends both radio changes and text changes of every
 * input field to changedata. changedata reads the thickness string last set by the radio group and
 * parses the box fields into the float fields. It then writes either a sloped-box or a plain
 * rectangular-box result. Missing box text blanks the outputs, and unparsable text clears them
 * through clearResults.
 */
package ixdanix.llc.abc.ct_sounds;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Description : This Class calculates the box cut sheet and gross volume from the box dimensions and wood thickness.
 */

public class Box_Activity extends Activity {

    /**
     * Input fields, in inches. Filling both ed_box_height2 and ed_box_depth2 switches changedata
     * from the rectangular layout to the sloped one.
     */
    EditText ed_box_height1, ed_box_height2, ed_box_width, ed_box_depth1, ed_box_depth2, ed_port_height, ed_port_nof_ports,
            ed_port_width, ed_port_diameter, ed_port_length, ed_mesc_nof_extrsbuffels, ed_mesc_buffle_thickness,
            ed_mesc_woofer, ed_mesc_bracing, ed_mesc_pthickness, ed_mesc_externalport_length, ed_mesc_common_port_walls;

    /**
     * Result views. changedata and clearResults write seven of them: top, bottom, sides,
     * front/back, angled sides, back height and gross volume.
     */
    TextView txt_top, txt_gross_volume, txt_bottem, txt_port_volume, txt_sides, txt_physical_portlength, txt_frontback,
            txt_port_bends, txt_anglesides, txt_buffle_displacement, txt_backhight, txt_port_area
            , txt_porttop_bottem, txt_portarea_perfoot, txt_port_sides, txt_port_ratio,
            txt_net_volume, txt_tunning_frequency;

    /**
     * The seven buttons in this group select the wood thickness, which is subtracted from the
     * outer dimensions in every panel and volume figure.
     */
    RadioGroup rdogrp_thickness;
    RadioButton rdo_one, rdo_two, rdo_three, rdo_four, rdo_five, rdo_six, rdo_seven;

    /**
     * Parsed again from str_wood_thickness at the start of each changedata call. If that parse
     * fails, the previous value stays.
     */
    float f_wood_thickness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Window features must be requested before content is set, so the no-title request and the
        // full-screen flags come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.box_activity);

        ed_box_height1 = findViewById(R.id.ed_box_height1);
        ed_box_height2 = findViewById(R.id.ed_box_height2);
        ed_box_width = findViewById(R.id.ed_box_width);
        ed_box_depth1 = findViewById(R.id.ed_box_depth1);
        ed_box_depth2 = findViewById(R.id.ed_box_depth2);

        ed_port_height = findViewById(R.id.ed_port_height);
        ed_port_nof_ports = findViewById(R.id.ed_port_nof_ports);
        ed_port_width = findViewById(R.id.ed_port_width);
        ed_port_diameter = findViewById(R.id.ed_port_diameter);
        ed_port_length = findViewById(R.id.ed_port_length);

        ed_mesc_nof_extrsbuffels = findViewById(R.id.ed_mesc_nof_extrsbuffels);
        ed_mesc_buffle_thickness = findViewById(R.id.ed_mesc_buffle_thickness);
        ed_mesc_woofer = findViewById(R.id.ed_mesc_woofer);
        ed_mesc_bracing = findViewById(R.id.ed_mesc_bracing);
        ed_mesc_pthickness = findViewById(R.id.ed_mesc_pthickness);
        ed_mesc_externalport_length = findViewById(R.id.ed_mesc_externalport_length);
        ed_mesc_common_port_walls = findViewById(R.id.ed_mesc_common_port_walls);


        txt_top = findViewById(R.id.txt_top);
        txt_gross_volume = findViewById(R.id.txt_gross_volume);
        txt_bottem = findViewById(R.id.txt_bottem);
        txt_port_volume = findViewById(R.id.txt_port_volume);
        txt_sides = findViewById(R.id.txt_sides);
        txt_physical_portlength = findViewById(R.id.txt_physical_portlength);
        txt_frontback = findViewById(R.id.txt_frontback);
        txt_port_bends = findViewById(R.id.txt_port_bends);
        txt_anglesides = findViewById(R.id.txt_anglesides);
        txt_buffle_displacement = findViewById(R.id.txt_buffle_displacement);
        txt_backhight = findViewById(R.id.txt_backhight);
        txt_port_area = findViewById(R.id.txt_port_area);
        txt_porttop_bottem = findViewById(R.id.txt_porttop_bottem);
        txt_portarea_perfoot = findViewById(R.id.txt_portarea_perfoot);
        txt_port_sides = findViewById(R.id.txt_port_sides);
        txt_port_ratio = findViewById(R.id.txt_port_ratio);
        txt_net_volume = findViewById(R.id.txt_net_volume);
        txt_tunning_frequency = findViewById(R.id.txt_tunning_frequency);

        rdogrp_thickness = findViewById(R.id.rdgrp_thickness);
        rdo_one = findViewById(R.id.rdo_one);
        rdo_two = findViewById(R.id.rdo_two);
        rdo_three = findViewById(R.id.rdo_three);
        rdo_four = findViewById(R.id.rdo_four);
        rdo_five = findViewById(R.id.rdo_five);
        rdo_six = findViewById(R.id.rdo_six);
        rdo_seven = findViewById(R.id.rdo_seven);


        // Each button stores a thickness in inches as text and recomputes at once, so changing the
        // thickness updates the cut sheet without any field being edited.
        rdogrp_thickness.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rdo_one:
                        str_wood_thickness = "0.50";
                        changedata();
                        break;
                    case R.id.rdo_two:
                        str_wood_thickness = ".625";
                        changedata();
                        break;
                    case R.id.rdo_three:
                        str_wood_thickness = "0.75";
                        changedata();
                        break;
                    case R.id.rdo_four:
                        str_wood_thickness = "1.00";
                        changedata();
                        break;
                    case R.id.rdo_five:
                        str_wood_thickness = "1.50";
                        changedata();
                        break;
                    case R.id.rdo_six:
                        str_wood_thickness = "2.00";
                        changedata();
                        break;
                    case R.id.rdo_seven:
                        str_wood_thickness = "3.00";
                        changedata();
                        break;
                }

            }
        });

        // One watcher is shared by every input field. onTextChanged fires on each edit, so every
        // keystroke reruns the whole calculation. The other two callbacks are required by the
        // interface and do nothing.
        watch = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changedata();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };


        // The watcher is attached only after every view is bound, because changedata reads the box
        // fields and writes the result views.
        ed_box_height1.addTextChangedListener(watch);
        ed_box_height2.addTextChangedListener(watch);
        ed_box_width.addTextChangedListener(watch);
        ed_box_depth1.addTextChangedListener(watch);
        ed_box_depth2.addTextChangedListener(watch);

        ed_port_height.addTextChangedListener(watch);
        ed_port_nof_ports.addTextChangedListener(watch);
        ed_port_width.addTextChangedListener(watch);
        ed_port_diameter.addTextChangedListener(watch);
        ed_port_length.addTextChangedListener(watch);

        ed_mesc_nof_extrsbuffels.addTextChangedListener(watch);
        ed_mesc_buffle_thickness.addTextChangedListener(watch);
        ed_mesc_woofer.addTextChangedListener(watch);
        ed_mesc_bracing.addTextChangedListener(watch);
        ed_mesc_pthickness.addTextChangedListener(watch);
        ed_mesc_externalport_length.addTextChangedListener(watch);
        ed_mesc_common_port_walls.addTextChangedListener(watch);
    }

    /**
     * Assigned in onCreate before any field gets it as a listener.
     */
    TextWatcher watch;

    /**
     * These hold the last successfully parsed values. A field that fails to parse keeps its
     * previous value, and the outputs are cleared instead of written from it.
     */
    float f_box_height1, f_box_height2, f_box_width = 0, f_box_depth1 = 0, f_box_depth2 = 0, f_port_diameter, f_port_length,
            f_port_height, f_port_width, f_port_nof_ports, f_mesc_nof_extrsbuffels, f_mesc_buffle_thickness, f_mesc_externalport_length, f_mesc_common_port_walls, f_mesc_woofer, f_mesc_pthickness, f_mesc_bracing;

    /**
     * The initial str_wood_thickness of "1.0" gives a one-inch thickness until a radio button is
     * checked.
     */
    String str_box_height1 = "", str_box_height2 = "", str_box_width = "", str_box_depth1 = "", str_box_depth2 = "", str_port_height = "", str_port_nof_ports = "", str_port_width = "", str_port_diameter = "",
            str_port_length = "", str_mesc_nof_extrsbuffels = "", str_mesc_buffle_thickness = "", str_mesc_externalport_length = "", str_mesc_common_port_walls = "", str_mesc_woofer = "",
            str_mesc_pthickness = "", str_mesc_bracing = "", str_wood_thickness = "1.0";


    /**
     * Recomputes every result from the current text. Height1, depth1 and width must all be
     * non-empty for any result. When height2 and depth2 are also filled, the box uses two heights,
     * two depths and an angled panel; otherwise it is a rectangle of height1 by depth1.
     */
    private void changedata() {

        // Runs before the emptiness checks, so every path uses the latest radio choice.
        try {
            f_wood_thickness = Float.valueOf(str_wood_thickness);
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
        }

        // Only an exactly empty string counts as missing. Text such as a lone "." passes this
        // check, then fails to parse and clears the outputs as well.
        if (!(ed_box_height1.getText().toString().equalsIgnoreCase(""))
                && !(ed_box_depth1.getText().toString().equalsIgnoreCase(""))
                && !(ed_box_width.getText().toString().equalsIgnoreCase(""))) {

            // Sloped layout: the top uses depth1, the bottom uses depth2, and an angled panel
            // spans the height and depth differences.
            if (!(ed_box_height2.getText().toString().equalsIgnoreCase(""))
                    && !(ed_box_depth2.getText().toString().equalsIgnoreCase(""))) {


                // All five values are parsed before any view is written. A bad field therefore
                // clears the outputs and returns, so no view shows a mix of new and stale values.
                try {
                    f_box_width = Float.valueOf(ed_box_width.getText().toString());
                    f_box_depth1 = Float.valueOf(ed_box_depth1.getText().toString());
                    f_box_depth2 = Float.valueOf(ed_box_depth2.getText().toString());

                    f_box_height1 = Float.parseFloat(ed_box_height1.getText().toString());
                    f_box_height2 = Float.parseFloat(ed_box_height2.getText().toString());

                } catch (Exception ex) {
                    Log.e("Exception", ex.toString());
                    clearResults();
                    return;
                }


              /*TOP*/
                txt_top.setText(f_box_width + "'' x " + f_box_depth1 + "''");

			/*BOTTEM*/
                txt_bottem.setText(f_box_width + "'' x " + f_box_depth2 + "''");

			/*SIDES ( LEFT )*/
                //h1
                float f_side_height1 = f_box_height1 - (2 * f_wood_thickness);

             //h2
                float f_side_height2 = f_box_height2 - f_wood_thickness;


                // With H1 12, H2 8, D1 10, D2 13 and 0.75 wood, this shows "10.5''H1 x 7.25''H2 x
                // 10.0''D1 x 13.0''D2". The first height loses two thicknesses and the second
                // loses only one.
                txt_sides.setText(String.valueOf(f_side_height1) + "''H1 x " + String.valueOf(f_side_height2) + "''H2 x " + f_box_depth1 + "''D1 x " + f_box_depth2 + "''D2");

			/*FRONT BACK*/
                txt_frontback.setText(String.valueOf(f_box_width - (2 * f_wood_thickness)) + "'' x " + String.valueOf(f_box_height1 - (2 * f_wood_thickness)) + "''");

			/*SIDES ( Angled )*/
                float f_cutsheet_anglesides_calc = (float) Math.sqrt((float) Math.pow(f_box_height1 - f_box_height2, 2) + (float) Math.pow(f_box_depth1 - f_box_depth2, 2));
                // The angled length computed above is the hypotenuse of the height and depth
                // differences. With the same numbers it is sqrt(4² + 3²) = 5.00, since %.2f rounds
                // to two places.
                String str_f_cutsheet_anglesides_calc = String.format("%.2f", f_cutsheet_anglesides_calc);


                // The angled panel uses the same width minus two thicknesses as the front and
                // back.
                txt_anglesides.setText(String.valueOf(f_box_width - (2 * f_wood_thickness)) + "'' x " + str_f_cutsheet_anglesides_calc + "''");

			/*BACK-HIGHT*/
                txt_backhight.setText(String.valueOf(f_box_height2 - f_wood_thickness) + " x " + String.valueOf(f_box_width - (2 * f_wood_thickness)) + "''");


			/*GROSS VOLUME*/
                float height1 = f_box_height1;
                float height2 = f_box_height2;
                float width = f_box_width;
                float depth1 = f_box_depth1;
                float depth2 = f_box_depth2;
                float thickness = f_wood_thickness;


                // The cross-section is two rectangles plus a half-product triangle whose legs are
                // shortened by hypotenuse * thickness / other leg. That area is multiplied by the
                // inner width, and dividing by 1728 (12³) turns cubic inches into cubic feet. With
                // H1 12, H2 8, W 20, D1 10, D2 13 and 0.75 wood: (97.125 + 16.3125 + 2.836) * 18.5
                // / 1728 ≈ 1.24.
                float f_grossvolume_calc = (float) (((height1 - 2 * thickness) * (depth1 - thickness) + (height2 - thickness) * (depth2 - depth1 - thickness) + (height1 - height2 - Math.sqrt(Math.pow(height1 - height2, 2.0D) + Math.pow(depth2 - depth1, 2.0D)) * thickness / (depth2 - depth1)) * (depth2 - depth1 - Math.sqrt(Math.pow(height1 - height2, 2.0D) + Math.pow(depth2 - depth1, 2.0D)) * thickness / (height1 - height2)) * 0.5D) * (width - 2 * thickness) / 1728.0D);
                // With height2 equal to height1 the sloped panel lies flat, and with depth2 equal to
                // depth1 it stands upright: either way the box is height1 by depth2, and the
                // triangle above would divide by zero.
                if (height1 == height2 || depth1 == depth2) {
                    // This runs after the main formula, because double division by zero gives
                    // Infinity or NaN rather than throwing, so the bad value is simply replaced
                    // here. With H1 and H2 both 12, D2 13, W 20 and 0.75 wood: 10.5 * 11.5 * 18.5
                    // / 1728 ≈ 1.29.
                    f_grossvolume_calc = (float) ((height1 - 2 * thickness) * (depth2 - 2 * thickness) * (width - 2 * thickness) / 1728.0D);
                }

                String str_f_grossvolume_calc = String.format("%.2f", f_grossvolume_calc);


                txt_gross_volume.setText(str_f_grossvolume_calc + " ft\u00B3");

            } else {

                // Rectangular layout. Only height1, depth1 and width are parsed here.
                // f_box_height2 and f_box_depth2 keep whatever they last held, and this branch
                // does not read them.
                try {

                    f_box_width = Float.valueOf(ed_box_width.getText().toString());
                    f_box_depth1 = Float.valueOf(ed_box_depth1.getText().toString());
                    f_box_height1 = Float.parseFloat(ed_box_height1.getText().toString());

                } catch (Exception ex) {
                    Log.e("Exception", ex.toString());
                    clearResults();
                    return;
                }

             /*TOP*/
                txt_top.setText(f_box_width + "'' x " + f_box_depth1 + "''");

			/*BOTTEM*/
                txt_bottem.setText(f_box_width + "'' x " + f_box_depth1 + "''");

			/*SIDES */
                float f_side_height = f_box_height1 - (2 * f_wood_thickness);

                // Unlike the sloped branch, the side panel here loses two thicknesses in both
                // height and depth. The top and bottom keep the full outer width and depth.
                float f_side_depth = f_box_depth1 - (2 * f_wood_thickness);

                // With H 12, D 10 and 0.75 wood, this shows "10.5'' x 8.5''".
                txt_sides.setText(String.valueOf(f_side_height) + "'' x " + String.valueOf(f_side_depth) + "''");

			/*FRONT BACK*/
                txt_frontback.setText(f_box_width + "'' x " + String.valueOf(f_box_height1 - (2 * f_wood_thickness) + "''"));

			/*SIDES ( Angled )*/
                txt_anglesides.setText("N/A");

			/*BACK-HIGHT*/
                txt_backhight.setText("N/A");


			/*GROSS VOLUME*/
                float f_grosvol_calc = (float) (((f_box_height1 - (2 * f_wood_thickness)) * (f_box_width - (2 * f_wood_thickness)) * (f_box_depth1 - (2 * f_wood_thickness))) / 1728.0);

                // With H 12, W 20, D 10 and 0.75 wood: 10.5 * 18.5 * 8.5 / 1728 = 1651.125 / 1728
                // ≈ 0.96.
                String str_f_grossvolume_calc = String.format("%.2f", f_grosvol_calc);

                txt_gross_volume.setText(str_f_grossvolume_calc + " ft\u00B3");
            }


        } else {
            // Reached when height1, depth1 or width is empty. These are the same seven views that
            // clearResults blanks.
            txt_top.setText("");
            txt_bottem.setText("");
            txt_sides.setText("");
            txt_frontback.setText("");
            txt_anglesides.setText("");
            txt_backhight.setText("");
            txt_gross_volume.setText("");
        }


    }

    /**
     * Clears every output, for a box field whose text is not a number.
     */
    private void clearResults() {
        // The array lists the same seven views that the empty-input branch of changedata clears.
        for (TextView result : new TextView[] {txt_top, txt_bottem, txt_sides, txt_frontback, txt_anglesides, txt_backhight, txt_gross_volume}) {
            result.setText("");
        }
    }


}
