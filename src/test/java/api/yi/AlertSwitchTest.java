package api.yi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvania.yicamera.bean.AlertSwitchInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A camera's alert push settings as the alarm-notify and camera settings screens read and save
 * them: an overnight window is sent with its end moved into the next day and read back the same,
 * the upload flag is the inverse of "video", per-type flags follow the master flag when the
 * server has none, and "no settings yet" is pushes off.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertSwitchTest {

    private CloudServer cloud;

    @After
    public void tearDown() {
        cloud.close();
    }

    private HttpClientApiImpl api() {
        return new HttpClientApiImpl(RuntimeEnvironment.getApplication(), "tok", "sec");
    }

    private CloudServer.Outcome<AlertSwitchInfo> read(String answer) {
        if (cloud != null) {
            cloud.close();
        }
        cloud = CloudServer.answering(answer);
        CloudServer.Outcome<AlertSwitchInfo> outcome = new CloudServer.Outcome<>();
        api().getAlertSwitch("alice", "UID1", outcome);
        return outcome;
    }

    @Test
    public void settingsAreReadFromTheServersAnswer() {
        AlertSwitchInfo window = read("{\"code\":20000,\"data\":{\"pushflag\":\"2\",\"starttime\":\"22\","
                + "\"endtime\":\"30\",\"uploadflag\":\"1\",\"pushinterval\":5,\"timeperiod\":\"0-24\"}}").value;
        assertEquals("2", window.mFlag);
        assertEquals(22, window.mStart);
        assertEquals(6, window.mEnd);
        assertEquals("1", window.pushFlagAudio);
        assertEquals("1", window.pushFlagVideo);
        assertEquals("0", window.mIsVideo);
        assertEquals(5, window.pushinterval);
        assertEquals("0-24", window.timePeriods);
        // a whole day from midnight was saved as 0 to 24
        assertEquals(0, read("{\"code\":20000,\"data\":{\"pushflag\":\"2\",\"starttime\":\"0\",\"endtime\":\"24\","
                + "\"uploadflag\":\"1\"}}").value.mEnd);

        AlertSwitchInfo off = read("{\"code\":20000,\"data\":{\"pushflag\":\"0\",\"starttime\":\"9\",\"uploadflag\":\"0\"}}").value;
        assertEquals(0, off.mStart);
        assertEquals("0", off.pushFlagAudio);
        assertEquals("0", off.pushFlagVideo);
        assertEquals("1", off.mIsVideo);

        AlertSwitchInfo typed = read("{\"code\":20000,\"data\":{\"pushflag\":\"1\",\"pushflagaudio\":\"0\","
                + "\"pushflagvideo\":\"1\",\"uploadflag\":\"0\"}}").value;
        assertEquals("0", typed.pushFlagAudio);
        assertEquals("1", typed.pushFlagVideo);

        CloudServer.Outcome<AlertSwitchInfo> none = read("{\"code\":20200}");
        assertEquals(Boolean.TRUE, none.success);
        assertEquals(20000, none.code);
        assertEquals("0", none.value.mFlag);
    }

    @Test
    public void aRefusalABadAnswerOrAFailedRequestIsAFailure() {
        CloudServer.Outcome<AlertSwitchInfo> refused = read("{\"code\":40110}");
        assertEquals(Boolean.FALSE, refused.success);
        assertEquals(40110, refused.code);
        // no upload flag
        CloudServer.Outcome<AlertSwitchInfo> bad = read("{\"code\":20000,\"data\":{\"pushflag\":\"1\"}}");
        assertEquals(Boolean.FALSE, bad.success);
        assertEquals(-10002, bad.code);
        CloudServer.Outcome<AlertSwitchInfo> failed = read(null);
        assertEquals(Boolean.FALSE, failed.success);
        assertEquals(-10002, failed.code);
    }

    @Test
    public void aRefusedSaveIsAFailure() {
        cloud = CloudServer.answering("{\"code\":40110}");
        CloudServer.Outcome<Void> saved = new CloudServer.Outcome<>();
        api().setAlertSwitch("alice", "UID1", new AlertSwitchInfo(), false, saved);
        assertEquals(Boolean.FALSE, saved.success);
        assertEquals(40110, saved.code);
    }

    @Test
    public void savingSendsTheWindowIntoTheNextDayAndTheUploadFlag() {
        cloud = CloudServer.answering("{\"code\":20000}", "{\"code\":20000}", "{\"code\":20000}", "{\"code\":20000}");
        AlertSwitchInfo info = new AlertSwitchInfo();
        info.mFlag = "0";
        info.pushFlagVideo = "1";
        info.mIsVideo = "1";
        info.mStart = 22;
        info.mEnd = 6;
        CloudServer.Outcome<Void> saved = new CloudServer.Outcome<>();
        api().setAlertSwitch("alice", "UID1", info, false, saved);
        assertEquals(Boolean.TRUE, saved.success);
        assertEquals("1", cloud.param(0, "pushflag"));
        assertEquals("0", cloud.param(0, "uploadflag"));
        assertEquals("22", cloud.param(0, "starttime"));
        assertEquals("30", cloud.param(0, "endtime"));

        info.mStart = 8;
        info.mEnd = 20;
        info.mIsVideo = "0";
        api().setAlertSwitch("alice", "UID1", info, false, new CloudServer.Outcome<>());
        assertEquals("20", cloud.param(1, "endtime"));
        assertEquals("1", cloud.param(1, "uploadflag"));
        info.mEnd = 8;
        api().setAlertSwitch("alice", "UID1", info, false, new CloudServer.Outcome<>());
        assertEquals("32", cloud.param(2, "endtime"));

        // with time periods the hours are left out and the periods and interval sent
        info.pushinterval = 3;
        info.timePeriods = "8-20";
        api().setAlertSwitch("alice", "UID1", info, true, new CloudServer.Outcome<>());
        assertNull(cloud.param(3, "starttime"));
        assertEquals("8-20", cloud.param(3, "timeperiods"));
        assertEquals("3", cloud.param(3, "pushinterval"));
        assertEquals("1", cloud.param(3, "pushflagvideo"));
    }
}
