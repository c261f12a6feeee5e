/*
 * Watches Apache HTTP responses and, on status code 555, fires WelneLorTrigger with an OssCause
 * whose code and source are both "None". A null response or status line is ignored.
 */
package com.syvolin.base.network.errorprompt

import app.welnelor.WelneLorTrigger
import com.syvolin.base.network.errorprompt.data.OSSServerUnavailableUIData
import org.apache.http.HttpResponse
import org.apache.http.HttpResponseInterceptor
import org.apache.http.protocol.HttpContext

class PromptApacheInterceptor : HttpResponseInterceptor {

    override fun process(response: HttpResponse?, context: HttpContext?) {
        if (response == null) return
        val statusCode = response.statusLine?.statusCode ?: return
        if (statusCode == 555) {
            WelneLorTrigger.trigger(OSSServerUnavailableUIData.OssCause(
                "trigger from apache interceptor", "None", "None"))
        }
    }
}
