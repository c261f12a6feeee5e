/*
 * Lists time zones from three resource string arrays and returns the tapped one to the caller. The
 * id, offset and name arrays are read as parallel lists, so index i in each must describe the same
 * zone. The list shows each zone's name and offset. A tap sends all three values back as
 * "TimeZoneID", "TimeZoneOffset" and "TimeZoneName" extras with RESULT_OK and closes the screen.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;

public class CameraTimeZoneActivity extends SimpleBarRootActivity implements AdapterView.OnItemClickListener {
    /**
     * These arrays are filled in onCreate before the adapter is set, and are null until then.
     */
    private String[] timeZoneIds = null;
    private String[] timeZoneOffset = null;
    private String[] timeZoneNames = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_time_zone);
        setTitle(R.string.camera_setting_time_zone);
        timeZoneIds = getResources().getStringArray(R.array.time_zone_ids);
        timeZoneOffset = getResources().getStringArray(R.array.time_zone_offsets);
        timeZoneNames = getResources().getStringArray(R.array.time_zone_names);
        ListView listView = (ListView) findViewById(R.id.timeZoneListView);
        listView.setAdapter(new TimeZoneAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes all three arrays directly, so the ids and offsets arrays need at least
        // as many entries as timeZoneNames, whose length sets the row count.
        Intent result = new Intent();
        result.putExtra("TimeZoneID", timeZoneIds[position]);
        result.putExtra("TimeZoneOffset", timeZoneOffset[position]);
        result.putExtra("TimeZoneName", timeZoneNames[position]);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Caches the two text views of a row so that recycled rows skip findViewById.
     */
    public final class ViewHolder {
        public TextView nameText;
        public TextView offsetText;
    }

    public final class TimeZoneAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return timeZoneNames.length;
        }
        @Override
        public Object getItem(int index) {
            return timeZoneNames[index];
        }
        @Override
        public long getItemId(int index) {
            return index;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is none to reuse, and its holder is stored as
            // the view tag. A recycled row gets its holder back from the tag, and both kinds are
            // refilled for the current position below.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getApplication()).inflate(R.layout.item_time_zone, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.timeZoneName);
                holder.offsetText = (TextView) convertView.findViewById(R.id.timeZoneOffset);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameText.setText(timeZoneNames[position]);
            holder.offsetText.setText(timeZoneOffset[position]);
            return convertView;
        }

    }
}
