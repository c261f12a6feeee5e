package com.dorvania.yicamera.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks of the sign-in and sign-up forms: account e-mail, phone number and password.
 */
public class ValidatorUtil {
    private static final Pattern EMAIL = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{5,15}");
    /** 8 to 20 visible ASCII characters, no spaces. */
    private static final Pattern PASSWORD = Pattern.compile("[\\x21-\\x7E]{8,20}");

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isValidPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /**
     * The password's strength by how many kinds of character it mixes (digits, letters, symbols), in
     * the levels that the strength indicator (EdittextLayout) reads: -1 weak (a single kind, or not a
     * valid password), 0 medium (two kinds), 1 strong (all three).
     */
    public static int checkPasswordStrength(String password) {
        if (!isValidPassword(password)) {
            return -1;
        }
        int kinds = 0;
        if (password.matches(".*[0-9].*")) {
            kinds++;
        }
        if (password.matches(".*[A-Za-z].*")) {
            kinds++;
        }
        if (password.matches(".*[^0-9A-Za-z].*")) {
            kinds++;
        }
        return kinds < 2 ? -1 : kinds - 2;
    }
}
