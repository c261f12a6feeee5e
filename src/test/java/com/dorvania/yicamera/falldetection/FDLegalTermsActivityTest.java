package com.dorvania.yicamera.falldetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.config.AppConfig2;
import app.config.UserAgreementConfig;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.start.RouteTables;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fall detection's legal terms, shown before the setup tutorial while they are not yet agreed: the
 * agree button works only once the box is ticked; agreeing is remembered and leads on to the
 * location tutorial, closing the terms.
 */
@RunWith(RobolectricTestRunner.class)
public class FDLegalTermsActivityTest {

    @After
    public void forgetTheAgreement() {
        SecurePreferences.getDefault().remove("FD_LEGALTERMSAGREE");
        SecurePreferences.getDefault().remove("ADS_ALERT_JSON_STRING");
    }

    @Test
    public void agreeingNeedsTheTickAndLeadsToTheLocationTutorial() {
        FDLegalTermsActivity screen = Robolectric.buildActivity(FDLegalTermsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View agree = screen.findViewById(R.id.dT0);
        assertFalse(agree.isEnabled());


        screen.findViewById(R.id.Zc).performClick();
        assertTrue(agree.isEnabled());
        agree.performClick();

        assertTrue(SecurePreferences.getDefault().getBooleanWithDefault("FD_LEGALTERMSAGREE", false));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TutorialPickALocationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theTermsAndPrivacyLinksOpenThePagesTheServerGave() throws Exception {
        RouteTables.install();
        // the agreement part of the app config, as the last config request cached it
        AppConfig2.setAdsAlertConfig(new UserAgreementConfig("{\"userAgreementUrl\":\"https://legal.example/terms\","
                + "\"userPrivacyUrl\":\"https://legal.example/privacy\",\"userAgreementVersion\":\"3\"}"));
        FDLegalTermsActivity screen = Robolectric.buildActivity(FDLegalTermsActivity.class).setup().get();

        screen.findViewById(R.id.A01).performClick();
        assertEquals("https://legal.example/terms",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("path"));
        screen.findViewById(R.id.sW0).performClick();
        assertEquals("https://legal.example/privacy",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("path"));
    }
}
