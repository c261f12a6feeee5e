/*
 * Contract for an ad loader that is set up through chained setters returning the loader, then
 * shown in an Activity, cached, cleared and destroyed.
 */
package com.fl.saas;

import android.app.Activity;
import android.content.Context;

import com.fl.saas.adx.api.AdParams;
import com.fl.saas.adx.api.mixNative.NativeLoadListener;

public interface AdLoader {
    AdLoader setContext(Context context);

    AdLoader setAdParams(AdParams adParams);

    AdLoader setLoadListener(NativeLoadListener listener);

    AdLoader setLinkId(String id);

    void show(Activity view);

    void setCache();

    void clearCache();

    void destroy();

    AdSource getAdSource();
}
