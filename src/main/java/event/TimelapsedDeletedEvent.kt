package event

/**
 * Posted on eventbus.RxBus when a time-lapse video is deleted; it carries no data. It is a
 * MessageDeleteEvent, so the lists that drop a deleted message hear it too.
 */
class TimelapsedDeletedEvent : MessageDeleteEvent()
