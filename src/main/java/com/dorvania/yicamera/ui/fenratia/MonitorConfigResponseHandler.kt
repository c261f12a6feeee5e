package com.dorvania.yicamera.ui.fenratia

import com.dorvania.yicamera.data.Resource
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to handleMonitorConfigResponse; signature string must match, and
 * null is not accepted here.
 */
internal class MonitorConfigResponseHandler(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    SecurityFragment::class.java,
    "handleMonitorConfigResponse",
    "handleMonitorConfigResponse(Lcom/dorvania/yicamera/data/Resource;)V",
    0
), Function1<Resource<MonitorConfigResponse>, Unit> {
    override fun invoke(p0: Resource<MonitorConfigResponse>) {
        (receiver as SecurityFragment).handleMonitorConfigResponse(p0)
    }
}
