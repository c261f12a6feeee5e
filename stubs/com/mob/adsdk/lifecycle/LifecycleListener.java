// Stand-in for the support classes of the Mob ad SDK (com.mob.adsdk, not served by any registry):
// told of the lifecycle of the activity an ad view sits in.
package com.mob.adsdk.lifecycle;

import android.app.Application;

public interface LifecycleListener extends Application.ActivityLifecycleCallbacks {
}
