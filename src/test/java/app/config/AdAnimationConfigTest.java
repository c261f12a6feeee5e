package app.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The device list's header picture from the server's "adAnimation" config: shown only inside its
 * start-end window (server times, Beijing time for China, GMT elsewhere), and downloaded again by
 * the splash screen when its URL changes or the picture file is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdAnimationConfigTest {

    private static final long HOUR = 3600_000L;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final String savedCountry = CountryManager.countryCode;

    @After
    public void restoreCountry() {
        CountryManager.countryCode = savedCountry;
    }

    private static String gmt(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private static AdAnimationConfig config(String start, String end, String url) throws Exception {
        return new AdAnimationConfig(new JSONObject().put("startTime", start).put("endTime", end).put("url", url));
    }

    @Test
    public void pictureShowsOnlyInsideItsWindowReadInTheRegionsTime() throws Exception {
        CountryManager.countryCode = "US";
        long now = System.currentTimeMillis();
        String yesterday = gmt(now - 24 * HOUR, "yyyy/MM/dd HH:mm:ss");
        String inFourHours = gmt(now + 4 * HOUR, "yyyy-MM-dd HH:mm:ss");

        assertFalse(config(yesterday, inFourHours, "u").isExpired());
        assertTrue(config(gmt(now + HOUR, "yyyy/MM/dd HH:mm:ss"), inFourHours, "u").isExpired());
        assertTrue(config(yesterday, gmt(now - HOUR, "yyyy/MM/dd HH:mm:ss"), "u").isExpired());

        assertFalse(config("", "", "u").isExpired());
        assertFalse(config(yesterday, "", "u").isExpired());
        assertTrue(config("", gmt(now - HOUR, "yyyy/MM/dd HH:mm:ss"), "u").isExpired());

        // the same end time read as Beijing time is eight hours earlier: already past
        CountryManager.countryCode = "CN";
        assertTrue(config(yesterday, inFourHours, "u").isExpired());
    }

    @Test
    public void pictureIsFetchedAgainWhenItsUrlChangesOrTheFileIsGone() throws Exception {
        File saved = folder.newFile("ad.png");
        String path = saved.getPath();
        AdAnimationConfig old = config("", "", "https://cdn.example/a.png");

        assertFalse(AdAnimationConfig.shouldReplace(config("", "", "https://cdn.example/a.png"), old, path));
        assertTrue(AdAnimationConfig.shouldReplace(config("", "", "https://cdn.example/b.png"), old, path));
        assertTrue(AdAnimationConfig.shouldReplace(config("", "", "https://cdn.example/a.png"), old,
                new File(folder.getRoot(), "gone.png").getPath()));
        assertTrue(AdAnimationConfig.shouldReplace(config("", "", "https://cdn.example/a.png"),
                new AdAnimationConfig("not json"), path));
        assertFalse(AdAnimationConfig.shouldReplace(new AdAnimationConfig("not json"), old, path));
    }
}
