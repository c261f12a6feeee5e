package com.dorvania.yicamera.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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

    private static InvitationInfoInvitee invitation(String id, long updated) {
        InvitationInfoInvitee info = new InvitationInfoInvitee();
        info.id = id;
        info.uid = "CAM" + id;
        info.type = 1;
        info.shareToken = "tok" + id;
        info.shareBy = "owner@x.com";
        info.shareTo = "me@x.com";
        info.expiresIn = 86400;
        info.createdTime = updated - 5;
        info.updatedTime = updated;
        info.userId = "77";
        info.nickName = "Owner";
        info.img = "http://img/1";
        return info;
    }

    @Test
    public void receivedInvitationsAreStoredAndReadBack() {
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
    public void replaceAllDropsOldRowsAndEmptyListClears() {
        store.insertInvitations(Arrays.asList(invitation("1", 1000), invitation("2", 2000)));

        store.replaceAllInvitations(Collections.singletonList(invitation("3", 3000)));
        List<InvitationInfoInvitee> all = store.getAllInvitations();
        assertEquals(1, all.size());
        assertEquals("3", all.get(0).id);

        store.replaceAllInvitations(Collections.<InvitationInfoInvitee>emptyList());
        assertTrue(store.getAllInvitations().isEmpty());
    }

    @Test
    public void acceptAndReadChangeOnlyThatInvitation() {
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
    public void deleteByIdRemovesOnlyThatInvitation() {
        store.insertInvitations(Arrays.asList(invitation("1", 1000), invitation("2", 2000)));

        store.deleteMessageById("1");

        List<InvitationInfoInvitee> all = store.getAllInvitations();
        assertEquals(1, all.size());
        assertEquals("2", all.get(0).id);
    }
}
