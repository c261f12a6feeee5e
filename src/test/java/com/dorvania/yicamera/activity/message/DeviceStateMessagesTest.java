package com.dorvania.yicamera.activity.message;

import com.dorvania.yicamera.db.DeviceShareDbManager;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import java.util.Collections;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceStateMessage;
import com.dorvania.yicamera.bean.deviceshare.DeviceMessagePushInfo;
import com.dorvania.yicamera.db.DeviceStateManager;
import com.dorvania.yicamera.room.AppDataBase;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.yiplayer.ui.PlayerActivity;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device-state messages of a signed-in user (kept in the app's database): the notification
 * centre shows the newest as its state row, unread, and opens the state list; the list puts each
 * day's messages under a day header, names the camera, opens its live view on a tap, and marks
 * the states read once shown. A tapped login push opens the login messages over the centre.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStateMessagesTest {
    private static final String ACCOUNT = "device-state-user";

    private DeviceInfo device;

    @Before
    public void signInWithACamera() {
        // the centre's share row shows any stored invitation, whoever is signed in
        DeviceShareDbManager.getInstance().replaceAllInvitations(Collections.<InvitationInfoInvitee>emptyList());
        AccountManager.getInstance().getUser().setUserAccount(ACCOUNT);
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall";
    }

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
        AppDataBase.Companion.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("delete from device_state_message where userid = ?", new Object[]{ACCOUNT});
        AccountManager.getInstance().getUser().setUserAccount("");
    }

    private static DeviceStateMessage state(String id, long time, String text) {
        DeviceStateMessage m = new DeviceStateMessage();
        m.messageId = id;
        m.type = 4;
        m.subType = 1;
        m.time = time;
        m.message = text;
        m.uid = "TESTUID0001";
        m.userId = ACCOUNT;
        return m;
    }

    private static TextView text(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    @Test
    public void theNotificationCentreShowsTheNewestStateAndOpensTheStateList() {
        long now = System.currentTimeMillis();
        AppDataBase.Companion.getInstance().deviceStateDao().insertMessages(Arrays.asList(
                state("m1", now - 60_000, "offline")));
        NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = centre.findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(centre.getString(R.string.notification_device_state_content, "Hall", "offline"),
                text(rows, 0, R.id.tv_content).getText().toString());
        assertEquals(centre.getResources().getColor(R.color.text_unread), text(rows, 0, R.id.tv_title).getCurrentTextColor());

        centre.onItemClick(null, 0);
        assertEquals(DeviceStateMessageActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStateListGroupsByDayOpensTheCameraAndMarksTheStatesRead() {
        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);
        AppDataBase.Companion.getInstance().deviceStateDao().insertMessages(Arrays.asList(
                state("m1", System.currentTimeMillis() - 1000, "online"),
                state("m2", threeDaysAgo.getTimeInMillis(), "offline")));
        assertTrue(DeviceStateManager.hasCloudDevice());

        DeviceStateMessageActivity screen = Robolectric.buildActivity(DeviceStateMessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.today), text(list, 0, R.id.tvHeaderDate).getText().toString());
        assertEquals(screen.getString(R.string.device_state_message_format, "Hall", "online"),
                text(list, 1, R.id.tvEventContent).getText().toString());
        assertEquals(StringFormatUtils.format3(screen.getString(R.string.month_day_format),
                        (threeDaysAgo.get(Calendar.MONTH) + 1) + "", threeDaysAgo.get(Calendar.DAY_OF_MONTH) + ""),
                text(list, 2, R.id.tvHeaderDate).getText().toString());
        assertFalse(DeviceStateManager.hasCloudDevice());

        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(3));
        adapter.bindViewHolder(row, 3);
        row.itemView.performClick();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("TESTUID0001", live.getStringExtra("uid"));
    }

    @Test
    public void aLoginPushOpensTheLoginMessagesOverTheCentre() {
        DeviceMessagePushInfo push = new DeviceMessagePushInfo();
        push.setType("login");
        push.setUid("TESTUID0001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("DEVICE_PUSH_MESSAGE", push);
        NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();

        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(DeviceLoginMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", ((DeviceMessagePushInfo) next.getSerializableExtra("DEVICE_PUSH_MESSAGE")).getType());
        assertFalse(centre.isFinishing());
    }
}
