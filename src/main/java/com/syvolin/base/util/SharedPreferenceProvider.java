/*
 * Serves the camera SDK's IPreferenceProvider string lookups from the default SecurePreferences
 * file, decrypting when encrypted mode is on.
 */
package com.syvolin.base.util;

import com.syvolin.camera.sdk.IPreferenceProvider;

public class SharedPreferenceProvider implements IPreferenceProvider {
    @Override
    public String getString(String key, String defaultValue) {
        return SecurePreferences.getDefault().getStringWithDefault(key,defaultValue);
    }
}
