/*
 * Models a cloud-storage service status as parsed by Gson, with end times, tip texts, order and
 * SKU identifiers and flags; being Serializable, it can be passed whole between components.
 */
package com.syvolin.cloud.newCloud.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NearlysevendayBean(
    @SerializedName("addSevenEndTime")
    var addSevenEndTimee: Long,
    @SerializedName("directBroadcastTips")
    var directBroadcastTips: String,
    @SerializedName("autoRenewal")
    var autoRenewal: Boolean,
    @SerializedName("indexTips")
    var indexTips: String,
    @SerializedName("orderCode")
    var orderCode: String,
    @SerializedName("isoverdue")
    var isoverdue: Boolean,
    @SerializedName("endTime")
    var endTime: Long,
    @SerializedName("cloudStorageTips")
    var cloudStorageTips: String,
    @SerializedName("skuId")
    var skuId: Long,
    @SerializedName("buttonTips")
    var buttonTips: String,
    @SerializedName("newUserFlag")
    var newUserFlag: Int
) : Serializable
