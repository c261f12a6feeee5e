package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import kotlin.KotlinNullPointerException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's HTTP clients put NetworkErrorInterceptor first: a bad port or a null inside the call
 * reaches the caller as an IOException (a failed request, not a crash); other argument errors
 * stay what they are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkErrorInterceptorTest {

    private static Throwable callFailingWith(RuntimeException thrown) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new NetworkErrorInterceptor())
                .addInterceptor(chain -> { throw thrown; }).build();
        try {
            client.newCall(new Request.Builder().url("https://api.example/v1/x").build()).execute();
            return null;
        } catch (Exception t) {
            return t;
        }
    }

    @Test
    public void badPortAndNullFailTheRequestOtherArgumentErrorsPassThrough() {
        IllegalArgumentException badPort = new IllegalArgumentException("port out of range:70000");
        Throwable failure = callFailingWith(badPort);
        assertEquals(IOException.class, failure.getClass());
        assertSame(badPort, failure.getCause());

        KotlinNullPointerException npe = new KotlinNullPointerException();
        failure = callFailingWith(npe);
        assertEquals(IOException.class, failure.getClass());
        assertSame(npe, failure.getCause());

        IllegalArgumentException other = new IllegalArgumentException("unexpected url");
        assertSame(other, callFailingWith(other));
    }
}
