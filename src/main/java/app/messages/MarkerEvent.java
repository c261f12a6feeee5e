/*
 * Declares a class with no fields or methods; instances carry no data.
 */
package app.messages;

public class MarkerEvent {

}
