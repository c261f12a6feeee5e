/*
 * Marker interface over BaseCallback, with a nested Callback2 that also adds nothing.
 */
package common.callback

interface Receiver : BaseCallback {
    interface Callback2 : BaseCallback
}
