/*
 * Holds one boolean, callSupportPremiumUser; @Keep keeps the class and its names under code
 * shrinking.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep

@Keep
data class Config(
    var callSupportPremiumUser: Boolean
)
