package messages

/**
 * Posted on eventbus.RxBus; it carries no data.
 */
class AIMagicAddEvent
