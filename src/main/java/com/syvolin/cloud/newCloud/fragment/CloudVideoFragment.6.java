package com.syvolin.cloud.newCloud.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import app.listener.StorageHelper;
import app.listener.StorePath;
import app.log.LogKt;
import app.messages.ImageSavedEvent;
import app.rx.AppState;
import app.rx.DeviceInfo2;
import app.widget.CameraProgressBar;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudImageAdapter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import di.HttpEngine;
import eventbus.RxBus;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    public interface CloudDeviceListener {
        DeviceInfo2 getCloudDeviceInfo();
        void onDeviceChanged(DeviceInfo2 deviceInfo2);
        void setCloudDeviceInfo(DeviceInfo2 deviceInfo2);
    }

    /**
     * In onAVControllerStatus, PLAYING enables the control buttons, while STOPPED and BUFFERING
     * disable them.
     */
    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED, AV_STATUS_BUFFERING

    }

    @Inject
    AppState userDataSource;

    private RelativeLayout mTitleBarL;
    private LinearLayout mButtonsL;
    private ImageButton ibSnapshot;

    private RelativeLayout mPincodeRL;
    private CheckBox cbAudio;
    private CheckBox cbAudioL;

    private CameraProgressBar mCameraProgressBar;


    private RelativeLayout rlSeekControlContainer;
    private TextView downloadSelectTimePrompt;
    private TextView downloadSelectTimePrompt2;

    private TextView cloudProgressPromptText;

    private ScrollDateView mRecDateView;
    private boolean isCloudLive = false;
    private boolean isForegroundRunning = false;


    private LinearLayout mReconnectLayout;
    private RelativeLayout mVideoRelative;
    private LinearLayout llNoUploadSolution;

    private LinearLayout llCtrl;


    private RelativeLayout cloudImageLayout;
    private RelativeLayout rlActivateProgressPanel;
    // video speed
    private ListView speedSelectList;
    private int mPlayerHeight;


    private DragSelectionAreaView dragSelectAreaView;

    private TextView tvConnectErrorAction;
    private YIWebView yiWebViewBottom;

    private View tvFreeBuyCloud;
    private FrameLayout fl_cloud_lose_efficacy;
    protected DeviceInfo2 deviceInfo;

    @Inject
    HttpEngine httpEngine;

    private CloudVideoParser mCloudVideoParser;

    private String[] arrStrSpeeds;
    private DeviceCloudInfo cloudDeviceInfo;
    protected List<CloudImageInfo> cloudImageInfoList;
    private ListView cloudImageListView;
    private CloudVideoViewModel cloudVideoViewModel;
    private CloudVideoDay deleteVideoDay;
    private ViewGroup flRecordAnimContainer;
    private ImageButton ibCloudDelete;
    private ImageView ibCloudFullscreen;
    private ImageButton ibCalreRio;
    private ImageView ibCalreRioAnim;
    private ImageButton ibSnapshotL;
    protected CloudImageAdapter imageAdapter;
    private CloudVideoView introVideo;
    private long leftSelectProgress;
    private TextView mConnectErrorMsg;
    protected int mCurrentDatePosition;
    private TableLayout mHudView;
    protected String mUid;
    private RelativeLayout mVerticalTitleBar;
    private CloudVideoView mVideoView;
    private int nSelectedPos;
    private View networkLayout;
    private PopupWindow popupSpeedSelect;
    private long rightSelectProgress;
    private View rlToActivate;
    private View rlToBind;
    private RelativeLayout rlVideoCtrlState;
    private SpeedSelectListAdapter speedSelectListAdapter;
    private View speedSelectView;
    private Disposable timer;
    private Button toActivate;
    private TextView tvAiIndexText;
    private TextView tvVideoSpeed;
    private int videoSpeed = 1;
    private boolean showCameraSelect = false;
    private boolean isPinCodeChecking = false;
    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();
    private boolean firstInitCloudImage = true;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        }
    };

    /**
     * Needs mPlayerHeight, deviceInfo and mUid set beforehand, because they decide the player
     * height, the image list and the no-device state.
     */
    private void initVideoPlayer() {

        networkLayout = View.inflate(getContext(), R.layout.q1, null);

        tvAiIndexText = (TextView)findView(R.id.Co) ;
        tvAiIndexText.setVisibility(View.VISIBLE);
        tvAiIndexText.setOnClickListener(this);
        tvAiIndexText.setEnabled(false);

        mHudView = (TableLayout)findView(R.id.H9) ;
        toActivate = (Button)findView(R.id.go) ;
        rlToActivate = findView(R.id.Pi);
        rlToBind = findView(R.id.Qi);

        cloudImageLayout =  (RelativeLayout)findView(R.id.r4) ;

        rlActivateProgressPanel =  (RelativeLayout)findView(R.id.ui) ;
        mButtonsL = (LinearLayout)findView(R.id.Pc) ;
        mTitleBarL = (RelativeLayout)findView(R.id.Oi) ;

        mVideoView = (CloudVideoView)findView(R.id.et) ;

        //初始化片头视频
        introVideo = (CloudVideoView)findView(R.id.sa);
        introVideo.forceFitWidth();

        rlVideoCtrlState =  (RelativeLayout)findView(R.id.Ri) ;
        mReconnectLayout = (LinearLayout)findView(R.id.Tc);
        mConnectErrorMsg = (TextView)findView(R.id.bp);
        llNoUploadSolution = (LinearLayout)findView(R.id.kd);

        tvConnectErrorAction = (TextView)findView(R.id.cp);
        ibCloudFullscreen = (ImageView)findView(R.id.P9);
        tvVideoSpeed = (TextView) findView(R.id.Wq);
        dragSelectAreaView = (DragSelectionAreaView) findView(R.id.Q6);
        mVideoRelative= (RelativeLayout)findView(R.id.at);

        mVerticalTitleBar = (RelativeLayout)findView(R.id.Ls);
        // On this Samsung model the vertical title bar is moved down 40dp.
        if (DisplayUtils.isSamsungG97()){
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mVerticalTitleBar.getLayoutParams();
            rl.topMargin = DisplayUtils.dpToPxInt(40f, getContext());
        }
        if (!DisplayUtils.Companion.needTopPadding()){
            mVerticalTitleBar.setPadding(0, 0, 0, 0);
        }
        //时间滚动条中提示框
        downloadSelectTimePrompt = (TextView)findView(R.id.I6);
        downloadSelectTimePrompt2 = (TextView)findView(R.id.J6);


        cloudProgressPromptText = (TextView)findView(R.id.x4);

        mRecDateView= (ScrollDateView) findView(R.id.Hh) ;
        llCtrl = (LinearLayout)findView(R.id.Vc);
        cloudImageListView = (ListView)findView(R.id.s4);

        // The video area takes its height from mPlayerHeight instead of the layout file.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mVideoRelative.getLayoutParams();
        rl.height = mPlayerHeight;
        mVideoRelative.setLayoutParams(rl);
        mVideoRelative.setOnClickListener(mVideoPlayerOnClickListener);

        rlSeekControlContainer = (RelativeLayout)findView(R.id.Vg);
        cbAudio = (CheckBox)findView(R.id.L3);

        ibSnapshot = (ImageButton)findView(R.id.T9);
        ibCalreRio = (ImageButton)findView(R.id.Q9);
        ibCalreRioAnim = (ImageView)findView(R.id.R9);

        ibCloudDelete = (ImageButton)findView(R.id.O9);
        flRecordAnimContainer = (ViewGroup)findView(R.id.o8);

        // Without deviceInfo the image list, its adapter and its empty view stay unset, so
        // cloudImageInfoList and imageAdapter remain null.
        if(null != deviceInfo) {
            cloudImageInfoList = new ArrayList<CloudImageInfo>();
            // The adapter holds cloudImageInfoList, so later changes to that list show up through
            // this adapter.
            imageAdapter = new CloudImageAdapter(getContext(), cloudImageInfoList);
            cloudImageListView.setAdapter(imageAdapter);

            TextView emptyText = (TextView) findView(R.id.op) ;
            cloudImageListView.setEmptyView(emptyText);
        }

        cbAudioL = (CheckBox)findView(R.id.M3);
        ibSnapshotL = (ImageButton)findView(R.id.U9);
        displayControlLayout(0);

        tvConnectErrorAction.setOnClickListener(this);
        tvVideoSpeed.setOnClickListener(this);
        mConnectErrorMsg.setOnClickListener(this);
        ibSnapshot.setOnClickListener(this);
        cbAudio.setOnCheckedChangeListener(this);
        cbAudioL.setOnCheckedChangeListener(this);
        ibSnapshotL.setOnClickListener(this);
        ibCalreRio.setOnClickListener(this);
        ibCloudDelete.setOnClickListener(this);
        flRecordAnimContainer.setOnClickListener(this);
        ibCalreRioAnim.setOnClickListener(this);
        ibCloudFullscreen.setOnClickListener(this);
        cloudImageListView.setOnItemClickListener(this);
        dragSelectAreaView.setOnDragSelectListener(this);

        findView(R.id.x3).setOnClickListener(this);
        findView(R.id.um).setOnClickListener(this);
        findView(R.id.S9).setOnClickListener(this);



        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnClickListener(mVideoPlayerOnClickListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnSeekCompleteListener(mOnSeekCompleteListener);


        // Returning true marks the intro video error as handled; the intro view is simply hidden.
        introVideo.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {

                getIntroVideo(CloudVideoFragment.this).setVisibility(View.GONE);
                return true;
            }
        });

        introVideo.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                getIntroVideo(CloudVideoFragment.this).setVisibility(View.GONE);
                showTopYiWebViewFor(CloudVideoFragment.this);
            }
        });


        // With no uid there is no progress bar. The reconnect layout shows a fixed message that
        // cannot be clicked, the retry action is hidden and R.id.Nk is shown.
        if (!TextUtils.isEmpty(mUid)) {
            mCameraProgressBar = new CameraProgressBar(getContext(), mVideoRelative);
            mCameraProgressBar.setLoadingText(getString(R.string.NA0));
        } else {
            mReconnectLayout.setVisibility(View.VISIBLE);
            mConnectErrorMsg.setText(R.string.RN0);
            mConnectErrorMsg.setLineSpacing(DisplayUtils.dpToPxInt(4, getActivity()), 1);
            mConnectErrorMsg.setOnClickListener(null);
            findView(R.id.cp).setVisibility(View.GONE);
            findView(R.id.Nk).setVisibility(View.VISIBLE);
        }
        needTransparent = false;


        // Playback starts muted, and both audio checkboxes are checked to match. The
        // checked-change listeners are already registered above, so these calls also reach
        // onCheckedChanged when the state changes.
        mVideoView.setMute(true);
        cbAudio.setChecked(true);
        cbAudioL.setChecked(true);

        if (null != deviceInfo && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
            tvVideoSpeed.setVisibility(View.VISIBLE);
            speedSelectListAdapter = new SpeedSelectListAdapter(getContext());

            if (deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) {
                arrStrSpeeds = getResources().getStringArray(R.array.x);
            } else {
                arrStrSpeeds = getResources().getStringArray(R.array.y);
            }

            speedSelectView = LayoutInflater.from(getContext()).inflate(R.layout.y1, null);
            // measure(0, 0) measures with no constraints, so the label has a width before layout.
            // That width is then used for the speed popup.
            tvVideoSpeed.measure(0, 0);
            popupSpeedSelect = getPopWindowByView(speedSelectView, tvVideoSpeed.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
            speedSelectList = (ListView) speedSelectView.findViewById(R.id.Fl);

            speedSelectView.findViewById(R.id.zd).setBackgroundResource(R.drawable.md);
            speedSelectList.setAdapter(speedSelectListAdapter);
            speedSelectList.setOnItemClickListener(this);
            // The last entry of the speed array is the default selection.
            nSelectedPos = arrStrSpeeds.length - 1;
            popupSpeedSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // If the label still shows the xS1 text when the popup closes, it is replaced
                    // with the entry at the selected position.
                    if (getTvVideoSpeed(CloudVideoFragment.this).getText().toString().trim().equals(getString(R.string.xS1))) {
                        getTvVideoSpeed(CloudVideoFragment.this).setText(getArrStrSpeeds(CloudVideoFragment.this)[getSelectedPos(CloudVideoFragment.this)]);
                    }
                }
            });
            if (videoSpeed == 1) {

                if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
                    tvVideoSpeed.setText(getString(R.string.xS1));
                } else if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloud16XSupport)) {
                    tvVideoSpeed.setText(getString(R.string.wS1));
                }
            } else {
                tvVideoSpeed.setText(getString(R.string.xS1));
            }
            mVideoView.setSpeed(videoSpeed);
        } else {
            tvVideoSpeed.setVisibility(View.GONE);
        }

        initDeviceSelectView();

        if (!TextUtils.isEmpty(mUid)) {
            findView(R.id.G4).setOnClickListener(this);
        }

        mPincodeRL = (RelativeLayout)findView(R.id.Pg);
        mPincodeRL.setOnClickListener(this);
        findView(R.id.Pr).setOnClickListener(this);

        findView(R.id.Na).setOnClickListener(this);


        // The camera selector is hidden when showCameraSelect is set or when there is no uid.
        if (showCameraSelect || TextUtils.isEmpty(mUid)) {
            findView(R.id.Na).setVisibility(View.GONE);
        } else {
            findView(R.id.Na).setVisibility(View.VISIBLE);
        }
    }

    private boolean isChinaYIHome(){
        // Requires AI support, and the server app name must equal "yihome" exactly. Both injected
        // fields must be set before this is called.
        return userDataSource.isSupportAi() && TextUtils.equals(httpEngine.config.getServerInfo().appName, "yihome");
    }


    /**
     * True only when both ends fall in the same slice between two neighbouring markers, or both
     * lie before the first marker, or both lie at or after the last one. Each slice includes its
     * start and excludes its end. For markers at 100, 200 and 300, the range 150..199 is one
     * slice, 150..200 is not, and 400..500 is. It returns false when there is no parser or no
     * marker.
     */
    private boolean isInSamePlaySlice(long startTime, long endTime){
        /***
         Slice      |      Slice       |       Slice      |   Slice    |
         Marker1    |      Marker2      |      Marker3      | Marker4
         cStart   -------------------cEnd
         */
        if(null != mCloudVideoParser) {
            CopyOnWriteArrayList<CloudVideoParser.Marker2> marks = mCloudVideoParser.getMarkers();
            if(null != marks && marks.size() > 0) {
                long cStart = startTime; //当前时段开始时刻
                long cEnd = endTime; //当前时段结束时刻
                long mStart; //当前时间段所处于锚点结构 开始时刻
                long mEnd;  //当前时间段所处于锚点结构 结束时刻
                boolean isSameSlice = false; // 标记当前时间段 是否处于同一个锚点区间
                if(cStart < marks.get(0).time && cEnd < marks.get(0).time) {
                    isSameSlice = true;//区间在 最小时间之前
                }else if(cStart >= marks.get(marks.size() - 1).time && cEnd >= marks.get(marks.size() - 1).time) {
                    isSameSlice = true;// 区间在最大时间之后
                }else {
                    // Stops at size - 1 so marks.get(i + 1) stays in range. With a single marker
                    // the loop never runs and only the two outer checks above can succeed.
                    for(int i = 0; i < marks.size()  - 1; i++) {
                        //遍历判断 当前选中时间段的两端 是否都在同一个 mark锚点区间之内
                        mStart = marks.get(i).time;
                        mEnd = marks.get(i + 1).time;
                        // Marker time mEnd opens the next slice, so an end equal to it already
                        // counts as crossing over.
                        if(cStart >= mStart &&  cStart < mEnd && cEnd >= mStart && cEnd < mEnd) {
                            isSameSlice = true;
                            break;
                        }
                    }
                }
                return isSameSlice;
            }
        }else {
            LogKt.debugTagged("CloudVideoFragment", "isInSamePlaySlice -> " + "mCloudVideoParser is null");
        }
        return false;
    }



    // 判断裁剪的区间 是否包含了最近一小时的录像
    private boolean isLatest1HourVideoIncluded(){
        // Only the two selected endpoints are compared with the current time. Math.abs makes an
        // endpoint up to an hour after now count the same as one up to an hour before.
        long cur = new Date().getTime();
        long diff1 = Math.abs(cur - leftSelectProgress);
        long diff2 = Math.abs(cur - rightSelectProgress);
        // 60 * 60 * 1000 = 3,600,000 ms. This fits in an int before it is widened to long for the
        // comparison.
        return diff1 < 60 * 60 * 1000 || diff2 < 60 * 60 * 1000;
    }

    // Static accessors for use by inner and anonymous classes
    public static DeviceCloudInfo getDeviceCloudInfo(CloudVideoFragment fragment) {
        return fragment.cloudDeviceInfo;
    }

    public static TextView getTvAiIndexText(CloudVideoFragment fragment) {
        return fragment.tvAiIndexText;
    }

    public static void runShowViewAttributeAnim(CloudVideoFragment fragment, View view, boolean isTranslationX, float value) {
        fragment.showViewAttributeAnim(view, isTranslationX, value);
    }

    public static RelativeLayout getCloudImageLayout(CloudVideoFragment fragment) {
        return fragment.cloudImageLayout;
    }

    public static TextView getTvConnectErrorAction(CloudVideoFragment fragment) {
        return fragment.tvConnectErrorAction;
    }

    public static void runStartDownloadVideo(CloudVideoFragment fragment) {
        fragment.startDownloadVideo();
    }

    public static CloudVideoViewModel getCloudVideoViewModel(CloudVideoFragment fragment) {
        return fragment.cloudVideoViewModel;
    }

    public static View getTvFreeBuyCloud(CloudVideoFragment fragment) {
        return fragment.tvFreeBuyCloud;
    }

    public static void runStatisticFreeBuy(CloudVideoFragment fragment) {
        fragment.statisticFreeBuy();
    }

    /**
     * aLong is the tick count and endTime is the total length. With endTime 5, ticks 0..3 call
     * startCount(5), startCount(4), startCount(3) and startCount(2), and tick 4 ends the
     * countdown.
     */
    private void onCountdownTick(long endTime, Long aLong) throws Exception {
        if (aLong==endTime - 1){
            if (timer != null && !timer.isDisposed()){
                timer.dispose();
            }
            // Clearing the field lets later null checks treat the countdown as finished, even
            // after dispose().
            timer = null;
        }else{
            startCount(endTime - aLong);
        }
    }

    /**
     * A null result means the delete failed. A non-null result requires deleteVideoDay to be set.
     */
    private void onDeleteResult(String result){

        if(result != null){
            getCloudImages();
            // The day is marked as having no video before refreshCloudVideoDay, so the refresh
            // shows it as empty.
            deleteVideoDay.isHasVideo = false;
            refreshCloudVideoDay(deleteVideoDay);
            getCloudVideoDates(mCurrentDatePosition);
            // timeStamp is in seconds and the range covers the whole day in milliseconds.
            // timeStamp 1000 gives 1,000,000 to 87,399,000 ms. The 1000L makes the multiplication
            // run in long arithmetic.
            deleteCloudImageList(mUid, deleteVideoDay.timeStamp * 1000L , (deleteVideoDay.timeStamp + (24*60*60 - 1 ))* 1000L);
            getHelper().showToast(R.string.kt0);
            showControlLayoutWithoutAnimate(false);
        }else {
            getHelper().showToast(R.string.jt0);
        }
    }

    private void onSelectDeleteResult(String result){

        if(result != null){
            cancelRecordAVData(false);
            // leftSelectProgress and rightSelectProgress are already in milliseconds, so they are
            // passed on without conversion.
            deleteCloudImageList(mUid, leftSelectProgress , rightSelectProgress);
            getCloudVideoDates(mCurrentDatePosition);
            getHelper().showToast(R.string.kt0);

        }else {
            getHelper().showToast(R.string.jt0);
        }
    }

    /**
     * The saved-image event is always posted. The store path is registered only if a StorageHelper
     * is available. Message 1000 reaches the handler only while the fragment is in the foreground.
     */
    private void onImageSaved(StorePath storePath){
        RxBus.getInstance().post(new ImageSavedEvent());
        StorageHelper storage = ServiceLocator.find(StorageHelper.class);
        if (storage != null){
            storage.initStorePath(getActivity(), storePath);
        }

        if (isForegroundRunning){
            mHandler.sendMessage(mHandler.obtainMessage(1000, storePath));
        }
    }

    public static boolean isFirstInitCloudImage(CloudVideoFragment fragment) {
        return fragment.firstInitCloudImage;
    }

    public static TextView getTvVideoSpeed(CloudVideoFragment fragment) {
        return fragment.tvVideoSpeed;
    }

    public static long convertToMilliSeconds(CloudVideoFragment fragment, long seconds) {
        return fragment.toMilliSeconds(seconds);
    }

    public static FrameLayout getFlCloudLoseEfficacy(CloudVideoFragment fragment) {
        return fragment.fl_cloud_lose_efficacy;
    }

    public static int getVideoSpeed(CloudVideoFragment fragment) {
        return fragment.videoSpeed;
    }

    public static long convertToSeconds(CloudVideoFragment fragment, long milliSeconds) {
        return fragment.toSeconds(milliSeconds);
    }

    public static CloudVideoFragment newInstance(String uid, String name, boolean firstShowPinCode,boolean isDevice, String localIntroCloud, CloudDeviceListener listener) {
        return newInstance(uid, name, firstShowPinCode, 0, isDevice, localIntroCloud, listener);
    }

    public static ImageView getIbCloudFullscreen(CloudVideoFragment fragment) {
        return fragment.ibCloudFullscreen;
    }

    public static YIWebView getYiWebViewBottom(CloudVideoFragment fragment) {
        return fragment.yiWebViewBottom;
    }

    public static void runToggleTimerTask(CloudVideoFragment fragment, boolean isTaskOn) {
        fragment.toggleTimerTask(isTaskOn);
    }

    private void onAVControllerStatus(CloudVideoFragment.AV_STATUS status){
        switch (status) {
            case AV_STATUS_BUFFERING: {
                // On buffering, the loading indicator appears only when the selected day has video
                // or the stream is live, and no pin code check is in progress. The buttons are
                // disabled in every case.
                if (((mVideoDays != null && mVideoDays.get(mCurrentDatePosition).isHasVideo) || isCloudLive) && !isPinCodeChecking) {
                    // mCameraProgressBar is created in initVideoPlayer only when mUid is
                    // non-empty.
                    mCameraProgressBar.show();
                }
                changeButtonState(false);
                break;
            }
            case AV_STATUS_PLAYING:
                mCameraProgressBar.hide();
                changeButtonState(true);
                break;
            case AV_STATUS_STOPPED:
                mCameraProgressBar.hide();
                changeButtonState(false);
                break;
            default:
                break;
        }
    }

}
