/*
 * Gives out SDK camera objects for stored devices and keeps, for each device uid, the connection
 * mode and relay ratio last seen on each network. The network is identified by
 * WifiAdmin.getCurrentNetworkType. loadP2pInfo reads that cache from a file and records the
 * current network. The camera listener fills the cache through updateP2pInfo, and applyNetworkInfo
 * copies the values into type-2 devices before their camera is fetched. onNetworkChanged compares
 * the current network with the stored one and, on a change, pushes fresh values to every visible
 * type-2 camera. All methods share the static p2pInfoByUid map.
 */
package com.dorvania.yicamera.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.CloseCamera;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.WifiAdmin;
import com.syvolin.obtevel.CameraProvider;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraManage;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.log.AntsLog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import event.NetworkChangedEvent;
import eventbus.RxBus;

public class CameraFactory implements CameraProvider {
    public static final String TAG = "AntsCameraManagerProxy";
    /**
     * Maps uid to (network id to "mode:ratio"). The inner map keeps insertion order, so
     * updateP2pInfo can evict the first-inserted network. loadP2pInfo replaces the whole map.
     */
    public static HashMap<String, LinkedHashMap<String, String>> p2pInfoByUid = new HashMap<>();
    /**
     * Most networks remembered per uid in updateP2pInfo. It is separate from the session limit
     * passed to setMaxSessionCount.
     */
    public static final int MAX_SESSIONS = 8;

    /**
     * Stores the current network id under LAST_CONNECT_BSSID, which onNetworkChanged later
     * compares against.
     */
    public static void updateLastConnectBssid(Context context) {
        String bssid = WifiAdmin.getCurrentNetworkType(context);
        SecurePreferences.getDefault().putString("LAST_CONNECT_BSSID", bssid);
    }

    public static void saveP2pInfo(Context context) {
        // Writes the whole map to the same cache file that loadP2pInfo reads, so updates are kept
        // across restarts only after this is called.
        FileUtils.saveObjectToCache(context, "-p2pInfo.bat", p2pInfoByUid);
    }

    public static void cancelAllWork2() {
        WorkManager.getInstance(AntsApplication.getAntsApplication()).cancelAllWork();
    }

    public static void closeAllCameras() {
        AntsCameraManage.closeAllCamera();
    }

    /**
     * Enqueues a one-time CloseCamera job that runs after 30 s. The observer logs success and
     * detaches itself once the work reaches a finished state (succeeded, failed or cancelled), for
     * example after cancelAllWork2.
     */
    public static void scheduleCloseAllCamera() {
        OneTimeWorkRequest closeWorkRequest = new OneTimeWorkRequest.Builder(CloseCamera.class)
            .setInitialDelay(30000, TimeUnit.MILLISECONDS)
            .build();
        // The LiveData is looked up by the request id before enqueueing, so no state change is
        // missed. observeForever has no lifecycle owner, so removeObserver below is the only thing
        // that detaches it.
        final LiveData<WorkInfo> workInfoLiveData = WorkManager.getInstance(AntsApplication.getAntsApplication()).getWorkInfoByIdLiveData(closeWorkRequest.getId());
        workInfoLiveData.observeForever(new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                if (workInfo != null) {
                    if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                        Log.d(TAG,"--------------------------------- closeAllCamera SUCCEEDED");
                    }
                    if (workInfo.getState().isFinished()) {
                        workInfoLiveData.removeObserver(this);
                    }
                }
            }
        });
        WorkManager.getInstance(AntsApplication.getAntsApplication()).enqueue(closeWorkRequest);
    }

    public static void closeAllCameraExcludeUid(String exceptUid){
        AntsCameraManage.closeAllCameraExcludeUid(exceptUid);
    }

    public static void closeEarliestTnpCamera(String exceptUid){
        AntsCameraManage.closeEarliestConnectTnpCamera(exceptUid);
    }

    /**
     * The null device is checked first so applyNetworkInfo never sees it. applyNetworkInfo changes
     * the device in place, and the call on the next line refreshes those fields again. The device
     * password is pushed on every call.
     */
    public static AntsCamera getAntsCameraForDevice(final P2PDevice p2pDevice) {
        final Context appContext = AntsApplication.getAntsApplication().getApplicationContext();
        if (p2pDevice == null || applyNetworkInfo(p2pDevice) == null) {
            return null;
        }
        AntsCamera camera = AntsCameraManage.getAntsCamera(applyNetworkInfo(p2pDevice));
        // A listener is attached only when the camera has none. The uid captured is that of the
        // device passed on this first attach.
        if (camera.getAntsCameraListener() == null) {
            camera.setAntsCameraListener(new EmptyCameraListener() {
                @Override
                public void receiveP2pTypeInfo(String p2pMode, int relayRatio) {
                    AntsLog.D(TAG + " receiveP2pTypeInfo: " + p2pMode + ",relayRatio=" + relayRatio);
                    updateP2pInfo(appContext, p2pDevice.uid, p2pMode, relayRatio);
                }
            });
        }
        camera.updatePasswordOnly(p2pDevice.pwd);
        return camera;
    }

    /**
     * Reads the "mode:ratio" entry for the uid on the current network and returns the part before
     * the colon, so "RELAY:30" gives "RELAY". It returns "P2P" when the network id is empty or the
     * uid or network has no entry.
     */
    public static String getP2pMode(Context context, String uid) {
        String bssid = WifiAdmin.getCurrentNetworkType(context);
        if (!TextUtils.isEmpty(bssid) && p2pInfoByUid != null && p2pInfoByUid.containsKey(uid)) {
            LinkedHashMap<String, String> p2pInfo = p2pInfoByUid.get(uid);
            if (p2pInfo != null && p2pInfo.containsKey(bssid)) {
                String[] strs = p2pInfo.get(bssid).split(":");
                return strs[0];
            }
        }
        return "P2P";
    }

    /**
     * Same lookup as getP2pMode, but it parses the part after the colon, so "RELAY:30" gives 30.
     * Returns 0 when nothing is stored, and also when parsing throws, for example when there is no
     * colon or the text is not numeric.
     */
    public static int getRelayRatio(Context context, String uid) {
        String bssid = WifiAdmin.getCurrentNetworkType(context);
        try {
            if (!TextUtils.isEmpty(bssid) && p2pInfoByUid.containsKey(uid)) {
                LinkedHashMap<String, String> p2pInfo = p2pInfoByUid.get(uid);
                if (p2pInfo.containsKey(bssid)) {
                    String[] strs = p2pInfo.get(bssid).split(":");
                    return Integer.parseInt(strs[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Only devices of type 2 get mode, relay ratio and network type filled in. The same object is
     * returned, so callers and the argument see the same changes.
     */
    public static P2PDevice applyNetworkInfo(P2PDevice p2pDevice) {
        Context context = AntsApplication.getAntsApplication().getApplicationContext();
        if (p2pDevice.type == 2) {
            p2pDevice.p2pMode = getP2pMode(context, p2pDevice.uid);
            p2pDevice.relayRatio = getRelayRatio(context, p2pDevice.uid);
            p2pDevice.netType = WifiAdmin.getNetworkTypeName(context);
        }

        return p2pDevice;
    }

    /**
     * Records the current network first, so the next onNetworkChanged compares against it. A
     * missing or unreadable cache gives null, which is replaced by an empty map so later
     * containsKey calls work.
     */
    public static void loadP2pInfo(Context context) {
        updateLastConnectBssid(context);
        p2pInfoByUid = (HashMap<String, LinkedHashMap<String, String>>) FileUtils.readCachedObject(context, "-p2pInfo.bat");
        if (p2pInfoByUid == null) {
            p2pInfoByUid = new HashMap<>();
        }
        AntsLog.d(TAG, "loadP2pInfo: " + p2pInfoByUid.toString());
    }

    /**
     * Acts only when connected and the network id differs from the stored one. For example, stored
     * "" and current "x" triggers a refresh. A disconnect only logs and leaves the stored id
     * unchanged, so reconnecting to the same network triggers nothing.
     */
    public static void onNetworkChanged(Context context) {
        WifiAdmin.ConnectivityType connectivityType = WifiAdmin.getConnectivityType(context);
        if (connectivityType != WifiAdmin.ConnectivityType.NONE) {
            //如果网络已经连上
            String bssid = WifiAdmin.getCurrentNetworkType(context);
            String lastConnectBssid = SecurePreferences.getDefault().getStringWithDefault("LAST_CONNECT_BSSID", "");
            if (lastConnectBssid != null && !lastConnectBssid.equals(bssid)) {
                updateAntsCameras(bssid);
                SecurePreferences.getDefault().putString("LAST_CONNECT_BSSID", bssid);
                RxBus.getInstance().post(new NetworkChangedEvent());
            }
        } else {
            //网络断开
            AntsLog.d(TAG, " not connect");
        }
    }

    public static void openAllCameras() {
        AntsCameraManage.openAllCamera();
    }

    public static void setMaxSessionCount(int count) {
        AntsCameraManage.setMaxSessions(count);
    }

    /**
     * For each visible device of type 2, fills in the cached network values and hands them to that
     * device's SDK camera. p2PDevice and p2pDevice are the same object, because applyNetworkInfo
     * returns its argument.
     */
    public static void updateAntsCameras(String bssid) {
        AntsLog.d(TAG, " updateAntsCameras: bssid " + bssid);
        // 更新设备信息
        List<DeviceInfo> devices = DevicesManager.getInstance().getVisibleDevices();
        for (DeviceInfo info : devices) {
            P2PDevice p2PDevice = info.toP2PDevice();
            if (p2PDevice.type == 2) {
                P2PDevice p2pDevice = applyNetworkInfo(p2PDevice);
                AntsCamera camera = AntsCameraManage.getAntsCamera(p2PDevice);
                camera.updateP2PDeviceInfo(p2pDevice);
            }
        }
    }

    public static void updateP2pInfo(Context context, String uid, String p2pMode, int relayRatio) {
        String bssid = WifiAdmin.getCurrentNetworkType(context);
        if (!TextUtils.isEmpty(bssid)) {
            if (p2pInfoByUid.containsKey(uid)) {
                LinkedHashMap<String, String> bssidInfo = p2pInfoByUid.get(uid);
                int size = bssidInfo.size();
                String[] strs = new String[size];
                bssidInfo.keySet().toArray(strs);
                if (size >= MAX_SESSIONS && !bssidInfo.containsKey(bssid)) {
                    bssidInfo.remove(strs[0]);
                }
                bssidInfo.put(bssid, p2pMode + ":" + relayRatio);
                p2pInfoByUid.put(uid, bssidInfo);
            } else {
                LinkedHashMap<String, String> bssidInfo = new LinkedHashMap<>();
                bssidInfo.put(bssid, p2pMode + ":" + relayRatio);
                p2pInfoByUid.put(uid, bssidInfo);
            }
        }
        AntsLog.D(TAG + " updateP2pInfo: " + p2pInfoByUid.toString());
    }

    /**
     * Provider entry point: a null device gives null, and any other device goes through
     * getAntsCameraForDevice.
     */
    @Override
    public AntsCamera createCamera(P2PDevice device) {
        return device == null ? null : getAntsCameraForDevice(device);
    }

    /**
     * Returns null when no stored device has this uid.
     */
    @Override
    public P2PDevice getP2PDevice(String uid) {
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        if (deviceInfo != null) {
            return deviceInfo.toP2PDevice();
        } else {
            return null;
        }
    }
}
