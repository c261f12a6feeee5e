package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The monitoring-conditions page that the scene page opens for a camera: the cloud row follows
 * the camera's all-day cloud state kept in CloudManager; without all-day cloud the page offers
 * "open cloud", which remembers the tap before it opens the cloud purchase page.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringConditionActivityTest {

    @After
    public void tearDown() throws Exception {
        Fixtures.removeCloudPlan("TESTUID0001");
        SecurePreferences.getDefault().remove("IS_CLOUD_INTRODUCTION_CLICKED");
    }

    private static MonitoringConditionActivity open(int workMode) throws Exception {
        Fixtures.addCloudPlan("TESTUID0001", workMode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitoringConditionActivity.class)
                .putExtra("DEVICE_POWER", true)
                .putExtra("DEVICE_CLOUD", workMode == 1)
                .putExtra("DEVICE_UID", "TESTUID0001");
        return Robolectric.buildActivity(MonitoringConditionActivity.class, intent).setup().get();
    }

    @Test
    public void withoutAllDayCloudThePageOffersToOpenCloud() throws Exception {
        MonitoringConditionActivity page = open(0);
        assertEquals(page.getString(R.string.lD2), ((TextView) page.findViewById(R.id.hO0)).getText().toString());
        assertEquals(page.getString(R.string.Yx2), ((TextView) page.findViewById(R.id.gW0)).getText().toString());
        View openCloud = page.findViewById(R.id.pV0);
        assertEquals(View.VISIBLE, openCloud.getVisibility());

        // the purchase page's address comes from the server's app parameters (none here)
        openCloud.performClick();
        assertTrue(SecurePreferences.getDefault().getBoolean("IS_CLOUD_INTRODUCTION_CLICKED", false));
    }

    @Test
    public void withAllDayCloudTheOfferIsHidden() throws Exception {
        MonitoringConditionActivity page = open(1);
        assertEquals(page.getString(R.string.Yx2), ((TextView) page.findViewById(R.id.hO0)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.pV0).getVisibility());
    }
}
