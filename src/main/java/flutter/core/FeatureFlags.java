/*
 * Four compile-time boolean switches, of which only flagC is true.
 */
package flutter.core;

public final class FeatureFlags {
    public static final boolean flagA = false;
    public static final boolean flagB = false;
    public static final boolean flagC = true;
    public static final boolean flagD = false;
}
