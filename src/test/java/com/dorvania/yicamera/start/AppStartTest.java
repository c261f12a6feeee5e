package com.dorvania.yicamera.start;

import android.content.Intent;
import android.net.Uri;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.splash.SplashActivity;
import com.dorvania.yicamera.testing.Fixtures;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: the manifest's application runs its onCreate, and the launcher screen comes up. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theApplicationStartsAndTheSplashScreenResumes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AntsApplication);
        // Running as its application id, onCreate goes past the main-process check: Crashlytics' Firebase app is up.
        assertFalse(FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty());
        // Android installs the manifest's providers at process start; Robolectric leaves that to us.
        Fixtures.startFirebase();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.tv_splash_skip).getBackground());
    }

    @Test
    public void aLaunchLinkWithAnEventTypeThatIsNoNumberStillStarts() {
        Fixtures.startFirebase();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yicamera://open?eventType=abc"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertNotNull(splash.findViewById(R.id.tv_splash_skip).getBackground());
    }
}
