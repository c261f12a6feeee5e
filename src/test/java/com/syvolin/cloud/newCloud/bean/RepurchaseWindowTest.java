package com.syvolin.cloud.newCloud.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The repurchase pop-up the server sends (allWindow type 5): category 1 is the full window, others the dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RepurchaseWindowTest {

    @Test
    public void categoryPicksPageAndBackground() {
        RepurchaseWindow w = new RepurchaseWindow("u9", 2, "", "", "O7", "uid1", 1, "L", 1000L, 3);
        assertEquals(Color.WHITE, w.getBgColor());
        assertTrue(w.getPath(), w.getPath().endsWith(
                "?cloud_id=a94&type=2&orderCode=O7&uid=uid1&category=1&userLabel=L&endTime=1000&remainDays=3"));
        w.setCategory(2);
        assertEquals(Color.TRANSPARENT, w.getBgColor());
        assertTrue(w.getPath(), w.getPath().contains("?cloud_id=a95&type=2&"));
    }
}
