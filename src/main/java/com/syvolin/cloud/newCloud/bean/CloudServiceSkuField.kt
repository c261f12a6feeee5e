/*
 * Holds one key/value text pair that Gson fills from fieldKey and fieldVal. CloudServiceSku looks
 * entries up by key.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CloudServiceSkuField (
    @SerializedName("fieldKey")
    var key: String,
    @SerializedName("fieldVal")
    var value: String
)
