package com.syvolin.jetpack_mvvm.viewmodel

import androidx.lifecycle.ViewModel

/**
 * 描述　: ViewModel基类
 */
open class BaseViewModel : ViewModel()
