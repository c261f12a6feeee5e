package com.dorvania.yicamera.mihome;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A Xiaomi camera's alarm switch lives in its scene's setting: the alarm flag, the window from
 * start to end (hours and minutes, stored as text), whether alert videos upload, and the router.
 * What the settings screen writes back is read again as written; a value not given keeps the one
 * the scene had.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SceneAlertSwitchTest {

    @Test
    public void theAlarmWindowIsReadFromTheSceneAndWrittenBack() throws Exception {
        Scene scene = new Scene();
        scene.mSetting = new SettingJSONObject("{\"enable_alarm\":\"1\",\"alarm_start_hour\":\"8\",\"alarm_start_min\":\"30\","
                + "\"alarm_end_hour\":\"18\",\"alarm_end_min\":\"15\",\"isUploadAlertVideo\":\"1\",\"router_deviceid\":\"R1\"}");
        AlertSwitch read = scene.getAlertSwitchFromSetting();
        assertEquals(1, read.enableAlarm);
        assertEquals(8, read.alarmStartHour);
        assertEquals(30, read.alarmStartMin);
        assertEquals(18, read.alarmEndHour);
        assertEquals(15, read.alarmEndMin);
        assertEquals("1", read.isUploadAlertVideo);
        assertEquals("R1", read.routerDeviceId);

        scene.setAlertSwitchToSetting("0", "", "24", "0", "24", "");
        AlertSwitch written = scene.getAlertSwitchFromSetting();
        assertEquals(0, written.enableAlarm);
        assertEquals(24, written.alarmStartHour);
        assertEquals(0, written.alarmStartMin);
        assertEquals(24, written.alarmEndHour);
        assertEquals(15, written.alarmEndMin);
        assertEquals("1", written.isUploadAlertVideo);

        Scene fresh = new Scene();
        assertEquals(0, fresh.getAlertSwitchFromSetting().enableAlarm);
        fresh.setAlertSwitchToSetting("1", "0", "9", "0", "17", "0");
        AlertSwitch first = fresh.getAlertSwitchFromSetting();
        assertEquals(1, first.enableAlarm);
        assertEquals(9, first.alarmStartHour);
        assertEquals(17, first.alarmEndHour);
        assertEquals("0", first.isUploadAlertVideo);
    }

    @Test
    public void aSceneReadBackFromItsSerializedFormKeepsItsSettingAndAuthed() throws Exception {
        Scene scene = new Scene();
        scene.setAlertSwitchToSetting("1", "1", "8", "30", "18", "15");
        scene.mAuthed = new AuthedJSONArray("[\"cam1\"]");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(scene);
        Scene back = (Scene) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        AlertSwitch read = back.getAlertSwitchFromSetting();
        assertEquals(1, read.enableAlarm);
        assertEquals(8, read.alarmStartHour);
        assertEquals(15, read.alarmEndMin);
        assertEquals("cam1", back.mAuthed.getString(0));
    }
}
