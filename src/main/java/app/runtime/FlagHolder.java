/*
 * Process-wide on/off flag, on by default, volatile so writes reach other threads.
 */
package app.runtime;

public class FlagHolder {
    public static volatile boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
