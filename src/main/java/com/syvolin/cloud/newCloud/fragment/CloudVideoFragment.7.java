package com.syvolin.cloud.newCloud.fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.FileUtils;
import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudImageAdapter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.rx.CameraService;
import data.DeviceInfo;
import app.rx.AppState;
import app.rx.SeekBarEvent;
import eventbus.RxBus;
import events.CloudStateChangedEvent;
import app.log.LogKt;
import player2.ResultCallback;

/**
 * This fragment plays cloud recordings for one device chosen by uid. It drives the seek bar, the
 * date strip, image thumbnails and the activation prompts, and it handles fullscreen layout.
 */
public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * Static, so the last request time and refresh flag outlive fragment instances.
     */
    private static long lastRequestTime = 0L;
    private static boolean mIsNeedRefreshCloudData = true;
    private boolean firstInitCloudImage = true;
    private long lastProgressChangeTime = -1;
    private LinearLayout mReconnectLayout;
    private boolean isCloudLive = false;
    protected int mCurrentDatePosition;
    private ArrayList<SeekBarEvent> mSeekBarEvents = new ArrayList<>();
    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();
    protected List<CloudImageInfo> cloudImageInfoList;
    protected CloudImageAdapter imageAdapter;
    @Inject
    CameraService deviceDataSource;
    protected DeviceInfo deviceInfo;
    @Inject
    AppState userDataSource;
    private DeviceCloudInfo cloudDeviceInfo;
    private CloudDeviceListener mListener;
    protected int maxVideoActiveDays;
    protected String mPinCode = "";


    private SeekRunnable mSeekRunnable = new SeekRunnable();
    private String mVideoPath;
    protected String mUid;
    private TextView tvVideoSpeed;
    private Disposable timer;

    private boolean isNeedPinCode;
    private CameraHistorySeekBar mVideoSeekBar;
    private CloudVideoView mVideoView;
    private CloudVideoView introVideo;
    private YIWebView yiWebViewTop;

    public interface CloudDeviceListener {
        DeviceInfo getCloudDeviceInfo();

        void onDeviceChanged(DeviceInfo device);

        void setCloudDeviceInfo(DeviceInfo device);
    }

    public static CloudVideoView getIntroVideo(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.introVideo;
    }

    public static YIWebView getYiWebViewTop(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.yiWebViewTop;
    }

    public static void triggerCloudReminderUpdate(CloudVideoFragment cloudVideoFragment) {
        cloudVideoFragment.updateCloudReminder();
    }

    private boolean isShowControl;
    private RelativeLayout cloudImageLayout;
    private RelativeLayout mVideoRelative;
    public boolean mIsFullScreen;
    private boolean mIsViewHidden;
    private ImageButton ibCalreRio;
    private ViewGroup flRecordAnimContainer;
    private LinearLayout llCtrl;
    private CheckBox cbAudio;
    private ImageView ibCloudFullscreen;
    private CloudVideoViewModel cloudVideoViewModel;
    @Inject
    CloudImageManager cloudImageManager;
    private ImageView iv_stop_player;
    private RelativeLayout rlSeekControlContainer;
    private RelativeLayout rlVideoCtrlState;
    private RelativeLayout mTitleBarL;
    private LinearLayout mButtonsL;
    private RelativeLayout mVerticalTitleBar;
    private LinearLayout llNoUploadSolution;
    private LinearLayout mSeekTipLL;
    public boolean mIsSelectDownloadTime;
    private boolean mIsChangeDate;
    private ScrollDateView mRecDateView;
    private boolean alertSwitch = true;
    private int videoSpeed = 1;
    private boolean isForegroundRunning = false;
    private int mCurrentStartPlayPlayerTime;
    private int mStartPlayingDate = -1;
    private CloudVideoParser mCloudVideoParser;
    private long mStartPlayingDeviceTime;
    private long mOnResumedDeviceTime;
    private Button toActivate;
    private List<DeviceInfo> mDeviceList = new ArrayList<>();
    private RelativeLayout rlActivateProgressPanel;
    private Disposable rxSubscription;

    /**
     * Controller states used to switch the playback control UI.
     */
    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        //Play
        AV_STATUS_STOPPED,
        //Stop playing
        AV_STATUS_BUFFERING//Buffer
    }

    /**
     * Opens mVideoPath and optionally seeks to seekPlayPos, in player milliseconds. An empty path
     * triggers reconnect instead.
     */
    private void openVideo(int seekPlayPos) {
        mVideoView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mVideoPath)) {
            mReconnectLayout.setVisibility(View.INVISIBLE);
            llNoUploadSolution.setVisibility(View.GONE);
            if (cbAudio != null) {
                setMute(cbAudio.isChecked());
            }
            mVideoView.setVideoPath(mVideoPath);
            if (isChinaYIHome())
                iv_stop_player.setImageResource(R.drawable.l6);
            LogKt.errorTagged("CloudVideoFragment", "openVideo stopPlayback");
            LogKt.debugTagged("CloudVideoFragment", "mVideoPath: " + mVideoPath);
            // The buffering timeout is posted before start() so that a stall right after opening
            // is also caught after 30 s.
            mHandler.postDelayed(AVBufferingTimeoutRunnable, 30000L);
            mVideoView.start();
            // Position 0 means play from the start. Only a positive position is remembered and
            // seeked to.
            if (seekPlayPos > 0) {
                mCurrentStartPlayPlayerTime = seekPlayPos;
                mVideoView.seekTo(seekPlayPos);
            }
            updateImagePosition(mVideoSeekBar.getProgress());
        } else {
            // With no path, the start positions are cleared so that the reconnect begins fresh
            // instead of resuming a stale spot.
            LogKt.errorTagged("CloudVideoFragment", "Null Data Source\n");
            mCurrentStartPlayPlayerTime = 0;
            mOnResumedDeviceTime = 0;
            reconnect();
        }
    }

    /**
     * Reads the requested seek time from the intent and resolves which day index contains it.
     */
    private void parseParams(Intent intent) {
        if (intent != null) {
            mStartPlayingDeviceTime = intent.getLongExtra("CLOUD_SEEK_TIME", 0);
            LogKt.debugTagged("CloudVideoActivity", "parseParams mStartPlayingDeviceTime:" + mStartPlayingDeviceTime);
        }

        if (mStartPlayingDeviceTime > 0 && mVideoDays.size() > 0) {
            // Scans from the last day back and keeps the first day whose start, converted to
            // milliseconds, is strictly before the seek time. A time exactly at a day's start
            // falls to the previous entry. If nothing matches, mStartPlayingDate keeps its old
            // value.
            for (int i = mVideoDays.size() - 1; i >= 0; i--) {
                if (mStartPlayingDeviceTime > toMilliSeconds(mVideoDays.get(i).timeStamp)) {
                    LogKt.debugTagged("CloudVideoFragment", "mStartPlayingDate:" + i);
                    mStartPlayingDate = i;
                    break;
                }
            }
        }
    }

    private void pause() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        isForegroundRunning = false;
        // An active download-time selection is cancelled when the fragment leaves the foreground.
        if (mIsSelectDownloadTime) {
            cancelRecordAVData(true);
        }
        if (mVideoView != null) {
            // Save a resume point only when no explicit seek target is pending and playback is not
            // live. Otherwise the pending target would be overwritten. The player position is
            // mapped to device time at the current speed.
            if (mStartPlayingDeviceTime <= 0 && mOnResumedDeviceTime <= 0 && !isCloudLive) {
                int currentPos = mVideoView.getCurrentPosition();
                mCurrentStartPlayPlayerTime = currentPos;
                if (currentPos > 0) {
                    mOnResumedDeviceTime = mCloudVideoParser.playerToDeviceTimeAtSpeed(currentPos, videoSpeed).deviceTime;
                }
            }
            mVideoView.pause();
        }

        if (introVideo != null) introVideo.pause();

        // The timer task is stopped here and restarted in resume() unless playback is live.
        toggleTimerTask(false);
        dismissPopupWindow();

    }

    public static boolean isCloudLive(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.isCloudLive;
    }

    public static void setAlertSwitch(CloudVideoFragment cloudVideoFragment, boolean alertSwitch) {
        cloudVideoFragment.alertSwitch = alertSwitch;
    }

    public static void triggerSelectTimeUpdate(CloudVideoFragment cloudVideoFragment) {
        cloudVideoFragment.updateSelectTime();
    }

    private void queryCloudFlag() {
        CloudManager.getDefaultInstance().requestDeviceJson(mUid, userDataSource.getUser().geAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement jsonElement) throws Exception {
                        // Anything other than a JSON object is ignored and the tip keeps its
                        // current visibility.
                        if (jsonElement == null || !jsonElement.isJsonObject()) return;
                        JsonObject jsonObject = (JsonObject) jsonElement;
                        int flag = jsonObject.get("flag").getAsInt();
                        // A flag of 1 hides the playback tip; any other value shows it.
                        getRlCloudPlaybackTip(CloudVideoFragment.this).setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    // Request errors are dropped and leave the tip unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void queryCloudUploadSwitchStateWhenNoVideos() {
        // For the last day the view model queries the state. Earlier days are judged from locally
        // cached cloud info.
        if (mCurrentDatePosition == mVideoDays.size() - 1) {
            cloudVideoViewModel.getCloudStateInfoNoVideo(mUid);
            return;
        }
        mDeviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
        // Missing, expired or unbound cloud service switches the view to the activation panel.
        if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.hasBind()) {
            cloudImageLayout.setVisibility(View.GONE);
            rlActivateProgressPanel.setVisibility(View.VISIBLE);
            updateCloudReminder();
        }
        showFailure(false, R.string.MN0);
    }

    private void queryImageIndex() {
        if (deviceInfo != null) {
            // Start of the image query window in epoch seconds: today's midnight minus
            // maxVideoActiveDays days, plus one day. With 31 days this starts 30 days before
            // today's midnight, so today is the 31st day. The 24L keeps the product in long
            // arithmetic.
            long longStartTimeStamp = DateUtil.startOfTodayMillis() / 1000 - maxVideoActiveDays * 24L * 60 * 60 + 24 * 60 * 60;
            cloudImageManager.queryCloudImagesByDays(mVideoDays, mUid, mPinCode, longStartTimeStamp, maxVideoActiveDays, false, new ResultCallback<List<CloudImageInfo>>() {
                @Override
                public void onSuccess(List<CloudImageInfo> cloudImageInfos) {
                    getTvAiIndexText(CloudVideoFragment.this).setEnabled(true);
                    CloudVideoFragment.this.getCloudImages();
                }

                @Override
                public void onFailure() {
                    getTvAiIndexText(CloudVideoFragment.this).setEnabled(true);
                }
            });
        }

    }

    private DeviceCloudInfo mDeviceCloudInfo;

    public static boolean isShowControl(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.isShowControl;
    }

    public static void setFirstInitCloudImage(CloudVideoFragment cloudVideoFragment, boolean firstInitCloudImage) {
        cloudVideoFragment.firstInitCloudImage = firstInitCloudImage;
    }

    /**
     * Shows buffering, then loads the date list if none is known yet. Otherwise it loads the
     * current day's videos, or the no-video state.
     */
    private void reconnect() {
        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        mReconnectLayout.setVisibility(View.INVISIBLE);
        llNoUploadSolution.setVisibility(View.GONE);
        if (!hasVideoDates()) {
            // Prefer the date taken from the launch intent. Otherwise use the last day. Either
            // way, clamp to the last index.
            int datePos = mStartPlayingDate > -1 ? mStartPlayingDate : mVideoDays.size() - 1;
            datePos = datePos > (mVideoDays.size() - 1) ? (mVideoDays.size() - 1) : datePos;
            getCloudVideoDates(datePos);
        } else if (mVideoDays.get(mCurrentDatePosition).isHasVideo) {
            // While a date change is in progress, the date-change path loads that day's info. The
            // flag is cleared below in every branch.
            if (!mIsChangeDate) {
                getCloudVideoInfo(videoSpeed, mCurrentDatePosition,
                        mVideoDays.get(mCurrentDatePosition).timeStamp,
                        mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 60 * 60);
            }
        } else
            queryCloudUploadSwitchStateWhenNoVideos();

        mIsChangeDate = false;
    }

    private void recordComplete() {
        ibCalreRio.setVisibility(View.VISIBLE);
        flRecordAnimContainer.setVisibility(View.GONE);
    }

    private void refreshCloudVideoDay(CloudVideoDay day) { // day could be null
        if (day != null && day.isHasVideo) {
            llNoUploadSolution.setVisibility(View.GONE);
            // Playback stops and the start offset resets before the new day's index loads, so the
            // old stream does not keep playing over it.
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.INVISIBLE);
            mReconnectLayout.setVisibility(View.INVISIBLE);
            mCurrentStartPlayPlayerTime = 0;
            getCloudVideoInfo(videoSpeed, mCurrentDatePosition, day.timeStamp, day.timeStamp + 24 * 60 * 60);
            getCloudImages();
        } else {
            llNoUploadSolution.setVisibility(View.GONE);
            mSeekBarEvents.clear();
            mVideoSeekBar.setEvents(mSeekBarEvents);
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.INVISIBLE);
            // A null path makes a later openVideo fall through to reconnect.
            mVideoPath = null;
            if (cloudImageInfoList != null) {
                cloudImageInfoList.clear();
                imageAdapter.notifyDataSetChanged();
            }
            queryCloudUploadSwitchStateWhenNoVideos();
        }
    }

    private void registerBus() {
        rxSubscription = RxBus.getInstance().toObservable(CloudStateChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<CloudStateChangedEvent>() {
                    @Override
                    public void accept(CloudStateChangedEvent cloudUploadSwitchEvent) throws Exception {  //设备云存上传开关状态变化
                        LogKt.debugTagged("CloudVideoFragment", "rxbus call CloudUploadSwitchEvent");
                        // A cloud state change hides the reconnect and no-upload panels so stale
                        // prompts do not stay shown.
                        getReconnectLayout(CloudVideoFragment.this).setVisibility(View.INVISIBLE);
                        getLlNoUploadSolution(CloudVideoFragment.this).setVisibility(View.GONE);
                    }
                });
    }

    private void resume() {
        final boolean isOversea = com.syvolin.cloud.newCloud.manager.CloudManager.getDefaultInstance().isNonChinaRestricted();
        // For purchase-restricted regions or shared devices, the purchase-related views are hidden
        // and the seek controls are restored in place of whichever panel was covering them.
        if (((!isOversea && !com.syvolin.cloud.newCloud.manager.CloudManager.getDefaultInstance().isPurchaseAllowed()) || hasSharedCloudDevice())
                && findView(R.id.D4).getVisibility() == View.VISIBLE) {
            findView(R.id.D4).setVisibility(View.GONE);
            toActivate.setVisibility(View.GONE);
            findView(R.id.B4).setVisibility(View.GONE);
            if (findView(R.id.H4).getVisibility() == View.VISIBLE) {
                findView(R.id.H4).setVisibility(View.GONE);
                rlSeekControlContainer.setVisibility(View.VISIBLE);
            }
            if (findView(R.id.wa).getVisibility() == View.VISIBLE) {
                findView(R.id.wa).setVisibility(View.GONE);
                rlSeekControlContainer.setVisibility(View.VISIBLE);
            }
        }
        if (introVideo != null && introVideo.getVisibility() == View.VISIBLE) introVideo.resume();
        isForegroundRunning = true;
        // Update the device info if changed
        if (mListener != null) {
            DeviceInfo device = mListener.getCloudDeviceInfo();
            // When the listener holds a different device, the change is handed over and the rest
            // of resume is skipped for this uid.
            if (device != null && !device.getUid().equals(mUid)) {
                mListener.setCloudDeviceInfo(null);
                mListener.onDeviceChanged(device);
                return;
            }
        }
        if (!TextUtils.isEmpty(mUid)) {
            deviceInfo = deviceDataSource.findDevice(mUid);
            cloudDeviceInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
        }
        if (cloudDeviceInfo != null) {
            // The +1 counts today on top of the device's active days.
            maxVideoActiveDays = cloudDeviceInfo.getMaxVideoActiveDays() + 1;
        }
        // A value of 0 or 1 (no cloud info, or zero active days) falls back to a 31-day window.
        maxVideoActiveDays = maxVideoActiveDays <= 1 ? 31 : maxVideoActiveDays;
        if (deviceInfo != null) {
            findView(R.id.jl).setVisibility(deviceInfo.getShareType() == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        mDeviceList.clear();
        for (DeviceInfo tempDevice : deviceDataSource.getDeviceListCache()) {
            if (tempDevice.isSupportFeature(DeviceFeature.cloudSupport)) {
                mDeviceList.add(tempDevice);
            }
        }
        showCloudActivatePrompt();
        if (mRecDateView != null) mRecDateView.setEnabled(true);
        if (ibCloudFullscreen != null) ibCloudFullscreen.setEnabled(true);
        if (tvVideoSpeed != null) tvVideoSpeed.setEnabled(true);

        // Playback data is requested only once a uid is set and no PIN entry is pending.
        if (!TextUtils.isEmpty(mUid) && !isNeedPinCode) {
            reconnect();
        }

        if (!isCloudLive)
            toggleTimerTask(true);
        startDownloadAnim();
        // These fields are static, so the three-minute (180000 ms) gate is shared by every
        // instance of this fragment.
        if (mIsNeedRefreshCloudData || (System.currentTimeMillis() - lastRequestTime) > 180000L || mDeviceCloudInfo == null) {
            mIsNeedRefreshCloudData = false;
            lastRequestTime = System.currentTimeMillis();
        }
        toActivate.setVisibility(com.syvolin.cloud.newCloud.manager.CloudManager.getDefaultInstance().hasActiveCloudService() ? View.GONE : View.VISIBLE);
    }

    public static ImageView getIvStopPlayer(CloudVideoFragment cloudVideoFragment) {
        return cloudVideoFragment.iv_stop_player;
    }

    public static void setLastProgressChangeTime(CloudVideoFragment cloudVideoFragment, long lastProgressChangeTime) {
        cloudVideoFragment.lastProgressChangeTime = lastProgressChangeTime;
    }

    private void saveImage() {
        Bitmap bitmap = mVideoView.getSnapshot();
        FileUtils.asyncSave(bitmap, false, getContext(), (item) -> {
            handleSavedImage(item);
        });
    }

    /**
     * Enters buffering state at once, while the actual seek runs after the debounce delay.
     */
    private void seekToPlayCloudVideoByTime(long deviceTime) {
        changeButtonState(false);
        mSeekTipLL.setVisibility(View.INVISIBLE);
        llNoUploadSolution.setVisibility(View.GONE);
        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        mHandler.removeCallbacks(mSeekRunnable);
        // Rapid seeks are debounced. Earlier pending seeks are removed, so only the last target
        // runs after 1 s.
        mHandler.postDelayed(mSeekRunnable.seekTo(deviceTime), 1000);
        mCurrentStartPlayPlayerTime = 0;
        // Clearing the pending target lets pause() record a resume point again.
        mStartPlayingDeviceTime = 0;
    }

    /**
     * Timestamps are in milliseconds. The previous resume point is dropped so the explicit target
     * wins.
     */
    private void seekToTarget(long timeInMillis) {
        mStartPlayingDeviceTime = timeInMillis;
        mOnResumedDeviceTime = 0;
        if (mStartPlayingDeviceTime > 0 && mVideoDays.size() > 0) {
            for (int i = mVideoDays.size() - 1; i >= 0; i--) {
                if (mStartPlayingDeviceTime > toMilliSeconds(mVideoDays.get(i).timeStamp)) {
                    mStartPlayingDate = i;
                    break;
                }
            }
        }
        // A target on another day moves the date view, which loads that day. A target on the
        // current day seeks directly.
        if (mStartPlayingDate != mCurrentDatePosition && mStartPlayingDate >= 0) {
            mRecDateView.setPosition(mStartPlayingDate);
        } else {
            seekToPlayCloudVideoByTime(timeInMillis);
        }
    }

    private void setListViewHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        View view = adapter.getView(0, null, listView);
        view.measure(0, 0);
        int singleItemHeight = view.getMeasuredHeight();
        int totalItemsHeight;
        LinearLayout.LayoutParams listViewLp;
        int count = adapter.getCount();
        // The list height is capped at ten rows, measured from the first item. For example, 48 px
        // rows with 15 items give 480 px.
        if (count <= 10) {
            totalItemsHeight = singleItemHeight * count;
            listViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, totalItemsHeight);
        } else {
            totalItemsHeight = singleItemHeight * 10;
            listViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, totalItemsHeight);
        }

        listView.setLayoutParams(listViewLp);
    }

    private void setMute(boolean isMuted) {
        // Audio focus is requested only when sound is being turned on.
        if (!isMuted) {
            getHelper().requestAudioFocus(getContext(), true);
        }
        if (mVideoView != null) {
            mVideoView.setMute(isMuted);
        }
    }

    private void setupLandscapeLayout() {
        mIsFullScreen = true;
        displayControlLayout(View.GONE);
        mButtonsL.setVisibility(View.VISIBLE);
        mRecDateView.setVisibility(View.GONE);
        mVerticalTitleBar.setVisibility(View.GONE);
        ibCloudFullscreen.setVisibility(View.GONE);
        rlSeekControlContainer.setBackground(null);
        llCtrl.setVisibility(View.GONE);

        findView(R.id.Na).setVisibility(View.GONE);
        mTitleBarL.setVisibility(View.VISIBLE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mVideoRelative.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Fit a 16:9 frame. On 1600x1200 the frame is 1600x900 with a 150 px top margin. On
        // 2340x1080 the 1316 px height exceeds 1080, so the frame shrinks to 1920x1080 with no
        // margin.
        int longerSide = DisplayUtils.getLongerSide(getActivity());
        int vHeight = longerSide * 9 / 16;
        int vWidth = longerSide;
        int shorterSide = DisplayUtils.getShorterSide(getActivity());
        if (shorterSide <= vHeight) {
            vHeight = shorterSide;
            vWidth = vHeight * 16 / 9;
        }
        // Centers the frame vertically in the shorter screen side.
        int topMargin = (DisplayUtils.getShorterSide(getActivity()) - vHeight) / 2;
        RelativeLayout.LayoutParams vvlp = new RelativeLayout.LayoutParams(vWidth, vHeight);
        vvlp.topMargin = topMargin;
        vvlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(vvlp);

        changeVideoSeekBarMode();
        RelativeLayout.LayoutParams ctlp = new RelativeLayout.LayoutParams(-1, -2);
        ctlp.addRule(12);
        ctlp = new RelativeLayout.LayoutParams(-1, -2);
        ctlp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.zi);
        rlSeekControlContainer.setLayoutParams(ctlp);

        ctlp = (RelativeLayout.LayoutParams) rlVideoCtrlState.getLayoutParams();
        ctlp.bottomMargin = DisplayUtils.dpToPxInt(56.0F, getActivity());
        rlVideoCtrlState.setLayoutParams(ctlp);

        // Reset the offsets left by control hide animations so the controls start visible in
        // landscape.
        mTitleBarL.setTranslationY(0);
        mButtonsL.setTranslationX(0);
        rlVideoCtrlState.setTranslationX(0);
        mIsViewHidden = false;
    }

}
