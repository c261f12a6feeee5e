/*
 * Turns an error code into a user message: the injected error manager looks up the code, and its
 * description is set, wrapped in an Event, on the toast or snackbar LiveData.
 */
package com.dorvania.yicamera.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.syvolin.base.util.Event
import error.ErrorProviderImpl
import javax.inject.Inject

abstract class BaseViewModel : AutoDisposeViewModel() {
    /**
     * Must be injected before either show method runs, or the lateinit access throws.
     */
    @Inject
    lateinit var errorManager: ErrorProviderImpl

    val showToastPrivate = MutableLiveData<Event<Any>>()
    val showSnackBarPrivate = MutableLiveData<Event<Any>>()

    fun showSnackbarMessage(errorCode: Int) {
        val error = errorManager.getErrorInfo(errorCode)
        // Assigning value calls setValue, so this must run on the main thread.
        showSnackBarPrivate.value = Event(error.description)
    }

    fun showToastMessage(errorCode: Int) {
        val error = errorManager.getErrorInfo(errorCode)
        showToastPrivate.value = Event(error.description)
    }
}
