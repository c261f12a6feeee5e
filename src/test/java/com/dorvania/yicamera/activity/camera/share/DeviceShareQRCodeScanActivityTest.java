package com.dorvania.yicamera.activity.camera.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.fragment.ScanQrCodeFragment;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import app.config.CountryManager;
import app.config2.ServerUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a camera that someone shared by QR code: the scan screen (opened from the profile's scan
 * row) reads a share link through its scanner fragment; a link on the gateway of the user's own
 * region opens the invitation with the link's token and owner, one on another host opens the
 * invalid-code screen. The invitation names the owner; in the QR flow its second button goes back
 * to the main screen without asking the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareQRCodeScanActivityTest {

    private final String server = CountryManager.serverCode;

    /** The user's region is the USA, whatever an earlier test set. */
    @Before
    public void inTheUsa() {
        CountryManager.serverCode = CountryManager.REGION_USA;
    }

    @After
    public void restoreServer() {
        CountryManager.serverCode = server;
    }

    private static Intent scan(String text) {
        DeviceShareQRCodeScanActivity screen = Robolectric.buildActivity(DeviceShareQRCodeScanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScanQrCodeFragment scanner = (ScanQrCodeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.Sk0);
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aShareLinkOfTheRegionOpensTheInvitation() {
        Intent invitation = scan(ServerUrls.platformGwUsUrl + "/share?share_token=TOKEN01&nickname=Ann");

        assertEquals(DeviceShareResultActivity.class.getName(), invitation.getComponent().getClassName());
        assertEquals("TOKEN01", invitation.getStringExtra("DEVICE_SHARE_TOKEN"));
        assertEquals("DEVICE_SHARE_WAY_QRCODE", invitation.getStringExtra("DEVICE_SHARE_WAY"));

        invitation.setClass(RuntimeEnvironment.getApplication(), DeviceShareResultActivity.class);
        DeviceShareResultActivity result = Robolectric.buildActivity(DeviceShareResultActivity.class, invitation).setup().get();
        assertEquals("Ann", ((TextView) result.findViewById(R.id.NS0)).getText().toString());

        result.findViewById(R.id.T8).performClick();
        Intent main = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertTrue(result.isFinishing());
    }

    @Test
    public void aShareLinkOfAnotherHostIsInvalid() {
        Intent invalid = scan(ServerUrls.platformGwEuUrl + "/share?share_token=TOKEN01&nickname=Ann");

        assertEquals(DeviceShareQRCodeInvalidActivity.class.getName(), invalid.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pk1), invalid.getStringExtra("deviceShareMessage"));
    }

    @Test
    public void aLoginOrGroupCodeCutShortIsCalledInvalid() {
        for (String text : new String[] {"1&", "YiHomeGroupEntryApplication&Home"}) {
            DeviceShareQRCodeScanActivity screen = Robolectric.buildActivity(DeviceShareQRCodeScanActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            screen.handleResult(text);   // as the scanner hands on the code of a picked picture
            shadowOf(Looper.getMainLooper()).idle();

            SimpleDialogFragment invalid = (SimpleDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
            assertNotNull(invalid);
            assertEquals(screen.getString(R.string.Ak1), ((TextView) invalid.getView().findViewById(R.id.Xb)).getText().toString());
            assertFalse(screen.isFinishing());
        }
    }
}
