package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.TalkModeDialogFragment;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.ui.SimpleDialogFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings of a camera shared with this account (the device list opens them for shareType 1):
 * the page shows the name and the camera's number, a tap copies the number and shows a tip for a
 * moment; with the right to speak and both talk modes the camera settings row leads to the talk
 * mode, whose choice is kept on the camera's record and named in the row; leaving the share asks
 * first and, the request failing (no server), keeps the page and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedCameraSettingsTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
        // the chosen talk mode is written to the device table too
        DevicesDbManager.getInstance().deleteByUid(device.UID);
    }

    private CameraSharedSettingActivity open(boolean speak) {
        device = Fixtures.addCamera("h30ga");
        device.showDid = "SHOWDID0001";
        device.nickName = "Porch";
        device.shareType = 1;
        if (speak) {
            device.accessRight = 1 << 4;
            for (String talk : new String[]{"talk_single", "talk_two"}) {
                AbilityInfo ability = new AbilityInfo();
                ability.isSupport = true;
                device.abilityMap.put(talk, ability);
            }
        }
        CameraSharedSettingActivity page = Fixtures.open(CameraSharedSettingActivity.class, device.UID);
        return page;
    }

    @Test
    public void theNumberIsShownAndCopied() {
        CameraSharedSettingActivity page = open(false);
        assertEquals("Porch", ((TextView) page.findViewById(R.id.i20)).getText().toString());
        assertEquals("SHOWDID0001", ((TextView) page.findViewById(R.id.F11)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.eR).getVisibility());

        page.findViewById(R.id.QM0).performClick();
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SHOWDID0001", clip.getText().toString());
        View tip = page.findViewById(R.id.lP0);
        assertEquals(View.VISIBLE, tip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void theTalkModeChoiceIsKeptAndNamed() {
        CameraSharedSettingActivity page = open(true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.eR).getVisibility());
        Intent next = Fixtures.tap(page, R.id.eR, CameraShareSettingBaseActivity.class);

        CameraShareSettingBaseActivity talk = Robolectric.buildActivity(CameraShareSettingBaseActivity.class, next).setup().get();
        LabelLayout row = talk.findViewById(R.id.vZ);
        assertEquals(talk.getString(R.string.Nx0), ((TextView) row.getDescriptionView()).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TalkModeDialogFragment dialog = (TalkModeDialogFragment) talk.getSupportFragmentManager().findFragmentByTag(TalkModeDialogFragment.TAG);
        dialog.getView().findViewById(R.id.Yl0).performClick();
        dialog.getView().findViewById(R.id.m8).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(device.isTalkMode);
        assertEquals(talk.getString(R.string.Kx0), ((TextView) row.getDescriptionView()).getText().toString());
    }

    @Test
    public void leavingTheShareAsksFirstAndAFailedRequestKeepsThePage() {
        CameraSharedSettingActivity page = open(false);
        page.findViewById(R.id.s8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialogFragment confirm = (SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertNotNull(confirm);

        ShadowToast.reset();
        confirm.getView().findViewById(R.id.x1).performClick();
        // the request fails off the main thread
        Fixtures.await(() -> ShadowToast.getLatestToast() != null, 30_000);

        assertEquals(page.getString(R.string.ep1), ShadowToast.getTextOfLatestToast());
        assertSame(device, DevicesManager.getInstance().findByUid(device.UID));
        assertFalse(page.isFinishing());
    }
}
