package com.syvolin.yiplayer.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.syvolin.base.ui.BaseActivity;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.yiplayer.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The baby care tab: it shows the day's cry count and soothe count as the cloud reports them.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyCareFragmentTest {

    @Test
    public void theSootheCountShowsTheSootheCount() throws Exception {
        Fixtures.signIn("1234567", "9");
        Map<String, String> answers = new HashMap<>();
        answers.put("/v8/baby/daily/stats", "{\"cryCount\":5,\"sootheCount\":3,\"totalConsolationSeconds\":125}");
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
            BabyCareFragment care = BabyCareFragment.Companion.create(Fixtures.UID);
            page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, care).commitNow();
            TextView cries = care.getView().findViewById(R.id.Pz);
            Fixtures.await(() -> "5".contentEquals(cries.getText()), 10_000);

            assertEquals("5", cries.getText().toString());
            assertEquals("3", ((TextView) care.getView().findViewById(R.id.hD)).getText().toString());
        } finally {
            Fixtures.signOut();
        }
    }
}
