/*
 * Base request that adds a millisecond timestamp, taken when each request is constructed.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep
import java.util.Date

@Keep
open class CommonRequest : BaseRequest() {
    var timestamp:Long = Date().time
}
