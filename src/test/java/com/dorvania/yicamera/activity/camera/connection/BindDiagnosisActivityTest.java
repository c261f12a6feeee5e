package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a camera, the problem diagnosis page (opened by the connection guide with no extras): the
 * Wi-Fi, timeout and none-above rows each open the solution page with their diagnosis type.
 */
@RunWith(RobolectricTestRunner.class)
public class BindDiagnosisActivityTest {

    @Test
    public void eachRowOpensTheSolutionForItsDiagnosisType() {
        BindDiagnosisActivity screen = Robolectric.buildActivity(BindDiagnosisActivity.class).setup().get();
        int[] rows = {R.id.rk, R.id.uk, R.id.tk};
        for (int i = 0; i < rows.length; i++) {
            screen.findViewById(rows[i]).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ProposalSolutionActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getStringExtra("diagnosisType"));
        }
    }
}
