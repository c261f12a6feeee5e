package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The video backup page's tutorial link opens the tutorial: three pages, each with its own text,
 * whose button turns to the next page; the last page's button reads as the end and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBackupTutorialTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    /** The page view that shows the given text. */
    private static View page(ViewPager pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (text.equals(((TextView) child.findViewById(R.id.eS0)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no page " + text);
    }

    private static void settle(CameraVideoBackupCheckTutorialActivity tutorial) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = tutorial.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    @Test
    public void thePagesTurnAndTheLastCloses() {
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraVideoBackupActivity.class).putExtra("uid", device.UID);
        CameraVideoBackupActivity backup = Robolectric.buildActivity(CameraVideoBackupActivity.class, intent).setup().get();
        Intent next = Fixtures.tap(backup, R.id.B21, CameraVideoBackupCheckTutorialActivity.class);

        CameraVideoBackupCheckTutorialActivity tutorial = Robolectric.buildActivity(CameraVideoBackupCheckTutorialActivity.class, next).setup().get();
        String[] texts = tutorial.getResources().getStringArray(R.array.p);
        ViewPager pager = tutorial.findViewById(R.id.fc1);
        assertEquals(3, pager.getAdapter().getCount());
        settle(tutorial);
        for (int i = 0; i < 2; i++) {
            assertEquals(i, pager.getCurrentItem());
            page(pager, texts[i]).findViewById(R.id.g9).performClick();
            settle(tutorial);
        }
        assertEquals(2, pager.getCurrentItem());
        TextView last = page(pager, texts[2]).findViewById(R.id.g9);
        assertEquals(tutorial.getString(R.string.F3), last.getText().toString());
        assertFalse(tutorial.isFinishing());
        last.performClick();
        assertTrue(tutorial.isFinishing());
    }
}
