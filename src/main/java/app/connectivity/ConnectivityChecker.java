/*
 * Reports which kinds of network the device is using as a list of type strings. The modern path
 * reads NetworkCapabilities for the active network and adds one string for each matching
 * transport, so one network can yield several types. A legacy path reads the deprecated
 * NetworkInfo and yields exactly one type. Both paths return a non-empty list, falling back to
 * "none" when no usable connection is found. The ConnectivityManager is supplied by the caller and
 * shared by every method.
 */
package app.connectivity;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/*
 *连接检测类：
 * 提供连接状态的检测方法和报告类型。
 *
 */
public class ConnectivityChecker {

    public static final String WIFI_TYPE = "wifi";
    public static final String MOBILE_TYPE = "mobile";
    public static final String NONE_TYPE = "none";
    public static final String ETHERNET_TYPE = "ethernet";
    public static final String BLUETOOTH_TYPE = "bluetooth";
    public static final String VPN_TYPE = "vpn";
    public static final String OTHER_TYPE = "other";

    /**
     * Every query goes through this injected manager; the class never creates one itself.
     */
    public final ConnectivityManager connectivityManager;

    public ConnectivityChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public List<String> getTypesForNetwork(Network network) {
        // When the manager has no capabilities for the network, cap is null and the result below
        // becomes ["none"].
        NetworkCapabilities cap = connectivityManager.getNetworkCapabilities(network);
        return getTypesFromCapabilities(cap);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    public List<String> getTypesFromCapabilities(NetworkCapabilities cap) {
        List<String> result = new ArrayList<>();
        // Without the internet capability the network counts as "none", whatever its transports.
        if (cap != null && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

            // Wi-Fi Aware is reported as plain "wifi", so callers cannot tell the two apart.
            if (cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                result.add(WIFI_TYPE);
            }

            // These checks are independent, so the list can hold several types in check order; for
            // example, a VPN over cellular gives ["vpn", "mobile"].
            if (cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                result.add(ETHERNET_TYPE);
            }
            if (cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                result.add(VPN_TYPE);
            }
            if (cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                result.add(MOBILE_TYPE);
            }

            if (cap.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                result.add(BLUETOOTH_TYPE);

            }

            // Reached with an empty list only when none of the listed transports matched; for
            // example, an internet-capable network on an unlisted transport yields ["other"].
            if (result.isEmpty() && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

                //我们至少可以确定该网络为“other”
                result.add(OTHER_TYPE);
            }
        } else {

            //如果网络没有互联网功能 则确定网络为none
            result.add(NONE_TYPE);
        }

        // Makes sure the caller never receives an empty list.
        if (result.isEmpty()) {
            result.add(NONE_TYPE);
        }
        return result;
    }

    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    /**
     * Used by the "check" channel call. It resolves the active network each time it runs, so it
     * reflects the current default network.
     */
    public List<String> getCurrentTypes() {
        return getTypesForNetwork(connectivityManager.getActiveNetwork());
    }

    @SuppressWarnings("deprecation")

    public final List<String> getLegacyTypes() {
        // 使用现已弃用的active network type
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        List<String> result = new ArrayList<>();
        // A missing or not-yet-connected network is reported as ["none"] before the type is read.
        if (info == null || !info.isConnected()) {
            result.add(NONE_TYPE);
            return result;
        }

        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // WiMAX is reported as "wifi", and the three mobile subtypes below all collapse to
            // "mobile".
            case ConnectivityManager.TYPE_WIMAX:
                result.add(WIFI_TYPE);
                break;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                result.add(MOBILE_TYPE);
                break;
            case ConnectivityManager.TYPE_BLUETOOTH:
                result.add(BLUETOOTH_TYPE);
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                result.add(ETHERNET_TYPE);
                break;
            case ConnectivityManager.TYPE_VPN:
                result.add(VPN_TYPE);
                break;
            // Any type not listed here, for example a newer constant, becomes "other" rather than
            // being dropped.
            default:
                result.add(OTHER_TYPE);
        }

        return result;
    }
}
