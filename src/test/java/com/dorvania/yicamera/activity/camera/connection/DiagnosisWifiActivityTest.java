package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.fragment.DiagnosisWifiForthFragment;
import com.dorvania.yicamera.fragment.DiagnosisWifiNewSecondFragment;
import com.dorvania.yicamera.fragment.DiagnosisWifiSecondFragment;
import com.dorvania.yicamera.fragment.DiagnosisWifiThirdFragment;

import app.config.CountryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Wi-Fi diagnosis of a failed bind: the Wi-Fi solution opens the diagnosis, whose steps (hosted
 * by the connection page, on the app's BaseFragment) go on with next, back a step with the bar's
 * back icon, and end in the camera reset; "re-enter the password" goes back to the Wi-Fi page.
 * In China the router step comes between the Wi-Fi and the camera checks.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisWifiActivityTest {

    private final String country = CountryManager.countryCode;

    @After
    public void restoreCountry() {
        CountryManager.countryCode = country;
    }

    private static Fragment step(DiagnosisWifiActivity screen) {
        ShadowLooper.idleMainLooper();
        return screen.getSupportFragmentManager().findFragmentById(R.id.Rs);
    }

    @Test
    public void theWifiSolutionStepsThroughTheDiagnosisToTheReset() {
        // as BindDiagnosisActivity's Wi-Fi row opens it
        Intent solution = new Intent(RuntimeEnvironment.getApplication(), ProposalSolutionActivity.class)
                .putExtra("diagnosisType", "1");
        ProposalSolutionActivity proposal = Robolectric.buildActivity(ProposalSolutionActivity.class, solution).setup().get();
        Intent opened = shadowOf(proposal).getNextStartedActivity();
        assertEquals(DiagnosisWifiActivity.class.getName(), opened.getComponent().getClassName());

        DiagnosisWifiActivity screen = Robolectric.buildActivity(DiagnosisWifiActivity.class, opened).setup().get();
        assertTrue(step(screen) instanceof DiagnosisWifiNewSecondFragment);
        step(screen).getView().findViewById(R.id.Ca).performClick();
        assertTrue(step(screen) instanceof DiagnosisWifiSecondFragment);
        step(screen).getView().findViewById(R.id.Ca).performClick();
        // outside China the router step is skipped
        assertTrue(step(screen) instanceof DiagnosisWifiForthFragment);

        screen.findViewById(R.id.H5).performClick();
        assertTrue(step(screen) instanceof DiagnosisWifiSecondFragment);
        assertFalse(screen.isFinishing());
        step(screen).getView().findViewById(R.id.Ca).performClick();
        step(screen).getView().findViewById(R.id.Ca).performClick();
        assertEquals(ResetCameraActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reEnteringThePasswordGoesBackToTheWifiPage() {
        DiagnosisWifiActivity screen = Robolectric.buildActivity(DiagnosisWifiActivity.class).setup().get();

        step(screen).getView().findViewById(R.id.Ha).performClick();

        assertEquals(ConfigWifiActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void inChinaTheRouterStepComesBeforeTheCameraChecks() {
        CountryManager.countryCode = "CN";
        DiagnosisWifiActivity screen = Robolectric.buildActivity(DiagnosisWifiActivity.class).setup().get();
        step(screen).getView().findViewById(R.id.Ca).performClick();
        step(screen).getView().findViewById(R.id.Ca).performClick();
        assertTrue(step(screen) instanceof DiagnosisWifiThirdFragment);

        step(screen).getView().findViewById(R.id.btn_next).performClick();
        assertTrue(step(screen) instanceof DiagnosisWifiForthFragment);
    }
}
