package com.syvolin.base.network.errorprompt

import app.welnelor.WelneLorTrigger
import com.syvolin.base.network.errorprompt.data.OSSServerUnavailableUIData
import org.apache.http.HttpResponse
import org.apache.http.HttpResponseInterceptor
import org.apache.http.protocol.HttpContext

class PromptApacheInterceptor : HttpResponseInterceptor {

    override fun process(p0: HttpResponse?, p1: HttpContext?) {
        if (p0 == null) return
        val statusCode = p0.statusLine?.statusCode ?: return
        if (statusCode == 555) {
            WelneLorTrigger.trigger(OSSServerUnavailableUIData.OssCause(
                "trigger from apache interceptor", "None", "None"))
        }
    }
}
