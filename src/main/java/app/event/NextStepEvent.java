package app.event;

/**
 * Posted on the RxBus to move the main screen to its next step; carries nothing.
 */
public class NextStepEvent {
}
