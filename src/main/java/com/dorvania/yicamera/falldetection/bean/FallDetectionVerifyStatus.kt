/*
 * Parses a server JSON object into a verification result that holds an integer status and a list
 * of tags, where each tag has a name and, when present, a list of subtag names. The companion
 * holds the parser, integer state constants and string constants naming camera-placement and
 * avoidance-zone problems. Parsing is lenient: missing keys fall back to the JSON defaults, and a
 * failure partway through still returns the partly filled object.
 */
package com.dorvania.yicamera.falldetection.bean

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class FallDetectionVerifyStatus {

    var status: Int? = null
    var tags: ArrayList<FallDetectionTag>? = null

    companion object {
        const val STATE_PENDING = 0
        const val STATE_SUCCESS = 1
        const val STATE_FAIL = 2
        const val STATE_INIT = 3
        const val STATE_TIMEOUT = 4

        @JvmStatic
        fun parseVerifyStatus(obj: JSONObject): FallDetectionVerifyStatus {
            val verifyStatus = FallDetectionVerifyStatus()
            try {
                // optInt gives 0 when "status" is missing or not a number, and 0 is the same value
                // as STATE_PENDING.
                verifyStatus.status = obj.optInt("status")
                // Tags are collected in a local list and assigned only after the loop, so a parse
                // failure leaves tags null rather than half filled.
                val tagsArray = ArrayList<FallDetectionTag>()
                val tags = obj.optJSONArray("tags")
                // A missing or empty "tags" array still leads to an empty list, not null.
                if (null != tags && tags.length() > 0) {
                    for (i in 0 until tags.length()) {
                        val tag = FallDetectionTag()
                        // Each element is turned to text and parsed again as an object; an element
                        // that is not an object throws, and the catch below handles it.
                        val subtags = JSONObject(tags.get(i).toString()).optJSONArray("subtags")
                        // The subtag list is created only when the array exists, so a tag without
                        // "subtags" keeps null while an empty array gives an empty list.
                        if (null != subtags) {
                            tag.subtags = ArrayList()
                        }

                        if (null != subtags) {
                            for (j in 0 until subtags.length()) {
                                // Only each subtag's "name" is kept; a subtag without one adds the
                                // default text from optString.
                                tag.subtags?.add(JSONObject(subtags.get(j).toString()).optString("name"))
                            }
                        }
                        // The same element is parsed a second time to read the tag name.
                        tag.name = JSONObject(tags.get(i).toString()).optString("name")
                        tagsArray.add(tag)
                    }
                }
                verifyStatus.tags = tagsArray
            } catch (e: Exception) {
                // After a failure, status keeps whatever was already set and tags stays null.
                e.printStackTrace()
            }
            return verifyStatus
        }

        const val THE_DEVICE_IS_MOUNTED_TOO_HIGH = "THE_DEVICE_IS_MOUNTED_TOO_HIGH"
        const val THE_DEVICE_IS_MOUNTED_TOO_LOW = "THE_DEVICE_IS_MOUNTED_TOO_LOW"
        const val THE_VERTICAL_TILT_IS_TOO_HIGH = "THE_VERTICAL_TILT_IS_TOO_HIGH"
        const val THE_VERTICAL_TILT_IS_TOO_LOW = "THE_VERTICAL_TILT_IS_TOO_LOW"
        const val BED_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY = "BED_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY"
        const val BED_AVOIDANCE_ZONE_MISSING = "BED_AVOIDANCE_ZONE_MISSING"
        const val BED_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY = "BED_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY"
        const val BEDS_MARKED_INCORRECTLY = "BEDS_MARKED_INCORRECTLY"
        const val TVS_AND_PICTURE_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY = "TVS_AND_PICTURE_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY"
        const val TVS_AND_PICTURE_AVOIDANCE_ZONE_MISSING = "TVS_AND_PICTURE_AVOIDANCE_ZONE_MISSING"
        const val TVS_AND_PICTURE_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY = "TVS_AND_PICTURE_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY"
        const val TVS_AND_PICTURE_FRAMES_MARKED_INCORRECTLY = "TVS_AND_PICTURE_FRAMES_MARKED_INCORRECTLY"
        const val SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY = "SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY"
        const val SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_MISSING = "SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_MISSING"
        const val SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY = "SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY"
        const val SOFAS_AND_CHAIRS_MARKED_INCORRECTLY = "SOFAS_AND_CHAIRS_MARKED_INCORRECTLY"
        const val INCORRECT_HORIZONTAL_ROTATION = "INCORRECT_HORIZONTAL_ROTATION"
        const val INCORRECT_VERTICAL_TILT = "INCORRECT_VERTICAL_TILT"
        const val INCORRECT_HEIGHT = "INCORRECT_HEIGHT"
        const val INCORRECT_AVOIDANCE = "INCORRECT_AVOIDANCE"

    }
}
