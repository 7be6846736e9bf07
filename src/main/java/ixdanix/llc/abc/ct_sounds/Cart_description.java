/*
 * Shows one product from intent extras and lets the user add it to a cart kept as a JSON array
 * string under "cart_jsonArray" in the private "shref" preferences. Custom_cart_adapter reads and
 * rewrites the same key. Pressing the add button appends the JSON object passed in "send_data" to
 * that array, or creates the array, and then opens Proceed_to_checkout. update() counts the stored
 * entries to draw a badge on the cart icon and, when the cart is not empty, makes the bucket
 * layout open checkout.
 */
package ixdanix.llc.abc.ct_sounds;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cart_description extends Activity {
	String getdata_, pnm, pdesc, pprice, pimg;
	ImageView img_product;
	TextView txt_pname, txt_price, txt_desc, badge, imageView_cart;
	Button btn_addcart;
	BadgeView badge1;
	RelativeLayout ly_bucket;
	JSONArray jsonArray_all_products, cart_jsonArray;
	SharedPreferences sh_pref;
	String send_data, product_id;
	SharedPreferences.Editor toEdit;
	/**
	 * MODE_PRIVATE keeps the preferences file readable only by this app.
	 */
	private static final int PREFERENCE_PRIVATE_MODE = MODE_PRIVATE;
	int Count = 0;
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this and the fullscreen
		// flags come before setContentView.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		// The "shref" name must match the one used by Custom_cart_adapter, or the badge and the
		// cart list would read different stores.
		sh_pref = getSharedPreferences("shref", PREFERENCE_PRIVATE_MODE);
		toEdit = sh_pref.edit();

		setContentView(R.layout.cart_description);

		ly_bucket=findViewById(R.id.ly_bucket);

		badge = findViewById(R.id.txt);
		imageView_cart = findViewById(R.id.imageView_cart);
		// Runs before the extras are read, so the badge reflects what was already in the cart when
		// the screen opened.
		update();


		Bundle b = getIntent().getExtras();
		getdata_ = b.getString("1");
		img_product = findViewById(R.id.img_product);
		txt_pname = findViewById(R.id.txt_pnm);
		txt_price = findViewById(R.id.txt_price);
		txt_desc = findViewById(R.id.txt_desc);
		btn_addcart = findViewById(R.id.add_cart);
		pnm = b.getString("pnm");
		pprice = b.getString("price");
		pdesc = b.getString("pdesc");
		pimg = b.getString("img_url");
		txt_pname.setText(pnm);
		// The price extra is shown unformatted after a dollar sign, e.g. "12.50" becomes "Price:
		// $12.50".
		txt_price.setText("Price:  $" +pprice);
		txt_desc.setText(pdesc);
		send_data = b.getString("send_data");
		txt_pname.setPaintFlags(txt_pname.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		Picasso.with(this).load(pimg).placeholder(R.drawable.spk)
				.error(R.drawable.spk).into(img_product);

		btn_addcart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {
					// An existing cart is parsed and extended; otherwise a new one-element array
					// is created. Either way, the new object goes at the end of the array.
					if (sh_pref.contains("cart_jsonArray")) {
						String str_cart = sh_pref
								.getString("cart_jsonArray", "");

						JSONArray cart = new JSONArray(
								str_cart);
						
						JSONObject jsonObject1 = new JSONObject(send_data);
 						// send_data must be a JSON object with an "id" key. If it is not, the
 						// JSONException is caught, nothing is stored, and product_id keeps its
 						// earlier value.
 						product_id = jsonObject1.getString("id");
						cart.put(jsonObject1);
						toEdit.putString("cart_jsonArray", cart.toString());
						
						// Both branches store a value under "yes"; Custom_cart_adapter's remove
						// handler checks only that this key exists, not what it holds.
						toEdit.putString("yes", "yes");
						toEdit.commit();
					} else {
						JSONObject jsonObject1 = new JSONObject(send_data);
						product_id = jsonObject1.getString("id");
						Log.e("jsonObject", jsonObject1.toString());
						
						JSONArray newcartjsonarry = new JSONArray();
						newcartjsonarry.put(jsonObject1);
						
						toEdit.putString("cart_jsonArray", newcartjsonarry.toString());
						
						toEdit.putString("yes", "yes1");
						toEdit.commit();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Checkout is opened even when the add step threw, because this runs after the
				// try/catch.
				Intent intent = new Intent(Cart_description.this,
						Proceed_to_checkout.class);
				intent.putExtra("getdata_", getdata_).putExtra("product_id",
						product_id);
				startActivity(intent);

			}
		});
		// update() builds views, so it runs on the UI thread.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				update();
			}
		});

	}
	/**
	 * Recomputes Count from the stored array on each call, starting again from zero.
	 */
	private void update() {

		Count = 0;
		if (sh_pref.contains("cart_jsonArray")) {
			String All_products = sh_pref
					.getString("cart_jsonArray", "");
			Log.e("All_products", All_products);
			try {
				JSONArray jsonArray = new JSONArray(All_products);
				// The loop adds one per element, so Count ends equal to the array length, e.g. 3
				// stored items give 3.
				for (int i = 0; i < jsonArray.length(); i++) {
					Count = Count + 1;
					Log.e("count", String.valueOf(Count));
				}
			} catch (JSONException e) {
				// A corrupt stored string leaves Count at however many steps ran before the error,
				// which is zero here because parsing fails before the loop.
				e.printStackTrace();
			}

		}

		// With an empty or missing cart, no badge is drawn and this method sets no click handler
		// on the bucket.
		if(Count!=0)
		{
			// A new BadgeView is attached to the badge text view on every call where the cart is
			// not empty.
			badge1 = new BadgeView(this, badge);
			badge1.setText(String.valueOf(Count));
			badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
			badge1.setTextSize(8);
			badge1.show();
			
			ly_bucket.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					Intent i=new Intent(Cart_description.this, Proceed_to_checkout.class);
					// The bucket opens checkout with fixed extras rather than the current product,
					// then finish() removes this screen from the back stack.
					i.putExtra("getdata_", "yooo").putExtra("product_id",
							"r");
					startActivity(i);
					Cart_description.this.finish();
				}
			});
			
			
		}
	}

}
