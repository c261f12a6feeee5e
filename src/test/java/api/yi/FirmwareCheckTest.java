package api.yi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.bean.DeviceUpdateInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A camera's firmware check as the camera settings screens make it: a camera whose did starts
 * with "A" is answered in a "result" object (code 1) with the file name joined to the download
 * path, any other at the top level (code 20000); with no update the current version is the one
 * shown. The firmware branch of a known non-"A" camera comes from the device list, not the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareCheckTest {

    private CloudServer cloud;
    private DeviceInfo camera;

    @After
    public void tearDown() {
        cloud.close();
        if (camera != null) {
            Fixtures.removeCamera(camera);
        }
    }

    private HttpClientApiImpl api() {
        return new HttpClientApiImpl(RuntimeEnvironment.getApplication(), "tok", "sec");
    }

    private CloudServer.Outcome<DeviceUpdateInfo> check(String did, String answer) {
        if (cloud != null) {
            cloud.close();
        }
        shadowOf(Looper.getMainLooper()).idle();
        cloud = CloudServer.answering(answer);
        CloudServer.Outcome<DeviceUpdateInfo> outcome = new CloudServer.Outcome<>();
        api().checkDeviceUpdate("model", did, "pid", "home", "1", "UID1", "9.0.36", outcome);
        shadowOf(Looper.getMainLooper()).idle();
        return outcome;
    }

    @Test
    public void updateAnswersAreReadByTheKindOfCamera() {
        CloudServer.Outcome<DeviceUpdateInfo> update = check("A1B2C3", "{\"code\":1,\"result\":{\"mNeedUpdate\":true,"
                + "\"mNewVersion\":\"9.0.40\",\"mDownloadPath\":\"https://dl.example/fw/\",\"fileName\":\"home.bin\"}}");
        assertEquals(Boolean.TRUE, update.success);
        assertEquals(20000, update.code);
        assertTrue(update.value.mNeedUpdate);
        assertEquals("9.0.40", update.value.mNewVersion);
        assertEquals("https://dl.example/fw/home.bin", update.value.mDownloadPath);
        // the request names the camera's firmware version, sname and did
        assertEquals("9.0.36", cloud.param(0, "version"));
        assertEquals("home", cloud.param(0, "sname"));
        assertEquals("A1B2C3", cloud.param(0, "did"));

        assertEquals("9.0.36", check("A1B2C3", "{\"code\":1,\"result\":{\"mNeedUpdate\":false}}").value.mNewVersion);
        assertEquals("9.0.36", check("TNPUSA1", "{\"code\":20000,\"mNeedUpdate\":false}").value.mNewVersion);
        assertEquals("UID1", cloud.param(0, "uid"));
        assertEquals("1", cloud.param(0, "protocol"));
        assertEquals("9.0.41", check("TNPUSA1", "{\"code\":20000,\"mNeedUpdate\":true,\"mNewVersion\":\"9.0.41\"}")
                .value.mNewVersion);

        // an answer of the other kind, no result, or no answer at all
        assertEquals(Boolean.FALSE, check("A1B2C3", "{\"code\":20000,\"mNeedUpdate\":true}").success);
        assertEquals(Boolean.FALSE, check("TNPUSA1", "{\"code\":1,\"result\":{\"mNeedUpdate\":true}}").success);
        assertEquals(Boolean.FALSE, check("A1B2C3", "{\"code\":1}").success);
        CloudServer.Outcome<DeviceUpdateInfo> failed = check("TNPUSA1", null);
        assertEquals(Boolean.FALSE, failed.success);
        assertEquals(-10002, failed.code);
    }

    @Test
    public void theBranchOfAKnownCameraComesFromTheDeviceList() {
        camera = Fixtures.addCamera("h30ga");
        camera.showDid = "TNPUSA1";
        camera.firmwareBranch = "beta";
        cloud = CloudServer.answering("{\"code\":20000,\"data\":{\"firm_branch\":\"stable\"}}",
                "{\"code\":20000,\"data\":{\"firm_branch\":\"stable\"}}", "{\"code\":20000,\"data\":{}}");

        CloudServer.Outcome<String> known = new CloudServer.Outcome<>();
        api().getFirmwareBranch("TNPUSA1", "alice", "9.0.36", known);
        assertEquals("beta", known.value);
        assertTrue(cloud.requests.isEmpty());

        CloudServer.Outcome<String> asked = new CloudServer.Outcome<>();
        api().getFirmwareBranch("A1B2C3", "alice", "9.0.36", asked);
        assertEquals("stable", asked.value);
        CloudServer.Outcome<String> unknown = new CloudServer.Outcome<>();
        api().getFirmwareBranch("TNPUSA9", "alice", "9.0.36", unknown);
        assertEquals("stable", unknown.value);

        CloudServer.Outcome<String> noBranch = new CloudServer.Outcome<>();
        api().getFirmwareBranch("A1B2C3", "alice", "9.0.36", noBranch);
        assertEquals(Boolean.FALSE, noBranch.success);
        assertEquals(-10002, noBranch.code);
    }
}
