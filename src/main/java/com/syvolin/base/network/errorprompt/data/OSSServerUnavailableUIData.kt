/*
 * Serializable pair of the text to display (OssUI) and what caused the prompt (OssCause), with
 * every inner field nullable.
 */
package com.syvolin.base.network.errorprompt.data

import java.io.Serializable

data class OSSServerUnavailableUIData(val oms: OssUI, val cause: OssCause) : Serializable {


    data class OssUI(
            val title: String?,
            val content: String?,
            val tech_code: String?,
            val tech_msg: String?
    ):Serializable


    data class OssCause(
            val cause: String?,
            val causeCode: String?,
            val pull_from: String?
    ):Serializable

}
