/*
 * Turns a tapped push notification into process-wide static state that the app reads later through
 * the static getters. handleYIFCMPusher reads a JSON extra from an intent, copies its keys into a
 * string map and hands the map to messageClicked. parseParams reads the same keys from a Uri's
 * query string instead. Both paths choose a branch by the type value and end in a setMiPush
 * overload, and every overload funnels into the thirteen-argument one. A newer push overwrites an
 * earlier one, and resetMiPush, clearPushFlag and clearMagicExtraData return the state to its
 * empty values.
 */
package com.dorvania.yicamera.receiver;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.syvolin.log.AntsLog;

import logging.AppLog;

import app.push2.NebulaPushHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MiMessageReceiver {

    private static final String TAG = "MiMessageReceiver";

    /**
     * These keys are shared by the JSON extra, the Uri query and the params map; EXTRA_KAY names
     * the intent extra that holds the JSON text.
     */
    public static final String EXTRA_KAY = "yps_extra";
    public static final String REDIRECT_URL = "redirectUrl";
    public static final String TYPE = "type";
    public static final String DEVICE_ID = "uid";
    public static final String USER_ID = "userid";

    public static final String EVENT_TYPE = "eventtype";

    private static final String EVENT_SUBTYPE = "eventsubtype";
    public static final String MESSAGE_TYPE = "msgtype";

    public static final String URL = "url";

    public static final String ALERT_TIME = "time";
    public static final String LOCAL_VIDEO = "local_video";

    public static final String PUSH_FLAG = "pushFlag";

    private static final String RAPIDSOS_ALARM_FLAG = "rapidsosAlarmFlag";

    private static final String EVENT_UUID = "eventUUID";

    private static final String OWNER_ID = "ownerId";

    // 用于记录是否从小米push进入app
    private static Boolean IsMiPush = false;
    // 用于记录消息带来的信息
    private static String UserId = "";
    private static String DeviceId = "";
    /**
     * Milliseconds: the pushed seconds value multiplied by 1000, or -1 when the push carries no
     * time.
     */
    private static long AlertTime = -1;
    private static boolean LocalVideo = false;
    private static String Type = "";
    private static String pushFlag = "";
    private static String SubType = "";
    private static String EventSubType = "";
    /**
     * Stays -1 except for cloud pushes, which store 1 or 2.
     */
    private static int MessageType = -1;
    private static String Url = "";
    /**
     * Only parseParams sets this, on timed event pushes, and only resetMiPush clears it, because
     * setMiPush never touches it.
     */
    private static String redirectUrl = "";
    private static boolean RapidsosAlarmFlag = false;

    /**
     * Starts as null, and the setMiPush overloads that take no uuid or owner reset both fields to
     * null.
     */
    private static String eventUUID;

    private static String ownerId;

    private String mRegId;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mStartTime;
    private String mEndTime;
    private String mCommand;

    /**
     * Holds every key of the last "magic" push as a string. It is null until such a push arrives
     * and again after clearMagicExtraData.
     */
    public static Map<String, String> magicExtraData;

    /**
     * Returns with no state change when the intent, its extras or the extra text is missing or
     * empty. A JSONException, such as a payload without a type key failing at getString, is caught
     * and printed.
     */
    public static void handleYIFCMPusher(Intent intent) {
        if (intent == null) return;
        BaseBundle bundle = intent.getExtras();
        if (bundle == null) return;

        Map<String, String> params = new HashMap<>();
        try {
            String extra = bundle.getString(EXTRA_KAY);
            AntsLog.d(TAG, "extra:" + extra);
            if (TextUtils.isEmpty(extra)) return;
            JSONObject jsonObject = new JSONObject(extra);
            String type = jsonObject.getString(TYPE);
            // Magic pushes only fill magicExtraData and never reach setMiPush, so the IsMiPush
            // state stays as it was.
            if ("magic".equals(type)) {
                magicExtraData = jsonToMap(jsonObject);
                return;
            }

            // Pushes consumed by the handler need no further parsing
            if (NebulaPushHandler.INSTANCE.handleNebulaTouch(jsonObject)) {
                return;
            }

            // getString throws when pushFlag is absent, and the catch clears it so the flag from
            // an earlier push does not linger.
            try {
                pushFlag = jsonObject.getString("pushFlag");
            } catch (Exception e) {
                pushFlag = "";
            }

            params.put(TYPE, jsonObject.getString(TYPE));
            // optString yields "" for a missing key, and the emptiness checks keep absent keys out
            // of the map, because messageClicked branches on containsKey.
            String deviceId = jsonObject.optString(DEVICE_ID);
            if (!TextUtils.isEmpty(deviceId)) params.put(DEVICE_ID, deviceId);
            String userId = jsonObject.optString(USER_ID);
            if (!TextUtils.isEmpty(userId)) params.put(USER_ID, userId);
            String eventtype = jsonObject.optString(EVENT_TYPE);
            if (!TextUtils.isEmpty(eventtype)) params.put(EVENT_TYPE, eventtype);
            String eventSubType = jsonObject.optString(EVENT_SUBTYPE);
            if (!TextUtils.isEmpty(eventSubType)) params.put(EVENT_SUBTYPE, eventSubType);
            String time = jsonObject.optString(ALERT_TIME);
            if (!TextUtils.isEmpty(time)) params.put(ALERT_TIME, time);
            String localVideo = jsonObject.optString(LOCAL_VIDEO);
            if (!TextUtils.isEmpty(localVideo)) params.put(LOCAL_VIDEO, localVideo);
            String msgtype = jsonObject.optString(MESSAGE_TYPE);
            if (!TextUtils.isEmpty(msgtype)) params.put(MESSAGE_TYPE, msgtype);
            String url = jsonObject.optString(URL);
            if (!TextUtils.isEmpty(url)) params.put(URL, url);
            // These three keys are put even when empty, so the containsKey checks for them in
            // messageClicked always pass on this path, and eventUUID may become "" rather than
            // null.
            params.put(RAPIDSOS_ALARM_FLAG, jsonObject.optString(RAPIDSOS_ALARM_FLAG));
            params.put(EVENT_UUID, jsonObject.optString(EVENT_UUID));
            params.put(OWNER_ID, jsonObject.optString(OWNER_ID));

            String diaryId = jsonObject.optString("diaryId");
            if (!TextUtils.isEmpty(diaryId)) params.put("diaryId", diaryId);
            String babyId = jsonObject.optString("babyId");
            if (!TextUtils.isEmpty(babyId)) params.put("babyId", babyId);
            messageClicked(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-empty type query parameter. Any exception, such as Integer.parseInt rejecting
     * a non-numeric msgtype, is caught and printed, leaving the fields as already set.
     */
    public static void parseParams(Uri data) {
        try {
            if (data != null) {
                AntsLog.d(TAG, "enter parse param " + data.toString());
                String type = data.getQueryParameter(TYPE);
                if (!TextUtils.isEmpty(type)) {
                    String userId;
                    String deviceId = data.getQueryParameter(DEVICE_ID);
                    userId = data.getQueryParameter(USER_ID);
                    String eventType = data.getQueryParameter(EVENT_TYPE);

                    String msgType = data.getQueryParameter(MESSAGE_TYPE);
                    String url = data.getQueryParameter(URL);

                    String eventSubType = data.getQueryParameter(EVENT_SUBTYPE);

                    // For an event push with a numeric time, time=1600 is stored as 1600000.
                    // local_video is true only when it reads "true" in any letter case, and
                    // redirectUrl is captured as well.
                    if (!TextUtils.isEmpty(eventType)) {

                        String time = data.getQueryParameter(ALERT_TIME);
                        if (!TextUtils.isEmpty(time) && isLong(time)) {
                            long timeStamp = Long.parseLong(time) * 1000;
                            String temp = data.getQueryParameter(LOCAL_VIDEO);
                            boolean localVideo = !TextUtils.isEmpty(temp) && isBoolean(temp) && Boolean.parseBoolean(temp);
                            redirectUrl = data.getQueryParameter(REDIRECT_URL);
                            setMiPush(true, userId, deviceId, timeStamp, localVideo, type, eventType, eventSubType);
                        } else if (type.equals("share")) {
                            setMiPush(true, userId, deviceId, -1, false, type, eventType, eventSubType);
                        }

                        // This check runs whatever the branch above chose, so for type 1536 it
                        // rewrites the fields with localVideo forced to false.
                        if (type.equals("1536")) {
                            long timeStamp = Long.parseLong(time) * 1000;
                            setMiPush(true, userId, deviceId, timeStamp, false, type, eventType, eventSubType);
                        }
                        // For an h5 push the event type is stored as the subtype, and the device
                        // id and event subtype are cleared.
                        if (type.equals("h5")) {
                            setMiPush(true, userId, "", -1, false, type, eventType, "");
                        }
                    } else if (!TextUtils.isEmpty(msgType) && !TextUtils.isEmpty(url) && type.equals("cloud")) {
                        int tempMessageType = Integer.parseInt(msgType);
                        if (tempMessageType == 1
                                || tempMessageType == 2) {
                            setMiPush(true, userId, deviceId, -1, false, type, "", "",
                                    tempMessageType, url, false, null, null);
                        }
                    } else if (type.equals("device_state")) {
                        setMiPush(true, userId, deviceId, -1, false, type, "", "");
                    } else if (type.equals("daily_summary")) {
                        setMiPush(true, userId, "", -1, false, type, eventType, "");
                    } else if (type.equals("login")) {
                        setMiPush(true, userId, "", -1, false, type, "", "");
                    } else if (type.equals("h5")) {
                        setMiPush(true, userId, "", -1, false, type, eventType, "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether Long.parseLong accepts the text: "12" gives true, while "1.5" and null give
     * false.
     */
    private static boolean isLong(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Boolean.parseBoolean maps any string other than a case-insensitive "true" to false, so the
     * caller's own parseBoolean decides the value.
     */
    private static boolean isBoolean(String str) {
        try {
            Boolean.parseBoolean(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Branches first on whether the map has a device id. With one, it handles event types, cloud,
     * device_state and daily_summary; without one, it handles login, h5 and daily_summary. Any
     * other type leaves the state untouched.
     */
    private static void messageClicked(Map<String, String> params) {
        if (params != null) {
            if (params.containsKey(TYPE)) {
                String type = params.get(TYPE);
                if (params.containsKey(DEVICE_ID)) {
                    String userId, deviceId = params.get(DEVICE_ID);
                    userId = params.get(USER_ID);
                    if (params.containsKey(EVENT_TYPE)) {
                        String eventType = params.get(EVENT_TYPE);
                        String eventSubType = params.get(EVENT_SUBTYPE);
                        if (params.containsKey(ALERT_TIME) && isLong(params.get(ALERT_TIME))) {
                            long timeStamp = Long.parseLong(params.get(ALERT_TIME)) * 1000;
                            boolean localVideo = (params.containsKey(LOCAL_VIDEO) && isBoolean(params.get(LOCAL_VIDEO)) && Boolean.parseBoolean(params.get(LOCAL_VIDEO)));
                            // The static fields act as locals here, so a key missing from params
                            // carries the previous push's value into setMiPush.
                            if (params.containsKey(RAPIDSOS_ALARM_FLAG) && isBoolean(params.get(RAPIDSOS_ALARM_FLAG))) {
                                RapidsosAlarmFlag = (Boolean.parseBoolean(params.get(RAPIDSOS_ALARM_FLAG)));
                            }
                            if (params.containsKey(EVENT_UUID)) {
                                eventUUID = params.get(EVENT_UUID);
                            }

                            if (params.containsKey(OWNER_ID)) {
                                ownerId = params.get(OWNER_ID);
                            }
                            setMiPush(true, userId, deviceId, timeStamp, localVideo, type, eventType, eventSubType
                                    , RapidsosAlarmFlag, eventUUID, ownerId);
                        } else if (type.equals("share")) {
                            setMiPush(true, userId, deviceId, -1, false, type, eventType, eventSubType);
                        }

                        // Runs after the timed branch, so a 1536 push is stored again with
                        // localVideo false.
                        if (type.equals("1536")) {
                            long timeStamp = Long.parseLong(params.get(ALERT_TIME)) * 1000;
                            setMiPush(true, userId, deviceId, timeStamp, false, type, eventType, eventSubType);
                        }

                        if (type.equals("h5")) {
                            AppLog.log(TAG, "h5 push subtype = " + eventType);
                            setMiPush(true, userId, "", -1, false, type, eventType, "");
                        }
                    } else if (params.containsKey(MESSAGE_TYPE) && params.containsKey(URL)
                            && type.equals("cloud")) {
                        // The URL is kept only for message type 2. With msgtype "2" and url "x",
                        // Url becomes "x"; with msgtype "1", Url becomes "".
                        int tempMessageType = Integer.parseInt(params.get(MESSAGE_TYPE));
                        if (tempMessageType == 1
                                || tempMessageType == 2) {
                            setMiPush(true, userId, deviceId, -1, false, type, "", "",
                                    tempMessageType, tempMessageType == 2 ? params.get(URL) : "",
                                    false, null, null);
                        }
                    } else if (type.equals("device_state")) {
                        setMiPush(true, userId, deviceId, -1, false, type, "", "");
                    } else if (type.equals("daily_summary")) {
                        // With a device id, daily_summary keeps the device and drops the event
                        // type, while parseParams keeps the event type and clears the device.
                        setMiPush(true, userId, deviceId, -1, false, type, "", "");
                    }
                } else {
                    String userId = params.get(USER_ID);
                    if (type.equals("login")) {
                        setMiPush(true, userId, "", -1, false, type, "", "");
                    } else if (type.equals("h5")) {
                        String eventType = params.get(EVENT_TYPE);
                        AppLog.log(TAG, "h5 push subtype = " + eventType);

                        setMiPush(true, userId, "", -1, false, type, eventType, "");
                    } else if (type.equals("daily_summary")) {
                        setMiPush(true, userId, "", -1, false, type, "", "");
                    }
                }
            }
        }
    }

    /**
     * Defaults messageType to -1, url to "", the rapidsos flag to false, and uuid and ownerId to
     * null.
     */
    public static void setMiPush(boolean isMiPush, String userId, String deviceId, long time, boolean localvideo, String type, String subType, String eventSubType) {
        setMiPush(isMiPush, userId, deviceId, time, localvideo, type, subType, eventSubType, -1, "", false, null, null);
    }

    /**
     * Used for timed event pushes that carry the rapidsos flag, event UUID and owner id.
     */
    public static void setMiPush(boolean isMiPush, String userId, String deviceId, long time, boolean localvideo, String type, String subType, String eventSubType, boolean rapidSosAlarmFlag, String uuid, String ownerId) {
        setMiPush(isMiPush, userId, deviceId, time, localvideo, type, subType, eventSubType, -1, "", rapidSosAlarmFlag, uuid, ownerId);
    }

    /**
     * Every field it covers is replaced, so any value a caller does not pass is reset rather than
     * kept. redirectUrl, pushFlag and magicExtraData lie outside it.
     */
    public static void setMiPush(boolean isMiPush, String userId, String deviceId, long time, boolean localvideo, String type, String subType, String eventSubType, int messageType, String url, boolean rapidSosAlarmFlag, String uuid, String ownerId) {
        synchronized (IsMiPush) {
            IsMiPush = isMiPush;
            UserId = userId;
            DeviceId = deviceId;
            AlertTime = time;
            LocalVideo = localvideo;
            Type = type;
            SubType = subType;
            EventSubType = eventSubType;
            MessageType = messageType;
            Url = url;
            RapidsosAlarmFlag = rapidSosAlarmFlag;
            eventUUID = uuid;
            MiMessageReceiver.ownerId = ownerId;
        }
    }

    /**
     * Each value becomes its toString text: numbers turn into decimal text, nested objects and
     * arrays into their JSON text, and JSONObject.NULL into "null". A null input gives an empty
     * map.
     */
    public static Map<String, String> jsonToMap(JSONObject jsonObj) {
        Map<String, String> result = new HashMap<>();
        try {
            if (jsonObj != null) {
                Iterator<String> it = jsonObj.keys();
                String key = "";
                while (it.hasNext()) {
                    key = it.next();
                    Object object = jsonObj.get(key);
                    if (object != null) {
                        result.put(key, object.toString());
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * redirectUrl is cleared here because setMiPush never touches it, while pushFlag and
     * magicExtraData have their own clear methods.
     */
    public static void resetMiPush() {
        redirectUrl = "";
        setMiPush(false, "", "", -1, false, "", "", "");
    }

    public static void clearPushFlag() {
        pushFlag = "";
    }

    public static void clearMagicExtraData() {
        magicExtraData = null;
    }

    public static boolean getIsMiPush() {
        return IsMiPush;
    }

    public static String getUserId() {
        return UserId;
    }

    public static String getDeviceId() {
        return DeviceId;
    }

    public static long getAlertTime() {
        return AlertTime;
    }

    public static boolean getLocalVideo() {
        return LocalVideo;
    }

    public static String getType() {
        return Type;
    }

    public static String getSubType() {
        return SubType;
    }

    public static String getEventSubtype() {
        return EventSubType;
    }

    /**
     * Null after any setMiPush overload that takes no uuid, or "" when handleYIFCMPusher got no
     * eventUUID.
     */
    public static String getEventUUID() {
        return eventUUID;
    }

    public static int getMessageType() {
        return MessageType;
    }

    public static String getUrl() {
        return Url;
    }

    public static boolean rapidSosAlarmFlag() {
        return RapidsosAlarmFlag;
    }

    public static String getPushFlag() {
        return pushFlag;
    }

    public static String getOwnerId() {
        return ownerId;
    }

    public static String getRedirectUrl() {
        return redirectUrl;
    }
}
