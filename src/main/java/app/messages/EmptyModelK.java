package app.messages;

/**
 * Posted on the RxBus after a device was added through a scan or gateway screen; carries nothing.
 */
public class EmptyModelK {
}
