/*
 * Runs a live barcode scanner inside the fragment's view, and can also decode a code from a
 * picture the user picks, publishing accepted text as a ResultText event on RxBus. Live results go
 * through handleResult, which can stop the camera and open a dialog or the permission screen.
 * Picked pictures come back through onActivityResult and decodeQRCodeFromBitmap. The fromBind,
 * fromPhoneCamera and fromType values, set through the overridden setters, choose which path
 * handleResult takes and what gets reported. The isShow flag ties the picture-failure dialog to
 * onResume so the camera is not restarted while that dialog is open.
 */
package com.dorvania.yicamera.fragment;

import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.ipc.CameraPermissionActivity;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.DisplayUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.syvolin.base.ui.SimpleDialogFragment;

import app.config.CountryManager;

import app.config2.ServerUrls;

import app.event.ResultText;

import app.util3.BarcodeUtil;

import eventbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanQrCodeFragment extends BaseScanQrCodeFragment implements View.OnClickListener, ZXingScannerView.ResultHandler {
    public static final String TAG = "ScanQrCodeFragment";
    /**
     * True only while the picture-failure dialog is open; onResume checks it so the camera is not
     * restarted under the dialog.
     */
    boolean isShow = false;
    /**
     * Torch state toggled by the light button and mirrored in the button's selected state.
     */
    boolean isLight = false;
    private ZXingScannerView mScannerView;
    /**
     * When true, handleResult skips BarcodeUtil's code check and goes straight to the length and
     * URL test.
     */
    boolean fromBind = false;
    /**
     * Passed to BarcodeUtil.decodeQrCode, and decides whether result code 1 opens the permission
     * screen at once or asks first.
     */
    boolean fromPhoneCamera = false;
    /**
     * Sent as the "type" value of the bind-success event; stays empty unless setFromType is
     * called.
     */
    String fromType = "";
    /**
     * Indices into ZXingScannerView.ALL_FORMATS; setupFormats fills it with every index when it is
     * null or empty.
     */
    private ArrayList<Integer> mSelectedIndices;
    private View llLight;

    private void adjustSurface(SurfaceView cameraPreview) {
        float widthScale = (float) DisplayUtil.screenShortSide / 1080;
        float heightScale = (float) DisplayUtil.screenLongSide / 1920;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraPreview.getLayoutParams();
        if (widthScale > heightScale) {
            params.height = (int) (1920 * widthScale);
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;

            int offset = (int) ((DisplayUtil.screenLongSide - params.height) / 2.0f);
            if (offset < 0)
                params.topMargin = offset;
        } else {
            params.width = (int) (1080 * heightScale);
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            int offset = (int) ((DisplayUtil.screenShortSide - params.width) / 2.0f);
            if (offset < 0)
                params.leftMargin = offset;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.Yi, container, false);
    }

    @Override
    public void onPause() {
        // The camera is released before the base class pauses, so it is not held while the
        // fragment is in the background.
        stopScan();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the failure dialog is showing, the camera stays off; the dialog's buttons restart
        // it instead.
        if (!isShow)
            startScan();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.o8).setOnClickListener(this);
        View bindTeachingDoc = view.findViewById(R.id.A21);
        bindTeachingDoc.setOnClickListener(this);
        // Shown only when both the country check and the platform check pass; otherwise it is GONE
        // and takes no space.
        bindTeachingDoc.setVisibility(CountryManager.isChinaCountry() && PlatformUtils.isPrivileged() ? View.VISIBLE : View.GONE);
        TextView tvTypeTip = view.findViewById(R.id.GW0);
        tvTypeTip.setVisibility(CountryManager.isChinaCountry() ? View.VISIBLE : View.GONE);

        // The light and picture buttons share one params object, each a third of the screen's
        // short side wide, e.g. 360 px on a 1080 px side.
        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.screenShortSide / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

        llLight = view.findViewById(R.id.UU);
        llLight.setLayoutParams(llLayoutParams);
        llLight.setOnClickListener(this);
        llLight.setVisibility(isSupportLight() ? View.VISIBLE : View.GONE);
        View llPic = view.findViewById(R.id.WP);
        llPic.setLayoutParams(llLayoutParams);
        llPic.setOnClickListener(this);

        // The scan frame is a square 70% of the short side, e.g. 1080 * 7 / 10 = 756 px.
        int size = (DisplayUtil.screenShortSide * 7) / 10;

        int topMargin = getResources().getDimensionPixelSize(R.dimen.a4);
        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(size, size);
        rlLayoutParams.topMargin = topMargin;
        rlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout rlOuter = view.findViewById(R.id.Rk0);
        rlOuter.setLayoutParams(rlLayoutParams);

        ImageView scanLine = view.findViewById(R.id.zD);
        scanLine.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the line has been measured and getHeight is real; it travels from 0
                // down to the frame size minus the L6 dimension minus its own height, so it stops
                // inside the frame.
                TranslateAnimation mAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f
                        , Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, size - getResources().getDimensionPixelSize(R.dimen.L6) - scanLine.getHeight());
                mAnimation.setDuration(3000);
                // With RESTART the line jumps back to the top each 3 s pass.
                mAnimation.setRepeatCount(Animation.INFINITE);
                mAnimation.setRepeatMode(Animation.RESTART);
                mAnimation.setInterpolator(new LinearInterpolator());
                scanLine.clearAnimation();
                scanLine.startAnimation(mAnimation);
            }
        });

        mScannerView = view.findViewById(R.id.fp0);
        // Formats are set before the result handler, and mScannerView must already be assigned
        // here for startScan and stopScan to work later.
        setupFormats();
        mScannerView.setResultHandler(this);
        // Resets the dialog flag when the view is rebuilt, so the next onResume starts the camera.
        isShow = false;
    }

    private void choosePic() {
        Intent innerIntent = new Intent();
        innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, getString(R.string.p92));
        // The request code 8002 must match the check in onActivityResult, or the picked image is
        // ignored.
        startActivityForResult(wrapperIntent, 8002);
    }

    private String decodeQRCodeFromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so memory grows with width * height; the caller catches
        // OutOfMemoryError for large pictures.
        int[] pixels = new int[width * height];

        // Stride equals width, so rows are packed with no padding; pixels arrive as packed ARGB
        // ints, the form RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bBitmap = new BinaryBitmap(new HybridBinarizer(source));
        // With no hints set, the reader tries all formats it supports.
        MultiFormatReader multiFormatReader = new MultiFormatReader();

        try {
            Result result = multiFormatReader.decode(bBitmap);
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when decode throws, typically when no code is found; callers treat null and
        // empty text alike as a failure.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, cancelled picks with no data, and picks with no URI are
        // left to the base class.
        if (requestCode == 8002 && data != null && data.getData() != null) {
            try {
                // The full-size bitmap is loaded from the content resolver; read or decode errors
                // fall through to the catch below.
                Bitmap bitmap = android.provider.MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                String qrcode = decodeQRCodeFromBitmap(bitmap);
                // Scanning stops whether or not the picture held a code; only the failure dialog's
                // button restarts it.
                stopScan();
                if (!TextUtils.isEmpty(qrcode)) {
                    // A decoded picture is posted without the BarcodeUtil and length checks that
                    // live results go through.
                    RxBus.getInstance().post(new ResultText(qrcode));
                } else {
                    showPicFailedDialog();
                }
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                // Catching OutOfMemoryError as well lets an oversized image show the failure
                // dialog instead of ending the app.
                showPicFailedDialog();
            }
        }
    }

    private void showPicFailedDialog() {
        // Set before the dialog appears so an onResume while it is open does not start the camera.
        isShow = true;
        getHelper().showMessageDialogById(R.string.o92, new com.syvolin.base.ui.DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialogCorner) {
                isShow = false;
                startScan();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialogCorner) {
                // The single-button dialog reports its only button here.
                isShow = false;
                startScan();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.UU) {
            try {
                // The state is flipped first; the view's flash and the button's selected look then
                // follow the new value.
                isLight = !isLight;
                if (mScannerView != null)
                    mScannerView.setFlash(isLight);
                llLight.setSelected(isLight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.WP) {
            choosePic();
        } else if (v.getId() == R.id.o8) {
            getActivity().finish();
        } else if (v.getId() == R.id.A21) {
            try {
                // The app's versionName is added as the appVersion query parameter; if looking up
                // package info throws, the catch opens the same page without it.
                String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                String url = ServerUrls.APP_BIND_TEACHING_URL + "?appVersion=" + version + "&appPlatform=yihome";
                WebViewActivity.launch(getActivity(), getString(R.string.eq0), url);
            } catch (Exception ex) {
                String url = ServerUrls.APP_BIND_TEACHING_URL + "?appPlatform=yihome";
                WebViewActivity.launch(getActivity(), getString(R.string.eq0), url);
            }
        }
    }

    @Override
    public void handleResult(Result rawResult) {

        String scanResult = rawResult.getText();
        // Empty text is ignored and the camera keeps running; any other result stops the camera
        // first.
        if (TextUtils.isEmpty(scanResult))
            return;
        stopScan();

        // Unless the scan comes from the bind flow, BarcodeUtil's return code picks the path: -1,
        // -2 and -3 each show their own retry dialog, 1 leads to the phone-camera flow, and any
        // other code falls through to the test below.
        if (!fromBind) {
            int code = BarcodeUtil.decodeQrCode(scanResult, fromPhoneCamera);
            if (code == -1) {
                showDialog(R.string.O32);
                return;
            } else if (code == -2) {
                showDialog(R.string.Q32);
                return;
            } else if (code == -3) {
                showDialog(R.string.R32);
                return;
            } else if (code == 1) {
                // From the phone-camera entry the permission screen opens directly; otherwise the
                // user is asked to confirm first.
                if (fromPhoneCamera) {
                    gotoCameraPermissionActivity();
                } else {
                    scanPhoneCameraCodeDialog();
                }
                return;
            }
        }
        if (scanResult.length() == 20 || scanResult.startsWith("http://") || scanResult.startsWith("https://")) {
            RxBus.getInstance().post(new ResultText(scanResult));
        } else {
            // The left button restarts the camera; the right button does nothing, so the camera
            // stays stopped.
            getHelper().showConfirmDialog(R.string.Az2, R.string.JT1, new com.syvolin.base.ui.DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialogCorner) {
                    startScan();
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialogCorner) {
                }
            });
        }

    }

    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        // With no selection, every index is added: if ALL_FORMATS has n entries, indices 0 to n-1
        // are added, so every format is used.
        if (mSelectedIndices == null || mSelectedIndices.isEmpty()) {
            mSelectedIndices = new ArrayList<Integer>();
            for (int i = 0; i < ZXingScannerView.ALL_FORMATS.size(); i++) {
                mSelectedIndices.add(i);
            }
        }

        for (int index : mSelectedIndices) {
            formats.add(ZXingScannerView.ALL_FORMATS.get(index));
        }
        if (mScannerView != null) {
            mScannerView.setFormats(formats);
        }
    }

    private void showDialog(int title) {
        // Same pattern as the rejected-result dialog: left restarts scanning, right leaves the
        // camera off.
        getHelper().showConfirmDialog(title, R.string.JT1, new com.syvolin.base.ui.DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialogCorner) {
                startScan();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialogCorner) {
            }
        });
    }

    private void scanPhoneCameraCodeDialog() {
        try {
            // Built and shown through the activity's fragment manager; any exception while
            // building or showing it is only logged, and the dialog is not shown.
            SimpleDialogFragment dialogFragment = SimpleDialogFragment.newInstance()
                    .setMessage(getString(R.string.X32))
                    .setLeftButtonText(getString(R.string.uy2))
                    .setRightButtonTextColor(R.color.G4)
                    .setRightButtonText(getString(R.string.Ky2))
                    .setRightButtonTextColor(R.color.X3)
                    .cancelable(true)
                    .setDialogClickListener(new com.syvolin.base.ui.DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialogCorner) {
                            // Confirming opens the permission screen and reports the confirm
                            // click; cancelling only reports the cancel click, and the camera is
                            // not restarted either way.
                            onPhoneCameraBindConfirmed(ScanQrCodeFragment.this);
                            HashMap<String, String> map = new HashMap<String, String>();
                            StatisticHelper.reportEvent(getActivity(), "scan_after_confirm_click", map);
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialogCorner) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            StatisticHelper.reportEvent(getActivity(), "scan_after_cancel_click", map);
                        }
                    });
            dialogFragment.show(getActivity().getSupportFragmentManager());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onPhoneCameraBindConfirmed(ScanQrCodeFragment fragment) {
        // Static entry point that reaches the private method through the given instance.
        fragment.gotoCameraPermissionActivity();
    }

    private void gotoCameraPermissionActivity() {
        Intent intent = new Intent(getActivity(), CameraPermissionActivity.class);
        startActivity(intent);
        HashMap<String, String> map = new HashMap<>();
        // The type is whatever setFromType stored, or the empty string by default.
        map.put("type", fromType);
        StatisticHelper.reportEvent(getActivity(), "phoneipc_bind_success", map);
    }

    // From Android P on the flash is assumed to be available
    private boolean isSupportLight() {
        boolean isSupport = true;
        // Older releases search the system feature list; the result stays false if the list has no
        // flash entry or reading it throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            isSupport = false;
            try {
                FeatureInfo[] features = getActivity().getPackageManager().getSystemAvailableFeatures();
                for (FeatureInfo f : features) {
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) //判断设备是否支持闪光灯
                    {
                        isSupport = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSupport;
    }

    @Override
    public void setFromBind(boolean fromBind) {
        this.fromBind = fromBind;
    }

    @Override
    public void setFromPhoneCamera(boolean fromPhoneCamera) {
        this.fromPhoneCamera = fromPhoneCamera;
    }

    @Override
    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    @Override
    public void startScan() {
        // Needs mScannerView from onViewCreated; calling it before the view exists fails on a null
        // reference.
        mScannerView.startCamera();
    }

    @Override
    public void stopScan() {
        mScannerView.stopCamera();
    }
}
