/*
 * Declares an empty class, so only its type distinguishes an instance.
 */
package app.event;

public class BlankEvent {
}
