package com.dorvania.yicamera.activity.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.syvolin.profile.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile screen hosts the profile page (UserFragment), as the home screen's profile tab does. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void theProfileScreenShowsTheProfilePage() {
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof UserFragment);
        assertTrue(page.isResumed());
    }
}
