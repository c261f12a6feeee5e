package com.dorvania.yicamera.activity.message;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.MessageAlertPlayAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.TypedValue2;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.MediaUtil;
import com.dorvania.yicamera.view.MessageLinearLayoutManager;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;
import com.syvolin.yiplayer.view.ContainerRelativeLayout;

import app.config.CountryManager;

import app.event.TimedUid;

import eventbus.RxBus;

import app.stripe.StripePaySessions;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Alert详情播放界面
 */
@SuppressLint("ClickableViewAccessibility")
@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity  implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {
    private Alert info;
    private String uid;


    private boolean comingFrom = false;

    private boolean isOnCreate = false;

    protected boolean isTimelapsedAlertVideoPlay;


    private RelativeLayout rlPurchaseContent;
    private View cloudView;
    private ImageView playShowUpsell;


    private ImageView alertArrowDown;
    protected ImageView alertShare;
    protected ImageView alertDelete;
    protected ImageView alertVoice;
    protected ImageView alertVoiceFull;
    protected ImageView alertSave;


    private RecyclerView alertRecyclerView;

    private ImageView alertPlay;
    private ImageView alertPlayFull;
    private ImageView alertFullScreen;
    private ImageView alertFullScreenFull;
    private ImageView alertFullScreen2;
    private TextView videoPlayTime;
    private TextView videoPlayTimeFull;
    private TextView videoTotalTime;
    private TextView videoTotalTimeFull;
    private SeekBar alertSeekBar;
    private SeekBar alertSeekBarFull;
    private SeekBar alertSeekBar2;
    private SeekBar alertSeekBarFull2;

    private LinearLayout videoProgressLayout;
    private LinearLayout videoProgressLayoutFull;

    private View ll4GCloudBuyTip;
    private TextView albumTitle;
    private int headerHeight = 0;

    private View llAlertVideoComplete;
    private View llComplete;
    private View tvToFull;
    private View videoRelative;
    private View videoRelative2;
    private View tvReplay;
    private View tvFull;
    private View rlAlertImg;
    private ImageView ivAlertImg;
    private ImageView ivAlertImg2;
    private ImageView ivAlertImg3;
    private ContainerRelativeLayout rlAlertVideo;
    private RelativeLayout rlAlertVideo2;
    private RelativeLayout rlAlertVideo3;
    private CloudVideoView mAlertVideoView;
    private CloudVideoView mAlertVideoView2;
    private CloudVideoView mAlertVideoView3;
    private ViewPager mAlertVideoImagesViewPager;
    protected ImageView ivE911;
    private NestedScrollView ssVideoContainer;
    private CloudAlarmStatusView casv;
    protected RelativeLayout controlLayout;
    protected RelativeLayout tvFullVideo;
    protected RelativeLayout tvAlertBuy;
    private View llNoCloudService;
    private View tvNoCloudService;
    private View llNoAlarmService;
    private View tvNoAlarmService;

    private ImageView ivBlur;
    private ImageView ivBlur2;
    private ImageView ivBlur3;


    private boolean isSwitched=false;

    private MessageLinearLayoutManager linearLayoutManager;

    private MessageAlertPlayAdapter messageAlertPlayAdapter;

    private boolean isLocalVideo=false;

    private String mVideoPath;
    private String mVideoPath2;
    private String mVideoPath3;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view lookup, so code reached from the rest of onCreate sees that the
        // activity is still being created.
        isOnCreate = true;

        // These base-class flags are set before setContentView so the layout is inflated with them
        // already in place.
        needTransparent=true;
        isMarginTop=false;
        StripePaySessions.INSTANCE.createSubscriptionSession(this);

        MediaUtil.recordMedia(this, 1);
        setContentView(R.layout.c0);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);

        // Keeps the display on for as long as this window is shown, so playback is not cut off by
        // the screen timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rlPurchaseContent = findView(R.id.Fk0);
        cloudView = findView(R.id.Q81);
        playShowUpsell= findView(R.id.ae0);
        playShowUpsell.setOnClickListener(this);
        tvTitle = findView(R.id.d21);
        tvContent = findView(R.id.gP0);
        tvCancel = findView(R.id.KN0);
        tvConfirm = findView(R.id.VO0);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        alertShare = findView(R.id.S2);
        alertSave = findView(R.id.P2);
        alertDelete = findView(R.id.C2);
        View vTitleMeasure =findView(R.id.FH);
        ivE911 = findView(R.id.VF);
        videoRelative = findView(R.id.fa1);
        videoRelative2 = findView(R.id.ga1);
        alertSave.setOnClickListener(this);
        alertShare.setOnClickListener(this);
        alertDelete.setOnClickListener(this);
        ivE911.setOnClickListener(this);
        vTitleMeasure.setOnClickListener(this);

        // The presence of a second path extra alone selects local playback; the third path is
        // optional and mVideoPath3 stays null without it. In this mode uid and info are never set.
        if(getIntent().hasExtra("videoInfo2")){//播放本地视频
            isLocalVideo=true;
            mVideoPath = getIntent().getStringExtra("videoInfo");
            mVideoPath2 = getIntent().getStringExtra("videoInfo2");

            if(getIntent().hasExtra("videoInfo3"))
                mVideoPath3 = getIntent().getStringExtra("videoInfo3");
        }else {//在线查看云录像
            uid = getIntent().getStringExtra("uid");
            info = getIntent().getParcelableExtra("alertInfo");
            // The key joins the account and the uid, so the setting is kept per user and per
            // device; a missing uid is appended as the text "null".
            isSwitched= SecurePreferences.getDefault().getBooleanWithDefault(
                    "PICTURE_SWITH_PREFIX" + AccountManager.getInstance().getUser().getUserAccountWithArea() + uid,
                    false);
            // Without an alert there is nothing to play. Returning here skips all view binding,
            // listener setup and registerRxBus.
            if (info == null) {
                finish();
                return;
            }
            mVideoPath = info.getMVideoUrl();
            mVideoPath2 = info.getMVideoUrl2();
        }

        if(getIntent().hasExtra("comingfrom")){
            // Only this caller, matched case-insensitively, enables the pincode check further
            // down.
            if (getIntent().getStringExtra("comingfrom").equalsIgnoreCase("newalertfragment")) {
                comingFrom = true;
            }
        }


        ivE911.setVisibility(View.GONE);

        rlAlertVideo = (ContainerRelativeLayout) findView(R.id.Ci0);
        rlAlertVideo2 = (RelativeLayout) findView(R.id.Di0);
        rlAlertVideo3 = (RelativeLayout) findView(R.id.Ei0);
        llNoAlarmService = findView(R.id.aW);
        llNoAlarmService.setOnClickListener(this);
        tvToFull = findView(R.id.m11);
        tvToFull.setOnClickListener(this);
        tvNoAlarmService = findView(R.id.tU0);
        llNoCloudService = findView(R.id.fW);
        llNoCloudService.setOnClickListener(this);
        tvNoCloudService = findView(R.id.yU0);
        controlLayout = (RelativeLayout) findView(R.id.Vg);
        tvFullVideo = (RelativeLayout) findViewById(R.id.SK0);
        tvFullVideo.setOnClickListener(this);
        videoProgressLayout = findView(R.id.da1);
        // Brought to the front so the progress bar draws above the video views that share its
        // parent.
        videoProgressLayout.bringToFront();
        alertPlay = findViewById(R.id.q2);
        alertPlay.setOnClickListener(this);
        alertVoice = findViewById(R.id.b3);
        alertVoice.setOnClickListener(this);
        alertFullScreen = findViewById(R.id.k2);
        alertFullScreen.setOnClickListener(this);
        videoPlayTime = findViewById(R.id.X91);
        videoTotalTime = findViewById(R.id.ma1);
        alertSeekBar = findViewById(R.id.ha1);
        alertSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());
        alertSeekBar2 = findViewById(R.id.ia1);
        alertSeekBar2.setOnSeekBarChangeListener(new SeekBarChangeListener());
        videoProgressLayoutFull = findView(R.id.ea1);
        videoProgressLayoutFull.bringToFront();
        alertPlayFull = findViewById(R.id.r2);
        alertPlayFull.setOnClickListener(this);
        alertVoiceFull = findViewById(R.id.c3);
        alertVoiceFull.setOnClickListener(this);
        alertFullScreenFull = findViewById(R.id.m2);
        alertFullScreenFull.setOnClickListener(this);
        videoPlayTimeFull = findViewById(R.id.Y91);
        videoTotalTimeFull = findViewById(R.id.na1);
        alertSeekBarFull = findViewById(R.id.ja1);
        alertSeekBarFull.setOnSeekBarChangeListener(new SeekBarChangeListener());
        alertSeekBarFull2 = findViewById(R.id.ka1);
        alertSeekBarFull2.setOnSeekBarChangeListener(new SeekBarChangeListener());

        alertArrowDown = findViewById(R.id.z2);
        alertArrowDown.setOnClickListener(this);
        llAlertVideoComplete = findViewById(R.id.Fi0);
        llComplete = findView(R.id.gS);
        tvReplay = findView(R.id.UK0);
        tvFull = findView(R.id.RK0);
        tvReplay.setOnClickListener(this);
        tvFull.setOnClickListener(this);
        tvAlertBuy = (RelativeLayout) findViewById(R.id.MK0);
        tvAlertBuy.setOnClickListener(this);
        // When this flag is true the full-video and buy entries are hidden from the start.
        if (isTimelapsedAlertVideoPlay) {
            tvFullVideo.setVisibility(View.GONE);
            tvAlertBuy.setVisibility(View.GONE);
        }



            mAlertVideoView = (CloudVideoView) findViewById(R.id.B3);
            // Only the primary view reports completion and errors. The second view only reports
            // prepared and info events, and the third view gets no player listeners.
            mAlertVideoView.setOnCompletionListener(new CompletionListener());
            mAlertVideoView.setOnErrorListener(new ErrorListener());
            mAlertVideoView.setOnPreparedListener(new PrimaryPreparedListener());

            mAlertVideoView2 = (CloudVideoView) findViewById(R.id.C3);
            mAlertVideoView2.setOnPreparedListener(new PreparedListener());
            mAlertVideoView2.setOnInfoListener(new MixCameraInfoListener());



        mAlertVideoView.setOnClickListener(this);
        mAlertVideoView2.setOnClickListener(this);

        mAlertVideoView3 =  (CloudVideoView)findViewById(R.id.D3);
        mAlertVideoView3.setOnClickListener(this);
        ivBlur =  (ImageView)findViewById(R.id.iE);
        ivBlur2 =  (ImageView)findViewById(R.id.jE);
        ivBlur3 =  (ImageView)findViewById(R.id.kE);

        mAlertVideoImagesViewPager = findViewById(R.id.ec1);
        mAlertVideoImagesViewPager.setAdapter(new AlertImagePagerAdapter());
        mAlertVideoImagesViewPager.setCurrentItem(0);
        mAlertVideoImagesViewPager.addOnPageChangeListener(this);
        // ViewPager raises any limit below 1 to 1, so one page on each side is still kept.
        mAlertVideoImagesViewPager.setOffscreenPageLimit(0);

        rlAlertImg = findViewById(R.id.Ai0);
        ivAlertImg =  findViewById(R.id.oD);
        ivAlertImg2 = findViewById(R.id.pD);
        ivAlertImg3 = findViewById(R.id.qD);

        alertFullScreen2 = (ImageView)findView(R.id.l2);
        alertFullScreen2.setOnClickListener(this);


            casv = findViewById(R.id.Qc);
            casv.setListener(new CloudAlarmStatusView.StatusListener() {
                @Override
                public void onServiceClick(int type, String serviceName) {
                    toCloudService(type, serviceName);
                }

                @Override
                public void onFoldChanged(boolean isCollapsed) {

                }

                @Override
                public void onTypeClick(int type) {
                    // 5: 4G cloud service
                    if(type == 5){
                        BannerManager.getInstance().openPurchasePage(MessageAlertVideoPlayBallActivity.this,uid, null);
                    }
                }
            });

            ll4GCloudBuyTip = findViewById(R.id.TO);
            ll4GCloudBuyTip.setOnClickListener(this);


        albumTitle = findView(R.id.v2);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.I4);

        alertRecyclerView = findView(R.id.O2);
        alertRecyclerView.addOnScrollListener(new AlertOnScrollListener());
        linearLayoutManager = new MessageLinearLayoutManager(this);
        // The layout manager cannot scroll the list itself; the list moves only with its scrolling
        // container.
        linearLayoutManager.setScrollEnabled(false);
        alertRecyclerView.setLayoutManager(linearLayoutManager);


        messageAlertPlayAdapter = new MessageAlertPlayAdapter(this);
        // 单击回调的内容
        messageAlertPlayAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TypedValue2 key = messageAlertPlayAdapter.getItem(position);
                // type 1: alert item
                if (key != null && key.getType() == 1) {
                    if (mAlertVideoView != null && mAlertVideoView.isPlaying()) {

                        mAlertVideoView.pause();
                        // videoCurrentTime only moves forward, so an earlier position reported
                        // after a pause does not rewind the saved point.
                        if(mAlertVideoView.getCurrentPosition() >= videoCurrentTime){
                            videoCurrentTime = mAlertVideoView.getCurrentPosition();
                        }
                        // Removing the runnable stops progress updates while the video is paused.
                        handler3.removeCallbacks(runable);
                        alertPlay.setImageResource(R.drawable.U2);
                        alertPlayFull.setImageResource(R.drawable.U2);
                    }

                    if (mAlertVideoView2 != null && mAlertVideoView2.isPlaying()) {
                        // A dual camera keeps its second stream running. Otherwise the second and
                        // third views are paused together with the primary one.
                        if(!isDualIjkCamera()){
                            mAlertVideoView2.pause();
                            if(mAlertVideoView3 != null){
                                mAlertVideoView3.pause();
                            }
                        }
                    }

                    // The previous index is saved before selectIndex is replaced, so both stay
                    // available to the click handling that follows.
                    lastSelectIndex = selectIndex;
                    selectIndex = position;
                    // This local variable hides the info field; the field still holds the alert
                    // that opened the screen.
                    Alert info = (Alert) key.getValue();

                    // Subscribers receive the device and time of the clicked alert before the
                    // player switches to it.
                    RxBus.getInstance().post(new TimedUid(info.getDeviceUid(), info.getMTime()));

                    callOnAlertClicked(info);
                }
            }
        });
        alertRecyclerView.setAdapter(messageAlertPlayAdapter);

        ssVideoContainer = findView(R.id.RB0);
        ssVideoContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> _lambda$onCreate$0(v, scrollX, scrollY, oldScrollX, oldScrollY));


        // Local playback has no alert list and no cloud state. The pincode check runs only outside
        // the China server, and only when the screen was opened from the new alert list.
        if(!isLocalVideo) {
            initInfo();
            loadAlertList();

            getExpiredHookTag();
            if(!CountryManager.isChinaServer() && comingFrom){
                checkPincode();
            }
        }else{

            llAlertVideoComplete.setVisibility(View.GONE);
            ivBlur.setVisibility(View.GONE);
            ivBlur2.setVisibility(View.GONE);
            alertShare.setVisibility(View.VISIBLE);


                // With nested scrolling off and the scroll reset to the top, the local video stays
                // in view.
                ssVideoContainer.setNestedScrollingEnabled(false);
                ssVideoContainer.scrollTo(0,0);

            TextView alertTime= findView(R.id.c11);
            alertTime.setText("");
            findView(R.id.kp0).setVisibility(View.GONE);

            playLocalVideo();

            alertSave.setVisibility(View.GONE);
        }

        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @SuppressLint("NewApi")
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Insets are applied only once. heightInit stays true even if the block below
                // throws, so later inset changes, such as a rotation, are ignored here.
                if(insets!=null && !heightInit){
                    
                    topHeight = insets.getSystemWindowInsetTop();
                    bottomHeight = insets.getSystemWindowInsetBottom();
                    heightInit = true;
                   
                    
                    try{                        
                        View toolBar=findView(R.id.t5);
                        if(toolBar!=null){
                            toolBar.setPadding(0,0,0,0);
                        }

                        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)findView(R.id.Bk0).getLayoutParams();
                        // The top inset becomes a margin only when no notch height is known.
                        if(notchHeight==0){
                            layoutParams.topMargin=topHeight;
                        }
                        layoutParams.bottomMargin=bottomHeight;
                        findView(R.id.Bk0).requestLayout();       

                        RelativeLayout.LayoutParams layoutParams2=(RelativeLayout.LayoutParams)findView(R.id.kp0).getLayoutParams();
                        // This is the space left below the 16:9 video and a 56dp bar. With a 2340
                        // px screen, insets of 80 and 130, 56dp at 168 px and a 1080 px short side
                        // (1080*9/16 = 607 after integer division), it is 2340-80-130-168-607 =
                        // 1355 px.
                        int bottomHeight2=DisplayUtils.getScreenHeight(MessageAlertVideoPlayBallActivity.this)- topHeight - bottomHeight
                                -DisplayUtil.dpToPx(56.0f)-DisplayUtil.screenShortSide*9/16;
                        if(layoutParams2!=null){
                            // The layout is requested again only when the height actually changes.
                            if(layoutParams2.height!=bottomHeight2){
                                layoutParams2.height=bottomHeight2;
                                findView(R.id.kp0).requestLayout();
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }    
                }
                // The insets are passed on unconsumed, so child views still receive them.
                return insets;
            }
        });
        // Registered last, and only after a successful setup, because the early return for a
        // missing alert never reaches this line.
        registerRxBus();
    }


    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;





    /**
     * Completion is handled only for cloud alerts, and only while showHighAlarm() is false.
     */
    public final class CompletionListener implements IMediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (!showHighAlarm() && !isLocalVideo) {
                callVideoCompletion();
            }
        }
    }


    /**
     * Any playback error asks the user whether to leave. The left button closes the screen and the
     * right one keeps it open.
     */
    public final class ErrorListener implements IMediaPlayer.OnErrorListener {

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {

            getHelper().showConfirmDialog(R.string.MQ2, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    finish();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {

                }
            });
            // Returning true tells the player the error was handled here.
            return true;
        }
    }
}
