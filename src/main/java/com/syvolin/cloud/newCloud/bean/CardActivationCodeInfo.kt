/*
 * Serializable holder of three strings, name, orderCode and planId, any of which may be null.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CardActivationCodeInfo (
    var name: String?,
    var orderCode: String?,
    var planId: String?,
) : Serializable{
}
