/*
 * Receives Firebase Cloud Messaging traffic and turns the JSON string carried under the "pushMsg"
 * data key into app actions. handleIntent passes that payload's "extra" object to
 * NebulaPushHandler after the library's normal dispatch. onMessageReceived parses the same payload
 * and may show a notification for "magic" messages. It flags the latest alarm for a known device
 * when rapidsosAlarmFlag is set, and posts an EventRecord on RxBus for call, doorbell or
 * one-key-call alerts. Parse failures are caught and printed, so a bad message is dropped without
 * reaching the caller.
 */
package com.xiaomi.assemble.control;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syvolin.base.BaseApplication;
import com.syvolin.log.AntsLog;

import app.push2.NebulaPushHandler;

import app.event.EventRecord;

import app.log.LogKt;

import java.util.Map;

import org.json.JSONObject;

import eventbus.RxBus;

public class MiFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM-PUSH";


    @Override
    public void handleIntent(Intent intent) {
        // The superclass dispatch runs first; the Nebula hand-off below is extra work on top of
        // it.
        super.handleIntent(intent);
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                AntsLog.d(TAG, "handleIntent" + bundle.toString());
                String pushMsg = bundle.getString("pushMsg");
                if (!TextUtils.isEmpty(pushMsg)) {
                    JSONObject jsonObject = new JSONObject(pushMsg);
                    // getJSONObject throws if "extra" is missing, and the catch below then skips
                    // the Nebula hand-off.
                    JSONObject extra = jsonObject.getJSONObject("extra");
                    NebulaPushHandler.INSTANCE.handleNebulaTrigger(extra);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        AntsLog.d(TAG, "onDeletedMessages");
    }

    @Override
    public void onMessageSent(String s) {
        AntsLog.d(TAG, "" + s);
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        AntsLog.d(TAG, s + " || " + e.toString());
        super.onSendError(s, e);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AntsLog.D("fcm onMessageReceived");



        // Messages with an empty data map are only logged.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            if (data != null) {
                //yi消息数据放在data同一级别
                JSONObject dataObject = new JSONObject(data);
                try {
                    // getString throws when "pushMsg" is absent, so such data messages end in the
                    // catch and do nothing.
                    String pushMsg = dataObject.getString("pushMsg");
                    if (!TextUtils.isEmpty(pushMsg)) {
                        JSONObject object = new JSONObject(pushMsg);
                        JSONObject extra = object.getJSONObject("extra");
                        LogKt.debugTagged(TAG, "extra:" + extra.toString());
                        String type = extra.getString("type");
                        if (type != null && type.equals("magic")) {
                            String title = object.getString("title");
                            String description = object.getString("description");
                            // The whole extra object is passed as a JSON string alongside title
                            // and description.
                            NotificationHelper.Companion.showNotification(BaseApplication.getInstance(), title, description, extra.toString());
                        }
                        // This runs after the notification, so a "magic" message without "uid"
                        // still shows its notification, then throws here and skips the device
                        // checks.
                        String uid = extra.getString("uid");
                       
                        // optBoolean yields false when the flag is missing, so only an explicit
                        // true checks alarms.
                        boolean isRapidsos = extra.optBoolean("rapidsosAlarmFlag");
                        DeviceInfo deviceInfo = DeviceManager.getInstance().findByDid(uid);
                        if (deviceInfo != null && isRapidsos) {
                            MonitoringManager.INSTANCE_HOLDER.getInstance().checkLatestAlarmTrigger(deviceInfo.nickName);
                        }
                        // The alert type is compared as a string, so a numeric type like 5 must
                        // arrive as "5" in extra.
                        if (deviceInfo != null && String.valueOf(Alert.Companion.getAlertYiType()).equals(extra.getString("type"))) {
                            if (String.valueOf(Alert.Companion.getCameraCallSubtype()).equals(extra.getString("eventtype"))
                                    || String.valueOf(Alert.Companion.getDoorbellPressedSubtype()).equals(extra.getString("eventtype"))
                                    || String.valueOf(Alert.Companion.getOneKeyCallSubtype()).equals(extra.getString("eventtype"))) {
                                AntsLog.D("send mipush event");
                                // The event copies eventtype and uid from extra and the alert type
                                // as a string, for RxBus subscribers.
                                EventRecord event = new EventRecord();
                                event.setSubType(extra.getString("eventtype"));
                                event.setType(Alert.Companion.getAlertYiType() + "");
                                event.setUid(uid);
                                RxBus.getInstance().post(event);
                            }

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            // Logged for every non-empty data message, including those whose parsing failed above.
            AntsLog.D("get fcm data message");
        }

    }
}
