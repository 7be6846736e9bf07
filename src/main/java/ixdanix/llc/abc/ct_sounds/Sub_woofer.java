/*
 * Shows a full-screen picker whose first spinner is filled with job types fetched as a JSON array
 * from a web service on a background thread. Each entry's id, name and value become a Jobtype in
 * jlist, which the thread hands to a CarAdapter on the UI thread. Selecting an item reads the same
 * index from jlist and logs it. The wiring button opens Subwoofre_wiring and finishes this screen.
 */
package ixdanix.llc.abc.ct_sounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sub_woofer extends Activity {

    Spinner spn_one, spn_two;
    Button view_wiring;
    List<Sector_Adapter> list;
    String id, name, value;
    Custom_sector_adapter secadapter;
    /**
     * Filled by the worker thread and read on the UI thread by the adapter and the selection
     * listener; the adapter is set only after the thread has finished adding to it.
     */
    ArrayList<Jobtype> jlist = new ArrayList<Jobtype>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// for hide title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// for fullscreen
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subwoofer);

        view_wiring = findViewById(R.id.viewwiring);

        spn_one = findViewById(R.id.spn_one);
        spn_two = findViewById(R.id.spn_two);
        view_wiring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Sub_woofer.this, Subwoofre_wiring.class);
                startActivity(i);
                // Finishing removes this screen from the back stack, so it is not left behind the
                // wiring screen.
                finish();
            }
        });

        // The job types load off the UI thread; the spinner gets its adapter once they are in.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> requestParams = new HashMap<>();
                String str = new Jsonparsor().getJSONFromUrl("https://jobs.example/webservice/jobtypes.php", requestParams);
                // Any parse error ends the loop; it is logged. jlist keeps the entries added before
                // it, and the spinner shows only those, possibly none.
                try {

                    JSONArray jarray = new JSONArray(str);

                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject localJSONObject = jarray.getJSONObject(i);
                        // id, name and value are activity fields reused for every entry; after the
                        // loop they hold the last entry read.
                        id = localJSONObject.getString("id");
                        name = localJSONObject.getString("name");
                        value = localJSONObject.getString("value");

                        jlist.add(new Jobtype(id, name, value));
                        Log.e("name", name);
                        Log.e("value", value);

                    }
                } catch (Exception localException) {
                    Log.e("Fail 3", localException.toString());
                }

                // Views may only be changed on the UI thread, so the adapter is set through
                // runOnUiThread; this also runs after a failed fetch, with whatever jlist holds.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CarAdapter adapter = new CarAdapter(Sub_woofer.this,
                                android.R.layout.simple_spinner_item, jlist);
                        spn_one.setAdapter(adapter);
                    }
                });
            }
        }).start();

        spn_one.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the spinner position, used as an index into jlist, the list the adapter was
                // built from.
                String jobType = jlist.get(i).getJob_vlue();
                Log.e("cartype_id", jobType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }
}
