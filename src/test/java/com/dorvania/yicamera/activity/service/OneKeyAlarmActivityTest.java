package com.dorvania.yicamera.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.gson.ContactInfo;
import com.dorvania.yicamera.fragment.ContactAddDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The one-key alarm page (from an alert's alarm button): a tap on the police row opens the dialer
 * with the number that row shows, and the add button opens the contact dialog whose OK stays off
 * until both a name and a number are typed.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyAlarmActivityTest {

    @Test
    public void thePoliceRowOpensTheDialerWithItsNumber() {
        OneKeyAlarmActivity screen = Robolectric.buildActivity(OneKeyAlarmActivity.class).setup().get();
        // the number the police row shows (the layout's placeholder carries none)
        ((TextView) screen.findViewById(R.id.F31)).setText("110");

        screen.findViewById(R.id.VL).performClick();

        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getData().toString());
    }

    @Test
    public void aNewContactCanBeSavedOnlyWithANameAndANumber() {
        OneKeyAlarmActivity screen = Robolectric.buildActivity(OneKeyAlarmActivity.class).setup().get();
        screen.findViewById(R.id.k1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContactAddDialogFragment dialog = (ContactAddDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ContactAddDialogFragment.TAG);
        TextView ok = dialog.getView().findViewById(R.id.Ea);
        EditText name = dialog.getView().findViewById(R.id.Cn);
        EditText phone = dialog.getView().findViewById(R.id.b61);

        name.setText("Neighbour");
        assertFalse(ok.isEnabled());
        phone.setText("5550100");
        assertTrue(ok.isEnabled());
        name.setText("");
        assertFalse(ok.isEnabled());
    }

    @Test
    public void anOpenContactDialogKeepsItsTitleAndContactWhenTheScreenIsRecreated() {
        ActivityController<OneKeyAlarmActivity> controller = Robolectric.buildActivity(OneKeyAlarmActivity.class).setup();
        ContactInfo contact = new ContactInfo();
        contact.name = "Neighbour";
        contact.information = "5550100";
        ContactAddDialogFragment.newInstance("Edit contact", contact, null).show(controller.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ContactAddDialogFragment dialog = (ContactAddDialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(ContactAddDialogFragment.TAG);
        assertEquals("Edit contact", ((TextView) dialog.getView().findViewById(R.id.L41)).getText().toString());
        assertEquals("Neighbour", ((EditText) dialog.getView().findViewById(R.id.Cn)).getText().toString());
        assertTrue(dialog.getView().findViewById(R.id.Ea).isEnabled());
    }
}
