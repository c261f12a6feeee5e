/*
 * Hosts a QR code scanner built on the HMS scan kit RemoteView. onViewCreated sizes a square scan
 * window, starts a line animation across it, builds the RemoteView with that window as its
 * bounding box and adds it to the camera container. The fragment lifecycle callbacks are then
 * forwarded to the RemoteView. Live camera results and images picked from the gallery both pass
 * through the sendCode gate, so only one decoded value is posted as a QrCodeScanEvent on RxBus
 * until startScan reopens it. Buttons close the activity, toggle the torch, open the image picker,
 * or launch a help page in WebViewActivity.
 */
package com.dorvania.yicamera.fragment;

import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import app.config.CountryManager;
import app.config2.ServerUrls;
import com.dorvania.yicamera.event.model.QrCodeScanEvent;
import com.dorvania.yicamera.util.DisplayUtil;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import eventbus.RxBus;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;

public class ScanQrCodeFragment2 extends com.syvolin.base.ui.BaseFragment implements View.OnClickListener {
    public final static String TAG = "ScanQrCodeFragment";

    private RemoteView remoteView;
    /**
     * Gate shared by the live-camera and gallery paths: true lets the next decoded value through.
     * Whichever path uses it sets it false, so repeats from later frames are dropped until
     * startScan.
     */
    private boolean sendCode = true;
    private View llLight;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.fragment_connection_app_qrcode_scan2, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        View tvVideo = view.findViewById(R.id.tvVideo);
        tvVideo.setOnClickListener(this);
        // The video link shows only in the China region with a network connection; the description
        // text depends on the region alone.
        tvVideo.setVisibility(CountryManager.isChinaRegion() && getHelper().isNetworkAvailable() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tvQrCodeDesc)).setVisibility(CountryManager.isChinaRegion() ? View.VISIBLE : View.GONE);

        // The torch and album buttons each take a third of the screen width, e.g. 360 px on a 1080
        // px screen.
        final int width = DisplayUtil.screenWidth / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        llLight = view.findViewById(R.id.llLight);
        llLight.setLayoutParams(layoutParams);
        llLight.setOnClickListener(this);
        // Hidden when no flash is reported; the light callback below can still make it visible
        // later.
        llLight.setVisibility(isSupportLight() ? View.VISIBLE : View.GONE);

        final View llAlbum = view.findViewById(R.id.llAlbum);
        llAlbum.setLayoutParams(layoutParams);
        llAlbum.setOnClickListener(this);

        // Centered square window at 70% of the width: on a 1080 px screen scanSize is 756,
        // leftMargin 162 and rightMargin 918, which is the window's right edge x coordinate rather
        // than a margin.
        final int scanSize = DisplayUtil.screenWidth * 7 / 10;
        final int topMargin = getResources().getDimensionPixelSize(R.dimen.height_150dp);
        final int leftMargin = (DisplayUtil.screenWidth - scanSize) / 2;
        final int rightMargin = DisplayUtil.screenWidth - leftMargin;

        RelativeLayout.LayoutParams layoutParamsRzoneScanArea = new RelativeLayout.LayoutParams(scanSize, scanSize);
        layoutParamsRzoneScanArea.topMargin = topMargin;
        layoutParamsRzoneScanArea.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout rlScanCodeArea = view.findViewById(R.id.rlScanCodeArea);
        rlScanCodeArea.setLayoutParams(layoutParamsRzoneScanArea);

        final ImageView animView = view.findViewById(R.id.ivAnimation);
        // Posted so it runs after layout, when animView.getHeight() is known; read earlier, the
        // height would still be 0.
        animView.post(new Runnable() {
            @Override
            public void run() {
                //扫描动画
                TranslateAnimation animation = new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, scanSize - getResources().getDimensionPixelSize(R.dimen.layout_margin_20dp) - animView.getHeight());

                // The line moves from y 0 down to scanSize minus a 20dp margin minus its own
                // height, e.g. 756 - 60 - 6 = 690 px at density 3 with a 6 px line, then jumps
                // back to the top.
                animation.setDuration(3000);//设置动画持续时间
                animation.setRepeatCount(Animation.INFINITE);//设置重复次数
                animation.setRepeatMode(Animation.RESTART);
                animation.setInterpolator(new LinearInterpolator());
                animView.clearAnimation();
                animView.startAnimation(animation);//开始动画
            }
        });

        // The same square as rlScanCodeArea in pixels, e.g. (162, top, 918, top + 756), handed to
        // the builder as the RemoteView bounding box.
        Rect rect = new Rect();
        rect.left = leftMargin;
        rect.right = rightMargin;
        rect.top = topMargin;
        rect.bottom = topMargin + scanSize;

        remoteView = new RemoteView.Builder().setContext(getActivity()).setBoundingBox(rect).setFormat(0).build();

        // This callback only ever shows the torch button; a false value leaves its visibility
        // unchanged.
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean b) {
                Log.d(TAG, "------------------------------ onVisibleChanged : b = " + b);
                if (b) {
                    llLight.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the first scan of the batch counts, and only when its raw value is non-empty. The
        // gate is closed before posting, so a run of frames showing the same code posts one event.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] hmsScans) {
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    if (sendCode) {
                        sendCode = false;
                        RxBus.getInstance().post(new QrCodeScanEvent(hmsScans[0].getOriginalValue()));
                    }
                }
            }
        });

        // Passes the saved state into the RemoteView's create step; the overrides below forward
        // the rest of the lifecycle.
        remoteView.onCreate(savedInstanceState);

        RelativeLayout rlCameraView = (RelativeLayout) view.findViewById(R.id.rlCameraView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rlCameraView.addView(remoteView, params);
    }

    /**
     * From Android P up this returns true without checking. Below that it scans the system feature
     * list for the camera-flash feature, and an exception leaves the result false.
     */
    private boolean isSupportLight() {
        boolean isSupportLight = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isSupportLight = true;
        } else {
            try {
                FeatureInfo[] systemAvailableFeatures = getActivity().getPackageManager().getSystemAvailableFeatures();
                for (FeatureInfo featureInfo : systemAvailableFeatures) {
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(featureInfo.name)) {
                        isSupportLight = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSupportLight;
    }

    /**
     * Reopens the gate so the next decoded value is posted; both buttons of each failure dialog
     * call it.
     */
    public void startScan() {
        sendCode = true;
    }

    /**
     * Closes the gate: the RemoteView keeps running, but its results are dropped until startScan.
     */
    public void stopScan() {
        sendCode = false;
    }


    @Override
    public void onStart() {
        super.onStart();
        // remoteView is set only in onViewCreated, so each lifecycle forward checks it first.
        if (remoteView != null) {
            remoteView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (remoteView != null) {
            remoteView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (remoteView != null) {
            remoteView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (remoteView != null) {
            remoteView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                getActivity().finish();
                break;
            case R.id.llLight:
                try {
                    // The selected state is set to the opposite of the current light status before
                    // switching, so it shows the state the torch is about to take. An exception
                    // from either call is printed.
                    llLight.setSelected(!remoteView.getLightStatus());
                    remoteView.switchLight();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llAlbum:
                choosePic();
                break;
            case R.id.tvVideo:
                try {
                    // Adds the app's version name to the help URL; if the package lookup throws,
                    // the catch opens the same page without appVersion.
                    String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                    String url = ServerUrls.APP_BIND_TEACHING_URL + "?appVersion=" + versionName + "&appPlatform=yihome";
                    com.dorvania.yicamera.activity.WebViewActivity.launch(getActivity(), getString(R.string.binding_demo_video), url);
                } catch (Exception e) {
                    String url = ServerUrls.APP_BIND_TEACHING_URL + "?appPlatform=yihome";
                    com.dorvania.yicamera.activity.WebViewActivity.launch(getActivity(), getString(R.string.binding_demo_video), url);
                }
                break;
        }
    }

    private void choosePic() {
        Intent innerIntent = new Intent();
        innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        innerIntent.setType("image/*");
        // Lets the user pick an openable image through a chooser; request code 8002 is matched in
        // onActivityResult.
        Intent wrapperIntent = Intent.createChooser(innerIntent, getString(R.string.qrcode_scan_select_picture));

        startActivityForResult(wrapperIntent, 8002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick with no data is ignored. A load or decode exception is printed and, like
        // a failed recognition, clears the gate and shows the failure dialog.
        if (requestCode == 8002 && data != null && data.getData() != null) {
            Bitmap bitmap = null;

            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                // The picked bitmap is decoded in photo mode by a synchronous call that returns
                // the results directly.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(getActivity(), bitmap, options);

                // The gate is checked only after decoding. When it is already closed, both a found
                // code and a failure are dropped silently.
                if (sendCode) {
                    sendCode = false;
                    if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                        RxBus.getInstance().post(new QrCodeScanEvent(hmsScans[0].getOriginalValue()));
                    } else {
                        // Either dialog button reopens the gate, so the user can scan again.
                        getHelper().showMessageDialog(R.string.qrcode_scan_recognize_failed, new DialogClickListener() {
                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {
                                startScan();
                            }

                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {
                                startScan();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Uses the same gate and dialog as a failed recognition, so a load error looks to
                // the user like an unreadable picture.
                if (sendCode) {
                    sendCode = false;
                    getHelper().showMessageDialog(R.string.qrcode_scan_recognize_failed, new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            startScan();
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                            startScan();
                        }
                    });
                }
            }
        }
    }
}
