/*
 * Gson model of a service record: JSON keys map onto private properties, which are read through
 * getter functions.
 */
package app.datacollection.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor; Gson can use it,
 * leaving defaults for absent keys, while an explicit JSON null still stores null.
 */
data class ServiceInfo2(
    @SerializedName("eiName")
    private val eiName: String? ="",
    @SerializedName("eiNumber")
    private val eiNumber: String?="",
    @SerializedName("remainDays")
    private val remainDays: Int?=0,
    @SerializedName("eiInterBy")
    private val eiInterBy: Int?=0,
    @SerializedName("deviceCloudStatusList")
    private val deviceCloudStatusList: List<DeviceCloudStatus>? = ArrayList()
    ) {
    /**
     * Returns the held list itself, which may be null after deserialization.
     */
    fun getDeviceStatusList(): List<DeviceCloudStatus>?{
        return deviceCloudStatusList
    }

    fun getInterBy(): Int?{
        return eiInterBy
    }

    fun getServiceName(): String?{
        return eiName
    }

    fun getServiceNumber(): String?{
        return eiNumber
    }

    fun getServiceRemainDays(): Int?{
        return remainDays
    }

    /**
     * Overrides the generated toString with a fixed ServiceInfo prefix in the output.
     */
    override fun toString(): String {
        return "ServiceInfo(eiName=$eiName, eiNumber=$eiNumber, remainDays=$remainDays, eiInterBy=$eiInterBy, deviceCloudStatusList=$deviceCloudStatusList)"
    }


}
