package com.syvolin.yiplayer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's loading overlay given no parent view: it goes on the screen's decor view, and
 * removing it takes it off again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingOverlayTest {

    @Test
    public void anOverlayWithoutAParentGoesOnTheScreenAndComesOffAgain() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();

        LoadingOverlay overlay = new LoadingOverlay(host);
        assertEquals(decor, overlay.rootLayout.getParent());

        overlay.removeView();
        assertNull(overlay.rootLayout.getParent());
    }
}
