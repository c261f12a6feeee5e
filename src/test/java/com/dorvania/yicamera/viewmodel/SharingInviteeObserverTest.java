package com.dorvania.yicamera.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dorvania.yicamera.share.bean.SharingInviteeList;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Of the invitations others sent the user, the device list offers those still waiting (state 1, not accepted or expired ones),
 * and an accepted pro-monitoring share (type 4, state 2) makes the user a household member.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingInviteeObserverTest {

    @After
    public void tearDown() {
        MonitoringManager.getInstance().getInviteeList().setValue(null);
    }

    private static SharingInviteeList invite(int shareType, int state) {
        SharingInviteeList invite = new SharingInviteeList();
        invite.setShareType(shareType);
        invite.setSharedState(state);
        return invite;
    }

    @Test
    public void waitingInvitesAreOfferedAndAnAcceptedProShareIsKept() {
        SharingInviteeList waitingCamera = invite(3, 1);
        SharingInviteeList acceptedCamera = invite(3, 2);
        SharingInviteeList waitingPro = invite(4, 1);
        SharingInviteeList acceptedPro = invite(4, 2);
        SharingInviteeList expiredPro = invite(4, 5);
        TestObserver<List<SharingInviteeList>> offered = DeviceListViewModel.Companion.sharingInviteeObservable().test();
        DeviceListViewModel.SharingInviteeObserver observer = new DeviceListViewModel.SharingInviteeObserver(false, new DeviceListViewModel());

        observer.onNext(Arrays.asList(waitingCamera, acceptedCamera, expiredPro, waitingPro, acceptedPro));
        assertEquals(Arrays.asList(waitingCamera, waitingPro), offered.values().get(offered.valueCount() - 1));
        assertSame(acceptedPro, MonitoringManager.getInstance().getInviteeList().getValue());

        observer.onNext(Arrays.asList(acceptedCamera, expiredPro));
        assertEquals(Collections.emptyList(), offered.values().get(offered.valueCount() - 1));
        assertNull(MonitoringManager.getInstance().getInviteeList().getValue());
        offered.dispose();
    }
}
