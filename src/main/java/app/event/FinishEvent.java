package app.event;

/**
 * Posted on the RxBus to finish a screen; carries nothing.
 */
public class FinishEvent {
}
