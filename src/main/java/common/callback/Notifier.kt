/*
 * Marker interface that extends BaseObserver and adds no members of its own.
 */
package common.callback

interface Notifier : BaseObserver
