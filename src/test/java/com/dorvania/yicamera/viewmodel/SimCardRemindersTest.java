package com.dorvania.yicamera.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.FlowReminder;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.testing.Fixtures;

import io.reactivex.observers.TestObserver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The device list's 4G data reminders come from the SIM card list the server answers: each card is
 * kept on its camera, cards with a negative data size or of cameras not in the list are skipped,
 * "null" texts are kept as empty, and only a card that needs a tip (little data left) makes a
 * reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class SimCardRemindersTest {

    private DeviceInfo lowCamera;
    private DeviceInfo fullCamera;

    @Before
    public void setUp() {
        lowCamera = Fixtures.addCamera("h30ga");
        fullCamera = new DeviceInfo();
        fullCamera.UID = "TESTUID0002";
        fullCamera.DID = "TESTDID0002";
        DevicesManager.getInstance().devices.add(fullCamera);
    }

    @After
    public void tearDown() throws Exception {
        Fixtures.removeCamera(lowCamera);
        Fixtures.removeCamera(fullCamera);
        new DeviceListViewModel.SimCardListObserver().onNext(new JSONObject("{\"code\":20000,\"data\":[]}"));
    }

    @Test
    public void cardsAreKeptOnTheirCamerasAndLowDataMakesAReminder() throws Exception {
        long monthAhead = System.currentTimeMillis() / 1000 + 30 * 86_400L;
        TestObserver<List<FlowReminder>> reminders = DeviceListViewModel.Companion.simCardListObservable().test();
        int before = reminders.valueCount();

        new DeviceListViewModel.SimCardListObserver().onNext(new JSONObject("{\"code\":20000,\"data\":["
                + "{\"uid\":\"TESTUID0001\",\"iccid\":\"null\",\"flowSize\":102400,\"usedFlowSize\":92160,\"endTime\":" + monthAhead
                + ",\"payUrl\":\"null\",\"popupTitle\":\"null\",\"popupContent\":\"Top up\",\"deviceNo\":\"8986001234\"},"
                + "{\"uid\":\"TESTUID0002\",\"iccid\":\"8986002\",\"flowSize\":1024000,\"usedFlowSize\":0,\"endTime\":" + monthAhead
                + ",\"popupType\":3,\"payUrl\":\"https://pay.example\"},"
                + "{\"uid\":\"NOSUCHUID\",\"flowSize\":1024,\"usedFlowSize\":1000,\"endTime\":" + monthAhead + "},"
                + "{\"uid\":\"TESTUID0001\",\"iccid\":\"8986003\",\"flowSize\":-1,\"endTime\":" + monthAhead + "}]}"));

        assertEquals(before + 1, reminders.valueCount());
        List<FlowReminder> list = reminders.values().get(before);
        assertEquals(1, list.size());
        assertSame(lowCamera.getSimInfo(), list.get(0).getSimInfo());
        assertEquals("", lowCamera.getSimInfo().iccid);
        assertEquals(102400L, lowCamera.getSimInfo().flowSize);
        assertEquals(92160L, lowCamera.getSimInfo().usedFlowSize);
        assertEquals(monthAhead, lowCamera.getSimInfo().endTime);
        assertEquals("", lowCamera.getSimInfo().payUrl);
        assertEquals("", lowCamera.getSimInfo().popupTitle);
        assertEquals("Top up", lowCamera.getSimInfo().popupContent);
        assertEquals(2, lowCamera.getSimInfo().popupType);
        assertEquals("8986002", fullCamera.getSimInfo().iccid);
        assertEquals(3, fullCamera.getSimInfo().popupType);
        assertEquals("https://pay.example", fullCamera.getSimInfo().payUrl);

        new DeviceListViewModel.SimCardListObserver().onNext(new JSONObject("{\"code\":40001,\"data\":["
                + "{\"uid\":\"TESTUID0002\",\"flowSize\":1024,\"usedFlowSize\":1000,\"endTime\":" + monthAhead + "}]}"));
        assertEquals(before + 1, reminders.valueCount());
        assertEquals(1024000L, fullCamera.getSimInfo().flowSize);
        reminders.dispose();
    }
}
