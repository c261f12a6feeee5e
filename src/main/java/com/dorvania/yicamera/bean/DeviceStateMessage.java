package com.dorvania.yicamera.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Room row of device_state_message: one state change of a device (online, offline, cloud...)
 * that the server reports for the account, keyed by its message id.
 */
@Entity(tableName = "device_state_message")
public class DeviceStateMessage {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "mid")
    public String messageId = "";
    @ColumnInfo(name = "type")
    public int type;
    @ColumnInfo(name = "sub_type")
    public int subType;
    /**
     * Seconds since the epoch.
     */
    @ColumnInfo(name = "time")
    public long time;
    @ColumnInfo(name = "message")
    public String message;
    @ColumnInfo(name = "uid")
    public String uid;
    @ColumnInfo(name = "device_name")
    public String deviceName;
    @ColumnInfo(name = "userid")
    public String userId;
    /**
     * 0 until read.
     */
    @ColumnInfo(name = "read")
    public int read;
    /**
     * Not stored: the date text of a header row the message list puts before each day's
     * messages; empty on a message row.
     */
    @Ignore
    public String extra;

    /**
     * The messages of a server reply {"code":"20000","data":[...]}, each item keyed by the
     * column names; an empty list when the reply carries none.
     */
    public static List<DeviceStateMessage> parseMessages(JSONObject response) {
        List<DeviceStateMessage> list = new ArrayList<>();
        JSONArray array = response == null ? null : response.optJSONArray("data");
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            DeviceStateMessage msg = new DeviceStateMessage();
            msg.messageId = item.optString("mid", item.optString("id"));
            msg.type = item.optInt("type");
            msg.subType = item.optInt("sub_type");
            msg.time = item.optLong("time");
            msg.message = item.optString("message");
            msg.uid = item.optString("uid");
            msg.deviceName = item.optString("device_name");
            msg.userId = item.optString("userid");
            list.add(msg);
        }
        return list;
    }
}
