/*
 * Gson reads the JSON "data" array into userList, one InviteeDetail per entry, alongside
 * BaseResponse fields.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FenraTiaInviteeResponse(
    @SerializedName("data")
    val userList: List<InviteeDetail>
) : BaseResponse()
