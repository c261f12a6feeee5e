package com.dorvania.yicamera.falldetection.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.falldetection.FallDetectionRepository;
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Fall detection, the phone verification list that the alert settings open: one row for the
 * senior and each emergency contact, and each row's edit link opens that person's own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FDPhoneVerificationActivityTest {

    private final FallDetectionContactInfo saved = FallDetectionRepository.instance.getContactInfo();

    @After
    public void restoreContacts() {
        FallDetectionRepository.instance.setContactInfo(saved);
    }

    @Test
    public void everyContactHasARowAndItsEditLinkOpensItsScreen() throws Exception {
        FallDetectionRepository.instance.setContactInfo(FallDetectionContactInfo.parseContactInfo(new JSONObject(
                "{\"data\":[{\"id\":1,\"fullName\":\"Grandma\",\"contactType\":\"1\",\"mobile\":\"2025550101\",\"verifyStatus\":1},"
                        + "{\"id\":2,\"fullName\":\"Son\",\"contactType\":\"2\",\"mobile\":\"2025550102\",\"verifyStatus\":0}]}")));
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
}
