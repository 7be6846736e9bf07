/*
 * Builds the checkout screen from the cart, which is stored as a JSON array string under
 * "cart_jsonArray" in the "shref" preferences. onCreate counts the stored entries for a badge and
 * merges entries that share an id into one entry with a raised "count". It then writes the merged
 * array back, fills the list and sums price times count into the shown totals. The proceed button
 * passes the merged array to Place_your_order, and the "getdata_" extra chooses where back
 * navigation returns.
 */
package ixdanix.llc.abc.ct_sounds;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Proceed_to_checkout extends Activity {


    ListView list_cart;
    String pid,pname,pprice,purl,pdesc,psdesc,pststus,pimgurl,psaleprice;
    /**
     * Rows handed to the cart adapter; onCreate fills them, and the proceed button checks whether
     * the list is empty.
     */
    List<Cart_Adapter> list ;
    Custom_cart_adapter adapter;
    SharedPreferences sh_pref;
    SharedPreferences.Editor toEdit;
    Handler handler = new Handler();
    private static final int PREFERENCE_PRIVATE_MODE = MODE_PRIVATE;
    Button btn_prcd;
    JSONArray jsonArray;
    List<Cart_Adapter> lista=new ArrayList<>();
    TextView txt_gtotal,txt_stotal;
    int counter=1;
    float total=0.0f;

    String getdata_;
    String product_id;

    RelativeLayout ly_bucket;
    /**
     * Distinct product ids in first-seen order; index i matches entry i of the merged array built
     * in onCreate.
     */
    ArrayList<Integer> pid_array;
    TextView imageView_cart;
    BadgeView badge1;

    String new_id;
    TextView badge;
    int Count=0;
    String count;
    /**
     * Kept as a field because the proceed button's listener sends its final contents.
     */
    JSONArray newJsonArry1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        super.onCreate(savedInstanceState);

        setContentView(R.layout.proceed_to_checkout);



        list_cart=findViewById(R.id.listview);
        txt_stotal=findViewById(R.id.subtotal);
        txt_gtotal=findViewById(R.id.gtotal);
        btn_prcd=findViewById(R.id.btn_prcd);

        sh_pref = getSharedPreferences("shref", PREFERENCE_PRIVATE_MODE);
        toEdit = sh_pref.edit();

        /*....Get products details....*/
        Bundle b=getIntent().getExtras();


        // The launching intent must carry extras with these keys. getdata_ later selects the back
        // destination.
        getdata_=b.getString("getdata_");
        Log.e("getdata_",getdata_);

        product_id=b.getString("product_id");
        Log.e("product_id",product_id);



        ly_bucket=findViewById(R.id.ly_bucket);

        badge=findViewById(R.id.txt);
        imageView_cart=findViewById(R.id.imageView_cart);

        // Count all products in the cart

        if(sh_pref.contains("cart_jsonArray")) {

            String All_products = sh_pref.getString("cart_jsonArray", "");
            Log.e("All_products", All_products);
            try {

                JSONArray jsonArray = new JSONArray(All_products);

                // Count ends up equal to the number of stored entries, duplicates included, so
                // three entries for one product show a badge of 3.
                for (int i = 0; i < jsonArray.length(); i++) {
                    Count++;
                    Log.e("count", String.valueOf(Count));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // With an empty or unreadable cart, no badge is shown and the bucket gets no click
        // listener.
        if (Count!=0) {

            badge1=new BadgeView(Proceed_to_checkout.this,badge);
            badge1.setText(String.valueOf(Count));

            badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            badge1.setTextSize(8);
            badge1.show();


            ly_bucket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Restarts this screen with getdata_ "yooo", which matches none of "1", "2" or
                    // "3", so back from the restarted screen goes to Home_Activity.
                    Intent i=new Intent(Proceed_to_checkout.this,Proceed_to_checkout.class);
                    i.putExtra("getdata_","yooo");
                    i.putExtra("product_id","r");
                    startActivity(i);
                    finish();

                }
            });

        }



        // for set list of data

        list = new ArrayList<Cart_Adapter>();
        // The adapter receives the list while it is still empty; rows are added to this same list
        // object further down.
        adapter = new Custom_cart_adapter(this, R.layout.cart_listitems, list);
        list.clear();


        //Check any duplicate products are there or not ! if  , concat there values

        pid_array=new ArrayList<Integer>();
        pid_array.clear();

        adapter.notifyDataSetChanged();

        JSONArray newJsonArry=new JSONArray();
        newJsonArry1=new JSONArray();

        if(sh_pref.contains("cart_jsonArray")) {

            String All_products = sh_pref.getString("cart_jsonArray", "");
            Log.e("__1", All_products);
            try {

                                                                        // Get All Cart products

                jsonArray = new JSONArray(All_products);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Log.e("getdata3", String.valueOf(i));

                    // Ids must be integer strings, because parseInt throws NumberFormatException,
                    // which the JSONException catch below does not handle.
                    pid =jsonObject.getString("id");

                    // For a repeated id, the earlier entry is found at that id's index in
                    // pid_array, and its "count" goes up by exactly one, whatever the repeat's own
                    // count is. Example: ids 5, 7, 5, each with count 1, merge into 5 with count 2
                    // and 7 with count 1.
                    if (pid_array.contains(Integer.parseInt(pid))) {
                        Log.e("coming", "comming");
                        JSONObject obj = newJsonArry.getJSONObject(pid_array.indexOf(Integer.parseInt(pid)));
                        obj.put("count", Integer.parseInt(obj.getString("count")) + 1);

                        // newJsonArry1 is rebuilt from newJsonArry, so it holds one entry per
                        // distinct id in first-seen order, with the updated object in the repeated
                        // id's place.
                        newJsonArry1 = new JSONArray();
                        for (int l = 0; l < newJsonArry.length(); l++) {
                            if (l == pid_array.indexOf(Integer.parseInt(pid))) {
                                newJsonArry1.put(obj);
                            } else {
                                newJsonArry1.put(newJsonArry.getJSONObject(l));
                            }

                        }

                    }
                    else{
                        pid_array.add(Integer.parseInt(pid));
                        Log.e("pid_array", pid_array.toString());
                        // The same object goes into both arrays, so a later count increment made
                        // through newJsonArry also shows in newJsonArry1.
                        newJsonArry.put(jsonObject);
                        newJsonArry1.put(jsonObject);
                    }

                }

                Log.e("newJsonArry1",newJsonArry1.toString());



            // Each merged entry must have all these keys, including "count". Otherwise getString
            // throws, the catch skips the save below, and the list and total keep only the rows
            // read so far.
            for (int t=0; t < newJsonArry1.length(); t++) {

                JSONObject jsonObject = newJsonArry1.getJSONObject(t);
                pid=(jsonObject.getString("id"));
                pname=(jsonObject.getString("name"));
                pprice=(jsonObject.getString("price"));
                psaleprice=(jsonObject.getString("sale_price"));
                pststus = (jsonObject.getString("status"));
                pimgurl=(jsonObject.getString("image_url"));
                pdesc = (jsonObject.getString("discription"));
                purl=(jsonObject.getString("product_url"));

                String count=jsonObject.getString("count");
                Log.e("count--",count);


                // Line totals add up as price times count. For example, price "19.99" with count
                // "2" adds about 39.98. The total is shown in cents.
                total+=Float.parseFloat(pprice)*Integer.parseInt(count);

                list.add(new Cart_Adapter(pid, pname, pprice, purl, pdesc, psdesc, pststus, pimgurl, pprice,count));


            }


                // Putting Data in Pref

                toEdit.putString("cart_jsonArray", newJsonArry1.toString());
                toEdit.putString("yes","no");
                toEdit.commit();



            } catch (JSONException e) {
                e.printStackTrace();
            }



        }


        list_cart.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Subtotal and grand total show the same sum formatted to two decimals, so 39.98 shows as
        // "$39.98" and an empty cart shows "$0.00".
        txt_stotal.setText("$"+String.format("%.2f", total));
        txt_gtotal.setText("$"+String.format("%.2f", total));

        Log.e("sizelist",String.valueOf(list.size()));

        btn_prcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                    // An empty list only shows a toast. Otherwise Place_your_order receives the
                    // merged JSON string under "cart_array", and this screen stays on the back
                    // stack.
                    if (list.size()==0){

                        Toast.makeText(getApplicationContext(),"Cart is empty!!",Toast.LENGTH_SHORT).show();

                    }
                    else{

                        Intent i=new Intent(Proceed_to_checkout.this,Place_your_order.class).putExtra("cart_array",newJsonArry1.toString());
                        startActivity(i);



                    }


            }
        });








    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


        // getdata_ values "1", "2" and "3", in any letter case, go to Calculate_products,
        // Subwoofre_wiring and Selection_fit_guide; any other value goes to Home_Activity.
        if(getdata_.equalsIgnoreCase("1")){

            Intent i=new Intent(Proceed_to_checkout.this,Calculate_products.class);
            startActivity(i);
            finish();


        }
        else if(getdata_.equalsIgnoreCase("2")){

            Intent i=new Intent(Proceed_to_checkout.this,Subwoofre_wiring.class);
            startActivity(i);
            finish();

            }

        else if(getdata_.equalsIgnoreCase("3")){

            Intent i=new Intent(Proceed_to_checkout.this,Selection_fit_guide.class);
            startActivity(i);
            finish();

        }
        else{
            Intent i=new Intent(Proceed_to_checkout.this,Home_Activity.class);
            startActivity(i);
            finish();

        }
    }
}
