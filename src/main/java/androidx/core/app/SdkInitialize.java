/*
 * init accepts a Context and does nothing, so calls have no effect.
 */
package androidx.core.app;

import android.content.Context;

public class SdkInitialize {

    public static void init(Context context) {
    }
}
