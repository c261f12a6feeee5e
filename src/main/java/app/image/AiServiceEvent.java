package app.image;

/**
 * Posted on the RxBus when AI service state changed; carries nothing.
 */
public class AiServiceEvent {
}
