package ixdanix.llc.abc.ct_sounds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter for the job types of Sub_woofer: each row and drop-down row shows the job
 * type's name.
 */
public class CarAdapter extends ArrayAdapter<Jobtype> {

    public CarAdapter(Context context, int resource, List<Jobtype> list) {
        super(context, resource, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return withName(super.getDropDownView(position, convertView, parent), position);
    }

    // ArrayAdapter would show Jobtype.toString(); the row shows the name instead.
    private View withName(View row, int position) {
        ((TextView) row).setText(getItem(position).getJob_nm());
        return row;
    }
}
