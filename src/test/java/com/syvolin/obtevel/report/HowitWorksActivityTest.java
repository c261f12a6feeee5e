package com.syvolin.obtevel.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.obtevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The report's "how it works" help page and its feedback panel: the three stars rate 1 to 3 (a star
 * fills the ones below it; tapping a lower star drops the rating to it), and a feedback the server
 * does not take keeps the panel open, with what was typed, and says it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class HowitWorksActivityTest {

    @Test
    public void theStarsRateAndAFailedFeedbackKeepsThePanelOpen() throws Exception {
        HowitWorksActivity screen = Robolectric.buildActivity(HowitWorksActivity.class).setup().get();
        screen.findViewById(R.id.f8).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        View one = panel.findViewById(R.id.fm);
        View two = panel.findViewById(R.id.gm);
        View three = panel.findViewById(R.id.hm);

        three.performClick();
        assertTrue(one.isSelected() && two.isSelected() && three.isSelected());
        two.performClick();
        assertTrue(one.isSelected() && two.isSelected());
        assertFalse(three.isSelected());
        one.performClick();
        assertTrue(one.isSelected());
        assertFalse(two.isSelected() || three.isSelected());

        ((EditText) panel.findViewById(R.id.W4)).setText("more sleep charts");
        ShadowToast.reset();
        panel.findViewById(R.id.Gm).performClick();
        Fixtures.await(() -> ShadowToast.getLatestToast() != null, 10_000);

        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(panel.isShowing());
        assertEquals("more sleep charts", ((EditText) panel.findViewById(R.id.W4)).getText().toString());
    }
}
