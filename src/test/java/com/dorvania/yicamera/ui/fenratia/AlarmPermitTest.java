package com.dorvania.yicamera.ui.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.ui.fenratia.setting.AlarmPermitActivity;
import com.dorvania.yicamera.ui.fenratia.setting.SecuritySettingActivity;
import com.dorvania.yicamera.view.ProgressButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The alarm permit, opened from the pro security settings: it is saved only with a number of
 * three or more digits, and its expiration date is picked from today on and shown day-month-year.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPermitTest {

    @Test
    public void thePermitTakesThreeOrMoreDigitsAndADateFromToday() {
        SecuritySettingActivity settings = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        settings.findViewById(R.id.GP).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(AlarmPermitActivity.class.getName(), open.getComponent().getClassName());

        AlarmPermitActivity screen = Robolectric.buildActivity(AlarmPermitActivity.class, open).setup().get();
        EditText number = screen.findViewById(R.id.edit_permit_number);
        ProgressButton submit = screen.findViewById(R.id.button_alarmpermit_submit);
        assertFalse(submit.isEnabled());
        number.setText("12");
        assertFalse(submit.isEnabled());
        number.setText("12a4");
        assertFalse(submit.isEnabled());
        number.setText("1234");
        assertTrue(submit.isEnabled());

        TextView date = screen.findViewById(R.id.text_expiration_date);
        date.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.getDatePicker().getMinDate() > System.currentTimeMillis() - 60_000L);
        picker.updateDate(2031, 2, 7);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7-03-2031", date.getText().toString());
    }
}
