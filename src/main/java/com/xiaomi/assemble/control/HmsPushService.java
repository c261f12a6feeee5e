/*
 * Handles Huawei HMS push callbacks. Each new token goes to HmsPushManager.uploadTokenIfNeed with
 * this service as the context, and each received message is logged by its id.
 */
package com.xiaomi.assemble.control;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HmsPushService extends HmsMessageService {

    private static final String TAG = "ASSEMBLE_PUSH-hps";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        HmsPushManager.uploadTokenIfNeed(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Only the message id goes to the log, not the data payload.
        Log.i(TAG, "message received..." + message.getMessageId());

        int size = message.getData().length();
    }

}
