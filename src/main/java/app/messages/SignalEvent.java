/*
 * Declares an empty class whose instances hold no state at all.
 */
package app.messages;

public class SignalEvent {

}
