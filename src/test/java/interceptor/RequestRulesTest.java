package interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dorvania.yicamera.http.interceptor.checks.CheckArgsApacheHttpInterceptor;
import com.dorvania.yicamera.http.interceptor.checks.InvalidHttpArgumentException;

import app.messages.TokenExpiredEvent;
import eventbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.apache.http.message.BasicHttpRequest;
import org.apache.http.protocol.BasicHttpContext;
import org.junit.Test;

/**
 * Every signed cloud request (CloudApi's client) is checked before it goes out: a user id sent
 * empty under any of its three names, or the cloud page hook sent without a camera uid, stops the
 * request and tells the app its sign-in is broken (TokenExpiredEvent 2).
 */
public class RequestRulesTest {

    private final CheckArgsApacheHttpInterceptor check = new CheckArgsApacheHttpInterceptor();

    private void send(String uri) throws Exception {
        check.process(new BasicHttpRequest("GET", uri), new BasicHttpContext());
    }

    private void refused(String uri) throws Exception {
        try {
            send(uri);
            fail("sent: " + uri);
        } catch (InvalidHttpArgumentException expected) {
            // stopped before it went out
        }
    }

    @Test
    public void emptyUserIdsAndAHookWithoutUidStopTheRequest() throws Exception {
        List<Integer> events = new ArrayList<>();
        Disposable listening = RxBus.getInstance().toObservable(TokenExpiredEvent.class).subscribe(e -> events.add(e.errorCode));
        try {
            send("https://gw.example/v4/devices/list?seq=1&userid=42&hmac=x");
            send("https://gw.example/v2/alert/list?seq=1");
            send("https://gw.example/vas/v9/cloud/page/hook2?userid=42&uid=CAM1");
            assertEquals(0, events.size());

            refused("https://gw.example/v4/devices/list?seq=1&userid=&hmac=x");
            refused("https://gw.example/v4/devices/list?seq=1&user_id=&hmac=x");
            refused("https://gw.example/v4/devices/list?seq=1&userId=");
            refused("https://gw.example/vas/v9/cloud/page/hook2?userid=42");
            assertEquals(4, events.size());
            assertEquals(Integer.valueOf(2), events.get(0));
        } finally {
            listening.dispose();
        }
    }
}
