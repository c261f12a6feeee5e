/*
 * Reacts to the connectivity-change broadcast by calling CameraFactory.onNetworkChanged, but only
 * once the POLICY_CN_AGREEMENT_NEW preference is true; every other action is only logged.
 */
package com.dorvania.yicamera.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvania.yicamera.base.CameraFactory;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

public class YiCommonReceiver extends BroadcastReceiver {

    public static final String LOG_TAG = "YiCommonReceiver";
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        AntsLog.d(LOG_TAG, " action: " + action);

        // The preference lookup defaults to false, so network changes are ignored until true has
        // been stored.
        if (action.equals(CONNECTIVITY_ACTION) && SecurePreferences.getDefault().getBooleanWithDefault("POLICY_CN_AGREEMENT_NEW", false)) {
            CameraFactory.onNetworkChanged(context);
        }
    }
}
