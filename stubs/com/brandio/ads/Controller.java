// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: init() ends in onInitError and, with no
// placements configured, getPlacement() throws DioSdkException.
package com.brandio.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.exceptions.DioSdkException;
import com.brandio.ads.exceptions.ErrorCode;
import com.brandio.ads.listeners.SdkInitListener;
import com.brandio.ads.placements.Placement;

public class Controller {
    private static final Controller INSTANCE = new Controller();

    private Controller() {
    }

    public static Controller getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final SdkInitListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitError(new DIOError(ErrorCode.InitError, "the Display.io SDK is not part of this build")));
    }

    public Placement getPlacement(String placementId) throws DioSdkException {
        throw new DioSdkException("no placement " + placementId + ": the SDK is not initialized");
    }
}
