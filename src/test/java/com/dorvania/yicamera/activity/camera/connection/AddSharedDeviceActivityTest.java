package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a camera that someone else owns (the new user's welcome choice "add a shared camera"):
 * the screen shows the signed-in account's email, for the owner to share to, and copy puts it on
 * the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSharedDeviceActivityTest {

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    @Test
    public void theAccountEmailIsShownAndCopied() {
        User user = AccountManager.getInstance().getUser();
        user.setUserAccount("1234567");
        user.setUserEmail("user@mail.example");
        user.setUserType("9");

        AddSharedDeviceActivity screen = Robolectric.buildActivity(AddSharedDeviceActivity.class).setup().get();
        assertEquals("user@mail.example", ((TextView) screen.findViewById(R.id.JQ0)).getText().toString());

        screen.findViewById(R.id.jP0).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("user@mail.example", clipboard.getText().toString());
    }
}
