/*
 * Loads a web page whose URL comes from the cloud config, fetching it each time the fragment
 * becomes visible until one load has started. Both init and onHiddenChanged lead to the same
 * fetch, and h5Loaded stops any repeat after success.
 */
package com.dorvania.yicamera.fragment

import app.rx.CommonObserver
import com.google.gson.JsonElement
import com.uber.autodispose.AutoDispose
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers

class ShopFragment : H5Fragment() {
    private var h5Loaded = false
    /**
     * Does nothing here, so no message-status work runs for this page.
     */
    override fun checkMessageStatus() {
        //do nothing
    }

    override fun init() {
        if (h5Loaded.not()) {
            // Results are delivered on the main thread and disposed with scopeProvider, so the
            // WebView is touched only while the scope is active.
            CloudManager.getInstance().fetchCloudConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(object : CommonObserver<JsonElement>() {
                    override fun onNext(t: JsonElement) {
                        pagePath = t.asJsonObject.get("url").asString
                        dWebView?.loadUrl(pagePath)
                        // Set only after a successful onNext; a failed fetch leaves it false, so
                        // the next show retries.
                        h5Loaded = true
                    }
                })
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            init()
        }
    }
}
