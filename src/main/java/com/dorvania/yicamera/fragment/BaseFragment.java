/*
 * Base fragment that logs every lifecycle callback under the subclass's simple name, reports page
 * enter and exit to StatisticHelper on resume and pause, and makes the status bar transparent when
 * the host activity asks for it. The helper methods lazily create an ActivityHelper and a
 * main-looper Handler. Loading indicators, live-view navigation and the play-code dialog are
 * passed on to the host activity. mActivity is set only in onAttach, so code that uses it before
 * attach, or under a host that is not a BaseActivity, gets null.
 */
package com.dorvania.yicamera.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.BaseActivity;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceDatabase;
import com.dorvania.yicamera.util.StatusBarUtil;
import app.rx.DeviceInfo2;
import com.syvolin.base.ui.AutoDisposeFragment;
import com.syvolin.base.ui.PlayCodeDialogFragment;
import com.syvolin.base.util.permission.PermissionCallbackManager;
import com.syvolin.log.AntsLog;

/**
 * 在Fragment的基础上包装了一些公共方法
 */
@Deprecated
public class BaseFragment extends AutoDisposeFragment {
    /**
     * Stays null unless the attached activity is a BaseActivity.
     */
    protected BaseActivity mActivity;
    protected boolean needTransparent = true;
    private Handler mHandler;
    private ActivityHelper mHelper;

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
        AntsLog.D(getClassName() + ":onCreate");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AntsLog.D(getClassName() + ":onViewCreated");
        StatusBarUtil.init(mActivity);
        if (null != mActivity) {
            // Whether the bar is transparent depends on the host activity's setting; with no
            // BaseActivity host only StatusBarUtil.init runs.
            if (mActivity.isNeedTransparent()) {
                StatusBarUtil.setTransparent(this, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AntsLog.D(getClassName() + ":onResume");
        // Both enter and exit use the same simple class name, so each subclass's resume and pause
        // calls pair up in the tracker.
        StatisticHelper.PageTracker.enterScreen(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        AntsLog.D(getClassName() + ":onPause");
        StatisticHelper.PageTracker.exitScreen(getClass().getSimpleName());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AntsLog.D(getClassName() + ":onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AntsLog.D(getClassName() + ":onDestroy");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AntsLog.D(getClassName() + ":onSaveInstanceState");
    }

    /**
     * Created once on the first call and bound to whatever mActivity held then; if that was before
     * onAttach, the helper keeps that null for the fragment's lifetime.
     */
    public ActivityHelper getHelper() {
        if (mHelper == null)
            mHelper = new ActivityHelper(mActivity);
        return mHelper;
    }

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    public Handler getHandler() {
        if (null == mHandler) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * The cast to V is unchecked, so a wrong type only fails with ClassCastException where the
     * caller assigns it; before the view exists or after onDestroyView this returns null.
     */
    public <V extends View> V findView(int id) {
        return getView() != null ? (V) getView().findViewById(id) : null;
    }

    private String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the result goes to the shared PermissionCallbackManager so
        // callbacks registered there are notified.
        PermissionCallbackManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 替换Fragment
     *
     * @param fragment          触发替换的Fragment
     * @param viewId            父布局的id
     * @param replaceToFragment 要替换成的Fragment
     */
    protected void replaceFragment(Fragment fragment, int viewId, Fragment replaceToFragment) {
        // Uses the given fragment's child manager, so viewId must be a container inside that
        // fragment's own layout; if the fragment is null or detached, nothing happens.
        // commitAllowingStateLoss lets this run after the state is saved, but such a change can be
        // lost on restore.
        if (null != fragment) {
            Activity activity = fragment.getActivity();
            if (null != activity) {
                fragment.getChildFragmentManager().beginTransaction().replace(viewId, replaceToFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Does nothing when the host is not a BaseActivity; dismissLoading follows the same rule.
     */
    protected void showLoading() {
        if (null != getActivity() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    protected void dismissLoading() {
        if (null != getActivity() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    /**
     * Each shorter overload fills the next flag with false; for example toLive(uid, true, t) ends
     * as toLive(uid, true, t, false, false, false).
     */
    public void toLive(String uid, boolean waitingLive, long eventTime) {
        toLive(uid, waitingLive, eventTime, false);
    }

    public void toLive(String uid, boolean waitingLive, long eventTime, boolean isOnlyEvent) {
        toLive(uid, waitingLive, eventTime, isOnlyEvent, false);
    }

    public void toLive(String uid, boolean waitingLive, long eventTime, boolean isOnlyEvent, boolean isCapture) {
        toLive(uid, waitingLive, eventTime, isOnlyEvent, isCapture, false);
    }

    public void toLive(String uid, boolean waitingLive, long eventTime, boolean isOnlyEvent, boolean isCapture, boolean isUseRemoteSkill) {
        if (getActivity() == null)
            return;

        // The uid must exist in the local DeviceDatabase; an unknown uid shows device_not_exist
        // and does not navigate.
        DeviceInfo deviceInfo = DeviceDatabase.getInstance().queryDevice(uid);
        if (deviceInfo == null) {
            getHelper().showMessage(R.string.device_not_exist);
            return;
        }
        // The fifth argument to BaseActivity.toLive is always false from this path; callers cannot
        // set it.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).toLive(deviceInfo, waitingLive, eventTime, isOnlyEvent, false, isCapture, isUseRemoteSkill);
        }
    }

    /**
     * Builds a new dialog on each call and shows it on the host activity, with the listener passed
     * through unchanged.
     */
    public void showPlayCode(DeviceInfo2 deviceInfo, PlayCodeDialogFragment.OnCodeVerifyListener codeVerifyListener) {
        PlayCodeDialogFragment dialogFragment = new PlayCodeDialogFragment();
        dialogFragment.setDeviceInfo(deviceInfo);
        dialogFragment.setOnCodeVerifyListener(codeVerifyListener);
        dialogFragment.show(getActivity());
    }
}
