package app.image;

import static org.junit.Assert.assertEquals;

import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus;
import com.syvolin.cloud.newCloud.manager.BannerManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cloud prompts shown for a device: the video-ad prompt (adType 5) is dropped for ad-free devices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudAlarmStatusManagerTest {

    @Test
    public void adPromptDroppedOnlyForAdFreeDevices() {
        CloudAlarmStatus cloud = new CloudAlarmStatus(1, "", 1, 1, "", "");
        CloudAlarmStatus videoAd = new CloudAlarmStatus(5, "", 1, 1, "", "");
        CloudAlarmStatusManager m = new CloudAlarmStatusManager();
        m.alarmStatusMap = new HashMap<>();
        m.alarmStatusMap.put("free", Arrays.asList(cloud, videoAd));
        m.alarmStatusMap.put("paid", Arrays.asList(cloud, videoAd));
        BannerManager.getInstance().uidSet.add("free");

        assertEquals(Arrays.asList(cloud), m.getAlarmStatuses("free"));
        assertEquals(Arrays.asList(cloud, videoAd), m.getAlarmStatuses("paid"));
        // the stored list is not changed by the filtering, and an unknown device has no prompts
        assertEquals(2, m.alarmStatusMap.get("free").size());
        List<CloudAlarmStatus> none = m.getAlarmStatuses("other");
        assertEquals(0, none.size());
    }
}
