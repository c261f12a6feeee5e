package com.dorvania.yicamera.ipc.ui.preview

import com.sydero.mobileipc.KamiMobileIPC

// ---------------------------------------------------------------------------
//  Kami initialization wait
// ---------------------------------------------------------------------------

/** Blocks until [KamiMobileIPC] is initialized, up to 5 seconds. */
@Suppress("unused")
internal fun landscapeKamiInitWait() {
    var waited = 0
    // A null instance counts as not ready; after 50 sleeps of 100 ms it returns anyway.
    while (KamiMobileIPC.getInstance()?.isInitialized != true && waited < 5_000) {
        Thread.sleep(100L)
        waited += 100
    }
}
