/*
 * Binds a list of Items_special_events to RecyclerView rows using the listitem_product layout, one
 * Specilevents_FeedRowHolder per row. Each row shows an image loaded by Picasso with a fallback
 * drawable, and the item's name, its price after a dollar sign, and its description. The list is
 * held by reference, so changes to it show after the adapter is notified.
 */
package ixdanix.llc.abc.ct_sounds;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.List;

public class Custom_Adapter_specialevents extends
	RecyclerView.Adapter<Specilevents_FeedRowHolder> {
    public Activity mContext;
    private List<Items_special_events> feedItemList;

    public Custom_Adapter_specialevents(Activity context,
					List<Items_special_events> feedItemList) {
	this.feedItemList = feedItemList;
	this.mContext = context;

    }

    @Override
    public Specilevents_FeedRowHolder onCreateViewHolder(ViewGroup viewGroup,
							 int i) {
	// With a null parent, the root layout_ attributes in the row XML are not applied to the
	// inflated view.
	View v = LayoutInflater.from(viewGroup.getContext()).inflate(
								     R.layout.listitem_product, null);
	Specilevents_FeedRowHolder mh = new Specilevents_FeedRowHolder(v);
	return mh;
    }

    @Override
    public void onBindViewHolder(Specilevents_FeedRowHolder feedListRowHolder,
				 int i) {

	// The list must have an item at index i; getItemCount keeps the RecyclerView within its size.
	Items_special_events feedItem = feedItemList.get(i);
	
	// An exception while loading the image, such as for an empty path, leaves the placeholder
	// in the row, and the text fields below are still bound.
	try {	
	    Log.e("kiro","imgapth "+feedItem.getPimgurl());	
		Picasso.with(mContext).load(feedItem.getPimgurl())
			.error(R.drawable.spk).placeholder(R.drawable.spk)
			.into(feedListRowHolder.imageView);
	} catch (Exception e) {
	    Picasso.with(mContext).cancelRequest(feedListRowHolder.imageView);
	    feedListRowHolder.imageView.setImageResource(R.drawable.spk);
	}

	try {
	    feedListRowHolder.txt_nm.setText(feedItem.getPname());
	    // The price string is shown as is after "$", e.g. "20" becomes "$20".
	    feedListRowHolder.txt_price.setText("$"+feedItem.getPprice());
	    // The empty catch means an error while setting one text leaves the remaining fields of
	    // that row unset.
	    feedListRowHolder.txt_desc.setText(feedItem.getPdesc());
	} catch (Exception e) {
	}
    }

    @Override
    public int getItemCount() {
	// A null list is treated as empty, so no rows are created.
	return (feedItemList != null ? feedItemList.size() : 0);
    }

}
