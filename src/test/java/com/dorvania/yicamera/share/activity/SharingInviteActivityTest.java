package com.dorvania.yicamera.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * A sharing invitation, opened with the invite JSON its callers pass: it names the sharer and
 * lists each shared camera under its name with its right.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingInviteActivityTest {


    @Test
    public void theInviteListsTheSharedCamerasByName() {
        String invite = "{\"shareId\":5,\"shareType\":3,\"sharedByName\":\"Ann\",\"sharedNumber\":2,"
                + "\"shareDevices\":[{\"model\":\"h30ga\",\"eiName\":\"Hall\",\"uid\":\"TESTUID0001\",\"shareRight\":7},"
                + "{\"model\":\"h30ga\",\"eiName\":\"Porch\",\"uid\":\"TESTUID0002\",\"shareRight\":1}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingInviteActivity.class)
                .putExtra("INTENT_KEY_SHARED_INVITEE_INFO", invite);
        SharingInviteActivity screen = Fixtures.open(SharingInviteActivity.class, intent);
        assertFalse(screen.isFinishing());

        RecyclerView list = screen.findViewById(R.id.inviteCameraList);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        View first = Fixtures.row(list, 0);
        View second = Fixtures.row(list, 1);
        assertEquals("Hall", ((TextView) first.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals(screen.getString(R.string.share_right_all),
                ((TextView) first.findViewById(R.id.tvShareRight)).getText().toString());
        assertEquals("Porch", ((TextView) second.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals(screen.getString(R.string.share_right_view),
                ((TextView) second.findViewById(R.id.tvShareRight)).getText().toString());
    }
}
