package com.dorvania.yicamera.share.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;

import java.util.List;

/**
 * The sharing screens list the server's "data" array as it comes: the friends the user shares with
 * (each with the cameras and rights shared), and the invitations the user has had from others,
 * where a camera without a share right is not offered. One item a server entry, in order, with
 * absent keys read as 0 or "".
 */
public class SharingListsParseTest {

    @Test
    public void friendsISharedWithKeepEveryEntryAndTheirCameras() throws Exception {
        List<SharingInviteInfo> list = SharingInviteInfo.parseInfoList(new JSONArray("[{\"shareId\":5,\"shareTo\":9,"
                + "\"sharedToEmail\":\"ann@mail.example\",\"sharedToName\":\"Ann\",\"sharedState\":2,\"sharedNumber\":2,"
                + "\"shareDevices\":[{\"uid\":\"U1\",\"shareRight\":7},null,{\"uid\":\"U2\",\"shareRight\":1}]},"
                + "{\"shareId\":6},\"oops\"]"));

        assertEquals(3, list.size());
        SharingInviteInfo ann = list.get(0);
        assertEquals(Integer.valueOf(5), ann.getShareId());
        assertEquals(Integer.valueOf(9), ann.getShareTo());
        assertEquals("ann@mail.example", ann.getSharedToEmail());
        assertEquals("Ann", ann.getSharedToName());
        assertEquals(Integer.valueOf(SharingInviteInfo.SHARING_STATE_ACCEPTED), ann.getSharedState());
        assertEquals(Integer.valueOf(2), ann.getSharedNumber());
        assertEquals(3, ann.getShareDevices().size());
        assertEquals("U1", ann.getShareDevices().get(0).getUid());
        assertEquals(Integer.valueOf(7), ann.getShareDevices().get(0).getShareRight());
        assertNull(ann.getShareDevices().get(1).getUid());
        assertEquals("U2", ann.getShareDevices().get(2).getUid());
        assertEquals(Integer.valueOf(SharingInviteInfo.PERMISSION_LIVE_ONLY), ann.getShareDevices().get(2).getShareRight());

        SharingInviteInfo bare = list.get(1);
        assertEquals(Integer.valueOf(6), bare.getShareId());
        assertEquals(Integer.valueOf(0), bare.getSharedState());
        assertEquals("", bare.getSharedToEmail());
        assertTrue(bare.getShareDevices().isEmpty());

        assertNull(list.get(2).getShareId());
        assertTrue(list.get(2).getShareDevices().isEmpty());
    }

    @Test
    public void invitationsOfferOnlyCamerasWithAShareRight() throws Exception {
        List<SharingInviteeList> list = SharingInviteeList.parseInfoList(new JSONArray("[{\"shareId\":5,\"shareBy\":8,"
                + "\"shareType\":4,\"sharedByEmail\":\"bob@mail.example\",\"sharedByName\":\"Bob\",\"sharedState\":1,"
                + "\"sharedNumber\":3,\"shareDevices\":[{\"model\":\"h30ga\",\"eiName\":\"Hall\",\"uid\":\"U1\",\"shareRight\":7},"
                + "null,{\"model\":\"y623\",\"eiName\":\"Door\",\"uid\":\"U2\"},{\"model\":\"y623\",\"eiName\":\"Yard\",\"uid\":\"U3\","
                + "\"shareRight\":64}]},{}]"));

        assertEquals(2, list.size());
        SharingInviteeList bob = list.get(0);
        assertEquals(Integer.valueOf(5), bob.getShareId());
        assertEquals(Integer.valueOf(8), bob.getShareBy());
        assertEquals(Integer.valueOf(SharingInviteeList.SHARETYPE_PRO_MONITORING), bob.getShareType());
        assertEquals("bob@mail.example", bob.getSharedByEmail());
        assertEquals("Bob", bob.getSharedByName());
        assertEquals(Integer.valueOf(1), bob.getSharedState());
        assertEquals(Integer.valueOf(3), bob.getSharedNumber());
        assertEquals(2, bob.getShareDevices().size());
        assertEquals("h30ga", bob.getShareDevices().get(0).getModel());
        assertEquals("Hall", bob.getShareDevices().get(0).getEiName());
        assertEquals("U1", bob.getShareDevices().get(0).getUid());
        assertEquals(Integer.valueOf(7), bob.getShareDevices().get(0).getShareRight());
        assertEquals("U3", bob.getShareDevices().get(1).getUid());
        assertEquals(Integer.valueOf(SharingInviteInfo.PERMISSION_CALL_ONLY), bob.getShareDevices().get(1).getShareRight());

        assertEquals(Integer.valueOf(0), list.get(1).getShareType());
        assertEquals("", list.get(1).getSharedByName());
        assertTrue(list.get(1).getShareDevices().isEmpty());
    }
}
