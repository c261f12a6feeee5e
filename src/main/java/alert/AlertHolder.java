/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package alert;

public class AlertHolder {
}
