/*
 * Checks that Custom_sector_adapter puts each Sector_Adapter's name into the txt_value view of its
 * row. This holds for a newly inflated row and for a row handed back as convertView.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Custom_sector_adapterTest {

    @Test
    public void rowsShowTheNames() {
        // A bare Activity is enough as the context and inflater source for the row layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Custom_sector_adapter adapter = new Custom_sector_adapter(activity, R.layout.sector_listitem,
                Arrays.asList(new Sector_Adapter("North"), new Sector_Adapter("South")));
        ListView parent = new ListView(activity);
        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, parent);
        assertEquals("North", ((TextView) row.findViewById(R.id.txt_value)).getText().toString());
        // A recycled row shows its new item's name.
        assertEquals("South", ((TextView) adapter.getView(1, row, parent).findViewById(R.id.txt_value)).getText().toString());
    }
}
