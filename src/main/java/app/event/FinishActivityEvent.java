package app.event;

/**
 * Posted on the RxBus to finish the player screens; carries nothing.
 */
public class FinishActivityEvent {
}
