/*
 * Holds the three text views and the image view of one RecyclerView row, looked up once from the
 * row view passed to the constructor so binding code can set them without repeated lookups.
 */
package ixdanix.llc.abc.ct_sounds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Specilevents_FeedRowHolder extends RecyclerView.ViewHolder {

    public TextView txt_nm,txt_price,txt_desc;
    public ImageView imageView;


    public Specilevents_FeedRowHolder(View vi) {
        super(vi);

        txt_nm = vi.findViewById(R.id.txt_nm);
        txt_price = vi.findViewById(R.id.txt_price);
        txt_desc = vi.findViewById(R.id.txt_sdesc);

        imageView = vi.findViewById(R.id.imageView);

    }
}
