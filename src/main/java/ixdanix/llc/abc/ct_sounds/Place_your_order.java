/*
 * Builds the order review from the JSON cart array in the "cart_array" extra. onCreate parses each
 * entry into a row object, adds price times count to the running total, and shows the rows and the
 * total. The place-order button runs Load, which posts the same array text to the shop. Load opens
 * Order_success with the shop's message, or shows a failure toast and keeps the screen.
 */
package ixdanix.llc.abc.ct_sounds;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order review screen. It shows the merged cart that Proceed_to_checkout hands on as "cart_array"
 * with line totals and the order total, and places the order with the shop's web service.
 */
public class Place_your_order extends Activity {

    ListView list_final;
    TextView txt_total;
    Button btn_place_order;
    /**
     * Kept as the raw JSON text, because Load posts exactly this string as the "cart" parameter.
     */
    String cart_array;
    List<Cart_Adapter> list = new ArrayList<Cart_Adapter>();
    /**
     * Summed once in onCreate; it is not recomputed later.
     */
    float total = 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.place_your_order);

        list_final = findViewById(R.id.listview);
        txt_total = findViewById(R.id.gtotal);
        btn_place_order = findViewById(R.id.btn_place_order);

        // getExtras() is null when the intent carries no extras, so this screen must be started
        // with "cart_array" set.
        cart_array = getIntent().getExtras().getString("cart_array");
        try {
            JSONArray jsonArray = new JSONArray(cart_array);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String pprice = jsonObject.getString("price");
                String count = jsonObject.getString("count");
                // A price of "10.25" with count "2" adds 20.50. A non-numeric price or count
                // throws NumberFormatException, which the JSONException catch below does not
                // handle.
                total += Float.parseFloat(pprice) * Integer.parseInt(count);
                list.add(new Cart_Adapter(jsonObject.getString("id"), jsonObject.getString("name"), pprice,
                        jsonObject.getString("product_url"), jsonObject.getString("discription"),
                        jsonObject.getString("discription"), jsonObject.getString("status"),
                        jsonObject.getString("image_url"), jsonObject.getString("sale_price"), count));
            }
        } catch (JSONException e) {
            // On malformed JSON, the rows parsed before the bad entry stay in the list, and the
            // total covers only them.
            e.printStackTrace();
        }

        list_final.setAdapter(new Custom_final_cart_adapter(this, R.layout.final_cartlist_items, list));
        // Two decimals, so a total of 26.0 shows as "$26.00".
        txt_total.setText("$" + String.format("%.2f", total));

        btn_place_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An AsyncTask can run only once, so each click builds a new Load.
                new Load().execute();
            }
        });
    }

    /**
     * Sends the cart to the shop and, on its reply, opens Order_success with the shop's message.
     */
    public class Load extends AsyncTask<Void, Void, Void> {

        /**
         * Stays null unless the reply parses and has a "message" string; onPostExecute uses that
         * null as the failure signal.
         */
        String message;
        ProgressDialog progressDialog = null;

        @Override
        protected Void doInBackground(Void... params) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("cart", cart_array);
            // Jsonparsor returns "" on any network failure. new JSONObject("") then throws, the
            // error is logged, and message stays null.
            String str = new Jsonparsor().getJSONFromUrl("https://www.shop-backend.example/webservice/place_order.php", requestParams);
            try {
                JSONObject reply = new JSONObject(str);
                message = reply.getString("message");
            } catch (Exception ex) {
                Log.e("Fail 3", ex.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void paramVoid) {
            super.onPostExecute(paramVoid);
            // progressDialog is created in onPreExecute, which runs on the UI thread before
            // doInBackground, so it is set by the time this runs.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (message == null) {
                Toast.makeText(Place_your_order.this, "Failed to place order", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(Place_your_order.this, Order_success.class).putExtra("response_value", message));
                // Finishing removes the review screen, so back from Order_success does not come
                // back to it.
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Place_your_order.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
