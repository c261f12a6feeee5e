package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Choosing a cloud plan for a camera (the camera list opens it with the camera's "uid"): until the
 * plans have loaded there is nothing to buy (the buy button is off and the plan and price blocks
 * hidden), so no order can be placed without a chosen plan; a service code is asked for in a
 * dialog that refuses an empty code and reports a code it could not check.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceChooseActivityTest {

    private static CloudServiceChooseActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudServiceChooseActivity.class)
                .putExtra("uid", "TESTUID0001");
        CloudServiceChooseActivity page = Robolectric.buildActivity(CloudServiceChooseActivity.class, intent).setup().get();
        Fixtures.await(() -> !page.isLoading(), 15_000);
        return page;
    }

    private static void waitForToast(String text) throws Exception {
        Fixtures.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15_000);
    }

    @Test
    public void withoutLoadedPlansThereIsNothingToBuy() throws Exception {
        CloudServiceChooseActivity page = open();
        assertFalse(page.isLoading());
        assertFalse(page.findViewById(R.id.buyNow).isEnabled());
        assertEquals(View.GONE, page.findViewById(R.id.llCloudProductContainer).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llBottomPriceContainer).getVisibility());
    }

    @Test
    public void aServiceCodeIsCheckedBeforeItIsUsed() throws Exception {
        CloudServiceChooseActivity page = open();
        page.findViewById(R.id.serviceCodeChannelBtn).performClick();
        ShadowLooper.idleMainLooper();
        SimpleDialogFragment dialog = (SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        assertNotNull(dialog);
        View ok = dialog.getView().findViewById(R.id.y1);

        ok.performClick();
        assertEquals(page.getString(R.string.cloud_service_choose_service_code_password_empty), ShadowToast.getTextOfLatestToast());

        EditText code = dialog.getView().findViewById(R.id.serviceCodeEditPassword);
        code.setText("CODE0001");
        ok.performClick();
        String failed = page.getString(R.string.cloud_service_choose_service_code_fail);
        waitForToast(failed);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // the code was not accepted: the dialog still asks for it
        assertEquals(View.VISIBLE, code.getVisibility());
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG));
    }
}
