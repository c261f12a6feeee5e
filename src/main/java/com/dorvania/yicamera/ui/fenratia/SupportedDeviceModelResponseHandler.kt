/*
 * Binds a SecurityFragment as a one-argument function that forwards each nullable Resource2
 * holding a list of ProDeviceModel to handleSupportedDeviceModelResponse. A null argument is
 * passed through as is.
 */
package com.dorvania.yicamera.ui.fenratia

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.ProDeviceModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SupportedDeviceModelResponseHandler(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    SecurityFragment::class.java,
    "handleSupportedDeviceModelResponse",
    "handleSupportedDeviceModelResponse(Lcom/dorvania/yicamera/data/Resource2;)V",
    0
), kotlin.jvm.functions.Function1<Resource2<List<ProDeviceModel>>?, Unit> {
    override fun invoke(p0: Resource2<List<ProDeviceModel>>?) {
        (receiver as SecurityFragment).handleSupportedDeviceModelResponse(p0)
    }
}
