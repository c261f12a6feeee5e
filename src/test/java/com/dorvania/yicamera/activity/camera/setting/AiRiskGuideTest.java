package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * The AI risk level page's learn-more row opens the guide, which shows its three pages one at a
 * time, each page's button turning to the next and the last one closing it; the back arrow closes
 * it from any page.
 */
@RunWith(RobolectricTestRunner.class)
public class AiRiskGuideTest {

    private static CameraAiRiskGuideActivity openFromRiskPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraAiRiskActivity.class).putExtra("uid", "TESTUID0001");
        CameraAiRiskActivity risk = Robolectric.buildActivity(CameraAiRiskActivity.class, intent).setup().get();
        Intent next = Fixtures.tap(risk, R.id.uP, CameraAiRiskGuideActivity.class);
        return Robolectric.buildActivity(CameraAiRiskGuideActivity.class, next).setup().get();
    }

    private static void onlyPage(CameraAiRiskGuideActivity guide, int shown) {
        int[] pages = {R.id.rP, R.id.sP, R.id.tP};
        for (int i = 0; i < pages.length; i++) {
            assertEquals("page " + i, i == shown ? View.VISIBLE : View.GONE, guide.findViewById(pages[i]).getVisibility());
        }
    }

    @Test
    public void thePagesFollowOneAnotherAndTheLastCloses() {
        CameraAiRiskGuideActivity guide = openFromRiskPage();
        onlyPage(guide, 0);
        guide.findViewById(R.id.uK0).performClick();
        onlyPage(guide, 1);
        guide.findViewById(R.id.vK0).performClick();
        onlyPage(guide, 2);
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.wK0).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theBackArrowClosesTheGuide() {
        CameraAiRiskGuideActivity guide = openFromRiskPage();
        guide.findViewById(R.id.uK0).performClick();
        guide.findViewById(R.id.ivAiRiskBack).performClick();
        assertTrue(guide.isFinishing());
    }
}
