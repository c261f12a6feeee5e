package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The panoramic alerts list: a row names the camera that took the panorama. */
@RunWith(RobolectricTestRunner.class)
public class PanoramicFragmentTest {

    @Test
    public void aRowNamesTheCamera() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Alert alert = new Alert();
        alert.setMDid(Fixtures.UID);
        alert.setMTime(1_700_000_000_000L);
        alert.generateId();
        List<Alert> alerts = new ArrayList<>();
        alerts.add(alert);
        PanoramicFragment fragment = new PanoramicFragment();
        page.getSupportFragmentManager().beginTransaction().add(fragment, "panoramic")
                .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow();
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(fragment.new PanoramicAlertAdapter(page, alerts));

        View row = Fixtures.row(list, 1);

        assertEquals(fragment.getDeviceNickname(alert.getDeviceDid()),
                ((TextView) row.findViewById(R.id.bc0)).getText().toString());
    }
}
