package com.dorvania.yicamera.ui.fenratia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The send-help sheet still shows its address after the screen under it is re-created. */
@RunWith(RobolectricTestRunner.class)
public class SendHelpBottomDialogFragmentTest {

    @Test
    public void anOpenSheetKeepsItsAddressWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new SendHelpBottomDialogFragment("1 Main St", null).show(controller.get().getSupportFragmentManager());

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("SendHelpBottomDialogFragment");
        assertEquals("1 Main St", ((TextView) sheet.getView().findViewById(R.id.oK0)).getText().toString());
    }
}
