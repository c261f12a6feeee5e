package cloudevent

/**
 * Posted on eventbus.RxBus when the bind-retain offer closes; it carries no data.
 */
class HideRetainEvent
