/*
 * Binds a SecurityFragment as a one-argument function that forwards each nullable Resource2 of
 * PrimaryContactResponse to its handleUserPropertyResponse method, so it fits wherever a Function1
 * is expected.
 */
package com.dorvania.yicamera.ui.fenratia

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.PrimaryContactResponse
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserPropertyResponseHandler(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    SecurityFragment::class.java,
    "handleUserPropertyResponse",
    "handleUserPropertyResponse(Lcom/dorvania/yicamera/data/Resource2;)V",
    0
), Function1<Resource2<PrimaryContactResponse>?, Unit> {
    override fun invoke(p0: Resource2<PrimaryContactResponse>?) {
        (receiver as SecurityFragment).handleUserPropertyResponse(p0)
    }
}
