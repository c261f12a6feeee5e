package app.messages;

/**
 * Posted on the RxBus when an image has been saved; carries nothing.
 */
public class ImageSavedEvent {
}
