// Stand-in for Huawei Mobile Services Scan Kit (not served by any registry): the live camera scanning
// view. The scanning engine is not part of this build, so the view shows nothing, never reports a
// result, and its torch stays off.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightCallback;

    private RemoteView(Activity activity, Rect boundingBox, int format) {
        super(activity);
    }

    public void setOnResultCallback(OnResultCallback callback) { resultCallback = callback; }
    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) { lightCallback = callback; }
    public boolean getLightStatus() { return false; }
    public boolean switchLight() { return false; }
    public void onCreate(Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onPause() { }
    public void onStop() { }
    public void onDestroy() { resultCallback = null; lightCallback = null; }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Activity context) { this.context = context; return this; }
        public Builder setBoundingBox(Rect rect) { this.boundingBox = rect; return this; }
        public Builder setFormat(int format, int... moreFormats) { this.format = format; return this; }
        public RemoteView build() { return new RemoteView(context, boundingBox, format); }
    }
}
