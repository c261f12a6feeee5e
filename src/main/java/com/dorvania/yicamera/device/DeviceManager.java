package com.dorvania.yicamera.device;

import android.content.Context;
import android.text.TextUtils;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.http.callback.ResponseCallback;

import event.CloudStateChangedEvent;
import eventbus.RxBus;

/**
 * Looks up the user's cameras in the device list that DevicesManager holds. Each lookup returns
 * null for a camera not in the list.
 */
public class DeviceManager {

    private static final DeviceManager INSTANCE = new DeviceManager();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public DeviceInfo getDevice(String uid) {
        return DevicesManager.getInstance().findByUid(uid);
    }

    public DeviceInfo getDeviceByUid(String uid) {
        return DevicesManager.getInstance().findByUid(uid);
    }

    /**
     * The id may be a did or a uid.
     */
    public DeviceInfo getDeviceById(String id) {
        return DevicesManager.getInstance().findByDidOrUid(id);
    }

    /**
     * The id may be a did or a uid.
     */
    public DeviceInfo getDeviceInfo(String id) {
        return DevicesManager.getInstance().findByDidOrUid(id);
    }

    /**
     * The camera's nickname when it is on this phone's list, else the id as given.
     */
    public String getDeviceName(Context context, String id) {
        DeviceInfo device = getDeviceById(id);
        if (device != null && !TextUtils.isEmpty(device.nickName)) {
            return device.nickName;
        }
        return id;
    }

    /**
     * Reloads the device list from the server; known cameras are updated in place. The callback
     * gets the server's code: onSuccess when the list came, onError otherwise.
     */
    public void refreshDevices(final ResponseCallback callback) {
        DevicesManager.getInstance().refreshDevices(AntsApplication.getAntsApplication(), new DevicesManager.ResultCallback() {
            @Override
            public void onResult2(boolean isSuccess, int code, Object result) {
                if (isSuccess) {
                    callback.onSuccess(code, result);
                } else {
                    callback.onError(code, null);
                }
            }
        });
    }

    /**
     * Reloads one camera's state from the server: the device list is refreshed, which updates the
     * camera in place.
     */
    public void refreshDevice(String uid) {
        DevicesManager.getInstance().refreshDevices(AntsApplication.getAntsApplication(), new DevicesManager.ResultCallback() {
            @Override
            public void onResult2(boolean isSuccess, int code, Object result) {
            }
        });
    }

    /**
     * Tells the cloud pages that a camera's cloud service changed.
     */
    public void notifyCloudStateChanged(String uid) {
        RxBus.getInstance().post(new CloudStateChangedEvent());
    }
}
