package com.dorvania.yicamera.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AlertSettings;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The alert type choice: each text row is named after the kind of alert it stands for.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertTypeAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theTamperRowIsNamedAfterItsPackageAlerts() {
        AlertTypeAdapter adapter = new AlertTypeAdapter(0);
        adapter.setTypeList(Collections.singletonList(new AlertSettings(false, AlertSettings.Companion.getTamperAlertTypes())));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);

        TextView name = Fixtures.row(list, 0).findViewById(R.id.z11);

        // the same name the alert list gives these alerts
        assertEquals(context.getString(R.string.alert_title_package), name.getText().toString());
    }
}
