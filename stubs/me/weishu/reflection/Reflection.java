// Stand-in for FreeReflection (me.weishu.reflection, not served by any registry), which lifts
// Android's hidden-API limits. Nothing is lifted here; 0 is the library's "done" answer and the
// JVM that runs the app has no such limits to lift.
package me.weishu.reflection;

import android.content.Context;

public class Reflection {
    private Reflection() {
    }

    public static int unseal(Context context) {
        return 0;
    }
}
