package com.syvolin.obtevel;

import static org.junit.Assert.assertEquals;

import com.syvolin.obtevel.diary.BabyDiary;
import com.syvolin.obtevel.mybaby.AlertInfo;
import com.syvolin.obtevel.mybaby.ObteVelConfig;
import com.syvolin.obtevel.voice.BabyVoice;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Baby monitor requests carry the HMAC-SHA256 (Base64, key "token&secret") of their sorted
 * "key=value&..." fields, with the same values in the body that were signed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BabyRequestSigningTest {

    private static String hmac(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("tok&sec".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void lullabyUploadAndRenameAreSigned() throws Exception {
        BabyVoice voice = new BabyVoice();
        voice.setFileSize(2048);
        voice.setFileUrl("https://oss/l.aac");
        voice.setName("Sleep");
        voice.setPlayDuration(30);
        // as BabyVoiceManager reports an upload, then renames
        BabyVoice.SignedUploadRequest upload = voice.signUploadRequest("alice", "tok", "sec");
        assertEquals(hmac("fileSize=2048&fileUrl=https://oss/l.aac&name=Sleep&playDuration=30&seq=1&sourceType=20"
                + "&timestamp=" + upload.getTimestamp() + "&userid=alice"), upload.getHmac());
        assertEquals("20", upload.getSourceType());

        BabyVoice.SignedVoiceEdit edit = new BabyVoice.SignedVoiceEdit("7", "Nap", "alice", "tok", "sec");
        assertEquals(hmac("id=7&name=Nap&seq=1&timestamp=" + edit.getTimestamp() + "&userid=alice"), edit.getHmac());
    }

    @Test
    public void diaryAndSleepAlertSwitchIsSigned() throws Exception {
        // as BabyInfoManager sets the baby's switches
        AlertInfo.SignedDiaryRequest body = new AlertInfo(12, 1, 0).signRequest("alice", "tok", "sec");
        assertEquals(hmac("diaryState=1&id=12&seq=1&sleepState=0&timestamp=" + body.getTimestamp() + "&userid=alice"),
                body.getHmac());
        assertEquals("12", body.getId());
    }

    @Test
    public void monitorSettingsAreSignedWithoutTheMinMaxThresholds() throws Exception {
        ObteVelConfig config = new ObteVelConfig();
        config.setBreatheCheck(1);
        config.setLessTemperatureThreshold(16);
        config.setMoreTemperatureThreshold(28);
        config.setTemperatureThresholdMax(40);
        // as ObteVelAlarmSetting saves the alarm settings
        ObteVelConfig.ObteVelConfigBean bean = config.toBean("CAM1", "alice", "tok", "sec");
        assertEquals(hmac("breatheAlarmThreshold=0&breatheCheck=1&breatheState=0&fenceArea=0&fenceState=0"
                + "&lessHumidityThreshold=0&lessTemperatureThreshold=16&moreHumidityThreshold=0"
                + "&moreTemperatureThreshold=28&seq=1&temperatureHumidityState=0&timestamp=" + bean.getTimestamp()
                + "&uid=CAM1&userid=alice"), bean.getHmac());
    }

    @Test
    public void diaryNoteIsSignedWithAMissingDescriptionAsEmpty() throws Exception {
        BabyDiary diary = new BabyDiary();
        diary.setId(5);
        diary.setBabyId(12);
        diary.setDescription(null);
        // as BabyDiaryManager saves a diary entry
        BabyDiary.SignedRequest body = diary.toBean("alice", "tok", "sec");
        assertEquals(hmac("babyId=12&description=&id=5&seq=1&timestamp=" + body.getTimestamp() + "&userid=alice"),
                body.getHmac());
        assertEquals("", body.getDescription());
    }
}
