package com.syvolin.jetpack_mvvm.base

import android.app.Application

/**
 * 描述　: Application基类; BaseApplication builds on it and adds everything the app reads.
 */
open class BaseApp : Application()
