/*
 * Declares result callbacks for the connect view, and start and teardown calls for a presenter.
 */
package com.dorvania.yicamera.activity.ap

interface ApConnectContract {
    interface ConnectView {
        fun connectSuccess(did: String)
        fun connectFailed(code: Int)
    }

    interface Presenter2 {
        fun start()
        fun onDestory()
    }
}
