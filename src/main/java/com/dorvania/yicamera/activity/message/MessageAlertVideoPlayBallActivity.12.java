package com.dorvania.yicamera.activity.message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.TouchImageView;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.log.AntsLog;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放告警视频界面
 */
@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {
    protected List<TouchImageView> mAlertImageViews;

    public final class ErrorListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener {


        public ErrorListener() {

        }

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            int msgId = R.string.MQ2;
            getHelper().showMessageDialog(msgId, new DialogClickListener() {
                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }

                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    finish();
                }
            });
            // Returning true marks the error as handled. The dialog's left button closes the
            // screen, and the right button does nothing.
            return true;
        }
    }

    public final class CompletionListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener {
        public CompletionListener() {

        }

        @Override
        public void onCompletion(IMediaPlayer mp) {
            // The completion callback is skipped for high alarms and local videos.
            if (!showHighAlarm() && !isLocalVideo(MessageAlertVideoPlayBallActivity.this)) {
                callVideoCompletion(MessageAlertVideoPlayBallActivity.this);
            }
        }
    }

    // 主画面准备完成后开始播放并刷新进度
    public final class MainPreparedListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener {

        public MainPreparedListener() {
        }

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Only the first prepare after creation closes the speaker. The flag is cleared so
            // that later prepares keep the user's audio choice.
            if (isOnCreate(MessageAlertVideoPlayBallActivity.this)) {
                setIsOnCreate(MessageAlertVideoPlayBallActivity.this, false);
                callCloseSpeaker(MessageAlertVideoPlayBallActivity.this);
            }
            getAlertVideoView(MessageAlertVideoPlayBallActivity.this).start();
            // Remove before posting so that repeated prepares never queue the progress runnable
            // more than once.
            getHandler3(MessageAlertVideoPlayBallActivity.this).removeCallbacks(getRunnable(MessageAlertVideoPlayBallActivity.this));
            getHandler3(MessageAlertVideoPlayBallActivity.this).post(getRunnable(MessageAlertVideoPlayBallActivity.this));
        }
    }

    public final class PreparedListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener {

        public PreparedListener() {
        }

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (isOnCreate(MessageAlertVideoPlayBallActivity.this)) {
                setIsOnCreate(MessageAlertVideoPlayBallActivity.this, false);
                callCloseSpeaker(MessageAlertVideoPlayBallActivity.this);
            }
            // The second view is started here only for single cameras or local videos. In other
            // cases its start is left to other code.
            if (!isDualCamera(MessageAlertVideoPlayBallActivity.this)
                    || isLocalVideo(MessageAlertVideoPlayBallActivity.this)) {
                getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).start();
            }
        }
    }

    public final class MixCameraInfoListener implements IMediaPlayer.OnInfoListener { // 混合设备用

        public MixCameraInfoListener() {
        }

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            // In mix mode at full screen, view 2 is shifted up by the screen's short side, or by
            // the video height once the views are switched.
            if (isMixCamera() && isFullScreen(MessageAlertVideoPlayBallActivity.this)) {
                if (!isSwitched(MessageAlertVideoPlayBallActivity.this)) {
                    getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).setYTranslate(-DisplayUtil.screenShortSide);
                } else {
                    getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).setYTranslate(-getVideoHeight(MessageAlertVideoPlayBallActivity.this));
                }
            }
            return true;
        }
    }

    /**
     * Pages are the views in mAlertImageViews, shown directly with no copies made.
     */
    public final class AlertImagePagerAdapter extends PagerAdapter {

        public AlertImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            return mAlertImageViews != null && mAlertImageViews.size() > 0 ? mAlertImageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // 这个方法用来实例化页卡
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AntsLog.d("MessageAlertVideoPlayBallActivity", "position=" + position);
            // Pages are reused views, and adding a view that already has a parent throws
            // IllegalStateException. So it is added only when detached.
            if (mAlertImageViews.get(position).getParent() == null) {
                container.addView(mAlertImageViews.get(position));
            }
            return mAlertImageViews.get(position);
        }

        // 删除页卡
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
            // notifyDataSetChanged, so changes to mAlertImageViews are picked up.
            return POSITION_NONE;
        }
    }

    public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        public SeekBarChangeListener() {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            getVideoPlayTime(MessageAlertVideoPlayBallActivity.this).setText(callLength2time(MessageAlertVideoPlayBallActivity.this, progress));
            getVideoPlayTimeFull(MessageAlertVideoPlayBallActivity.this).setText(callLength2time(MessageAlertVideoPlayBallActivity.this, progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stop the periodic progress refresh while the thumb is dragged. It is posted again in
            // onStopTrackingTouch, but only if the main view is playing.
            getHandler3(MessageAlertVideoPlayBallActivity.this).removeCallbacks(getRunnable(MessageAlertVideoPlayBallActivity.this));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seek bar progress is in seconds and the players take milliseconds, so progress 12
            // seeks to 12000 ms. A progress of 0 seeks to 1 ms instead of 0.
            setVideoCurrentTime(MessageAlertVideoPlayBallActivity.this, ((seekBar.getProgress()) * 1000));
            if (seekBar.getProgress() == 0) {
                setVideoCurrentTime(MessageAlertVideoPlayBallActivity.this, 1);
            }
            getAlertVideoView(MessageAlertVideoPlayBallActivity.this).seekTo(getVideoCurrentTime(MessageAlertVideoPlayBallActivity.this));

            // In dual ijk mode only the main view is seeked. Otherwise view 2, and view 3 when it
            // exists, follow the same position.
            if (!isDualIjkCamera()) {
                getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).seekTo(getVideoCurrentTime(MessageAlertVideoPlayBallActivity.this));
                if (getAlertVideoView3(MessageAlertVideoPlayBallActivity.this) != null) {
                    getAlertVideoView3(MessageAlertVideoPlayBallActivity.this).seekTo(getVideoCurrentTime(MessageAlertVideoPlayBallActivity.this));
                }
            }

            // A paused player is seeked but not resumed, and the progress refresh is restarted
            // only for a playing main view.
            if (getAlertVideoView(MessageAlertVideoPlayBallActivity.this).isPlaying()) {
                getAlertVideoView(MessageAlertVideoPlayBallActivity.this).start();
                getHandler3(MessageAlertVideoPlayBallActivity.this).removeCallbacks(getRunnable(MessageAlertVideoPlayBallActivity.this));
                getHandler3(MessageAlertVideoPlayBallActivity.this).post(getRunnable(MessageAlertVideoPlayBallActivity.this));
            }

            if (!isDualIjkCamera() && getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).isPlaying()) {
                getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).start();
                if (getAlertVideoView3(MessageAlertVideoPlayBallActivity.this) != null) {
                    getAlertVideoView3(MessageAlertVideoPlayBallActivity.this).start();
                }
            }
        }
    }

    public class AlertOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The title text comes from the first visible item, and the push-up offset comes from
            // the item just below it (position + 1).
            int findFirstVisibleItemPosition = getLayoutManager(MessageAlertVideoPlayBallActivity.this).findFirstVisibleItemPosition();
            int viewType = getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this).getItemViewType(findFirstVisibleItemPosition + 1);
            View findViewByPosition = getLayoutManager(MessageAlertVideoPlayBallActivity.this).findViewByPosition(findFirstVisibleItemPosition + 1);
            com.dorvania.yicamera.bean.AlertListItem listItem = getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this).getItem(findFirstVisibleItemPosition);
            // 类型 0 为日期标题，类型 1 为告警
            if (listItem != null && listItem.getType() == 0) {
                getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setText((String) listItem.getData());
            } else if (listItem != null && listItem.getType() == 1) {
                Alert alert = (Alert) listItem.getData();
                getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setText(TimeUtil.formatAlbumDate(MessageAlertVideoPlayBallActivity.this, alert.getHeaderId()));
            }

            // When the next item is a date header (type 0) whose top is within the header height,
            // the title is pushed up by the overlap. For example, header height 40 and top 25 give
            // setY(-15). Otherwise the title stays at 0.
            if (viewType == 0) {
                // A missing view for the next position counts as offset 0, so the title moves up
                // by the full header height.
                int offset = findViewByPosition != null ? findViewByPosition.getTop() : 0;
                if (offset > getHeaderHeight(MessageAlertVideoPlayBallActivity.this)) {
                    getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setY(0);
                } else {
                    getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setY(-(getHeaderHeight(MessageAlertVideoPlayBallActivity.this) - offset));
                }
            } else {
                getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setY(0);
            }
        }
    }

}
