/*
 * Timestamped request body with an integer share id and sub-share type.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
class BackupContactRequest(
    var shareId: Int,
    var subShareType: Int,
) : CommonRequest()
