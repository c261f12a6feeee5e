package com.dorvania.yicamera.falldetection.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.falldetection.FallDetectionRepository;
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.ProgressButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Fall detection, the phone verification list that the alert settings open: one row for the
 * senior and each emergency contact, and each row's edit link opens that person's own screen. The
 * code screen a contact's verification opens checks a six-character code for that contact, locks
 * it while it is checked, and gives it back with the error when the check fails.
 */
@RunWith(RobolectricTestRunner.class)
public class FDPhoneVerificationActivityTest {

    private final FallDetectionContactInfo saved = FallDetectionRepository.instance.getContactInfo();

    @After
    public void restoreContacts() {
        FallDetectionRepository.instance.setContactInfo(saved);
    }

    private static void putContacts() throws Exception {
        FallDetectionRepository.instance.setContactInfo(FallDetectionContactInfo.parseContactInfo(new JSONObject(
                "{\"data\":[{\"id\":1,\"fullName\":\"Grandma\",\"contactType\":\"1\",\"mobile\":\"2025550101\",\"verifyStatus\":1},"
                        + "{\"id\":2,\"fullName\":\"Son\",\"contactType\":\"2\",\"mobile\":\"2025550102\",\"verifyStatus\":0}]}")));
    }

    @Test
    public void everyContactHasARowAndItsEditLinkOpensItsScreen() throws Exception {
        putContacts();
        FDPhoneVerificationActivity screen =
                Robolectric.buildActivity(FDPhoneVerificationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.Tn0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        assertEquals("Grandma", ((TextView) list.getChildAt(0).findViewById(R.id.cU0)).getText().toString());
        assertEquals(screen.getString(R.string.ct1),
                ((TextView) list.getChildAt(1).findViewById(R.id.RZ0)).getText().toString());

        list.getChildAt(0).findViewById(R.id.IQ0).performClick();
        Intent senior = shadowOf(screen).getNextStartedActivity();
        assertEquals(FDSeniorContactInfoActivity.class.getName(), senior.getComponent().getClassName());
        assertTrue(senior.getBooleanExtra("INTENT_FROM_SETTINGS", false));

        list.getChildAt(1).findViewById(R.id.IQ0).performClick();
        Intent emergency = shadowOf(screen).getNextStartedActivity();
        assertEquals(FDEmergencyContactInfoActivity.class.getName(), emergency.getComponent().getClassName());
        assertEquals(2, emergency.getIntExtra("INTENT_FD_CONTACT_ID", -1));
    }

    @Test
    public void theContactsCodeIsCheckedAtSixCharactersAndAFailedCheckGivesItBack() throws Exception {
        putContacts();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FDContactVerifyActivity.class)
                .putExtra("INTENT_FD_CONTACT_ID", 2);
        FDContactVerifyActivity screen = Robolectric.buildActivity(FDContactVerifyActivity.class, intent).setup().get();
        EditText code = screen.findViewById(R.id.zp);
        ProgressButton next = screen.findViewById(R.id.Ap);

        code.setText("12345");
        assertFalse(next.isEnabled());
        code.setText("123456");
        assertTrue(next.isEnabled());
        ShadowToast.reset();
        next.performClick();
        assertFalse(code.isEnabled());

        // no server: the check fails, from another thread, in real time
        Fixtures.await(() -> ShadowToast.getTextOfLatestToast() != null, 60_000);
        assertEquals(screen.getString(R.string.qV1), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(code.isEnabled());
        assertTrue(next.isEnabled());
        assertFalse(screen.isFinishing());
    }
}
