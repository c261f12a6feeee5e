/*
 * Declares a single lookup of a string by key, with a default argument.
 */
package com.syvolin.camera.sdk;

public interface IPreferenceProvider {
    String getString(String key, String defValue);
}
