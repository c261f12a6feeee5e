package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.util.SecurePreferences;
import com.syvolin.yiplayer.bean.CallConfigUserInfo;
import com.syvolin.zendevo.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * The camera's call buttons and who each one calls (route /zendevo/camera_call_setting, with the
 * camera uid): one section per button with its users, the signed-in user shown as "me"; a section's
 * add button opens the user picker with the button's number and its users.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCallSettingActivityTest {

    @After
    public void forgetUser() {
        SecurePreferences.getDefault().remove("USER_NAME");
    }

    private static CallConfigUserInfo button(String number, String... idAndNames) {
        CallConfigUserInfo button = new CallConfigUserInfo();
        button.setButtonNumber(number);
        for (int i = 0; i < idAndNames.length; i += 2) {
            CallConfigUserInfo.ConfigUserInfo user = new CallConfigUserInfo.ConfigUserInfo();
            user.setUserId(idAndNames[i]);
            user.setUserName(idAndNames[i + 1]);
            button.getConfigUser().add(user);
        }
        return button;
    }

    @Test
    public void eachButtonListsItsUsersAndItsAddButtonOpensThePicker() {
        SecurePreferences.getDefault().putString("USER_NAME", "1234567");
        CameraCallSettingActivity screen = Fixtures.open(CameraCallSettingActivity.class, Fixtures.UID);
        new ViewModelProvider(screen).get(CameraSettingViewModel.class).getGetCallButtonConfigListResult().setValue(
                new ArrayList<>(Arrays.asList(button("1", "1234567", "Ann", "7654321", "Bob"), button("2"))));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.rv_call_setting_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        assertEquals(4, list.getAdapter().getItemCount()); // header, two users, header
        assertEquals(screen.getString(R.string.D70), text(list, 0, R.id.bC));
        assertEquals(screen.getString(R.string.Vl0), text(list, 1, R.id.Az));
        assertEquals("Bob", text(list, 2, R.id.Az));
        assertEquals(screen.getString(R.string.E70), text(list, 3, R.id.bC));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.se).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraCallAddActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("TESTUID0001", picker.getStringExtra("uid"));
        assertEquals("1", picker.getStringExtra("callButtonNumber"));
        assertEquals(Arrays.asList("1234567", "7654321"), picker.getStringArrayListExtra("callButtonAccountList"));
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
