package com.dorvania.yicamera.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.EdittextLayout;
import com.dorvania.yicamera.view.LabelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the nickname from the account details (UserDetailActivity, an account of type "20"):
 * the nickname row opens the name screen for a result; it shows the stored name with Save off
 * until the name differs; with the server unreachable Save reports the failure and stays; the
 * name the screen returns becomes the stored nickname and the row's text.
 */
@RunWith(RobolectricTestRunner.class)
public class UserNameChangeFlowTest {

    @Before
    public void signIn() {
        Fixtures.startFirebase();
        User user = Fixtures.signIn("1234567", "20");
        user.setUserEmail("user@example.com");
        user.setUserNickName("tester");
    }

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    @Test
    public void theNicknameRowOpensTheNameScreenWhoseNewNameTheRowThenShows() {
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        LabelLayout nicknameRow = detail.findViewById(R.id.TV);
        nicknameRow.performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(UserNameChangeActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(6001, request.requestCode);

        UserNameChangeActivity change = Robolectric.buildActivity(UserNameChangeActivity.class, request.intent).setup().get();
        EditText name = ((EdittextLayout) change.findViewById(R.id.rU0)).getEdittext();
        View save = change.findViewById(R.id.C9);
        assertEquals("tester", name.getText().toString());
        assertFalse(save.isEnabled());
        name.setText("Grace");
        assertTrue(save.isEnabled());
        ShadowToast.reset();
        save.performClick();
        assertEquals(change.getString(R.string.WU2), String.valueOf(Fixtures.awaitToast()));
        assertFalse(change.isFinishing());

        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("nickname", "Grace"));
        assertEquals("Grace", AccountManager.getInstance().getUser().getUserNickName());
        assertEquals("Grace", ((TextView) nicknameRow.getDescriptionView()).getText().toString());
    }
}
