// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// Ends each load on the main thread with the no-fill error, as a load that found no ad.
package com.brilano.sdk.core.api;

import android.os.Handler;
import android.os.Looper;

public final class AdLoads {
    private AdLoads() {
    }

    public interface Failure {
        void fail(AdError error);
    }

    public static void fail(Failure failure) {
        new Handler(Looper.getMainLooper()).post(() -> failure.fail(AdError.noFill()));
    }
}
