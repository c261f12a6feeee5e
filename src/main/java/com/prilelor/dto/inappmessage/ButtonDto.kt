/*
 * Holds one button's title, colors and touch fields; all are nullable and default to null.
 */
package com.prilelor.dto.inappmessage

import androidx.annotation.Keep

@Keep
class ButtonDto {
    var buttonTitle: String? = null
    var buttonTitleColor: String? = null
    var buttonColor: String? = null
    var touch: String? = null
    var touchTarget: String? = null
}
