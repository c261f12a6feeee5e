package app.activity

import android.app.Application

object ApplicationHolder {

    @get:JvmName("application")
    lateinit var application: Application

    // The call form that WhitelistManager and Nebula use.
    fun getApplication(): Application = application

}
