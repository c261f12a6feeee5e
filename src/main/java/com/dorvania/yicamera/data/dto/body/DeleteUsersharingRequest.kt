/*
 * Timestamped request body with an integer share id and a uids string.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
class DeleteUsersharingRequest (
    var shareId: Int,
    var uids: String
) : CommonRequest()
