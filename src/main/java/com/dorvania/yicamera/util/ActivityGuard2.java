/*
 * Answers whether an activity is exempt, and always answers no.
 */
package com.dorvania.yicamera.util;

import com.syvolin.callspi.app.BaseActivity;

public class ActivityGuard2 {

    public static boolean isActivityExempt(BaseActivity activity) {
        return false;
    }
}
