package app.net.callbacks;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The device platform's answers (the model and abilities that DevicesManager asks for each camera
 * in the list, the app version a QR scan checks): {"code":20000,"data":{...}} is success, any other
 * code a business error, and an empty or unreadable answer or a failed request an exception.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlatformJsonCallbackTest {

    /** Records which of the three outcomes the answer came to. */
    private static final class Outcome extends PlatformJsonCallback {
        String seen = "none";

        @Override
        public void onSuccess(JSONObject data) {
            seen = "success " + data.optString("firmwareName");
        }

        @Override
        public void onBusinessError(int code, String data) {
            seen = "error " + code + " " + data;
        }

        @Override
        public void onException(Exception e) {
            seen = "exception " + e.getClass().getSimpleName();
        }
    }

    private static String answer(String body) {
        Outcome outcome = new Outcome();
        outcome.onResponse(body);
        return outcome.seen;
    }

    @Test
    public void answerGoesToSuccessBusinessErrorOrException() {
        assertEquals("success fw_2.1", answer("{\"code\":20000,\"data\":{\"firmwareName\":\"fw_2.1\"}}"));
        assertEquals("error 20001 {\"reason\":\"no model\"}", answer("{\"code\":20001,\"data\":{\"reason\":\"no model\"}}"));
        assertEquals("error 0 null", answer("{\"msg\":\"busy\"}"));
        assertEquals("exception UnsupportedEncodingException", answer(""));
        assertEquals("exception JSONException", answer("<html>502</html>"));
        // data that is not an object reaches onSuccess as null; the handler failing on it is reported
        assertEquals("exception NullPointerException", answer("{\"code\":20000,\"data\":\"ok\"}"));

        Outcome failed = new Outcome();
        failed.onError(null, new IOException("timeout"));
        assertEquals("exception IOException", failed.seen);
    }
}
