/*
 * Shows each cart entry as a row with quantity plus and minus buttons and a remove control, and
 * keeps the stored cart in sync with those edits. The cart is the JSON array string under
 * "cart_jsonArray" in the private "shref" preferences that Cart_description writes. A row's list
 * position is also used as its index in that stored array, so the two must stay in the same order.
 * After each edit the handler writes the new array back, starts Proceed_to_checkout with the new
 * array in "item_deleted", and finishes the current activity so the cart is rebuilt from storage.
 */
package ixdanix.llc.abc.ct_sounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Custom_cart_adapter extends ArrayAdapter<Cart_Adapter> {

	public Activity context;
	ViewHolder holder;
	int resorce;
	/**
	 * cc2 keeps the quantity computed by the last minus click; count is reset to zero on each bind
	 * and on each remove.
	 */
	int which, cc2 = 0, count = 0;
	List<Cart_Adapter> list;
	/**
	 * cart_jsonArray is the default for reads in the plus and minus handlers, and the remove
	 * handler stores the string it read here.
	 */
	String pid, pname, pprice, purl, pdesc, psdesc, pststus, pimgurl,
			psaleprice, cart_jsonArray;
	SharedPreferences sh_pref;
	private static final int PREFERENCE_PRIVATE_MODE = Context.MODE_PRIVATE;
	SharedPreferences.Editor toEdit;
	private LayoutInflater inflater = null;

	public Custom_cart_adapter(Context context, int resource,
				   List<Cart_Adapter> la) {

		super(context, resource, la);

		// Must be an Activity, because the handlers call startActivity and finish on it.
		this.context = (Activity) context;
		this.resorce = resource;
		this.list = la;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Each row is inflated and bound afresh: its click handlers hold this row's item and
		// position, so a recycled row would show and edit another entry.
		convertView = null;
		View vi = convertView;
		// The preferences and editor are fetched again for every row, so all rows write through
		// the same "shref" file.
		sh_pref = context.getSharedPreferences("shref",
			PREFERENCE_PRIVATE_MODE);
		toEdit = sh_pref.edit();
		if (inflater == null)
			inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.cart_listitems, null);
			holder = new ViewHolder();

			holder.txt_count = vi.findViewById(R.id.txt_count);
			holder.txt_plus = vi.findViewById(R.id.txt_plus);
			holder.txt_min = vi.findViewById(R.id.txt_min);
			holder.txt_nm = vi.findViewById(R.id.pnm);
			holder.txt_price = vi.findViewById(R.id.price);

			holder.imageView = vi.findViewById(R.id.img);
			holder.btn_close=vi.findViewById(R.id.img_close);
			// final so the click handlers below can keep this row's entry and read its id and
			// count.
			final Cart_Adapter item = list.get(position);
			holder.txt_nm.setText(item.getPname());
			holder.txt_price.setText("$"+item.getPprice());
			// The count text is later read back with Integer.parseInt, so the stored count must be
			// an integer string.
			holder.txt_count.setText(item.getCount());

			Picasso.with(context).load(item.getPimgurl())
			.placeholder(R.drawable.spk).error(R.drawable.spk)
			.into(holder.imageView);
			
			final ViewHolder rowHolder = holder;

			holder.txt_plus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The current quantity is read from the row's text; e.g. "2" becomes 3 and is
					// written back before the cart is saved.
					int cc = Integer.parseInt(rowHolder.txt_count.getText().toString());

					// The tag was set at the end of getView, so it gives back this row's holder.
					ViewHolder tagHolder = (ViewHolder) v.getTag();
					Log.e("clicked", "");
					cc = cc + 1;
					tagHolder.txt_count.setText(String.valueOf(cc));
					notifyDataSetChanged();
					String shpid = item.getPid();
					Log.e("shpid", shpid + String.valueOf(position) + "  "
					      + tagHolder.txt_count.getText().toString());
					

					// The stored array is copied element by element into a new one. If the key is
					// missing, an empty array is saved.
					JSONArray newjsonarry=new JSONArray();
					if(sh_pref.contains("cart_jsonArray"))
					{
						String c_cart_json_array = sh_pref.getString(
								"cart_jsonArray", cart_jsonArray);

						try {
							JSONArray jsonArray = new JSONArray(
									c_cart_json_array);
							for (int i = 0; i < jsonArray
									.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								// Only the element whose index equals this row's position is
								// changed. For example, with three entries and position 1, entries
								// 0 and 2 are copied as they are and entry 1 gets the new "count".
								if(position!=i)
								{
									newjsonarry.put(jsonObject);
								}
								else
								{
									 
									jsonObject.put("count", tagHolder.txt_count.getText().toString());
									
									 
									newjsonarry.put(jsonObject);
								}
							}
						} catch (JSONException e) {
							// If parsing fails, the array saved below holds only the elements
							// copied before the error.
							e.printStackTrace();
						}
					}
					

					toEdit.putString("cart_jsonArray",
							newjsonarry.toString());
					Log.e("cart_jsonArray",
							newjsonarry.toString());
					toEdit.commit();
					
					// Checkout is restarted with the rewritten cart and fixed placeholder extras,
					// and this activity is finished so only one copy stays on the back stack.
					Intent i=new Intent(context, Proceed_to_checkout.class)
					.putExtra("1","q");
					i.putExtra("item_deleted", newjsonarry.toString());
					i.putExtra("getdata_", "q").putExtra("product_id",
							"r");
					context.startActivity(i);
					context.finish();
					
				}
			});

			holder.txt_min.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					ViewHolder tagHolder = (ViewHolder) v.getTag();
					// The quantity is read from the row's text, so the minus button works on what
					// is shown rather than on the item object.
					cc2 = Integer.parseInt(rowHolder.txt_count.getText().toString());

					// the count never drops below one
					if (cc2 <= 1) {
						Log.e("clicked", "");
						tagHolder.txt_count.setText(String.valueOf(cc2));
						notifyDataSetChanged();
					} else {
						Log.e("clicked", "");
						cc2 = cc2 - 1;
						tagHolder.txt_count.setText(String.valueOf(cc2));
						notifyDataSetChanged();

					}

					// Rewrites the stored array the same way as the plus handler, changing only
					// the "count" of the element at this row's position.
					JSONArray newjsonarry=new JSONArray();
					if(sh_pref.contains("cart_jsonArray"))
					{
						String c_cart_json_array = sh_pref.getString(
								"cart_jsonArray", cart_jsonArray);

						try {
							JSONArray jsonArray = new JSONArray(
									c_cart_json_array);
							for (int i = 0; i < jsonArray
									.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								if(position!=i)
								{
									newjsonarry.put(jsonObject);
								}
								else
								{
								
									jsonObject.put("count", tagHolder.txt_count.getText().toString());
									
									newjsonarry.put(jsonObject);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					

					toEdit.putString("cart_jsonArray",
							newjsonarry.toString());
					Log.e("cart_jsonArray",
							newjsonarry.toString());
					toEdit.commit();
					
					Intent i=new Intent(context, Proceed_to_checkout.class)
					.putExtra("1","q");
					i.putExtra("item_deleted", newjsonarry.toString());
					i.putExtra("getdata_", "q").putExtra("product_id",
							"r");
					context.startActivity(i);
					context.finish();
					
				}
			});
			holder.btn_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// The entry's count is read only to log it; removal does not depend on it.
					String ncount=item.getCount();
					Log.e("ncount", ncount);
					
					count = 0;
                     // The adapter's backing list is emptied, and the screen is rebuilt from
                     // storage once checkout restarts.
                     list.clear();
                     ArrayList<JSONObject> entries = new ArrayList<JSONObject>();
                     // Runs only once Cart_description has stored the "yes" key. The key is set to
                     // "no" below but not removed, so later removals still run.
                     if (sh_pref.contains("yes")) {
                         try {

                             cart_jsonArray = sh_pref.getString(
                                     "cart_jsonArray", "");

                             JSONArray jsonArray = new JSONArray(
                                 cart_jsonArray);
                             for (int i = 0; i < jsonArray
                                      .length(); i++) {
                                 JSONObject jsonObject = jsonArray
                                     .getJSONObject(i);
                                 
                                 entries.add(jsonObject);

                             }

                         } catch (JSONException e) {
                             e.printStackTrace();
                         }

                         // Removes by index, so position must be a valid index into the stored
                         // array; e.g. removing position 0 from three entries leaves two.
                         entries.remove(position);
                         notifyDataSetChanged();
                         // Builds the array to store from the remaining objects, in their original
                         // order.
                         JSONArray jsArray = new JSONArray(entries);

                         // The old key is removed and committed before the new array is written
                         // and committed again.
                         toEdit.remove("cart_jsonArray");
                         toEdit.commit();
                         toEdit.putString("cart_jsonArray",
                        		 jsArray.toString());
                         toEdit.putString("yes", "no");
                         toEdit.commit();
                         entries.clear();
                         Log.e("after_remove",
                               sh_pref.getString("cart_jsonArray", ""));
                        
                         
                       // Restarts checkout with the shortened cart in "item_deleted" and finishes
                       // this activity.
                       Intent i=new Intent(context, Proceed_to_checkout.class)
						.putExtra("1","");
						i.putExtra("item_deleted", jsArray.toString());
						i.putExtra("getdata_", "yooo").putExtra("product_id",
								"r");
						context.startActivity(i);
						context.finish();
                         
                     }
                     
				}
			});
			
			
			// The holder is kept in the row's tag so it can be read back from the row view.
			vi.setTag(holder);

		} else {
			holder = (ViewHolder) vi.getTag();
		}

		// Tags are set on every bind, so each click handler's getTag returns this row's holder.
		holder.txt_plus.setTag(holder);
		holder.txt_min.setTag(holder);
		holder.txt_count.setTag(holder);
		holder.btn_close.setTag(holder);
		// Resets the shared counter after each row is bound.
		count = 0;
		return vi;
	}

	/**
	 * Keeps a row's views together so the click handlers can reach the count text through a
	 * button's tag.
	 */
	public static class ViewHolder {

		public TextView one, txt_count, txt_nm, txt_price;
		public Button txt_plus, txt_min;

		public ImageView imageView;
		public LinearLayout btn_close;
	}

	

}
