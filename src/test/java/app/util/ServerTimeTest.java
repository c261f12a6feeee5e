package app.util;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The time the signed requests carry (SignUtils.addSignature's timestamp): once the server has
 * refused a request's timestamp and told its own (NebulaServiceLoader's timestamp error, through
 * NebulaTracker.setServerTime), the phone's clock moved by the difference, so a phone an hour
 * behind sends the server's time on the retry.
 */
public class ServerTimeTest {

    private static final long HOUR = 3_600_000L;

    private Field offset;
    private long saved;

    @Before
    public void save() throws Exception {
        offset = ServerTime.class.getDeclaredField("offsetMillis");
        offset.setAccessible(true);
        saved = offset.getLong(null);
    }

    @After
    public void restore() throws Exception {
        offset.setLong(null, saved);
    }

    @Test
    public void theServersTimeRunsOnFromWhatItSaid() {
        long server = System.currentTimeMillis() + HOUR;
        ServerTime.INSTANCE.setServerTime(server);
        long sent = ServerTime.INSTANCE.getServerTimeMillis();
        assertTrue(sent >= server && sent < server + 60_000L);
    }
}
