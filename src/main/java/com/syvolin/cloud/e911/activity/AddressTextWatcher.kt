/*
 * Links the address field to a search stream: each edit with non-blank text is passed to the
 * emitter and shows the cancel icon. Blank text marks the input cleared, empties the shared result
 * list and adapter, and hides the list.
 */
package com.syvolin.cloud.e911.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import io.reactivex.ObservableEmitter

class AddressTextWatcher(private val activity: SelectLocationActivity, private val emitter: ObservableEmitter<String>) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            activity.clearInput = false
            emitter.onNext(s.toString())
            activity.binding?.ivCancel?.visibility = View.VISIBLE

        } else {
            // clearInput stays true until non-blank text returns, so a late response cannot show
            // the list again.
            activity.clearInput = true
            activity.binding?.ivCancel?.visibility = View.GONE
            activity.addressList.clear()
            activity.adapter.setData(activity.addressList)
            activity.binding?.recyclerView?.visibility = View.GONE

        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
