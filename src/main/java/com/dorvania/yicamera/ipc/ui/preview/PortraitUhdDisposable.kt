package com.dorvania.yicamera.ipc.ui.preview

import android.os.Handler
import androidx.compose.runtime.DisposableEffectResult
import com.sydero.mobileipc.KamiMobileIPC

// ---------------------------------------------------------------------------
//  DisposableEffectResult implementations
// ---------------------------------------------------------------------------

/** Clears the UHD state listener and pending handler callbacks on dispose. */
private class PortraitUhdDisposable(
    private val mainHandler: Handler,
) : DisposableEffectResult {
    override fun dispose() {
        // Nothing to detach when no instance exists.
        KamiMobileIPC.getInstance()?.setUhdStateListener(null)
        // A null token drops all pending callbacks and messages on this handler, including ones
        // posted elsewhere.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
