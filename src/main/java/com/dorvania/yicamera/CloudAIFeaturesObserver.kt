/*
 * Forwards true only when the received mode equals 2; a null or any other mode forwards false.
 */
package com.dorvania.yicamera

import com.dorvania.yicamera.bean.CloudAIFeaturesInfo

import app.rx.CommonObserver

class CloudAIFeaturesObserver(private val observer: CommonObserver<Boolean>) : CommonObserver<CloudAIFeaturesInfo>() {
    override fun onNext(jsonObject: CloudAIFeaturesInfo) {
        val result = jsonObject.mode
        observer.onNext(result != null && result == 2)
    }
}
