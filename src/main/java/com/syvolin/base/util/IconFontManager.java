/*
 * Lazily loads and caches one icon typeface from the app assets, shared through a holder-class
 * singleton. init must run before getTypeface, which otherwise throws. init keeps only the
 * application context. The first getTypeface call creates the typeface, and later calls return
 * that same object.
 */
package com.syvolin.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;

public class IconFontManager {

    public Context appContext;
    public Typeface iconTypeface;

    public static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final IconFontManager INSTANCE = new IconFontManager();
    }

    public static IconFontManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Typeface getTypeface() {
        if (appContext == null) {
            throw new RuntimeException("IconFontManager must be init first");
        }
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/iconfont.ttf");
        }
        return iconTypeface;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

}
