/*
 * Base activity for injected screens. Once creation finishes, it binds the view model's snack bar
 * and toast event LiveData to a RelativeLayout root. Subclasses supply the view model.
 * Registration runs in onPostCreate, so the content view set during onCreate already exists when
 * the root is looked up by id.
 */
package com.dorvania.yicamera.base

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import com.dorvania.yicamera.R
import com.dorvania.yicamera.di.ViewModelFactory
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.Event
import com.syvolin.base.util.ViewUtils2
import javax.inject.Inject

abstract class DaggerBaseActivity : SimpleBarRootActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    abstract fun getViewModel(): BaseViewModel?

    private fun observeSnackBarMessages(event: MutableLiveData<Event<Any>>) {
        // The !! throws if the current layout has no view with this id.
        val rootView = findViewById<RelativeLayout>(R.id.Ni0)
        ViewUtils2.setupSnackBar(rootView!!, this, event, 0)
    }

    private fun observeToast(event: MutableLiveData<Event<Any>>) {
        val rootView = findViewById<RelativeLayout>(R.id.Ni0)
        ViewUtils2.setupToast(rootView!!, this, event, 0)
    }

    private fun registerObservers() {
        // A null view model or a null event field skips that observer silently.
        getViewModel()?.showSnackBarPrivate?.let(this::observeSnackBarMessages)
        getViewModel()?.showToastPrivate?.let(this::observeToast)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        registerObservers()
    }
}
