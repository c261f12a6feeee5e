package app.injector2

import android.content.Context
import com.syvolin.log.AntsLog

object InjectorHolder {
    // Fallback that only logs until a real implementation is set
    var impl: ContextInjector = object : ContextInjector {
        override fun inject(context: Context) {
            AntsLog.D("Haven't inject impl")
        }
    }

    fun warmUp() {
    }

    /**
     * Goes to the current impl; before one is assigned, this only logs.
     */
    fun inject(context: Context) {
        impl.inject(context)
    }
}
