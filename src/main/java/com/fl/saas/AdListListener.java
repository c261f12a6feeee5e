/*
 * Receives the loaded ads as a raw List, or an FLError when loading fails.
 */
package com.fl.saas;

import com.fl.saas.adx.base.exception.FLError;

import java.util.List;

public interface AdListListener {
    void onAdLoaded(List ads);
    void onAdFailed(FLError error);
}
