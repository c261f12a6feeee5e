/*
 * Holds a quarter-screen flag and SKU name; the JSON key quarterScreenFlag fills enabled.
 */
package com.syvolin.cloud.newCloud.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuarterInfo(
    @SerializedName("quarterScreenFlag")
    var enabled: Boolean,
    @SerializedName("skuName")
    var skuName: String
) : Serializable
