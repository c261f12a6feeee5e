/*
 * Rx error handler for the voice-cache request that discards every error.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm

import io.reactivex.functions.Consumer

class VoiceCacheErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Do nothing
    }
}
