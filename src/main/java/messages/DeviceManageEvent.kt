package messages

/**
 * Posted on eventbus.RxBus with the result of a device management page: whether it changed
 * anything, and its data as JSON text.
 */
class DeviceManageEvent(val changed: Boolean, val data: String)
