/*
 * Shows the order result text passed in the launching intent. On back, it clears all stored
 * preferences before returning to Home_Activity.
 */
package ixdanix.llc.abc.ct_sounds;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Order_success extends Activity {

    TextView txt_response;
    String response_value;
    SharedPreferences sh_pref;
    SharedPreferences.Editor toEdit;
    private static final int PREFERENCE_PRIVATE_MODE = MODE_PRIVATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which runs below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        sh_pref = getSharedPreferences("shref", PREFERENCE_PRIVATE_MODE);
        toEdit = sh_pref.edit();
        setContentView(R.layout.checkout);

        txt_response=findViewById(R.id.t1);

        // The launching intent must carry extras, since a null result from getExtras makes the
        // next line throw.
        Bundle b=getIntent().getExtras();
        response_value=b.getString("response_value");

        txt_response.setText(response_value);





    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Clearing the "shref" file removes every key, the stored cart included. commit writes
        // this synchronously, before Home_Activity starts.
        toEdit.clear();
        toEdit.commit();

        Intent i=new Intent(Order_success.this,Home_Activity.class);
        startActivity(i);
        finish();

    }
}
