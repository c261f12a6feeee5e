/*
 * Asks the cloud for a share invitation URL for the device UID in the intent, using the access
 * right from the "access_right" extra. It draws that URL as a black-and-white QR bitmap and lets
 * the user share the link or save the image. onCreate starts getDeviceShareToken. On success,
 * genQRcodeBitmap stores qrcodeUrl and bitmap, which shareQRCode and realSaveQrCode read later.
 * Every failure path goes through showFailure, which swaps the QR image for an error image. A
 * retry view repeats the request with the same right, the screen is kept on, and bitmap is
 * recycled in onDestroy.
 */
package com.dorvania.yicamera.activity.camera.share;

import app.image.ShareDialogBuilder;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.ScreenBrightnessUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.util.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.base.util.FileUtils;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.NewShareEntryDialogFragment;

import app.callback2.ResultListener;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import app.config.CountryManager;

import app.listener.StorageHelper;

import app.push3.PushWindowSchemeHandler;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

public class DeviceShareQRCodeActivityGen extends SimpleBarRootActivity {

    private static final String TAG = "DeviceShareQRCodeActivityGen";

    private RelativeLayout llQRcodeBk;
    private ImageView ivQRcode;
    private ImageView ivQRcodeErr;
    /**
     * Read once in onCreate and reused for every retry request.
     */
    private String right;

    /**
     * Set from the push-scheme intent flag; when true, the share and save buttons are shown even
     * if the new share entry is off.
     */
    private boolean h5ShowPage = false;

    /**
     * Set only on a successful response. Before that it is null, so URLEncoder.encode in
     * shareQRCode throws, and its catch swallows the error.
     */
    private String qrcodeUrl;

    /**
     * Owned by this activity and recycled and nulled in onDestroy.
     */
    private Bitmap bitmap;

    /**
     * A null or recycled bitmap means nothing has been drawn yet or the screen is being destroyed,
     * so nothing is saved.
     */
    private void realSaveQrCode() {
        if (bitmap == null || bitmap.isRecycled()) return;
        // Saves a new mutable ARGB_8888 copy, so the async save does not depend on the field that
        // onDestroy recycles.
        final Bitmap copiedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        showLoading();
        // The path is recorded and the success toast shown only if a StorageHelper is registered;
        // loading is dismissed either way.
        FileUtils.asyncSave(copiedBitmap, Boolean.FALSE, getApplicationContext(), info -> {
            StorageHelper helper = ServiceLocator.find(StorageHelper.class);
            if (helper != null) {
                helper.initStorePath(this, info);
                ToastUtil.showShortToast(R.string.fK);
            }
            dismissLoading();
        });
    }


    private void genQRcodeBitmap(String data) {
        try {
            AntsLog.d(TAG, "Barcode:" + data);
            // A null or empty URL, for example from a response with no "url", shows the default
            // failure.
            if (TextUtils.isEmpty(data)) {
                showFailure("");
                return;
            }
            // Square size in pixels; at a density of 3, 240 dp gives 720 px, so pixels holds
            // 518,400 ints.
            final int QR_CODE_WIDTH = ScreenUtil.dpToPx(240.0F);
            final int QR_CODE_HEIGHT = QR_CODE_WIDTH;
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, QR_CODE_WIDTH, QR_CODE_HEIGHT, hints);

            // Zero offsets read the matrix one-to-one with the bitmap.
            int offsetW = 0;
            int offsetH = 0;

            int[] pixels = new int[QR_CODE_WIDTH * QR_CODE_HEIGHT];
            for (int y = 0; y < QR_CODE_HEIGHT; y++) {
                for (int x = 0; x < QR_CODE_WIDTH; x++) {
                    // Row-major index y * width + x; set modules become opaque black and the rest
                    // opaque white.
                    if (matrix.get(x + offsetW, y + offsetH)) {
                        pixels[y * QR_CODE_WIDTH + x] = 0xFF000000;
                    } else {
                        pixels[y * QR_CODE_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            // RGB_565 has no alpha, which loses nothing because every pixel is opaque.
            bitmap = Bitmap.createBitmap(QR_CODE_WIDTH, QR_CODE_HEIGHT, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, QR_CODE_WIDTH, 0, 0, QR_CODE_WIDTH, QR_CODE_HEIGHT);

            llQRcodeBk.setVisibility(View.VISIBLE);
            ivQRcode.setImageBitmap(bitmap);
            ivQRcode.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivQRcode.setVisibility(View.VISIBLE);
            ivQRcodeErr.setVisibility(View.INVISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
            showFailure("");
        }
    }

    private void showFailure(String info) {
        // An empty message is replaced by the default failure string.
        if (TextUtils.isEmpty(info)) {
            info = getResources().getString(R.string.JN2);
        }
        getHelper().showMessageText(info);

        llQRcodeBk.setVisibility(View.VISIBLE);
        ivQRcode.setVisibility(View.INVISIBLE);
        ivQRcodeErr.setVisibility(View.VISIBLE);
        ivQRcodeErr.setImageResource(R.drawable.tj0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window and views created
        // there.
        setTheme(R.style.K4);
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.V30);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setTitle(getString(R.string.Ek1));
        hideBaseLine(false);
        setContentView(R.layout.f3);
        setTitleBarBackground(R.color.Ny);

        h5ShowPage = getIntent().getBooleanExtra(PushWindowSchemeHandler.getH5_SHOW_PAGE(), false);

        llQRcodeBk = (RelativeLayout) findViewById(R.id.If0);
        llQRcodeBk.setVisibility(View.INVISIBLE);
        ivQRcode = (ImageView) findViewById(R.id.Hf0);
        ivQRcode.setVisibility(View.INVISIBLE);
        ivQRcodeErr = (ImageView) findViewById(R.id.Jf0);
        ivQRcodeErr.setVisibility(View.INVISIBLE);

        View share = findViewById(R.id.C61);
        View save = findViewById(R.id.q61);
        // Share and save appear if either the new share entry is enabled or the page was opened
        // with the h5 flag.
        if (!ShareDialogBuilder.isShareVideoNewEntryShown() && !h5ShowPage) {
            share.setVisibility(View.GONE);
            save.setVisibility(View.GONE);
        } else {
            share.setVisibility(View.VISIBLE);
            save.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticHelper.reportEvent(DeviceShareQRCodeActivityGen.this, "L208", new HashMap<>());
                    shareQRCode();
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticHelper.reportEvent(DeviceShareQRCodeActivityGen.this, "L209", new HashMap<>());
                    saveQRCode();
                }
            });
        }

        right = getIntent().getStringExtra("access_right");
        if (CountryManager.isChinaCountry()) {
            findView(R.id.aK).setVisibility(View.GONE);
            findView(R.id.bK).setVisibility(View.GONE);
        }
        // First request; the vh0 view below repeats it with the same right.
        getDeviceShareToken(right);
        ((TextView) findViewById(R.id.vh0)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDeviceShareToken(right);
            }
        });
        ScreenBrightnessUtil.applyAutoBrightness(this);
        ((TextView) findViewById(R.id.D61)).setText(PlatformUtils.isPrivileged() ? getString(R.string.Pj1) : FakeManager.INSTANCE.getBrandString(R.string.Mj1, R.string.Wc0));
    }

    private void shareQRCode() {
        try {
            // Builds serviceUrl?appName=<yihome|neutral>&url=<encoded link>; for example, a link
            // "a b&c" is encoded as "a+b%26c".
            String shareUrl = CloudManager.getDefaultInstance().getServiceUrl();
            String appName = (PlatformUtils.isPrivileged() ? "yihome" : "neutral");
            String baseUrl = new StringBuilder(shareUrl).append("?appName=").append(appName).append("&url=").toString();
            baseUrl += URLEncoder.encode(qrcodeUrl, "UTF-8");
            AntsLog.d("ShareUtil", "finalShareUrl:" + baseUrl);
            NewShareEntryDialogFragment.Companion.newInstance()
                    .setPhotoShareParams(baseUrl)
                    .setShareType(1)
                    .setIsYiHome(PlatformUtils.isPrivileged())
                    .show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveQRCode() {
        // With storage permission already granted, the save runs at once; otherwise the listener
        // below decides.
        if (PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
            realSaveQrCode();
        } else {
            PermissionUtil.getInstance(this).requestPermissions(this, 0x6f, new ResultListener() {
                @Override
                public void onResult(int requestCode, List<String> deniedList) {
                    ToastUtil.showShortToast(R.string.Lo);
                }

                @Override
                public void onError(int requestCode) {
                    realSaveQrCode();
                }
            }, PermissionUtil.STORAGE_PERMISSIONS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after recycling so realSaveQrCode's null check stops any later save.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private void getDeviceShareToken(String right) {
        showLoading();

        final User user = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        // Sends the right, the account, the device UID from the intent and the current language
        // tag.
        cloudApi.inviteDeviceShare(right, user.getUserAccount(), getIntent().getStringExtra("uid"),
                CountryManager.updateLanguageTag(), new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int statusCode, String errorResponse) {
                        dismissLoading();
                        showFailure("");
                    }

                    @Override
                    public void handleJsonResponse(int statusCode, JSONObject json) {
                        // A missing code becomes -1 and falls to the default failure. Only 20000
                        // renders the QR, and 41402 shows its own message.
                        int code = json.optInt("code", -1);
                        if (code == 20000) {
                            JSONObject data = json.optJSONObject("data");
                            String url = data.optString("url");
                            qrcodeUrl = url;
                            genQRcodeBitmap(url);
                        } else if (code == 41402) {
                            showFailure(getString(R.string.ok1));
                        } else {
                            showFailure("");
                        }
                        // Dismissed only after the bitmap or failure view is in place.
                        dismissLoading();
                    }
                });
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
