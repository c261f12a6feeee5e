/*
 * Base fragment for injected screens. onCreate calls initViewModel right after super.onCreate, so
 * viewModelFactory must be injected before then or reading it throws.
 */
package com.dorvania.yicamera.base

import android.os.Bundle
import com.dorvania.yicamera.di.ViewModelFactory
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.BaseFragment
import javax.inject.Inject

abstract class DaggerBaseFragment : BaseFragment() {

    abstract fun getViewModel(): BaseViewModel?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    abstract fun initViewModel()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

}
