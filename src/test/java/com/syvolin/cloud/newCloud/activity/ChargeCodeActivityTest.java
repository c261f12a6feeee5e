package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syvolin.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The charge-code entry (opened by the purchase page's "charge card" with the camera uid): confirm
 * is offered only for a full 18-character code, the clear icon empties the field, and a code that
 * cannot be checked (no server here) leaves the screen open with the failure said.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeCodeActivityTest {

    private static final String CODE = "ABCDEFGHJK12345678";

    private ChargeCodeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeCodeActivity.class)
                .putExtra("uid", "TESTUID0001");
        return Robolectric.buildActivity(ChargeCodeActivity.class, intent).setup().get();
    }

    @Test
    public void confirmNeedsAFullCodeAndClearEmptiesTheField() {
        ChargeCodeActivity page = open();
        EditText code = page.findViewById(R.id.etPassword);
        View confirm = page.findViewById(R.id.tvConfirm);
        code.setText(CODE.substring(1));
        assertFalse(confirm.isEnabled());
        code.setText(CODE);
        assertTrue(confirm.isEnabled());
        View clear = page.findViewById(R.id.ivCancel);
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();

        assertEquals("", code.getText().toString());
        assertFalse(confirm.isEnabled());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void aCodeThatCannotBeCheckedLeavesTheScreenOpen() throws Exception {
        ChargeCodeActivity page = open();
        ((EditText) page.findViewById(R.id.etPassword)).setText(CODE);
        page.findViewById(R.id.tvConfirm).performClick();

        String failed = page.getString(R.string.operation_failed);
        for (int i = 0; i < 300 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
