/*
 * Forwards an emitted voice list to a success callback unchanged. This requires `Voice` to be a
 * subtype of `VoiceItem`.
 */
package com.dorvania.yicamera

import com.dorvania.yicamera.soundfile.Voice
import com.syvolin.yiplayer.VoiceItem
import callback.SuccessCallback
import io.reactivex.functions.Consumer

class VoiceListConsumer(private val callback: SuccessCallback<List<VoiceItem>>) : Consumer<List<Voice>> {
    override fun accept(voices: List<Voice>) {
        callback.onSuccess(voices)
    }

}
