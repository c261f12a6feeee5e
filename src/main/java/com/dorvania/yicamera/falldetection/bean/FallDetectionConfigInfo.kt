/*
 * Parses a fall-detection configuration from JSON into nested Resolution, Zone and Point objects,
 * and turns zones back into SendZone lists of alternating x and y coordinates. parseConfig reads
 * zone points from a flat array in pairs, and convertZoneToSendZone does the reverse, so points
 * (1,2),(3,4) become [1.0, 2.0, 3.0, 4.0]. Both methods catch any exception, print it and return
 * what they have built so far rather than throwing.
 */
package com.dorvania.yicamera.falldetection.bean

import androidx.annotation.Keep
import kotlin.jvm.JvmStatic
import org.json.JSONObject

@Keep
class FallDetectionConfigInfo {
    companion object {
        const val TYPE_INCLUDE_ZONE = "I"
        const val TYPE_EXCLUDE_ZONE = "E"

        @JvmStatic
        fun convertZoneToSendZone(zones: ArrayList<Zone>?): ArrayList<SendZone> {
            val sendZones = arrayListOf<SendZone>()
            try {
                zones?.forEach { zone ->
                    val sendZone = SendZone()
                    val posList = arrayListOf<Double>()
                    zone.xypoints?.forEach { point ->
                        posList.add(point.x!!)
                        posList.add(point.y!!)
                    }
                    sendZone.type = zone.type
                    sendZone.xypoints = posList
                    sendZones.add(sendZone)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return sendZones
        }

        @Keep
        class SendZone {
            var type: String? = null
            var xypoints: List<Double>? = null
        }

        @JvmStatic
        fun parseConfig(config: JSONObject): FallDetectionConfigInfo {
            val info = FallDetectionConfigInfo()
            try {
                val resolutionJson = config.optJSONObject("resolution")
                val res = Resolution()
                // If "resolution" is absent, both fields become null instead of keeping their
                // default 0. A present object that lacks a key gives 0 from optInt.
                res.height = resolutionJson?.optInt("height")
                res.width = resolutionJson?.optInt("width")
                val zones = ArrayList<Zone>()
                val array = config.optJSONArray("zones")
                // optJSONArray returns null when "zones" or "xypoints" is absent. Such an array is
                // treated as empty, so the other fields are still read.
                for (i in 0 until (array?.length() ?: 0)) {
                    val zone = Zone()
                    val zoneJson = array.optJSONObject(i)
                    val xyposArray = zoneJson.optJSONArray("xypoints")
                    val xyPoints = arrayListOf<Point>()
                    var point: Point? = null
                    for (index in 0 until (xyposArray?.length() ?: 0)) {
                        // Even indexes start a new point with x, and odd indexes finish it with y.
                        // For [10, 20.5, 30, 40] this gives (10.0, 20.5) and (30.0, 40.0). With an
                        // odd count, the last x-only point is never added.
                        if (index % 2 == 0) {
                            point = Point()
                            // JSON integers arrive as Int and are widened to Double. Any type
                            // other than Int or Double fails the cast and is caught below.
                            if (xyposArray[index] is Int) {
                                point.x = (xyposArray[index] as Int?)?.toDouble()
                            } else {
                                point.x = (xyposArray[index] as Double?)
                            }
                        } else {
                            if (xyposArray[index] is Int) {
                               point!!.y = (xyposArray[index] as Int?)?.toDouble()
                            } else {
                                point!!.y = (xyposArray[index] as Double?)
                            }
                            xyPoints.add(point!!)
                            point = null
                        }
                    }
                    zone.xypoints = xyPoints
                    zone.type = zoneJson.optString("type")
                    zones.add(zone)
                }
                // Fields are assigned only after every zone parses. An exception in the zone loop
                // therefore leaves all fields of the returned object at their initial values.
                info.resolution = res
                info.zones = zones
                // Missing keys give 0 from optInt and false from optBoolean, so these fields are
                // never null after a successful parse.
                info.postBuffer = config.optInt("postBuffer")
                info.preBuffer = config.optInt("preBuffer")
                info.evTxDelay = config.optInt("evTxDelay")
                info.evMaxDelay = config.optInt("evMaxDelay")
                info.videoRecording = config.optBoolean("videoRecording")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return info
        }
    }

    var resolution: Resolution? = null
    var zones: ArrayList<Zone>? = null
    var postBuffer: Int? = null
    var preBuffer: Int? = null
    var evTxDelay: Int? = null
    var evMaxDelay: Int? = null
    var videoRecording: Boolean? = false


    @Keep
    class Resolution{
        var height: Int? = 0
        var width: Int? = 0
    }

    @Keep
    class Zone{
        var type: String? = null
        var xypoints: List<Point>? = null
    }

    @Keep
    class Point{
        var x: Double? = null
        var y: Double? = null
    }
}
