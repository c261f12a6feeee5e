package com.dorvania.yicamera.ui.fenratia

import com.dorvania.yicamera.data.Resource
import com.dorvania.yicamera.data.dto.response.MonitorArmStateResponse
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference; name and signature string must match handleMonitorStateResponse.
 * Null values pass straight through.
 */
internal class MonitorStateResponseHandler(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    SecurityFragment::class.java,
    "handleMonitorStateResponse",
    "handleMonitorStateResponse(Lcom/dorvania/yicamera/data/Resource;)V",
    0
), Function1<Resource<MonitorArmStateResponse>?, Unit> {
    override fun invoke(p0: Resource<MonitorArmStateResponse>?) {
        (receiver as SecurityFragment).handleMonitorStateResponse(p0)
    }
}
