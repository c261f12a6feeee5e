package app.deviceshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.config.CountryManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * When the device list, its menu and the alert pages invite the owner to share a camera (China
 * servers, own camera, switched on by the server, no cloud or senior-alert plan, under five shares),
 * and how often: the menu dot until tapped, again 7 days after the first tap and 22 after the
 * second; the alert page after 7 visits once the camera is over 8 days active.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareUtilTest {

    private static final String UID = "SHAREUID01";
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String AB_KEY = "PREF_KEY_DEVICE_SHARE_BY_ORDER_TIME";

    private final String savedServer = CountryManager.serverCode;
    private final DeviceShareUtil share = DeviceShareUtil.INSTANCE;
    private DeviceInfo camera;

    @Before
    public void ownCameraOnChinaServer() {
        CountryManager.serverCode = CountryManager.REGION_CHN;
        SecurePreferences.getDefault().putBoolean(AB_KEY, true);
        camera = new DeviceInfo();
        camera.UID = UID;
        camera.shareType = DeviceInfo.MINE;
        camera.activeTime = (System.currentTimeMillis() - 9 * DAY) / 1000;
    }

    @After
    public void restore() throws Exception {
        CountryManager.serverCode = savedServer;
        SecurePreferences prefs = SecurePreferences.getDefault();
        prefs.remove(AB_KEY);
        for (String key : new String[] {DeviceShareUtil.KEY_MAIN_DEVICE_LIST, DeviceShareUtil.KEY_ALARM_PAGE_OLD_HOOK,
                DeviceShareUtil.KEY_PLAYER_PAGE_BOTTOM_HOOK, DeviceShareUtil.KEY_PLAYER_ENTER_RECORD}) {
            prefs.remove(key + UID + DeviceShareUtil.KEY_SHOW_COUNT);
            prefs.remove(key + UID + DeviceShareUtil.KEY_LAST_CONSUMER_TIME);
        }
        Fixtures.removeCloudPlan(UID);
    }

    private void tappedDaysAgo(int days) {
        share.setLastConsumerTime(UID, DeviceShareUtil.KEY_MAIN_DEVICE_LIST, System.currentTimeMillis() - days * DAY);
    }

    @Test
    public void menuDotShowsUntilTappedThenAfter7DaysThenAfter22DaysThenNever() {
        assertTrue(share.shouldShowMainPageRedDot(camera));
        share.onMainPageRedDotClicked(camera);
        assertFalse(share.shouldShowMainPageRedDot(camera));
        share.onMainPageRedDotClicked(camera);
        assertEquals(1, share.getShowCount(UID, DeviceShareUtil.KEY_MAIN_DEVICE_LIST));

        tappedDaysAgo(6);
        assertFalse(share.shouldShowMainPageRedDot(camera));
        tappedDaysAgo(7);
        assertTrue(share.shouldShowMainPageRedDot(camera));
        share.onMainPageRedDotClicked(camera);

        tappedDaysAgo(21);
        assertFalse(share.shouldShowMainPageRedDot(camera));
        tappedDaysAgo(22);
        assertTrue(share.shouldShowMainPageRedDot(camera));
        share.onMainPageRedDotClicked(camera);

        tappedDaysAgo(365);
        assertFalse(share.shouldShowMainPageRedDot(camera));
    }

    @Test
    public void noInvitationOutsideChinaForSharedCamerasOrWithAPlanOrFiveShares() throws Exception {
        assertTrue(share.isBaseDeviceEligible(camera));

        CountryManager.serverCode = "USA";
        assertFalse(share.isBaseDeviceEligible(camera));
        CountryManager.serverCode = CountryManager.REGION_CHN;

        SecurePreferences.getDefault().putBoolean(AB_KEY, false);
        assertFalse(share.isBaseDeviceEligible(camera));
        SecurePreferences.getDefault().putBoolean(AB_KEY, true);

        camera.shareCount = 5;
        assertFalse(share.isBaseDeviceEligible(camera));
        camera.shareCount = 4;
        assertTrue(share.isBaseDeviceEligible(camera));

        camera.shareType = 1;
        assertFalse(share.isBaseDeviceEligible(camera));
        camera.shareType = DeviceInfo.MINE;

        // a bound cloud plan in service, as the cloud list request stores it
        Fixtures.addCloudPlan(UID, 0);
        assertFalse(share.isBaseDeviceEligible(camera));

        camera.activeTime = 0;
        Fixtures.removeCloudPlan(UID);
        assertFalse(share.shouldShowMainPageRedDot(camera));
    }

    @Test
    public void alertPageInvitesAfterSevenVisitsOnceOverEightDaysActiveAndStartsCountingAgain() {
        for (int i = 0; i < 6; i++) {
            share.incrementAlarmPageOldHookCount(camera);
        }
        assertFalse(share.shouldShowAlarmPageShareHook(camera));
        share.incrementAlarmPageOldHookCount(camera);

        camera.activeTime = (System.currentTimeMillis() - 8 * DAY - 60_000) / 1000;
        assertFalse(share.shouldShowAlarmPageShareHook(camera));
        camera.activeTime = (System.currentTimeMillis() - 9 * DAY) / 1000;
        assertTrue(share.shouldShowAlarmPageShareHook(camera));
        assertFalse(share.shouldShowAlarmPageShareHook(camera));
        assertEquals(0, share.getShowCount(UID, DeviceShareUtil.KEY_ALARM_PAGE_OLD_HOOK));
    }

    @Test
    public void playerBottomHookChecksWithinThreeDaysOfAVisitUseNoShows() {
        share.setLastEnterPlayerPageTime(UID, System.currentTimeMillis());
        for (int i = 0; i < 3; i++) {
            assertFalse(share.shouldShowPlayerPageBottomHook(camera));
        }
        share.setLastEnterPlayerPageTime(UID, System.currentTimeMillis() - 4 * DAY);
        assertTrue(share.shouldShowPlayerPageBottomHook(camera));
    }

    @Test
    public void settingsHintIsTheEarlyKindInTheFirstEightDaysAndTheLateKindAfter() {
        camera.activeTime = (System.currentTimeMillis() - 7 * DAY) / 1000;
        assertEquals(1, share.getShareHintShowType(camera));
        camera.activeTime = (System.currentTimeMillis() - 8 * DAY) / 1000;
        assertEquals(2, share.getShareHintShowType(camera));
        assertEquals(0, share.getShareHintShowType(null));
    }
}
