/*
 * Mutable ring settings tied to a device MAC, with every field starting at zero or empty.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep

import com.google.gson.Gson

@Keep
class RingInfo {
    var color = 0
    var hv = 0
    var hvTime = 0L
    var size = 0
    var type = 0
    var name = ""
    var mac = ""

    /**
     * Prints all fields as JSON through Gson rather than the default object reference.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

}
