/*
 * Holds one mutable boolean switch, set at construction and changeable afterwards.
 */
package com.syvolin.obtevel;

public class FeatureFlag {
    public boolean enabled;

    public FeatureFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
