// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): the SDK's web page for an ad's landing page.
// Here the page is handed to the system browser with ACTION_VIEW.
package com.yd.saas.s2s.sdk.h5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class YdH5Activity {
    private YdH5Activity() {
    }

    public static void launch(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
