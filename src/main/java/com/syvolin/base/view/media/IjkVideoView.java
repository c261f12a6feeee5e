package com.syvolin.base.view.media;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library module's name for the app's IjkVideoView, as its video layouts and the baby video
 * player use it.
 */
public class IjkVideoView extends com.dorvania.yicamera.view.media.IjkVideoView {

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
