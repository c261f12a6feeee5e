package com.dorvania.yicamera.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.FeedInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.testing.Fixtures;

import io.reactivex.observers.TestObserver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pet feeders' rows in the device list show today's feedings, portions and desiccant from the
 * feed answer, found by uid. Every row's old feed info is cleared first, so a feeder the answer
 * leaves out (or a failed or refused request) shows none; an answer, even a refused one, redraws
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedInfoObserverTest {

    private DeviceInfo feeder;
    private DeviceInfo other;

    @Before
    public void setUp() {
        feeder = Fixtures.addCamera("pet_feeder");
        other = new DeviceInfo();
        other.UID = "TESTUID0002";
        other.DID = "TESTDID0002";
        DevicesManager.getInstance().devices.add(other);
    }

    @After
    public void tearDown() {
        Fixtures.removeCamera(feeder);
        Fixtures.removeCamera(other);
    }

    @Test
    public void feedAnswersFillTheirFeedersAndClearTheRest() throws Exception {
        other.feedInfo = new FeedInfo("9", "9", "9");
        TestObserver<Object> refresh = DeviceListViewModel.Companion.refreshObservable().test();
        int before = refresh.valueCount();

        new DeviceListViewModel.FeedInfoObserver().onNext(new JSONObject("{\"code\":20000,\"data\":["
                + "{\"uid\":\"TESTUID0001\",\"currentDayTotalTimes\":\"3\",\"currentDayTotalPortion\":\"12\",\"desiccant\":\"20\"},"
                + "{\"uid\":\"NOSUCHUID\",\"currentDayTotalTimes\":\"1\"}]}"));
        assertEquals(new FeedInfo("3", "12", "20"), feeder.feedInfo);
        assertNull(other.feedInfo);
        assertEquals(before + 1, refresh.valueCount());

        new DeviceListViewModel.FeedInfoObserver().onNext(new JSONObject("{\"code\":40001,\"data\":["
                + "{\"uid\":\"TESTUID0001\",\"currentDayTotalTimes\":\"4\"}]}"));
        assertNull(feeder.feedInfo);
        assertEquals(before + 2, refresh.valueCount());

        feeder.feedInfo = new FeedInfo("3", "12", "20");
        new DeviceListViewModel.FeedInfoObserver().onError(new java.io.IOException("offline"));
        assertNull(feeder.feedInfo);
        assertEquals(before + 2, refresh.valueCount());
        refresh.dispose();
    }
}
