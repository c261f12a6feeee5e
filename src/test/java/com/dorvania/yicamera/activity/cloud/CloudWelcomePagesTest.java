package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cloud welcome pages shown after a camera is added: the pairing welcome leads to the picture
 * introduction or (outside China) straight home, and closes; the alarm-set-up welcome and the 4G
 * free-data welcome go back home to the existing main screen (the 4G one whether or not the
 * free-data request gets through, here it cannot).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudWelcomePagesTest {

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void thePairingWelcomeLeadsToTheIntroductionOrHome() {
        CloudWelcomeActivity welcome = open(CloudWelcomeActivity.class, null);
        welcome.findViewById(R.id.nZ0).performClick();
        assertEquals(CloudWelcomePictureActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        welcome = open(CloudWelcomeActivity.class, null);
        welcome.findViewById(R.id.nU0).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theAlarmWelcomeReturnsToTheExistingMainScreen() {
        CloudWelcomeNewActivity welcome = open(CloudWelcomeNewActivity.class, null);
        welcome.findViewById(R.id.G51).performClick();
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                home.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theFourGWelcomeGoesHomeWhenTheFreeDataRequestFails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudWelcome4GNewActivity.class)
                .putExtra("uid", "TESTUID0001");
        CloudWelcome4GNewActivity welcome = open(CloudWelcome4GNewActivity.class, intent);
        welcome.findViewById(R.id.G51).performClick();
        Fixtures.await(() -> welcome.isFinishing(), 15_000);
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
