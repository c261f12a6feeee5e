package com.dorvania.yicamera.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.testing.Fixtures;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * International sign-in: with the manifest's providers installed as at process start (Facebook's
 * init provider starts its SDK from the manifest's id and client token), the screen, which registers
 * its Facebook login callback in onCreate, opens with its sign-in and Facebook buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class InternationalSignInStartTest {

    @Test
    public void theInternationalSignInScreenOpens() {
        String id = RuntimeEnvironment.getApplication().getPackageName();
        // Android installs the manifest's providers at process start; Robolectric leaves that to us.
        Fixtures.startFirebase();
        Robolectric.setupContentProvider(FacebookInitProvider.class, id + ".FacebookInitProvider");

        LoginPlatformInternationalActivity screen = Robolectric.buildActivity(LoginPlatformInternationalActivity.class).setup().get();

        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.btn_sign_in).hasOnClickListeners());
        assertTrue(screen.findViewById(R.id.iv_facebook_login).hasOnClickListeners());
    }
}
