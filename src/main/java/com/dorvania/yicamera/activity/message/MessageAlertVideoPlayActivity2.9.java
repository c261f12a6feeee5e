package com.dorvania.yicamera.activity.message;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.MessageAlertPlayAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.TypedValue2;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.MediaUtil;
import com.dorvania.yicamera.view.media.IjkVideoView;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.view.DraggableRepelBearView;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.E911Info;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.media.MediaPlayerControl;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;

import app.config.AppConfig2;
import app.config.CountryManager;
import app.e911.E911Manager;
import app.event.TimedUid;
import app.rx.CommonObserver;
import app.stripe.StripePaySessions;
import eventbus.RxBus;
import com.uber.autodispose.AutoDispose;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Alert video player Activity.
 */
@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    private TextView tvTitle, tvContent, tvCancel, tvConfirm;
    private TextView tvUpsellTitle, tvUpsellCancel, tvUpsellConfirm;
    private View cloudView, newUpsellView, clNew, flNew, clA, clB, clC;
    private ImageView playShowUpsell, ivCover;

    private boolean comingFrom = false;
    private boolean isOnCreate = false;

    private View rlAlertImg, llNoAlarmService, tvToFull;
    private View tvReplay, tvFull, videoRelative, llComplete;
    private View tvNoAlarmService, llNoCloudService;
    private View sosBtn;
    private View ll4GCloudBuyTip;
    private View llAlertVideoComplete;
    private LinearLayout videoProgressLayout;
    private ImageView ivAlertImg;
    private TextView videoPlayTime, videoTotalTime;
    private TextView tvNoCloudService, tvNoCloudServiceTitle, tvNoCloudServiceDesc;
    private TextView tvLock, tvAlarm, tvPlayback, tvCloud;
    private TextView tvDeviceTime;
    private SeekBar alertSeekBar;
    private SeekBar alertSeekBar2;
    protected RelativeLayout tvFullVideo, tvAlertBuy;
    private MediaPlayerControl mAlertVideoView;
    private LinearLayout llAlarmUnpaidReminder, llAlarmReminder;
    private TextView tvUnpaidReminderTitle, tvUnpaidReminderText, tvUnpaidReminderBuy;
    private TextView tvReminderTitle, tvReminderText, tvReminderBuy;
    private CloudAlarmStatusView casv;
    private DraggableRepelBearView draggableRepelBear;

    private View rlAlertVideo;
    private RelativeLayout rlPurchaseContent;
    private ImageView alertPlay, alertFullScreen, alertFullScreen2, alertSnap;
    private ImageView ivBlur;
    private ViewPager mAlertVideoImagesViewPager;
    protected ImageView alertSave, alertShare, alertDelete, ivE911;
    protected ImageView alertVoice;
    private MessageAlertPlayAdapter messageAlertPlayAdapter;
    private TextView tvAlertCountTip;
    private TextView albumTitle;
    private RecyclerView alertRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    protected String videoPath;
    private DeviceInfo mDevice;
    protected boolean isTimelapsedAlertVideoPlay;
    private String uid;
    private Alert info;
    protected ImageView ivAi;
    private Alert shareAlert;
    /**
     * -1 means no alert row is selected yet.
     */
    private int mSelectIndex = -1;
    private int headerHeight = 0;

    private int entranceType = 0;

    /**
     * Created on the main thread as a field initialiser, so it uses the main looper. Message 1000
     * is the only one it reacts to.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                getHelper().showToast(R.string.alert_handler_message);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOnCreate = true;
        needTransparent = true;
        StripePaySessions.INSTANCE.createIntentSession(this);
        MediaUtil.recordMedia(this, 1);
        setContentView(R.layout.activity_message_alert_video_play2);

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);

        // Keep the screen on while the page is shown
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rlPurchaseContent = findView(R.id.rl_purchase_content);
        cloudView = findView(R.id.cloud_view);
        newUpsellView = findView(R.id.new_upsell_view);
        playShowUpsell = findView(R.id.play_show_upsell);
        playShowUpsell.setOnClickListener(this);
        tvTitle = findView(R.id.tv_title);
        tvContent = findView(R.id.tv_content);
        tvCancel = findView(R.id.tv_cancel);
        tvConfirm = findView(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvUpsellTitle = findView(R.id.tv_upsell_title);
        tvUpsellCancel = findView(R.id.tv_upsell_cancel);
        tvUpsellConfirm = findView(R.id.tv_upsell_confirm);

        findViewById(R.id.tv_alert_action).setOnClickListener(this);
        // When isKanmiApp() is true, only the action button's label changes; its click handling
        // stays the same.
        if (FakeManager.INSTANCE.isKanmiApp()) {
            TextView btn = findViewById(R.id.tv_alert_action);
            btn.setText(R.string.alert_action_alternative);
        }
        findView(R.id.alert_header_action).setOnClickListener(this);
        clNew = findView(R.id.cl_new);
        clNew.setOnClickListener(this);
        flNew = findView(R.id.fl_new);
        tvAlertCountTip = findView(R.id.tv_alert_count_tip);
        flNew.setOnClickListener(this);
        clA = findView(R.id.cl_a);
        clB = findView(R.id.cl_b);
        clC = findView(R.id.cl_c);
        ivCover = findView(R.id.iv_cover);
        tvUpsellCancel.setOnClickListener(this);
        tvUpsellConfirm.setOnClickListener(this);

        ivAi = findView(R.id.iv_ai);
        // The AI icon gets a click listener only when it is shown.
        if (AppConfig2.isAiForCnEnabled()) {
            ivAi.setVisibility(View.VISIBLE);
            ivAi.setOnClickListener(this);
        } else {
            ivAi.setVisibility(View.GONE);
        }

        alertShare = findView(R.id.alert_share);
        alertSave = findView(R.id.alert_save);
        alertDelete = findView(R.id.alert_delete);
        View alertCall = findView(R.id.alert_call);
        ivE911 = findView(R.id.iv_e911);
        videoRelative = findView(R.id.video_relative);
        llAlarmUnpaidReminder = findView(R.id.ll_alarm_unpaid_reminder);
        tvUnpaidReminderTitle = findView(R.id.tv_unpaid_reminder_title);
        tvUnpaidReminderText = findView(R.id.tv_unpaid_reminder_text);
        tvUnpaidReminderBuy = findView(R.id.tv_unpaid_reminder_buy);
        llAlarmReminder = findView(R.id.ll_alarm_reminder);
        tvReminderTitle = findView(R.id.tv_reminder_title);
        tvReminderText = findView(R.id.tv_reminder_text);
        tvReminderBuy = findView(R.id.tv_reminder_buy);
        tvCloud = findView(R.id.tv_cloud);
        tvLock = findView(R.id.tv_lock);
        tvAlarm = findView(R.id.tv_alarm);
        tvPlayback = findView(R.id.tv_playback);
        draggableRepelBear = findView(R.id.draggable_repel_bear);
        draggableRepelBear.setText(getString(R.string.repel_bear));
        draggableRepelBear.setHasHeader(false);
        draggableRepelBear.setOnBearClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bear button needs a current alert and a device matching its DID. Without an
                // alert nothing happens; without a device a toast is shown.
                if (MessageAlertVideoPlayActivity2.getAlertInfo(MessageAlertVideoPlayActivity2.this) == null) {
                    return;
                }
                DeviceInfo deviceInfo = DevicesManager.getInstance().findByDid(
                        MessageAlertVideoPlayActivity2.getAlertInfo(MessageAlertVideoPlayActivity2.this).getDeviceDid());
                if (deviceInfo == null) {
                    getHelper().showToast(R.string.device_not_found);
                    return;
                }
                boolean needPinCode = deviceInfo.needPinCode();
                // 0L is passed as the last toLive argument, along with whether the device needs a
                // PIN code.
                toLive(deviceInfo, needPinCode, 0L);
            }
        });
        setRepelBearLiveBtn(info);

        tvUnpaidReminderBuy.setOnClickListener(this);
        tvReminderBuy.setOnClickListener(this);

        alertSave.setOnClickListener(this);
        alertShare.setOnClickListener(this);
        alertDelete.setOnClickListener(this);
        ivE911.setOnClickListener(this);
        alertCall.setOnClickListener(this);

        uid = getIntent().getStringExtra("uid");
        info = getIntent().getParcelableExtra("alertInfo");

        mDevice = DevicesManager.getInstance().findByUid(getUid());
        // shareAlert starts out as the same alert object that came in the intent.
        shareAlert = info;
        videoPath = getIntent().getStringExtra("path");

        // Defaults to 0 when the caller did not pass "alertFlag".
        entranceType = getIntent().getIntExtra("alertFlag", 0);
        // comingFrom becomes true only when the "comingfrom" extra equals "newalertfragment",
        // ignoring case; with no extra it stays false.
        if (getIntent().hasExtra("comingfrom") && getIntent().getStringExtra("comingfrom").equalsIgnoreCase(
                "newalertfragment")) {
            comingFrom = true;
        }
        sosBtn = findView(R.id.sos_btn);
        sosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call. A missing dialer app or any other failure is caught so the
                    // click cannot crash the page.
                    phoneIntent.setData(Uri.parse("tel:" + AppConfig2.getFallNumber()));
                    startActivity(phoneIntent);
                } catch (Exception pppp) {
                    pppp.printStackTrace();
                }
            }
        });

        // The E911 icon is hidden entirely when E911 is not supported.
        ivE911.setVisibility(E911Manager.INSTANCE.isE911Supported() ? View.VISIBLE : View.GONE);
        // E911 info is observed only for the user's own alerts. AutoDispose ends the subscription
        // with this screen's scope, and results arrive on the main thread.
        if (E911Manager.INSTANCE.isE911Supported() && info.getMIsMy()) {
            E911Manager.INSTANCE.observeE911Info().observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<E911Info>() {
                @Override
                public void onNext(E911Info e911Info) {

                }
            });
        }

        rlAlertVideo = findView(R.id.rl_alert_video);
        llNoAlarmService = findView(R.id.ll_no_alarm_service);
        llNoAlarmService.setOnClickListener(this);
        tvToFull = findView(R.id.tv_to_full);
        tvToFull.setOnClickListener(this);
        tvNoAlarmService = findView(R.id.tv_no_alarm_service);
        llNoCloudService = findView(R.id.ll_no_cloud_service);
        llNoCloudService.setOnClickListener(this);
        tvNoCloudService = findView(R.id.tv_no_cloud_service);
        tvNoCloudServiceTitle = findView(R.id.tv_no_cloud_service_title);
        tvNoCloudServiceDesc = findView(R.id.tv_no_cloud_service_desc);
        tvFullVideo = findViewById(R.id.tv_full_video);

        tvFullVideo.setOnClickListener(this);
        videoProgressLayout = findView(R.id.video_progress_layout);
        // Keeps the progress bar drawn above the video and image views that share its parent.
        videoProgressLayout.bringToFront();
        alertPlay = findViewById(R.id.alert_play);
        alertPlay.setOnClickListener(this);
        alertVoice = findViewById(R.id.alert_voice);
        alertVoice.setOnClickListener(this);
        alertFullScreen = findViewById(R.id.alert_full_screen);
        alertFullScreen.setOnClickListener(this);
        alertSnap = findViewById(R.id.alert_snap);
        alertSnap.setOnClickListener(this);
        // The snapshot button is only ever made visible here; otherwise the layout's own
        // visibility stays.
        if(showAIMagic()){
            alertSnap.setVisibility(View.VISIBLE);
        }
        videoPlayTime = findViewById(R.id.video_play_time);
        videoTotalTime = findViewById(R.id.video_total_time);
        alertSeekBar = findViewById(R.id.alert_seek_bar);
        // Both seek bars get their own listener instance of the same class.
        alertSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());
        tvDeviceTime = findView(R.id.tv_device_time);
        alertSeekBar2 = findViewById(R.id.alert_seek_bar2);
        alertSeekBar2.setOnSeekBarChangeListener(new SeekBarChangeListener());
        llAlertVideoComplete = findViewById(R.id.ll_alert_video_complete);
        llComplete = findView(R.id.ll_complete);
        tvReplay = findView(R.id.tv_replay);
        tvFull = findView(R.id.tv_full);

        tvReplay.setOnClickListener(this);
        tvFull.setOnClickListener(this);

        tvAlertBuy = findViewById(R.id.tv_alert_buy);
        tvAlertBuy.setOnClickListener(this);
        // Time-lapse playback has no full-video or buy entry.
        if (isTimelapsedAlertVideoPlay) {
            tvFullVideo.setVisibility(View.GONE);
            tvAlertBuy.setVisibility(View.GONE);
        }
        // The layout view must really be an IjkVideoView, or this cast throws; the field itself
        // only relies on the MediaPlayerControl interface.
        mAlertVideoView = (IjkVideoView) findViewById(R.id.alert_video_view);
        CloudVideoView mCloudVideoView = findViewById(R.id.cloud_video_view);
        mAlertVideoView.setOnCompletionListener(new CompletionListener());
        mAlertVideoView.setOnErrorListener(new ErrorListener());
        mAlertVideoView.setOnPreparedListener(new PreparedListener());

        ivBlur = findViewById(R.id.iv_blur);
        mAlertVideoImagesViewPager = findViewById(R.id.alert_video_images_view_pager);
        mAlertVideoImagesViewPager.setAdapter(new AlertImagePagerAdapter());
        mAlertVideoImagesViewPager.setCurrentItem(0);
        mAlertVideoImagesViewPager.addOnPageChangeListener(this);
        // ViewPager raises a limit below 1 to 1, so the pages next to the current one are still
        // kept in memory.
        mAlertVideoImagesViewPager.setOffscreenPageLimit(0);

        rlAlertImg = findViewById(R.id.rl_alert_img);
        ivAlertImg = findViewById(R.id.iv_alert_img);
        alertFullScreen2 = findView(R.id.alert_full_screen2);
        alertFullScreen2.setOnClickListener(this);
        casv = findViewById(R.id.cloud_alarm_status_view);
        casv.setListener(new CloudAlarmStatusView.StatusListener() {
            @Override
            public void onCloudServiceClick(int status, String platform) {
                toCloudService(status, platform);
            }

            @Override
            public void onFoldChanged(boolean isFold) {

            }

            @Override
            public void onBannerClick(int status) {
                // Only banner status 5 opens a banner; other statuses are ignored.
                if (status == 5) {
                    BannerManager.getInstance().openBanner(MessageAlertVideoPlayActivity2.this,
                            MessageAlertVideoPlayActivity2.getAlertUid(MessageAlertVideoPlayActivity2.this), null);
                }
            }
        });
        ll4GCloudBuyTip = findViewById(R.id.ll_4g_cloud_buy_tip);
        ll4GCloudBuyTip.setOnClickListener(this);

        albumTitle = findView(R.id.album_title);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.alert_header_height);
        alertRecyclerView = findView(R.id.alert_recycler_view);
        alertRecyclerView.addOnScrollListener(new AlertOnScrollListener());
        linearLayoutManager = new LinearLayoutManager(this);
        alertRecyclerView.setLayoutManager(linearLayoutManager);
        messageAlertPlayAdapter = new MessageAlertPlayAdapter(this);
        messageAlertPlayAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TypedValue2 typedValue2 = MessageAlertVideoPlayActivity2
                        .getAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).getItem(position);
                // Only rows of type 1 carry an Alert as their value; clicks on other row types are
                // ignored.
                if (typedValue2 != null && typedValue2.getType() == 1) {

                    //update last index video's status
                    if (MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this) != null
                            && MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this).isPlaying()) {
                        MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this).pause();
                        // Keep the furthest position reached: the stored time is only overwritten
                        // when playback got past it, so it never moves backwards when another item
                        // is picked.
                        if (MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this).getCurrentPosition()
                                >= MessageAlertVideoPlayActivity2.getVideoCurrentTime(MessageAlertVideoPlayActivity2.this)) {
                            MessageAlertVideoPlayActivity2.setVideoCurrentTime(MessageAlertVideoPlayActivity2.this,
                                    MessageAlertVideoPlayActivity2.getAlertVideoView(MessageAlertVideoPlayActivity2.this).getCurrentPosition());
                        }
                        MessageAlertVideoPlayActivity2.getHandler2(MessageAlertVideoPlayActivity2.this)
                                .removeCallbacks(MessageAlertVideoPlayActivity2.getRunnable(MessageAlertVideoPlayActivity2.this));
                        MessageAlertVideoPlayActivity2.getAlertPlay(MessageAlertVideoPlayActivity2.this)
                                .setImageResource(R.drawable.ic_alert_play);
                    }
                    // The previous index must be saved before the new one is set, otherwise both
                    // would hold the clicked position.
                    MessageAlertVideoPlayActivity2.setLastSelectIndex(MessageAlertVideoPlayActivity2.this,
                            MessageAlertVideoPlayActivity2.getSelectIndex(MessageAlertVideoPlayActivity2.this));
                    MessageAlertVideoPlayActivity2.setSelectIndex(MessageAlertVideoPlayActivity2.this, position);

                    Alert alert = (Alert) typedValue2.getValue();

                    // Tells other RxBus subscribers which device and time the newly selected alert
                    // belongs to.
                    RxBus.getInstance().post(new TimedUid(alert.getDeviceUid(), alert.getMTime()));

                    MessageAlertVideoPlayActivity2.setAlertInfo(MessageAlertVideoPlayActivity2.this, alert);

                }
            }
        });
        // The adapter is not attached yet, so only the play index matters here; -1 means no row is
        // selected.
        messageAlertPlayAdapter.setPlayIndex(mSelectIndex);
        messageAlertPlayAdapter.notifyItemChanged(mSelectIndex);
        alertRecyclerView.setAdapter(messageAlertPlayAdapter);

        loadAlertList();
        getExpiredHookTag();
        checkHighlight();
        initInfo();

        // The PIN code check runs only outside the China server and only when the page was opened
        // from the new alert list.
        if (!CountryManager.isChinaServer() && (comingFrom)) {
            checkPincode();
        }
        registerRxBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending runnables are dropped so they can't touch views after destroy, and playback is
        // stopped so the player is released.
        mHandler.removeCallbacks(runnable);
        mAlertVideoView.stopPlayback();
        stopBlur();
    }

    /**
     * Only page selection matters here; scroll state and offsets are not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Scroll offsets are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

}
