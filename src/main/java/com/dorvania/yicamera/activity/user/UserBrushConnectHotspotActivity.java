/*
 * Helps the user join the right Wi-Fi network before going on to UserBrushUpdateFirmwareActivity.
 * The screen shows the SSID of the current Wi-Fi connection and refreshes it each time a
 * connectivity broadcast arrives, through a receiver registered in onCreate and unregistered in
 * onDestroy. One button opens the system Wi-Fi settings and the other moves to the next screen.
 */
package com.dorvania.yicamera.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.util.WifiAdmin;
import com.syvolin.log.AntsLog;

public class UserBrushConnectHotspotActivity extends SimpleBarRootActivity {

    private TextView currentWifiText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_brush_connect_hotspot);
        setTitle(R.string.user_brush_connect_hotspot_title);
        com.syvolin.base.util.DisplayUtils.setLightStatusBar(this, true);
        setTitleBarBackground(R.color.white);
        findView(R.id.btnNext).setOnClickListener(this);
        findView(R.id.btnWifiSw).setOnClickListener(this);
        ((TextView) findView(R.id.tvNote)).setText(Html.fromHtml(String.format(getString(R.string.user_brush_connect_hotspot_note))));
        currentWifiText = (TextView) findView(R.id.tvCurWifi);
        // When there is no Wi-Fi connection getCurrentWifiSsid returns null, and String.format
        // writes it as the text "null".
        currentWifiText.setText(Html.fromHtml(String.format(getString(R.string
                .user_brush_connect_hotspot_current_wifi), getCurrentWifiSsid())));
        registerNetworkReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        AntsLog.d("UserBrushConnectHotspotActivity", "register mNetworkConnectChangeReceiver.");

        IntentFilter intentFilter = new IntentFilter();
        // CONNECTIVITY_ACTION fires when the active network changes, for example after the user
        // switches networks in the Wi-Fi settings screen this activity opens.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.setPriority(1000);
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        AntsLog.d("UserBrushConnectHotspotActivity", "unregister mNetworkConnectChangeReceiver.");

        // This has to match the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkChangeReceiver);
    }

    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AntsLog.d("UserBrushConnectHotspotActivity", "onReceive network change");
            // Finds the view again and builds the same text as onCreate, using the SSID at the
            // moment the broadcast arrives.
            currentWifiText = (TextView) findView(R.id.tvCurWifi);
            currentWifiText.setText(Html.fromHtml(String.format(getString(R.string
                    .user_brush_connect_hotspot_current_wifi), getCurrentWifiSsid())));
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnNext:
                Intent intent = new Intent(UserBrushConnectHotspotActivity.this, UserBrushUpdateFirmwareActivity.class);
                startActivity(intent);
                break;
            case R.id.btnWifiSw:
                Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiIntent);
                break;
        }
    }

    private String getCurrentWifiSsid() {
        String ssid = null;
        WifiAdmin wifiAdmin = new WifiAdmin(this);
        // An SSID is read only when getConnectState returns 1; in every other case the method
        // returns null.
        if (1 == wifiAdmin.getConnectState(this)) {
            ssid = wifiAdmin.getSsid();

            // strip the surrounding quotes of the SSID
            if (ssid != null && ssid.startsWith("\"") && ssid.length() > 2) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }
        return ssid;
    }
}
