package app.event;

/**
 * Posted on the RxBus to stop the players that are running; carries nothing.
 */
public class PlayerStopEvent {
}
