package com.dorvania.yicamera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.CompanionCatInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.MessageItem;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rows of the alert tab (NewAlertListFragment2's list): the label that names what the camera
 * saw, from the smart-detection classes of an alert (one class, a pair, three or more, none) or
 * from its category (a feeder's portion), and the camera name (the camera's nickname, else a
 * companion cat's name, else the default name).
 */
@RunWith(RobolectricTestRunner.class)
public class AlertListAdapter2Test {

    private FragmentActivity page;
    private RecyclerView list;
    private AlertListAdapter2 adapter;
    private DeviceInfo camera;
    private CompanionCatInfo cat;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        adapter = new AlertListAdapter2(page, 1);
        adapter.setSingle(false);
        list.setAdapter(adapter);
        camera = Fixtures.addCamera("h30ga");
        camera.nickName = "Porch";
        cat = new CompanionCatInfo();
        cat.serialNumber = "CAT0001";
        cat.deviceName = "Mimi";
        DevicesManager.getInstance().companionCatList.add(cat);
    }

    @After
    public void tearDown() {
        Fixtures.removeCamera(camera);
        DevicesManager.getInstance().companionCatList.remove(cat);
    }

    private static Alert detected(int... classes) {
        Alert alert = new Alert();
        alert.setMDid(Fixtures.UID);
        alert.setMTime(1_700_000_000_000L);
        alert.setMCategory(Alert.Companion.getTxVideoCategory());
        alert.setThree_type_size(classes.length);
        for (int c : classes) {
            if (c == 1) alert.setThree_type_1(1);
            if (c == 2) alert.setThree_type_2(1);
            if (c == 3) alert.setThree_type_3(1);
            if (c == 4) alert.setThree_type_4(1);
        }
        alert.generateId();
        return alert;
    }

    private List<String> labels(List<Alert> alerts, int id) {
        List<MessageItem<Object>> items = new ArrayList<>();
        for (Alert a : alerts) {
            items.add(new MessageItem<>(MessageItem.TYPE_ALERT, a));
        }
        adapter.setAlertList(items, items);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < alerts.size(); i++) {
            View row = Fixtures.row(list, i);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private String s(int res) {
        return page.getString(res);
    }

    @Test
    public void theLabelNamesWhatTheCameraSaw() {
        Alert feed = detected();
        feed.setMCategory(Alert.Companion.getFeedCategory());
        feed.setMYiSubType(Alert.Companion.getFeedSubtype());
        feed.setPortion(2);
        List<String> texts = labels(Arrays.asList(
                detected(1), detected(2), detected(3),
                detected(1, 2), detected(1, 3), detected(2, 3), detected(1, 2, 3),
                detected(), detected(4), feed), R.id.txtAlertType);

        assertEquals(Arrays.asList(
                s(R.string.alert_type_person), s(R.string.alert_type_pet), s(R.string.alert_type_vehicle),
                s(R.string.alert_type_person_pet), s(R.string.alert_type_person_vehicle), s(R.string.alert_type_vehicle_pet),
                s(R.string.alert_type_multiple),
                s(R.string.alert_type_default), s(R.string.alert_type_default),
                s(R.string.feed_alert) + " " + s(R.string.feed_portion) + " 2"), texts);
    }

    @Test
    public void aPairWithTheFourthClassGetsTheSharedLabel() {
        assertEquals(Arrays.asList(s(R.string.alert_type_person), s(R.string.alert_type_multiple)),
                labels(Arrays.asList(detected(1), detected(1, 4)), R.id.txtAlertType));
    }

    @Test
    public void theCameraNameFallsBackToTheCompanionCatThenTheDefault() {
        Alert ofCat = detected(1);
        ofCat.setMDid("CAT0001");
        Alert ofNone = detected(1);
        ofNone.setMDid("GONE0001");

        assertEquals(Arrays.asList("Porch", "Mimi", s(R.string.default_device_name)),
                labels(Arrays.asList(detected(1), ofCat, ofNone), R.id.txtCameraName));
    }

    @Test
    public void theAiEntranceRowSaysWhatTheServiceDoes() {
        List<MessageItem<Object>> items = new ArrayList<>();
        items.add(new MessageItem<>(MessageItem.TYPE_BANNER, "alert_list"));
        adapter.setAlertList(items, items);
        View row = Fixtures.row(list, 0);

        String desc = ((TextView) row.findViewById(R.id.tv_entrance_desc)).getText().toString();
        assertTrue(desc, Arrays.asList(s(R.string.ai_entrance_desc), s(R.string.ai_entrance_desc_bva),
                s(R.string.ai_entrance_desc_free_trial)).contains(desc));
    }
}
