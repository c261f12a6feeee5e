/*
 * Declares no fields or methods; an instance carries only its type.
 */
package app.event.file;

public class EmptyModel {
}
