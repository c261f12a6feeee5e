/*
 * Base fragment that works with BaseActivity. It keeps the host activity only when that host is a
 * BaseActivity, and onCreate looks up a CallFragmentBridge named "baseFrag". The fragment then
 * reports call-view changes to the bridge at fixed lifecycle points: it hides the view when the
 * view is created, detaches it on resume and attaches it on pause. Loading indicators go to the
 * host activity, and permission results go to the shared permission manager. Every toLive overload
 * fills its missing flags with false and ends in the bridge's startFragmentCall, keyed by a device
 * id string.
 */
package com.syvolin.callspi.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syvolin.base.ui.AutoDisposeFragment;
import com.syvolin.base.ui.PlayCodeDialogFragment;
import com.syvolin.base.util.permission.PermissionCallbackManager;
import com.syvolin.log.AntsLog;

import app.device2.CallFragmentBridge;
import app.router.AppRouter;
import app.rx.DeviceInfo2;

public class BaseFragment extends AutoDisposeFragment {

    /**
     * Set only in onAttach, and only when the host is a BaseActivity; otherwise it stays null and
     * the bridge calls below receive null.
     */
    public BaseActivity mActivity;
    protected boolean needTransparent = true;
    CallFragmentBridge mBaseFragService;
    private Handler mHandler;
    private AppHelper mHelper;

    private String getClassName() {
        return getClass().getSimpleName();
    }

    public void dismissLoading() {
        // Does nothing when the fragment is detached or its host is not a BaseActivity.
        if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    /**
     * The caller's assignment fixes V; this returns null before the view exists or after it has
     * been destroyed.
     */
    public <V extends View> V findView(int id) {
        if (getView() != null) {
            return getView().findViewById(id);
        }
        return null;
    }

    public Handler getHandler() {
        // Created lazily on the main looper, so posted work runs on the UI thread whichever thread
        // calls this.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public AppHelper getHelper() {
        if (mHelper == null) {
            // Created once and cached; it uses mActivity, which is null unless onAttach received a
            // BaseActivity.
            mHelper = mBaseFragService.createFragmentScreen(mActivity);
        }
        return mHelper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AntsLog.D(getClassName() + ":onAttach");
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        }
    }

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, onResume and onPause, because they all call this bridge.
        mBaseFragService = AppRouter.getService(CallFragmentBridge.class).named("baseFrag").get();
        AntsLog.D(getClassName() + ":onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AntsLog.D(getClassName() + ":onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AntsLog.D(getClassName() + ":onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
        AntsLog.D(getClassName() + ":onPause");
        // Pairs with onResume: the call view is attached while paused and detached while resumed.
        mBaseFragService.attachCallView(mActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallbackManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        AntsLog.D(getClassName() + ":onResume");
        mBaseFragService.detachCallView(mActivity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AntsLog.D(getClassName() + ":onSaveInstanceState");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AntsLog.D(getClassName() + ":onViewCreated");
        // The call view is always hidden first, and the call UI is then made visible only when the
        // host activity asks for transparency.
        mBaseFragService.hideCallView(mActivity);
        if (mActivity != null && mActivity.isNeedTransparent()) {
         mBaseFragService.setCallUiVisible(mActivity, true);
        }
    }

    public void replaceFragment(Fragment parentFragment, int layoutId, Fragment fragment) {
        // A no-op when there is no parent or the parent is not attached to an activity.
        if (parentFragment == null || parentFragment.getActivity() == null) {
            return;
        }
        FragmentTransaction transaction = parentFragment.getChildFragmentManager().beginTransaction();
        // commitAllowingStateLoss permits the commit after state has been saved, but the
        // replacement can be lost if the activity is recreated.
        transaction.replace(layoutId, fragment).commitAllowingStateLoss();
    }

    public void showLoading() {
        if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void showPlayCode(DeviceInfo2 devInfo, PlayCodeDialogFragment.OnCodeVerifyListener listener) {
        PlayCodeDialogFragment dialogFragment = new PlayCodeDialogFragment();
        dialogFragment.setDeviceInfo(devInfo);
        dialogFragment.setOnCodeVerifyListener(listener);
        dialogFragment.show(getActivity());
    }

    /**
     * Each overload supplies the next missing flag as false. toLive("d", true, 0) therefore ends
     * as startFragmentCall(this, "d", true, 0, false, false, false, false).
     */
    public void toLive(String did, boolean needPinCode, long alertTime) {
        toLive(did, needPinCode, alertTime, false);
    }

    public void toLive(String did, boolean needPinCode, long alertTime, boolean isFullScreen) {
        toLive(did, needPinCode, alertTime, isFullScreen, false);
    }

    public void toLive(String did, boolean needPinCode, long alertTime, boolean isFullScreen, boolean fromList) {
        toLive(did, needPinCode, alertTime, isFullScreen, fromList, false, false);
    }

    public void toLive(String did, boolean needPinCode, long alertTime, boolean isFullScreen, boolean fromList, boolean shouldPause, boolean checkMessage) {
        mBaseFragService.startFragmentCall(this,did,needPinCode,alertTime,isFullScreen,fromList,shouldPause,checkMessage);
    }
}
