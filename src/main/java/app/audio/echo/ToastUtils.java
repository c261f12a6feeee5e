/*
 * Shows a Toast from any thread by handing its creation to the activity's UI thread;
 * AecAudioEngine uses it for recorder and track setup errors.
 */
package app.audio.echo;

import android.app.Activity;
import android.widget.Toast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToastUtils {
    /**
     * show toast
     */
    public static void showToast(final Activity activity, final CharSequence msg, final int duration) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, duration).show();
            }
        });
    }

    /**
     * Source retention means the compiler drops this annotation; it has no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }
}
