package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.LoginSession;
import com.dorvania.yicamera.activity.message.DeviceLoginMessageActivity;
import com.dorvania.yicamera.db.AlertManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.db.MessageDbManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.google.android.material.tabs.TabLayout;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.yiplayer.ui.PlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.CountryManager;
import app.config2.ServerUrls;
import cloudstandin.CloudStandIn;

/**
 * The alerts tab of the home screen (NewAlertFragment2 with its alert page NewAlertListFragment2),
 * for a signed-in user with stored alerts and no server: the list of the cameras' alerts and its
 * empty state, the cameras' alerts fetched from the cloud (its stand-in) on opening the tab though none is
 * stored, the camera another screen asks for, opening an alert (live view at its time when
 * there is no video to play), edit mode (choose, mark read, delete after asking), and marking all
 * read from the menu; the second tab, the notifications (here a stored login message) that open
 * their message screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAlertFragment2Test {
    private static final String ACCOUNT = "1234567";
    private final List<DeviceInfo> devices = new ArrayList<>();
    private MainActivity main;

    @Before
    public void signIn() {
        // Android installs the manifest's providers at process start; Robolectric leaves that to us.
        Fixtures.startFirebase();
        Fixtures.signIn(ACCOUNT, "9");
    }

    @After
    public void signOut() {
        DevicesManager.getInstance().devices.removeAll(devices);
        AlertRepo.clearAll();
        MessageDbManager.getInstance().getMessageDao().deleteAllMessages();
        SecurePreferences.getDefault().putString("ALERT_MESSAGE_DEVICE_DID", "");
        Fixtures.signOut();
    }

    private DeviceInfo camera(String uid, String did, String name) {
        DeviceInfo device = new DeviceInfo();
        device.UID = uid;
        device.DID = did;
        device.model = "h30ga";
        device.nickName = name;
        devices.add(device);
        DevicesManager.getInstance().devices.add(device);
        return device;
    }

    /** An alert as the server sends it: its did column holds the camera's uid. */
    private static Alert alert(String uid, long agoMillis, int category) {
        Alert a = new Alert();
        a.setMUid(ACCOUNT);
        a.setMDid(uid);
        a.setMTime(System.currentTimeMillis() - agoMillis);
        a.setMCategory(category);
        a.setPhotoPassword("");
        a.setVideoPassword("");
        if (category == 2) {
            a.setMVideoUrl("https://videos.example/alert.mp4");
        }
        a.generateId();
        AlertRepo.saveAlerts(a);
        return a;
    }

    private NewAlertFragment2 openAlertTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bg0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewAlertFragment2) {
                return (NewAlertFragment2) f;
            }
        }
        throw new AssertionError("no alert tab");
    }

    private static RecyclerView rows(NewAlertFragment2 tab) {
        RecyclerView list = tab.getAlertListFragment().getView().findViewById(R.id.pb);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void menu(NewAlertFragment2 tab, int item) {
        tab.getView().findViewById(R.id.ax).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The showing dialog that asks the given question. */
    private SimpleDialogFragment dialog(FragmentManager fm, int question) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SimpleDialogFragment && ((SimpleDialogFragment) f).getDialog().isShowing()
                    && main.getString(question).equals(((TextView) f.getView().findViewById(R.id.Xb)).getText().toString())) {
                return (SimpleDialogFragment) f;
            }
        }
        return null;
    }

    /** The next start of cls; an alert whose address is refreshed first gets there off the main thread. */
    private Intent nextStarted(Class<?> cls) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(main).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    return next;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void theTabListsTheStoredAlertsOfTheCamerasNewestFirst() {
        camera("TESTUID0001", "TESTDID0001", "Hall");
        Alert older = alert("TESTUID0001", 120_000, 1);
        Alert newer = alert("TESTUID0001", 60_000, 2);

        NewAlertListFragment2 page = openAlertTab().getAlertListFragment();

        assertEquals(2, page.getAdapter().getItemCount());
        assertEquals(newer.getMId(), ((Alert) page.getAdapter().getItemData(0)).getMId());
        assertEquals(older.getMId(), ((Alert) page.getAdapter().getItemData(1)).getMId());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.L2).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.H2).getVisibility());
    }

    @Test
    public void openingTheTabFetchesTheCamerasAlertsFromTheCloudThoughNoneIsStored() throws Exception {
        String country = CountryManager.countryCode;
        String server = CountryManager.serverCode;
        String gateway = ServerUrls.platformGwUrl;
        CountryManager.countryCode = "CN";
        CountryManager.serverCode = CountryManager.REGION_CHN;
        List<DeviceInfo> listed = new ArrayList<>(DevicesManager.getInstance().devices);
        // the data file's account and its camera, whose alerts came 30 and 90 minutes before the cloud started
        try (CloudStandIn cloud = CloudStandIn.start(new File("stubs/cloudstandin/cloud.json"), 0)) {
            ServerUrls.platformGwUrl = cloud.address();
            Fixtures.signIn("100001", "9");
            camera("TNPUSAQ-100001-AAAAA", "TNPUSAQ-100001-AAAAA", "Front door");
            AlertManager.reset();

            NewAlertListFragment2 page = openAlertTab().getAlertListFragment();

            assertTrue(Fixtures.await(() -> page.getAdapter().getItemCount() == 2, 20_000));
            Alert newest = (Alert) page.getAdapter().getItemData(0);
            assertEquals("TNPUSAQ-100001-AAAAA", newest.getMDid());
            assertEquals(System.currentTimeMillis() - 30 * 60_000, newest.getMTime(), 60_000.0);
            assertEquals(View.VISIBLE, page.getView().findViewById(R.id.L2).getVisibility());
        } finally {
            // the account's cameras that the app listed from the cloud go
            DevicesManager.getInstance().devices.retainAll(listed);
            ServerUrls.platformGwUrl = gateway;
            CountryManager.countryCode = country;
            CountryManager.serverCode = server;
        }
    }

    @Test
    public void withoutAlertsTheTabShowsItsEmptyStateAndEditModeStaysOff() {
        camera("TESTUID0001", "TESTDID0001", "Hall");

        NewAlertFragment2 tab = openAlertTab();
        View page = tab.getAlertListFragment().getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.H2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.L2).getVisibility());

        menu(tab, R.id.Yw);

        assertFalse(tab.getMIsEdit());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.Wk0).getVisibility());
    }

    @Test
    public void theCameraAskedForBeforeTheTabOpensIsTheOnlyOneShown() {
        camera("TESTUID0001", "TESTDID0001", "Hall");
        camera("TESTUID0002", "TESTDID0002", "Porch");
        alert("TESTUID0001", 60_000, 1);
        alert("TESTUID0002", 30_000, 1);
        // the device menu's "alerts" entry stores the camera's did, then selects the alerts tab
        SecurePreferences.getDefault().putString("ALERT_MESSAGE_DEVICE_DID", "TESTDID0001");

        NewAlertListFragment2 page = openAlertTab().getAlertListFragment();

        assertEquals("TESTUID0001", page.getSelectDeviceUid());
        assertEquals(1, page.getAdapter().getItemCount());
        assertEquals("TESTUID0001", ((Alert) page.getAdapter().getItemData(0)).getMDid());
        assertEquals("Hall", ((TextView) page.getView().findViewById(R.id.aQ0)).getText().toString());
        assertEquals("", SecurePreferences.getDefault().getString("ALERT_MESSAGE_DEVICE_DID", ""));
    }

    @Test
    public void openingAnAlertWithoutAVideoToPlayOpensLiveViewAtItsTime() throws Exception {
        camera("TESTUID0001", "TESTDID0001", "Hall");
        Alert video = alert("TESTUID0001", 60_000, 2);
        Alert message = alert("TESTUID0001", 120_000, 1);
        NewAlertFragment2 tab = openAlertTab();
        RecyclerView list = rows(tab);

        // a text alert goes to live view; a video alert whose address can't be refreshed (no
        // server) is marked failed and goes there too
        list.getChildAt(1).performClick();
        Intent live = nextStarted(PlayerActivity.class);
        assertNotNull(live);
        assertEquals("TESTUID0001", live.getStringExtra("uid"));
        assertEquals(message.getMTime(), live.getLongExtra("alert_time", 0));

        list.getChildAt(0).performClick();
        live = nextStarted(PlayerActivity.class);
        assertNotNull(live);
        assertEquals(video.getMTime(), live.getLongExtra("alert_time", 0));
        Alert stored = AlertRepo.queryAlerts(ACCOUNT, new String[]{"TESTUID0001"}, 0, System.currentTimeMillis()).get(0);
        assertEquals(video.getMId(), stored.getMId());
        assertEquals(Alert.Companion.getDownloadProgressFailure(), stored.getMDownloadTaskProgress());
    }

    @Test
    public void editModeCountsTheChosenAlertsAndMarksOnlyThemRead() {
        camera("TESTUID0001", "TESTDID0001", "Hall");
        NewAlertFragment2 tab = openAlertTab();
        // alerts that arrive while the tab is open (opening the tab marks the stored ones read),
        // shown by asking the tab for the time range again
        alert("TESTUID0001", 60_000, 1);
        alert("TESTUID0001", 120_000, 1);
        Alert left = alert("TESTUID0001", 180_000, 1);
        tab.getAlertWithTime(System.currentTimeMillis() - 3_600_000, System.currentTimeMillis());

        menu(tab, R.id.Yw);
        assertTrue(tab.getMIsEdit());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.Wk0).getVisibility());
        RecyclerView list = rows(tab);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals(main.getString(R.string.k10, 2), ((TextView) tab.getView().findViewById(R.id.R2)).getText().toString());

        main.findViewById(R.id.wY0).performClick();

        assertFalse(tab.getMIsEdit());
        for (Alert a : AlertRepo.queryAlerts(ACCOUNT, new String[]{"TESTUID0001"}, 0, System.currentTimeMillis())) {
            assertEquals(a.getMId(), a.getMId().equals(left.getMId()) ? 0 : 1, a.getMIsClicked());
        }
    }

    @Test
    public void deletingChosenAlertsAsksFirstAndLeavesEditMode() {
        camera("TESTUID0001", "TESTDID0001", "Hall");
        alert("TESTUID0001", 60_000, 1);
        alert("TESTUID0001", 120_000, 1);
        NewAlertFragment2 tab = openAlertTab();
        menu(tab, R.id.Yw);
        rows(tab).getChildAt(0).performClick();

        main.findViewById(R.id.D2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SimpleDialogFragment ask = dialog(main.getSupportFragmentManager(), R.string.TX);
        assertNotNull(ask);
        assertTrue(tab.getMIsEdit());
        assertEquals(2, AlertRepo.queryAlerts(ACCOUNT, new String[]{"TESTUID0001"}, 0, System.currentTimeMillis()).size());

        View delete = ask.getView().findViewById(R.id.x1);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the server can't be reached, so nothing is removed; the selection is gone all the same
        assertFalse(tab.getMIsEdit());
        assertTrue(tab.getAlertListFragment().getChoosedAlert().isEmpty());
        assertEquals(2, AlertRepo.queryAlerts(ACCOUNT, new String[]{"TESTUID0001"}, 0, System.currentTimeMillis()).size());
    }

    @Test
    public void markAllReadFromTheMenuAsksFirstThenMarksTheStoredAlerts() {
        camera("TESTUID0001", "TESTDID0001", "Hall");
        NewAlertFragment2 tab = openAlertTab();
        // arrives while the tab is open (opening the tab marks the alerts there then read)
        alert("TESTUID0001", 60_000, 1);
        assertTrue(AlertRepo.hasUnreadAlert("TESTUID0001"));

        menu(tab, R.id.Zw);
        SimpleDialogFragment ask = dialog(tab.getChildFragmentManager(), R.string.qZ);
        assertNotNull(ask);
        assertTrue(AlertRepo.hasUnreadAlert("TESTUID0001"));

        ask.getView().findViewById(R.id.x1).performClick();

        assertFalse(AlertRepo.hasUnreadAlert("TESTUID0001"));
    }

    @Test
    public void theSecondTabListsTheLatestLoginMessageWhichOpensTheLoginMessages() throws Exception {
        LoginSession login = new LoginSession();
        login.fillFromJson(new JSONObject().put("userId", ACCOUNT).put("devName", "Pixel").put("devType", "phone")
                .put("loginTime", System.currentTimeMillis() / 1000 - 600).put("loginIp", "10.0.0.1")
                .put("enabled", 1).put("devId", "d-1").put("isMobile", true));
        MessageDbManager.getInstance().getMessageDao().insertOrUpdateDevice(login);
        NewAlertFragment2 tab = openAlertTab();

        ((TabLayout) tab.getView().findViewById(R.id.lD0)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((androidx.viewpager.widget.ViewPager) tab.getView().findViewById(R.id.a3)).getCurrentItem());
        assertFalse(tab.getView().findViewById(R.id.ax).isEnabled());
        NewNotifyListFragment notify = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof NewNotifyListFragment) {
                notify = (NewNotifyListFragment) f;
            }
        }
        RecyclerView list = notify.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals(main.getString(R.string.login_message_title),
                ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());

        row.performClick();

        assertNotNull(nextStarted(DeviceLoginMessageActivity.class));
    }
}
