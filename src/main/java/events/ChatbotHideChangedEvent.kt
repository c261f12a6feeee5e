package events

/**
 * Posted on eventbus.RxBus; it carries no data.
 */
class ChatbotHideChangedEvent
