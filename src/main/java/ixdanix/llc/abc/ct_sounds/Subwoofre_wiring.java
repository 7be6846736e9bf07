/*
 * Builds a subwoofer wiring screen: two spinners pick a speaker count and a coil impedance, and
 * the button turns those labels into short codes and starts a Load task that posts them to a
 * wiring web service. Load parses the reply into a title, a list of wiring diagrams and a grid of
 * products, and shows them, or a "No data found" toast if no title arrived. A cart count read from
 * the "cart_jsonArray" preference drives a badge and a link to checkout, and tapping a product
 * opens Cart_description with that product's JSON. onRestart and onBackPressed replace this screen
 * with a fresh copy or the home screen.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Subwoofre_wiring extends Activity {
    Spinner spn_one, spn_two;
    Button btn_view_wiring;
    /**
     * Hold the selected spinner labels until the button turns them into codes; they stay null
     * until the first selection event.
     */
    String str_imp,str_qty;
    /**
     * "r" means no title has arrived. Each load starts it at "r" again.
     */
    String str_title="r",str_subtitle,str_desc,str_imagurl;
    NonScroll_listview listView;
    Nonscrol_grid listview_products;
    TextView text_title,badge,imageView_cart;
    List<Ohms_listitems> list;
    List<Product_apapter> list_product;
    Custom_adapter_ohms_list adapter;
    Custom_product_adaper adapter_product;
    LinearLayout linearLayout,line2;
    /**
     * count only counts swipe refreshes for logging; Count is the number of products in the stored
     * cart, set once in onCreate.
     */
    int count = 1,Count=0;
    BadgeView badge1;
    RelativeLayout ly_bucket;
    SwipeRefreshLayout mSwipeRefreshLayout;
    SharedPreferences sh_pref;
    SharedPreferences.Editor toEdit;
    /**
     * Created empty in onCreate; the badge counts the preference string stored under the same
     * name, not this array.
     */
    JSONArray cart_jsonArray;
    /**
     * Scratch fields holding the last product parsed; each Product_apapter gets the values current
     * when it is built.
     */
    String pid,pname,pprice,psdesc,purl,pcount,pststus,pdesc,pimgurl,psaleprice,send_data;
    /**
     * The preferences file is readable only by this app.
     */
    final static private int PREFERENCE_PRIVATE_MODE = MODE_PRIVATE;
    /**
     * Set by each Load to the reply's product array, whose objects are edited in place there; the
     * grid's click handler reads it as the most recent load left it.
     */
    JSONArray jsonArray_all_products;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);// for hide title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// for fullscreen
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wiring_options);
        list_product = new ArrayList<Product_apapter>();
        cart_jsonArray = new JSONArray();
        sh_pref = getSharedPreferences("shref", PREFERENCE_PRIVATE_MODE);
        toEdit = sh_pref.edit();
        ly_bucket = findViewById(R.id.ly_bucket);
        badge = findViewById(R.id.txt);
        imageView_cart = findViewById(R.id.imageView_cart);

        // The loop adds one per element, so Count becomes the stored array's length, e.g. 3 for a
        // cart of three products. A missing key or an unparsable string leaves Count at 0.
        if (sh_pref.contains("cart_jsonArray"))
        {
            String All_products = sh_pref.getString("cart_jsonArray", "");
            Log.e("All_products",All_products);
            try {
                JSONArray jsonArray = new JSONArray(All_products);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Count++;
                    Log.e("count", String.valueOf(Count));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With an empty cart no badge is shown and the bucket gets no click listener, so only a
        // non-empty cart leads to checkout from here.
        if (Count!=0){
            badge1 = new BadgeView(this, badge);
            badge1.setText(String.valueOf(Count));
            badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            badge1.setTextSize(8);
            badge1.show();
            ly_bucket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Subwoofre_wiring.this, Proceed_to_checkout.class);
                    i.putExtra("product_id", "r");
                    i.putExtra("getdata_", "yooo");
                    startActivity(i);
                    finish();

                }
            });
        }

        spn_one = findViewById(R.id.spn_one);
        spn_two = findViewById(R.id.spn_two);
        linearLayout = findViewById(R.id.linearlay);
        line2 = findViewById(R.id.lin2);
        btn_view_wiring = findViewById(R.id.btn_view_wiring);
        text_title = findViewById(R.id.textView3);

        // Position 0 is a prompt; selecting it stores the prompt text in str_qty, which the button
        // sends unchanged because it matches none of the speaker labels.
        List<String> list_spn = new ArrayList<String>();
        list_spn.add("Select Quantity");
        list_spn.add("1 Speaker");
        list_spn.add("2 Speaker");
        list_spn.add("3 Speaker");
        list_spn.add("4 Speaker");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Subwoofre_wiring.this, R.layout.spn_text, list_spn);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_one.setAdapter(dataAdapter);

        List<String> list_spn2 = new ArrayList<String>();
        list_spn2.add("Select Impedence");
        list_spn2.add("1 ohm Dual Voice Coil");
        list_spn2.add("2 ohm Dual Voice Coil");
        list_spn2.add("4 ohm Dual Voice Coil");
        list_spn2.add("4 ohm Single Voice Coil");

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Subwoofre_wiring.this, R.layout.spn_text, list_spn2);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_two.setAdapter(dataAdapter1);

        spn_one.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                 str_qty = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spn_two.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_imp = adapterView.getItemAtPosition(i).toString();
                Log.e("str_imp","str_imp");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        listView = findViewById(R.id.listview_ohms);
        listview_products = findViewById(R.id.gridview);
        listView.setFocusable(false);
        list = new ArrayList<Ohms_listitems>();
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A pull to refresh only increments count and stops the refresh indicator; it does not
        // start a Load.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                count++;
                Log.e("count", String.valueOf(count));
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });

        btn_view_wiring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The labels map to the codes the service receives, "1 Speaker" to "1" through "4
                // Speaker" to "4". A code left by an earlier click matches no label and is kept,
                // so a second click without a new selection resends the same code.
                if (str_qty.equalsIgnoreCase("1 Speaker")){
                    str_qty = "1";
                }
                if (str_qty.equalsIgnoreCase("2 Speaker")){
                    str_qty = "2";
                }
                if (str_qty.equalsIgnoreCase("3 Speaker")){
                    str_qty = "3";
                }
                if (str_qty.equalsIgnoreCase("4 Speaker")){
                    str_qty = "4";
                }
                // Both 4 ohm labels would otherwise give "4", so the single voice coil one becomes
                // "44" to keep it apart from the dual one.
                if (str_imp.equalsIgnoreCase("1 ohm Dual Voice Coil")){
                    str_imp = "1";
                }
                if (str_imp.equalsIgnoreCase("2 ohm Dual Voice Coil")){
                    str_imp = "2";
                }
                if (str_imp.equalsIgnoreCase("4 ohm Dual Voice Coil")){
                    str_imp = "4";
                }
                if (str_imp.equalsIgnoreCase("4 ohm Single Voice Coil")){
                    Log.e("str_imp","str_imp_ayya");
                    str_imp = "44";
                }
                // New lists for each load, which replaces, rather than appends to, the previous
                // results and leaves the lists that the shown adapters hold alone.
                list = new ArrayList<Ohms_listitems>();
                list_product = new ArrayList<Product_apapter>();
                // Resetting the title to "r" lets onPostExecute tell whether this load, not an
                // earlier one, found a title.
                str_title = "r";
                Load l = new Load();
                l.execute();

            }
        });

    }

    /**
     * Runs one wiring query: onPreExecute shows a blocking dialog, doInBackground fetches and
     * parses the reply into this task's lists and the activity's title and product fields, and
     * onPostExecute shows or hides the result and dismisses the dialog. As an AsyncTask it is
     * started on the UI thread, here after the button has set the codes and fresh lists.
     */
    public class Load extends AsyncTask<Void,Void,Void>{
        // The lists this load fills and shows: the screen's lists when it was started, which no
        // adapter holds yet.
        final List<Ohms_listitems> list = Subwoofre_wiring.this.list;
        final List<Product_apapter> list_product = Subwoofre_wiring.this.list_product;
        String image;
        JSONArray json_data;
        /**
         * Created in onPreExecute, which runs before doInBackground, so it exists by
         * onPostExecute.
         */
        ProgressDialog progressDialog = null;

        @TargetApi(Build.VERSION_CODES.FROYO)
        @Override
        protected Void doInBackground(Void... params) {
            HashMap<String, String> requestParams = new HashMap<>();
            // Sends the codes set by the button, e.g. speakers "2" and impedence "44" for two
            // single-coil 4 ohm speakers.
            requestParams.put("speakers", str_qty);
            requestParams.put("impedence", str_imp);
            String str = new Jsonparsor().getJSONFromUrl("https://caraudio.example/webservice/subwooferwiring.php", requestParams);
            Log.e("str",str+requestParams.toString());

            // Any failure ends parsing and is only logged. If it comes before the title, str_title
            // stays "r" and nothing is shown; a later failure keeps the title and whatever entries
            // were added so far.
            try {
                JSONObject localJSONObject = new JSONObject(str);
                JSONObject wiring_obj = localJSONObject.getJSONObject("all_wire");
                str_title = wiring_obj.getString("title");
                JSONArray  json_wiring = wiring_obj.getJSONArray("wiring");
                for (int i = 0; i < json_wiring.length(); i++) {
                    JSONObject jobj = json_wiring.getJSONObject(i);
                    str_subtitle = jobj.getString("subtitle");
                    str_desc = jobj.getString("description");
                    str_imagurl = jobj.getString("image");
                    list.add(new Ohms_listitems(str_imagurl, str_title, str_subtitle, str_desc));
                }
                jsonArray_all_products = localJSONObject.getJSONArray("product");
                Log.e("jsonArray_all_products",jsonArray_all_products.toString());
                for (int i=0;i<jsonArray_all_products.length();i++){
                    JSONObject jsonObject = jsonArray_all_products.getJSONObject(i);
                    pid = jsonObject.getString("id");
                    pname = jsonObject.getString("name");
                    pprice = jsonObject.getString("price");
                    purl = jsonObject.getString("product_url");
                    psdesc = jsonObject.getString("short_description");
                    pimgurl = jsonObject.getString("image_url");
                    // Each product object is reshaped in place: product_count is dropped,
                    // discription copies short_description, status and count become "1", and
                    // sale_price copies price. These edited objects are what a grid tap later
                    // sends as send_data.
                    jsonObject.remove("product_count");
                    jsonObject.put("discription",psdesc);
                    jsonObject.put("status","1");
                    jsonObject.put("count","1");
                    jsonObject.put("sale_price",jsonObject.getString("price"));
                    // psdesc and pprice are each passed twice, in line with the copies set on the
                    // JSON object above.
                    list_product.add(new Product_apapter(pid, pname, pprice, purl, psdesc, psdesc, "1", pimgurl, pprice));
                }
            }
            catch (Exception e1) {
                Log.e("Fail 3", e1.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void paramVoid) {
            super.onPostExecute(paramVoid);
            // A title still at "r" means the reply gave no title, so both content sections are
            // hidden.
            if (str_title.equalsIgnoreCase("r")){
                linearLayout.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(),"No data found",Toast.LENGTH_LONG).show();
            }
            else {
                linearLayout.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                text_title.setText(str_title);
                adapter = new Custom_adapter_ohms_list(Subwoofre_wiring.this, R.layout.ohm_listitems, list);

                listView.setAdapter(adapter);

                adapter_product = new Custom_product_adaper(Subwoofre_wiring.this, R.layout.listitem_product, list_product);
                listview_products.setAdapter(adapter_product);
                listview_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            if (sh_pref.contains("cart_jsonArray")){
                                // Both branches serialize the product object at the tapped
                                // position, including the fields added in doInBackground.
                                // list_product was filled in array order, so a position in one
                                // matches the same index in the other.
                                send_data =  jsonArray_all_products.get(position).toString();
                            }
                            else {
                                send_data = jsonArray_all_products.getJSONObject(position).toString();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // list_product here is the Load's own field, the list the grid adapter was
                        // given.
                        String price = list_product.get(position).getPprice();
                        String pnm = list_product.get(position).getPname();
                        String pdesc = list_product.get(position).getPsdesc();
                        String img_url = list_product.get(position).getPimgurl();
                        Intent intent = new Intent(Subwoofre_wiring.this, Cart_description.class);
                        intent.putExtra("price",price).putExtra("pnm",pnm).putExtra("pdesc",pdesc).putExtra("img_url",img_url).putExtra("send_data",send_data).putExtra("1","2");
                        startActivity(intent);
                        finish();
                    }
                });

            }

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Subwoofre_wiring.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Intent intent = new Intent(Subwoofre_wiring.this, Subwoofre_wiring.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity; Home_Activity is then started, so Back
        // leads to the home screen.
        super.onBackPressed();
        Intent i = new Intent(Subwoofre_wiring.this,Home_Activity.class);
        startActivity(i);
        finish();

    }
}
