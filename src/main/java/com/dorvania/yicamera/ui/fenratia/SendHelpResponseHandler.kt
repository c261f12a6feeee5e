/*
 * Binds a SecurityFragment as a function that forwards each nullable Resource2 of BaseResponse to
 * its handleSendHelpResponse method, letting it be passed where a Function1 is required.
 */
package com.dorvania.yicamera.ui.fenratia

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.BaseResponse
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SendHelpResponseHandler(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    SecurityFragment::class.java,
    "handleSendHelpResponse",
    "handleSendHelpResponse(Lcom/dorvania/yicamera/data/Resource2;)V",
    0
), Function1<Resource2<BaseResponse>?, Unit> {
    override fun invoke(p0: Resource2<BaseResponse>?) {
        (receiver as SecurityFragment).handleSendHelpResponse(p0)
    }
}
