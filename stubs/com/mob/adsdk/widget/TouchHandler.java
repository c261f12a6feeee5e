// Stand-in for the support classes of the Mob ad SDK (com.mob.adsdk, not served by any registry):
// sees the touches on an ad view.
package com.mob.adsdk.widget;

import android.view.MotionEvent;

public interface TouchHandler {
    void handleTouch(MotionEvent event);
}
