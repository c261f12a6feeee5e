package app.messages;

/**
 * Posted on the RxBus when the user acknowledges an alarm prompt; carries nothing.
 */
public class AlarmAcknowledgedEvent {
}
