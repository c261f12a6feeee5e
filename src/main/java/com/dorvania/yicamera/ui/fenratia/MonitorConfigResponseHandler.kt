/*
 * Binds a SecurityFragment as a one-argument function that forwards each Resource2 of
 * MonitorConfigResponse to handleMonitorConfigResponse. The arity, owner class, name and signature
 * given to FunctionReferenceImpl describe that method.
 */
package com.dorvania.yicamera.ui.fenratia

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MonitorConfigResponseHandler(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    SecurityFragment::class.java,
    "handleMonitorConfigResponse",
    "handleMonitorConfigResponse(Lcom/dorvania/yicamera/data/Resource2;)V",
    0
), Function1<Resource2<MonitorConfigResponse>, Unit> {
    override fun invoke(p0: Resource2<MonitorConfigResponse>) {
        (receiver as SecurityFragment).handleMonitorConfigResponse(p0)
    }
}
