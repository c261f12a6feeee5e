package com.dorvania.yicamera.extensions

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Starts activity T; init fills in the Intent (extras, flags) before it is sent.
 */
inline fun <reified T : Any> Context.launchActivity(options: Bundle? = null, noinline init: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.init()
    startActivity(intent, options)
}
