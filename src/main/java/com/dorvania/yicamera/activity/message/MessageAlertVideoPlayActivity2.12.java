package com.dorvania.yicamera.activity.message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.MessageAlertPlayAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.TypedValue2;
import com.dorvania.yicamera.db.GalleryDbManager;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.TouchImageView;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 报警视频播放专用页面
 */

@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    protected List<TouchImageView> mAlertImageViews;

    protected String videoPath;

    public final class CompletionListener implements IMediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (getIntent().hasExtra("position")) {
                int position = getIntent().getIntExtra("position", 0);
                HashMap<String, String> map = new HashMap<>();
                map.put("position", position + "");
                map.put("source_type", "0");
                map.put("video_id", getInfo(MessageAlertVideoPlayActivity2.this).getAlert_id());
                StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "home_video_play_complete", map);
                // The extra is removed so the completion event is reported only once for this
                // intent, even if the video completes again.
                getIntent().removeExtra("position");
            }

            getHandler2(MessageAlertVideoPlayActivity2.this).removeCallbacks(getProgressRunnable(MessageAlertVideoPlayActivity2.this));
            // The cloud prompt takes precedence. showHighAlarm() is checked only when no cloud
            // prompt is shown, and completeVideo runs only when neither of them applies.
            if (AlertPushManager.getInstance().shouldShowCloudPrompt(getInfo(MessageAlertVideoPlayActivity2.this).getDeviceDid(), getInfo(MessageAlertVideoPlayActivity2.this).getAlertTime())) {
                callAdFailed(MessageAlertVideoPlayActivity2.this);
            } else if (!showHighAlarm()) {
                completeVideo(MessageAlertVideoPlayActivity2.this);
            }
        }

        public CompletionListener() {}
    }

    public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            getVideoPlayTime(MessageAlertVideoPlayActivity2.this).setText(formatTime(MessageAlertVideoPlayActivity2.this, progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Progress polling stops while the thumb is dragged, so the drag position is not
            // overwritten.
            getHandler2(MessageAlertVideoPlayActivity2.this).removeCallbacks(getProgressRunnable(MessageAlertVideoPlayActivity2.this));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek bar counts seconds and the player takes milliseconds, so progress 12 seeks
            // to 12000.
            setVideoCurrentTime(MessageAlertVideoPlayActivity2.this, seekBar.getProgress() * 1000);
            // A drag back to the very start seeks to 1 rather than 0.
            if (seekBar.getProgress() == 0) {
                setVideoCurrentTime(MessageAlertVideoPlayActivity2.this, 1);
            }
            getAlertVideoView(MessageAlertVideoPlayActivity2.this).seekTo(getVideoCurrentTime(MessageAlertVideoPlayActivity2.this));
            // Playback is resumed and progress polling restarted only if the video was playing, so
            // a paused video stays paused after a seek.
            if (getAlertVideoView(MessageAlertVideoPlayActivity2.this).isPlaying()) {
                getAlertVideoView(MessageAlertVideoPlayActivity2.this).start();
                getHandler2(MessageAlertVideoPlayActivity2.this).post(getProgressRunnable(MessageAlertVideoPlayActivity2.this));
            }

        }

        public SeekBarChangeListener() {}
    }

    public final class PreparedListener implements IMediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(IMediaPlayer arg0) {
            dismissLoading();
            // The start event and invokeCloseSpeaker run only on the first prepare after creation.
            // The flag is cleared so later prepares just restart playback. The "position" extra is
            // kept here so the completion event can still use it.
            if (isOnCreate(MessageAlertVideoPlayActivity2.this)) {
                if (getIntent().hasExtra("position")) {
                    int position = getIntent().getIntExtra("position", 0);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", position + "");
                    map.put("source_type", "0");
                    map.put("video_id", getInfo(MessageAlertVideoPlayActivity2.this).getAlert_id());
                    StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "home_video_play_start", map);
                }
                setOnCreate(MessageAlertVideoPlayActivity2.this, false);
                invokeCloseSpeaker(MessageAlertVideoPlayActivity2.this);
            }
            getAlertVideoView(MessageAlertVideoPlayActivity2.this).start();
        }

        public PreparedListener() {}
    }

    public final class ErrorListener implements IMediaPlayer.OnErrorListener {
        @Override
        public boolean onError(IMediaPlayer arg0, int int1, int int2) {
            int resId = R.string.MQ2;

            // A null or empty path keeps the default message. A path whose file no longer exists
            // switches the message and deletes that path's row from the gallery database.
            if (!TextUtils.isEmpty(videoPath)) {
                if (!new File(videoPath).exists()) {
                    resId = R.string.kc1;
                    GalleryDbManager.getInstance().getVideoInfoDao();
                    GalleryDbManager.getInstance().getVideoInfoDao().deleteByColumn("video_file_path", videoPath);
                }
            }

            getHelper().showMessageDialog(resId, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    MessageAlertVideoPlayActivity2.this.finish();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
            // Returning true marks the error as handled by this dialog.
            return true;
        }

        public ErrorListener() {}
    }


    public final class AlertImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null or empty list gives no pages.
            if (mAlertImageViews != null && mAlertImageViews.size() > 0) {
                return mAlertImageViews.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a
            // replaced image list is shown.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AntsLog.d("MessageAlertVideoPlayActivity2", "position=" + position);
            // A view that is already attached to a container is not added again.
            if ((mAlertImageViews.get(position)).getParent() == null) {
                container.addView(mAlertImageViews.get(position));
            }
            return mAlertImageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public AlertImagePagerAdapter() {}
    }

    public class AlertOnScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int d = getLinearLayoutManager(MessageAlertVideoPlayActivity2.this).findFirstVisibleItemPosition();
            int nextType = getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).getItemViewType(d + 1);
            View v = getLinearLayoutManager(MessageAlertVideoPlayActivity2.this).findViewByPosition(d + 1);
            // The title always shows item d: header text for type 0, or the alert's formatted date
            // for type 1.
            TypedValue2 nexttv = getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).getItem(d);
            // type 0 holds a header text, type 1 holds an alert
            if (nexttv != null && nexttv.getType() == 0) {
                getAlbumTitle(MessageAlertVideoPlayActivity2.this).setText((String) nexttv.getValue());
            } else if (nexttv != null && nexttv.getType() == 1) {
                getAlbumTitle(MessageAlertVideoPlayActivity2.this).setText(TimeUtil.formatAlbumDate(MessageAlertVideoPlayActivity2.this, ((Alert) nexttv.getValue()).getHeaderId()));
            }
            // When the next row is a header, the title is pushed up as that header approaches.
            // With header height 40 and next top 25, the title is set to y = -15. A top above 40
            // leaves it at 0.
            if (nextType == 0)
            {
                int top;
                if (v != null)
                    top = v.getTop();
                else
                    top = 0;
                if (top > getHeaderHeight(MessageAlertVideoPlayActivity2.this)) {
                    getAlbumTitle(MessageAlertVideoPlayActivity2.this).setY(0);
                } else {
                    getAlbumTitle(MessageAlertVideoPlayActivity2.this).setY(-(getHeaderHeight(MessageAlertVideoPlayActivity2.this) - top));
                }
            } else {
                getAlbumTitle(MessageAlertVideoPlayActivity2.this).setY(0);
            }
        }
    }
}
