package com.dorvania.yicamera.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.share.DeviceShareQRCodeScanActivity;
import com.syvolin.base.ui.SimpleDialogFragment;

import java.time.Duration;

import app.util3.BarcodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone-as-camera code page (from the home page): it shows the account's code; once the code
 * is 30 minutes old the expired cover shows, and a tap on it makes a fresh code; "next" asks to
 * scan, and confirming (camera allowed) opens the share-code scanner in phone-camera mode.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneratePhoneCameraBarcodeActivityTest {

    @Test
    public void anExpiredCodeIsCoveredAndATapMakesAFreshOne() {
        GeneratePhoneCameraBarcodeActivity page = Robolectric.buildActivity(GeneratePhoneCameraBarcodeActivity.class).setup().get();
        ImageView code = page.findViewById(R.id.v5);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        View cover = page.findViewById(R.id.y5);
        assertEquals(View.GONE, cover.getVisibility());

        BarcodeUtil.Companion.setSyncTime(System.currentTimeMillis() / 1000 - BarcodeUtil.EXPIRE_SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, cover.getVisibility());

        cover.performClick();
        assertEquals(View.GONE, cover.getVisibility());
        assertTrue(System.currentTimeMillis() / 1000 - BarcodeUtil.Companion.getSyncTime() < 60);
    }

    @Test
    public void nextAsksAndThenOpensTheScannerInPhoneCameraMode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GeneratePhoneCameraBarcodeActivity page = Robolectric.buildActivity(GeneratePhoneCameraBarcodeActivity.class).setup().get();

        page.findViewById(R.id.Y90).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment ask = (SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        ask.getView().findViewById(R.id.x1).performClick();

        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceShareQRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("INTENT_KEY_FROM_PHONE_CAMERA_BARCODE", false));
    }

    @Test
    public void theButtonsLabelledConfirmAskForTheCameraPermission() {
        GeneratePhoneCameraBarcodeActivity page = Robolectric.buildActivity(GeneratePhoneCameraBarcodeActivity.class).setup().get();

        page.findViewById(R.id.Y90).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapLabelled(page, page.getString(R.string.confirm));
        shadowOf(Looper.getMainLooper()).idle();
        tapLabelled(page, page.getString(R.string.camera_permission_confirm));

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    }

    private static void tapLabelled(GeneratePhoneCameraBarcodeActivity page, String label) {
        View dialog = ((SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG)).getView();
        Button left = dialog.findViewById(R.id.x1);
        (label.contentEquals(left.getText()) ? left : dialog.findViewById(R.id.y1)).performClick();
    }
}
