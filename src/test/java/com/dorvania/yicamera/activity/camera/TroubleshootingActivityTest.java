package com.dorvania.yicamera.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.DiagnosisWifiActivity;
import com.dorvania.yicamera.activity.camera.connection.ProposalSolutionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bind failure's "more solutions" page (outside China): each case opens the proposed solution
 * for it, as the diagnosis page does; the Wi-Fi case goes on to the Wi-Fi diagnosis, the pairing
 * case shows its own advice.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootingActivityTest {

    private static Intent tap(TroubleshootingActivity page, int row) {
        page.findViewById(row).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ProposalSolutionActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eachCaseOpensItsSolution() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TroubleshootingActivity.class)
                .putExtra("sim4G", false);
        TroubleshootingActivity page = Robolectric.buildActivity(TroubleshootingActivity.class, intent).setup().get();

        Intent wifi = tap(page, R.id.I00);
        assertEquals("1", wifi.getStringExtra("diagnosisType"));
        assertEquals("3", tap(page, R.id.DW).getStringExtra("diagnosisType"));
        Intent pairing = tap(page, R.id.IW);
        assertEquals("2", pairing.getStringExtra("diagnosisType"));

        ProposalSolutionActivity advice = Robolectric.buildActivity(ProposalSolutionActivity.class, pairing).setup().get();
        assertEquals(advice.getString(R.string.Rp0), ((TextView) advice.findViewById(R.id.K41)).getText().toString());
        ProposalSolutionActivity wifiAdvice = Robolectric.buildActivity(ProposalSolutionActivity.class, wifi).setup().get();
        assertEquals(DiagnosisWifiActivity.class.getName(), shadowOf(wifiAdvice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wifiAdvice.isFinishing());
    }
}
