package app.e911;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvolin.cloud.newCloud.bean.E911Info;
import com.syvolin.cloud.newCloud.bean.E911ServiceInfo;
import com.syvolin.cloud.newCloud.bean.NoonlightInfo;

import org.junit.After;
import org.junit.Test;

/**
 * What the pages make of the emergency (E911) service the user holds: in use (state 20) hides the
 * device list's E911 badge and shows the alert page's slide lock; in use with the set-up not
 * finished (progress other than 2) shows the register tip and the live view's E911 dialog; any
 * state but 10 (bought, not started) and 20 makes the response page treat the service as lapsed.
 * Nothing fetched yet means none of these.
 */
public class E911StateTest {

    private final E911Manager manager = E911Manager.instance;
    private final E911Info saved = manager.getE911Info();

    @After
    public void restore() {
        manager.setE911Info(saved);
    }

    private void holds(int state, int progress) {
        manager.setE911Info(new E911Info(progress, new E911ServiceInfo(0L, 0L, state), new NoonlightInfo("")));
    }

    @Test
    public void inUseUsableAndLapsedFollowTheServiceStateAndSetUpProgress() {
        manager.setE911Info(null);
        assertFalse(manager.isE911InUse());
        assertFalse(manager.isE911Usable());
        assertFalse(manager.isE911InTransition());

        holds(20, 1);
        assertTrue(manager.isE911InUse());
        assertTrue(manager.isE911Usable());
        assertFalse(manager.isE911InTransition());

        holds(20, 2);
        assertTrue(manager.isE911InUse());
        assertFalse(manager.isE911Usable());

        holds(10, 1);
        assertFalse(manager.isE911InUse());
        assertFalse(manager.isE911Usable());
        assertFalse(manager.isE911InTransition());

        holds(30, 1);
        assertFalse(manager.isE911InUse());
        assertFalse(manager.isE911Usable());
        assertTrue(manager.isE911InTransition());
    }
}
