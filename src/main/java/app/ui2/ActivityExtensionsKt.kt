/*
 * Launches an activity of type T with an explicit Intent built from the reified class. The init
 * block runs on that Intent first, so extras can be added before the launch.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun <reified T : Any> Activity.startActivityForResult(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    this.startActivityForResult(newIntent<T>(this).apply(init), requestCode, options)
}

inline fun <reified T : Any> Context.startActivity(
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    this.startActivity(newIntent<T>(this).apply(init), options)
}

inline fun <reified T : Any> newIntent(context: Context): Intent =
    Intent(context, T::class.java)
