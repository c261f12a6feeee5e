/*
 * Lists people-count records from CloudPeopleStatisticsActivity.algoData, newest time first. When
 * that map is null or empty, the list is hidden and an empty-state view is shown. Otherwise each
 * map entry is copied into a time/count pair, the pairs are sorted in descending time order, and
 * the adapter reads its rows from that sorted list.
 */
package com.dorvania.yicamera.activity.cloud;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;

public class CloudPeopleStatisticsShowDataActivity extends SimpleBarRootActivity {
    /**
     * Rows shown by the adapter. This is only set when algoData has entries, which is also the
     * only case in which the adapter is created.
     */
    private List<Pair<Long, Integer>> listCloudPeopleStatisticsDataPairs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.E2);
        setTitle(R.string.v61);

        ListView listView = (ListView) findViewById(R.id.f20);

        // Hides the list and the view g20 and shows nk0 when there is no data to display.
        if (CloudPeopleStatisticsActivity.algoData == null || CloudPeopleStatisticsActivity.algoData.isEmpty()) {
            listView.setVisibility(View.GONE);
            findView(R.id.g20).setVisibility(View.GONE);
            findView(R.id.nk0).setVisibility(View.VISIBLE);
        } else {
            List<Pair<Long, Integer>> listPairs = new ArrayList<>();
            SortedMap<Long, Integer> map = CloudPeopleStatisticsActivity.algoData;
            Set<Long> timeSet = map.keySet();
            // Copies each key and its count into a pair, because the adapter needs position-based
            // access that the map does not give.
            for (Long time : timeSet) {
                Integer nCount = map.get(time);
                Pair<Long, Integer> pair = new Pair<>(time, nCount);
                listPairs.add(pair);
            }
            listCloudPeopleStatisticsDataPairs = listPairs;
            // Reorders the pairs so the largest time comes first, whatever order the map's keys
            // came in.
            Collections.sort(listCloudPeopleStatisticsDataPairs, new TimeDescComparator());

            CloudPeopleStatisticsDataAdapter adapter = new CloudPeopleStatisticsDataAdapter();
            listView.setAdapter(adapter);
        }
    }

    public final class ViewHolder {
        public TextView countView;
        public TextView timeView;
    }

    public final class CloudPeopleStatisticsDataAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listCloudPeopleStatisticsDataPairs.size();
        }

        @Override
        public Object getItem(int position) {
            return listCloudPeopleStatisticsDataPairs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is given. The ViewHolder stored as the tag
            // spares repeat findViewById lookups on reused rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getApplication()).inflate(
                        R.layout.zm, null);
                holder.countView = (TextView) convertView
                        .findViewById(R.id.xC);
                holder.timeView = (TextView) convertView.findViewById(R.id.yC);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // String concatenation is used so the count displays as text. A null count would
            // display as "null".
            holder.countView.setText("" + listCloudPeopleStatisticsDataPairs.get(position).second);
            holder.timeView.setText("" + TimeUtil.formatDateMinute(listCloudPeopleStatisticsDataPairs.get(position).first));
            return convertView;
        }
    }

    public class TimeDescComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Pair f1 = (Pair) o1;
            Pair f2 = (Pair) o2;
            // The arguments are compared in reverse, f2 against f1, which gives descending order.
            // The first element of each pair must be a Long or the cast fails.
            return ((Long) f2.first).compareTo((Long) f1.first);
        }
    }
}
