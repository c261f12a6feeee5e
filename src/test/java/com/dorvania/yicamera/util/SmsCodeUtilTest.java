package com.dorvania.yicamera.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvolin.base.util.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Verification codes by SMS (fall-detection and pro-monitoring contacts): at most one a minute. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvolin.base.BaseApplication.class)
public class SmsCodeUtilTest {

    @Test
    public void anotherCodeOnlyAfterAMinute() {
        SecurePreferences.initWithMode(RuntimeEnvironment.getApplication(), SecurePreferences.MODE_ENCRYPTED);
        assertTrue(SmsCodeUtil.isSmsCodeCooldownOver());

        SmsCodeUtil.saveLastSmsCodeTime();
        assertFalse(SmsCodeUtil.isSmsCodeCooldownOver());

        SecurePreferences.getDefault().putLong(SmsCodeUtil.KEY_LAST_GET_SMS_CODE_TIME, System.currentTimeMillis() - 61_000);
        assertTrue(SmsCodeUtil.isSmsCodeCooldownOver());
    }
}
