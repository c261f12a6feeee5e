/*
 * Room entity for table kanhu_info, one row per alert event. parse reads the JSON array held as a
 * string under a response's "data" key into these objects with Gson, then sets each primary key
 * from the event's identifying fields so the list can be stored.
 */
package com.dorvania.yicamera.alert;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Keep
@Entity(tableName = "kanhu_info")
public class KanhuInfo {
    public static final int KANHU_SUB_TYPE_ANIMAL = 1;
    public static final int KANHU_SUB_TYPE_CLOSE = 6;
    public static final int KANHU_SUB_TYPE_EXPIRE = 5;
    public static final int KANHU_SUB_TYPE_HUMAN = 2;
    public static final int KANHU_SUB_TYPE_NO_ACTION = 3;
    public static final int KANHU_SUB_TYPE_REMOVE = 4;
    public static final int KANHU_TYPE = 0;

    /**
     * The JSON does not carry this value; parse fills it in. Room needs the non-null key before it
     * can insert a row.
     */
    @NonNull
    @ColumnInfo(name = "mid")
    @PrimaryKey
    public String mId;

    @ColumnInfo(name = "user_id")
    public String user_id;

    @ColumnInfo(name = "uid")
    public String uid;

    @ColumnInfo(name = "event_title")
    public String event_title;

    @ColumnInfo(name = "event_body")
    public String event_body;

    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "sub_type")
    public int sub_type;

    @ColumnInfo(name = "event_time")
    public long event_time;

    @ColumnInfo(name = "expire_at")
    public long expire_at;

    /**
     * Gson creates objects through the default constructor, so this stays 0 when the JSON has no
     * readState.
     */
    @ColumnInfo(name = "readState")
    public int readState = 0;

    public static ArrayList<KanhuInfo> parse(JSONObject data) {
        ArrayList<KanhuInfo> alerts = new ArrayList<>();
        try {
            Gson gson = new Gson();
            List<KanhuInfo> resultData = gson.fromJson(data.optString("data"), new TypeToken<ArrayList<KanhuInfo>>() {
            }.getType());
            alerts.addAll(resultData);

            // The primary key is built from the fields that identify one event
            for (KanhuInfo kanhuInfo : alerts) {
                // This is plain string concatenation. For example, user_id "a", uid "b", type 0,
                // sub_type 2 and event_time 1000 give "ab021000". A null field appears as "null".
                kanhuInfo.mId = kanhuInfo.user_id + kanhuInfo.uid + kanhuInfo.type + kanhuInfo.sub_type + kanhuInfo.event_time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alerts;
    }
}
