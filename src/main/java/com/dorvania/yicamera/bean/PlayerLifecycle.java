/*
 * Room entity for rows of the device_state_message table, filled from a server response by
 * parseMessages. That method lets Gson map the JSON array under "data" onto these fields. It then
 * overwrites userId with the account from AlertPushManager and builds messageId, the primary key,
 * from that account plus the message fields, so the same message stored for two accounts gives two
 * rows. The extra field is marked Ignore and never reaches the table.
 */
package com.dorvania.yicamera.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.dorvania.yicamera.base.AlertPushManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 摄像机消息实体类
 */
@Entity(tableName = "device_state_message")
public class PlayerLifecycle {


    @NonNull
    @ColumnInfo(name = "mid")
    @PrimaryKey
    public String messageId = "";

    @ColumnInfo(name = "type")
    public int type = 0;
    @ColumnInfo(name = "sub_type")
    public int subType = 0;
    @ColumnInfo(name = "time")
    public long time = 0;

    @ColumnInfo(name = "message")
    public String message = "";

    @ColumnInfo(name = "uid")
    public String uid = "";

    @ColumnInfo(name = "device_name")
    public String deviceName = "";

    @ColumnInfo(name = "userid")
    public String userId = "";


    @ColumnInfo(name = "read")
    public int read = 0;


    public static final int TYPE_ONE = 1;
    public static final int TYPE_FOUR = 4;

    /**
     * Returns an empty list when result is null or lacks "data". If Gson yields null for the data
     * string, the loop is skipped and null is returned instead of a list.
     */
    public static List<PlayerLifecycle> parseMessages(JSONObject result) {
        List<PlayerLifecycle> devicePlayerLifecycles = new ArrayList<>();
        if (result != null && result.has("data")) {
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<PlayerLifecycle>>() {}.getType();
             devicePlayerLifecycles = gson.fromJson(result.optString("data"), listType);

        }
        if (devicePlayerLifecycles != null) {
            // Read once before the loop so every parsed message gets the same account value.
            String userId = AlertPushManager.getInstance().getUser().getUserAccount();

            for (PlayerLifecycle devicePlayerLifecycle : devicePlayerLifecycles) {
                devicePlayerLifecycle.userId = userId;

                // The parts are joined without separators: account "u1", uid "abc", type 1,
                // subType 2 and time 1000 give "u1abc121000".
                devicePlayerLifecycle.messageId = new StringBuilder(userId)
                        .append(devicePlayerLifecycle.uid)
                        .append(devicePlayerLifecycle.type)
                        .append(devicePlayerLifecycle.subType)
                        .append(devicePlayerLifecycle.time).toString();

            }
        }
        return devicePlayerLifecycles;
    }


    @Ignore
    public String extra = "";



}
