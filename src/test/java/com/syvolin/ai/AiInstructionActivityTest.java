package com.syvolin.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.start.RouteTables;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The AI search introduction (opened from the alert list's search icon with KEY_AI_SEARCH_ALERT,
 * and from the profile): for a user in service who has not agreed yet, "open" shows the consent
 * dialog; agreeing stores the agreement for the account and goes on to the search (from the
 * alert list) or to the per-camera AI settings (from the profile).
 */
@RunWith(RobolectricTestRunner.class)
public class AiInstructionActivityTest {

    private String agreeKey;

    private static void setServices(List<ServiceInfo> services) throws Exception {
        Field f = CloudManager.class.getDeclaredField("serviceInfos");
        f.setAccessible(true);
        f.set(CloudManager.getInstance(), services);
    }

    @Before
    public void setUp() throws Exception {
        RouteTables.install();
        // a cloud service in force, as the service list answers it
        ServiceInfo service = new ServiceInfo();
        service.setServiceStatus(20);
        setServices(new ArrayList<>(Collections.singletonList(service)));
        agreeKey = CloudManager.getInstance().getRegionConfig().getUserService().getUserAccountWithArea()
                + "KEY_AI_SEARCH_AGREE";
        SecurePreferences.getDefault().putBoolean(agreeKey, false);
    }

    @After
    public void tearDown() throws Exception {
        setServices(new ArrayList<>());
        SecurePreferences.getDefault().putBoolean(agreeKey, false);
    }

    private static AiInstructionActivity open(boolean fromAlertList) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiInstructionActivity.class);
        if (fromAlertList) {
            intent.putExtra("KEY_AI_SEARCH_ALERT", true);
        }
        return Robolectric.buildActivity(AiInstructionActivity.class, intent).setup().get();
    }

    private static AiSearchAgreeFragment tapOpen(AiInstructionActivity page) {
        page.findViewById(R.id.mq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiSearchAgreeFragment) {
                return (AiSearchAgreeFragment) f;
            }
        }
        return null;
    }

    @Test
    public void agreeingFromTheProfileStoresItAndOpensTheCameraSettings() {
        AiInstructionActivity page = open(false);
        AiSearchAgreeFragment dialog = tapOpen(page);
        assertNotNull(dialog);

        dialog.getView().findViewById(R.id.Uo).performClick();

        assertTrue(SecurePreferences.getDefault().getBoolean(agreeKey));
        assertEquals(AiDeviceSettingActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterAgreeingTheAlertListGoesStraightToTheSearch() {
        SecurePreferences.getDefault().putBoolean(agreeKey, true);
        AiInstructionActivity page = open(true);

        assertEquals(null, tapOpen(page));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AiSearchActivity.class.getName(), started.getComponent().getClassName());
    }
}
