/*
 * Reformats a phone number in an editable field as the user types, using a libphonenumber
 * AsYouTypeFormatter for the chosen region. afterTextChanged passes the text through formatNumber,
 * writes the result back and moves the cursor to the same digit. beforeTextChanged and
 * onTextChanged switch formatting off through clearFormatter when separator characters are removed
 * or inserted. The formatting and settingCountry flags keep the watcher's own rewrites from doing
 * that. setCountry swaps the formatter and reformats the text already seen.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dorvania.yicamera.util.PhoneNumberUtils2;

import app.config.CountryManager;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter;

public class InternationalPhoneTextWatcher implements TextWatcher {
    public static final String TAG = "InternationalPhoneTextWatcher";
    /**
     * Limit checked in afterTextChanged against the normalized text. Longer input loses the
     * character before the cursor.
     */
    public final int maxDigits = 16;

    public PhoneTextChangeListener listener;
    public AsYouTypeFormatter asYouTypeFormatter;
    public PhoneNumberUtil phoneUtil;
    public String countryCode;
    public int phoneCode;
    public boolean internationalOnly;

    public EditText editText;
    public int selectionStart;
    public int selectionEnd;
    /**
     * Set by each onTextChanged and read by afterTextChanged, so afterTextChanged relies on
     * onTextChanged having run first.
     */
    public CharSequence lastText;


    public InternationalPhoneTextWatcher(Context context, String countryCode, int phoneCode) {
        this(context, countryCode, phoneCode, true);
    }

    /**
     * When countryCode is empty, both codes come from the current locale, and a locale code that
     * fails to parse keeps the passed phoneCode. phoneUtil must exist before setCountry, because
     * setCountry builds the formatter from it.
     */
    public InternationalPhoneTextWatcher(Context context, String countryCode, int phoneCode, boolean internationalOnly) {
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = CountryManager.getCurrentLocale().code;
            try {
                phoneCode = Integer.parseInt(CountryManager.getCurrentLocale().phoneCode.replace("+", ""));
            } catch (Exception e) {
                // nothing todo
            }
        }
        phoneUtil = PhoneNumberUtil.createInstance(context);
        setCountry(countryCode, phoneCode);
        this.internationalOnly = internationalOnly;
    }

    public InternationalPhoneTextWatcher(Context context, EditText editText, String countryCode, String phoneCode, boolean internationalOnly) {
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = CountryManager.getCurrentLocale().code;
        }

        if (TextUtils.isEmpty(phoneCode)) {
            phoneCode = CountryManager.getCurrentLocale().phoneCode;
        }
        this.editText = editText;
        phoneUtil = PhoneNumberUtil.createInstance(context);
        setCountryFromStrings(countryCode, phoneCode);
        this.internationalOnly = internationalOnly;
    }



    public interface PhoneTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    /**
     * Once set, it stays true through every afterTextChanged that sees non-empty text. Formatting
     * resumes only after the field has been emptied.
     */
    public boolean skipNextChange;
    public boolean formatting = false;
    /**
     * The editable that was last formatted. setCountry rewrites it so the new calling code applies
     * to text already entered.
     */
    public Editable editable = null;
    public boolean settingCountry = false;

    /**
     * Returns true when the range holds at least one separator, that is, a character
     * isNonSeparator rejects, such as a space. A range of only digits returns false.
     */
    public final boolean hasDigitsInRange(final CharSequence s, final int start, final int count) {
        for (int i = start; i < start + count; ++i) {
            if (!PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    synchronized public void afterTextChanged(Editable s) {
        if (editText != null) {
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            //超过最大位数时，删除光标前刚输入的字符
            String originalText = PhoneNumberUtils2.normalize(lastText.toString());
            int length = originalText.length();
            if (length > maxDigits) {
                try {
                    Editable editable = s;
                    // Removes the character before the cursor together with any selected text. The
                    // listener and the formatting below are skipped for this change.
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    editText.setText(editable);
                    editText.setSelection(tempSelection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        if (listener != null) {
            listener.afterTextChanged(s);
        }

        if (skipNextChange) {
            skipNextChange = s.length() != 0;
            return;
        }
        // Guards against the replace call below, which fires this watcher again on the same text.
        if (formatting) {
            return;
        }

        int selectionOffset = Selection.getSelectionEnd(s);
        boolean isCursorAtEnd = selectionOffset == s.length();
        String formattedNumber = formatNumber(s);
        if (!formattedNumber.equals(s.toString())) {
            if (!isCursorAtEnd) {
                // Counts the non-separator characters before the cursor, then walks the formatted
                // text until the same number has been passed. Example: a cursor after 2025 in
                // 2025551, with formatted text 202 555 1, gives offset 5, just after 202 5.
                int digitCount = 0;
                for (int i = 0; i < s.length() && i < selectionOffset; i++) {
                    if (PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                        ++digitCount;
                    }
                }
                selectionOffset = 0;
                int currentDigitCount = 0;
                while (selectionOffset < formattedNumber.length()) {
                    if (currentDigitCount == digitCount) {
                        break;
                    }
                    if (PhoneNumberUtils.isNonSeparator(formattedNumber.charAt(selectionOffset))) {
                        ++currentDigitCount;
                    }
                    selectionOffset += 1;
                }
                //未在格式化结果中找到对应位置时，光标回到开头
                if (selectionOffset >= formattedNumber.length()) {
                    selectionOffset = 0;
                }
            } else {
                selectionOffset = formattedNumber.length();
            }
        }
        // Moves the cursor back past separators that now sit just before it, so it lands after a
        // digit. An offset of 1 or 0 is left alone.
        if (!isCursorAtEnd) {
            while (selectionOffset > 1 &&
                    !PhoneNumberUtils.isNonSeparator(formattedNumber.charAt(selectionOffset - 1))) {
                --selectionOffset;
            }
        }
        try {
            formatting = true;
            s.replace(0, s.length(), formattedNumber, 0, formattedNumber.length());
            formatting = false;
            editable = s;
            Selection.setSelection(s, selectionOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when any argument is empty, or when phoneCode+phoneNumber fails to parse for
     * the region countryCode.
     */
    public boolean isValidNumber(final String countryCode, final String phoneCode, final String phoneNumber) {
        boolean isValid = false;
        try {
            if (!TextUtils.isEmpty(countryCode)
                    && !TextUtils.isEmpty(phoneCode) && !TextUtils.isEmpty(phoneNumber)) {
                final Phonenumber.PhoneNumber parse = phoneUtil.parse(phoneCode + phoneNumber, countryCode);
                isValid = phoneUtil.isValidNumber(parse);
            }
        } catch (NumberParseException e) {
        }
        return isValid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null) {
            listener.beforeTextChanged(s, start, count, after);
        }
        if (formatting) {
            return;
        }
        if (skipNextChange) {
            return;
        }
        // Here count > 0 means characters are about to be removed. settingCountry exempts the
        // rewrite done by setCountry.
        if ((count > 0) && hasDigitsInRange(s, start, count) && !settingCountry) {
            clearFormatter();
        }
    }

    public String formatNumber(final CharSequence phoneNumber) {
        if (asYouTypeFormatter != null) {
            asYouTypeFormatter.clear();
        }
        // The input is formatted as international by putting +phoneCode in front. The exception is
        // when internationalOnly is off and the input starts with 0; that input is formatted as
        // entered.
        String fake = "+" + phoneCode;
        String curNumber = phoneNumber.toString();
        String formattedNumber = "";
        if (internationalOnly || phoneNumber.length() > 0 && phoneNumber.charAt(0) != '0') {
            curNumber = fake + curNumber;
        }

        final int length = curNumber.length();
        char lastDigit = 0;
        // Each non-separator character, including the +, is fed to the formatter in order, one
        // step behind the loop. The call after the loop feeds the final character, and only the
        // last returned string is kept.
        for (int i = 0; i < length; ++i) {
            final char c = curNumber.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastDigit != 0) {
                    formattedNumber = asYouTypeFormatter.inputDigit(lastDigit);
                }
                lastDigit = c;
            }
        }
        if (lastDigit != 0) {
            formattedNumber = asYouTypeFormatter.inputDigit(lastDigit);
        }
        formattedNumber = formattedNumber.trim();
        if (!internationalOnly && phoneNumber.length() != 0 && phoneNumber.charAt(0) == '0') {
            //以0开头的本地号码，未加国家码前缀，无需截取
        } else {
            // Strips the +phoneCode prefix and one space after it. Example: with phoneCode 86 the
            // prefix is 3 characters, so +86 138 becomes 138 and +86138 becomes 138. Output no
            // longer than the prefix becomes empty.
            if (formattedNumber.length() > fake.length()) {
                if (formattedNumber.charAt(fake.length()) == ' ') {
                    formattedNumber = formattedNumber.substring(fake.length() + 1);
                } else {
                    formattedNumber = formattedNumber.substring(fake.length());
                }
            } else {
                formattedNumber = "";
            }
        }
        return (!TextUtils.isEmpty(formattedNumber) ? formattedNumber : "");
    }

    public void setPhoneTextChangeListener(PhoneTextChangeListener phoneTextChangeListener) {
        listener = phoneTextChangeListener;
    }

    /**
     * Also sets skipNextChange, so afterTextChanged stops formatting until the text is empty.
     */
    public final void clearFormatter() {
        skipNextChange = true;
        asYouTypeFormatter.clear();
    }

    public void setCountry(String countryCode, int coutryCode) {
        this.countryCode = countryCode;
        phoneCode = coutryCode;
        asYouTypeFormatter = phoneUtil.getAsYouTypeFormatter(countryCode);
        asYouTypeFormatter.clear();

        // Writes back only the digits, so the replace reaches afterTextChanged, which formats them
        // with the new code. Digits alone contain no separator, so onTextChanged does not switch
        // formatting off.
        if (editable != null) {
            settingCountry = true;
            String newNumber = PhoneNumberUtil.normalizeDigitsOnly(editable);

            Editable editable = this.editable;
            editable.replace(0, editable.length(), newNumber, 0, newNumber.length());
            settingCountry = false;
        }
    }

    public void setCountryFromStrings(String countryCode, String coutryCode) {
        try {
            // Drops a leading + before parsing. A code that fails to parse leaves the country
            // unchanged.
            setCountry(countryCode, Integer.parseInt(coutryCode.replace("+", "")));
        } catch (Exception e) {

        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
        if (formatting) {
            return;
        }
        if (skipNextChange) {
            return;
        }
        // Here count > 0 means characters were inserted. Inserting a separator switches formatting
        // off.
        if ((count > 0) && hasDigitsInRange(s, start, count)) {
            clearFormatter();
        }
    }
}
