package com.dorvania.yicamera.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CachedPhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The cloud image grid's section headers in six-hour blocks: each names its part of the day and
 * shows the hours it covers.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudImageIndexAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPhotoTakenAtNineIsHeadedAsMorning() {
        CachedPhoto photo = new CachedPhoto();
        // day 2024-03-15, hour 09
        photo.createTime = 2024031509L;
        photo.timestamp = 1_710_493_200_000L;
        CloudImageIndexAdapter adapter = new CloudImageIndexAdapter(context, 6, Collections.singletonList(photo));

        View header = adapter.getHeaderView(0, null, new FrameLayout(context));

        assertEquals("06:00 -- 12:00", ((TextView) header.findViewById(R.id.header_time_range)).getText().toString());
        assertEquals(context.getString(R.string.cloudAlertLabelMorning), ((TextView) header.findViewById(R.id.header_label)).getText().toString());
    }
}
