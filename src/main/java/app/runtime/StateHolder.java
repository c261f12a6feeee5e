/*
 * Process-wide flag, off by default, volatile so writes reach other threads.
 */
package app.runtime;

public class StateHolder {
    public static volatile boolean active = false;
}
