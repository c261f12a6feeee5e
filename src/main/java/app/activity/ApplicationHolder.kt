package app.activity

import android.app.Application

object ApplicationHolder {

    lateinit var application: Application

}
