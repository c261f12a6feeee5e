package com.dorvania.yicamera.activity.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.GenerateAndScanBarcodeActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.ApnInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.google.gson.Gson;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A 4G camera's APN: while adding one (USER_TYPE 2, from the 4G wait page) the typed values are
 * kept for the account and shown for confirmation before the setup code is made; from the camera
 * settings (view mode, uid) the values open in edit mode, where the auth type is picked from the
 * list and saving sends them to the camera (which here never answers: the screen stays and says
 * so); the values an edit hands back replace the shown ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ApnSettingActivityTest {

    private DeviceInfo device;

    private static String storeKey() {
        return "APN_INFO" + AccountManager.getInstance().getUser().getUserAccountWithArea();
    }

    @After
    public void tearDown() {
        SecurePreferences.getDefault().remove(storeKey());
        if (device != null) {
            Fixtures.removeCamera(device);
        }
    }

    private static ApnSettingActivity open(Intent intent) {
        ApnSettingActivity screen = Fixtures.open(ApnSettingActivity.class, intent);
        return screen;
    }

    private static void type(Activity screen, String apn, String user, String pass) {
        ((EditText) screen.findViewById(R.id.sm)).setText(apn);
        ((EditText) screen.findViewById(R.id.fn)).setText(user);
        ((EditText) screen.findViewById(R.id.Nm)).setText(pass);
    }

    @Test
    public void whileAddingACameraTheTypedApnIsKeptAndConfirmedBeforeTheSetupCode() {
        ApnSettingActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), ApnSettingActivity.class)
                .putExtra("USER_TYPE", ApnSettingActivity.TYPE_CONFIGURATION));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sm).getVisibility());
        type(screen, "internet.example", "me", "secret");

        screen.findViewById(R.id.iM0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ApnInfo kept = new Gson().fromJson(SecurePreferences.getDefault().getStringWithDefault(storeKey(), ""), ApnInfo.class);
        assertEquals(new ApnInfo("internet.example", "me", "secret", 0), kept);
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("apnConfirmDialogFragment");
        View dialog = confirm.getView();
        assertEquals("internet.example", ((TextView) dialog.findViewById(R.id.qL0)).getText().toString());
        assertEquals("NONE", ((TextView) dialog.findViewById(R.id.E11)).getText().toString());

        dialog.findViewById(R.id.nU0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GenerateAndScanBarcodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("sim4G", false));
        assertEquals(kept, next.getSerializableExtra("APN_INFO"));
    }

    @Test
    public void fromTheSettingsTheShownValuesOpenInEditMode() {
        ApnSettingActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), ApnSettingActivity.class)
                .putExtra("uid", "TESTUID0001"));
        // no server: the blank values are shown read-only, and the type cannot be changed here
        assertEquals(View.VISIBLE, screen.findViewById(R.id.oL0).getVisibility());
        screen.findViewById(R.id.z11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("listSelectFragment"));

        screen.findViewById(R.id.iM0).performClick();

        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ApnSettingActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(ApnSettingActivity.TYPE_EDIT, edit.getIntExtra("USER_TYPE", -1));
        assertEquals("TESTUID0001", edit.getStringExtra("uid"));

        // the edit hands back its values: they replace the shown ones
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK,
                new Intent().putExtra("APN_INFO", new ApnInfo("apn.example", "u", "p", 2)));
        assertEquals("apn.example", ((TextView) screen.findViewById(R.id.oL0)).getText().toString());
        assertEquals("CHAP", ((TextView) screen.findViewById(R.id.z11)).getText().toString());
    }

    @Test
    public void inEditModeThePickedTypeIsSavedAndTheUnansweringCameraKeepsTheScreenOpen() {
        device = Fixtures.addCamera("h30ga");
        ApnSettingActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), ApnSettingActivity.class)
                .putExtra("USER_TYPE", ApnSettingActivity.TYPE_EDIT)
                .putExtra("APN_INFO", new ApnInfo("old.example", "", "", 0))
                .putExtra("uid", device.UID));
        assertEquals("old.example", ((EditText) screen.findViewById(R.id.sm)).getText().toString());

        screen.findViewById(R.id.z11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment list = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("listSelectFragment");
        RecyclerView rows = findRecycler(list.getView());
        RecyclerView.Adapter adapter = rows.getAdapter();
        assertEquals(4, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(3));
        adapter.bindViewHolder(row, 3);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PAP_CHAP", ((TextView) screen.findViewById(R.id.z11)).getText().toString());

        type(screen, "new.example", "me", "pw");
        ShadowToast.reset();
        screen.findViewById(R.id.iM0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ApnInfo kept = new Gson().fromJson(SecurePreferences.getDefault().getStringWithDefault(storeKey(), ""), ApnInfo.class);
        assertEquals(new ApnInfo("new.example", "me", "pw", 3), kept);
        assertEquals(screen.getString(R.string.oa2), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void savingForACameraNoLongerListedSaysItFailedAndKeepsTheScreen() {
        ApnSettingActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), ApnSettingActivity.class)
                .putExtra("USER_TYPE", ApnSettingActivity.TYPE_EDIT)
                .putExtra("APN_INFO", new ApnInfo("old.example", "", "", 0))
                .putExtra("uid", "TESTUID0001"));
        ShadowToast.reset();

        screen.findViewById(R.id.iM0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.oa2), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
