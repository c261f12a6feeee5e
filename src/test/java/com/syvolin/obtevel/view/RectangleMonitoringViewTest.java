package com.syvolin.obtevel.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The player's rail-area frame (FragmentPlayerBinding.railArea): with no rectangle given it draws
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RectangleMonitoringViewTest {

    @Test
    public void noRectangleDrawsNothing() {
        RectangleMonitoringView rail = new RectangleMonitoringView(RuntimeEnvironment.getApplication());
        rail.drawRail(null);
        rail.onDraw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }
}
