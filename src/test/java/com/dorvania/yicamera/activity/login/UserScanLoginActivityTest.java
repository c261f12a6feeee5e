package com.dorvania.yicamera.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Scan-to-login: the scanner hands a scanned login code (SCAN_RESULT) to this screen, whose
 * button approves that login for the signed-in user; when the approval cannot be sent the screen
 * says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScanLoginActivityTest {

    @Before
    public void signIn() {
        Fixtures.startFirebase();
        Fixtures.signIn("1234567", "9");
    }

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    @Test
    public void approvingTheScannedLoginReportsTheFailureAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserScanLoginActivity.class)
                .putExtra(UserScanLoginActivity.SCAN_RESULT, "US0123456789abcdef0123456789abcd");
        UserScanLoginActivity screen = Robolectric.buildActivity(UserScanLoginActivity.class, intent).setup().get();
        assertEquals("US0123456789abcdef0123456789abcd", screen.scanToken);
        assertFalse(screen.isFinishing());
        ShadowToast.reset();
        screen.findViewById(R.id.Ba).performClick();

        Fixtures.await(() -> screen.isFinishing(), 60_000);
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.cp1), String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
