package com.dorvania.yicamera.kamicloud.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "/system/cloud_welcome", as the home screen opens it when the account has no cloud service: a
 * placeholder plan of one camera, the plan's rows, and the done button under the caller's label
 * that closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeToKamiCloudActivityTest {

    @Test
    public void theWelcomePageListsThePlanAndDoneCloses() {
        ServiceInfo plan = new ServiceInfo();
        plan.setSubtype(7);
        plan.setDeviceMaxCnt(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeToKamiCloudActivity.class);
        intent.putExtra("chooseOrder", plan);
        intent.putExtra("extra", RuntimeEnvironment.getApplication().getString(R.string.OL0));

        WelcomeToKamiCloudActivity screen =
                Robolectric.buildActivity(WelcomeToKamiCloudActivity.class, intent).setup().get();

        RecyclerView rows = screen.findViewById(R.id.Vd0);
        // Six rows: the seventh is only for a page opened with no done label.
        assertEquals(6, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(String.format(screen.getString(R.string.NV0), 1),
                ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        Button done = screen.findViewById(R.id.g9);
        assertEquals(screen.getString(R.string.OL0), done.getText().toString());

        done.performClick();
        assertTrue(screen.isFinishing());
    }
}
