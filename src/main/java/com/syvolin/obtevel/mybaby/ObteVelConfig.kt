/*
 * Holds a device's breathing, fence and temperature/humidity alarm settings as Int fields marked
 * for Gson with @Expose. clone copies every field, and equals compares only a subset of them.
 * toBean turns the settings into a string-only request object. It adds uid, user id, a millisecond
 * timestamp, a fixed seq of "1", and an hmac that ParamHelper.encryptParams computes over the
 * key-sorted parameters. The min/max threshold fields are not part of that request.
 */
package com.syvolin.obtevel.mybaby

import androidx.annotation.Keep
import app.http.ParamHelper
import com.google.gson.annotations.Expose
import java.util.TreeMap

@Keep
class ObteVelConfig {

    @Expose
    var breatheAlarmThreshold = 0
    @Expose
    var breatheCheck = 0
    @Expose
    var breatheState = 0
    @Expose
    var fenceArea = 0
    @Expose
    var fenceState = 0
    @Expose
    var humidityThresholdMax = 0
    @Expose
    var humidityThresholdMin = 0
    @Expose
    var lessHumidityThreshold = 0
    @Expose
    var lessTemperatureThreshold = 0
    @Expose
    var moreHumidityThreshold = 0
    @Expose
    var moreTemperatureThreshold = 0
    @Expose
    var temperatureHumidityState = 0
    @Expose
    var temperatureThresholdMax = 0
    @Expose
    var temperatureThresholdMin = 0



    /**
     * Copies all fourteen fields one by one; since they are Ints, changing the copy never affects
     * this instance.
     */
    fun clone(): ObteVelConfig {
        val obteVelConfig = ObteVelConfig()
        obteVelConfig.breatheAlarmThreshold = breatheAlarmThreshold
        obteVelConfig.breatheCheck = breatheCheck
        obteVelConfig.breatheState = breatheState
        obteVelConfig.fenceArea = fenceArea
        obteVelConfig.fenceState = fenceState
        obteVelConfig.humidityThresholdMax = humidityThresholdMax
        obteVelConfig.humidityThresholdMin = humidityThresholdMin
        obteVelConfig.lessHumidityThreshold = lessHumidityThreshold
        obteVelConfig.lessTemperatureThreshold = lessTemperatureThreshold
        obteVelConfig.moreHumidityThreshold = moreHumidityThreshold
        obteVelConfig.moreTemperatureThreshold = moreTemperatureThreshold
        obteVelConfig.temperatureHumidityState = temperatureHumidityState
        obteVelConfig.temperatureThresholdMax = temperatureThresholdMax
        obteVelConfig.temperatureThresholdMin = temperatureThresholdMin
        return obteVelConfig
    }

    /**
     * 修改  lessTemperatureThreshold，moreTemperatureThreshold，lessHumidityThreshold，moreHumidityThreshold，temperatureHumidityState 参数比较
     */
    fun equals(obteVelConfig: ObteVelConfig): Boolean {
        // This is an overload taking ObteVelConfig, not an override of Any.equals(Any?), so == and
        // collections still use identity equality. Two configs differing only in breathe, fence or
        // min/max fields compare equal here.
        return obteVelConfig.lessHumidityThreshold == lessHumidityThreshold &&
                obteVelConfig.moreHumidityThreshold == moreHumidityThreshold &&
                obteVelConfig.lessTemperatureThreshold == lessTemperatureThreshold &&
                obteVelConfig.moreTemperatureThreshold == moreTemperatureThreshold &&
                obteVelConfig.temperatureHumidityState == temperatureHumidityState
    }


    fun toBean(uid: String, userId: String, userToken: String, userTokenSecret: String): ObteVelConfigBean {
        // TreeMap keeps keys in natural String order, which fixes the order the signer sees; for
        // example "lessHumidityThreshold" precedes "lessTemperatureThreshold" because 'H' sorts
        // before 'T'.
        val sortMap = TreeMap<String, String>()
        // Read once so the signed map and the returned bean carry the identical timestamp; a
        // second read could differ and the hmac would not match the sent value.
        val timestamp = System.currentTimeMillis()
        sortMap["breatheAlarmThreshold"] = breatheAlarmThreshold.toString()
        sortMap["breatheCheck"] = breatheCheck.toString()
        sortMap["breatheState"] = breatheState.toString()
        sortMap["fenceArea"] = fenceArea.toString()
        sortMap["fenceState"] = fenceState.toString()
        sortMap["lessHumidityThreshold"] = lessHumidityThreshold.toString()
        sortMap["lessTemperatureThreshold"] = lessTemperatureThreshold.toString()
        sortMap["moreHumidityThreshold"] = moreHumidityThreshold.toString()
        sortMap["moreTemperatureThreshold"] = moreTemperatureThreshold.toString()
        sortMap["temperatureHumidityState"] = temperatureHumidityState.toString()
        sortMap["uid"] = uid
        // The key is lowercase "userid", matching the bean property name, so the signed name and
        // the serialized name agree.
        sortMap["userid"] = userId
        // Must stay equal to the seq literal passed last to the bean below, since both describe
        // the same request.
        sortMap["seq"] = "1"
        sortMap["timestamp"] = timestamp.toString()
        // The sorted parameters are signed with the user's token and token secret
        val accessToken = userToken + "&" + userTokenSecret
        val encrypt = ParamHelper.encryptParams(sortMap, accessToken)

        // Argument order must follow the bean constructor exactly; all parameters are Strings, so
        // a swap compiles silently.
        return ObteVelConfigBean(
                breatheAlarmThreshold.toString(),
                breatheCheck.toString(),
                breatheState.toString(),
                fenceArea.toString(),
                fenceState.toString(),
                lessHumidityThreshold.toString(),
                lessTemperatureThreshold.toString(),
                moreHumidityThreshold.toString(),
                moreTemperatureThreshold.toString(),
                temperatureHumidityState.toString(),
                uid,
                userId,
                encrypt,
                timestamp.toString(),
                "1"
        )
    }

    /**
     * A string-only mirror of the signed parameters plus hmac. Its property names equal the
     * TreeMap keys, so each serialized value is the one that was signed.
     */
    @Keep
    open class ObteVelConfigBean(

            breatheAlarmThreshold: String,
            breatheCheck: String,
            breatheState: String,
            fenceArea: String,
            fenceState: String,
            lessHumidityThreshold: String,
            lessTemperatureThreshold: String,
            moreHumidityThreshold: String,
            moreTemperatureThreshold: String,
            temperatureHumidityState: String,
            uid: String,
            userid: String,
            hmac: String,
            timestamp: String,
            seq: String
    ) {
        @Expose
        var breatheAlarmThreshold: String
        @Expose
        var breatheCheck: String
        @Expose
        var breatheState: String
        @Expose
        var fenceArea: String
        @Expose
        var fenceState: String
        @Expose
        var lessHumidityThreshold: String
        @Expose
        var lessTemperatureThreshold: String
        @Expose
        var moreHumidityThreshold: String
        @Expose
        var moreTemperatureThreshold: String
        @Expose
        var temperatureHumidityState: String
        @Expose
        var uid: String
        @Expose
        var userid: String
        @Expose
        var hmac: String
        @Expose
        var timestamp: String
        @Expose
        var seq: String

        init {
            this.breatheAlarmThreshold = breatheAlarmThreshold
            this.breatheCheck = breatheCheck
            this.breatheState = breatheState
            this.fenceArea = fenceArea
            this.fenceState = fenceState
            this.lessHumidityThreshold = lessHumidityThreshold
            this.lessTemperatureThreshold = lessTemperatureThreshold
            this.moreHumidityThreshold = moreHumidityThreshold
            this.moreTemperatureThreshold = moreTemperatureThreshold
            this.temperatureHumidityState = temperatureHumidityState
            this.uid = uid
            this.userid = userid
            this.hmac = hmac
            this.timestamp = timestamp
            this.seq = seq
        }
    }
}
