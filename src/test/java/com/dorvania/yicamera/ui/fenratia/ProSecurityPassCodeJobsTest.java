package com.dorvania.yicamera.ui.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.data.Resource2;
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmPassCodeInputActivity;
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmViewModel;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmPassCodeActivity;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmPassCodeInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The disarm pass code: during setup, choosing "require a pass code" opens the code entry, where
 * the code is typed and then confirmed (a different confirmation is refused); when arming or
 * disarming, each wrong code (server code 50068) shows the tries left and the fifth locks the pad.
 */
@RunWith(RobolectricTestRunner.class)
public class ProSecurityPassCodeJobsTest {

    /** Taps the keypad cells at {@code keys} (0-8 are 1-9, 10 is 0) as the user would. */
    private static void type(Activity screen, int... keys) {
        RecyclerView pad = screen.findViewById(R.id.wn0);
        for (int key : keys) {
            pad.measure(0, 0);
            pad.layout(0, 0, 1080, 1920);
            pad.findViewHolderForAdapterPosition(key).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void choosingAPassCodeDuringSetupOpensTheCodeEntry() {
        DisarmPassCodeActivity screen = Robolectric.buildActivity(DisarmPassCodeActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.g9).getVisibility());

        screen.findViewById(R.id.bT).performClick();

        Intent entry = shadowOf(screen).getNextStartedActivity();
        assertEquals(DisarmPassCodeInputActivity.class.getName(), entry.getComponent().getClassName());
    }

    @Test
    public void aConfirmationThatDiffersFromTheCodeIsRefused() {
        DisarmPassCodeInputActivity screen = Robolectric.buildActivity(DisarmPassCodeInputActivity.class).setup().get();
        TextView title = screen.findViewById(R.id.c11);
        String first = title.getText().toString();

        type(screen, 0, 1, 2, 3);
        assertEquals(screen.getString(R.string.Sj2), title.getText().toString());
        assertTrue(!first.equals(title.getText().toString()));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.RQ0).getVisibility());

        type(screen, 0, 1, 2, 4);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.RQ0).getVisibility());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void fiveWrongCodesLockThePad() {
        ArmDisarmPassCodeInputActivity screen = Robolectric.buildActivity(ArmDisarmPassCodeInputActivity.class).setup().get();
        ArmDisarmViewModel model = ViewModelProviders.of(screen).get(ArmDisarmViewModel.class);
        TextView error = screen.findViewById(R.id.RQ0);

        for (int i = 1; i <= 5; i++) {
            // the server's answer to a wrong code
            model.getValidatePinCodeResult().setValue(new Resource2.Error<>(50068));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(screen.getString(R.string.Dg2, 5 - i), error.getText().toString());
        }
        Object last = model.getValidatePinCodeResult().getValue();
        // the locked pad sends no further code
        type(screen, 0, 1, 2, 3);
        assertTrue(last == model.getValidatePinCodeResult().getValue());
    }
}
