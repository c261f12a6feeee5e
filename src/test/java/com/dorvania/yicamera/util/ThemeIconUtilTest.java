package com.dorvania.yicamera.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.TextView;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mine tab's icon in plain mode. */
@RunWith(RobolectricTestRunner.class)
public class ThemeIconUtilTest {

    @Test
    public void plainTabShowsTheMessageIconWhenThereIsAMessage() {
        RadioButton tab = new RadioButton(RuntimeEnvironment.getApplication());
        TextView badge = new TextView(RuntimeEnvironment.getApplication());

        ThemeIconUtil.setMessageRadioState(tab, badge, true, 0);

        assertEquals(R.drawable.tab_mine_message, shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId());
    }
}
