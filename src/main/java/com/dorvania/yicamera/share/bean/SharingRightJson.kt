/*
 * Pairs a device uid with its shareRight value in a Serializable bean.
 */
package com.dorvania.yicamera.share.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SharingRightJson : Serializable {

    /**
     * 设备id
     */
    var uid: String? = null

    /**
     * 权限
     */
    var shareRight: Int? = null
}
