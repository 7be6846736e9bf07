/*
 * Shows a full-screen, untitled screen whose spinner lists makes fetched from a web service, and
 * opens Selection_fit_guide for the make the user picks. onCreate seeds the spinner's list with a
 * "Select Make" placeholder, starts the Load task, then binds the adapter. Load shows a blocking
 * progress dialog, parses the makes off the UI thread, then appends them after the placeholder and
 * refreshes the spinner.
 */
package ixdanix.llc.abc.ct_sounds;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class fit_guide extends Activity {

    /**
     * Backing list of the spinner's adapter; index 0 is always the placeholder, with fetched makes
     * after it.
     */
    List<String> list_makes;
    String str;
    Spinner spn_select_make;

    String text = "Select Make";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fit_guide);

        spn_select_make = findViewById(R.id.spn_selectmake);

        list_makes = new ArrayList<String>();
        list_makes.add(text);

        // Starting the task before the adapter is bound works because onPostExecute runs on the UI
        // thread only after onCreate returns, when the adapter exists.
        Load l = new Load();

        l.execute();

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(fit_guide.this, R.layout.spn_text, list_makes);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_select_make.setAdapter(dataAdapter1);
        spn_select_make.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

            public void onClick(View clickedView) {

            }

            // Choosing a make, not the placeholder that the spinner reports as it is laid out,
            // opens Selection_fit_guide with that make.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                if (position == 0) {
                    return;
                }
                Intent intent = new Intent(fit_guide.this, Selection_fit_guide.class);
                // Positions match list_makes: with makes [A, B] the list is [Select Make, A, B],
                // so position 2 sends "B".
                intent.putExtra("make", list_makes.get(position));
                startActivity(intent);

            }
        });

    }
    /**
     * Non-static inner class, so it can write the activity's str and list_makes and read its
     * spinner.
     */
    public class Load extends AsyncTask <Void,Void,Void>{

        JSONArray json_data;
        String image;
        ProgressDialog progressDialog = null;
        // Filled off the UI thread, then handed to the spinner's list on it.
        List<String> makes = new ArrayList<String>();

        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        protected Void doInBackground(Void... params) {

            HashMap<String, String> requestParams = new HashMap<String, String>();
            // The request is sent with no parameters, and the raw response is kept in the
            // activity's str field.
            str = new Jsonparsor().getJSONFromUrl("https://api.shop.example/sponsership/index/web", requestParams);
                            // Locate the array name in JSON

            try {
                JSONObject jsonObject = new JSONObject(str);

                // A missing or non-array "make" key throws here and is caught below, leaving makes
                // empty and triggering the failure toast.
                JSONArray jsonArray = jsonObject.getJSONArray("make");

                // Collect each make for the spinner's list
                for (int i = 0; i <jsonArray.length(); i++) {

                    makes.add(jsonArray.getString(i));

                    Log.e("jsonArray", jsonArray.toString());

                    Log.e("list_spn2", list_makes.toString());


                }
            }
            catch (Exception e) {

                // A failure partway through the loop keeps the makes already added, so a partial
                // list can still reach the spinner.
                Log.e("Fail 3", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Appending keeps the placeholder at position 0. The adapter must be notified because
            // its list changed after binding.
            list_makes.addAll(makes);
            ((ArrayAdapter<?>) spn_select_make.getAdapter()).notifyDataSetChanged();
            if (makes.isEmpty()) {
                Toast.makeText(fit_guide.this, "Failed to get data", Toast.LENGTH_SHORT).show();
            }
            // onPreExecute runs before this, so the dialog is already set.
            if(progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(fit_guide.this);
            progressDialog.setMessage("Loading...");
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();




        }

    }
}
