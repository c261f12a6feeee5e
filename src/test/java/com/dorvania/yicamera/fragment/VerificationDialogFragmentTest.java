package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callback3.VerificationListener;

/**
 * The image-code dialog shown without a phone number does not take its fragment tag for the
 * number the SMS code is requested for.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationDialogFragmentTest {

    public static class RecordingDialog extends VerificationDialogFragment {
        String number = "none";

        @Override
        public void doGetSmsValidationCode(String smsNumber, String vaildcode) {
            number = smsNumber;
        }
    }

    @Test
    public void showWithoutNumberDoesNotRequestTheSmsForTheTag() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordingDialog dialog = new RecordingDialog();
        dialog.setDialogClickListener(new VerificationListener() {
            public void onCodeSubmitted(VerificationDialogFragment d, String code) { }
            public void onCodeSent(VerificationDialogFragment d) { }
            public void onVerificationCancelled(VerificationDialogFragment d) { }
            public void onDialogShown(VerificationDialogFragment d) { }
        });

        dialog.show(host.getSupportFragmentManager());
        ((EditText) dialog.getView().findViewById(R.id.u21)).setText("ab12");
        dialog.getView().findViewById(R.id.h9).performClick();

        assertNull(dialog.number);
    }
}
