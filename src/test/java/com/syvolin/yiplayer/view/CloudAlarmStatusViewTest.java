package com.syvolin.yiplayer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus;
import com.syvolin.yiplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The cloud card strip of the live view's panels and of the alert video page: the statuses its
 * host hands it become one card each, the cloud-purchase card with its title and the offer text
 * under it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAlarmStatusViewTest {

    @Test
    public void eachStatusTheHostHandsOnShowsAsACard() {
        Fixtures.startFirebase();
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CloudAlarmStatusView strip = new CloudAlarmStatusView(host);
        host.setContentView(strip);

        strip.setCloudAlarmStatus(1, Fixtures.UID, Collections.singletonList(
                new CloudAlarmStatus(CloudAlarmStatus.AD_TYPE_CLOUD, "Keep 30 days of video", 0, 1, "", "")));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = strip.findViewById(R.id.os);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, 600);

        assertEquals(1, cards.getChildCount());
        View card = cards.getChildAt(0);
        assertNotNull(card.findViewById(R.id.fe));
        assertEquals(host.getString(R.string.M00), ((TextView) card.findViewById(R.id.JD)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.qD).getVisibility());
    }
}
