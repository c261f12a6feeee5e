/*
 * Marker interface that extends BaseSubscriber and adds no members of its own.
 */
package common.callback

interface Subscriber : BaseSubscriber
