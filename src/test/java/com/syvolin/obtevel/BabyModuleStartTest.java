package com.syvolin.obtevel;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start builds the baby module's graph (AppInitializer hands ComponentHolder the app's
 * database and camera factory), so the baby monitor's screens, which inject themselves from it, open.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyModuleStartTest {

    @Test
    public void theBabyInfoPageOpensOnTheGraphThatTheAppBuilt() {
        BabyInfoEditActivity page = Robolectric.buildActivity(BabyInfoEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
    }
}
