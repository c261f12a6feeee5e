/*
 * Base activity that hands call-related work to a CallActivityBridge, which onCreate looks up from
 * the router, so onCreate must run before any method that uses that bridge. It tracks whether the
 * app is in the foreground: onResume sets a per-instance flag and a static flag shared by every
 * subclass, stops any pending disconnect thread, and then passes the audio route to the bridge.
 * Permission results go first to the shared callback manager. Permissions that are both denied and
 * permanently denied are then handed back to the bridge. Every toLive overload fills its missing
 * flags with false and ends in the bridge's startCall.
 */
package com.syvolin.callspi.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.syvolin.base.util.permission.PermissionCallbackManager;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;

import app.device2.CallActivityBridge;
import app.router.AppRouter;
import app.rx.DeviceInfo2;

public class BaseActivity extends com.syvolin.base.ui.BaseActivity {
    /**
     * Static, so all activity instances share it; once it is true, later resumes skip the
     * foreground-transition block in onResume.
     */
    private static boolean isActive = false;
    private static Thread mDisconnectThread;
    public boolean isForegroundRunning = false;
    /**
     * When true, onStop returns early and leaves isForegroundRunning unchanged; every onResume
     * resets it to false.
     */
    protected boolean isExitManually = false;
    CallActivityBridge mBaseAcService;
    private AppHelper mIotHelper;

    private String getClassName() {
        return getClass().getSimpleName();
    }

    public void denyAction(ArrayList<String> permissions) {
        mBaseAcService.requestPermissions(this, permissions);
    }

    public void forceShowLoading() {
        showLoading(-1, null);
    }

    /**
     * The bridge creates the helper on the first call and the same instance is reused after that;
     * this needs onCreate to have set mBaseAcService first.
     */
    public AppHelper getIotHelper() {
        if (mIotHelper == null) {
            mIotHelper = mBaseAcService.createCallScreen(this);
        }
        return mIotHelper;
    }

    public void initWechat(){

    }

    @Override
    public boolean isNeedTransparent() {
        // Reads the needTransparent field inherited from the parent activity class; BaseFragment
        // checks it to decide whether to show the call UI.
        return needTransparent;
    }

    public void moveToSecurityTab(){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AntsLog.D(getClassName() + ":onActivityResult");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up once per activity under the name "baseAC"; the other bridge calls in this
        // class throw NullPointerException if they run before this line.
        mBaseAcService = AppRouter.getService(CallActivityBridge.class).named("baseAC").get();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AntsLog.D(getClassName() + ":onDestroy");
        mBaseAcService.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The shared manager gets the raw results first, so its registered callbacks run whatever
        // the deny handling below decides.
        PermissionCallbackManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> denyList = new ArrayList<String>();
        ArrayList<String> notAskList = new ArrayList<String>();
        // Walks permissions and grantResults by the same index. Example: [CAMERA, RECORD_AUDIO]
        // with [GRANTED, DENIED], where audio is permanently denied, gives denyList [RECORD_AUDIO]
        // and notAskList [RECORD_AUDIO].
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denyList.add(permission);
                if (PermissionUtil.isPermanentlyDenied(this, permission)) {
                    notAskList.add(permission);
                }
            }
        }
        boolean shouldShowNotify = PermissionUtil.canRequestAgain(this, notAskList.toArray(
                new String[notAskList.size()]));
        // denyAction is called only when some permission is permanently denied and canRequestAgain
        // reports false for that set.
        if (!notAskList.isEmpty() && !shouldShowNotify) {
            denyAction(notAskList);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AntsLog.D(getClassName() + ":onRestoreInstanceState");
    }

    @Override
    public void onResume() {
        super.onResume();
        isExitManually = false;
        isForegroundRunning = true;
        // Only the first resume after isActive was false logs the transition and interrupts the
        // disconnect thread.
        if (!isActive) {
            AntsLog.D("----app is in foreground----");
            isActive = true;
            if (mDisconnectThread != null) {
                mDisconnectThread.interrupt();
                mDisconnectThread = null;
            }
        }
        // Runs on every resume; isActive is always true by this point.
        mBaseAcService.setAudioRoute(isActive, getApplicationContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AntsLog.D(getClassName() + ":onSaveInstanceState");
        // Once state is being saved, the activity counts as no longer in the foreground.
        isForegroundRunning = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isExitManually) {
            return;
        }
        isForegroundRunning = false;
    }

    public void policyPrompt() {
       // Passes the helper from the inherited getHelper to the bridge, not the one from
       // getIotHelper.
       mBaseAcService.bindCallUi(this,getHelper());
    }

    /**
     * Each overload supplies the next missing flag as false. toLive(info, true, 0) therefore ends
     * as startCall(this, info, true, 0, false, false, false, false, false).
     */
    public void toLive(DeviceInfo2 deviceInfo, boolean needPinCode, long alertTime) {
        toLive(deviceInfo, needPinCode, alertTime, false);
    }

    public void toLive(DeviceInfo2 deviceInfo, boolean needPinCode, long alertTime, boolean isFullScreen) {
        toLive(deviceInfo, needPinCode, alertTime, isFullScreen, false);
    }

    /**
     * The fifth parameter here is fromList; this overload inserts isFullVideo as false before it.
     */
    public void toLive(DeviceInfo2 deviceInfo, boolean needPinCode, long alertTime, boolean isFullScreen, boolean fromList) {
        toLive(deviceInfo, needPinCode, alertTime, isFullScreen, false, fromList);
    }

    public void toLive(DeviceInfo2 deviceInfo, boolean needPinCode, long alertTime, boolean isFullScreen, boolean isFullVideo, boolean fromList) {
        toLive(deviceInfo, needPinCode, alertTime, isFullScreen, isFullVideo, fromList, false, false);
    }

    public void toLive(DeviceInfo2 deviceInfo, boolean needPinCode, long alertTime, boolean isFullScreen, boolean isFullVideo, boolean fromList, boolean shouldPause, boolean checkMessage) {
        mBaseAcService.startCall(this, deviceInfo, needPinCode, alertTime, isFullScreen, isFullVideo, fromList, shouldPause, checkMessage);
    }

    public void unregisterPush(){

    }
}
