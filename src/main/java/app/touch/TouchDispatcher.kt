/*
 * Routes a touch type string to the matching TouchCallback method, passing the target through.
 */
package app.touch

/**
 * 点击事件分发
 */
object TouchDispatcher {

    interface TouchCallback {
        /**
         * Every method has an empty default, so implementers override only what they handle.
         */
        fun onUrl(url: String?) {}
        fun onExternalUrl(url: String?) {}
        fun onAppPage(scheme: String?) {}   // scheme 会走这里
        fun close() {}
    }

    fun dispatchTouch(touch: String?, touchTarget: String?, callBack: TouchCallback?) {
        // Any null argument drops the event, even for close, which ignores the target; unknown
        // types also do nothing.
        if (touch == null || touchTarget == null || callBack == null) return

        when (touch) {
            TouchTypes.TYPE_URL -> callBack.onUrl(touchTarget)
            TouchTypes.TYPE_EXTERNAL_URL -> callBack.onExternalUrl(touchTarget)
            TouchTypes.TYPE_APP_PAGE -> callBack.onAppPage(touchTarget)
            TouchTypes.TYPE_CLOSE -> callBack.close()
        }
    }
}
