/*
 * Renders product rows that show the name, the price with a dollar sign, the short description and
 * an image that Picasso loads from the item's URL. Rows are inflated once and reused through the
 * holder stored in each view's tag.
 */
package ixdanix.llc.abc.ct_sounds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class Custom_product_adaper extends ArrayAdapter<Product_apapter> {

    /**
     * Shared by all getView calls and reassigned on each one, so it refers only to the row
     * currently being bound.
     */
    ViewHolder holder;
    public Activity context;
    private LayoutInflater inflater =null;
    int resorce,which;
    List<Product_apapter> list ;


    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public Custom_product_adaper(Context context, int resource, List<Product_apapter> la) {
        super(context, resource, la);
        this.context = (Activity)context;
        this.resorce = resource;
        this.list = la;
    }



    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi=convertView;

        if(inflater==null)
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView==null) {
            vi = inflater.inflate(R.layout.listitem_product, null);
            holder = new ViewHolder();
            holder.txt_nm = vi.findViewById(R.id.txt_nm);
            holder.txt_price = vi.findViewById(R.id.txt_price);
            holder.txt_desc= vi.findViewById(R.id.txt_sdesc);
            holder.imageView= vi.findViewById(R.id.imageView);
            vi.setTag(holder);
        }
        else
            holder = (ViewHolder)vi.getTag();

        // Holds the position bound most recently; it changes on every call.
        which = position;

        Product_apapter item = list.get(position);
        holder.txt_nm.setText(item.getPname());
        holder.txt_price.setText("$"+item.getPprice());
        holder.txt_desc.setText(item.getPsdesc());
        Log.e("image_url1",item.getPimgurl());
        // Picasso fetches the image asynchronously and shows the spk drawable while loading and if
        // the load fails. Calling into() on a recycled ImageView replaces any earlier request for
        // that view.
        Picasso.with(context)
                .load(item.getPimgurl())
                .placeholder(R.drawable.spk)
                .error(R.drawable.spk)
                .into(holder.imageView);


        return vi;
    }

    public static class ViewHolder{

        public TextView txt_nm;
        public TextView txt_price;
        public TextView txt_desc;
        public ImageView imageView;


    }
}
