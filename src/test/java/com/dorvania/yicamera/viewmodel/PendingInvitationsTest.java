package com.dorvania.yicamera.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.share.bean.SharingInviteeList;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Of the invitations others sent the user, the device list offers those still waiting (state 1, not accepted or expired ones),
 * and an accepted pro-monitoring share (type 4, state 2) makes the user a household member. Of the
 * camera share invitations, the waiting ones are kept for the list; a failed or empty answer shows
 * none and keeps those known.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingInvitationsTest {

    /** Holds the device list's view model as its screen does; cleared after, so its bus listeners end. */
    private final ViewModelStore store = new ViewModelStore();

    @After
    public void tearDown() {
        store.clear();
        MonitoringManager.getInstance().getInviteeList().setValue(null);
        DevicesManager.getInstance().invitees = new ArrayList<>();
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
        DeviceListViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(DeviceListViewModel.class);
        DeviceListViewModel.SharingInviteeObserver observer = new DeviceListViewModel.SharingInviteeObserver(false, viewModel);

        observer.onNext(Arrays.asList(waitingCamera, acceptedCamera, expiredPro, waitingPro, acceptedPro));
        assertEquals(Arrays.asList(waitingCamera, waitingPro), offered.values().get(offered.valueCount() - 1));
        assertSame(acceptedPro, MonitoringManager.getInstance().getInviteeList().getValue());

        observer.onNext(Arrays.asList(acceptedCamera, expiredPro));
        assertEquals(Collections.emptyList(), offered.values().get(offered.valueCount() - 1));
        assertNull(MonitoringManager.getInstance().getInviteeList().getValue());
        offered.dispose();
    }

    @Test
    public void waitingCameraInvitationsAreKeptAndAFailedAnswerShowsNone() {
        InvitationInfoInvitee waiting = new InvitationInfoInvitee();
        waiting.state = 1;
        InvitationInfoInvitee accepted = new InvitationInfoInvitee();
        accepted.state = 2;
        TestObserver<List<InvitationInfoInvitee>> shown = DeviceListViewModel.Companion.inviteeListObservable().test();
        DeviceListViewModel.InviteeListCallback callback = new DeviceListViewModel.InviteeListCallback();

        callback.onResult(true, 20000, Arrays.asList(accepted, waiting));
        assertEquals(Collections.singletonList(waiting), shown.values().get(shown.valueCount() - 1));
        assertEquals(Collections.singletonList(waiting), DevicesManager.getInstance().invitees);

        callback.onResult(false, -1, Arrays.asList(waiting));
        assertEquals(Collections.emptyList(), shown.values().get(shown.valueCount() - 1));
        assertEquals(Collections.singletonList(waiting), DevicesManager.getInstance().invitees);
        shown.dispose();
    }
}
