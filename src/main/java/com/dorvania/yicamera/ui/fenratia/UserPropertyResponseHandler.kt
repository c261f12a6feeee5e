package com.dorvania.yicamera.ui.fenratia

import com.dorvania.yicamera.data.Resource
import com.dorvania.yicamera.data.dto.response.PrimaryContactResponse
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to handleUserPropertyResponse; name and signature string must match
 * it. Null is forwarded unchanged.
 */
internal class UserPropertyResponseHandler(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    SecurityFragment::class.java,
    "handleUserPropertyResponse",
    "handleUserPropertyResponse(Lcom/dorvania/yicamera/data/Resource;)V",
    0
), Function1<Resource<PrimaryContactResponse>?, Unit> {
    override fun invoke(p0: Resource<PrimaryContactResponse>?) {
        (receiver as SecurityFragment).handleUserPropertyResponse(p0)
    }
}
