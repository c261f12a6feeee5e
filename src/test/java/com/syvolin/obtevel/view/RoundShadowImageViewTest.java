package com.syvolin.obtevel.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The round avatar (CircularImageView): an image that is not a bitmap, such as a plain colour,
 * is drawn without failing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoundShadowImageViewTest {

    @Test
    public void aColourImageIsDrawnWithoutFailing() {
        RoundShadowImageView avatar = new RoundShadowImageView(RuntimeEnvironment.getApplication(), null);
        avatar.setImageDrawable(new ColorDrawable(Color.RED));
        avatar.onDraw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }
}
