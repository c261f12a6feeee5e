package app.messages;

/**
 * Posted on the RxBus by the H5 and push-window screens; carries nothing.
 */
public class EmptyModelM {
}
