package com.dorvania.yicamera.falldetection.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;
import com.dorvania.yicamera.falldetection.FallDetectionRepository;
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fall detection, one emergency contact: the contact list opens it with no id to add a contact
 * (no delete, save waits for a name and a valid number, the number is read in the phone's region)
 * and with the contact's id to edit one (the stored name and number filled in, delete shown).
 */
@RunWith(RobolectricTestRunner.class)
public class FDEmergencyContactInfoActivityTest {

    private final FallDetectionContactInfo saved = FallDetectionRepository.instance.getContactInfo();

    @After
    public void restoreContacts() {
        FallDetectionRepository.instance.setContactInfo(saved);
    }

    private FDEmergencyContactInfoActivity open(Intent intent) {
        FDEmergencyContactInfoActivity screen =
                Robolectric.buildActivity(FDEmergencyContactInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void addingHidesDeleteAndSaveWaitsForANameAndANumber() {
        FDEmergencyContactInfoActivity screen = open(
                new Intent(RuntimeEnvironment.getApplication(), FDEmergencyContactInfoActivity.class));
        ProgressButton save = screen.findViewById(R.id.Oc0);

        assertEquals(View.GONE, screen.findViewById(R.id.Jc0).getVisibility());
        assertEquals(screen.getString(R.string.ou1), save.getText());
        assertFalse(save.isEnabled());

        ((EditText) screen.findViewById(R.id.Dm)).setText("Son");
        assertFalse(save.isEnabled());
    }

    @Test
    public void editingFillsInTheStoredContactAndShowsDelete() throws Exception {
        FallDetectionRepository.instance.setContactInfo(FallDetectionContactInfo.parseContactInfo(new JSONObject(
                "{\"data\":[{\"id\":7,\"fullName\":\"Son\",\"contactType\":\"2\",\"countryCode\":\"+1\","
                        + "\"mobile\":\"2025550123\",\"verifyStatus\":1,\"phoneCountryCode\":\"US\"}]}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FDEmergencyContactInfoActivity.class);
        intent.putExtra("INTENT_FD_CONTACT_ID", 7);

        FDEmergencyContactInfoActivity screen = open(intent);
        ProgressButton save = screen.findViewById(R.id.Oc0);

        assertEquals("Son", ((EditText) screen.findViewById(R.id.Dm)).getText().toString());
        assertEquals("+1", ((TextView) screen.findViewById(R.id.UV0)).getText().toString());
        assertEquals("2025550123",
                ((EditText) screen.findViewById(R.id.Um)).getText().toString().replaceAll("[^0-9]", ""));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Jc0).getVisibility());
        assertEquals(screen.getString(R.string.Bs1), save.getText());
        assertTrue(save.isEnabled());

        ((EditText) screen.findViewById(R.id.Dm)).setText("");
        assertFalse(save.isEnabled());
    }

    @Test
    public void aNameOfOnlySpacesCannotBeSaved() throws Exception {
        FallDetectionRepository.instance.setContactInfo(FallDetectionContactInfo.parseContactInfo(new JSONObject(
                "{\"data\":[{\"id\":7,\"fullName\":\"Son\",\"contactType\":\"2\",\"countryCode\":\"+1\","
                        + "\"mobile\":\"2025550123\",\"verifyStatus\":1,\"phoneCountryCode\":\"US\"}]}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FDEmergencyContactInfoActivity.class);
        intent.putExtra("INTENT_FD_CONTACT_ID", 7);
        FDEmergencyContactInfoActivity screen = open(intent);

        ((EditText) screen.findViewById(R.id.Dm)).setText("   ");
        assertFalse(((ProgressButton) screen.findViewById(R.id.Oc0)).isEnabled());
    }

    @Test
    public void addingChecksTheNumberInThePhonesRegion() {
        FDEmergencyContactInfoActivity screen = open(
                new Intent(RuntimeEnvironment.getApplication(), FDEmergencyContactInfoActivity.class));
        EditText number = screen.findViewById(R.id.Um);
        number.setText("2025550143");
        assertEquals("202-555-0143", number.getText().toString());
    }
}
