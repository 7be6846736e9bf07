/*
 * Sets up the app's start screen: the window is made full screen with no title bar, then each of
 * the four buttons is tied to the screen it opens. Each click starts a new activity with an
 * explicit Intent, and the home screen stays in the back stack under it.
 */
package ixdanix.llc.abc.ct_sounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The start screen: one button each for the box calculator, the products, the subwoofer wiring
 * and the fit guide.
 */
public class Home_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so these window
        // calls come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        opens(R.id.btn_box, Box_Activity.class);
        opens(R.id.btn_products, Calculate_products.class);
        opens(R.id.btn_subwoofer, Sub_woofer.class);
        opens(R.id.btn_fit_guide, fit_guide.class);
    }

    /**
     * The screen class is final so the anonymous listener can capture it, and each click builds a
     * fresh Intent for it.
     */
    private void opens(int buttonId, final Class<? extends Activity> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home_Activity.this, screen));
            }
        });
    }
}
