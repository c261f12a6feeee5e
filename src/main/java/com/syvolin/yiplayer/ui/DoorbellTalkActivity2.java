/*
 * Runs a full-screen doorbell call screen for the device whose uid arrives in the launching
 * intent, embedding a DoorbellTalkFragment2 player that is added to the R.id.Mq container.
 * onCreate binds the views, adds the fragment, schedules a finish two minutes later and starts the
 * pincode check, whose result returns through onActivityResult. Answering clears every pending
 * handler task, which also cancels that timeout, then starts a per-second call timer shown in both
 * title bars and asks the fragment to start two-way talk. The user can also play a reply from
 * ResponseMessageFragment, which blocks answering while it plays. onConfigurationChanged swaps
 * between a portrait layout and a full-screen, letterboxed 16:9 landscape layout.
 */
package com.syvolin.yiplayer.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraManage;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.VoiceItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.rx.CameraService;
import app.rx.DeviceInfo2;

import org.jetbrains.annotations.NotNull;

public class DoorbellTalkActivity2 extends BaseActivity implements View.OnClickListener {

    private final String TAG = "DoorbellTalkActivity2";

    /**
     * Device uid from the "uid" extra; it is passed to both fragments and suffixes the freeze
     * preference keys in checkPincode.
     */
    protected String uid;

    protected DeviceInfo2 mDeviceInfo;
    @Inject
    protected CameraService deviceDataSource;
    private long alertTime = 0;
    /**
     * tvTalk and the later talkTextView are both bound to R.id.zD in onCreate.
     */
    private TextView tvTalk, tvClose, tvMessage;
    private LinearLayout llFunction;
    private RelativeLayout rlPlayer, rlTitle, llLand;
    private LinearLayout  llPort;
    private ImageView ivBlock;
    private TextView talkTextView;

    private TextView portTitle, portTime, landTitle, landTime;
    private TextView talkTip;
    private Disposable disposable;

    private DoorbellTalkFragment2 singlePlayerFragment;

    /**
     * Multiplier for the portrait player height, applied after the 9/16 step in both onCreate and
     * onConfigurationChanged.
     */
    private float customScale = 1.26F;
    private boolean isTalking = true;
    private boolean isShowed = false;

    /**
     * Seconds shown by the call timer; ringTime seeds it and each tick increments it after
     * display.
     */
    private long diffTime = 0;
    private long liveTime = 0;
    /**
     * Set from the device-info reply. Both this path and the answer click test isMicOff together
     * with isAnswered, so message fB0 appears whichever event comes second.
     */
    private boolean isMicOff = false;
    private boolean isAnswered = false;




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code checkPincode gives the pincode screen. Any non-OK result,
        // including the user backing out, closes the call screen. On success the camera for this
        // device is given the stored view password if it differs from the one it holds.
        if (requestCode == 1001) {
            try {
                if (resultCode == RESULT_OK) {
                    AntsCamera camera = AntsCameraManage.getAntsCamera(PlayerComponentHolder.cameraInterface.getP2PDevice(mDeviceInfo));
                    if (!camera.isSamePasswrod(mDeviceInfo.getViewPassword())) {
                        AntsLog.d("DoorbellTalkActivity2", "updatePassword");
                        camera.updatePassword(mDeviceInfo.getViewPassword());
                    }
                }else{
                    finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.Ci) {
            // The player fragment is stopped before the activity finishes.
            singlePlayerFragment.terminate();
            finish();
        } else if (viewId == R.id.Lj) {
            // Both arguments are the same instant, so the timer counts up from zero. Clearing
            // every handler callback then cancels the two-minute auto-finish from onCreate.
            ringTime(System.currentTimeMillis(), System.currentTimeMillis());
            getHandler().removeCallbacksAndMessages(null);
            isAnswered = true;
            if (isMicOff) {
                getHelper().showMessage(R.string.fB0);
            }

            // Answering is refused with message fY0 while a reply voice is playing. Otherwise, if
            // talk() succeeds ivBlock is shown, and the answer button is hidden either way.
            if (mIVoice == null) {
                if (isTalking = singlePlayerFragment.talk()) {
                    ivBlock.setVisibility(View.VISIBLE);
                } else {
                    ivBlock.setVisibility(View.INVISIBLE);
                }

                (findView(R.id.Lj)).setVisibility(View.GONE);
            }else{
                getHelper().showMessage(R.string.fY0);
            }
        } else if (viewId == R.id.Li) {
            Bundle main = new Bundle();
            main.putString("uid", uid);
            ResponseMessageFragment fragment = new ResponseMessageFragment();
            fragment.setArguments(main);
            fragment.setIResponseMessage(new ResponseMessageFragment.VoicePlayListener() {
                @Override
                public void onVoicePlayed(@NotNull VoiceItem voiceItem) {
                    // mIVoice stays set for the voice's duration in seconds; for example, 5 posts
                    // the reset after 5000 ms.
                    mIVoice = voiceItem;
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIVoice = null;
                        }
                    }, mIVoice.getDuration() * 1000);
                }
            });
            fragment.show(getSupportFragmentManager());
        } else if (viewId == R.id.Fg) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    int AUDIO_PERMISSION_REQUEST_CODE = 108;
    private String[] permissionArrayAudio = new String[]{Manifest.permission.RECORD_AUDIO};

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Fits the largest 16:9 box on screen. On a 2400x1080 screen, 2400 gives a height of
            // 1350, which exceeds 1080, so the box becomes 1920x1080 with a left margin of 240 and
            // a top margin of 0.
            int width = DensityUtils.getLongerSide(this);
            int height = width * 9 / 16;
            if (height > DensityUtils.getShorterSide(this)) {
                height = DensityUtils.getShorterSide(this);
                width = height * 16 / 9;
            }
            int marginLeft = (DensityUtils.getLongerSide(this) - width) / 2;
            int marginTop = (DensityUtils.getShorterSide(this) - height) / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.leftMargin = marginLeft;
            params.topMargin = marginTop;
            rlPlayer.setLayoutParams(params);

            // Landscape hides the status bar; the portrait branch clears the flag again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llFunction.setPadding(getResources().getDimensionPixelSize(R.dimen.C4), 0, getResources().getDimensionPixelSize(R.dimen.C4), getResources().getDimensionPixelSize(R.dimen.u4));
            // In landscape the three buttons have no weight and wrap their content, with margins
            // on the outer ones. Portrait gives each the same weight and centres it.
            LinearLayout.LayoutParams paramsC = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsC.leftMargin = getResources().getDimensionPixelSize(R.dimen.a4);
            paramsC.weight = 0;
            findViewById(R.id.Ci).setLayoutParams(paramsC);

            LinearLayout.LayoutParams paramsA = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsA.leftMargin = getResources().getDimensionPixelSize(R.dimen.u4);
            paramsA.weight = 0;
            findViewById(R.id.Lj).setLayoutParams(paramsA);

            LinearLayout.LayoutParams paramsB = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsB.rightMargin = getResources().getDimensionPixelSize(R.dimen.a4);
            paramsB.weight = 0;
            findViewById(R.id.Li).setLayoutParams(paramsB);

            findViewById(R.id.Ej).setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
            tvClose.setVisibility(View.GONE);
            tvTalk.setVisibility(View.GONE);
            llLand.setVisibility(View.VISIBLE);
            llPort.setVisibility(View.GONE);
            rlTitle.setPadding(0, 0, 0, 0);

            //全屏的时候：对讲提示框宽度为按钮两侧到左右边界的范围，位于功能栏上方
            int[] location = new int[2];
            findViewById(R.id.Lj).getLocationInWindow(location);
            int width1 = findViewById(R.id.Lj).getWidth();

            // The width is the button's width plus twice its left offset; for example, offset 900
            // and width 120 give 1920, so the tip is centred over the button.
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width1 + location[0] * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ABOVE, R.id.zi);
            talkTip.setLayoutParams(params2);

        } else {
            // Integer division runs before the float scale. A shorter side of 1080 gives 1080*9/16
            // = 607, times 1.26 = 764.8, truncated to 764.
            int height = (int) (DensityUtils.getShorterSide(this) * 9 / 16 * customScale);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            rlPlayer.setLayoutParams(params);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llFunction.setPadding(getResources().getDimensionPixelSize(R.dimen.n4), 0, getResources().getDimensionPixelSize(R.dimen.n4), getResources().getDimensionPixelSize(R.dimen.L4));
            LinearLayout.LayoutParams paramsC = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsC.topMargin = getResources().getDimensionPixelSize(R.dimen.a4);
            paramsC.gravity = Gravity.CENTER_HORIZONTAL;
            paramsC.weight = 1;
            findViewById(R.id.Ci).setLayoutParams(paramsC);

            LinearLayout.LayoutParams paramsA = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsA.gravity = Gravity.CENTER_HORIZONTAL;
            paramsA.weight = 1;
            findViewById(R.id.Lj).setLayoutParams(paramsA);

            LinearLayout.LayoutParams paramsB = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsB.topMargin = getResources().getDimensionPixelSize(R.dimen.a4);
            paramsB.gravity = Gravity.CENTER_HORIZONTAL;
            paramsB.weight = 1;
            findViewById(R.id.Li).setLayoutParams(paramsB);

            findViewById(R.id.Ej).setVisibility(View.GONE);
            tvMessage.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.VISIBLE);
            tvTalk.setVisibility(View.VISIBLE);

            llLand.setVisibility(View.GONE);
            llPort.setVisibility(View.VISIBLE);
            rlTitle.setPadding(0, getResources().getDimensionPixelSize(R.dimen.u4), 0, 0);

            //小屏的时候：自适应宽度，水平居中，位于功能栏上方
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params2.addRule(RelativeLayout.ABOVE, R.id.zi);
            talkTip.setLayoutParams(params2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before deviceDataSource is used a few lines below.
        PlayerComponentHolder.playerComponent.injectDoorbellTalkActivity2(this);
        setContentView(R.layout.P);
        // Keeps the screen awake for as long as the call screen is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        uid = getIntent().getStringExtra("uid");
        // When the extra is missing, the time of opening is used.
        alertTime = getIntent().getLongExtra("alert_time", System.currentTimeMillis());
        // findDevice may return null; the title setup and checkPincode both test for it.
        mDeviceInfo = deviceDataSource.findDevice(uid);

        rlPlayer = findView(R.id.Mq);
        int height = (int) (DensityUtils.getShorterSide(this) * 9 / 16 * customScale);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        rlPlayer.setLayoutParams(params);

        findViewById(R.id.Ci).setOnClickListener(this);
        llFunction = findView(R.id.zi);
        tvTalk = (TextView) findView(R.id.zD);
        tvClose = (TextView) findView(R.id.dz);
        tvMessage = (TextView) findView(R.id.jB);
        ivBlock = findView(R.id.Zc);

        talkTextView = findView(R.id.zD);


        findViewById(R.id.Li).setOnClickListener(this);
        findViewById(R.id.Fg).setOnClickListener(this);
        rlTitle = findView(R.id.fr);

        llLand = findView(R.id.Fi);
        llPort = findView(R.id.ej);

        portTitle = findView(R.id.ao);
        landTitle = findView(R.id.Hg);
        landTime = findView(R.id.Gg);
        portTime = findView(R.id.Zn);
        talkTip = findView(R.id.Tv);

        if (mDeviceInfo != null) {
            portTitle.setText(mDeviceInfo.getNickName());
            landTitle.setText(mDeviceInfo.getNickName());
        }

        singlePlayerFragment = new DoorbellTalkFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean("FROM_DOORBELL", true);
        singlePlayerFragment.setArguments(bundle);
        // The answer listener is attached again once device info arrives. A mic_mode of 101 marks
        // the mic as off, and if the call is already answered the message shows at once.
        singlePlayerFragment.setIDeviceInfoLoaded(new DoorbellTalkFragment2.DeviceInfoListener() {
            @Override
            public void onDeviceInfoReceived(@NotNull AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp respMsg) {
                findViewById(R.id.Lj).setOnClickListener(DoorbellTalkActivity2.this);
                isMicOff = (respMsg.mic_mode == 101);
                if (isMicOff && isAnswered) {
                    getHelper().showMessage(R.string.fB0);
                }

            }
        });
        singlePlayerFragment.setTalkMode(2);
        findViewById(R.id.Lj).setOnClickListener(this);

        // The player fragment lives in rlPlayer's container, so the layout changes above resize
        // it.
        getSupportFragmentManager().beginTransaction().add(R.id.Mq, singlePlayerFragment).commit();

        // The activity closes by itself after 120000 ms, two minutes, unless an answer click
        // clears the handler first.
        getHandler().postDelayed(()->{
            finish();
            },120000);

        checkPincode();


    }

    /**
     * Devices with isSetPincode() == 1 open the pincode route for result 1001. Every other device
     * has its stored freeze state for this uid reset to its defaults.
     */
    private void checkPincode() {
        if (mDeviceInfo == null) {
            AntsLog.d(TAG, "no device info, ignore pincode check");
            return;
        }
        if(mDeviceInfo.isSetPincode()==1){
            ARouter.getInstance().build("/system/pincodesetting")
                    .withString("uid", mDeviceInfo.getUid()).withString("pincodeType", "checkPincode")
                    .navigation(this, 1001);
        }else{
            AntsLog.d(TAG,"checkPinCode uid=$uid");
            int freezeTryTimes = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, 1);
            long freezeTimeStart = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, -1L);
            // Tries of 1 and a start of -1 are the defaults read back above, so the preferences
            // are written only when either value differs from them.
            if (freezeTimeStart >= 0 || freezeTryTimes > 1) {
                SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1L);
                SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1);
            }
        }

    }


    private View.OnTouchListener mSpeakTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        if (!singlePlayerFragment.isSpeaking()) {
                            if (!PermissionUtil.with(DoorbellTalkActivity2.this).hasPermissions(permissionArrayAudio)) {
                                PermissionUtil.with(DoorbellTalkActivity2.this).requestPermissions(DoorbellTalkActivity2.this,
                                        AUDIO_PERMISSION_REQUEST_CODE, null, permissionArrayAudio);
                                break;
                            } else {
                                talkTip.setVisibility(View.VISIBLE);
                                ivBlock.setVisibility(View.VISIBLE);
                                getHandler().removeCallbacks(runnable);
                                getHandler().postDelayed(runnable, 2000);

                                singlePlayerFragment.startSpeaking();
                            }
                        }
                    } catch (Exception e) {
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    try {
                        getHandler().removeCallbacks(runnable);
                        getHandler().removeCallbacksAndMessages(null);
                        talkTip.setVisibility(View.GONE);
                        ivBlock.setVisibility(View.INVISIBLE);
                        if (singlePlayerFragment.isSpeaking()) {
                            singlePlayerFragment.stopSpeaking();
                            singlePlayerFragment.startListening();
                        }
                    } catch (Exception e) {
                    }
                    break;

                default:
                    break;
            }

            return true;
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (talkTip != null) {
                talkTip.setVisibility(View.GONE);
            }
        }
    };


    public static String formatToSecond(long timeStamp) {
        String pattern = "yyyy/MM/dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(timeStamp);
    }


    private void ringTime(long endTime, long nowTime) {
        diffTime = (endTime - nowTime) / 1000;
        // A negative difference becomes 1; a zero difference, as in the answer click, is kept.
        diffTime = diffTime < 0 ? 1 : diffTime;
        //开启定时器
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        int tTime = (int) diffTime;
                        // Values of zero or below are shown as 1, so the display never reads 0
                        // seconds.
                        tTime = tTime <= 0 ? 1 : tTime;
                        String string = getString(R.string.gN1, tTime);
                        diffTime++;
                        landTime.setText(string);
                        portTime.setText(string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * The reply voice now playing. While it is set, answering is refused; the delayed task posted
     * in onVoicePlayed clears it.
     */
    private VoiceItem mIVoice;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer and clearing handler tasks keeps the delayed finish and the voice
        // reset from running after destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


}
