package com.prilelor.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A text view that sizes its height to its text, inside the height its parent allows.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSizeTextViewTest {

    @Test
    public void anExactHeightFromTheParentIsKept() {
        AutoSizeTextView view = new AutoSizeTextView(RuntimeEnvironment.getApplication());
        view.setText("Hello");

        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));

        assertEquals(40, view.getMeasuredHeight());
    }
}
