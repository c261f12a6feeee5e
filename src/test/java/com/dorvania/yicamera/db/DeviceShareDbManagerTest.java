package com.dorvania.yicamera.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sharing: the invitations a user has received, kept in device_share.db. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceShareDbManagerTest {

    private DeviceShareDbManager store;

    @Before
    public void setUp() {
        store = new DeviceShareDbManager();
        store.init(RuntimeEnvironment.getApplication());
    }

    private static InvitationInfoInvitee invitation(String id, long updated) throws Exception {
        return InvitationInfoInvitee.parseFromJson(new JSONObject().put("id", id).put("uid", "CAM" + id)
                .put("type", 1).put("state", 0).put("share_token", "tok" + id).put("share_by", "owner@x.com")
                .put("share_to", "me@x.com").put("expires_in", 86400).put("created_time", updated - 5)
                .put("updated_time", updated).put("userid", "77").put("nickname", "Owner").put("image", "http://img/1"));
    }

    @Test
    public void receivedInvitationsAreStoredAndReadBack() throws Exception {
        store.insertInvitations(Arrays.asList(invitation("1", 1000), invitation("2", 2000)));

        List<InvitationInfoInvitee> all = store.getAllInvitations();
        assertEquals(2, all.size());
        InvitationInfoInvitee first = all.get(0);
        assertEquals("1", first.id);
        assertEquals("CAM1", first.uid);
        assertEquals(1, first.type);
        assertEquals("tok1", first.shareToken);
        assertEquals("owner@x.com", first.shareBy);
        assertEquals("me@x.com", first.shareTo);
        assertEquals(86400, first.expiresIn);
        assertEquals(995, first.createdTime);
        assertEquals(1000, first.updatedTime);
        assertEquals("77", first.userId);
        assertEquals("Owner", first.nickName);
        assertEquals("http://img/1", first.img);
        assertEquals(0, first.read);
    }

    @Test
    public void replaceAllDropsOldRowsAndEmptyListClears() throws Exception {
        store.insertInvitations(Arrays.asList(invitation("1", 1000), invitation("2", 2000)));

        store.replaceAllInvitations(Collections.singletonList(invitation("3", 3000)));
        List<InvitationInfoInvitee> all = store.getAllInvitations();
        assertEquals(1, all.size());
        assertEquals("3", all.get(0).id);

        store.replaceAllInvitations(Collections.<InvitationInfoInvitee>emptyList());
        assertTrue(store.getAllInvitations().isEmpty());
    }

    @Test
    public void acceptAndReadChangeOnlyThatInvitation() throws Exception {
        store.insertInvitations(Arrays.asList(invitation("1", 1000), invitation("2", 2000)));

        store.updateMessageState("2", 1);
        store.updateMessageRead("2", 1);

        List<InvitationInfoInvitee> all = store.getAllInvitations();
        assertEquals(0, all.get(0).state);
        assertEquals(0, all.get(0).read);
        assertEquals(1, all.get(1).state);
        assertEquals(1, all.get(1).read);
    }

    @Test
    public void deleteByIdRemovesOnlyThatInvitation() throws Exception {
        store.insertInvitations(Arrays.asList(invitation("1", 1000), invitation("2", 2000)));

        store.deleteMessageById("1");

        List<InvitationInfoInvitee> all = store.getAllInvitations();
        assertEquals(1, all.size());
        assertEquals("2", all.get(0).id);
    }
}
