/*
 * Implements the activity-side call bridge, registered under the alias baseAC. startCall chooses a
 * player activity for a device and packs the launch options into intent extras. setAudioRoute
 * reopens cameras and hides the floating window. bindCallUi shows a policy consent dialog until it
 * is accepted; accepting records consent and sets up SDKs and a Flutter engine group on the shared
 * application object. requestPermissions keeps only permissions the platform defines and opens a
 * warning screen when those are always denied.
 */
package com.dorvania.yicamera.exserviceimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.SdkInitialize;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.PermissionsWarnActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.camera.CameraPlayerActivity;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.base.IotHelper;
import com.dorvania.yicamera.base.ActivityStack;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.FloatingWindow;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.util.PlatformUtils;
import com.crrepa.ble.CRPBleClient;
import com.didi.drouter.annotation.Service;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.DialogHelper;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.AppHelper;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.PlayerActivity;

import app.ble.RingAdapter;
import app.device2.CallActivityBridge;
import app.config.AppConfig2;
import app.rx.DeviceInfo2;
import app.config2.ServerUrls;

import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.ArrayList;

@Service(function = CallActivityBridge.class, alias = "baseAC")
public class IBaseAcServiceImpl implements CallActivityBridge {
    @Override
    public AppHelper createCallScreen(AppCompatActivity activity) {
        return new IotHelper(activity);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void startCall(Activity activity, DeviceInfo2 deviceInfo2, boolean needPinCode, long alertTime, boolean isFullScreen,
                          boolean isFullVideo, boolean fromList, boolean shouldPause, boolean checkMessage) {
        // The bridge type is cast to the app's own DeviceInfo, so callers must pass that subclass
        // or the cast throws ClassCastException.
        DeviceInfo deviceInfo = (DeviceInfo) deviceInfo2;
        Intent intent = null;
        // When the config flag is on, PlayerActivity is used for every device. Otherwise H19, H20,
        // Y19 and CM models go to CameraPlayerV2Activity and all other models go to
        // CameraPlayerActivity. Every branch assigns intent, so it is non-null below.
        if (AppConfig2.isAlwaysEnabled()) {
            intent = new Intent(activity, PlayerActivity.class);
            AntsLog.d("BaseActivity:", " toLive PlayerActivity");
        } else {
            if (deviceInfo.isDeviceH19() || deviceInfo.isDeviceH20() || deviceInfo.isDeviceY19()
                    || deviceInfo.isDeviceCM()) {
                intent = new Intent(activity, CameraPlayerV2Activity.class);
            } else {
                intent = new Intent(activity, CameraPlayerActivity.class);
            }
        }
        intent.putExtra("is_ball_camera", deviceInfo.isBallCamera());
        intent.putExtra("CLOUD_INTRO_PATH", ServerUrls.getCloudVideoUrl());
        intent.putExtra("is_need_pin_code", needPinCode);
        intent.putExtra("uid", deviceInfo.UID);
        // A zero or negative alert time leaves the extra out, so the player sees no alert_time at
        // all rather than a 0.
        if (alertTime > 0) {
            intent.putExtra("alert_time", alertTime);
        }
        // Only full-screen launches set INTENT_FROM; other launches leave that extra absent.
        if (isFullScreen) {
            intent.putExtra("INTENT_FROM", "/muti/fullscreen");
        }
        intent.putExtra("FROM_FULL_VIDEO", isFullVideo);
        intent.putExtra("DEVICE_LIST_PLAY", fromList);
        intent.putExtra("NEED_PAUSE", shouldPause);
        intent.putExtra("CHECK_MESSAGE", checkMessage);
        activity.startActivity(intent);
        // The card click is reported as ONLINE after the activity starts, whatever the device's
        // real state.
        StatisticHelper.reportDeviceCardClick(activity, StatisticHelper.DeviceCardState.ONLINE);
    }

    @Override
    public void setAudioRoute(boolean isActive, @NonNull Context ctx) {
        // Cameras are reopened and the current time is saved as enterAppStartTime only when
        // isActive is false. The floating window is hidden in either case whenever it is showing.
        if (!isActive) {
            CameraFactory.openAllCameras();
            SecurePreferences.getDefault().putLong("enterAppStartTime", System.currentTimeMillis());
        }
        if (FloatingWindow.isShowing()) {
            FloatingWindow.hide(ctx);
        }
    }

    @Override
    public void bindCallUi(@NonNull BaseActivity activity, DialogHelper dialogHelper) {
        // The dialog keeps appearing until onLeftClick stores this flag; after that, the method
        // does nothing.
        if (!dialogHelper.getBooleanPreference("POLICY_CN_AGREEMENT_NEW", false)) {
            String part1 = activity.getString(R.string.policy_dialog_intro);
            String part2 = activity.getString(R.string.policy_dialog_content);
            String part3 = activity.getString(R.string.policy_terms_link);
            // Each link's start is found with lastIndexOf in part2 and then shifted by part1's
            // length, because the builder holds part1 followed by part2. For example, a
            // 10-character part1 and a link at index 30 of part2 give a span from 40 to 40 plus
            // the link's length. The part2 string resource must therefore contain the link text
            // exactly.
            int index3 = part2.lastIndexOf(part3);
            final SpannableStringBuilder style = new SpannableStringBuilder(part1 + part2);
            // Tapping the terms link opens the terms page in a web view. updateDrawState turns off
            // the underline, so the link is marked only by the colour span set next over the same
            // range.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebViewActivity.launch(activity, activity.getString(R.string.terms_of_use), ServerUrls.termsOfUseUrl);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, part1.length() + index3, part1.length() + index3 + part3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//使用条款
            style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.highlight_text)), part1.length() + index3, part1.length() + index3 + part3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String part4 = activity.getString(R.string.policy_privacy_link);
            int index4 = part2.lastIndexOf(part4);
            // The privacy link gets the same treatment as the terms link, with its own clickable
            // span and colour span over its own range.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebViewActivity.launch(activity, activity.getString(R.string.privacy_policy), ServerUrls.privacyAgreementUrl);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, part1.length() + index4, part1.length() + index4 + part4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//隐私政策
            style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.highlight_text)), part1.length() + index4, part1.length() + index4 + part4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialogHelper.showTitledDialogWithColors(activity.getString(R.string.policy_dialog_title), style, activity.getString(R.string.policy_dialog_left),
                    activity.getString(R.string.policy_dialog_right), R.color.dialog_left_text, R.color.highlight_text, false, new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            // Consent is stored only after the activity's own init call, and
                            // before any SDK setup, so a later failure in that setup still leaves
                            // the dialog dismissed for good.
                            activity.initWechat();
                            dialogHelper.putBooleanPreference("POLICY_CN_AGREEMENT_NEW", true);
                            SdkInitialize.init(AntsApplication.getAntsApplication());
                            // The engine group is created once per application object. If a group
                            // already exists, the BLE client, ring adapter and Lorretra setup
                            // inside this block are skipped as well.
                            if (AntsApplication.getAntsApplication().engineGroup == null) {
                                AntsApplication.getAntsApplication().engineGroup = new FlutterEngineGroup(AntsApplication.getAntsApplication());
                                AntsApplication.getAntsApplication().engineGroup.createAndRunEngine(AntsApplication.getAntsApplication(), DartExecutor.DartEntrypoint.createDefault());
                                // BLE client, ring adapter and Lorretra are set up only on
                                // supported platforms and only together with a new engine group.
                                if (PlatformUtils.supportsFeatureSet()) {
                                    AntsApplication.getAntsApplication().mBleClient = CRPBleClient.create(AntsApplication.getAntsApplication());
                                    AntsApplication.getAntsApplication().adapter = new RingAdapter(AntsApplication.getAntsApplication());
                                    Lorretra.init(AntsApplication.getAntsApplication());
                                }
                            }
                            activity.unregisterPush();
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                            // Declining exits the app through the activity stack without storing
                            // consent, so the dialog appears again on the next launch.
                            ActivityStack.getInstance().exitApp(activity);
                        }
                    });
        }
    }

    @Override
    public void requestPermissions(Activity activity, ArrayList<String> neverAskAgainPermissions) {
        // Permissions the platform does not define are removed first. If none remain, the method
        // only logs and returns.
        ArrayList<String> definedPermissions = this.filterDefinedPermissions(activity, neverAskAgainPermissions);
        if (definedPermissions.isEmpty()) {
            AntsLog.d("IBaseAcServiceImpl", "denyAction ignore, no platform defined permission denied");
            return;
        }
        // The warning screen opens only when PermissionUtil reports the filtered list as always
        // denied; otherwise nothing is shown.
        if (PermissionUtil.isAlwaysDenied(definedPermissions)) {
            //要使用权限的时候去弹出一个具体的activity，将他显示出来
            Intent intent = new Intent();
            intent.putStringArrayListExtra("EXTRA_KEY_ALWAYS_DENIED_LIST", definedPermissions);
            intent.setClass(activity, PermissionsWarnActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Always returns a new list, never null, and a null list or activity gives an empty one. An
     * entry is kept only if the package manager can resolve it; any lookup exception is logged and
     * that entry is skipped. Order and duplicates of the kept entries are preserved.
     */
    public final ArrayList<String> filterDefinedPermissions(Activity activity, ArrayList<String> original) {
        ArrayList<String> valid = new ArrayList<>();
        if (original == null || activity == null) {
            return valid;
        }
        for (String item : original) {
            try {
                activity.getPackageManager().getPermissionInfo(item, 0);
                valid.add(item);
            } catch (Exception e) {
                AntsLog.d("IBaseAcServiceImpl", "ignore undefined permission: " + item);
            }
        }
        return valid;
    }
}
