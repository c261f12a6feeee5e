package com.syvolin.obtevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import com.syvolin.obtevel.diary.BabyDiaryActivity;
import com.syvolin.obtevel.voice.BabyVoiceActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The baby monitor's service page (route /baby/service): each baby of the list gets a page that
 * shows the stored baby's name and opens the baby's profile editor, diary, report and voices; with
 * no service status known (the server is unreachable) the not-subscribed block shows; the storage
 * line gives the used space in GB with two decimals of the 5 GB, and a negative amount hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyServicePageTest {

    private BabyInfoManager manager;

    @After
    public void removeBaby() {
        // the manager is a static of the account: forget the baby and the service status it cached
        if (manager != null) {
            manager.clearCache();
        }
        Fixtures.signOut();
    }

    @Test
    public void aBabysPageShowsItsNameAndOpensItsProfileDiaryReportAndVoices() throws Exception {
        // the service page is a signed-in user's (its service status asks for the numeric account)
        AccountManager.getInstance().getUser().setUserAccount("1234567");
        manager = BabyInfoManager.Companion.getOrCreate(ComponentHolder.settingsManager.geAccount());
        BabyInfo baby = new BabyInfo();
        baby.setBabyId(4343L);
        baby.setNickName("Leo");
        manager.getBabyMap().put(baby.getBabyId(), baby);
        BabyServiceActivity screen = Robolectric.buildActivity(BabyServiceActivity.class).setup().get();
        // the page's own list load fails (no server) and hands over an empty list: let it land, then
        // hand over the list as a load would
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.getBabyAdapter().setBabyList(Collections.singletonList(baby));
        screen.getBabyAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Leo", ((TextView) screen.findViewById(R.id.baby_name)).getText().toString());

        screen.findViewById(R.id.L1).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(BabyInfoEditActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(4343L, profile.getLongExtra("baby_id", 0));
        assertEquals(BabyInfoEditActivity.Companion.getACTION_EDIT(), profile.getIntExtra("babyinfo_action", -1));

        screen.findViewById(R.id.qi).performClick();
        Intent diary = shadowOf(screen).getNextStartedActivity();
        assertEquals(BabyDiaryActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(BabyDiaryActivity.Companion.getSHOW_DIARY(), diary.getIntExtra("baby_show_fragment", -1));
        assertEquals(4343L, diary.getLongExtra("baby_id", 0));

        screen.findViewById(R.id.A6).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(BabyDiaryActivity.Companion.getSHOW_REPORT(), report.getIntExtra("baby_show_fragment", -1));

        screen.findViewById(R.id.Mt).performClick();
        Intent voices = shadowOf(screen).getNextStartedActivity();
        assertNotNull(voices);
        assertEquals(BabyVoiceActivity.class.getName(), voices.getComponent().getClassName());
    }

    @Test
    public void anUnknownServiceShowsAsNotSubscribedAndStorageReadsInGigabytes() throws Exception {
        AccountManager.getInstance().getUser().setUserAccount("1234567");
        manager = BabyInfoManager.Companion.getOrCreate("1234567");
        BabyServiceActivity screen = Robolectric.buildActivity(BabyServiceActivity.class).setup().get();
        // the page's status request fails (no server) on another thread
        Fixtures.await(() -> manager.getServiceStatus() != null, 10_000);
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vl).getVisibility()); // not subscribed
        assertEquals(View.GONE, screen.findViewById(R.id.ql).getVisibility()); // active
        assertEquals(View.GONE, screen.findViewById(R.id.sl).getVisibility()); // expired

        screen.updateStorageStatus(1610612736L); // 1.5 GB
        TextView detail = screen.findViewById(R.id.Ut);
        assertEquals(screen.getString(R.string.baby_storage_used, "1.50", 5), detail.getText().toString());
        screen.updateStorageStatus(-1L);
        assertEquals(View.GONE, detail.getVisibility());
    }
}
