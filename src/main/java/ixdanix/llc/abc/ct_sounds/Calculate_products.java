/*
 * Shows a paged two-column grid of products fetched from a web service, with a cart badge and a
 * tap-through to a product detail screen. onCreate reads the saved cart array from
 * SharedPreferences only to count its entries for the badge, then starts a Load task for page 1.
 * Each pull-to-refresh raises the page number and starts another Load. Load fetches and parses a
 * page on a background thread, appending to feedItemList and jsonArray_all_products in the same
 * order. Its onPostExecute rebinds the adapter and installs the click handler that passes the
 * tapped product to Cart_description.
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
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Calculate_products extends Activity {
    public RecyclerView product_listview;

    /**
     * feedItemList and jsonArray_all_products grow together, one entry each per product, so a grid
     * position indexes both.
     */
    public List<Items_special_events> feedItemList = new ArrayList<Items_special_events>();
    Custom_Adapter_specialevents adapter;
    SharedPreferences sh_pref;
    SharedPreferences.Editor toEdit;

    SwipeRefreshLayout mSwipeRefreshLayout;
    JSONArray jsonArray_all_products, cart_jsonArray;
    /**
     * pid starts as "r" and is overwritten by each parsed product id; onPostExecute treats a
     * remaining "r" as a failed load. The other p* fields are written on the background thread,
     * and send_data is set by the click handler.
     */
    String pid = "r", pname, pprice, pshort_description, pimage_url, pproduct_url, pproduct_count, send_data;
    /**
     * count is the page number sent to the service, starting at 1. Count is the number of entries
     * in the saved cart.
     */
    int count = 1, Count = 0;
    Handler h = new Handler();
    int delay = 1000;
    private static final int PREFERENCE_PRIVATE_MODE = MODE_PRIVATE;
    TextView imageView_cart, badge;
    RelativeLayout ly_bucket;
    BadgeView badge1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_products);

        // These preferences hold the cart as JSON text under the key "cart_jsonArray".
        sh_pref = getSharedPreferences("shref", PREFERENCE_PRIVATE_MODE);
        toEdit = sh_pref.edit();


        product_listview = findViewById(R.id.recycler_view);
        product_listview.setHasFixedSize(true);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, R.dimen.fab_margin1);
        product_listview.addItemDecoration(itemDecoration);
        product_listview.setLayoutManager(manager);

        cart_jsonArray = new JSONArray();
        jsonArray_all_products = new JSONArray();
        feedItemList.clear();

        ly_bucket = findViewById(R.id.ly_bucket);
        badge = findViewById(R.id.txt);
        imageView_cart = findViewById(R.id.imageView_cart);
        // The cart text is parsed only to count its entries. If it is not a JSON array, the
        // exception is printed and Count stays 0, so no badge appears.
        if (sh_pref.contains("cart_jsonArray")) {
            String All_products = sh_pref.getString("cart_jsonArray", "");
            Log.e("All_products", All_products);
            try {
                JSONArray jsonArray = new JSONArray(All_products);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Count++;

                    Log.e("count", String.valueOf(Count));

                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

        }
        // The badge and the click-through to Proceed_to_checkout are set up only when the cart
        // holds at least one entry.
        if (Count != 0) {
            badge1 = new BadgeView(Calculate_products.this, badge);
            badge1.setText(String.valueOf(Count));
            badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            badge1.setTextSize(8);
            badge1.show();
            ly_bucket.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Calculate_products.this, Proceed_to_checkout.class);
                    i.putExtra("product_id", "r");
                    i.putExtra("getdata_", "yooo");
                    startActivity(i);


                }
            });
        }

        // The first load requests page 1, since count starts at 1.
        Load l = new Load();
        l.execute();


        mSwipeRefreshLayout =
                findViewById(R.id.swipeRefreshLayout);

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {


                        // Each swipe requests the next page. Neither feedItemList nor
                        // jsonArray_all_products is cleared, so pages accumulate in both.
                        count = count + 1;

                        Log.e("count", String.valueOf(count));
                        Load l = new Load();
                        l.execute();
                    }
                }
        );


    }

    /**
     * Returning to this screen starts a fresh instance and finishes this one. onCreate then
     * rereads the cart count and reloads from page 1.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Intent intent = new Intent(this, Calculate_products.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes this activity, and then Box_Activity is started.
        super.onBackPressed();
        Intent intent = new Intent(Calculate_products.this, Box_Activity.class);

        startActivity(intent);
    }

    /**
     * Fetches one page. onPreExecute shows a non-cancelable dialog on the UI thread,
     * doInBackground fetches and parses off it, and onPostExecute updates the grid and dismisses
     * the dialog.
     */
    public class Load extends AsyncTask<Void, Void, Void> {


        JSONArray json_data;
        String image;

        ProgressDialog progressDialog = null;

        @TargetApi(Build.VERSION_CODES.FROYO)
        @Override
        protected Void doInBackground(Void... params) {

            // count is read when the task runs, which is why the swipe handler increments it
            // before calling execute.
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("pg_number", String.valueOf(count));
            String jsonStr = new Jsonparsor().getJSONFromUrl("https://www.shop-backend.example/webservice/box_calculator_products.php", requestParams);

            // The response must be a JSON array of product objects. A missing key or a non-array
            // response throws, the catch logs it, and any products already added from this page
            // stay in both lists.
            try {
                JSONArray page = new JSONArray(jsonStr);
                for (int i = 0; i < page.length(); i++) {
                    JSONObject localJSONObject = page.getJSONObject(i);

                    pid = localJSONObject.getString("id");
                    // Each object is reshaped before it is stored. sale_price and discription are
                    // copied from price and short_description, status and count are set to "1",
                    // and product_count is removed, so the JSON later passed to Cart_description
                    // carries these keys.
                    localJSONObject.put("sale_price", localJSONObject.getString("price"));
                    pprice = localJSONObject.getString("price");
                    pimage_url = localJSONObject.getString("image_url");
                    localJSONObject.put("status", "1");
                    pshort_description = localJSONObject.getString("short_description");
                    pname = localJSONObject.getString("name");
                    localJSONObject.put("discription", pshort_description);
                    localJSONObject.put("count", "1");
                    pproduct_url = localJSONObject.getString("product_url");
                    localJSONObject.remove("product_count");

                    Items_special_events item = new Items_special_events(pid, pname, pprice, pproduct_url, pshort_description, pshort_description, "1", pimage_url, pprice);

                    feedItemList.add(item);
                    jsonArray_all_products.put(localJSONObject);
                }
            }
            catch (Exception localException) {
                Log.e("Fail 3", localException.toString());
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void paramVoid) {
            super.onPostExecute(paramVoid);
            // pid still holds "r" only while no product has been parsed in this activity. A later
            // page that fails after a successful one therefore shows no toast.
            if (pid.equalsIgnoreCase("r")) {
                Toast.makeText(Calculate_products.this, "Failed to get data", Toast.LENGTH_SHORT).show();
                mSwipeRefreshLayout.setRefreshing(false);
            } else {

                // A new adapter is built over the whole accumulated list on each load, so the grid
                // shows every page fetched so far.
                adapter = new Custom_Adapter_specialevents(Calculate_products.this, feedItemList);
                product_listview.setAdapter(adapter);


                adapter.notifyDataSetChanged();


                mSwipeRefreshLayout.setRefreshing(
                        false);


                product_listview.addOnItemTouchListener(new RecyclerItemClickListener
                        (Calculate_products.this, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {


                                // Both branches send the product object at this grid position as
                                // JSON text. The index matches because the two lists are appended
                                // together.
                                try {
                                    if (sh_pref.contains("cart_jsonArray")) {
                                        send_data = jsonArray_all_products.get(position).toString();
                                    }

                                    else {


                                        send_data = jsonArray_all_products.getJSONObject(position).toString();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The display fields come from the item list, while send_data
                                // carries the reshaped JSON.
                                String price = feedItemList.get(position).getPprice();
                                String pnm = feedItemList.get(position).getPname();
                                String pdesc = feedItemList.get(position).getPsdesc();
                                String img_url = feedItemList.get(position).getPimgurl();
                                Intent intent = new Intent(Calculate_products.this, Cart_description.class);

                                intent.putExtra("price", price).putExtra("pnm", pnm).putExtra("pdesc", pdesc).putExtra("img_url", img_url).putExtra("send_data", send_data).putExtra("1", "1");

                                startActivity(intent);
                            }
                        })
                );


            }


            // progressDialog was created in onPreExecute, which runs on the UI thread before this
            // method.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Calculate_products.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }
}
