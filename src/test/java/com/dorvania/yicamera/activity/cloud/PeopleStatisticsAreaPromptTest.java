package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.dorvania.yicamera.R;
import com.syvolin.base.BaseApplication;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The people-statistics area prompt (DialogHelper.showConfirmDialog with a message, a left label
 * and a listener): it shows two buttons, and the labelled left one hands back the area and closes
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)

@Config(application = BaseApplication.class)
public class PeopleStatisticsAreaPromptTest {

    @Test
    public void leftButtonIsShownLabelledAndSavesTheArea() throws Exception {
        SecurePreferences.initWithMode(RuntimeEnvironment.getApplication(), SecurePreferences.MODE_PLAIN);
        DevicesDbManager.getInstance().init(RuntimeEnvironment.getApplication());
        CloudPeopleStatisticsMonitorAreaActivity page =
                Robolectric.buildActivity(CloudPeopleStatisticsMonitorAreaActivity.class).setup().get();
        Method prompt = CloudPeopleStatisticsMonitorAreaActivity.class.getDeclaredMethod("popupDialog", boolean.class);
        prompt.setAccessible(true);
        prompt.invoke(page, true);
        ShadowLooper.idleMainLooper();

        SimpleDialogFragment dialog = (SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        Button left = dialog.getView().findViewById(R.id.x1);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.y1).getVisibility());
        assertEquals(page.getString(R.string.JT1), left.getText().toString());

        left.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().hasExtra("alarm_region_crop_top_left_x"));
    }
}
