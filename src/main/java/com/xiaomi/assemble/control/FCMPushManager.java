/*
 * Starts and stops Firebase messaging for a supplied Context. register initializes the default
 * FirebaseApp before reading the instance-ID token, because getInstance depends on that app
 * existing. unregister deletes the instance ID on a new thread, since that call blocks and must
 * stay off the main thread.
 */
package com.xiaomi.assemble.control;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.syvolin.log.AntsLog;

public class FCMPushManager {

    private final static String TAG = "FCM-PUSH";
    private Context mContext;

    /**
     * newInstance calls this each time, so instances are not cached or shared.
     */
    private FCMPushManager(Context context) {
        mContext = context;
    }

    public static FCMPushManager newInstance(Context context) {
        return new FCMPushManager(context);
    }

    private void recordToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // A token may not exist yet right after initialization, and then nothing is logged.
        if (!TextUtils.isEmpty(token)) {
            AntsLog.d(TAG, "directly register fcm success token:" + token);
        }
    }

    public void register() {
        AntsLog.d(TAG, "register fcm");
        FirebaseApp.initializeApp(mContext);
        recordToken();
    }

    public void unregister() {
        AntsLog.d(TAG, "unregister fcm");
        try {
            new Thread(()->{
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

}
