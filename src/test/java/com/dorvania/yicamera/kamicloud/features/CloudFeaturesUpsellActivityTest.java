package com.dorvania.yicamera.kamicloud.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "/system/cloud_feature_upsell": the features and the plan comparison under two tabs, and the
 * free-trial notice when the pairing flow says the camera's trial is active.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFeaturesUpsellActivityTest {

    private CloudFeaturesUpsellActivity open(Intent intent) {
        return Robolectric.buildActivity(CloudFeaturesUpsellActivity.class, intent).setup().get();
    }

    @Test
    public void pairingWithAnActiveTrialShowsTheTrialNotice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudFeaturesUpsellActivity.class);
        intent.putExtra("INTENT_KEY_SHOW_FREETRAIL_ACTIVE", true);

        CloudFeaturesUpsellActivity activity = open(intent);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvFreeTrialActive).getVisibility());
    }

    @Test
    public void seeAllShowsNoTrialNoticeAndTheTwoPages() {
        CloudFeaturesUpsellActivity activity =
                open(new Intent(RuntimeEnvironment.getApplication(), CloudFeaturesUpsellActivity.class));

        assertEquals(View.GONE, activity.findViewById(R.id.tvFreeTrialActive).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.M42), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.K42), tabs.getTabAt(1).getText());
    }

    /** SettingUpsellActivity's buttons answer by the ids its layout's views carry. */
    @Test
    public void settingUpsellTurnOffAnswersOkAndCloses() {
        SettingUpsellActivity setting = Robolectric.buildActivity(SettingUpsellActivity.class).setup().get();

        setting.findViewById(R.id.tvTurnOff).performClick();

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
    }
}
