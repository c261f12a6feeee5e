/*
 * Holds one device cloud-service order record that Gson reads from JSON, binding each property to
 * the key named in its SerializedName annotation. Every property is nullable and has a default, so
 * callers must handle both.
 */
package app.datacollection.model

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also generates a no-argument constructor for Gson to
 * use, so absent keys keep their defaults while an explicit JSON null still gives null; times stay
 * unparsed strings, with createTime and updateTime defaulting to "0".
 */
data class DeviceCloudStatus(
    @SerializedName("id") val id: Long? = 0L,
    @SerializedName("businessOrderCode") val businessOrderCode: String? = "",
    @SerializedName("businessType")val businessType: Int? = 0,
    @SerializedName("businessSubType") val businessSubType: Int? = 0,
    @SerializedName("orderCode") val orderCode: String? = "",
    @SerializedName("userId") val userId: Long? = 0L,
    @SerializedName("payAmount") val payAmount: Int? = 0,
    @SerializedName("productId") val productId: Int? = 0,
    @SerializedName("skuId") val skuId: Int? = 0,
    @SerializedName("payStatus") val payStatus: Int? = 0,
    @SerializedName("payType") val payType: Int? = 0,
    @SerializedName("subscribeStatus") val subscribeStatus: Int? = 0,
    @SerializedName("serviceStatus") val serviceStatus: Int? = 0,
    @SerializedName("devUid") val devUid: String? = "",
    @SerializedName("productName") val productName: String? = "",
    @SerializedName("startTime") val startTime: String? = "",
    @SerializedName("endTime") val endTime: String? = "",
    @SerializedName("subtype") val subtype: Int? = 0,
    @SerializedName("deviceMaxCnt") val deviceMaxCnt: Int? = 0,
    @SerializedName("deviceWorkMode") val deviceWorkMode: Int? = 0,
    @SerializedName("serviceCycle") val serviceCycle: Int? = 0,
    @SerializedName("orderGrade") val orderGrade: Int? = 0,
    @SerializedName("appPlatform") val appPlatform: String? = "",
    @SerializedName("videoFlag") val videoFlag: Int? = 0,
    @SerializedName("state") val state: Int? = 0,
    @SerializedName("deleteFlag") val deleteFlag: Int? = 0,
    @SerializedName("createTime") val createTime: String? = "0",
    @SerializedName("updateTime") val updateTime: String? = "0",
)
