package com.syvolin.cloud.newCloud.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The debug panel of a video view: a table that shows the last prepare and seek times and, while
 * a player is set, its video size and position, refreshed twice a second.
 */
public class HudViewHolder {
    private static final int MSG_UPDATE_HUD = 1;
    private static final long UPDATE_INTERVAL_MS = 500;

    private final HudLayout mHudLayout;
    private IMediaPlayer mMediaPlayer;
    private long mPrepareCost = 0;
    private long mSeekCost = 0;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_HUD) {
                IMediaPlayer mp = mMediaPlayer;
                if (mp == null)
                    return;
                mHudLayout.setValue(mHudLayout.sizeRow,
                        String.format(Locale.US, "%d x %d [SAR %d:%d]", mp.getVideoWidth(), mp.getVideoHeight(),
                                mp.getVideoSarNum(), mp.getVideoSarDen()));
                mHudLayout.setValue(mHudLayout.positionRow,
                        String.format(Locale.US, "%s / %s", formatedDurationMilli(mp.getCurrentPosition()),
                                formatedDurationMilli(mp.getDuration())));
                mHudLayout.setValue(mHudLayout.prepareRow, formatedDurationMilli(mPrepareCost));
                mHudLayout.setValue(mHudLayout.seekRow, formatedDurationMilli(mSeekCost));
                removeMessages(MSG_UPDATE_HUD);
                sendEmptyMessageDelayed(MSG_UPDATE_HUD, UPDATE_INTERVAL_MS);
            }
        }
    };

    public HudViewHolder(Context context, TableLayout tableLayout) {
        mHudLayout = new HudLayout(context, tableLayout);
    }

    public HudLayout getHudLayout() {
        return mHudLayout;
    }

    public void setMediaPlayer(IMediaPlayer mp) {
        mMediaPlayer = mp;
        if (mMediaPlayer != null) {
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, UPDATE_INTERVAL_MS);
        } else {
            mHandler.removeMessages(MSG_UPDATE_HUD);
        }
    }

    public void setPrepareTime(long cost) {
        mPrepareCost = cost;
        mHudLayout.setValue(mHudLayout.prepareRow, formatedDurationMilli(cost));
    }

    public void setSeekTime(long cost) {
        mSeekCost = cost;
        mHudLayout.setValue(mHudLayout.seekRow, formatedDurationMilli(cost));
    }

    private static String formatedDurationMilli(long duration) {
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", ((float) duration) / 1000);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }
    }

    /** The panel's table (hudView) and its rows, each a name and a value cell. */
    public static class HudLayout {
        public final TableLayout hudView;
        private final Context context;
        final TextView sizeRow;
        final TextView positionRow;
        final TextView prepareRow;
        final TextView seekRow;

        HudLayout(Context context, TableLayout tableLayout) {
            this.context = context;
            this.hudView = tableLayout;
            sizeRow = appendRow("vsize");
            positionRow = appendRow("position");
            prepareRow = appendRow("load_cost");
            seekRow = appendRow("seek_cost");
        }

        private TextView appendRow(String name) {
            if (hudView == null)
                return null;
            TableRow row = new TableRow(context);
            TextView nameView = new TextView(context);
            nameView.setText(name);
            nameView.setPadding(0, 0, 16, 0);
            TextView valueView = new TextView(context);
            row.addView(nameView);
            row.addView(valueView);
            hudView.addView(row);
            return valueView;
        }

        void setValue(TextView valueView, String value) {
            if (valueView != null)
                valueView.setText(value);
        }
    }
}
