/*
 * Shows the QR code and sound prompt that hand network credentials to a camera during binding. On
 * creation it asks the server for a bind key. When the key arrives it builds a text payload from
 * the key and either the Wi-Fi name and password or the APN settings, and draws it as two QR
 * bitmaps, one inline and one full-screen. On the Wi-Fi path it also writes a WAV file of the same
 * data and replays it on a timer. A polling timer reports the code as expired five minutes after
 * the page was last resumed, and bind-key failures retry once on their own before the user is
 * asked.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.ConnectionGuide;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.ApnInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.PcmUtil;
import com.dorvania.yicamera.util.ScreenBrightnessUtil;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.CustomerServiceUtils;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.camera.util.Base64;
import com.syvolin.log.AntsLog;

import app.config.AppConfig2;
import app.config.CountryManager;
import app.config2.DeviceVersions;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import app.callback2.ResultListener;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

/**
 * Relies on helpers inherited from CameraConnectionRootActivity (getHelper, showLoading, addSound,
 * playSound, stopSound, titleBar, findView, pageDuration), so those must stay available to this
 * class.
 */
public class GenerateAndScanBarcodeActivity extends CameraConnectionRootActivity implements View.OnClickListener {

    private static final String TAG = "GenerateAndScanBarcodeActivity";
    /**
     * Created with the activity, so the expiry timer, playback runnable and sound-load callbacks
     * all run on the same thread as the UI; onDestroy clears everything queued here.
     */
    private final Handler handler = new Handler();
    /**
     * Set at the start of onDestroy so that a bind-key response arriving later skips sound and
     * bitmap work.
     */
    private boolean isDestroyed;
    /**
     * When true, the QR payload starts with t=1 and carries the device id instead of the bind key,
     * and the activity stays open after Next.
     */
    private boolean isSwitchWifi;
    private boolean is4G;
    private String mShowDid;
    private String mWifiName;
    private String mWifiPwd;
    /**
     * Starts as the intent extra and is replaced by the server key on success; it feeds the QR
     * payload and PCM data and is forwarded to the next screen.
     */
    private String mBindKey;
    /**
     * Both bitmaps are recycled in onDestroy; bitmapFull being non-null is what allows the
     * full-screen view to open.
     */
    private Bitmap bitmapFull;
    private Bitmap bitmap;
    private Button nextBtn;
    private View tvVoice;
    private TextView tvVoiceBind;
    private TextView tvVoiceBindIng;
    private TextView tvVoiceBindCncel;
    private ImageView iv_voice_bind;
    private ImageView mBarImageView;
    private ImageView mBarImageFullView;
    /**
     * Location of the generated WAV file; it is deleted in onDestroy.
     */
    private String path;
    /**
     * -1 means no playback stream is tracked.
     */
    private int playId = -1;
    /**
     * Reset in onCreate and again in every onResume, so the five-minute expiry window restarts
     * each time the page comes back.
     */
    private long startTime;
    /**
     * Stays 0 until the inline QR is shown, and the no-voice report is sent only when it is
     * positive.
     */
    private long createQRBitmapTime;

    /**
     * Checks every 10 seconds whether the code has expired. Once the dialog is shown it does not
     * repost itself, so it fires at most once per resume; the left button sends the user to reset
     * the camera.
     */
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            // 300000 ms is five minutes; resumed at time T, the check that runs at T+300 s or
            // later triggers the dialog.
            if (System.currentTimeMillis() - startTime >= 300000L) {
                getHelper().showDialog(R.string.DW1, R.string.EB2, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                        toActivity(ResetCameraActivity.class);
                        finish();
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                    }
                });
                StatisticHelper.reportBarcodeBindResult(GenerateAndScanBarcodeActivity.this, StatisticHelper.BarcodeBindEvent.FAIL_BARCODE_EXPIRE);
            } else {
                handler.postDelayed(timer, 10000);
            }
        }
    };

    /**
     * 绑定码过期标志，防止获取绑定码网络重试后依旧过期形成死循环
     */
    private boolean getBindKeyExpired = false;
    /**
     * Read in onCreate before getBindKey runs, because the bind-key request decides the payment
     * flag from it.
     */
    private FirebaseRemoteConfigHelper.PaymentMigrationAndr paymentFlowConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.W3);
        setTitle(R.string.P02);
        setBaseLineTitleBarColor(getResources().getColor(R.color.Ny));
        paymentFlowConfig = FirebaseRemoteConfigHelper.getPaymentMigration();
        startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        mShowDid = intent.getStringExtra("show_did");
        mBindKey = intent.getStringExtra("bindkey");
        isSwitchWifi = intent.getBooleanExtra("switchWifi", false);
        is4G = intent.getBooleanExtra("sim4G", false);
        mWifiName = getIntent().getStringExtra("wifiName");
        mWifiPwd = getIntent().getStringExtra("wifiPassword");

        nextBtn = findViewById(R.id.X90);
        nextBtn.setOnClickListener(this);
        // Stays disabled until a bind key with code 20000 arrives; its selected state separately
        // mirrors the confirmation toggle.
        nextBtn.setEnabled(false);
        nextBtn.setSelected(false);

        tvVoice = findViewById(R.id.W21);
        tvVoice.setOnClickListener(this);
        findView(R.id.U01).setOnClickListener(this);

        nextBtn.setText(R.string.FX1);

        mBarImageView = findViewById(R.id.v5);
        // Placeholder image until the generated QR bitmap replaces it.
        mBarImageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.tj0));
        int screenWidth = DisplayUtil.screenWidth;
        // Square side is the screen width minus the d7 margin on both sides; for example 1080 -
        // 2*48 = 984 px.
        int imageSize = screenWidth - getResources().getDimensionPixelSize(R.dimen.d7) * 2;
        ViewGroup.LayoutParams layoutParams = mBarImageView.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        mBarImageView.setLayoutParams(layoutParams);
        mBarImageFullView = findViewById(R.id.w5);

        mBarImageView.setOnClickListener(this);
        mBarImageFullView.setOnClickListener(this);

        tvVoiceBind = (TextView) findView(R.id.Y21);
        tvVoiceBind.setOnClickListener(this);
        tvVoiceBindIng = (TextView) findView(R.id.a31);
        tvVoiceBindCncel = (TextView) findView(R.id.Z21);
        tvVoiceBindCncel.setOnClickListener(this);
        iv_voice_bind = (ImageView) findView(R.id.SM);

        boolean isChina = CountryManager.isChinaCountry();
        TextView tv51 = (TextView)findView(R.id.N51);
        tv51.setVisibility(isChina ? View.GONE : View.VISIBLE);

        TextView tvNoVoice = (TextView) findView(R.id.Eu);
        tvNoVoice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        tvNoVoice.setOnClickListener(this);

        // The PCM helper is initialised before the WAV path is built and before getBindKey can
        // write to it.
        PcmUtil.getInstance().init();
        path = FileNameUtils.buildFilePath(this, "pcm", "sample.wav");
        ImageView ivVoiceBindRound = (ImageView) findView(R.id.ep0);
        GlideUtils.displayGifResource(this, R.drawable.Nl, ivVoiceBindRound);
        // Starts the network request; everything QR- and audio-related waits for its callback.
        getBindKey(mWifiName, mWifiPwd);
        ScreenBrightnessUtil.applyAutoBrightness(this);

        if (CountryManager.isChinaServer()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("bindingMode", is4G ? "4G绑定" : "WiFi绑定");
            StatisticHelper.reportEvent(this, "bindingQRPageNoVideoTipsExposure", hashMap);
        }
    }

    @Override
    public void onNavigationIconClick(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.U01) {
            String strTitle = this.getString(R.string.eI1);
            String strMsg = this.getString(R.string.NH1);
            String strButton = this.getString(R.string.tz2);
            getHelper().showSingleButtonDialog(strTitle, strMsg, 0, strButton, true, null);
        } else if (v.getId() == R.id.Eu) {
            if (CountryManager.isChinaServer()) {
                if (AppConfig2.isCustomerServiceEnabled()) {
                    // Setting playCount to 0 makes playRunnable stop reposting; removing its
                    // callbacks also drops the run already queued.
                    playCount = 0;
                    stopSound(playId);
                    playId = -1;
                    handler.removeCallbacks(playRunnable);
                    String url = CustomerServiceUtils.buildSupportUrl(this, "https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true", null);
                    H5Activity.launch(this, url);
                    StatisticHelper.reportEvent(this, "bindingQRPageNoVideoTipsClick", new HashMap<String, String>());
                } else {
                    if (is4G) {
                        H5Activity.launch(this, "https://app.camera-maker.example/cnApph5/bindGuide/4G/noVoice");
                    } else {
                        H5Activity.launch(this, "https://app.camera-maker.example/cnApph5/bindGuide/Wifi/noVoice");
                    }
                }
            } else {
                // Reports how long the user waited after the QR appeared before saying nothing was
                // heard.
                if (createQRBitmapTime > 0) {
                    StatisticHelper.reportBindNotHeardTime(this, System.currentTimeMillis() - createQRBitmapTime);
                }
                StatisticHelper.reportYiEvent(this, YiEvent.PageQRCodeGenerate_NoVoicePrompt);
                StatisticHelper.reportBarcodeBindResult(this, StatisticHelper.BarcodeBindEvent.FAIL_SCAN_CODE);
                PermissionUtil.getInstance(this).requestPermissions(this, 103, permissionRequestListener, permissionArray);
            }
        } else if (v.getId() == R.id.W21) {
            // The confirmation toggle; Next only proceeds while it is selected.
            tvVoice.setSelected(!tvVoice.isSelected());
            nextBtn.setSelected(tvVoice.isSelected());
        } else if (v.getId() == R.id.X90) {
            // Selected means the user confirmed hearing the prompt; otherwise a single-button
            // notice is shown and nothing moves on.
            if (nextBtn.isSelected()) {
                // The follow-up screen depends on region; bind key, mode flags, origin, bind type,
                // and the APN and did extras (when present) are passed along.
                Intent intent = new Intent(GenerateAndScanBarcodeActivity.this, CountryManager.isChinaOrSea() ? ConnectionForBarcodeChinaActivity.class : ConnectionForBarcodeActivity.class);
                intent.putExtra("switchWifi", isSwitchWifi);
                intent.putExtra("sim4G", is4G);
                intent.putExtra("bindkey", mBindKey);
                intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"));
                intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"));
                if (getIntent().hasExtra("APN_INFO")) {
                    intent.putExtra("APN_INFO", getIntent().getSerializableExtra("APN_INFO"));
                }
                if (getIntent().hasExtra("did")) {
                    intent.putExtra("did", getIntent().getStringExtra("did"));
                }
                startActivity(intent);
                // On a Wi-Fi switch this screen stays on the back stack. In both cases the prompt
                // sound is stopped so it does not keep playing behind the next screen.
                if (!isSwitchWifi)
                    finish();
                stopSound(playId);
                handler.removeCallbacks(playRunnable);
                StatisticHelper.reportYiEvent(this, YiEvent.PageQRCodeGenerate_Next);
            } else {
                SimpleDialogFragment.newInstance().setMessage(getString(R.string.e02)).setRightButtonTextColor(R.color.X3).setRightButtonText(getString(R.string.JT1)).setSingleButton(true).cancelable(false).setDialogClickListener(new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {

                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                    }
                }).show(getSupportFragmentManager());
            }
        } else if (v.getId() == R.id.v5) {
            // Full-screen view only opens once the full-width bitmap has been generated; the page
            // body and title bar are hidden while it shows.
            if (bitmapFull != null) {
                mBarImageFullView.setVisibility(View.VISIBLE);
                findView(R.id.cp0).setVisibility(View.GONE);
                titleBar.setVisibility(View.GONE);
            }
            StatisticHelper.reportYiEvent(this, YiEvent.PageQRCodeGenerate_Resize);
        } else if (v.getId() == R.id.w5) {
            mBarImageFullView.setVisibility(View.GONE);
            findView(R.id.cp0).setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.Y21) {
            // Manual voice bind: stops any current stream, swaps the buttons to the in-progress
            // state, reloads the WAV and starts playback 100 ms after loading.
            showLoading();

            if (playId != -1) {
                stopSound(playId);
            }

            tvVoiceBind.setVisibility(View.GONE);
            tvVoiceBindIng.setVisibility(View.VISIBLE);
            tvVoiceBindCncel.setVisibility(View.VISIBLE);
            iv_voice_bind.setVisibility(View.VISIBLE);

            GlideUtils.displayGifResource(this, R.drawable.Aw, iv_voice_bind);
            // Allows up to 100 plays, against the default of 3.
            playCount = 100;

            addSound(R.string.VR0, path, new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            handler.removeCallbacks(playRunnable);
                            handler.post(playRunnable);
                        }
                    }, 100);
                }
            });
        } else if (v.getId() == R.id.Z21) {
            // Cancels voice bind: restores the buttons, stops the GIF, and zeroes playCount so the
            // runnable stops reposting.
            tvVoiceBind.setVisibility(View.VISIBLE);
            tvVoiceBindIng.setVisibility(View.GONE);
            tvVoiceBindCncel.setVisibility(View.GONE);
            iv_voice_bind.setVisibility(View.GONE);

            if (iv_voice_bind.getDrawable() != null && iv_voice_bind.getDrawable() instanceof GifDrawable) {
                ((GifDrawable) iv_voice_bind.getDrawable()).stop();
            }
            playCount = 0;
            stopSound(playId);
            playId = -1;
        }
    }

    /**
     * Only the camera permission is requested, before the scan fallback.
     */
    private final String[] permissionArray = new String[]{
            Manifest.permission.CAMERA
    };

    private final ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> deniedList) {

        }

        // Sets connection type 1002 on the shared guide. For the "belvavia.none" box model it
        // opens the QR scanner directly with an int INTENT_FROM of 3; otherwise it starts the
        // guide.
        @Override
        public void onError(int requestCode) {
            ConnectionGuide connectionState = ConnectionGuide.getInstance();
            connectionState.setType(1002);
            if ("belvavia.none".equals(connectionState.getCurConnectionBoxModel())) {
                // 直接跳转扫描
                Intent intent = new Intent(GenerateAndScanBarcodeActivity.this, AppVersionQRCodeScanActivity.class);
                intent.putExtra("INTENT_FROM", 3);
                startActivity(intent);
            } else {
                connectionState.launchGuide(GenerateAndScanBarcodeActivity.this);
            }
        }
    };

    /**
     * Default gap between plays in ms; on the Wi-Fi path it is recalculated from the WAV size.
     */
    private long playInterval = 13000;
    /**
     * Remaining plays. Traced from 3: runs play at counts 3, 2 and 1; the fourth run sees 0, plays
     * nothing, does not repost, and leaves -1.
     */
    private int playCount = 3;
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (playCount > 0) {
                playId = playSound(R.string.VR0, 0.7f);
                // Removing pending copies first keeps only one repeat chain queued even if the
                // runnable was also posted elsewhere.
                handler.removeCallbacks(this);
                handler.postDelayed(this, playInterval);
            }
            playCount--;
        }
    };

    /**
     * Builds a key=value&... payload. With APN_INFO it is
     * b=key&s=user&p=password&a=apn&t=authType. Otherwise it is b=key&s=name&p=password, or
     * t=1&s=name&p=password&d=did on a Wi-Fi switch. Names and APN are plain Base64; passwords go
     * through the XOR step first. It returns null when a Wi-Fi field cannot be encoded.
     */
    private String genBarcode(boolean isSwitchWifi, String showDid) {
        StringBuilder builder = new StringBuilder();
        if (getIntent().hasExtra("APN_INFO")) {
            try {
                // The APN path never generates a WAV, so the voice-bind button is hidden here.
                tvVoiceBind.setVisibility(View.GONE);      // Hide voice bind button

                ApnInfo apnInfo = (ApnInfo) getIntent().getSerializableExtra("APN_INFO");
                String userName = apnInfo.getUserName();
                String password = apnInfo.getPassword();
                String apn = apnInfo.getApn();
                builder.append("b").append("=").append(mBindKey).append("&").append("s").append("=").append(getBase64(userName, false)).append("&").append("p").append("=").append(getBase64(password, true));
                builder.append("&").append("a").append("=").append(getBase64(apn, false));
                builder.append("&").append("t").append("=").append(apnInfo.getAuthType());
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String base64Name = getBase64(mWifiName, false);
            String base64Pwd = getBase64(mWifiPwd, true);
            if (base64Name == null || base64Pwd == null) return null;
            if (isSwitchWifi) {
                builder.append("t").append("=").append("1");
            } else {
                builder.append("b").append("=").append(mBindKey);
            }
            builder.append("&").append("s").append("=").append(base64Name).append("&").append("p").append("=").append(base64Pwd);
            if (isSwitchWifi) {
                builder.append("&").append("d").append("=").append(showDid);
            }
        }
        AntsLog.E("qrcode string length = " + builder.length());
        return builder.toString();
    }

    /**
     * Encodes the payload with UTF-8 and no margin, then copies a centred 99.9% square into an
     * RGB_565 bitmap of black and white pixels. On an empty payload or an encoder error it shows
     * the failure message and returns null.
     */
    private Bitmap genBarcodeBitmap(boolean isSwitchWifi, String showDid, int imageSize) {
        try {
            String barcodeString = genBarcode(isSwitchWifi, showDid);
            AntsLog.d(TAG, "Barcode length:" + (barcodeString == null ? 0 : barcodeString.length()));
            if (TextUtils.isEmpty(barcodeString)) {
                showFailure();
                return null;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            // 生成二维矩阵,编码时要指定大小
            BitMatrix matrix = new QRCodeWriter().encode(barcodeString, BarcodeFormat.QR_CODE, imageSize, imageSize, hints);

            // For 1080: (int)(1078.92) = 1078, border 2, offset 1, so one module pixel is trimmed
            // per side; for 984 it gives 983, offset 0, trimming only the last row and column.
            int overSize = (int) (imageSize * 0.999);
            int border = imageSize - overSize;
            int startX = border / 2;
            int startY = border / 2;
            int[] pixels = new int[overSize * overSize];
            for (int y = 0; y < overSize; y++) {
                for (int x = 0; x < overSize; x++) {
                    if (matrix.get(x + startX, y + startY)) {
                        pixels[y * overSize + x] = 0xff000000;
                    } else {
                        pixels[y * overSize + x] = 0xffffffff;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(overSize, overSize, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, overSize, 0, 0, overSize, overSize);

            AntsLog.d(TAG, "screen width:" + imageSize + ", height:" + imageSize + ", bitmap width:" + bitmap.getWidth() + ", height:" + bitmap.getHeight());

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            showFailure();
        }
        return null;
    }

    /**
     * Newline-separated bind key, Wi-Fi name and password, which PcmUtil turns into sound; it
     * needs all three values to be non-null.
     */
    private String genPcmData() {
        return new String(mBindKey.getBytes(Charset.defaultCharset())) + "\n" +
                new String(mWifiName.getBytes(Charset.defaultCharset())) + "\n" +
                new String(mWifiPwd.getBytes(Charset.defaultCharset()));
    }

    /**
     * Used cyclically as key.charAt(index % 70) in getBase64; changing it changes every encoded
     * password the camera must read.
     */
    private static final String key = "89JFSjo8HUbhou5776NJOMp9i90ghg7Y78G78t68899y79HY7g7y87y9ED45Ew30O0jkkl";

    /**
     * With isEncrypted, each character is XORed with the key character at the same position modulo
     * 70, then UTF-8 encoded and Base64 encoded; otherwise the string is encoded directly. Returns
     * null only on an encoding exception.
     */
    private String getBase64(String code, boolean isEncrypted) {
        byte[] buffer;
        try {
            if (isEncrypted) {
                int totalcount;
                int index = 0;
                totalcount = code.length();
                //进行异或运算后的字符（随机乱码）
                char strTmp[] = new char[totalcount];
                while (index <= totalcount - 1) {
                    strTmp[index] = 0;
                    index++;
                }
                index = 0;
                while (index <= totalcount - 1) {
                    //进行异或交换，结果为0时保留原字符
                    strTmp[index] = (char) (code.charAt(index) ^ key.charAt(index % 70));
                    if (strTmp[index] == 0) {
                        strTmp[index] = code.charAt(index);
                    }
                    index++;
                }
                String act2 = new String(strTmp);
                buffer = act2.getBytes("UTF-8");
            } else
                buffer = code.getBytes("UTF-8");

            return new String(Base64.encode(buffer));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows loading slot 1, asks the server for a bind key, and on success drives sound, WAV
     * generation and both QR bitmaps. Any failure goes to processGetBindKeyFailure.
     */
    private void getBindKey(final String wifiName, final String pwd) {
        showLoading(1);
        String account = AlertPushManager.getInstance().getUser().getUserAccount();
        // True only with web payment enabled in remote config, a user email present, a user type
        // other than "9" or "20", and an email without the example domain.
        boolean paymentOnline = paymentFlowConfig != null && paymentFlowConfig.isWebPayment() && AlertPushManager.getInstance().getUser().getUserEmail() != null
                && !AlertPushManager.getInstance().getUser().getUserType().equals("9") && !AlertPushManager.getInstance().getUser().getUserType().equals("20")
                && !AlertPushManager.getInstance().getUser().getUserEmail().contains("camera-maker.example");
        boolean isMJ1 = ("belvavia.camera.v1".equals(DeviceVersions.DEFAULT_VENDOR) || "belvavia.camera.mj1".equals(DeviceVersions.DEFAULT_VENDOR));
        // The payment flag "1" is sent only when paymentOnline holds and the server is not the
        // China server; otherwise null is passed.
        HttpClientFactory.getClient(isMJ1 && CountryManager.isChinaCountry()).requestBindKey(account, paymentOnline && CountryManager.isNotChinaServer() ? "1" : null, new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String bindKey) {
                AntsLog.d(TAG, "~" + code + bindKey);
                dismissLoading(1);

                // Success needs both code 20000 and a non-empty key; anything else counts as a
                // failure and may retry.
                if (code == 20000 && !TextUtils.isEmpty(bindKey)) {
                    // Next is enabled and the key stored before the destroyed check, so only the
                    // UI and sound work is skipped on a late response.
                    nextBtn.setEnabled(true);
                    mBindKey = bindKey;
                    if (isDestroyed) {
                        AntsLog.E("is destroyed, return");
                        return;
                    }

                    playSound(R.raw.F);
                    // The WAV prompt is produced only for the Wi-Fi flow; the APN flow shows just
                    // the QR.
                    if (!getIntent().hasExtra("APN_INFO")) {
                        Uri nofi = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.F);
                        File file = null;
                        try {
                            // This File is built from a resource URI string and is used only for
                            // the log lines below.
                            file = new File(nofi.toString());
                            AntsLog.E("file = " + file.getPath());
                            AntsLog.E("file length = " + file.length());
                            AntsLog.E("play time = " + getFileLength(file, 32768L));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String pcmData = genPcmData();
                        int bufLen = pcmData.getBytes(Charset.defaultCharset()).length;
                        AntsLog.E("pcm length = " + bufLen);
                        // A failed WAV write is handled like a failed key request, so the same
                        // single automatic retry applies.
                        boolean genOk = PcmUtil.getInstance().genPcmDataSafely(path, pcmData, bufLen, null);
                        if (!genOk) {
                            processGetBindKeyFailure(wifiName, pwd);
                            return;
                        }
                        AntsLog.E("pcm data ready");
                        if (!TextUtils.isEmpty(path)) {
                            file = new File(path);
                        }
                        if (file != null) {
                            AntsLog.E("file length = " + file.length());
                            // Interval is 2 s plus the whole seconds of audio, taking 32768 bytes
                            // per second; for 262144 bytes that is 2000 + 8*1000 = 10000 ms.
                            playInterval = 2000 + getFileLength(file, 32768L) * 1000L;
                        }
                        AntsLog.E("play time = " + playInterval);
                        addSound(R.string.VR0, path, new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                                // Playback begins 6 s after the sound loads, using the current
                                // playCount (3 by default).
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.removeCallbacks(playRunnable);
                                        handler.post(playRunnable);
                                    }
                                }, 6 * 1000);
                            }
                        });
                    }

                    // Falls back to 1080 px when the screen width reads as 0.
                    int width = DisplayUtil.getScreenWidth(GenerateAndScanBarcodeActivity.this);
                    if (width == 0)
                        width = 1080;
                    // The inline code uses the N6 margin on both sides; the full-screen code uses
                    // the whole width.
                    int imageSize = width - getResources().getDimensionPixelSize(R.dimen.N6) * 2;
                    bitmap = genBarcodeBitmap(isSwitchWifi, mShowDid, imageSize);
                    bitmapFull = genBarcodeBitmap(isSwitchWifi, mShowDid, width);
                    if (bitmap != null) {
                        // The timestamp is recorded only when the inline QR was actually produced.
                        createQRBitmapTime = System.currentTimeMillis();
                        mBarImageView.setImageBitmap(bitmap);
                    }
                    if (bitmapFull != null) {
                        mBarImageFullView.setImageBitmap(bitmapFull);
                    }
                } else {
                    processGetBindKeyFailure(wifiName, pwd);
                }
            }

            @Override
            public void onFailure(int errorCode, Bundle bundle) {
                dismissLoading(1);
                processGetBindKeyFailure(wifiName, pwd);
            }
        });
    }

    /**
     * The first failure retries automatically and sets the flag so a second failure cannot loop.
     * After that a dialog lets the user retry, which clears the flag and uses the current Wi-Fi
     * fields, or leave, which finishes the activity.
     */
    private void processGetBindKeyFailure(final String wifiName, final String pwd) {
        if (!getBindKeyExpired) {
            getBindKeyExpired = true;
            getBindKey(wifiName, pwd);
        } else {
            getHelper().showTitledDialogById(R.string.KN2, R.string.nU0, R.string.uy2, R.string.Ea2, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                    getBindKeyExpired = false;
                    getBindKey(mWifiName, mWifiPwd);
                }

                @Override
                public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                    finish();
                }
            });
            StatisticHelper.reportBarcodeBindResult(GenerateAndScanBarcodeActivity.this, StatisticHelper.BarcodeBindEvent.FAIL_GET_BINDKEY);
        }
    }

    /**
     * Returns whole units of file size divided by sampleRate using integer division, for example
     * 300000 / 32768 = 9, and returns 0 for a null file.
     */
    private long getFileLength(File file, long sampleRate) {
        long length = 0;
        if (file != null)
            length = file.length() / sampleRate;
        return length;
    }

    /**
     * Shared by both null returns in genBarcodeBitmap, so one failed generation can show the
     * message for each bitmap.
     */
    private void showFailure() {
        getHelper().showMessage(getResources().getString(R.string.JN2));
        StatisticHelper.reportBarcodeBindResult(GenerateAndScanBarcodeActivity.this, StatisticHelper.BarcodeBindEvent.FAIL_GENCODE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer on pause means expiry is never reported while the page is hidden.
        StatisticHelper.reportYiEventTimeWithMap(this, YiEvent.PageQRCodeGenerate, pageDuration, null);
        handler.removeCallbacks(timer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the five-minute window and the 10-second polling on every resume.
        startTime = System.currentTimeMillis();
        handler.postDelayed(timer, 10000);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the full-screen QR and restores the page; only a second press
        // finishes.
        if (mBarImageFullView.getVisibility() == View.VISIBLE) {
            mBarImageFullView.setVisibility(View.GONE);
            findView(R.id.cp0).setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so the bind-key callback can see it even if the response
        // arrives during teardown.
        isDestroyed = true;

        super.onDestroy();

        if (bitmap != null) {
            bitmap.recycle();
        }
        if (bitmapFull != null) {
            bitmapFull.recycle();
        }

        // Removes the generated WAV so the credentials it encodes do not stay on disk.
        if (path != null) {
            FileNameUtils.delete(new File(path));
        }

        // Clears the timer, playback and delayed load callbacks so none runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
