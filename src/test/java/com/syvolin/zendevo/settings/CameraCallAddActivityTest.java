package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.yiplayer.bean.CallAddUserInfo;
import com.syvolin.zendevo.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * Picking who a call button calls (opened from the call-button settings with the uid, the button
 * number and its users): the button's users come ticked, an added account can be ticked, invited
 * ones only carry a label; the screen closes once the camera's config takes the pick and stays,
 * saying so, when it does not.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCallAddActivityTest {

    private static CallAddUserInfo section(int number, String... userIds) {
        CallAddUserInfo section = new CallAddUserInfo();
        section.setSection(number);
        for (String id : userIds) {
            CallAddUserInfo.CallAccountInfo account = new CallAddUserInfo.CallAccountInfo();
            account.setUserId(id);
            account.setAccount(id + "@example.com");
            section.getAccounts().add(account);
        }
        return section;
    }

    @Test
    public void theButtonsUsersComeTickedAndTheConfigDecidesWhetherTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraCallAddActivity.class)
                .putExtra("uid", "TESTUID0001")
                .putExtra("callButtonNumber", "1")
                .putStringArrayListExtra("callButtonAccountList", new ArrayList<>(Arrays.asList("b")));
        CameraCallAddActivity screen = Fixtures.open(CameraCallAddActivity.class, intent);
        CameraSettingViewModel model = new ViewModelProvider(screen).get(CameraSettingViewModel.class);
        model.getGetCallButtonShareAccountListResult().setValue(
                new ArrayList<>(Arrays.asList(section(0, "a", "b", "c"), section(1, "d"))));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.rv_call_add_list);
        // header, a, b, c, header, d
        assertEquals(R.drawable.ic_call_add_unselected, mark(list, 1));
        assertEquals(R.drawable.ic_call_add_selected, mark(list, 2));
        assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.tv_call_add_label).getVisibility());
        assertEquals(View.GONE, row(list, 5).findViewById(R.id.iv_call_add_select).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_call_add_note).getVisibility());

        row(list, 3).findViewById(R.id.iv_call_add_select).performClick();
        assertEquals(R.drawable.ic_call_add_selected, mark(list, 3));
        assertTrue(screen.findViewById(R.id.tv_call_add_ok).isEnabled());

        ShadowToast.reset();
        screen.findViewById(R.id.tv_call_add_ok).performClick();
        model.getUpdateCallButtonConfigResult().setValue(false);
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.camera_call_add_error), ShadowToast.getTextOfLatestToast());

        model.getUpdateCallButtonConfigResult().setValue(true);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aReloadWithTheButtonsUsersTickedLetsThemBeConfirmedAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraCallAddActivity.class)
                .putExtra("uid", "TESTUID0001")
                .putExtra("callButtonNumber", "1")
                .putStringArrayListExtra("callButtonAccountList", new ArrayList<>(Arrays.asList("b")));
        CameraCallAddActivity screen = Fixtures.open(CameraCallAddActivity.class, intent);
        CameraSettingViewModel model = new ViewModelProvider(screen).get(CameraSettingViewModel.class);
        model.getGetCallButtonShareAccountListResult().setValue(new ArrayList<>(Arrays.asList(section(0, "a", "b"))));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rv_call_add_list);
        row(list, 2).findViewById(R.id.iv_call_add_select).performClick(); // b unticked: nothing left
        assertFalse(screen.findViewById(R.id.tv_call_add_ok).isEnabled());

        // back from the share screen: the list loads again with b ticked
        model.getGetCallButtonShareAccountListResult().setValue(new ArrayList<>(Arrays.asList(section(0, "a", "b"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_call_add_selected, mark(list, 2));
        assertTrue(screen.findViewById(R.id.tv_call_add_ok).isEnabled());
    }

    private static View row(RecyclerView list, int position) {
        return Screens.row(list, position, 480, 2400);
    }

    private static int mark(RecyclerView list, int position) {
        return shadowOf(((ImageView) row(list, position).findViewById(R.id.iv_call_add_select)).getDrawable()).getCreatedFromResId();
    }
}
