// Stand-in for one helper of Braze's UI SDK (com.braze:android-sdk-ui; the registry serves it, but
// its resources do not link with the build's aapt, so only android-sdk-base is in the build).
// Routes a tapped Braze notification: opens the deep link it carries, else the app's launcher
// activity, as the helper does by default.
package com.braze.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class BrazeNotificationUtils {
    /** The extra of a Braze notification intent that holds its deep link ("uri"). */
    private static final String URI_KEY = "uri";

    private BrazeNotificationUtils() {
    }

    public static void routeUserWithNotificationOpenedIntent(Context context, Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        String uri = extras == null ? null : extras.getString(URI_KEY);
        Intent target;
        if (uri != null && !uri.isEmpty()) {
            target = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        } else {
            target = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (target == null) return;
        }
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(target);
    }
}
