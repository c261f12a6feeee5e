package com.dorvania.yicamera.falldetection.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.falldetection.FallDetectionRepository;
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fall detection, the emergency contact list as the camera's alert settings open it: one row a
 * contact with its verification, a verified contact's status opens it for editing, an unverified
 * one's asks to verify, the add button opens an empty contact, and at three contacts only the
 * button that closes the list is left.
 */
@RunWith(RobolectricTestRunner.class)
public class FDEmergencyContactsActivityTest {

    private final FallDetectionContactInfo saved = FallDetectionRepository.instance.getContactInfo();

    @Before
    public void twoContacts() throws Exception {
        setContacts("{\"id\":2,\"fullName\":\"Son\",\"contactType\":\"2\",\"mobile\":\"2025550102\",\"verifyStatus\":1},"
                + "{\"id\":3,\"fullName\":\"Daughter\",\"contactType\":\"2\",\"mobile\":\"2025550103\",\"verifyStatus\":0}");
    }

    @After
    public void restoreContacts() {
        FallDetectionRepository.instance.setContactInfo(saved);
    }

    private static void setContacts(String rows) throws Exception {
        FallDetectionRepository.instance.setContactInfo(
                FallDetectionContactInfo.parseContactInfo(new JSONObject("{\"data\":[" + rows + "]}")));
    }

    private FDEmergencyContactsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FDEmergencyContactsActivity.class);
        intent.putExtra("INTENT_FROM_SETTINGS", true);
        FDEmergencyContactsActivity screen =
                Robolectric.buildActivity(FDEmergencyContactsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.tn0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return screen;
    }

    private static TextView status(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.eP0);
    }

    @Test
    public void theRowsShowTheContactsAndTheirStatusOpensEditOrVerify() {
        FDEmergencyContactsActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.tn0);

        assertEquals(2, list.getChildCount());
        assertEquals("Son", ((TextView) list.getChildAt(0).findViewById(R.id.dP0)).getText().toString());
        assertEquals(screen.getString(R.string.Ms1), status(list, 0).getText().toString());
        assertEquals(screen.getString(R.string.ct1), status(list, 1).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.r1).getVisibility());

        status(list, 0).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(FDEmergencyContactInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("INTENT_FD_CONTACT_ID", -1));

        status(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("fDVerifyDialog"));

        screen.findViewById(R.id.r1).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(FDEmergencyContactInfoActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(!add.hasExtra("INTENT_FD_CONTACT_ID"));
    }

    @Test
    public void atThreeContactsOnlyTheCloseButtonIsLeft() throws Exception {
        setContacts("{\"id\":2,\"fullName\":\"A\",\"contactType\":\"2\",\"mobile\":\"1\",\"verifyStatus\":1},"
                + "{\"id\":3,\"fullName\":\"B\",\"contactType\":\"2\",\"mobile\":\"2\",\"verifyStatus\":1},"
                + "{\"id\":4,\"fullName\":\"C\",\"contactType\":\"2\",\"mobile\":\"3\",\"verifyStatus\":1}");
        FDEmergencyContactsActivity screen = open();

        assertEquals(View.GONE, screen.findViewById(R.id.r1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.QA0).getVisibility());
        View done = screen.findViewById(R.id.Rp);
        assertEquals(View.VISIBLE, done.getVisibility());

        done.performClick();
        assertTrue(screen.isFinishing());
    }
}
