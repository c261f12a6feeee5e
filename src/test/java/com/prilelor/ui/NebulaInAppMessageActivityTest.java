package com.prilelor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.kamivision.R;
import com.prilelor.dto.inappmessage.ButtonDto;
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * An in-app message (as the message manager launches it over the current screen): its screen shows
 * the message card with the button the message names; a button whose touch is "close" closes the
 * card and its screen, any other touch leaves them.
 */
@RunWith(RobolectricTestRunner.class)
public class NebulaInAppMessageActivityTest {

    private static NebulaInAppMessageActivity show(String touch) {
        ButtonDto button = new ButtonDto();
        button.setButtonTitle("Got it");
        button.setTouch(touch);
        NebulaInAppMessageDto message = new NebulaInAppMessageDto.Builder()
                .withNebulaInAppMessageType(3)
                .withTitle("Hello")
                .withButtons(Collections.singletonList(button))
                .build();
        AppCompatActivity current = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        NebulaInAppMessageActivity.Companion.launch(message);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NebulaInAppMessageActivity.class.getName(), started.getComponent().getClassName());
        NebulaInAppMessageActivity screen = Fixtures.open(NebulaInAppMessageActivity.class, started);
        return screen;
    }

    private static DialogFragment card(NebulaInAppMessageActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ContentCardsFragment");
    }

    @Test
    public void aCloseButtonClosesTheCardAndItsScreen() {
        NebulaInAppMessageActivity screen = show("close");
        TextView button = card(screen).getView().findViewById(R.id.d);
        assertEquals("Got it", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void anotherTouchLeavesTheCardOpen() {
        NebulaInAppMessageActivity screen = show("app_page");
        card(screen).getView().findViewById(R.id.d).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
        assertNotNull(card(screen));
    }
}
