package com.syvolin.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cloud module's time bar (named in the cloud layouts): the player's CameraHistorySeekBar with
 * the listener forms CloudVideoFragment uses, SeekBarListener and ScaleStatsListener, handed on to
 * the player bar's ProgressListener and ZoomListener.
 */
public class CameraHistorySeekBar extends com.syvolin.yiplayer.view.CameraHistorySeekBar {

    public interface SeekBarListener {
        void onProgressChanging(long progress, boolean fromUser);

        void onDragingStateChanged(boolean isDraging);

        void onProgressChanged(long progress);

        void onTouchWhenDisabled();
    }

    public interface ScaleStatsListener extends ZoomListener {
    }

    public CameraHistorySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraHistorySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressChangeListener(final SeekBarListener listener) {
        setOnProgressChangeListener(new ProgressListener() {
            @Override
            public void onProgressChanged(com.syvolin.yiplayer.view.CameraHistorySeekBar bar, long progress) {
                listener.onProgressChanged(progress);
            }

            @Override
            public void onProgressChanging(long progress, boolean isUserSetProgress) {
                listener.onProgressChanging(progress, isUserSetProgress);
            }

            @Override
            public void scrolledY(int dy) {
            }

            @Override
            public void onTouchWhenDisabled() {
                listener.onTouchWhenDisabled();
            }

            @Override
            public void onDragingStateChanged(boolean isDraging) {
                listener.onDragingStateChanged(isDraging);
            }
        });
    }
}
