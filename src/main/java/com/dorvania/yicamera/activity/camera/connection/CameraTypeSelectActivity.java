/*
 * Shows a three-column grid of camera types that the user picks from, then records the pick and
 * moves on to the next connection screen. initData builds parallel name and drawable lists, and
 * the drawable id then acts as each item's key. initView binds those lists to the grid and sends
 * clicks through selectDevice. selectDevice writes static DeviceVersions fields, reports
 * statistics and finishes this screen. Two other views start a camera-permission request whose
 * listener can open a QR scan screen; an OK result from that scan also closes this screen.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.util.ClickableDrawableSpan;
import com.dorvania.yicamera.view.RecyclerViewGridDecoration;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;

import app.callback2.ResultListener;
import app.config.CountryManager;
import app.config2.DeviceVersions;

import java.util.ArrayList;
import java.util.List;

public class CameraTypeSelectActivity extends CameraConnectionRootActivity {

    /**
     * Request code for the QR scan screen; onActivityResult finishes this activity when that
     * request returns RESULT_OK.
     */
    public static final int REQUEST_CODE_DEVICE_QR_SCAN = 1;
    private RecyclerView rvCameraType;
    private String[] presetCameraName;
    private List<String> presetCameraNameList;
    private List<Integer> presetCameraPicList;
    /**
     * Preset order of the item drawables; the name at the same index of the R.array.f string array
     * belongs to the same item.
     */
    private int[] presetCameraPic = new int[]{
            R.drawable.Go, R.drawable.Ho,
            R.drawable.Jo, R.drawable.Ko,
            R.drawable.Lo, R.drawable.Mo, R.drawable.No,
            R.drawable.Oo};
    private static final String H18 = "H18";
    private static final String H21 = "H21";
    private static final String H19 = "H19";
    private static final String H20 = "H20";
    private static final String Y20 = "Y20";
    private static final String Y10 = "Y10";
    private static final String H30 = "H30";
    private static final String Y19 = "Y19";
    private static final String M10 = "M10";
    private static final String Y11 = "Y11";
    private BaseRecyclerAdapter adapter;
    /**
     * Drawable id matching the stored LAST_BIND_CAMERA_TYPE value, or -1 when nothing matches.
     */
    private int lastBindDeviceTypeDrawableId;
    private String[] permissionArray = new String[]{Manifest.permission.CAMERA};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Z1);
        setBaseLineTitleBarColor(getResources().getColor(R.color.cz));
        setTitle(R.string.be1);
        // initData must run before initView, because the adapter reads the lists and the
        // last-bound id that initData fills.
        initData();
        initView();
    }

    /**
     * Maps the stored vendor string back to a drawable, using the same vendor strings that the
     * click handler passes to selectDevice. For example "h19" gives R.drawable.Jo. An empty or
     * unknown value gives -1, so no grid item shows the last-bound marker.
     */
    private int getLastBindDeviceTypeDrawableId() {
        String lastBindType = SecurePreferences.getDefault().getString("LAST_BIND_CAMERA_TYPE");
        if (TextUtils.isEmpty(lastBindType)) {
            return -1;
        } else if (lastBindType.equals("belvavia.camera.v1")) {
            return R.drawable.Go;
        } else if (lastBindType.equals("belvavia.camera.htwo1")) {
            return R.drawable.Ho;
        } else if (lastBindType.equals("h19")) {
            return R.drawable.Jo;
        } else if (lastBindType.equals("h20")) {
            return R.drawable.Ko;
        } else if (lastBindType.equals("belvavia.camera.y20")) {
            return R.drawable.Lo;
        } else if (lastBindType.equals("y10")) {
            return R.drawable.Mo;
        } else if (lastBindType.equals("h30")) {
            return R.drawable.No;
        } else if (lastBindType.equals("y19")) {
            return R.drawable.Oo;
        }

        return -1;
    }

    private void initData() {
        presetCameraName = getResources().getStringArray(R.array.f);
        presetCameraNameList = new ArrayList<>();
        presetCameraPicList = new ArrayList<>();
        // Copies all eight presets, so R.array.f must hold at least eight strings or this throws.
        for (int i = 0; i < presetCameraPic.length; i++) {
            presetCameraNameList.add(presetCameraName[i]);
            presetCameraPicList.add(presetCameraPic[i]);
        }
        // Outside China the Mo item is dropped from both lists by value, leaving seven items.
        // presetCameraName itself keeps all entries.
        if (!CountryManager.isChinaCountry()) {
            presetCameraPicList.remove(Integer.valueOf(R.drawable.Mo));
            presetCameraNameList.remove(getString(R.string.sQ1));
        }
        lastBindDeviceTypeDrawableId = getLastBindDeviceTypeDrawableId();
    }

    private boolean isMiUser() {
        if (AccountManager.getInstance().getUser().getUserType().equals("1")) {
            return true;
        }
        return false;
    }

    private void initView() {
        rvCameraType = (RecyclerView) findView(R.id.ln0);
        // Three columns; with eight items this makes three rows, the last one partly filled.
        rvCameraType.setLayoutManager(new GridLayoutManager(this, 3));
        rvCameraType.setHasFixedSize(true);
        rvCameraType.addItemDecoration(new RecyclerViewGridDecoration(this));
        adapter = new BaseRecyclerAdapter(R.layout.eo) {
            @Override
            public int getItemCount() {
                return presetCameraNameList.size();
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                holder.getImageView(R.id.AE).setImageResource(presetCameraPicList.get(position));
                // Ho is at index 1, ahead of Mo, so its position is the same in presetCameraName
                // and in the trimmed lists.
                if (R.drawable.Ho == presetCameraPicList.get(position)) {
                    // The appended last character is replaced by an inline icon
                    SpannableString spannableName = new SpannableString(presetCameraName[position] + position);
                    spannableName.setSpan(new ClickableDrawableSpan(CameraTypeSelectActivity.this, R.drawable.Io, 2), spannableName.length() - 1, spannableName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getTextView(R.id.bN0).setText(spannableName);
                } else {
                    holder.getTextView(R.id.bN0).setText(presetCameraNameList.get(position));
                }
                // The marker views are only made visible here and are shown only in China.
                if (lastBindDeviceTypeDrawableId == presetCameraPicList.get(position) && CountryManager.isChinaCountry()) {
                    holder.getImageView(R.id.xE).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.XM0).setVisibility(View.VISIBLE);
                }
            }
        };
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StatisticHelper.reportYiEvent(CameraTypeSelectActivity.this, YiEvent.BindTypeManual);
                // The drawable id, not the position, decides the device type, so dropping Mo does
                // not shift which type a click selects.
                int cameraType = presetCameraPicList.get(position);
                if (cameraType == R.drawable.Go) {
                    // In China, a user whose type is not "1" gets a message dialog for this item
                    // and no device is selected.
                    if (CountryManager.isChinaCountry() && !isMiUser()) {
                        getHelper().showMessageDialog(R.string.he1, R.string.JT1, null);
                    } else {
                        selectDevice(H18, "belvavia.camera.v1", false);
                    }
                } else if (cameraType == R.drawable.Ho) {
                    selectDevice(H21, "belvavia.camera.htwo1", false);
                } else if (cameraType == R.drawable.Jo) {
                    selectDevice(H19, "h19", false);
                } else if (cameraType == R.drawable.Ko) {
                    selectDevice(H20, "h20", false);
                } else if (cameraType == R.drawable.Lo) {
                    selectDevice(Y20, "belvavia.camera.y20", false);
                } else if (cameraType == R.drawable.Mo) {
                    selectDevice(Y10, "y10", false);
                } else if (cameraType == R.drawable.No) {
                    selectDevice(H30, "h30", false);
                } else if (cameraType == R.drawable.Oo) {
                    selectDevice(Y19, "y19", false);
                }
            }
        });
        rvCameraType.setAdapter(adapter);
        findView(R.id.HE).setOnClickListener(this);
        findView(R.id.DN0).setOnClickListener(this);
    }

    /**
     * Sets the process-wide vendor and flag, reports the pick, and opens the next screen. Every
     * call shown passes false for manualWifiPassword. The report key depends on the same
     * China/user-type test that isMiUser makes.
     */
    private void selectDevice(String deviceType, String deviceVendor, boolean manualWifiPassword) {
        DeviceVersions.DEFAULT_VENDOR = deviceVendor;
        DeviceVersions.initialized = manualWifiPassword;
        if (CountryManager.isChinaCountry() && isMiUser()) {
            StatisticHelper.reportStringResult(CameraTypeSelectActivity.this, "MiSelectCamera", deviceType);
        } else {
            StatisticHelper.reportStringResult(CameraTypeSelectActivity.this, "YiSelectCamera", deviceType);
        }
        // Only the "h30" vendor goes to PreConnectActivity; each other vendor goes to
        // ChoiceModeActivity.
        if (DeviceVersions.DEFAULT_VENDOR.equals("h30")) {
            toActivity(PreConnectActivity.class);
        } else {
            toActivity(ChoiceModeActivity.class);
        }
        // Finishing removes this screen, so going back from the next screen skips the type picker.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DEVICE_QR_SCAN && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Callback for permission request 103. onResult does nothing, while onError starts the QR scan
     * for a result under REQUEST_CODE_DEVICE_QR_SCAN and reports the scan event.
     */
    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> notAuthorizedPermissions) {
        }

        @Override
        public void onError(int requestCode) {
            Intent intent = new Intent(CameraTypeSelectActivity.this, AppVersionQRCodeScanActivity.class);
            // INTENT_FROM 2 is the value this screen passes to the scan activity.
            intent.putExtra("INTENT_FROM", 2);
            startActivityForResult(intent, REQUEST_CODE_DEVICE_QR_SCAN);
            StatisticHelper.reportYiEvent(CameraTypeSelectActivity.this, YiEvent.BindTypeQRCodeScan);
        }
    };

    @Override
    public void onClick(View v) {
        // Both views start the same CAMERA permission request; any other view is ignored.
        if (v.getId() == R.id.DN0 || v.getId() == R.id.HE) {
            PermissionUtil.getInstance(this).requestPermissions(this, 103, permissionRequestListener, permissionArray);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports how long the page was shown on each pause, using pageDuration from the parent
        // class.
        StatisticHelper.reportYiEventTime(this, YiEvent.PageCameraTypeSelect, pageDuration);
    }

}
