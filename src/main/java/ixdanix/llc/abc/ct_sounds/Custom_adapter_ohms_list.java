/*
 * Fills a ListView with Ohms_listitems rows from the ohm_listitems layout, showing a title,
 * subtitle, description and an image loaded by Picasso. It uses the view-holder pattern: a freshly
 * inflated row stores a ViewHolder in its tag, and a recycled row reads it back, so findViewById
 * runs once per row view. The items are read from the list passed to the constructor, which is
 * also handed to ArrayAdapter for counting.
 */
package ixdanix.llc.abc.ct_sounds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class Custom_adapter_ohms_list extends ArrayAdapter<Ohms_listitems> {

    public Activity context;
    /**
     * Overwritten on every getView call, so it only points at the row bound last.
     */
    ViewHolder holder;
    int resorce;
    /**
     * Records the position most recently bound; nothing in this class reads it.
     */
    int which;
    List<Ohms_listitems> list;
    /**
     * Created lazily from this adapter's activity on the first getView.
     */
    private LayoutInflater inflater = null;

   
    public Custom_adapter_ohms_list(Context context, int resource,
				    List<Ohms_listitems> la) {

	super(context, resource, la);

	// The context must be an Activity, or this cast throws ClassCastException.
	this.context = (Activity) context;
	this.resorce = resource;
	this.list = la;

    }

    @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

	View vi = convertView;
	// The inflater is looked up once and reused for every later row.
	if (inflater == null)
	    inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// A null convertView means there is no row to recycle, so one is inflated and its holder is
	// stored in its tag; otherwise the stored holder is reused.
	if (convertView == null) {
	    vi = inflater.inflate(R.layout.ohm_listitems, null);
	    holder = new ViewHolder();
	    holder.txt_title = vi.findViewById(R.id.txt_title);
	    holder.txt_stitle = vi.findViewById(R.id.txt_stitle);
	    holder.txt_desc = vi.findViewById(R.id.txt_desc);
       
		holder.imageView = vi.findViewById(R.id.image);
	    vi.setTag(holder);
	    
	} else {
	    holder = (ViewHolder) vi.getTag();
	}

	which = position;
	// Reads from the constructor's list, so that list and the one given to ArrayAdapter must be
	// the same object for counts to match.
	Ohms_listitems item = list.get(position);
	holder.txt_title.setText(item.getStr_title());
	holder.txt_stitle.setText(item.getStr_stitle());
	holder.txt_desc.setText(item.getStr_desc());
	// The ohm drawable is shown while the image loads and stays if the load fails.
	Picasso.with(context).load(item.getImage()).placeholder(R.drawable.ohm).error(R.drawable.ohm)
	.into(holder.imageView);

	return vi;
    }
    public static class ViewHolder {

	public TextView txt_title,txt_stitle,txt_desc;
	public ImageView imageView;
    }

}
