package com.syvolin.yiplayer.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The popup's shaped background lies under the popup's content. */
@RunWith(RobolectricTestRunner.class)
public class PopupWindowBgViewTest {

    @Test
    public void thePopupShapeIsPaintedUnderItsContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> painted = new ArrayList<>();
        PopupWindowBgView popup = new PopupWindowBgView(activity);
        popup.addView(new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                painted.add("content");
            }
        }, 100, 50);
        popup.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        popup.layout(0, 0, 200, 100);

        popup.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                painted.add("shape");
            }
        });

        assertEquals(Arrays.asList("shape", "content"), painted);
    }
}
