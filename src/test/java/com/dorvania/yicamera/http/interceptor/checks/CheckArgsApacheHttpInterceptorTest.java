package com.dorvania.yicamera.http.interceptor.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.messages.TokenExpiredEvent;
import eventbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicHttpRequest;
import org.apache.http.protocol.BasicHttpContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The check the cloud requests pass before they are sent (app.cloud2.CloudApi's client): a user id
 * given empty, or the cloud page hook without the camera's uid, stops the request and reports it.
 */
public class CheckArgsApacheHttpInterceptorTest {

    private static final String HOST = "https://cloud.example.invalid";

    private final CheckArgsApacheHttpInterceptor interceptor = new CheckArgsApacheHttpInterceptor();
    private final List<Integer> reported = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() {
        subscription = RxBus.getInstance().toObservable(TokenExpiredEvent.class).subscribe(e -> reported.add(e.errorCode));
    }

    @After
    public void tearDown() {
        subscription.dispose();
    }

    private void send(String path) throws Exception {
        interceptor.process(new BasicHttpRequest("GET", HOST + path), new BasicHttpContext());
    }

    private void assertStopped(String path) throws Exception {
        try {
            send(path);
            fail(path);
        } catch (InvalidHttpArgumentException expected) {
            assertTrue(expected.getMessage().contains(path));
        }
    }

    @Test
    public void stopsARequestWithAnEmptyUserIdOrAHookWithoutUid() throws Exception {
        send("/vas/v9/cloud/list?userid=12&uid=ab");
        send("/vas/v9/cloud/list?region=us");
        send("/vas/v9/cloud/page/hook2?userId=12&uid=ab");
        assertTrue(reported.isEmpty());

        assertStopped("/vas/v9/cloud/list?uid=ab&userid=");
        assertStopped("/vas/v9/cloud/list?uid=ab&userId=&seq=1");
        assertStopped("/vas/v9/cloud/list?uid=ab&user_id");
        assertStopped("/vas/v9/cloud/page/hook2?userid=12");
        assertStopped("/vas/v9/cloud/page/hook2?userid=12&uid=");
        assertEquals(5, reported.size());
        assertEquals(2, (int) reported.get(0));
    }
}
