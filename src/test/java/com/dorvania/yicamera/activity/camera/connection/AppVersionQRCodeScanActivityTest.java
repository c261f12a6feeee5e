package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.ToastUtil;
import com.syvolin.base.ui.SimpleDialogFragment;

import app.event.ResultText;

import eventbus.RxBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a camera by its QR code (the scanner opened from the bind-mode page): a scanned code that
 * is not a camera's 20-character code is shown back in a dialog; a camera code whose bind request
 * fails says so and leaves the scanner open; "no QR code" goes on to picking the camera type.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionQRCodeScanActivityTest {

    private ActivityController<AppVersionQRCodeScanActivity> controller;

    /**
     * The scanner listens on the app-wide RxBus until it is destroyed; a scanner left open would
     * also take the codes that later tests post.
     */
    @After
    public void closeScanner() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private AppVersionQRCodeScanActivity open() {
        // the intent ChoiceModeActivity builds for its QR-code choice
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppVersionQRCodeScanActivity.class)
                .putExtra("INTENT_FROM", AppVersionQRCodeScanActivity.FROM_DEVICE_BIND);
        controller = Robolectric.buildActivity(AppVersionQRCodeScanActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void aCodeThatIsNotACamerasIsShownBackInADialog() {
        AppVersionQRCodeScanActivity scanner = open();

        RxBus.getInstance().post(new ResultText("https://shop.example/item"));
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = null;
        for (Fragment f : scanner.getSupportFragmentManager().getFragments()) {
            if (f instanceof SimpleDialogFragment) {
                message = f.getView().findViewById(R.id.Xb);
            }
        }
        assertNotNull(message);
        assertEquals("https://shop.example/item", message.getText().toString());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void aCameraCodeWhoseBindRequestFailsSaysSo() {
        AppVersionQRCodeScanActivity scanner = open();
        ShadowToast.reset();
        ToastUtil.lastText = null;

        RxBus.getInstance().post(new ResultText("TESTDID0001ABCDEFGHI"));

        // the request fails on its own thread (the hosts are placeholders): awaited in real time
        Fixtures.awaitToastWhileTheClockRuns(scanner.getString(R.string.oa2));
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void noQrCodeGoesOnToPickingTheCameraType() {
        AppVersionQRCodeScanActivity scanner = open();

        scanner.findViewById(R.id.IT0).performClick();

        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ChooseTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("扫码绑定", next.getStringExtra("INTENT_FROM"));
    }
}
