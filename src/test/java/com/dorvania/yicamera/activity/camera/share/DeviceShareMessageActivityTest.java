package com.dorvania.yicamera.activity.camera.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.db.DeviceShareDbManager;

import java.util.Arrays;
import java.util.Collections;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import app.cloud2.CloudApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * The share invitations received by this account (opened from the notifications): the stored
 * invitations are listed under their day, and a pull to refresh lists those the server returns;
 * a pending one opens the invitation in the account flow with its id, token and owner and is
 * marked read, while an expired one says so and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareMessageActivityTest {

    @After
    public void clearInvitations() {
        DeviceShareDbManager.getInstance().replaceAllInvitations(Collections.<InvitationInfoInvitee>emptyList());
    }

    private static InvitationInfoInvitee invitation(String id, String owner) {
        InvitationInfoInvitee info = new InvitationInfoInvitee();
        info.id = id;
        info.uid = "TESTUID000" + id;
        info.type = 1;
        info.shareToken = "TOKEN0" + id;
        info.nickName = owner;
        info.createdTime = System.currentTimeMillis() / 1000 - 60;
        info.updatedTime = System.currentTimeMillis() / 1000;
        return info;
    }


    @Test
    public void aPendingInvitationOpensInTheAccountFlowAndAnExpiredOneDoesNot() {
        DeviceShareDbManager store = DeviceShareDbManager.getInstance();
        // only this test's invitations (the store outlives each test)
        store.replaceAllInvitations(Collections.<InvitationInfoInvitee>emptyList());
        store.insertInvitations(Arrays.asList(invitation("1", "Ann"), invitation("2", "Bob")));
        store.updateMessageState("1", 1);
        store.updateMessageState("2", 2);

        DeviceShareMessageActivity screen = Robolectric.buildActivity(DeviceShareMessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // the day's header, then the newest invitation first
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.today), ((TextView) Fixtures.row(list, 0).findViewById(R.id.tvDate)).getText().toString());
        View expired = Fixtures.row(list, 1);
        View pending = Fixtures.row(list, 2);
        assertEquals("Bob", ((TextView) expired.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals(screen.getString(R.string.device_share_invitation_expired),
                ((TextView) expired.findViewById(R.id.tvAddName)).getText().toString());

        expired.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        pending.performClick();
        Intent invitation = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceShareResultActivity.class.getName(), invitation.getComponent().getClassName());
        assertEquals("DEVICE_SHARE_WAY_ACCOUNT", invitation.getStringExtra("DEVICE_SHARE_WAY"));
        assertEquals("1", invitation.getStringExtra("DEVICE_SHARE_MESSAGE_ID"));
        assertEquals("TOKEN01", invitation.getStringExtra("DEVICE_SHARE_TOKEN"));
        assertEquals("Ann", invitation.getStringExtra("DEVICE_SHARE_OWNER_NAME"));
        for (InvitationInfoInvitee stored : store.getAllInvitations()) {
            assertEquals(stored.id.equals("1") ? 1 : 0, stored.read);
        }
    }

    @Test
    public void pullingToRefreshListsTheInvitationsTheServerReturns() {
        DeviceShareDbManager.getInstance().replaceAllInvitations(Collections.<InvitationInfoInvitee>emptyList());
        long now = System.currentTimeMillis() / 1000;
        String answer = "{\"code\":20000,\"data\":[{\"id\":\"7\",\"state\":1,\"nickname\":\"Cat\",\"share_token\":\"TOKEN07\",\"created_time\":" + (now - 60) + ",\"updated_time\":" + now + "}]}";
        AsyncHttpClient real = CloudApi.httpClient;
        CloudApi.httpClient = new AsyncHttpClient() {
            @Override
            public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
                if (url.contains("/deviceshare/invitee/invitations")) {
                    ((TextHttpResponseHandler) handler).onSuccess(200, null, answer);
                }
                return null;
            }
        };
        try {
            DeviceShareMessageActivity screen = Robolectric.buildActivity(DeviceShareMessageActivity.class).setup().get();
            screen.new HeaderRefreshListener().onHeaderRefresh(null);
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView list = screen.findViewById(R.id.recyclerView);
            // the day's header, then the invitation just fetched
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("Cat", ((TextView) Fixtures.row(list, 1).findViewById(R.id.tvDeviceName)).getText().toString());
        } finally {
            CloudApi.httpClient = real;
        }
    }
}
