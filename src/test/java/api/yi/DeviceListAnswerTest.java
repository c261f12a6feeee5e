package api.yi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.syvolin.base.util.SecurePreferences;

import app.config.CountryManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The user's device list as DevicesManager asks for it (getDevicesByWifi): each server entry
 * becomes a camera (its uid the P2P id, its did the one shown, category 0 the user's own), kept
 * outside China only for the models the app supports there; dogs go to their own list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceListAnswerTest {

    private final String server = CountryManager.serverCode;
    private CloudServer cloud;

    @Before
    public void setUp() {
        SecurePreferences.initWithMode(RuntimeEnvironment.getApplication(), SecurePreferences.MODE_PLAIN);
    }

    @After
    public void tearDown() {
        cloud.close();
        CountryManager.serverCode = server;
        DeviceManager.getInstance().dogDevices.clear();
        // the firmware versions the list stored by camera
        for (String uid : new String[] {"UIDPORCH00000001", "UIDOLD0000000001", "UIDSHARED0000001", "UIDDOG0000000001"}) {
            SecurePreferences.getDefault().remove("CURRENT_VERSION" + uid);
        }
    }

    private CloudServer.Outcome<List<DeviceInfo>> list(String answer) {
        cloud = CloudServer.answering(answer);
        CloudServer.Outcome<List<DeviceInfo>> outcome = new CloudServer.Outcome<>();
        new HttpClientApiImpl(RuntimeEnvironment.getApplication(), "tok", "sec").getDevicesByWifi("", "", "alice", outcome);
        return outcome;
    }

    @Test
    public void entriesBecomeCamerasOfTheSupportedModels() {
        CountryManager.serverCode = CountryManager.REGION_USA;
        CloudServer.Outcome<List<DeviceInfo>> outcome = list("{\"code\":20000,\"data\":["
                + "{\"uid\":\"UIDPORCH00000001\",\"did\":\"DIDPORCH\",\"model\":55,\"name\":\"Porch\",\"category\":0,"
                + "\"interVersion\":\"9.0.36\",\"ipcParam\":\"{\\\"ssid\\\":\\\"home\\\"}\"},"
                + "{\"uid\":\"UIDOLD0000000001\",\"did\":\"DIDOLD\",\"model\":2},"
                + "{\"uid\":\"UIDSHARED0000001\",\"did\":\"DIDSHARED\",\"model\":61,\"category\":1,\"type\":1,"
                + "\"p2pInfo\":\"xp2p\",\"ipcParam\":\"{\\\"p2p_encrypt\\\":false}\"},"
                + "{\"uid\":\"UIDDOG0000000001\",\"did\":\"DOGB3DID\",\"model\":89}]}");

        assertEquals(Boolean.TRUE, outcome.success);
        List<DeviceInfo> devices = outcome.value;
        assertEquals(2, devices.size());
        DeviceInfo porch = devices.get(0);
        assertEquals("UIDPORCH00000001", porch.UID);
        assertEquals("UIDPORCH00000001", porch.P2PID);
        assertEquals("DIDPORCH", porch.showDid);
        assertEquals("Porch", porch.nickName);
        assertEquals(55, porch.serverModel);
        assertTrue(porch.isMy);
        assertEquals(0, porch.type);
        assertEquals("home", porch.ssid);
        assertTrue(porch.isMediaEncrypted);
        assertEquals("9.0.36", SecurePreferences.getDefault().getString("CURRENT_VERSION" + porch.UID));

        DeviceInfo shared = devices.get(1);
        assertEquals("UIDSHARED0000001", shared.UID);
        assertFalse(shared.isMy);
        assertEquals(3, shared.type);
        assertFalse(shared.isMediaEncrypted);

        assertEquals(1, DeviceManager.getInstance().dogDevices.size());
        assertEquals("DOGB3DID", DeviceManager.getInstance().dogDevices.get(0).showDid);

        // the China server keeps every model
        CountryManager.serverCode = CountryManager.REGION_CHN;
        cloud.close();
        assertEquals(1, list("{\"code\":20000,\"data\":[{\"uid\":\"UIDOLD0000000001\",\"model\":2}]}").value.size());
    }

    @Test
    public void noDataIsAnEmptyListAndAFailedRequestAFailure() {
        CloudServer.Outcome<List<DeviceInfo>> empty = list("{\"code\":40110}");
        assertEquals(Boolean.TRUE, empty.success);
        assertEquals(40110, empty.code);
        assertTrue(empty.value.isEmpty());
        cloud.close();

        CloudServer.Outcome<List<DeviceInfo>> failed = list(null);
        assertEquals(Boolean.FALSE, failed.success);
        assertEquals(-10002, failed.code);
    }
}
