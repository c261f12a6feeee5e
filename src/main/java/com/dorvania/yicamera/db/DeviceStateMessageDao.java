/*
 * Declares Room queries on the device_state_message table, each one filtered by userid. Inserts
 * skip rows that clash with an existing key. countUnread counts rows whose read is 0, and
 * markAllAsRead sets read to 1 for every row of a user.
 */
package com.dorvania.yicamera.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorvania.yicamera.bean.DeviceStateMessage;

import java.util.List;

@Dao
public interface DeviceStateMessageDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMessages(List<DeviceStateMessage> deviceStateMessages);

    /**
     * Both from and to are inclusive bounds on time.
     */
    @Query("SELECT * from device_state_message where userid = :userid and time >= :from and time <= :to and type = :type and sub_type = :sub_type order by time desc")
    List<DeviceStateMessage> getMessagesInRange(String userid, long from, long to, int type, int sub_type);

    @Query("select max(time) from device_state_message where userid = :userid ")
    long getLatestMessageTime(String userid);

    @Query("update device_state_message SET read = 1 WHERE userid = :userid")
    void markAllAsRead(String userid);

    @Query("SELECT count(*) from device_state_message where userid = :userid and type = :type and sub_type = :sub_type and read = 0")
    int countUnread(String userid, int type, int sub_type);

    /**
     * Returns a list with at most one message, the newest; it is empty when the user has none.
     */
    @Query("SELECT * from device_state_message where userid = :userid order by time desc LIMIT 1")
    List<DeviceStateMessage> getLatestMessage(String userid);

}
