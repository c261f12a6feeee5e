/*
 * Holds one static method that does nothing and keeps no state.
 */
package signals;

public final class Placeholder {
    // Intentionally empty.
    public static void noop() {}
}
