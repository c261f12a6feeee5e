package com.dorvania.yicamera.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.bean.gson.AdsInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Ads: downloaded ads kept in ads.db, shown per slot while they run, purged when expired or withdrawn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdsDbManagerTest {

    private static final long HOUR = 3600_000L;
    private AdsDbManager store;
    private long now;

    @Before
    public void setUp() {
        store = new AdsDbManager();
        store.init(RuntimeEnvironment.getApplication());
        now = System.currentTimeMillis();
    }

    private AdsInfo ad(int id, int position, long start, long expire, long updated, int slide, String path) {
        AdsInfo a = new AdsInfo();
        a.id = id;
        a.position = position;
        a.type = AdsInfo.Ads_Type_Normal;
        a.imgUrl = "http://ads/" + id + ".jpg";
        a.adsUrl = "http://ads/" + id;
        a.startDateTimestamp = start;
        a.expireDateTimestamp = expire;
        a.updateDate = updated;
        a.slideshowIndex = slide;
        a.localPath = path;
        return a;
    }

    @Test
    public void splashSlotShowsOnlyRunningAdsNewestFirst() {
        store.insertAdsList(Arrays.asList(
                ad(1, AdsInfo.Ads_Position_Splash, now - HOUR, now + HOUR, 100, 0, "/ads/1.jpg"),
                ad(2, AdsInfo.Ads_Position_Splash, now - HOUR, now + HOUR, 200, 0, "/ads/2.jpg"),
                ad(3, AdsInfo.Ads_Position_Splash, now + HOUR, now + 2 * HOUR, 300, 0, "/ads/3.jpg"),
                ad(4, AdsInfo.Ads_Position_Splash, now - 2 * HOUR, now - HOUR, 400, 0, "/ads/4.jpg"),
                ad(5, AdsInfo.Ads_Position_Alert, now - HOUR, now + HOUR, 500, 0, "/ads/5.jpg")));

        List<AdsInfo> shown = store.queryAdsByPosition(AdsInfo.Ads_Position_Splash);
        assertEquals(2, shown.size());
        assertEquals(2, shown.get(0).id);
        assertEquals(1, shown.get(1).id);
        assertEquals("http://ads/2.jpg", shown.get(0).imgUrl);
        assertEquals("/ads/2.jpg", shown.get(0).localPath);
    }

    @Test
    public void bannerSlotFollowsSlideShowIndex() {
        store.insertAdsList(Arrays.asList(
                ad(1, AdsInfo.Ads_Position_Banner, now - HOUR, now + HOUR, 300, 2, null),
                ad(2, AdsInfo.Ads_Position_Banner, now - HOUR, now + HOUR, 100, 0, null),
                ad(3, AdsInfo.Ads_Position_Banner, now - HOUR, now + HOUR, 200, 1, null)));

        List<AdsInfo> shown = store.queryAdsByPosition(AdsInfo.Ads_Position_Banner);
        assertEquals(Arrays.asList(2, 3, 1), Arrays.asList(shown.get(0).id, shown.get(1).id, shown.get(2).id));
    }

    @Test
    public void reinsertingAnAdRefreshesItsRow() {
        store.insertAds(ad(1, AdsInfo.Ads_Position_Splash, now - HOUR, now + HOUR, 100, 0, null));
        store.insertAds(ad(1, AdsInfo.Ads_Position_Splash, now - HOUR, now + HOUR, 200, 0, "/ads/1.jpg"));

        List<AdsInfo> shown = store.queryAdsByPosition(AdsInfo.Ads_Position_Splash);
        assertEquals(1, shown.size());
        assertEquals("/ads/1.jpg", shown.get(0).localPath);
    }

    @Test
    public void adsMissingFromTheServerListAreDeleted() {
        store.insertAdsList(Arrays.asList(
                ad(3, AdsInfo.Ads_Position_Splash, now - HOUR, now + HOUR, 100, 0, null),
                ad(7, AdsInfo.Ads_Position_Splash, now - HOUR, now + HOUR, 200, 0, null),
                ad(9, AdsInfo.Ads_Position_Splash, now - HOUR, now + HOUR, 300, 0, null)));

        store.deleteAdsExcept(Arrays.asList(ad(3, 0, 0, 0, 0, 0, null), ad(7, 0, 0, 0, 0, 0, null)));
        List<AdsInfo> shown = store.queryAdsByPosition(AdsInfo.Ads_Position_Splash);
        assertEquals(Arrays.asList(7, 3), Arrays.asList(shown.get(0).id, shown.get(1).id));

        store.deleteAdsExcept(Collections.<AdsInfo>emptyList());
        assertTrue(store.queryAdsByPosition(AdsInfo.Ads_Position_Splash).isEmpty());
    }

    @Test
    public void expiredAdsAreRemovedAndTheirFilesReported() {
        store.insertAdsList(Arrays.asList(
                ad(1, AdsInfo.Ads_Position_Splash, now - 2 * HOUR, now - HOUR, 100, 0, "/ads/1.jpg"),
                ad(2, AdsInfo.Ads_Position_Splash, now - 2 * HOUR, now - HOUR, 200, 0, null),
                ad(3, AdsInfo.Ads_Position_Splash, now - HOUR, now + HOUR, 300, 0, "/ads/3.jpg")));

        assertEquals(Collections.singletonList("/ads/1.jpg"), store.getExpiredLocalPaths());
        assertTrue(store.getExpiredLocalPaths().isEmpty());
        assertEquals(1, store.queryAdsByPosition(AdsInfo.Ads_Position_Splash).size());
    }
}
