package com.dorvania.yicamera.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.fragment.PanoramicFragment;
import com.dorvania.yicamera.testing.Fixtures;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Panorama shots: with a camera that takes them, the album has a panorama tab; while it is empty,
 * "learn about the feature" opens the three-page guide, whose last page closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaAlbumTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
    }

    @Test
    public void theEmptyPanoramaTabLeadsToTheGuideWhichClosesOnItsLastPage() {
        device = Fixtures.addCamera("h30ga");
        AbilityInfo panorama = new AbilityInfo();
        panorama.isSupport = true;
        device.abilityMap.put(PlatformConst.Abilities.PANORAMA_PHOTO.toString(), panorama);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = album.findViewById(R.id.camera_album);
        assertEquals(3, tabs.getTabCount());
        assertEquals(album.getString(R.string.panoramic_shot), tabs.getTabAt(2).getText().toString());
        Fragment page = album.getSupportFragmentManager().getFragments().get(2);
        assertTrue(page instanceof PanoramicFragment);
        page.getView().findViewById(R.id.F81).performClick();

        Intent started = shadowOf(album).getNextStartedActivity();
        assertEquals(PanoramaGuideActivity.class.getName(), started.getComponent().getClassName());
        PanoramaGuideActivity guide = Robolectric.buildActivity(PanoramaGuideActivity.class, started).setup().get();
        ViewPager pages = guide.findViewById(R.id.fc1);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View close = findLastPageButton(pages);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(guide.isFinishing());
    }

    private static View findLastPageButton(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View b = pages.getChildAt(i).findViewById(R.id.T9);
            if (b != null && b.getVisibility() == View.VISIBLE) {
                return b;
            }
        }
        throw new AssertionError("no page shows the close button");
    }
}
