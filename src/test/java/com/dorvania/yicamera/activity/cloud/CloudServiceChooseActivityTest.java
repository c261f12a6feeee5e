package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

    private static void lay(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    /** A tap on a plan's corner selects it (its row holds only the plan's own views, nothing on top). */
    @Test
    public void aTapOnAPlanSelectsIt() throws Exception {
        Fixtures.signIn("user@example.com", "1");
        try (AutoCloseable gateway = Fixtures.cloudPlans("[{\"productId\":1,\"productSubtype\":7,\"serviceTime\":1,\"productPrice\":5.0},"
                + "{\"productId\":2,\"productSubtype\":7,\"serviceTime\":12,\"productPrice\":50.0}]")) {
            CloudServiceChooseActivity page = Robolectric.buildActivity(CloudServiceChooseActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CloudServiceChooseActivity.class).putExtra("uid", "TESTUID0001")).setup().get();
            Fixtures.await(() -> page.findViewById(R.id.buyNow).isEnabled(), 15_000);
            View screen = page.getWindow().getDecorView();
            lay(screen);
            RecyclerView plans = page.findViewById(R.id.serviceTimeRecycler);
            plans.scrollToPosition(1);
            lay(screen);
            View yearly = plans.findViewHolderForAdapterPosition(1).itemView;
            long now = SystemClock.uptimeMillis();
            yearly.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            yearly.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            ShadowLooper.idleMainLooper();
            lay(screen);
            assertTrue(plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cloudServiceLayout).isSelected());
        } finally {
            Fixtures.signOut();
        }
    }
}
