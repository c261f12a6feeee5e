package com.dorvania.yicamera.ipc.ui.preview

import android.os.Handler
import androidx.compose.runtime.DisposableEffectResult
import com.sydero.mobileipc.KamiMobileIPC

//  DisposableEffectResult implementations (dispose cleanup)
// ---------------------------------------------------------------------------

/** Clears the UHD state listener and pending handler callbacks on dispose. */
private class LandscapeUhdDisposable(
    private val mainHandler: Handler,
) : DisposableEffectResult {
    override fun dispose() {
        // With no KamiMobileIPC instance there is no listener to detach.
        KamiMobileIPC.getInstance()?.setUhdStateListener(null)
        // A null token removes every pending callback and message on this handler, not only UHD
        // ones.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
