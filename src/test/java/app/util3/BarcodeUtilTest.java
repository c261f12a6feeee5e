package app.util3;

import static org.junit.Assert.assertEquals;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.Md5Utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the share-code scanner (ScanQrCodeFragment) makes of a scanned code: the phone-as-camera
 * code is "k=KamiPhoneIPC&u=<md5 of the account>&t=<seconds>" in base64; it counts for the
 * signed-in account alone and for 30 minutes; anything else is invalid when the phone camera
 * scanned it and unknown (0) otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeUtilTest {

    private static final String ACCOUNT = "owner@example.com";

    @Before
    public void signIn() {
        Fixtures.signIn(ACCOUNT, "1");
    }

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    private static String code(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String phoneCode(String account, long seconds) {
        return code("k=KamiPhoneIPC&u=" + Md5Utils.getStringMd5(account) + "&t=" + seconds);
    }

    @Test
    public void theAccountsOwnCodeCountsForHalfAnHourAndNoOtherAccountsCode() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals(BarcodeUtil.RESULT_SUCCESS, BarcodeUtil.decodeQrCode(BarcodeUtil.createQrCode(), true));
        assertEquals(BarcodeUtil.RESULT_SUCCESS, BarcodeUtil.decodeQrCode(phoneCode(ACCOUNT, now - 29 * 60), false));
        assertEquals(BarcodeUtil.RESULT_EXPIRED, BarcodeUtil.decodeQrCode(phoneCode(ACCOUNT, now - 31 * 60), true));
        assertEquals(BarcodeUtil.RESULT_DIFFERENT_USER, BarcodeUtil.decodeQrCode(phoneCode("other@example.com", now), true));
        assertEquals(BarcodeUtil.RESULT_DIFFERENT_USER, BarcodeUtil.decodeQrCode(phoneCode("other@example.com", now - 31 * 60), true));
    }

    @Test
    public void anyOtherCodeIsInvalidFromThePhoneCameraAndUnknownOtherwise() {
        long now = System.currentTimeMillis() / 1000;
        String otherKey = code("k=OtherIPC&u=" + Md5Utils.getStringMd5(ACCOUNT) + "&t=" + now);
        String noTime = code("k=KamiPhoneIPC&u=" + Md5Utils.getStringMd5(ACCOUNT));
        String notANumber = code("k=KamiPhoneIPC&u=" + Md5Utils.getStringMd5(ACCOUNT) + "&t=soon");
        for (String scanned : new String[] {otherKey, noTime, notANumber, "abcde"}) {
            assertEquals(scanned, BarcodeUtil.RESULT_INVALID, BarcodeUtil.decodeQrCode(scanned, true));
            assertEquals(scanned, 0, BarcodeUtil.decodeQrCode(scanned, false));
        }
    }
}
