/*
 * Walks the user through six dropdowns in order: make, model, year, body type, an optional trim,
 * and category. Each choice sends all the selections so far to the same web service and fills the
 * next dropdown from the reply. Every step is an AsyncTask that reads the earlier choices from
 * activity fields on its background thread and appends reply items to a shared list. The listener
 * that started it has already reset that list to a single prompt entry. In onPostExecute the task
 * binds the list to the next spinner, shows that spinner's row and dismisses its own loading
 * dialog. Picking a value in any spinner hides the rows, size panels and product grid that come
 * after it, and the size step and the product step then fill those in again. At startup the number
 * of cart entries saved in shared preferences drives a badge on the bucket, which opens checkout.
 */
package ixdanix.llc.abc.ct_sounds;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Selection_fit_guide extends Activity
{
    /**
     * These fields hold the current choice at each level. Each later request reads all the earlier
     * ones, so a level's field must be set before its task runs. str_body_trim starts out empty,
     * and Load_size and Load_products add the trim parameter only when it is not empty.
     */
    String str_make,str_model,str_cat,str_body_type,str_body_trim="",str_year,str_smake,send_data;
    /**
     * There is one list per spinner, and entry 0 is the prompt text. The make list gets its prompt
     * in onCreate, and each of the others gets it from the listener that clears it just before the
     * loading task starts. That is why every listener ignores position 0.
     */
    List<String> list_selectmake,list_select_model,list_select_year,list_select_body_type,list_select_body_trim,list_select_catagory;
    Nonscrol_grid gridView;
    /**
     * Only Load assigns this field; each of the other tasks parses into a local variable of the
     * same name.
     */
    JSONObject localJSONObject;
    /**
     * Kept from Load_products so that a grid tap can send the raw JSON of the tapped product. The
     * product list is built in array order, so grid position i corresponds to array element i.
     */
    JSONArray jsonArray_all_products;
    SharedPreferences sh_pref;
    SharedPreferences.Editor toEdit;
    // Skip the selection callback each spinner fires when its adapter is first set
    private boolean isSpinnerInitial=true,isSpinnerInitial1=true,isSpinnerInitial2=true,isSpinnerInitial3=true,isSpinnerInitial4=true,isSpinnerInitial5=true;
    Custom_product_adaper adapter;
    List<Product_apapter> list;
    /**
     * The product strings are scratch values that are overwritten for each array element. The six
     * size and depth values stay set after Load_size, and size_front and size_rear are sent again
     * by Load_products.
     */
    String pid,pname,pprice,purl,pdesc,psdesc,pststus,pimgurl,psaleprice,size_front,depth_front,size_rear,depth_rear,size_dashboard,depth_dashboard;
    TextView imageView_cart,txt_size,fr_size,fr_depth,rear_size,rear_depth,ds_size,ds_depth;
    TextView badge;
    /**
     * Is "yes" unless Load_body_trim gets a reply without a "trim" key. A new body type choice
     * sets it back to "yes", and Load_body_trim's onPostExecute reads it to decide whether the
     * trim spinner is shown or skipped.
     */
    String  trim_has="yes";
    BadgeView badge1;
    JSONArray cart_jsonArray;
    RelativeLayout ly_bucket,r1,r2,r3,r4,r5,r6;
    LinearLayout l1,l2,lg;
    Spinner spn_one,spn2,spn3,spn4,spn5,spn6;
    int selected_spn=0;
    private static final int PREFERENCE_PRIVATE_MODE = MODE_PRIVATE;
    ArrayList<Integer> pid_array=new ArrayList<Integer>();
    /**
     * Count ends up as the number of entries in the saved cart array; while it stays 0, no badge
     * is created.
     */
    int count=1,Count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature has to come before setContentView, or Android rejects the feature
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selection_fitguide);
        // The same private preferences file is read again by the grid tap handler, which checks it
        // for the "cart_jsonArray" key.
        sh_pref=getSharedPreferences("shref",PREFERENCE_PRIVATE_MODE);
        toEdit=sh_pref.edit();
        list=new ArrayList<>();
        cart_jsonArray=new JSONArray();
        txt_size=findViewById(R.id.txt_size);
        spn_one=findViewById(R.id.spn_one);
        spn2=findViewById(R.id.spn2);
        spn3=findViewById(R.id.spn3);
        spn4=findViewById(R.id.spn4);
        spn5=findViewById(R.id.spn5);
        spn6=findViewById(R.id.spn6);
        gridView=findViewById(R.id.gridview);
        r1=findViewById(R.id.r1);
        r2=findViewById(R.id.r2);
        r3=findViewById(R.id.r3);
        r4=findViewById(R.id.r4);
        r5=findViewById(R.id.r5);
        r6=findViewById(R.id.r6);
        lg=findViewById(R.id.lg);
        fr_size=findViewById(R.id.fs);
        fr_depth=findViewById(R.id.fd);
        rear_size=findViewById(R.id.rs);
        rear_depth=findViewById(R.id.rd);
        ds_size=findViewById(R.id.rds);
        ds_depth=findViewById(R.id.rdd);
        l1=findViewById(R.id.l1);
        l2=findViewById(R.id.l2);
        list_selectmake=new ArrayList<String>();
        // The make list is seeded with its prompt here because Load only appends names after it.
        list_selectmake.add("Select Make");
        list_select_model=new ArrayList<String>();
        list_select_year=new ArrayList<String>();
        list_select_body_type=new ArrayList<String>();
        list_select_body_trim=new ArrayList<String>();
        list_select_catagory=new ArrayList<String>();
        ly_bucket=findViewById(R.id.ly_bucket);
        badge=findViewById(R.id.txt);
        imageView_cart=findViewById(R.id.imageView_cart);
        // Every element of the saved array adds one to Count. For example, a stored array with two
        // product objects gives Count 2 and a badge showing "2". If the text does not parse, the
        // exception is thrown before the loop runs and Count stays 0.
        if(sh_pref.contains("cart_jsonArray"))
        {
            String All_products=sh_pref.getString("cart_jsonArray","");
            Log.e("All_products", All_products);
            try
            {
                JSONArray jsonArray = new JSONArray(All_products);

                for (int i = 0; i < jsonArray.length(); i++)
                {
                    Count++;
                    Log.e("count", String.valueOf(Count));

                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        // With an empty or absent cart, no badge is made and no click listener is set on
        // ly_bucket, so tapping the bucket does nothing.
        if(Count==0)
        {

        }
        else
        {
            badge1 = new BadgeView(Selection_fit_guide.this, badge);
            badge1.setText(String.valueOf(Count));
            badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            badge1.setTextSize(8.0f);
            badge1.show();
            // Opens the checkout screen with the two fixed extras and finishes this screen.
            ly_bucket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Selection_fit_guide.this, Proceed_to_checkout.class);
                    i.putExtra("product_id", "r");
                    i.putExtra("getdata_", "yooo");
                    startActivity(i);
                    finish();
                }

            });
        }
        // Load is the only task that onCreate starts; every later task is started from a spinner
        // listener.
        Load l = new Load();
        l.execute();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        Intent intent = new Intent(Selection_fit_guide.this, Selection_fit_guide.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(Selection_fit_guide.this, Home_Activity.class);
        startActivity(i);
        finish();
    }
    /**
     * First step of the cascade: it fetches every make and fills the first spinner. Each later
     * task follows the same pattern with one more request parameter.
     */
    public class Load extends AsyncTask<Void, Void,Void>
    {
        String image;
        JSONArray json_data;
        ProgressDialog progressDialog = null;
        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        protected Void doInBackground(Void... params)
        {
            // The request carries no filters, and the code reads the reply's "make" array.
            HashMap<String, String> requestParams = new HashMap<String, String>();
            String str = new Jsonparsor().getJSONFromUrl("http://shop.example/webservice/fitguide.php", requestParams);
            try
            {
                // If the reply is missing, does not parse or has no "make" array, the exception is
                // only logged. Any makes appended before the failure stay, so the spinner may show
                // just "Select Make".
                localJSONObject = new JSONObject(str);
                JSONArray jsonArray = localJSONObject.getJSONArray("make");
                for (int j = 0; j < jsonArray.length(); j++)
                {
                    list_selectmake.add(jsonArray.getString(j));
                    Log.e("jsonArrayvalue", jsonArray.getString(j));
                    Log.e("list_spn2", list_selectmake.toString());
                }
            }
            catch (Exception ex)
            {
                Log.e("Fail 3", ex.toString());
            }

            return null;
        }
        protected void onPostExecute(Void paramVoid)
        {
            super.onPostExecute(paramVoid);
            // The ArrayAdapter wraps list_selectmake directly, so the spinner shows whatever the
            // list holds when this adapter is set.
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Selection_fit_guide.this,R.layout.spn_text,list_selectmake);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_one.setAdapter(dataAdapter1);
            spn_one.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // isSpinnerInitial is never set back to true. Any later callback at position 0
                    // therefore falls through to the position check, which ignores it.
                    if (isSpinnerInitial) {
                        isSpinnerInitial = false;
                    }
                    else
                    {
                        if(position!=0)
                        {
                            // The model list is cleared and given its prompt before the task
                            // starts, so the models the background thread appends come after
                            // "Select Model".
                            str_make = parent.getItemAtPosition(position).toString();
                            list_select_model.clear();
                            list_select_model.add("Select Model");
                            Load_model ld = new Load_model();
                            ld.execute();
                            Log.e("str_make",str_make);
                        }

                    }
                    // These views are hidden on every callback, including the ignored ones. Only
                    // Load_model's onPostExecute makes r2 visible again, once the models have
                    // arrived.
                    r2.setVisibility(View.GONE);
                    r3.setVisibility(View.GONE);
                    r4.setVisibility(View.GONE);
                    r5.setVisibility(View.GONE);
                    r6.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    lg.setVisibility(View.GONE);
                    l1.setVisibility(View.GONE);
                    l2.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            // A make chosen on the fit_guide screen comes selected, and its models load.
            str_smake = getIntent().getStringExtra("make");
            // indexOf returns -1 when the extra is absent or not in the list, and 0 for the
            // prompt, so only a real make passes the check. Clearing the flag first makes the
            // callback from setSelection count as a choice. For example, with the list "Select
            // Make", "A", "B" and the extra "B", the index is 2, spinner one selects "B", and
            // Load_model runs with str_make "B".
            if (list_selectmake.indexOf(str_smake) > 0) {
                isSpinnerInitial = false;
                spn_one.setSelection(list_selectmake.indexOf(str_smake));
            }
            // Closes the dialog that onPreExecute opened.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground. The dialog cannot be
            // cancelled, so it stays up until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(Selection_fit_guide.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Second step: fetches the models for str_make and fills spinner two.
     */
    public class Load_model extends AsyncTask<Void, Void,Void>
    {
        String image;
        JSONArray json_data;
        ProgressDialog progressDialog = null;
        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        protected Void doInBackground(Void... params)
        {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            // str_make is read here on the background thread. The spinner one listener sets it
            // just before calling execute.
            requestParams.put("make", str_make);

            String str = new Jsonparsor().getJSONFromUrl("http://shop.example/webservice/fitguide.php", requestParams);
            try

            {
                JSONObject localJSONObject = new JSONObject(str);



                    // On failure the exception is only logged, and the model list keeps its prompt
                    // plus any items added before the error.
                    JSONArray jsonArray = localJSONObject.getJSONArray("model");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        list_select_model.add(jsonArray.getString(j));
                        Log.e("jsonArray", jsonArray.getString(j));
                        Log.e("list_select_model", list_select_model.toString());
                    }

            }
            catch (Exception ex)
            {
                Log.e("Fail 3", ex.toString());
            }

            return null;
        }
        protected void onPostExecute(Void paramVoid)
        {
            super.onPostExecute(paramVoid);

            // The model row appears only after the reply has been handled, even if the reply added
            // nothing.
            r2.setVisibility(View.VISIBLE);

                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Selection_fit_guide.this,R.layout.spn_text,list_select_model);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // A new adapter is set every time a make is picked, and it replaces the previous
                // model list on spinner two.
                spn2.setAdapter(dataAdapter1);
                spn2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (isSpinnerInitial1) {
                            isSpinnerInitial1 = false;
                        }
                        else
                            {
                                if(position!=0)
                                {
                                    // Sets the model, then reseeds the year list with its prompt
                                    // before Load_year starts appending to it.
                                    str_model = parent.getItemAtPosition(position).toString();
                                    list_select_year.clear();
                                    list_select_year.add("Select Year");
                                    Load_year ld = new Load_year();
                                    ld.execute();
                                    Log.e("str_make",str_make + str_model);
                                }
                        }
                        // Hides the year row and everything after it, so views filled for an
                        // earlier model are not shown alongside the new one.
                        r3.setVisibility(View.GONE);
                        r4.setVisibility(View.GONE);
                        r5.setVisibility(View.GONE);
                        r6.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        lg.setVisibility(View.GONE);
                        l1.setVisibility(View.GONE);
                        l2.setVisibility(View.GONE);

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
            if (progressDialog.isShowing())
                progressDialog.dismiss();

        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Selection_fit_guide.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }

    /**
     * Third step: sends make and model and fills spinner three with the reply's "year" array.
     */
    public class Load_year extends AsyncTask<Void, Void,Void>
    {
        String image;
        JSONArray json_data;
        ProgressDialog progressDialog = null;
        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        protected Void doInBackground(Void... params)
        {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("make", str_make);
            requestParams.put("model", str_model);

            String str = new Jsonparsor().getJSONFromUrl("http://shop.example/webservice/fitguide.php", requestParams);
            Log.e("str",requestParams.toString());
            try

            {
                JSONObject localJSONObject = new JSONObject(str);
                // If the reply has no "year" array, the exception is only logged and the year list
                // keeps just its prompt.
                JSONArray jsonArray = localJSONObject.getJSONArray("year");
                for (int j = 0; j < jsonArray.length(); j++) {
                    list_select_year.add(jsonArray.getString(j));
                    Log.e("jsonArray", jsonArray.getString(j));
                    Log.e("list_select_year", list_select_year.toString());
                }
            }
            catch (Exception ex)
            {
                Log.e("Fail 3", ex.toString());
            }

            return null;
        }
        protected void onPostExecute(Void paramVoid)
        {
            super.onPostExecute(paramVoid);

            // Shows the year row, which the model listener hid.
            r3.setVisibility(View.VISIBLE);

            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Selection_fit_guide.this,R.layout.spn_text,list_select_year);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn3.setAdapter(dataAdapter1);
            spn3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (isSpinnerInitial2) {
                        isSpinnerInitial2 = false;
                    }
                    else
                    {
                        if(position!=0)
                        {
                            // Sets the year, then reseeds the body type list before Load_body_type
                            // appends to it.
                            str_year = parent.getItemAtPosition(position).toString();
                            list_select_body_type.clear();
                            list_select_body_type.add("Select Body Type");
                            Load_body_type ld = new Load_body_type();
                            ld.execute();
                            Log.e("str_year",str_year);
                        }

                    }
                    // Hides the body type row and everything after it.
                    r4.setVisibility(View.GONE);
                    r5.setVisibility(View.GONE);
                    r6.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    lg.setVisibility(View.GONE);
                    l1.setVisibility(View.GONE);
                    l2.setVisibility(View.GONE);

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            if (progressDialog.isShowing())
                progressDialog.dismiss();

        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Selection_fit_guide.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }

    /**
     * Fourth step: sends make, model and year, and fills spinner four with the reply's "body_type"
     * array.
     */
    public class Load_body_type extends AsyncTask<Void, Void,Void>
    {
        String image;
        JSONArray json_data;
        ProgressDialog progressDialog = null;
        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        protected Void doInBackground(Void... params)
        {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("make", str_make);
            requestParams.put("model", str_model);
            requestParams.put("year", str_year);

            String str = new Jsonparsor().getJSONFromUrl("http://shop.example/webservice/fitguide.php", requestParams);
            Log.e("str",requestParams.toString());
            try

            {
                JSONObject localJSONObject = new JSONObject(str);



                // Items are appended after the "Select Body Type" prompt that the year listener
                // added.
                JSONArray jsonArray = localJSONObject.getJSONArray("body_type");
                for (int j = 0; j < jsonArray.length(); j++) {
                    list_select_body_type.add(jsonArray.getString(j));
                    Log.e("jsonArray", jsonArray.getString(j));
                    Log.e("list_select_body_type", list_select_body_type.toString());
                }

            }
            catch (Exception ex)
            {
                Log.e("Fail 3", ex.toString());
            }

            return null;
        }
        protected void onPostExecute(Void paramVoid)
        {
            super.onPostExecute(paramVoid);

            // Shows the body type row.
            r4.setVisibility(View.VISIBLE);

            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Selection_fit_guide.this,R.layout.spn_text,list_select_body_type);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn4.setAdapter(dataAdapter1);
            spn4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (isSpinnerInitial3) {
                        isSpinnerInitial3 = false;
                    }
                    else
                    {
                        if(position!=0)
                        {
                            str_body_type = parent.getItemAtPosition(position).toString();
                            // Resetting trim_has and str_body_trim means a trim picked under an
                            // earlier body type is not sent by Load_size or Load_products. The
                            // next reply then decides again whether a trim step exists.
                            trim_has = "yes";
                            str_body_trim = "";
                            list_select_body_trim.clear();
                            list_select_body_trim.add("Select Body Trim");
                            Load_body_trim ld = new Load_body_trim();
                            ld.execute();
                            Log.e("str_body_type",str_body_type);
                        }

                    }
                    // Hides the trim row and everything after it.
                    r5.setVisibility(View.GONE);
                    r6.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    lg.setVisibility(View.GONE);
                    l1.setVisibility(View.GONE);
                    l2.setVisibility(View.GONE);

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            if (progressDialog.isShowing())
                progressDialog.dismiss();

        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Selection_fit_guide.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }
    /**
     * Fifth step: asks whether the chosen body type has trims. Its onPostExecute either shows the
     * trim spinner or goes straight on to Load_size.
     */
    public class Load_body_trim extends AsyncTask<Void, Void,Void>
    {
        String image;
        JSONArray json_data;
        ProgressDialog progressDialog = null;
        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        protected Void doInBackground(Void... params)
        {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("make", str_make);
            requestParams.put("model", str_model);
            requestParams.put("year", str_year);
            // All four earlier choices are sent, and the reply may or may not contain a "trim"
            // array.
            requestParams.put("body_type", str_body_type);

            String str = new Jsonparsor().getJSONFromUrl("http://shop.example/webservice/fitguide.php", requestParams);
            Log.e("str",requestParams.toString());
            try

            {
                JSONObject localJSONObject = new JSONObject(str);
                // Only a missing "trim" key sets trim_has to "no". A key holding an empty array
                // leaves it at "yes", so the trim row is shown with just its prompt. A parse
                // failure also leaves "yes".
                if(localJSONObject.has("trim"))
                {
                    JSONArray jsonArray = localJSONObject.getJSONArray("trim");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        list_select_body_trim.add(jsonArray.getString(j));
                        Log.e("jsonArray", jsonArray.getString(j));
                        Log.e("list_select_body_trim", list_select_body_trim.toString());

                        Log.e("yes","yes");

                    }
                }
                else
                {
                    trim_has="no";
                    Log.e("yes", "no");
                }

            }
            catch (Exception ex)
            {
                Log.e("Fail 3", ex.toString());
            }

            return null;
        }
        protected void onPostExecute(Void paramVoid)
        {
            super.onPostExecute(paramVoid);

            // With "yes", the trim spinner is shown, and the category step waits until a trim is
            // picked.
            if(trim_has.equalsIgnoreCase("yes"))
            {
                Log.e("invis", "invis");
                r5.setVisibility(View.VISIBLE);
                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Selection_fit_guide.this, R.layout.spn_text, list_select_body_trim);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spn5.setAdapter(dataAdapter1);
                spn5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // isSpinnerInitial4 is only ever cleared, so this skip happens once for
                        // the lifetime of the screen.
                        if (isSpinnerInitial4) {
                            isSpinnerInitial4 = false;
                        } else {
                            if (position != 0) {
                                // Stores the trim so that Load_size and Load_products add a trim
                                // parameter, then reseeds the category list before Load_size runs.
                                str_body_trim = parent.getItemAtPosition(position).toString();
                                list_select_catagory.clear();
                                list_select_catagory.add("Select Category");
                                Load_size ld = new Load_size();
                                ld.execute();
                                Log.e("str_body_trim", str_body_trim);
                            }

                        }
                        // Hides the category row and everything after it.
                        r6.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        lg.setVisibility(View.GONE);
                        l1.setVisibility(View.GONE);
                        l2.setVisibility(View.GONE);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
            }
            else

            {
                // With "no", the trim row stays hidden and Load_size starts right away.
                // str_body_trim is still empty from the body type listener, so no trim parameter
                // is sent.
                Log.e("vis","vis");
                r5.setVisibility(View.GONE);
                list_select_catagory.clear();
                list_select_catagory.add("Select Category");
                Load_size ld = new Load_size();
                ld.execute();
            }

            // Runs in both branches, so the dialog closes whether or not Load_size was started.
            if (progressDialog.isShowing())
                progressDialog.dismiss();

        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Selection_fit_guide.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }

    /**
     * Sixth step: fetches the seat sizes and depths for the full selection and the list of product
     * categories.
     */
    public class Load_size extends AsyncTask<Void, Void,Void>
    {
        String image;
        JSONArray json_data;
        ProgressDialog progressDialog = null;
        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        protected Void doInBackground(Void... params)
        {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("make", str_make);
            requestParams.put("model", str_model);
            requestParams.put("year", str_year);
            requestParams.put("body_type", str_body_type);
            // The trim parameter is added only after a trim was picked in spinner five. When the
            // trim step was skipped, the request carries the four earlier choices only.
            if (!str_body_trim.equalsIgnoreCase(""))
            {
                requestParams.put("trim", str_body_trim);
            }
            String str = new Jsonparsor().getJSONFromUrl("http://shop.example/webservice/fitguide.php", requestParams);
            try

            {
                JSONObject localJSONObject = new JSONObject(str);
                // If the "size" object or any of its six keys is missing, the exception skips the
                // categories too. The category spinner then shows only its prompt, and the size
                // fields keep whatever values they held before.
                JSONObject jsonobj_size = localJSONObject.getJSONObject("size");
                size_front = jsonobj_size.getString("size_front");
                depth_front = jsonobj_size.getString("depth_front");
                size_rear = jsonobj_size.getString("size_rear");
                depth_rear = jsonobj_size.getString("depth_rear");
                size_dashboard = jsonobj_size.getString("size_dashboard");
                depth_dashboard = jsonobj_size.getString("depth_dashboard");

                // Categories are appended after the "Select Category" prompt that the previous
                // step added.
                JSONArray json_categories = localJSONObject.getJSONArray("categories");
                for (int j = 0; j < json_categories.length(); j++) {
                    list_select_catagory.add(json_categories.getString(j));
                    Log.e("jsonArray", json_categories.getString(j));
                    Log.e("list_select_catagory", list_select_catagory.toString());
                }

            }
            catch (Exception ex)
            {
                Log.e("Fail 3", ex.toString());
            }

            return null;
        }
        protected void onPostExecute(Void paramVoid)
        {
            super.onPostExecute(paramVoid);

            // The size panels are shown and filled before the category row appears.
            l1.setVisibility(View.VISIBLE);
            l2.setVisibility(View.VISIBLE);

            fr_size.setText(size_front);
            fr_depth.setText(depth_front);
            rear_size.setText(size_rear);
            rear_depth.setText(depth_rear);
            ds_size.setText(size_dashboard);
            ds_depth.setText(depth_dashboard);

            // Shows the category row.
            r6.setVisibility(View.VISIBLE);

            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Selection_fit_guide.this,R.layout.spn_text, list_select_catagory);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn6.setAdapter(dataAdapter1);
            spn6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (isSpinnerInitial5) {
                        isSpinnerInitial5 = false;
                    }
                    else
                        {
                            if(position!=0)
                            {
                                // Clears the product list with no prompt entry, because the grid
                                // shows only real products.
                                str_cat = parent.getItemAtPosition(position).toString();
                                list.clear();
                                Load_products ld = new Load_products();
                                ld.execute();
                                Log.e("str_cat",str_cat);
                            }
                    }
                    // Hides the grid before the new products load. Load_products shows it again in
                    // its onPostExecute.
                    gridView.setVisibility(View.GONE);
                    lg.setVisibility(View.GONE);

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            if (progressDialog.isShowing())
                progressDialog.dismiss();

        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Selection_fit_guide.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }

    /**
     * Last step: fetches the products for the chosen category and shows them in the grid.
     */
    public class Load_products extends AsyncTask<Void, Void,Void>
    {
        String image;
        JSONArray json_data;
        ProgressDialog progressDialog = null;
        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        protected Void doInBackground(Void... params)
        {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            // Sends every earlier choice plus the front and rear sizes from Load_size. The depths
            // and the dashboard size are not sent.
            requestParams.put("make", str_make);
            requestParams.put("body_type", str_body_type);
            requestParams.put("model", str_model);
            requestParams.put("year", str_year);
            if (!str_body_trim.equalsIgnoreCase(""))
            {
                requestParams.put("trim", str_body_trim);
            }
            requestParams.put("categories", str_cat);
            requestParams.put("size_front", size_front);
            requestParams.put("size_rear", size_rear);


            String str = new Jsonparsor().getJSONFromUrl("http://shop.example/webservice/fitguide.php", requestParams);
            Log.e("str",str);
            try
            {
                // Unlike the other replies, this one is parsed as a top-level JSON array. If
                // parsing fails, the exception is only logged and the grid stays empty.
                jsonArray_all_products = new JSONArray(str);
                for (int j = 0; j < jsonArray_all_products.length(); j++)
                {
                    JSONObject jsonObject=jsonArray_all_products.getJSONObject(j);
                    pid=jsonObject.getString("id");
                    pname=jsonObject.getString("name");
                    pprice=jsonObject.getString("price");
                    purl=jsonObject.getString("product_url");
                    pdesc=jsonObject.getString("discription");
                    psdesc=jsonObject.getString("short_discription");
                    pststus=jsonObject.getString("status");
                    pimgurl=jsonObject.getString("image_url");
                    psaleprice=jsonObject.getString("sale_price");
                    // This changes the object held in jsonArray_all_products, so the JSON later
                    // sent by a grid tap carries "count" set to "1".
                    jsonObject.put("count","1");
                    Log.e("image_url", pimgurl);
                    // Exactly one list entry is added per array element, in order, which keeps
                    // grid positions in line with the array.
                    list.add(new Product_apapter(pid, pname, pprice, purl, pdesc, psdesc, pststus, pimgurl, psaleprice));
                }



            }
            catch (Exception ex)
            {
                Log.e("Fail 3", ex.toString());
            }

            return null;
        }
        protected void onPostExecute(Void paramVoid)
        {
            super.onPostExecute(paramVoid);

            gridView.setVisibility(View.VISIBLE);
            lg.setVisibility(View.VISIBLE);


            // A new adapter is built over the freshly filled list every time a category is picked.
            adapter=new Custom_product_adaper(Selection_fit_guide.this, R.layout.listitem_product, list);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try{
                        // Both branches give the JSON text of the element at the tapped position.
                        // getJSONObject also throws if that element is not an object, and the
                        // catch only logs it.
                        if(sh_pref.contains("cart_jsonArray"))
                        {
                            send_data= jsonArray_all_products.get(position).toString();
                        }
                        else
                        {
                            send_data= jsonArray_all_products.getJSONObject(position).toString();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The display fields come from the list entry at the same position as the JSON
                    // sent in send_data.
                    String price = list.get(position).getPprice();
                    String pnm = list.get(position).getPname();
                    String pdesc = list.get(position).getPsdesc();
                    String img_url = list.get(position).getPimgurl();
                    Intent intent = new Intent(Selection_fit_guide.this, Cart_description.class);
                    Log.e("Senddata",send_data);
                    // Passes the display fields and the product's JSON to Cart_description, then
                    // finishes this screen.
                    intent.putExtra("price", price).putExtra("pnm", pnm).putExtra("pdesc", pdesc).putExtra("img_url", img_url).putExtra("send_data", send_data).putExtra("1", "3");
                    startActivity(intent);
                    finish();
                }

            });
            if (progressDialog.isShowing())
                progressDialog.dismiss();

        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Selection_fit_guide.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }
}
