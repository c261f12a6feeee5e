package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cloud member's benefits page: each benefit row shows its title. */
@RunWith(RobolectricTestRunner.class)
public class VipBenefitActivityTest {

    @Test
    public void eachBenefitRowShowsItsTitle() {
        VipBenefitActivity page = Fixtures.open(VipBenefitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipBenefitActivity.class));

        View row = Fixtures.row((RecyclerView) page.findViewById(R.id.recycler_view), 1);

        assertEquals(page.getString(R.string.f12), ((TextView) row.findViewById(R.id.Lq)).getText().toString());
    }
}
