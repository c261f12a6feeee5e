package cloudevent

/**
 * Posted on eventbus.RxBus when a device's cloud alarm service changes; it carries no data.
 */
class CloudAlarmServiceStatusEvent
