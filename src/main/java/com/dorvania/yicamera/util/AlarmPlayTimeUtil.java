/*
 * Asks the server for a device's lock value and publishes the result on RxBus as a DayHolder
 * event, but only when the app is on the China server. The request is made only for a device that
 * is found locally, belongs to the user and does not support 4G. Every other case, including a bad
 * response or a request error, posts an empty DayHolder. The one exception is a non-China server,
 * which returns without posting anything.
 */
package com.dorvania.yicamera.util;

import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;

import app.api.ApiRequests;
import app.config.CountryManager;
import app.event.DayHolder;

import eventbus.RxBus;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class AlarmPlayTimeUtil {
    public static void queryPlayTime(String uid) {
        //非国内服务器直接返回
        if (!CountryManager.isChinaServer()) {
            return;
        }
        // A null result means the uid is unknown locally. That falls to the final else, which
        // posts an empty holder.
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        if (deviceInfo != null && deviceInfo.isMyDevice() && !deviceInfo.isSupport4G()) {
            if (!TextUtils.isEmpty(uid)) {
                ApiRequests.getDeviceLock(uid)
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) throws Exception {
                                Log.d("AlarmPlayTimeUtil", "--------- " + jsonObject);
                                if (jsonObject != null) {
                                    int code = jsonObject.optInt("code", 0);
                                    if (code == 20000) {
                                        // A missing "data" field reads as -1, so a 20000 response
                                        // without it still posts DayHolder(-1) rather than the
                                        // empty holder.
                                        int data = jsonObject.optInt("data", -1);
                                        Log.d("AlarmPlayTimeUtil", "---------data " + data);
                                        RxBus.getInstance().post(new DayHolder(data));
                                        return;
                                    }
                                }
                                // Reached for a null body or any code other than 20000. A missing
                                // "code" reads as 0, so it also lands here.
                                RxBus.getInstance().post(new DayHolder());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.d("AlarmPlayTimeUtil", "--------- " + throwable.getMessage());
                                // Request errors are only logged, then turned into an empty holder
                                // so subscribers still get an answer.
                                RxBus.getInstance().post(new DayHolder());
                            }
                        });
            } else {
                RxBus.getInstance().post(new DayHolder());
            }
        } else {
            RxBus.getInstance().post(new DayHolder());
        }
    }
}
