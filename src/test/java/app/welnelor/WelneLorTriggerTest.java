package app.welnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.MoreExecutors;
import com.syvolin.base.network.errorprompt.data.OSSServerUnavailableUIData;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server-unavailable notice (ServerUnavailableManager's dialog): an app request answered 555
 * (OssUnavailableInterceptor, in every client HttpClientFactory builds) asks the region's state
 * urls in turn; a failed one moves on to the next, the first that answers ends the check, and only
 * an answer of "1" posts the notice.
 */
@RunWith(RobolectricTestRunner.class)
public class WelneLorTriggerTest {

    private static final String APP = "https://api.example/v2/devices/list";
    private static final String FIRST = "https://first-lb.example/state";
    private static final String SECOND = "https://second-lb.example/state";
    private static final String[] FIELDS = {"client", "uiTriggeredCallback", "fallbackUrls", "requesting"};

    private final Map<String, String> answers = new HashMap<>();
    private final List<String> asked = new ArrayList<>();
    private final Map<String, Object> saved = new HashMap<>();
    private MutableLiveData<OSSServerUnavailableUIData> notice;
    private OkHttpClient client;

    private static Field field(String name) throws Exception {
        Field f = WelneLorTrigger.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Before
    public void answeringClient() throws Exception {
        for (String name : FIELDS) {
            saved.put(name, field(name).get(null));
        }
        client = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService()))
                .addInterceptor(new OssUnavailableInterceptor())
                .addInterceptor(chain -> {
                    String url = chain.request().url().toString();
                    asked.add(url);
                    String answer = answers.get(url);
                    if (answer == null) {
                        throw new IOException("unreachable");
                    }
                    int code = answer.startsWith("HTTP ") ? Integer.parseInt(answer.substring(5)) : 200;
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code)
                            .message("").body(ResponseBody.create(answer, MediaType.get("text/plain"))).build();
                })
                .build();
    }

    @After
    public void restore() throws Exception {
        for (String name : FIELDS) {
            field(name).set(null, saved.get(name));
        }
    }

    /** An app request answered with this, checked against the two state urls; what was asked. */
    private List<String> appRequestAnswered(String answer) throws Exception {
        asked.clear();
        notice = new MutableLiveData<>();
        WelneLorTrigger.INSTANCE.init(client, new String[] {FIRST, SECOND}, notice);
        answers.put(APP, answer);
        client.newCall(new Request.Builder().url(APP).build()).execute().close();
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(asked);
    }

    @Test
    public void a555AnswerAsksTheStateUrlsAndTheNoticeShowsWhenOneSaysSo() throws Exception {
        answers.put(SECOND, "1");
        assertEquals(Arrays.asList(APP), appRequestAnswered("HTTP 500"));
        assertNull(notice.getValue());

        assertEquals(Arrays.asList(APP, FIRST, SECOND), appRequestAnswered("HTTP 555"));
        assertNotNull(notice.getValue());
    }

    @Test
    public void theFirstStateUrlThatAnswersEndsTheCheckAndOnlyOneMeansUnavailable() throws Exception {
        answers.put(FIRST, "HTTP 503");
        answers.put(SECOND, "0");
        assertEquals(Arrays.asList(APP, FIRST, SECOND), appRequestAnswered("HTTP 555"));
        assertNull(notice.getValue());

        answers.put(FIRST, "0");
        answers.put(SECOND, "1");
        assertEquals(Arrays.asList(APP, FIRST), appRequestAnswered("HTTP 555"));
        assertNull(notice.getValue());
    }
}
