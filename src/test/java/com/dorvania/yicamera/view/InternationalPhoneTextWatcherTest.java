package com.dorvania.yicamera.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone number field of the contact screens (change phone number, pro monitoring primary
 * contact, fall-detection contacts): digits are formatted for the chosen country as typed, without
 * the country code, a local number starting with 0 keeps its own form where international numbers
 * are not required, a separator the user types stops the formatting, a country change reformats the
 * digits, and no more than 16 digits go in.
 */
@RunWith(RobolectricTestRunner.class)
public class InternationalPhoneTextWatcherTest {

    private static EditText field(String countryCode, String phoneCode, boolean internationalOnly) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new InternationalPhoneTextWatcher(RuntimeEnvironment.getApplication(), field,
                countryCode, phoneCode, internationalOnly));
        return field;
    }

    private static void type(EditText field, String chars) {
        for (char c : chars.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
    }

    @Test
    public void digitsAreFormattedForTheCountryWithoutItsCode() {
        EditText us = field("US", "+1", true);
        type(us, "2015550123");
        assertEquals("201-555-0123", us.getText().toString());

        EditText gb = field("GB", "+44", true);
        type(gb, "2079460000");
        assertEquals("20 7946 0000", gb.getText().toString());

        EditText local = field("GB", "+44", false);
        type(local, "02079460000");
        assertEquals("020 7946 0000", local.getText().toString());

        EditText ownSeparators = field("US", "+1", true);
        type(ownSeparators, "20.15550123");
        assertEquals("20.15550123", ownSeparators.getText().toString());
    }

    @Test
    public void choosingAnotherCountryReformatsTheDigits() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        InternationalPhoneTextWatcher watcher = new InternationalPhoneTextWatcher(RuntimeEnvironment.getApplication(), field,
                "US", "+1", true);
        field.addTextChangedListener(watcher);
        type(field, "2079460000");
        assertEquals("207-946-0000", field.getText().toString());

        watcher.setCountryFromStrings("GB", "+44");
        assertEquals("20 7946 0000", field.getText().toString());
    }

    @Test
    public void aSeventeenthDigitIsRefused() {
        EditText field = field("US", "+1", true);
        type(field, "1234567890123456");
        String sixteen = field.getText().toString();
        assertEquals("1234567890123456", sixteen.replaceAll("\\D", ""));

        type(field, "7");
        assertEquals(sixteen, field.getText().toString());
    }
}
