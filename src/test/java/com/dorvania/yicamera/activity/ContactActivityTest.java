package com.dorvania.yicamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Asking for help (FAQ, then the inquiry row of the question topics): the contact page offers
 * e-mail and phone; the chatbot rows stay hidden while the chatbot is off; when the plan check
 * fails the phone number is offered (not the cloud tip), and the rows hand over to the mail app and
 * the dialler.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void theInquiryOpensTheContactPageWhoseRowsMailAndDial() {
        Fixtures.startFirebase();
        ChooseQuestionActivity topics = Robolectric.buildActivity(ChooseQuestionActivity.class).setup().get();
        topics.findViewById(R.id.zU).performClick();
        Intent toContact = shadowOf(topics).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), toContact.getComponent().getClassName());

        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class, toContact).setup().get();
        // the chatbot is off: its rows are not offered
        assertEquals(View.GONE, screen.findViewById(R.id.Oq).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.pr).getVisibility());

        // no server: the plan check fails, from another thread, in real time
        View phoneText = screen.findViewById(R.id.SV0);
        View tip = screen.findViewById(R.id.U01);
        Fixtures.await(() -> tip.getVisibility() == View.GONE, 30_000);
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(View.VISIBLE, phoneText.getVisibility());

        screen.findViewById(R.id.dr).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());

        screen.findViewById(R.id.Iq).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:"));
    }
}
