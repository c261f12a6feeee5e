package com.dorvania.yicamera.kamicloud.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "/system/cloud_introduction", as the splash screen opens it (no extras): no skip button, "see all
 * features" opens the features page and a purchase there closes this one too, and back leaves
 * through the cancel page.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudIntroductionsActivityTest {

    private CloudIntroductionsActivity open() {
        return Robolectric.buildActivity(CloudIntroductionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudIntroductionsActivity.class)).setup().get();
    }

    @Test
    public void seeAllOpensTheFeaturesAndTheirPurchaseClosesTheIntroduction() {
        CloudIntroductionsActivity screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.O9).getVisibility());

        screen.findViewById(R.id.D9).performClick();
        Intent features = shadowOf(screen).getNextStartedActivity();
        assertEquals(CloudFeaturesActivity.class.getName(), features.getComponent().getClassName());

        shadowOf(screen).receiveResult(features, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backLeavesThroughTheCancelPage() {
        CloudIntroductionsActivity screen = open();

        screen.findViewById(R.id.i5).performClick();

        Intent cancel = shadowOf(screen).getNextStartedActivity();
        assertEquals(InternationalPurchaseActivity.class.getName(), cancel.getComponent().getClassName());
        assertTrue(cancel.getStringExtra("path").contains("newCancel"));
        assertTrue(screen.isFinishing());
    }
}
