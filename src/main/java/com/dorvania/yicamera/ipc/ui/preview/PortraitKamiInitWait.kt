package com.dorvania.yicamera.ipc.ui.preview

import com.sydero.mobileipc.KamiMobileIPC

// ---------------------------------------------------------------------------
//  Kami initialisation wait
// ---------------------------------------------------------------------------

/** Blocks until [KamiMobileIPC] is initialized, up to 5 seconds. */
@Suppress("unused")
internal fun portraitKamiInitWait() {
    var waited = 0
    // At most 50 checks, 100 ms apart; returns whether or not initialization finished.
    while (KamiMobileIPC.getInstance()?.isInitialized != true && waited < 5_000) {
        Thread.sleep(100L)
        waited += 100
    }
}
