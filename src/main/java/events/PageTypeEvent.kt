package events

/**
 * Posted on eventbus.RxBus when a purchase prompt is tapped; pageType is the page it was on.
 */
class PageTypeEvent(val pageType: Int)
