// Stand-in for the support library's ActivityCompat (com.android.support:support-compat). arouter-api 1.5.2 starts
// activities through it; a Gradle build jetifies arouter-api to androidx, and the support library's own resources
// clash with androidx core's in this build's one resource table. Each call hands on to androidx's ActivityCompat.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
