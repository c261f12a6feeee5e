package com.dorvania.yicamera.alert

import android.os.Bundle
import api.yi.ApiCallback
import com.dorvania.yicamera.db.AlertManager
import com.dorvania.yicamera.db.DevicesManager
import io.reactivex.Observable

/**
 * Fetches from the server the alerts of the camera [did] between [start] and [end] (ms) for the
 * account [userid], through the alert source of that camera's kind (the mi source for H18/M20
 * cameras when the client has one, the yi source otherwise). Nothing is stored; a failed request
 * ends the stream with an error.
 */
fun AlertRepo.Companion.fetchAlertsFromServer(userid: String?, did: String?, start: Long, end: Long): Observable<List<Alert>> =
    Observable.create { emitter ->
        val manager = AlertManager.getInstance()
        val device = DevicesManager.getInstance().findByDid(did)
        val source = if (device != null && device.isH18OrM20Mi() && manager.miAlerts != null) manager.miAlerts else manager.yiAlerts
        // The server takes seconds, while start and end are in milliseconds.
        source.loadFromServer(userid, start / 1000, end / 1000, null, object : ApiCallback<List<Alert>>() {
            override fun onSuccess(code: Int, result: List<Alert>?) {
                emitter.onNext(result.orEmpty().filter { it.deviceDid == did })
                emitter.onComplete()
            }

            override fun onFailure(errorCode: Int, bundle: Bundle?) {
                emitter.tryOnError(IllegalStateException("alert request failed: $errorCode"))
            }
        })
    }
