package com.syvolin.cloud.newCloud.fragment;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import app.log.LogKt;
import app.rx.CameraService;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;
import app.rx.SeekBarEvent;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.SimInfo;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import io.reactivex.annotations.NonNull;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Fragment for cloud video playback that serves as its own drag-selection, click, checked-change
 * and item-click listener; helper state is exposed through the static accessors below.
 */
public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    @Inject
    CameraService deviceDataSource;
    @Inject
    EventReporter yiStatistic;

    private TextView tvVideoSpeed;

    private TextView mSeekTipText;
    public boolean mIsFullScreen;
    private boolean mIsViewHidden;

    private RelativeLayout mVideoRelative;
    private int nSelectedPos;
    private int mCurrentPlaySlice;
    private String mVideoPath;
    public boolean mIsSelectDownloadTime;
    private DragSelectionAreaView dragSelectAreaView;
    private long mSeekTime2;
    private LinearLayout mSeekTipLL;
    private boolean mIsDragging;
    private LinearLayout mReconnectLayout;
    private View networkLayout;
    private RelativeLayout openCloudLayout;
    private RelativeLayout rlActivateProgressPanel;
    private CloudVideoParser mCloudVideoParser;
    private long mPlayingDayEndDeviceTime;
    private CloudVideoView mVideoView;
    private boolean mIsNeedRetry;
    private RelativeLayout mTitleBarL;
    private CheckBox cbAudio;
    private CheckBox cbAudioL;
    private ImageButton ibSnapshot;
    private ImageButton ibSnapshotL;
    private ImageButton ibCalreRio;
    private ImageButton ibCloudDelete;
    private Boolean showCloudPageHook;
    protected DeviceInfo2 deviceInfo;
    protected String mUid;
    private long mPlayingSliceEndDeviceTime;
    private long seekBarCurTime;
    private boolean mIsRollingPlay;
    private CameraHistorySeekBar mVideoSeekBar;
    private int mStartPlayingDate = -1;
    private int mCurrentStartPlayPlayerTime;
    private List<DeviceInfo2> mDeviceList = new ArrayList<>();
    private ScrollDateView mRecDateView;
    private long rightSelectProgress;
    private DeviceCloudInfo mDeviceCloudInfo;
    private LinearLayout llNoUploadSolution;
    protected List<CloudImageInfo> cloudImageInfoList;

    /**
     * When this list is empty, a tap hides the stop button in the click listener below.
     */
    private ArrayList<SeekBarEvent> mSeekBarEvents = new ArrayList<>();
    private int mNetworkStateType;
    private ImageView mSeekTipLeft;
    private ImageView mSeekTipRight;
    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED,
        AV_STATUS_BUFFERING
    }

    /**
     * Start and end of a play range, both 0 until assigned. Being an inner class, each instance
     * holds a reference to its fragment.
     */
    public class PlaySlice{
        public long startTime;
        public long endTime;
        public PlaySlice(){
            startTime = 0;
            endTime = 0;
        }
    }

    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            LogKt.debugTagged("CloudVideoFragment", "onSeekComplete CurrentPosition=" + mVideoView.getCurrentPosition());
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // The timer task is stopped before any reconnect or failure display, so neither path
            // races a running timer.
            CloudVideoFragment.callToggleTimerTask(CloudVideoFragment.this, false);
            long mCurrentPosition = mp.getCurrentPosition();
            long mDuration = mp.getDuration();
            LogKt.debugTagged("CloudVideoFragment", "onCompletion mCurrentPosition=" + mCurrentPosition + " mDuration=" + mDuration);
            // Playback stopped within 10 s of the end: treat it as a finished stream rather than an error
            if(mCurrentPosition + 10000 >= mDuration) {
                // Example: duration 60000 and position 52000 give 62000 >= 60000, so this branch
                // runs; position 40000 falls to the else branch.
                if(CloudVideoFragment.callIsCloudLive(CloudVideoFragment.this)) {
                    reconnect();
                }else {
                    CloudVideoFragment.callDisplayFailure(CloudVideoFragment.this, false, R.string.Qk1);
                }
            }else{
                CloudVideoFragment.callDisplayFailure(CloudVideoFragment.this, true, R.string.sj1);
            }
        }
    };

    private View.OnClickListener mVideoPlayerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The stop button is hidden when there is no video view or no seek-bar events.
            // Otherwise its icon follows the current play state and each tap toggles its
            // visibility.
            if(isChinaYIHome()){
                ImageView ivStopPlayer = CloudVideoFragment.accessIvStopPlayer(CloudVideoFragment.this);
                if(mVideoView == null || mSeekBarEvents.size() <= 0) {
                    ivStopPlayer.setVisibility(View.GONE);
                } else {
                    ivStopPlayer.setImageResource(mVideoView.isPlaying() ? R.drawable.l6 : R.drawable.k6);
                    if(ivStopPlayer.getVisibility() == View.VISIBLE) {
                        ivStopPlayer.setVisibility(View.GONE);
                    }else {
                        ivStopPlayer.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (!mIsFullScreen) {
                // Taps are ignored while a download range is being selected, so the control layout
                // stays as the selection set it.
                if (mIsSelectDownloadTime) {
                    return;
                }
                if (CloudVideoFragment.accessIsShowControl(CloudVideoFragment.this)) {
                    showControlLayout(false);
                } else {
                    showControlLayout(true);
                }
            } else {
                LinearLayout mButtonsL = CloudVideoFragment.accessButtonsL(CloudVideoFragment.this);
                RelativeLayout mRlVideoCtrlState = CloudVideoFragment.accessRlVideoCtrlState(CloudVideoFragment.this);
                // The title bar moves up by its own height and the seek bar down by its own
                // height. The buttons move by twice their width and the control-state panel by
                // minus its width. A value of 0 restores each view.
                if(!mIsViewHidden) {
                    CloudVideoFragment.callAnimateViewAttribute(CloudVideoFragment.this, mTitleBarL,false, -mTitleBarL.getHeight());
                    CloudVideoFragment.callAnimateViewAttribute(CloudVideoFragment.this, mVideoSeekBar,false, mVideoSeekBar.getHeight());
                    CloudVideoFragment.callAnimateViewAttribute(CloudVideoFragment.this, mButtonsL,true, mButtonsL.getWidth() * 2);
                    CloudVideoFragment.callAnimateViewAttribute(CloudVideoFragment.this, mRlVideoCtrlState,true, - mRlVideoCtrlState.getWidth());
                }else {
                    CloudVideoFragment.callAnimateViewAttribute(CloudVideoFragment.this, mTitleBarL,false, 0f);
                    CloudVideoFragment.callAnimateViewAttribute(CloudVideoFragment.this, mVideoSeekBar,false, 0f);
                    CloudVideoFragment.callAnimateViewAttribute(CloudVideoFragment.this, mButtonsL,true, 0f);
                    CloudVideoFragment.callAnimateViewAttribute(CloudVideoFragment.this, mRlVideoCtrlState,true, 0f);
                }
                // The hidden flag is flipped only after the animations are started, so the branch
                // above always reads the state from before this tap.
                CloudVideoFragment.setIsViewHidden(CloudVideoFragment.this, !mIsViewHidden);
            }
        }
    };

    // Static accessors used by the listeners of this fragment
    public static int accessCurrentPlaySlice(CloudVideoFragment fragment) {
        return fragment.mCurrentPlaySlice;
    }

    public static void setNetworkStateType(CloudVideoFragment fragment, int mNetworkStateType) {
        fragment.mNetworkStateType = mNetworkStateType;
    }

    public static int accessCurrentStartPlayPlayerTime(CloudVideoFragment fragment) {
        return fragment.mCurrentStartPlayPlayerTime;
    }

    public static void setPlayingSliceEndDeviceTime(CloudVideoFragment fragment, long mPlayingSliceEndDeviceTime) {
        fragment.mPlayingSliceEndDeviceTime = mPlayingSliceEndDeviceTime;
    }

    public static DeviceCloudInfo getDeviceCloudInfo(CloudVideoFragment fragment) {
        return fragment.mDeviceCloudInfo;
    }

    public static void setSeekTime2(CloudVideoFragment fragment, long mSeekTime2) {
        fragment.mSeekTime2 = mSeekTime2;
    }

    public static List accessDeviceList(CloudVideoFragment fragment) {
        return fragment.mDeviceList;
    }

    public static void setStartPlayingDate(CloudVideoFragment fragment, int mStartPlayingDate) {
        fragment.mStartPlayingDate = mStartPlayingDate;
    }

    public static Handler accessHandler(CloudVideoFragment fragment) {
        return fragment.mHandler;
    }

    public static void setSeekBarCurTime(CloudVideoFragment fragment, long seekBarCurTime) {
        fragment.seekBarCurTime = seekBarCurTime;
    }

    public static boolean accessIsDragging(CloudVideoFragment fragment) {
        return fragment.mIsDragging;
    }

    public static void setShowCloudPageHook(CloudVideoFragment fragment, Boolean showCloudPageHook) {
        fragment.showCloudPageHook = showCloudPageHook;
    }

    public static boolean accessIsNeedRetry(CloudVideoFragment fragment) {
        return fragment.mIsNeedRetry;
    }

    public static long callCalcValidSliceEndTime(CloudVideoFragment fragment) {
        return fragment.calcValidSliceEndTime();
    }

    public static boolean accessIsRollingPlay(CloudVideoFragment fragment) {
        return fragment.mIsRollingPlay;
    }

    public static void callDismissPopupWindow(CloudVideoFragment fragment) {
        fragment.dismissPopupWindow();
    }

    public static boolean accessIsViewHidden(CloudVideoFragment fragment) {
        return fragment.mIsViewHidden;
    }

    public static void callDoAllDayVideoDelete(CloudVideoFragment fragment, CloudVideoDay day) {
        fragment.doAllDayVideoDelete(day);
    }

    public static long accessPlayingDayEndDeviceTime(CloudVideoFragment fragment) {
        return fragment.mPlayingDayEndDeviceTime;
    }

    public static void callDoSegmentVideoDelete(CloudVideoFragment fragment) {
        fragment.doSegmentVideoDelete();
    }

    public static long accessPlayingSliceEndDeviceTime(CloudVideoFragment fragment) {
        return fragment.mPlayingSliceEndDeviceTime;
    }

    public static void callDoVideoManualStop(CloudVideoFragment fragment) {
        fragment.doVideoManualStop();
    }

    public static ScrollDateView accessRecDateView(CloudVideoFragment fragment) {
        return fragment.mRecDateView;
    }

    public static void callGetCloudVideoInfo(CloudVideoFragment fragment, int speed, int dateIndex, long startTime, long endTime) {
        fragment.getCloudVideoInfo(speed, dateIndex, startTime, endTime);
    }

    public static LinearLayout accessReconnectLayout(CloudVideoFragment fragment) {
        return fragment.mReconnectLayout;
    }

    public static PlaySlice callGetCurrentPlaySlice(CloudVideoFragment fragment, long currentPlayDeviceTime) {
        return fragment.getCurrentPlaySlice(currentPlayDeviceTime);
    }

    public static ArrayList accessSeekBarEvents(CloudVideoFragment fragment) {
        return fragment.mSeekBarEvents;
    }

    public static PlaySlice callGetPlayCurEndSlice(CloudVideoFragment fragment, long deviceTime) {
        return fragment.getPlayCurEndSlice(deviceTime);
    }

    public static LinearLayout accessSeekTipLL(CloudVideoFragment fragment) {
        return fragment.mSeekTipLL;
    }

    public static PlaySlice callGetPlaySlice(CloudVideoFragment fragment, int index) {
        return fragment.getPlaySlice(index);
    }

    public static ImageView accessSeekTipLeft(CloudVideoFragment fragment) {
        return fragment.mSeekTipLeft;
    }

    public static long callGetRecentlyHasVideoDeviceTime(CloudVideoFragment fragment, long deviceTime) {
        return fragment.getRecentlyHasVideoDeviceTime(deviceTime);
    }

    public static ImageView accessSeekTipRight(CloudVideoFragment fragment) {
        return fragment.mSeekTipRight;
    }

    public static void callGoToAlbum(CloudVideoFragment fragment, boolean isVideo) {
        fragment.goToAlbum(isVideo);
    }

    public static TextView accessSeekTipText(CloudVideoFragment fragment) {
        return fragment.mSeekTipText;
    }

    public static void callHandlerCloudVideoInfo(CloudVideoFragment fragment, Map data) {
        fragment.handlerCloudVideoInfo(data);
    }

    public static int accessStartPlayingDate(CloudVideoFragment fragment) {
        return fragment.mStartPlayingDate;
    }

    public static void callHandlerCloudVideoInfoSpeedChange(CloudVideoFragment fragment, Map data) {
        fragment.handlerCloudVideoInfoSpeedChange(data);
    }

    public static RelativeLayout accessTitleBarL(CloudVideoFragment fragment) {
        return fragment.mTitleBarL;
    }

    public static boolean callIsChinaYIHome(CloudVideoFragment fragment) {
        return fragment.isChinaYIHome();
    }

    public static String accessVideoPath(CloudVideoFragment fragment) {
        return fragment.mVideoPath;
    }

    public static boolean callIsInSamePlaySlice(CloudVideoFragment fragment, long currentDeviceTime, long referDeviceTime) {
        return fragment.isInSamePlaySlice(currentDeviceTime, referDeviceTime);
    }

    public static RelativeLayout accessVideoRelative(CloudVideoFragment fragment) {
        return fragment.mVideoRelative;
    }

    public static void callOnAVControllerStatus(CloudVideoFragment fragment, AV_STATUS status) {
        fragment.onAVControllerStatus(status);
    }

    public static CameraHistorySeekBar accessVideoSeekBar(CloudVideoFragment fragment) {
        return fragment.mVideoSeekBar;
    }

    public static void callOpenVideo(CloudVideoFragment fragment, int startTime) {
        fragment.openVideo(startTime);
    }

    public static CloudVideoView accessVideoView(CloudVideoFragment fragment) {
        return fragment.mVideoView;
    }

    public static void callQueryCloudFlag(CloudVideoFragment fragment) {
        fragment.queryCloudFlag();
    }

    public static int accessSelectedPos(CloudVideoFragment fragment) {
        return fragment.nSelectedPos;
    }

    public static void callQueryImageIndex(CloudVideoFragment fragment) {
        fragment.queryImageIndex();
    }

    public static View accessNetworkLayout(CloudVideoFragment fragment) {
        return fragment.networkLayout;
    }

    public static void callReconnect(CloudVideoFragment fragment) {
        fragment.reconnect();
    }

    public static RelativeLayout getOpenCloudLayout(CloudVideoFragment fragment) {
        return fragment.openCloudLayout;
    }

    public static void callRecordComplete(CloudVideoFragment fragment) {
        fragment.recordComplete();
    }

    public static long accessRightSelectProgress(CloudVideoFragment fragment) {
        return fragment.rightSelectProgress;
    }

    public static void callRefreshCloudVideoDay(CloudVideoFragment fragment, CloudVideoDay day) {
        fragment.refreshCloudVideoDay(day);
    }

    public static RelativeLayout accessActivateProgressPanel(CloudVideoFragment fragment) {
        return fragment.rlActivateProgressPanel;
    }

    public static void callSeekToPlayCloudVideoByTime(CloudVideoFragment fragment, long time) {
        fragment.seekToPlayCloudVideoByTime(time);
    }

    /**
     * Appends one row showing the display refresh rate. Needs an attached activity for the window
     * manager.
     */
    private void addRow(TableLayout tl) {

        TableRow tr1 = new TableRow(getContext());
        TextView refrTextView = new TextView(getContext());
        WindowManager wm = getActivity().getWindowManager();
        float refreshRate = wm.getDefaultDisplay().getRefreshRate();
        refrTextView.setText(getString(R.string.nz1) + ":" + String.valueOf(refreshRate));
        tr1.addView(refrTextView);
        tl.addView(tr1);
    }
    /**
     * Needs deviceInfo to be set, since its SIM info and the device itself are passed to the
     * purchase flow.
     */
    private void buy4GService(){
        SimInfo simInfo = deviceInfo.getSimInfo();
        CloudManager.getDefaultInstance().openSimPurchase(simInfo, getContext(), deviceInfo);
    }

    /**
     * Returns the end (start + duration) of the last segment that starts before
     * mPlayingSliceEndDeviceTime, or 0 when the list is empty or no segment starts before it. The
     * loop stops at the first segment starting at or after that time, so segments must be ordered
     * by startTime or earlier ones after it are missed. Example: segments (1000, 500), (2000,
     * 300), (5000, 400) with an end time of 3000 give 2300. The result can exceed the limit when a
     * segment straddles it.
     */
    private long calcValidSliceEndTime(){
        List<CloudVideoParser.Segment> recordSegments = mCloudVideoParser.getSegments();

        long endTime = 0;
        Iterator<CloudVideoParser.Segment> it = recordSegments.iterator();
        while (it.hasNext()) {
            CloudVideoParser.Segment segment = it.next();
            if(segment.startTime < mPlayingSliceEndDeviceTime){
                endTime = segment.startTime + segment.duration;
            }else {
                return endTime;
            }
        }
        return endTime;
    }

    /**
     * Clears the download-selection mode and hides the selection overlays. Playback and the timer
     * resume only when isStartRecord is false. When a recording is starting, the video is left as
     * it was.
     */
    private void cancelRecordAVData(boolean isStartRecord) {
        mIsSelectDownloadTime = false;
        if (!isStartRecord) {
            toggleTimerTask(true);
            if (null != mVideoView) {
                mVideoView.start();
            }
        }
        displayControlLayout(View.VISIBLE);
        mSeekTipLL.setVisibility(View.INVISIBLE);
        dragSelectAreaView.setVisibility(View.GONE);
        mReconnectLayout.setVisibility(View.INVISIBLE);
        llNoUploadSolution.setVisibility(View.GONE);
        findView(R.id.K6).setVisibility(View.GONE);
        findView(R.id.ed).setVisibility(View.GONE);
    }

    private void changeButtonState(boolean isOpen){
        cbAudio.setEnabled(isOpen);
        cbAudioL.setEnabled(isOpen);
        ibSnapshot.setEnabled(isOpen);
        ibSnapshotL.setEnabled(isOpen);
        tvVideoSpeed.setEnabled(isOpen);
        // Record and delete stay disabled for devices where isOthers() is true, whatever isOpen
        // says. All other controls follow isOpen.
        if(deviceInfo != null && deviceInfo.isOthers()){
            ibCalreRio.setEnabled(false);
            ibCloudDelete.setEnabled(false);
        }else {
            ibCalreRio.setEnabled(isOpen);
            ibCloudDelete.setEnabled(isOpen);
        }
    }

    /**
     * Full screen uses a 56dp bar with no margins and mode 1. Otherwise it uses 54dp, 20dp side
     * margins, a 16dp bottom margin and mode 0. Only one scale height is set in each branch (long
     * in full screen, short otherwise), so the other keeps whatever value was set last.
     */
    private void changeVideoSeekBarMode() {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mVideoSeekBar.getLayoutParams();
        if (mIsFullScreen) {
            layoutParam.height = DisplayUtils.dpToPxInt(56,getActivity());
            layoutParam.setMargins(0,0,0,0);
            mVideoSeekBar.setLayoutParams(layoutParam);
            mVideoSeekBar.setEventScaleBottomIndentation(false);
            mVideoSeekBar.setPointerWidth(DisplayUtils.dpToPxInt(1,getActivity()));
            mVideoSeekBar.setPointerColor(getResources().getColor(R.color.i4));
            mVideoSeekBar.setLongScaleHeight(DisplayUtils.dpToPxInt(25,getActivity()));
            mVideoSeekBar.setLongScaleColor(getResources().getColor(R.color.Da));
            mVideoSeekBar.setShortScaleColor(getResources().getColor(R.color.Da));
            mVideoSeekBar.setTimeFontColor(getResources().getColor(R.color.Ha));
            // Translation is reset in both modes so the bar starts from its laid-out position
            // whatever offset it had before.
            mVideoSeekBar.setTranslationY(0);
            mVideoSeekBar.setMode(1);
            mVideoSeekBar.setBackgroundResource(R.drawable.Hf);
        } else {
            mVideoSeekBar.setTranslationY(0);
            layoutParam.height = DisplayUtils.dpToPxInt(54,getActivity());
            mVideoSeekBar.setEventScaleBottomIndentation(true);
            layoutParam.setMargins(DisplayUtils.dpToPxInt(20,getActivity()),0,DisplayUtils.dpToPxInt(20,getActivity()),DisplayUtils.dpToPxInt(16,getActivity()));
            mVideoSeekBar.setPointerColor(getResources().getColor(R.color.j4));
            mVideoSeekBar.setPointerWidth(DisplayUtils.dpToPxInt(2,getActivity()));
            mVideoSeekBar.setShortScaleHeight(DisplayUtils.dpToPxInt(10,getActivity()));
            mVideoSeekBar.setLongScaleColor(getResources().getColor(R.color.h4));
            mVideoSeekBar.setShortScaleColor(getResources().getColor(R.color.h4));
            mVideoSeekBar.setTimeFontColor(getResources().getColor(R.color.m4));
            mVideoSeekBar.setLayoutParams(layoutParam);
            mVideoSeekBar.setMode(0);
            mVideoSeekBar.setBackgroundResource(R.drawable.If);
        }
    }
    /**
     * Does nothing without a uid. The deviceInfo field is overwritten by the lookup even when the
     * lookup returns null, and in that case no switch fetch is made.
     */
    private void checkAlertSwitch() {
        if(mUid != null) {
            deviceInfo = deviceDataSource.findDevice(mUid);
            if (deviceInfo == null) {
                return;
            }
            yiStatistic.create(getContext()).setEventName("getAlertSwitchcv").setFlag(true).report();
            deviceDataSource.fetchAlertSwitch("", mUid, new CommonObserver<AlertSwitchInfo>() {
                @Override
                public void onNext(@NonNull AlertSwitchInfo alertSwitchInfo) {
                    // The switch counts as on only when mIsVideo is exactly "1". A null value
                    // reads as off without throwing.
                    CloudVideoFragment.setIsAlertSwitchSwitchOn(CloudVideoFragment.this, "1".equals(alertSwitchInfo.mIsVideo));
                    DeviceCloudInfo deviceCloudInfo = CloudVideoFragment.getDeviceCloudInfo(CloudVideoFragment.this);
                    // Layouts change only for cloud info that is bound and in service. In any
                    // other state the current visibility is kept.
                    if(deviceCloudInfo != null && deviceCloudInfo.hasBind() && deviceCloudInfo.isInService()) {
                        // The open-cloud prompt replaces the image layout only when the switch is
                        // off, the bind panel is gone and there are no images. cloudImageInfoList
                        // must be non-null by the time a response arrives.
                        if (!CloudVideoFragment.accessIsAlertSwitchSwitchOn(CloudVideoFragment.this)
                                && CloudVideoFragment.getRlToBind(CloudVideoFragment.this).getVisibility() == View.GONE
                                && cloudImageInfoList.size() <= 0) {
                            CloudVideoFragment.getOpenCloudLayout(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                            CloudVideoFragment.getCloudImageLayout(CloudVideoFragment.this).setVisibility(View.GONE);
                        } else {
                            CloudVideoFragment.getOpenCloudLayout(CloudVideoFragment.this).setVisibility(View.GONE);
                            CloudVideoFragment.getCloudImageLayout(CloudVideoFragment.this).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }
    /**
     * Only a mobile network sets the type (1) and shows the notice. On other networks the previous
     * type is kept and nothing is shown.
     */
    private void checkNetWork(){
        if(getHelper().isMobileNetwork()){
            mNetworkStateType = 1;
            showNetWork(mNetworkStateType);
        }
    }
}
