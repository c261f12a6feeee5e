/*
 * Holds one process-wide mutable switch, enabled, which starts false.
 */
package com.fl.saas;

public abstract class GlobalFlags {
    public static boolean enabled = false;
}
