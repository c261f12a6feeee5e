/*
 * Shows the result of a network check run by the camera whose device is found from the "uid"
 * intent extra. onCreate looks up the device, connects the camera, sends the network-check command
 * with commandResponse as its callback, then binds the views and a recycler adapter over
 * networkMonitorInfoList. When the reply arrives, onResult parses it into an ID and a list of
 * entries, swaps that list in and refreshes the adapter, and picks a quality label from the ratio
 * of summed priority to summed rate; onError shows the error code instead. Both callbacks stop the
 * spinning view and hide the in-progress text, and both do nothing once the activity is finishing.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.NetworkEntry;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.RotatingAnimationView;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import java.util.ArrayList;
import java.util.List;

public class CameraNetworkMonitoringActivity extends SimpleBarRootActivity {

    private AntsCamera mAntsCamera;
    private BaseRecyclerAdapter adapter;
    private TextView networkState;
    private TextView networkMonitoring;
    private TextView networkMonitoringId;
    private List<NetworkEntry> networkMonitorInfoList;
    private RotatingAnimationView rotatingAnimationView;
    private TextView networkMonitoringFailText;

    private static final String TAG = "CameraNetworkMonitoringActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t1);
        setTitle(R.string.wA0);
        titleBar.setBackgroundColor(getResources().getColor(R.color.B4));
        setBaseLineColor(getResources().getColor(R.color.B4));
        setTitleTextColor(getResources().getColor(R.color.Ny));
        setNavigationIcon(R.drawable.W30);
        String uid = getIntent().getStringExtra("uid");
        // If no device matches the uid, the activity finishes before any view or camera field is
        // set.
        DeviceInfo mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice == null) {
            AntsLog.e(TAG, "null device info ,return directly");
            finish();
            return;
        }
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        mAntsCamera.connect();
        // commandResponse is a field initializer, so it already exists here even though onCreate
        // has not bound the views that its callbacks update.
        mAntsCamera.getCommandHelper().getNetworkCheck(commandResponse);

        networkState = (TextView) findView(R.id.N90);
        networkMonitoring = (TextView) findView(R.id.G90);
        networkMonitoringId = (TextView) findView(R.id.I90);
        rotatingAnimationView = (RotatingAnimationView) findView(R.id.Vm0);
        networkMonitoringFailText = (TextView) findView(R.id.H90);
        TextView networkContent = (TextView) findView(R.id.Bh0);
        // The explanatory text is chosen by country: one string for China, another for everywhere
        // else.
        if (CountryManager.isChinaCountry()) {
            networkContent.setText(R.string.AA0);
        } else {
            networkContent.setText(R.string.Ne);
        }
        // Starts empty so the list shows no rows until a reply replaces this list.
        networkMonitorInfoList = new ArrayList<>();
        // The adapter reads the networkMonitorInfoList field on every call rather than holding its
        // own copy, so assigning a new list to the field and calling notifyDataSetChanged is
        // enough to show new rows.
        adapter = new BaseRecyclerAdapter(R.layout.lm) {

            @Override
            public int getItemCount() {
                return networkMonitorInfoList.size();
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                NetworkEntry networkEntry = networkMonitorInfoList.get(position);
                // The rate and priority of each entry are formatted into two label templates and
                // shown as that row's loss rate and delay.
                String lossRate = StringFormatUtils.format2(getString(R.string.NN0), networkEntry.rate);
                String delay = StringFormatUtils.format2(getString(R.string.MN0), networkEntry.priority);
                // Row numbers are 1-based, so position 0 shows "1.".
                holder.getTextView(R.id.M90).setText((position + 1) + ".");
                holder.getTextView(R.id.C90).setText(networkEntry.address);
                holder.getTextView(R.id.L90).setText(lossRate);
                holder.getTextView(R.id.J90).setText(delay);
            }
        };
        RecyclerView networkRecyclerView = (RecyclerView) findView(R.id.K90);
        networkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        networkRecyclerView.setAdapter(adapter);
    }

    private CameraCommandHelper.OnCommandResponse<String> commandResponse = new CameraCommandHelper.OnCommandResponse<String>() {
        @Override
        public void onResult(String s) {
            AntsLog.d(TAG, "TNP getNetworkCheck:" + s);
            if (CameraNetworkMonitoringActivity.this.isFinishing()) {
                return;
            }
            rotatingAnimationView.endAnimation();
            // The pair's first value is the check ID and its second the parsed entries.
            Pair<String, List<NetworkEntry>> pair = NetworkEntry.parse(s);
            String id = pair.first;
            List<NetworkEntry> infoList = pair.second;
            // Results are shown only when the ID is non-empty and there is at least one entry;
            // otherwise the D90 view is shown instead.
            if (!TextUtils.isEmpty(id) && infoList.size() > 0) {
                int rate = 0;
                int priority = 0;
                for (int i = 0; i < infoList.size(); i++) {

                    NetworkEntry netEntry = infoList.get(i);

                    rate += netEntry.rate;
                    priority += netEntry.priority;
                }

                // When the summed rate is 0 the quality label stays hidden, which also keeps the
                // division below from dividing by zero, but the ID and the list are still shown.
                if (rate > 0) {//网络传输
                    networkState.setVisibility(View.VISIBLE);
                    int average = priority;
                    // Ratio of summed priority to summed rate. For entries with rate 10 and 10 and
                    // priority 10 and 10, the ratio is 1, which selects the first label; 19 / 20
                    // as a float lies just below the double 0.95 and selects the second.
                    float averageMeanFloat = average * 1.0f / rate;
                    AntsLog.d(TAG, "getRate : " + averageMeanFloat);
                    // Thresholds: 0.95 or more gives Ke, 0.8 up to 0.95 gives Le, 0.6 up to 0.8
                    // gives hz2, anything lower gives Me. For example, summed priority 15 over
                    // summed rate 20 is 0.75, which gives hz2.
                    if (averageMeanFloat >= 0.95) {
                        networkState.setText(R.string.Ke);
                    } else if (averageMeanFloat >= 0.8 && averageMeanFloat < 0.95) {
                        networkState.setText(R.string.Le);
                    } else if (averageMeanFloat >= 0.6 && averageMeanFloat < 0.8) {
                        networkState.setText(R.string.hz2);
                    } else {
                        networkState.setText(R.string.Me);
                    }
                }
                findView(R.id.B90).setVisibility(View.VISIBLE);
                networkMonitoringId.setText("ID:" + id);
                networkMonitorInfoList = infoList;
                adapter.notifyDataSetChanged();
            } else {
                findView(R.id.D90).setVisibility(View.VISIBLE);
            }
            // The in-progress text is hidden in both branches, after success and after an empty
            // result alike.
            networkMonitoring.setVisibility(View.GONE);
        }

        @Override
        public void onError(int i) {
            if (CameraNetworkMonitoringActivity.this.isFinishing()) {
                return;
            }
            rotatingAnimationView.endAnimation();
            // On error, the same D90 view as for an empty result is shown, plus a failure text
            // carrying the error code.
            findView(R.id.D90).setVisibility(View.VISIBLE);
            networkMonitoring.setVisibility(View.GONE);
            networkMonitoringFailText.setVisibility(View.VISIBLE);
            networkMonitoringFailText.setText(StringFormatUtils.format2(getString(R.string.vA0), i));
        }
    };
}
