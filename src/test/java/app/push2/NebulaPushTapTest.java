package app.push2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.start.RouteTables;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.newCloud.activity.ChargeCodeSnActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A tapped Nebula (marketing) push: the notification opens MainActivity with the push's
 * "yps_extra"; on resume NebulaPushHandler takes it (type "nebula") and WebLinkHandler opens its
 * touch target. An app-page target is a link the app handles itself (DeepLinkHandler): a
 * start-app link opens the in-app action its appId names, a recharge link opens the charge-code
 * screen with the card number.
 */
@RunWith(RobolectricTestRunner.class)
public class NebulaPushTapTest {
    private ActivityController<MainActivity> main;

    @Before
    public void signIn() throws Exception {
        RouteTables.install();
        Fixtures.startFirebase();
        AccountManager.getInstance().getUser().setUserAccount("user1");
    }

    @After
    public void signOut() {
        if (main != null && !main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
        Fixtures.signOut();
    }

    /** Opens the home screen as the tapped notification does; returns the start of the given screen, if any. */
    private Intent tap(String target, Class<?> screen) throws Exception {
        JSONObject extra = new JSONObject()
                .put("type", "nebula")
                .put("campaignId", "c1")
                .put("stepId", "s1")
                .put("touch", "app_page")
                .put("touchTarget", target);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("yps_extra", extra.toString());
        String opens = screen.getName();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the link's screen: ARouter starts from the application, the deep-link handler from the home screen
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && opens.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        for (Intent next; (next = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && opens.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aStartAppLinkOpensTheActionItNames() throws Exception {
        Intent opened = tap("yiiot://platformapi/en/startapp?appId=cloudSetting", CloudManagementActivity.class);
        assertNotNull(opened);
    }

    @Test
    public void aRechargeLinkOpensTheChargeCodeScreenWithTheCard() throws Exception {
        Intent opened = tap("yiiot://yihomecn/cnApph5/cloud-storage-recharge?sn=SN12345", ChargeCodeSnActivity.class);
        assertNotNull(opened);
        assertEquals("SN12345", opened.getStringExtra("CARD_SN"));
    }
}
