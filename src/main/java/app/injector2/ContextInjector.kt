/*
 * Declares one hook that receives an Android Context.
 */
package app.injector2

import android.content.Context

interface ContextInjector {
    fun inject(context: Context)
}
