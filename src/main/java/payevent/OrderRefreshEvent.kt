package payevent

/**
 * Posted on eventbus.RxBus to have the purchase screen query its order again; it carries no data.
 */
class OrderRefreshEvent
