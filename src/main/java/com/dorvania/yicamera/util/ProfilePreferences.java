package com.dorvania.yicamera.util;

import android.content.Context;

import com.syvolin.base.util.SecurePreferences;

/**
 * The name the application's preference set-up gives SecurePreferences: init(context, mode) is its
 * initWithMode.
 */
public class ProfilePreferences {

    public static void init(Context context, int mode) {
        SecurePreferences.initWithMode(context, mode);
    }
}
