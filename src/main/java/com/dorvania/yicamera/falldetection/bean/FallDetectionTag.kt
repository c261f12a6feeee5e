/*
 * Holds a tag name together with its list of subtag strings.
 */
package com.dorvania.yicamera.falldetection.bean

import androidx.annotation.Keep

@Keep
class FallDetectionTag {
    var name: String? = null
    var subtags: ArrayList<String>? = null
}
