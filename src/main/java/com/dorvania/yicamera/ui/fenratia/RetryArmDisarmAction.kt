/*
 * Binds a SecurityFragment as a no-argument action that calls its retryArmDisarm method when
 * invoked.
 */
package com.dorvania.yicamera.ui.fenratia

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RetryArmDisarmAction(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    SecurityFragment::class.java,
    "retryArmDisarm",
    "retryArmDisarm()V",
    0
), () -> Unit {
    override fun invoke() {
        (receiver as SecurityFragment).retryArmDisarm()
    }
}
