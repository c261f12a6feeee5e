/*
 * Three mutable static strings shared process-wide; each is null until some code assigns it.
 */
package app.config3;

public class GlobalStrings {
    public static String firstValue;

    public static String secondValue;

    public static String thirdValue;
}
