/*
 * Rx success handler that receives the voice-cache JSON response and ignores it.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm

import io.reactivex.functions.Consumer
import org.json.JSONObject

class VoiceCacheSuccessConsumer : Consumer<JSONObject> {
    override fun accept(jsonObject: JSONObject) {
        // Do nothing
    }
}
