/*
 * Feeds a list with Wi-Fi scan results, showing each SSID and one of two icons: zh0 for the row at
 * currentPosition and yh0 for the others. setData stores the caller's list by reference and
 * setCurrentPosition stores an index. Neither calls notifyDataSetChanged, so a caller must do that
 * to redraw.
 */
package com.dorvania.yicamera.activity.ap;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;

import java.util.List;

public class HotSearchAdapter extends BaseAdapter {
    private static final String TAG = "HotSearchAdapter";
    private Context mContext;
    private List<ScanResult> mHostWifiResults;
    private int currentPosition;

    public HotSearchAdapter(Context context) {
        mContext = context;
    }

    @Override

    public int getCount() {
        // A null or empty list gives zero rows, so the list asks for no items before setData.
        if (mHostWifiResults == null || mHostWifiResults.size() <= 0) {
            return 0;
        }
        return mHostWifiResults.size();
    }

    @Override
    public ScanResult getItem(int position) {
        // An empty list yields null here instead of an index error.
        if (mHostWifiResults.size() == 0) {
            return null;
        }
        return mHostWifiResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Reuses the holder stored in a recycled row's tag, so the findViewById lookups run once
        // per inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hn, null);
            viewHolder.tvSsid = (TextView) convertView.findViewById(R.id.b71);
            viewHolder.ivSignal = (ImageView) convertView.findViewById(R.id.Bc1);
            viewHolder.layoutItem = (RelativeLayout) convertView.findViewById(R.id.km0);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ScanResult result = getItem(position);
        if (mHostWifiResults.size() == 0 && position == 0) {
            viewHolder.ivSignal.setImageResource(R.drawable.zh0);
        } else if (currentPosition == position) {
            viewHolder.ivSignal.setImageResource(R.drawable.zh0);
        } else {
            viewHolder.ivSignal.setImageResource(R.drawable.yh0);
        }
        viewHolder.tvSsid.setText(result.SSID);
        return convertView;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void setData(List<ScanResult> mHostWifiResults) {
        this.mHostWifiResults = mHostWifiResults;
    }


    public class ViewHolder {
        public RelativeLayout layoutItem;
        public TextView tvSsid;
        public ImageView ivSignal;
    }
}
