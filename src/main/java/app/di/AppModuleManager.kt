package app.di

import android.content.Context
import com.syvolin.log.AntsLog
import di.HttpEngine

object AppModuleManager {

    @JvmStatic
    fun init() {

    }

    fun initialize(context: Context,httpEngine : HttpEngine) {
        AntsLog.d("AppModuleManager", "AppModuleManager here")
        yiAppComponent = AppComponentImpl(AppModule(), context, httpEngine)
    }

    /**
     * Reading this before initialize() throws; calling initialize() again builds a new graph with
     * new singletons.
     */
    @JvmStatic
    lateinit var yiAppComponent: AppComponent

    /**
     * The graph made by initialize(), under the name the screens ask for it by.
     */
    @JvmStatic
    fun getAppComponent(): AppComponent = yiAppComponent

    @get:JvmName("appComponent")
    val appComponent: AppComponent get() = yiAppComponent

}
