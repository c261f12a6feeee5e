/*
 * Accepts any JSON response, including null, and does nothing with it.
 */
package com.dorvania.yicamera

import io.reactivex.functions.Consumer

import org.json.JSONObject

class NoOpJsonConsumer : Consumer<JSONObject?> {
    override fun accept(t: JSONObject?) {}
}
