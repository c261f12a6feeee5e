package com.syvolin.yiplayer.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The unpaid/expiring-plan reminder: page, reminder type and business pick the text and the purchase page id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UnpaidRemindInfoTest {

    @Test
    public void reminderDetailFollowsPageTypeAndBusiness() {
        Context ctx = RuntimeEnvironment.getApplication();
        UnpaidRemindInfo info = new UnpaidRemindInfo();
        info.setReminderType(UnpaidRemindInfo.REMINDER_TYPE_ADVENT);
        info.setDays(5);
        info.parseReminderDetail(ctx, UnpaidRemindInfo.FROM_ALERT_PLAY);
        assertEquals("a76", info.getCloudId());
        assertEquals("c10 5", info.getReminderTitle());

        // the live page's expired cloud reminder puts the days into title and text
        info.setReminderType(UnpaidRemindInfo.REMINDER_TYPE_EXPIRED);
        info.setDays(3);
        info.parseReminderDetail(ctx, UnpaidRemindInfo.FROM_PLAYER);
        assertEquals("a84", info.getCloudId());
        assertEquals("i10 3", info.getReminderText());

        // an alarm reminder on the playback page has no branch: nothing from the last call is left
        info.setBusinessType(UnpaidRemindInfo.BUSINESS_TYPE_ALARM);
        info.parseReminderDetail(ctx, UnpaidRemindInfo.FROM_PLAY_BACK);
        assertEquals("", info.getCloudId());
        assertEquals("", info.getReminderTitle());
        assertEquals("", info.getClickEvent());
    }
}
