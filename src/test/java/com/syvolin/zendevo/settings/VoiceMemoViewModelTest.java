package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import app.voice2.VoiceApi;
import app.voice2.VoiceRepository;
import app.zendevo.VoiceMemoManager;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.http.Response;
import com.syvolin.zendevo.R;
import com.syvolin.zendevo.bean.TimePeriod;
import com.syvolin.zendevo.bean.VoiceBean;
import com.syvolin.zendevo.bean.VoiceUrl;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * How a voice memo's schedule reads in the memo list and editor: its repeat days ("1".."7", Sunday
 * first) as one word for every day, the weekend or no day, else the day names in order; its start
 * time ("HHmm") in the phone's 12-hour form when the phone is not set to 24 hours.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class VoiceMemoViewModelTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private String clock;
    private VoiceRepository voiceService;

    @After
    public void restoreClock() {
        if (clock != null) {
            Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, clock);
        }
        if (voiceService != null) {
            VoiceMemoManager.instance.setVoiceService(voiceService);
        }
    }

    @Test
    public void repeatDaysReadAsOneWordOrTheDayNames() {
        VoiceMemoViewModel model = new VoiceMemoViewModel();
        String[] days = app.getResources().getStringArray(R.array.A);
        assertEquals(app.getString(R.string.K2), model.getCurrentAlertDateText("", app));
        assertEquals(app.getString(R.string.J2), model.getCurrentAlertDateText("1,2,3,4,5,6,7", app));
        assertEquals(app.getString(R.string.H2), model.getCurrentAlertDateText("1,7", app));
        assertEquals(days[0] + "," + days[2], model.getCurrentAlertDateText("1,3", app));
        // five days that are not Monday to Friday are named
        assertEquals(days[1] + "," + days[2] + "," + days[3] + "," + days[4] + "," + days[6],
                model.getCurrentAlertDateText("2,3,4,5,7", app));
    }

    @Test
    public void aTwelveHourPhoneShowsTheTimeWithItsMarker() {
        clock = Settings.System.getString(app.getContentResolver(), Settings.System.TIME_12_24);
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        VoiceMemoViewModel model = new VoiceMemoViewModel();
        assertEquals("08:30 PM", model.getTime(new TimePeriod("2030", "1", 1), app.getContentResolver()));
        assertEquals("12:05 AM", model.getTime(new TimePeriod("0005", "1", 1), app.getContentResolver()));
    }

    @Test
    public void aVoiceWhoseFileFailedToUploadIsNotSaved() throws Exception {
        List<String> saved = new ArrayList<>();
        VoiceApi api = (VoiceApi) Proxy.newProxyInstance(VoiceApi.class.getClassLoader(), new Class<?>[] {VoiceApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getVoiceUrl")) {
                        // an upload address where nothing answers
                        Response<VoiceUrl> address = new Response<>();
                        address.setCode(20000);
                        address.setData(new VoiceUrl("http://127.0.0.1:9/take.aac"));
                        return Observable.just(address);
                    }
                    saved.add(method.getName());
                    return Observable.never();
                });
        voiceService = VoiceMemoManager.instance.getVoiceService();
        VoiceMemoManager.instance.setVoiceService(
                new VoiceRepository(api, BaseApplication.getInstance().appComponent.httpEngine()));
        File take = File.createTempFile("take", ".aac");
        VoiceMemoViewModel model = new VoiceMemoViewModel();
        List<Boolean> results = new ArrayList<>();
        model.getUploadVoiceObserver().observeForever(results::add);

        model.uploadVoice(take, "Mine", new VoiceBean(31, 2, "Mine", "", "m31", 1, 1));
        for (int i = 0; i < 500 && saved.isEmpty() && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(saved.isEmpty());
        // the screen is told the save failed
        assertEquals(Collections.singletonList((Boolean) null), results);
    }
}
