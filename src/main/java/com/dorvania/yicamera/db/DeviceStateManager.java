/*
 * Reads and syncs device state messages stored per signed-in account. Every query goes through the
 * device-state DAO and is keyed by the current user's account, so a user must be signed in before
 * any method runs. syncDeviceStates fetches cloud messages newer than the newest stored one,
 * stores them and hands them to the callback. The other methods only read local rows or mark them.
 */
package com.dorvania.yicamera.db;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceStateMessage;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.room.AppDataBase;
import com.syvolin.log.AntsLog;

import java.util.List;

import org.json.JSONObject;

import callback3.ResultCallback;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;

public class DeviceStateManager {
    public static final String TAG = "DeviceStateManager";


    /**
     * Returns the first row the DAO's latest-message query gives for this account, or null when
     * that query returns null or an empty list.
     */
    public static DeviceStateMessage getLatestDeviceState() {
        List<DeviceStateMessage> list = AppDataBase.Companion.getInstance().deviceStateDao().getLatestMessage(
                AccountManager.getInstance().getUser().getUserAccount());
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * syncDeviceStates treats this value as seconds: it adds one to it, and a value of zero or
     * less means no sync has happened yet.
     */
    public static long getLastSyncTime() {
        return AppDataBase.Companion.getInstance().deviceStateDao().getLatestMessageTime(
                AccountManager.getInstance().getUser().getUserAccount());
    }

    /**
     * True only when the DAO counts at least one row for this account with the fixed arguments 4
     * and 1.
     */
    public static boolean hasCloudDevice() {
        int count = AppDataBase.Companion.getInstance().deviceStateDao().countUnread(
                AccountManager.getInstance().getUser().getUserAccount(),
                4,
                1);
        return count > 0;
    }

    public static void clearDeviceStates() {
        AppDataBase.Companion.getInstance().deviceStateDao().markAllAsRead(
                AccountManager.getInstance().getUser().getUserAccount());
    }


    public static void syncDeviceStates(final ResultCallback<List<DeviceStateMessage>> callback) {
        // Outside the China server region the callback fails at once and no request is made.
        if (!CountryManager.isChinaServer()) {
            callback.onFailure();
            return;
        }
        long endTime = System.currentTimeMillis() / 1000;
        long lastTime = getLastSyncTime();
        long startTime = 0L;
        // A stored time resumes one second after it, so the newest message is not fetched again;
        // for example, a last time of 1700 gives a start of 1701. With no stored time, the window
        // is the 7,776,000 seconds before now.
        if (lastTime > 0) {
            startTime = lastTime + 1;
        } else {
            // 没有同步记录时，取最近90天
            startTime = endTime - 90 * 24 * 3600;
        }
        User currentUser = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(currentUser.getUserToken(), currentUser.getUserTokenSecret());
        cloudApi3.getDeviceMessages(startTime, endTime, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                // Any response that reaches this handler instead of the JSON one counts as a
                // failure, and its status and body are logged.
                callback.onFailure();
                AntsLog.d(TAG, "------------onYiFailure : statusCode = " + statusCode);
                AntsLog.d(TAG, "------------onYiFailure : response = " + response);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {

                List<DeviceStateMessage> messages = DeviceStateMessage.parseMessages(response);
                // Rows are inserted only when parsing gives a non-empty list, but the callback
                // gets the parsed result either way.
                if (messages != null && !messages.isEmpty()) {

                    AppDataBase.Companion.getInstance().deviceStateDao().insertMessages(messages);

                }
                callback.onSuccess(messages);
                AntsLog.d(TAG, "------------ onYiSuccess " + messages.size());
            }
        });
    }


    public static List<DeviceStateMessage> queryDeviceStates(long startTime, long endTime, int type, int subType) {
        return AppDataBase.Companion.getInstance().deviceStateDao().getMessagesInRange(
                AccountManager.getInstance().getUser().getUserAccount(),
                startTime, endTime, type, subType);
    }

}
