package com.syvolin.yiplayer.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvolin.yiplayer.R;

import java.util.Collections;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The timed-playback picker's wheels take the settings given in its layout. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerViewTest {

    @Test
    public void aPickerFromALayoutTakesItsCyclicSetting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the constructor a layout inflater calls
        TimePickerView picker = new TimePickerView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.uB, "true").build());
        picker.setWheelDataSet(Collections.singletonList(new String[] {"00", "01", "02"}), null);

        assertTrue(((WheelView) picker.getChildAt(0)).isCyclic());
    }
}
