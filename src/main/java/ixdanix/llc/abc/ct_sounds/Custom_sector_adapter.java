/*
 * Shows a list of Sector_Adapter items as single-line rows, each holding the item's name. Each row
 * view is inflated once, its TextView is cached in a holder kept in the view's tag, and the view
 * is reused as the list scrolls.
 */
package ixdanix.llc.abc.ct_sounds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

public class Custom_sector_adapter extends ArrayAdapter<Sector_Adapter> {
    /**
     * Reassigned on each getView call, so it holds only the holder of the last row bound.
     */
    ViewHolder holder;

    public Activity context;
    private LayoutInflater inflater =null;
    int resorce;
    List<Sector_Adapter> list ;

    static final int DATE_PICKER_ID = 1111;
    static final int DATE_PICKER_ID1=1112;
    private int year;
    private int month;
    private int day;
    Calendar c;
    String ids,did;


    /*************  CustomAdapter Constructor *****************/
    public Custom_sector_adapter(Context context, int resource, List<Sector_Adapter> la) {
        // The given list supplies the adapter's items and count. The context must be an Activity,
        // or the cast below throws.
        super(context, resource, la);
        this.context = (Activity)context;
        this.resorce = resource;
        this.list = la;

    }


    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi=convertView;

        /****** Inflate sector_listitem.xml file for each row *******/
        if(inflater==null)
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without a recycled view, a fresh sector_listitem row is inflated with no parent, and its
        // holder is attached as the tag.
        if(convertView==null) {
            vi = inflater.inflate(R.layout.sector_listitem, null);
            holder = new ViewHolder();
            holder.txt_value = vi.findViewById(R.id.txt_value);
            vi.setTag(holder);
        }
        else
            holder = (ViewHolder)vi.getTag();

        /************  Set Model values in Holder elements ***********/
        Sector_Adapter item = list.get(position);
        holder.txt_value.setText(item.getName());


        return vi;
    }


    public static class ViewHolder{

        public TextView txt_value;


    }
    }
