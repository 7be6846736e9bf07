/*
 * Binds cart entries to rows of a list, one row per Cart_Adapter item, showing name, unit price,
 * quantity and a line total. Android's list calls getView for each visible position. Row views are
 * inflated once and reused through a holder stored in each view's tag, and the line total is
 * worked out from the item's string fields on every bind.
 */
package ixdanix.llc.abc.ct_sounds;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class Custom_final_cart_adapter extends ArrayAdapter<Cart_Adapter> {

    String pid,pname,pprice,purl,pdesc,psdesc,pststus,pimgurl,psaleprice;
    SharedPreferences sh_pref;
    SharedPreferences.Editor toEdit;
    private static final int PREFERENCE_PRIVATE_MODE = Context.MODE_PRIVATE;
    Custom_cart_adapter.ViewHolder holder;
    public Activity context;
    private LayoutInflater inflater =null;
    int resorce,which;
    List<Cart_Adapter> list ;
    int cc2=0;
    String cart_jsonArray;

    int count=0;


    /**
     * The context must be an Activity, or the cast throws ClassCastException. The list is kept as
     * given and indexed by position in getView.
     */
    public Custom_final_cart_adapter (Context context, int resource, List<Cart_Adapter> la) {
        super(context, resource, la);
        this.context = (Activity)context;
        this.resorce = resource;
        this.list = la;

    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        sh_pref = context.getSharedPreferences("shref", PREFERENCE_PRIVATE_MODE);
        toEdit = sh_pref.edit();

        View vi=convertView;

        // Each adapter fetches its own activity's inflater once.
        if(inflater==null)
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // four TextViews are looked up once. A recycled row already carries its holder in the tag.
        if(convertView==null) {
            vi = inflater.inflate(R.layout.final_cartlist_items, null);
            holder = new ViewHolder();
            holder.txt_nm = vi.findViewById(R.id.pnm);
            holder.txt_price = vi.findViewById(R.id.price);
            holder.txt_qty= vi.findViewById(R.id.qty);
            holder.txt_stotal= vi.findViewById(R.id.total);
            vi.setTag(holder);
        }
        else
            holder = (ViewHolder)vi.getTag();

        Cart_Adapter item = list.get(position);
        holder.txt_nm.setText(item.getPname());
        holder.txt_price.setText("$"+item.getPprice());
        holder.txt_qty.setText(item.getCount());
        // Price and count arrive as strings and must both parse as numbers, or parseFloat throws.
        // The total shows in cents: price "12.5" and count "3" show "$37.50".
        float total=Float.parseFloat(item.getPprice())*Float.parseFloat(item.getCount());
        // The format rounds to two decimals, so a product of 7.456 shows "$7.46".
        holder.txt_stotal.setText("$"+String.format("%.2f", total));


        return vi;
    }

    /**
     * Caches a row's views so that recycled rows skip findViewById.
     */
    public static class ViewHolder{

        public TextView txt_nm;
        public TextView txt_price;
        public TextView txt_stotal;
        public TextView txt_qty;


    }
}
