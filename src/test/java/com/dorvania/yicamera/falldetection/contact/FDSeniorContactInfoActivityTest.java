package com.dorvania.yicamera.falldetection.contact;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fall detection, the senior's details as the alert settings open them: save waits for the name,
 * a valid number and the whole address (street, city, state, zip code, country).
 */
@RunWith(RobolectricTestRunner.class)
public class FDSeniorContactInfoActivityTest {

    private static void type(FDSeniorContactInfoActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWaitsForTheNameTheNumberAndTheWholeAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FDSeniorContactInfoActivity.class);
        intent.putExtra("INTENT_FROM_SETTINGS", true);
        FDSeniorContactInfoActivity screen =
                Robolectric.buildActivity(FDSeniorContactInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProgressButton save = screen.findViewById(R.id.pb_save);

        type(screen, R.id.et_full_name, "Grandma");
        type(screen, R.id.et_phone_number, "2025550101");
        type(screen, R.id.edt_street_add, "1 Main St");
        type(screen, R.id.edt_city, "Springfield");
        type(screen, R.id.edt_state, "IL");
        type(screen, R.id.edt_country, "US");
        assertFalse(save.isEnabled());

        type(screen, R.id.edt_zipcode, "62701");
        assertTrue(save.isEnabled());

        type(screen, R.id.et_full_name, "");
        assertFalse(save.isEnabled());
    }
}
