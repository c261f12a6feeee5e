package com.syvolin.jetpack_mvvm.base

import android.app.Application

/**
 * 描述　: Application基类, the base of the app's application class.
 */
open class BaseApp : Application()
