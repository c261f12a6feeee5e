/*
 * Binds a SecurityFragment as a function that forwards each Resource2 of MonitorArmStateResponse
 * to handleMonitorStateResponse. The parameter type is nullable, so a null value reaches the
 * fragment's method unchanged.
 */
package com.dorvania.yicamera.ui.fenratia

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.MonitorArmStateResponse
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MonitorStateResponseHandler(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    SecurityFragment::class.java,
    "handleMonitorStateResponse",
    "handleMonitorStateResponse(Lcom/dorvania/yicamera/data/Resource2;)V",
    0
), Function1<Resource2<MonitorArmStateResponse>?, Unit> {
    override fun invoke(p0: Resource2<MonitorArmStateResponse>?) {
        (receiver as SecurityFragment).handleMonitorStateResponse(p0)
    }
}
