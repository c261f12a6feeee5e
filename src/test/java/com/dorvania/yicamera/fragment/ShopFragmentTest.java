package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.view.YIWebView;

import app.injection.BaseApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The shop tab of the home screen (ShopFragment on H5Fragment): its page talks to the app through
 * the JS bridge; the page asks whether the app implements a call (answered "1"/"0" from the
 * bridge's own methods).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    @Test
    public void theShopPageAsksWhatTheAppImplements() {
        Fixtures.startFirebase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wg0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fk0);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                shown = f;
            }
        }
        assertTrue(shown instanceof ShopFragment);
        BaseApi bridge = ((YIWebView) shown.getView().findViewById(R.id.ij)).getJsApi();

        assertEquals("1", bridge.getIsAppImplementFunc("startNewPage"));
        assertEquals("0", bridge.getIsAppImplementFunc("noSuchCall"));
    }
}
