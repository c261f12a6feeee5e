package com.syvolin.yiplayer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cloud video screen's time bar (named in its layout): the cloud module's CameraHistorySeekBar,
 * whose SeekBarListener this screen calls HistorySeekBarListener.
 */
public class CameraHistorySeekBar2 extends com.syvolin.cloud.widget.CameraHistorySeekBar {

    public interface HistorySeekBarListener extends SeekBarListener {
    }

    public CameraHistorySeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraHistorySeekBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
