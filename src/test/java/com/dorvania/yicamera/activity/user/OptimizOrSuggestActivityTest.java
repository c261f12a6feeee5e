package com.dorvania.yicamera.activity.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.dorvania.yicamera.testing.Fixtures;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Help's feedback form, opened from the help page with the general question ("-1"): the description
 * counts up to 200 characters; sending without a description asks for one, and a contact that is
 * neither an e-mail address nor a phone number is refused with the format tip.
 */
@RunWith(RobolectricTestRunner.class)
public class OptimizOrSuggestActivityTest {

    @Test
    public void sendingNeedsADescriptionAndAValidContact() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptimizOrSuggestActivity.class)
                .putExtra("feedback_question_id", "-1");
        OptimizOrSuggestActivity screen = Fixtures.open(OptimizOrSuggestActivity.class, intent);

        screen.findViewById(R.id.h9).performClick();
        assertEquals(screen.getString(R.string.z82), toastText());

        ((EditText) screen.findViewById(R.id.Gl)).setText("camera offline");
        assertEquals("14/200", ((TextView) screen.findViewById(R.id.oX0)).getText().toString());
        ((EditText) screen.findViewById(R.id.Nl)).setText("not a contact");
        // the send button takes one tap a second
        Thread.sleep(1100);
        screen.findViewById(R.id.h9).performClick();
        assertEquals(screen.getString(R.string.t72), toastText());
    }

    @Test
    public void aSecondSendUploadsOnlyTheCurrentLog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptimizOrSuggestActivity.class)
                .putExtra("feedback_question_id", "-1");
        OptimizOrSuggestActivity screen = Fixtures.open(OptimizOrSuggestActivity.class, intent);
        File dir = screen.getCacheDir();
        File appLog = new File(dir, "app.log");
        Files.write(appLog.toPath(), "camera offline".getBytes(StandardCharsets.UTF_8));
        String merged = new File(dir, "merged.log").getPath();

        for (int send = 0; send < 2; send++) {
            screen.new MergeLogFileTask(appLog, new File(dir, "none1"), new File(dir, "none2"), merged).doInBackground();
        }

        assertEquals("camera offline", new String(Files.readAllBytes(new File(merged).toPath()), StandardCharsets.UTF_8));
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
