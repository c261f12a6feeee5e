/*
 * Base screen for the app's activities: it tracks foreground state across every instance, turns
 * permission results into a warning screen, opens the live player for a device and shows a
 * one-time agreement dialog. Static state is shared by all subclasses, so the foreground-entry
 * work in onResume runs on the first resume after onStop finds the app in the background.
 * Permission results go first to a shared callback manager and then through a local
 * denied/never-ask check. The toLive overloads each fill one more flag with false and end in the
 * seven-argument form, which picks a player screen and packs the extras.
 */
package com.dorvania.yicamera.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.SdkInitialize;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.CameraPlayerActivity;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.ActivityStackManager;
import com.dorvania.yicamera.base.ForegroundTracker;
import com.dorvania.yicamera.base.IotHelper;
import com.dorvania.yicamera.base.SessionHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.constants.UrlConstants;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.permission.PermissionCallbackManager;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.PlayerActivity;

import app.config.AppConfig2;

import java.util.ArrayList;

@Deprecated
public class BaseActivity extends com.syvolin.base.ui.BaseActivity {
    /**
     * Per-instance flag: set true in each onResume and cleared in onSaveInstanceState and in
     * onStop, except when isExitManually is true at stop time.
     */
    public boolean isForegroundRunning = false;
    /**
     * Reset to false on every resume; while it is true, onStop returns before clearing
     * isForegroundRunning, so a subclass that sets it keeps that flag true through the stop.
     */
    protected boolean isExitManually = false;
    /**
     * This flag is static, so every subclass shares it. It is private, set to true in onResume
     * and cleared in onStop once no activity of the app is started, so the block it guards in
     * onResume runs once each time the app returns to the foreground.
     */
    private static boolean isActive = false;

    /**
     * Static, so one reference serves all activities; when the app re-enters the foreground,
     * onResume interrupts any thread held here and drops the reference.
     */
    private static Thread mDisconnectThread;

    private ActivityHelper mIotHelper;

    /**
     * Created lazily on the first call and then reused, so each activity instance has one
     * IotHelper.
     */
    public ActivityHelper getIotHelper() {
        if (mIotHelper == null) {
            mIotHelper = new IotHelper(this);
        }
        return mIotHelper;
    }

    /**
     * The app's screens get this ActivityHelper as their helper: they call its preference and
     * dialog methods through getHelper(), and several cast getHelper() to it.
     */
    @Override
    public ActivityHelper getHelper() {
        return getIotHelper();
    }

    /**
     * Calls the inherited showLoading with -1 and a null second argument.
     */
    public void forceShowLoading(){
        showLoading(-1,null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isExitManually = false;
        isForegroundRunning = true;
        // This block runs on the first resume of any subclass after the app enters the foreground.
        // It cancels a pending disconnect thread, notifies the tracker and stores the entry time
        // in milliseconds.
        if (!isActive) {
            AntsLog.D("----app is in foreground----");
            isActive = true;
            if (mDisconnectThread != null) {
                mDisconnectThread.interrupt();
                mDisconnectThread = null;
            }
            ForegroundTracker.enterForeground();
            SecurePreferences.getDefault().putLong("enterAppStartTime", System.currentTimeMillis());
        }
        // Checked on every resume, not only on foreground entry; the application context is passed
        // so the refresh is not tied to this activity.
        if (SessionHelper.isExpired()) {
            SessionHelper.refresh(getApplicationContext());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When one screen starts another, the new one resumes before the old one stops, so the app
        // still counts as foreground here and isActive stays true; the next resume then skips the
        // foreground-entry block.
        if (!AntsApplication.isAppOnForeground()) {
            isActive = false;
        }
        if (isExitManually) {
            return;
        }
        isForegroundRunning = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AntsLog.D(getClassName() + ":onDestroy");
        // Keeps the shared activity stack from holding destroyed screens.
        ActivityStackManager.getInstance().remove(this);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AntsLog.D(getClassName() + ":onRestoreInstanceState");


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AntsLog.D(getClassName() + ":onSaveInstanceState");
        // onSaveInstanceState usually runs as the screen leaves view, so the flag is cleared here
        // as well as in onStop.
        isForegroundRunning = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AntsLog.D(getClassName() + ":onActivityResult");

    }

    private String getClassName() {
        return getClass().getSimpleName();
    }

    /*活动是否需要透明状态栏*/
    @Override
    public boolean isNeedTransparent() {
        return needTransparent;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Callbacks registered with the manager get the result before, and regardless of, the
        // denied-list handling below.
        PermissionCallbackManager.getInstance().dispatchResult(requestCode, permissions, grantResults);
        ArrayList<String> deniedList = new ArrayList<>();
        ArrayList<String> neverAskList = new ArrayList<>();
        // grantResults is indexed in step with permissions. Every permission that was not granted
        // goes into deniedList, and those for which shouldShowRationale is false (never ask again)
        // also go into neverAskList.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
                if (!PermissionUtil.shouldShowRationale(this, permission)) {
                    neverAskList.add(permission);
                }
            }
        }

        // Example: camera denied with "don't ask again" gives a result other than
        // PERMISSION_GRANTED and shouldShowRationale false, so neverAskList is [camera]; if
        // canRequestAgain returns false for it, denyAction runs.
        final boolean isConfirmDialog = PermissionUtil.canRequestAgain(this, neverAskList.toArray(new String[neverAskList.size()]));
        if (!neverAskList.isEmpty() && !isConfirmDialog) {
            denyAction(neverAskList);
        }
    }

    public void denyAction(ArrayList<String> alwaysRefuseList) {
        // The warning screen opens only when isAlwaysDenied accepts the list, which travels in the
        // intent under EXTRA_KEY_ALWAYS_DENIED_LIST.
        if (PermissionUtil.isAlwaysDenied(alwaysRefuseList)) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("EXTRA_KEY_ALWAYS_DENIED_LIST", alwaysRefuseList);
            intent.setClass(this, PermissionsWarnActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Example: toLive(d, true, 0) ends as the seven-argument call with isMuti, isFromFullVideo,
     * isDeviceListPlay and needPause all false.
     */
    public void toLive(DeviceInfo deviceInfo, boolean isNeedPinCode, long alertTime) {
        toLive(deviceInfo, isNeedPinCode, alertTime, false);
    }
    public void toLive(DeviceInfo deviceInfo, boolean isNeedPinCode, long alertTime, boolean isMuti) {
        toLive(deviceInfo, isNeedPinCode, alertTime, isMuti, false);
    }

    public void toLive(DeviceInfo deviceInfo, boolean isNeedPinCode, long alertTime, boolean isMuti, boolean isDeviceListPlay) {
        // isFromFullVideo is fixed to false here; the caller's last argument goes to
        // isDeviceListPlay.
        toLive(deviceInfo, isNeedPinCode, alertTime, isMuti, false, isDeviceListPlay);
    }

    public void toLive(DeviceInfo deviceInfo, boolean isNeedPinCode, long alertTime, boolean isMuti, boolean isFromFullVideo, boolean isDeviceListPlay) {
        toLive(deviceInfo, isNeedPinCode, alertTime, isMuti, isFromFullVideo, isDeviceListPlay, false);
    }

    public void toLive(DeviceInfo deviceInfo, boolean isNeedPinCode, long alertTime, boolean isMuti, boolean isFromFullVideo, boolean isDeviceListPlay, boolean needPause) {
        Intent intent;
        // The config check wins over any device model; only when it is false do the four model
        // checks choose the V2 player, and every other device gets CameraPlayerActivity.
        if (AppConfig2.isAlwaysEnabled()) {
            intent = new Intent(this, PlayerActivity.class);
            AntsLog.d("BaseActivity:", " toLive PlayerActivity");
        } else if (deviceInfo.isDeviceH19() || deviceInfo.isDeviceH20() || deviceInfo.isDeviceY19() || deviceInfo.isDeviceCM()) {
            intent = new Intent(this, CameraPlayerV2Activity.class);
        } else {
            intent = new Intent(this, CameraPlayerActivity.class);
        }
        intent.putExtra("is_ball_camera", deviceInfo.isBallCamera());
        intent.putExtra("CLOUD_INTRO_PATH", UrlConstants.getCloudIntroPath());
        intent.putExtra("is_need_pin_code", isNeedPinCode);
        intent.putExtra("uid", deviceInfo.UID);
        // Zero or a negative time adds no alert_time extra at all, so the player sees it as
        // absent.
        if (alertTime > 0) {
            intent.putExtra("alert_time", alertTime);
        }
        if (isMuti) {
            intent.putExtra("INTENT_FROM", "/muti/fullscreen");
        }
        intent.putExtra("FROM_FULL_VIDEO", isFromFullVideo);
        intent.putExtra("DEVICE_LIST_PLAY",isDeviceListPlay);
        intent.putExtra("NEED_PAUSE",needPause);
        startActivity(intent);
        // Reported with the ONLINE state for every call, after the player screen is started.
        StatisticHelper.reportDeviceCardClick(this, StatisticHelper.DeviceCardState.ONLINE);
    }


    public void policyPrompt() {
        // The preference is written only when the user agrees, so after that every call skips the
        // dialog.
        if (!getHelper().getBoolean("POLICY_CN_AGREEMENT_NEW", false)) {
            String privacy_policy_1 = getString(R.string.account_login_agreement_hint1);
            String privacy_policy_2 = getString(R.string.account_login_agreement_hint2);
            String title_term = getString(R.string.account_login_agreement_hint2_1);
            // The text is hint1 followed by hint2, so a position found in hint2 is shifted by
            // hint1's length. Example: hint1 of 10 chars and the term title of 4 chars found at 5
            // in hint2 give a span from 15 to 19.
            int term_index = privacy_policy_2.lastIndexOf(title_term);
            int term_end_index = privacy_policy_1.length() + term_index + title_term.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(privacy_policy_1 + privacy_policy_2);
            // The click span opens the page and drops the underline; the colour comes from the
            // separate ForegroundColorSpan over the same range.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebViewActivity.launch(BaseActivity.this, getString(R.string.terms_of_use), UrlConstants.TERMS_OF_USE_URL);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, term_index + privacy_policy_1.length(), term_end_index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4286FE)), term_index + privacy_policy_1.length(),  term_end_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String title_policy = getString(R.string.account_login_agreement_hint2_2);
            // Same offset math as for the terms link, with the policy title.
            int policy_index = privacy_policy_2.lastIndexOf(title_policy);
            int policy_end_index = privacy_policy_1.length() + policy_index + title_policy.length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebViewActivity.launch(BaseActivity.this, getString(R.string.privacy_policy), UrlConstants.PRIVACY_POLICY_URL);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, policy_index + privacy_policy_1.length(), policy_end_index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4286FE)), policy_index + privacy_policy_1.length(),  policy_end_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            getHelper().showAgreementDialog(getString(R.string.account_login_agreementPolicy), builder,
                    getString(R.string.account_login_agreementDisagree),
                    getString(R.string.account_login_agreementAgree),
                    R.color.btn_simple_dialog_left, R.color.color_4286FE, false,
                    new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            // Declining exits the app, so the screens behind cannot be used
                            // without agreeing.
                            ActivityStackManager.getInstance().exitApp((Context) BaseActivity.this);
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                            // Runs in order: initWechat, store the agreement, SdkInitialize.init
                            // on the application, then unregisterPush.
                            initWechat();
                            getHelper().putBoolean("POLICY_CN_AGREEMENT_NEW", true);
                            SdkInitialize.init(AntsApplication.getAntsApplication());
                            unregisterPush();
                        }
                    });
        }
    }
    /**
     * Empty here; policyPrompt calls it when the user agrees, so a subclass overrides it to add
     * work at that point.
     */
    public void initWechat() {
    }

    /**
     * Empty here; it is the last step of the agreement path in policyPrompt.
     */
    public void unregisterPush() {
    }

    /**
     * Empty here.
     */
    public void moveToSecurityTab() {

    }
}
