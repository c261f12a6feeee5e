/*
 * Provides a base activity that obtains the subclass's ViewModel and hands it to an abstract
 * onCreate overload. It also implements the IBaseView progress, connectivity and toast operations.
 * The progress dialog is created lazily on first show and then reused, so later dismiss calls act
 * on that same instance.
 */
package com.galtenor.mylibrary.common.base

import android.os.Bundle
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galtenor.mylibrary.common.utils.ConnectivityChecker
import com.galtenor.mylibrary.commons.widget.CProgressDialog

abstract class BaseActivity<M : ViewModel> : AppCompatActivity(),IBaseView {

    private var cProgressDialog: CProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Perform common setup work or function calls
        onCreate(savedInstanceState, ViewModelProvider(this).get(getViewModel()))
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    protected abstract fun onCreate(instance: Bundle?, viewModel: M)

    protected abstract fun getViewModel(): Class<M>

    override fun showProgressBar() {
        // Skips showing while the activity is finishing, so no dialog is attached to a window that
        // is going away.
        if (!isFinishing)
            progressDialog().show()
    }

    override fun dismissProgressBar() {
        // Does nothing if the dialog was never created or is not showing.
        if (cProgressDialog != null && cProgressDialog!!.isShowing()) {
            cProgressDialog?.dismiss()
        }
    }

    /**
     * Creates the dialog only on first use and keeps it in the field that dismissProgressBar
     * checks.
     */
    private fun progressDialog(): CProgressDialog {

        if (cProgressDialog == null)
            cProgressDialog = CProgressDialog(this)
        return cProgressDialog!!
    }

    override fun isNetworkConnected(): Boolean {
        return ConnectivityChecker.isNetworkAvailable(this)
    }

    override fun showStatus(message: String, type: Int) {
        // Any type other than Toast.LENGTH_LONG, including unexpected values, falls back to the
        // short duration.
        if (Toast.LENGTH_LONG == type) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onResume() {
        super.onResume()
    }
}
