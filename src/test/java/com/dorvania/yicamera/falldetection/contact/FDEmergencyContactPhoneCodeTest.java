package com.dorvania.yicamera.falldetection.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.dialog.PhoneCodeChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Fall detection, adding an emergency contact (opened with no contact id, as the contact list's
 * add button opens it): the phone-code row opens the country list, the search box narrows it by
 * country name, and a picked country's code becomes the row's code.
 */
@RunWith(RobolectricTestRunner.class)
public class FDEmergencyContactPhoneCodeTest {

    @Test
    public void thePhoneCodeRowListsTheCountriesFiltersThemAndTakesThePickedCode() {
        FDEmergencyContactInfoActivity screen = Robolectric.buildActivity(FDEmergencyContactInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView code = screen.findViewById(R.id.UV0);

        code.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhoneCodeChooseDialog dialog = (PhoneCodeChooseDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("ChangePhoneNumberActivity");
        RecyclerView list = dialog.getView().findViewById(R.id.rv_country_code);
        EditText search = dialog.getView().findViewById(R.id.et_country_code);
        // with no server, the supported countries are the one default entry (Japan, +81)
        assertEquals(1, list.getAdapter().getItemCount());

        search.setText("xyz");
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("jap");
        assertEquals(1, list.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        // the dialog's window is not laid out under Robolectric: lay the list out to get its rows
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+81", code.getText().toString());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("ChangePhoneNumberActivity"));
    }
}
