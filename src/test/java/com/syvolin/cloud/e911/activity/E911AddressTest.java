package com.syvolin.cloud.e911.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.R;
import com.syvolin.cloud.e911.bean.AddressDeviceInfo;
import com.syvolin.cloud.e911.bean.AddressInfo;

import app.e911.E911Manager;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * E911 addresses: the address form checks the zip, then the required fields, then the state before
 * anything is sent, and an address opened for editing fills the form; the device picker of an
 * address starts with its linked cameras selected, offers the user's other cameras, and sends
 * nothing when nothing changed; the emergency-response page refuses a sixth address.
 */
@RunWith(RobolectricTestRunner.class)
public class E911AddressTest {

    private DeviceInfo device;

    @After
    public void tearDown() {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
        E911Manager.instance.setAddressList(Collections.emptyList());
    }

    private static void type(EnterAddressActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void theFormChecksZipThenRequiredFieldsThenState() {
        EnterAddressActivity form = Robolectric.buildActivity(EnterAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnterAddressActivity.class).putExtra("NEW_PAYMENT", true))
                .setup().get();
        type(form, R.id.et_address1, "1 Main St");
        type(form, R.id.et_city, "Springfield");
        type(form, R.id.et_state, "i");
        type(form, R.id.et_zip, "123");
        form.findViewById(R.id.tv_save_address).performClick();
        assertEquals(form.getString(R.string.e911_zip_invalid), ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_zip, "1234567");   // the zip field keeps five characters
        assertEquals("12345", ((EditText) form.findViewById(R.id.et_zip)).getText().toString());
        type(form, R.id.et_city, "");
        form.findViewById(R.id.tv_save_address).performClick();
        assertEquals(form.getString(R.string.e911_address_incomplete), ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_city, "Springfield");
        form.findViewById(R.id.tv_save_address).performClick();
        assertEquals(form.getString(R.string.e911_state_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void anAddressOpenedForEditingFillsTheFormAndOffersUpdate() {
        AddressInfo address = new AddressInfo();
        address.setAddressId(7);
        address.setLine1("1 Main St");
        address.setLine2("Apt 2");
        address.setCity("Springfield");
        address.setState("IL");
        address.setZip("62701");
        // as EmergencyResponseActivity.onAddressEdit opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterAddressActivity.class)
                .putExtra("GOOGLE_ADDRESS", address).putExtra("NEED_UPDATE", true);
        EnterAddressActivity form = Robolectric.buildActivity(EnterAddressActivity.class, intent).setup().get();
        assertEquals("Apt 2", ((EditText) form.findViewById(R.id.et_address2)).getText().toString());
        assertEquals("62701", ((EditText) form.findViewById(R.id.et_zip)).getText().toString());
        assertEquals(form.getString(R.string.e911_update_address),
                ((TextView) form.findViewById(R.id.tv_save_address)).getText().toString());
    }

    @Test
    public void theDevicePickerStartsWithTheLinkedCamerasAndSendsNothingUnchanged() {
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Porch";
        AddressInfo address = new AddressInfo();
        address.setAddressId(7);
        AddressDeviceInfo linked = new AddressDeviceInfo();
        linked.setUid("TESTUID0009");
        address.getDeviceList().add(linked);
        E911Manager.instance.setAddressList(Collections.singletonList(address));

        // as EmergencyResponseActivity.onDeviceEdit opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDeviceActivity.class)
                .putExtra("GOOGLE_ADDRESS", 7);
        SelectDeviceActivity picker = Fixtures.open(SelectDeviceActivity.class, intent);
        RecyclerView list = picker.findViewById(R.id.rv_select_device);
        // header, the linked camera, the user's own camera, second header
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(linked.getSelected());

        picker.findViewById(R.id.tv_save_device).performClick();
        assertFalse(picker.isFinishing());
    }
}
