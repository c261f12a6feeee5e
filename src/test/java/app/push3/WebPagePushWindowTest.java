package app.push3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.injection.BaseApi;
import com.dorvania.yicamera.activity.camera.share.DeviceShareActivity;
import com.dorvania.yicamera.start.RouteTables;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.h5.H5Activity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page's pushWindow call (the JavaScript bridge, BaseApi, that H5Activity gives its page):
 * a "startapp" message opens the in-app action its params name (PushWindowSchemeHandler), here
 * the device-sharing screen for the camera and page flag the page passes; the page is told "1"
 * when the app took the message and "0" when it did not.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagePushWindowTest {
    private BaseApi page;

    @Before
    public void openPage() throws Exception {
        RouteTables.install();
        Fixtures.startFirebase();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("path", "https://h5.example/page");
        H5Activity screen = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // the bridge the activity hands its web view
        Field api = H5Activity.class.getDeclaredField("jsApi");
        api.setAccessible(true);
        page = (BaseApi) api.get(screen);
    }

    @Test
    public void aShareDeviceMessageOpensSharingForThatCamera() {
        String answer = page.pushWindow("{\"url\":\"startapp\",\"params\":"
                + "{\"appId\":\"shareDevice\",\"uid\":\"TESTUID0001\",\"showPage\":true}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", answer);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("TESTUID0001", started.getStringExtra("uid"));
        assertTrue(started.getBooleanExtra(PushWindowSchemeHandler.getH5_SHOW_PAGE(), false));
    }

    @Test
    public void aMessageTheAppDoesNotKnowIsRefused() {
        assertEquals("0", page.pushWindow("{\"url\":\"startapp\",\"params\":{\"appId\":\"unknown\"}}"));
        assertEquals("0", page.pushWindow("not json"));
    }

    @Test
    public void aStartappMessageWithoutParamsIsRefused() {
        assertEquals("0", page.pushWindow("{\"url\":\"startapp\"}"));
    }
}
