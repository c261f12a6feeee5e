package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Choosing a cloud plan abroad (the subscription page opens it with the camera's "uid" and
 * "is_free_use"): the plans the server offers show as a row per number of recorded days, with the
 * chosen days' plans and their prices under it, and the chosen plan's price with its cents.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInternationalChooseProductActivityTest {

    @Test
    public void theOfferedPlansShowAsRowsOfRecordedDaysWithTheChosenPlansPrice() throws Exception {
        Fixtures.signIn("user@example.com", "1");
        DeviceInfo device = Fixtures.addCamera("h30ga");
        try (AutoCloseable gateway = Fixtures.cloudPlans("[{\"productId\":1,\"recordDays\":7,\"serviceTime\":1,\"productPrice\":4.99},"
                + "{\"productId\":2,\"recordDays\":30,\"serviceTime\":12,\"productPrice\":50.0}]")) {
            CloudInternationalChooseProductActivity page = Robolectric.buildActivity(CloudInternationalChooseProductActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CloudInternationalChooseProductActivity.class)
                            .putExtra("uid", device.UID)
                            .putExtra("is_free_use", false)).setup().get();
            // the plan block shows once the plans have come
            Fixtures.await(() -> page.findViewById(R.id.cloudProductLayout).getVisibility() == View.VISIBLE, 15_000);
            RecyclerView days = page.findViewById(R.id.recordTimeRecycler);

            assertEquals("7", ((TextView) Fixtures.row(days, 0).findViewById(R.id.recordTimeText)).getText().toString());
            assertEquals("30", ((TextView) Fixtures.row(days, 1).findViewById(R.id.recordTimeText)).getText().toString());
            assertEquals(CloudApi.getCurrencySymbol() + "4.99", ((TextView) page.findViewById(R.id.tvCloudPrice)).getText().toString());
        } finally {
            Fixtures.removeCamera(device);
            Fixtures.signOut();
        }
    }
}
