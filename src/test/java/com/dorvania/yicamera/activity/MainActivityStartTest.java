package com.dorvania.yicamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.login.LoginAreaSelectActivity;
import com.dorvania.yicamera.activity.user.UserDetailActivity;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.data.dto.response.Alarm;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.DeviceListFragment;
import com.dorvania.yicamera.fragment.NewAlertFragment2;
import com.dorvania.yicamera.fragment.ShopFragment;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.ui.fenratia.MonitoringEvent;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.TopFunctionUtil;
import com.dorvania.yicamera.base.AccountManager;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.profile.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.config.CountryManager;
import eventbus.RxBus;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The home screen: MainActivity comes up with its camera tab and the device list in its content,
 * and sends a signed-out user to the area choice (no login country stored yet), finishing itself;
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    private String country;
    private String server;

    @Before
    public void providers() {
        // Android installs the manifest's providers at process start; Robolectric leaves that to us.
        Fixtures.startFirebase();
    }

    /** A signed-in user on the China server; restore() puts back the country and signs out. */
    private void signInOnTheChinaServer() {
        country = CountryManager.countryCode;
        server = CountryManager.serverCode;
        CountryManager.countryCode = "CN";
        CountryManager.serverCode = CountryManager.REGION_CHN;
        AccountManager.getInstance().getUser().setUserAccount("1234567");
        AccountManager.getInstance().getUser().setUserToken("token0001");
    }

    private void restore() {
        CountryManager.countryCode = country;
        CountryManager.serverCode = server;
        Fixtures.signOut();
    }

    @Test
    public void theHomeScreenShowsTheDeviceListAndSendsASignedOutUserToTheAreaChoice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.fk0);
        assertTrue(content instanceof DeviceListFragment);
        assertTrue(content.isResumed());
        assertTrue(((RadioButton) main.findViewById(R.id.Sf0)).isChecked());

        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginAreaSelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theListStyleButtonOfTheDeviceListSwitchesTheStoredStyle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = main.getSupportFragmentManager().findFragmentById(R.id.fk0).getView();
        boolean before = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_LIST_STYLE_GRID", false);

        page.findViewById(R.id.TK).performClick();

        assertNotEquals(before, SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_LIST_STYLE_GRID", false));
    }

    @Test
    public void eachTabOfTheHomeScreenShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cloud tab (R.id.Tf0) is left out here: its player page reads the app's Dagger graph, which
        // AppInitializer builds once a process, for the first Application of the JVM only.
        int[] tabs = {R.id.bg0, R.id.hg0, R.id.wg0, R.id.Sf0};
        Class<?>[] pages = {NewAlertFragment2.class, UserFragment.class, ShopFragment.class, DeviceListFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.fk0 && !f.isHidden()) {
                    shown = f;
                }
            }
            assertNotNull(shown);
            assertTrue(pages[i].getName() + " for tab " + i, pages[i].isInstance(shown));
            assertTrue(shown.isResumed());
        }
    }

    @Test
    public void aColdStartAskingForTheMessageTabOpensIt() {
        Fixtures.signIn("1234567", "20");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("changeTab", true)
                    .putExtra("tabName", "message");
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            assertTrue(((RadioButton) main.findViewById(R.id.bg0)).isChecked());
        } finally {
            Fixtures.signOut();
        }
    }

    @Test
    public void anAlarmIsPassedOnAsAMonitoringEventByTheDeviceList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fk0) instanceof DeviceListFragment);
        List<MonitoringEvent> events = new ArrayList<>();
        Disposable subscription = RxBus.getInstance().toObservable(MonitoringEvent.class).subscribe(events::add);
        try {
            Alarm alarm = new Alarm();
            MonitoringManager.getInstance().getAlarmLiveData().setValue(alarm);
            assertEquals(1, events.size());
            assertSame(alarm, events.get(0).getAlarm());
        } finally {
            subscription.dispose();
        }
    }

    @Test
    public void theAreaChoiceResumes() {
        LoginAreaSelectActivity area = Robolectric.buildActivity(LoginAreaSelectActivity.class).setup().get();
        assertTrue(area.findViewById(R.id.Tm0).hasOnClickListeners());
    }

    @Test
    public void onTheChinaServerASignedInUsersHomeScreenShowsTheDeviceList() {
        signInOnTheChinaServer();
        try {
            // the device list's first resume asks for the cloud banners (China server only)
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.fk0);
            assertTrue(content instanceof DeviceListFragment);
            assertTrue(content.isResumed());
        } finally {
            restore();
        }
    }

    @Test
    public void onTheChinaServerTheHotFunctionsFollowTheDevicesOnceTheirRequestFails() {
        signInOnTheChinaServer();
        // with no camera the hot functions are the cloud entry and the add entry
        TopFunctionUtil.Companion.getInstance().loadDefaultFunctions();
        DeviceInfo device = Fixtures.addCamera("h30ga");
        AbilityInfo sim = new AbilityInfo();
        sim.isSupport = true;
        device.abilityMap.put(PlatformConst.Abilities.SIM_4G.toString(), sim);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView hot = main.findViewById(R.id.tF0);
            // the list's request fails here (no server): the defaults for a 4G camera alone (no
            // cloud entry) are loaded again and the bar is told to show them; it answers from its
            // own thread
            long end = System.nanoTime() + 10_000_000_000L;
            while ((hot.getAdapter().getItemCount() != 1 || hot.getVisibility() != View.VISIBLE) && System.nanoTime() < end) {
                LockSupport.parkNanos(20_000_000L);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(View.VISIBLE, hot.getVisibility());
            assertEquals(1, hot.getAdapter().getItemCount());
        } finally {
            Fixtures.removeCamera(device);
            restore();
        }
    }

    @Test
    public void theProfileTabShowsTheNameChangedInTheAccountDetails() {
        Fixtures.signIn("1234567", "20").setUserNickName("Alice");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.hg0).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("Alice", ((TextView) main.findViewById(R.id.ys)).getText().toString());

            main.findViewById(R.id.ac).performClick();
            ShadowActivity.IntentForResult details = Shadows.shadowOf(main).getNextStartedActivityForResult();
            while (details.requestCode != 6002) {
                details = Shadows.shadowOf(main).getNextStartedActivityForResult();
            }
            assertEquals(UserDetailActivity.class.getName(), details.intent.getComponent().getClassName());
            // the details screen keeps the new nickname in the account and answers
            AccountManager.getInstance().getUser().setUserNickName("Grace");
            Shadows.shadowOf(main).receiveResult(details.intent, Activity.RESULT_OK, new Intent());
            assertEquals("Grace", ((TextView) main.findViewById(R.id.ys)).getText().toString());
        } finally {
            Fixtures.signOut();
        }
    }

    /** The camera names in the device list's rows, as its adapter binds them (camera rows: list or grid). */
    private static List<String> cameraNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            if (type == 2 || type == 8) {
                names.add(((TextView) Fixtures.row(list, i).findViewById(R.id.bN0)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aSignedInUsersCamerasShowInTheDeviceListByNameInEitherStyle() {
        signInOnTheChinaServer();
        List<DeviceInfo> cameras = new ArrayList<>();
        for (String name : new String[] {"Porch", "Garden"}) {
            DeviceInfo camera = new DeviceInfo();
            camera.UID = "TESTUID" + name;
            camera.DID = "TESTDID" + name;
            camera.model = "h30ga";
            camera.nickName = name;
            cameras.add(camera);
        }
        DevicesManager.getInstance().devices.addAll(cameras);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = main.findViewById(R.id.Vg0);
            Fixtures.await(() -> cameraNames(list).size() == 2, 10_000);
            assertEquals(Arrays.asList("Porch", "Garden"), cameraNames(list));

            // the list style button switches between list and grid cards
            main.findViewById(R.id.TK).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(Arrays.asList("Porch", "Garden"), cameraNames(list));
        } finally {
            SecurePreferences.getDefault().remove("DEVICE_LIST_STYLE_GRID");
            DevicesManager.getInstance().devices.removeAll(cameras);
            restore();
        }
    }
}
