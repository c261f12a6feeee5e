package com.syvolin.jetpack_mvvm.base.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.syvolin.jetpack_mvvm.base.activity.vmClassOf
import com.syvolin.jetpack_mvvm.viewmodel.BaseViewModel

/**
 * 描述　: ViewModel的Fragment基类. Creates the fragment's ViewModel, calls initView and
 * createObserver once its view exists, and lazyLoadData the first time it is resumed.
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    lateinit var mViewModel: VM

    private var isFirstResume = true

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun lazyLoadData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirstResume = true
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            lazyLoadData()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM = ViewModelProvider(this).get(vmClassOf(javaClass) as Class<VM>)
}
