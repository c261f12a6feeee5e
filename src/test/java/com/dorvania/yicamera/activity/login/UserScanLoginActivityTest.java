package com.dorvania.yicamera.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.google.firebase.provider.FirebaseInitProvider;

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
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.dorvania.yicamera.firebaseinitprovider");
        User user = AccountManager.getInstance().getUser();
        user.setUserAccount("1234567");
        user.setUserToken("token0001");
        user.setUserTokenSecret("secret0001");
        user.setUserType("9");
    }

    @After
    public void signOut() {
        AccountManager.getInstance().getUser().logout();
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

        long end = System.currentTimeMillis() + 60_000;
        while (!screen.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.cp1), String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
