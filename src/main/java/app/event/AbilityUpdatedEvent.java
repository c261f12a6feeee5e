package app.event;

/**
 * Posted on the RxBus when device abilities were updated; carries nothing.
 */
public class AbilityUpdatedEvent {
}
