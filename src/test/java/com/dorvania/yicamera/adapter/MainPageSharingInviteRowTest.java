package com.dorvania.yicamera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.bean.DeviceRecyclerItem;
import com.dorvania.yicamera.share.activity.SharingInviteActivity;
import com.dorvania.yicamera.share.bean.SharingInviteeList;
import com.dorvania.yicamera.testing.Fixtures;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sharing-invitation row of the new home page (type 13, which MainPageFragment adds for the
 * invitations it loaded): a tap on it opens the invitation, as the device list's row does.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageSharingInviteRowTest {

    @Test
    public void aTapOnTheRowOpensTheCameraSharingInvitation() {
        Fixtures.startFirebase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own screens
        }
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        MainPageHighlightAdapter adapter = new MainPageHighlightAdapter();
        adapter.setActivity(main);
        list.setAdapter(adapter);
        SharingInviteeList invite = new SharingInviteeList();
        invite.setShareType(SharingInviteeList.SHARETYPE_CAMERA);
        invite.setSharedState(1);
        ArrayList<SharingInviteeList> invites = new ArrayList<>(Collections.singletonList(invite));
        adapter.setData(Collections.singletonList(new DeviceRecyclerItem<>(13, invites)));

        View row = Fixtures.row(list, 0);
        row.findViewById(R.id.bl0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SharingInviteActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("INTENT_KEY_SHARED_INVITEE_INFO"));
    }
}
