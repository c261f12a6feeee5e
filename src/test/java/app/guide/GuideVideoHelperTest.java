package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.bean.CompanionCatInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device list's companion-cat guide banner: the device-list sync keeps the account's first bind
 * time (the first positive one it lists, once, and only for the account that asked), and the banner
 * shows for one week after it and never again once that week is over.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideVideoHelperTest {

    private static final String ME = "owner@example.com";
    private static final String OTHER = "other@example.com";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final SecurePreferences store = SecurePreferences.getDefault();

    @Before
    public void signIn() {
        Fixtures.signIn(ME, "1");
    }

    @After
    public void restore() {
        for (String account : new String[] {ME, OTHER}) {
            store.remove(GuideVideoHelper.KEY_FIRST_BIND_TIME_PREFIX + account);
            store.remove(GuideVideoHelper.KEY_BANNER_EXPIRED_PREFIX + account);
        }
        Fixtures.signOut();
    }

    private static CompanionCatInfo cat(long bindTime) {
        CompanionCatInfo cat = new CompanionCatInfo();
        cat.bindTime = bindTime;
        return cat;
    }

    private long savedBindTime(String account) {
        return store.getLongWithDefault(GuideVideoHelper.KEY_FIRST_BIND_TIME_PREFIX + account, -1L);
    }

    @Test
    public void theFirstBindTimeIsKeptOnceAndOnlyForTheAccountThatAsked() {
        GuideVideoHelper.saveFirstBindTime(OTHER, Collections.singletonList(cat(1_000L)));
        assertEquals(-1L, savedBindTime(OTHER));
        assertEquals(-1L, savedBindTime(ME));

        GuideVideoHelper.saveFirstBindTime(ME, Collections.emptyList());
        assertEquals(-1L, savedBindTime(ME));

        GuideVideoHelper.saveFirstBindTime(ME, Arrays.asList(cat(0L), cat(2_000L), cat(3_000L)));
        assertEquals(2_000L, savedBindTime(ME));

        GuideVideoHelper.saveFirstBindTime(ME, Collections.singletonList(cat(1_500L)));
        assertEquals(2_000L, savedBindTime(ME));
    }

    @Test
    public void theBannerShowsForTheWeekAfterTheFirstBindAndNotAfter() {
        String key = GuideVideoHelper.KEY_FIRST_BIND_TIME_PREFIX + ME;
        assertFalse(GuideVideoHelper.shouldShowGuideBanner());

        store.putLong(key, System.currentTimeMillis() - 6 * DAY);
        assertTrue(GuideVideoHelper.shouldShowGuideBanner());

        store.putLong(key, System.currentTimeMillis() - 8 * DAY);
        assertFalse(GuideVideoHelper.shouldShowGuideBanner());

        store.putLong(key, System.currentTimeMillis() - DAY);
        assertFalse(GuideVideoHelper.shouldShowGuideBanner());
    }
}
