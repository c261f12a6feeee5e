/*
 * Plain holder of a device's did, an on/off flag and a list of algorithm names, which toString
 * prints.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep

@Keep
class AIFeaturesInfo {
    var did: String = ""
    var enable: Boolean = false
    var algList: List<String> = emptyList()

    override fun toString(): String {
        return "AIFeaturesInfo(did='$did', enable=$enable, algList=$algList)"
    }


}
