package cloud.e911;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.rx.UserProfile;

import com.syvolin.base.BaseApplication;
import com.syvolin.cloud.e911.bean.AddressInfo;

import di.HttpEngine;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The emergency-response requests (E911Manager, the address pages): each carries the signed-in
 * account and seq 1; the account's address calls (/users, signed by their fields) give the time in
 * seconds, the emergency service's calls (/vas) in milliseconds; the alarm names the camera and
 * the address to send help to.
 */
@RunWith(RobolectricTestRunner.class)
public class E911RequestsTest {

    private final Map<String, Map<String, String>> sent = new HashMap<>();

    @SuppressWarnings("unchecked")
    private E911Repository repository() {
        E911Api api = (E911Api) Proxy.newProxyInstance(E911Api.class.getClassLoader(), new Class<?>[] {E911Api.class},
                (proxy, method, args) -> {
                    sent.put(method.getName(), (Map<String, String>) args[0]);
                    return Observable.never();
                });
        UserProfile user = (UserProfile) Proxy.newProxyInstance(UserProfile.class.getClassLoader(),
                new Class<?>[] {UserProfile.class}, (proxy, method, args) -> "alice");
        HttpEngine engine = new HttpEngine(BaseApplication.getInstance().appComponent.serverInfo());
        engine.setUserSource(() -> user);
        return new E911Repository(api, engine);
    }

    /** The request's time, checked to be now in the given unit (1 for milliseconds, 1000 for seconds). */
    private static void isNow(String timestamp, long unit) {
        long now = System.currentTimeMillis() / unit;
        long time = Long.parseLong(timestamp);
        assertTrue(timestamp, time <= now && time >= now - 60_000 / unit);
    }

    @Test
    public void addressCallsGiveSecondsAndEmergencyCallsMilliseconds() {
        E911Repository e911 = repository();
        AddressInfo home = new AddressInfo();
        home.setLine1("1 Main St");
        home.setCity("Springfield");
        home.setZip("12345");
        e911.addAddress(home);
        e911.getAddresses();
        e911.sendAlarm("CAM1", 42);
        e911.autocompleteAddress("1 Ma", "address", "1.0,2.0");

        Map<String, String> add = sent.get("addAddress");
        assertEquals("alice", add.get("userid"));
        assertEquals("1", add.get("seq"));
        assertEquals("1 Main St", add.get("line1"));
        assertEquals("12345", add.get("zip"));
        isNow(add.get("timestamp"), 1000);
        isNow(sent.get("queryAddresses").get("timestamp"), 1000);

        Map<String, String> alarm = sent.get("sendAlarm");
        assertEquals("CAM1", alarm.get("uid"));
        assertEquals("42", alarm.get("addressId"));
        assertEquals("alice", alarm.get("userid"));
        isNow(alarm.get("timestamp"), 1);
        isNow(sent.get("autocompletePlace").get("timestamp"), 1);
    }
}
