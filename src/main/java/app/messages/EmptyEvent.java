/*
 * Declares an empty class, so only its type tells instances apart.
 */
package app.messages;

public class EmptyEvent {

}
