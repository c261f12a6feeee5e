/*
 * Wraps a SecurityFragment as a one-argument function that passes each Resource2 of
 * MonitorOptHistoryResponse to its handleAddMonitorOptHistoryResponse method, so that method can
 * be handed over wherever a Function1 is expected.
 */
package com.dorvania.yicamera.ui.fenratia

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.MonitorOptHistoryResponse
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddMonitorOptHistoryResponseHandler(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    SecurityFragment::class.java,
    "handleAddMonitorOptHistoryResponse",
    "handleAddMonitorOptHistoryResponse(Lcom/dorvania/yicamera/data/Resource2;)V",
    0
), kotlin.jvm.functions.Function1<Resource2<MonitorOptHistoryResponse>, Unit> {
    override fun invoke(p0: Resource2<MonitorOptHistoryResponse>) {
        (receiver as SecurityFragment).handleAddMonitorOptHistoryResponse(p0)
    }
}
