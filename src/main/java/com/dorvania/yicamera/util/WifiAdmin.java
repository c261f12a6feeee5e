package com.dorvania.yicamera.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone's Wi-Fi: what it is connected to, scanning, and joining a camera's hotspot.
 */
@SuppressLint("MissingPermission")
public class WifiAdmin {

    public enum ConnectivityType {
        NONE, WIFI, MOBILE, ETHERNET
    }

    private final Context context;
    private final WifiManager wifiManager;
    private static ConnectivityManager.NetworkCallback cameraCallback;

    public WifiAdmin(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static ConnectivityType getConnectivityType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return ConnectivityType.NONE;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        if (caps == null) {
            return ConnectivityType.NONE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return ConnectivityType.WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return ConnectivityType.MOBILE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return ConnectivityType.ETHERNET;
        }
        return ConnectivityType.NONE;
    }

    /**
     * What tells the current network apart: the access point's BSSID on Wi-Fi, otherwise the kind
     * of network.
     */
    public static String getCurrentNetworkType(Context context) {
        ConnectivityType type = getConnectivityType(context);
        if (type == ConnectivityType.WIFI) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            if (info != null && !TextUtils.isEmpty(info.getBSSID())) {
                return info.getBSSID();
            }
        }
        return type.name();
    }

    /**
     * "wifi", "mobile", "ethernet" or "none".
     */
    public static String getNetworkTypeName(Context context) {
        return getConnectivityType(context).name().toLowerCase(Locale.ROOT);
    }

    /**
     * 1 when connected over Wi-Fi, else 0.
     */
    public int getWifiConnectState(Context context) {
        return getConnectivityType(context) == ConnectivityType.WIFI ? 1 : 0;
    }

    public int getConnectState(Context context) {
        return getWifiConnectState(context);
    }

    /**
     * The connected network's SSID, in quotes as the system gives it.
     */
    public String getSsid() {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? null : info.getSSID();
    }

    public int getIpAddress() {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? 0 : info.getIpAddress();
    }

    public String removeQuotes(String ssid) {
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public void scanWifi() {
        if (wifiManager != null) {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            wifiManager.startScan();
        }
    }

    /**
     * Starts Wi-Fi if it is off and a first scan, so getScanResults has results to give.
     */
    public void startWifiMonitoring() {
        scanWifi();
    }

    public List<ScanResult> getScanResults() {
        List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
        return results == null ? new ArrayList<>() : results;
    }

    /**
     * Joins the scanned open or WPA network; a camera hotspot's password is 12345678.
     */
    public void connectToScanResult(ScanResult scanResult, Context context) {
        String ssid = removeQuotes(scanResult.SSID);
        boolean open = scanResult.capabilities == null
                || !(scanResult.capabilities.contains("WPA") || scanResult.capabilities.contains("WEP"));
        connect(ssid, open ? null : "12345678", context);
    }

    public void connectWithSpecifier(String ssid, String password, Context context) {
        connect(removeQuotes(ssid), password, context);
    }

    @SuppressWarnings("deprecation")
    private void connect(String ssid, String password, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.net.wifi.WifiNetworkSpecifier.Builder builder = WifiNetworkSpecifierUtil.newBuilder().setSsid(ssid);
            if (!TextUtils.isEmpty(password)) {
                builder.setWpa2Passphrase(password);
            }
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(builder.build())
                    .build();
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cameraCallback != null) {
                cm.unregisterNetworkCallback(cameraCallback);
                cm.bindProcessToNetwork(null);
            }
            cameraCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    cm.bindProcessToNetwork(network);
                }
            };
            cm.requestNetwork(request, cameraCallback);
            return;
        }
        if (wifiManager == null) {
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int netId = wifiManager.addNetwork(config);
        if (netId != -1) {
            wifiManager.disconnect();
            wifiManager.enableNetwork(netId, true);
            wifiManager.reconnect();
        }
    }
}
