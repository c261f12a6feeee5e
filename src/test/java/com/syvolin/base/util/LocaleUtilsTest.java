package com.syvolin.base.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The phone's language as the cloud and firmware-upgrade requests send it ("language"): zh-CN for
 * mainland Chinese, zh-TW for any other Chinese, else the language alone; and the tag titles of the
 * bind-camera pages, joined with a space except in Chinese.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocaleUtilsTest {

    private static Context phoneIn(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void requestLanguageCodeFollowsTheLocale() {
        assertEquals("zh-CN", LocaleUtils.getLocaleCode(phoneIn("zh-rCN")));
        assertEquals("zh-TW", LocaleUtils.getLocaleCode(phoneIn("zh-rHK")));
        assertEquals("zh-TW", LocaleUtils.getLocaleCode(phoneIn("zh")));
        assertEquals("de", LocaleUtils.getLocaleCode(phoneIn("de-rDE")));
    }

    @Test
    public void chineseJoinsWithoutASpace() {
        assertEquals("看家模式", LocaleUtils.joinText(phoneIn("zh-rTW"), "看家", "模式"));
        assertEquals("Home mode", LocaleUtils.joinText(phoneIn("en-rUS"), "Home", "mode"));
    }
}
