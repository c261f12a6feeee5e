package com.prilelor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.kamivision.R;
import com.prilelor.dto.inappmessage.ButtonDto;
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * An in-app message (as the message manager launches it over the current screen): its screen shows
 * the message card with the button the message names; a button whose touch is "close" closes the
 * card and its screen, any other touch leaves them. Each button takes the colour the message gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class NebulaInAppMessageActivityTest {

    private static ButtonDto button(String title, String touch, String color) {
        ButtonDto button = new ButtonDto();
        button.setButtonTitle(title);
        button.setTouch(touch);
        button.setButtonTitleColor("#FFFFFF");
        button.setButtonColor(color);
        return button;
    }

    private static NebulaInAppMessageActivity show(String touch) {
        return show(3, button("Got it", touch, "#3366FF"));
    }

    private static NebulaInAppMessageActivity show(int type, ButtonDto... buttons) {
        NebulaInAppMessageDto message = new NebulaInAppMessageDto.Builder()
                .withNebulaInAppMessageType(type)
                .withTitle("Hello")
                .withButtons(Arrays.asList(buttons))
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

    @Test
    public void aTwoButtonCardShowsEachButtonInItsOwnColour() {
        NebulaInAppMessageActivity screen = show(5, button("Later", "close", "#808080"), button("Open", "app_page", "#3366FF"));
        View card = card(screen).getView();

        assertEquals(Color.parseColor("#808080"), ((GradientDrawable) card.findViewById(R.id.d).getBackground()).getColor().getDefaultColor());
        assertEquals(Color.parseColor("#3366FF"), ((GradientDrawable) card.findViewById(R.id.e).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void aTurnedScreenKeepsOneCard() {
        NebulaInAppMessageDto message = new NebulaInAppMessageDto.Builder()
                .withNebulaInAppMessageType(3)
                .withTitle("Hello")
                .withButtons(Arrays.asList(button("Got it", "close", "#3366FF")))
                .build();
        NebulaInAppMessageActivity.Companion.launch(message);
        Intent started = new Intent(RuntimeEnvironment.getApplication(), NebulaInAppMessageActivity.class);
        ActivityController<NebulaInAppMessageActivity> controller = Robolectric.buildActivity(NebulaInAppMessageActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        int cards = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if ("ContentCardsFragment".equals(fragment.getTag())) cards++;
        }
        assertEquals(1, cards);
    }
}
