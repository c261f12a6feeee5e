package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The panoramic alerts list of the album: a row names the camera that took the panorama. */
@RunWith(RobolectricTestRunner.class)
public class PanoramicFragmentTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
    }

    @Test
    public void aRowNamesTheCamera() {
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Nursery";
        AbilityInfo panorama = new AbilityInfo();
        panorama.isSupport = true;
        device.abilityMap.put(PlatformConst.Abilities.PANORAMA_PHOTO.toString(), panorama);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PanoramicFragment fragment = (PanoramicFragment) album.getSupportFragmentManager().getFragments().get(2);

        Alert alert = new Alert();
        alert.setMDid(Fixtures.DID);
        alert.setMTime(1_700_000_000_000L);
        alert.generateId();
        fragment.onSuccessUpdateView(Collections.singletonList(alert));

        RecyclerView list = fragment.getView().findViewById(R.id.pb);
        assertEquals("Nursery", ((TextView) Fixtures.row(list, 1).findViewById(R.id.bc0)).getText().toString());
    }
}
