/*
 * Ignores each received JSON object; only inherited CommonObserver handling remains.
 */
package com.dorvania.yicamera

import app.rx.CommonObserver

import org.json.JSONObject

class JsonObserver : CommonObserver<JSONObject>() {
    override fun onNext(jsonObject: JSONObject) {}
}
