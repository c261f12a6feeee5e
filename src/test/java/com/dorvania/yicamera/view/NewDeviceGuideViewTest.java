package com.dorvania.yicamera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's guide for a new user: a signed-in user's first home screen lays the guide over it;
 * each tap on the guide's full-screen layer shows the next hint beside the icon it explains, and
 * after the last hint (outside China: the multi-view one) the guide closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceGuideViewTest {

    @After
    public void signOut() {
        // the account and the guide flag live in statics and preferences that later tests would see
        Fixtures.signOut();
        SecurePreferences.getDefault().remove("SHOW_NEW_DEVICE_GUIDE");
    }

    @Test
    public void eachTapOnTheGuideShowsTheNextHintAndTheLastOneClosesIt() {
        Fixtures.startFirebase();
        // signed in as the international sign-in screen stores a user
        User user = Fixtures.signIn("1234567", "9");
        user.setUserEmail("user@example.com");
        user.setUserNickName("tester");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup tips = main.findViewById(R.id.c00);
        NewDeviceGuideView guide = null;
        for (int i = 0; i < tips.getChildCount(); i++) {
            if (tips.getChildAt(i) instanceof NewDeviceGuideView) {
                guide = (NewDeviceGuideView) tips.getChildAt(i);
            }
        }
        assertNotNull(guide);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.yG).getVisibility());
        View layer = guide.findViewById(R.id.Oj0);

        layer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.yG).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.zG).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.TC).getVisibility());

        layer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.zG).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.AG).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.AH).getVisibility());

        layer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guide.getVisibility());
    }
}
