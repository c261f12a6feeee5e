/*
 * Abstract base for view-model-backed fragments that adds shared helpers on top of BaseVmFragment.
 * Lifecycle callbacks are logged with the concrete subclass's simple name. Loading indicators are
 * forwarded to the host activity when it is a BaseActivity. UI work runs either through the
 * activity's runOnUiThread or through a lazily created main-looper Handler. onAttach stores the
 * host in mActivity, which getHelper and onViewCreated read, so they rely on attachment to a
 * BaseActivity having happened first; several hooks are empty defaults for subclasses to override.
 */
package me;

import static app.log.LogKt.debug;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.rx.DeviceInfo2;

import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.ui.DialogHelper;
import com.syvolin.base.ui.PlayCodeDialogFragment;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.base.util.permission.PermissionCallbackManager;
import com.syvolin.jetpack_mvvm.base.fragment.BaseVmFragment;
import com.syvolin.jetpack_mvvm.viewmodel.BaseViewModel;

public abstract class AppBaseVmFragment<VM extends BaseViewModel> extends
    BaseVmFragment<VM> {

  /**
   * Assigned only in onAttach and only when the host is a BaseActivity; otherwise it stays null.
   */
  public BaseActivity mActivity;
  /**
   * Read through getHandler, which creates it on first use.
   */
  public Handler mHandler;
  public DialogHelper mHelper;
  public boolean scrollEnabled = true;

  private String getClassName() {
    return getClass().getSimpleName();
  }

  /**
   * Does nothing while detached or when the host is not a BaseActivity; the other loading helpers
   * below follow the same rule.
   */
  public void dismissAllLoading() {
    if (getActivity() != null && getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).dismissAllLoading();
    }
  }

  public void dismissLoading() {
    if (getActivity() != null && getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).dismissLoading();
    }
  }

  /**
   * Activity.runOnUiThread runs r at once when already on the UI thread and otherwise posts it; r
   * is dropped when the fragment has no activity.
   */
  public void doInUI(Runnable r) {
    if (getActivity() != null) {
      getActivity().runOnUiThread(r);
    }
  }

  /**
   * The generic return lets callers assign without a cast, so a wrong V fails with
   * ClassCastException at the caller; yields null before the view exists or after it is destroyed.
   */
  public <V extends View> V findView(int id) {

    View v = getView();
    if (v != null) {
      return v.findViewById(id);
    }
    return null;
  }

  public Handler getHandler() {
    if (mHandler == null) {
      // Bound to the main looper so posted runnables run on the UI thread whichever thread posts
      // them.
      mHandler = new Handler(Looper.getMainLooper());
    }
    return mHandler;
  }

  public DialogHelper getHelper() {
    if (mHelper == null) {
      // Uses mActivity as it stands at first call; once created, the helper is reused even if the
      // host changes.
      mHelper = new DialogHelper(mActivity);
    }
    return mHelper;
  }

  public void doInUI(Runnable r, long delayMs) {
    // getHandler never returns null, so r is always posted; unlike the one-argument form, this
    // does not depend on the fragment having an activity.
    if (getHandler() != null) {
      getHandler().postDelayed(r, delayMs);
    }
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {

  }

  @Override
  public void createObserver() {

  }

  @Override
  public void lazyLoadData() {

  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    debug(getClassName() + ":onAttach");
    if (activity instanceof BaseActivity) {
      this.mActivity = (BaseActivity) activity;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    debug(getClassName() + ":onCreate");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    debug(getClassName() + ":onDestroy");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    debug(getClassName() + ":onDestroyView");
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    debug(getClassName() + "onHiddenChanged: hidden: " + hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    debug(getClassName() + ":onPause");
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the result to the shared manager so callbacks registered there receive it as well.
    PermissionCallbackManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    debug(getClassName() + ":onResume");
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    debug(getClassName() + ":onSaveInstanceState");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    debug(getClassName() + ":onViewCreated");
    //黑色状态栏
    DensityUtils.setStatusBarBlack(mActivity);
    if (mActivity != null && mActivity.isNeedTransparent()) {
      //黑色透明状态栏
      DensityUtils.setLightStatusBarFragment(this, true);
    }
  }

  /**
   * 替换fragment
   */
  public void replaceFragment(Fragment fragment, int viewId, Fragment substitudeFragment) {
    // Skips detached fragments; note it uses the given fragment's child manager, not this
    // fragment's.
    if (fragment == null || fragment.getActivity() == null) {
      return;
    }
    FragmentManager manager = fragment.getChildFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    // Allowing state loss lets the replace run after onSaveInstanceState without throwing, at the
    // cost that it may be lost on restore.
    transaction.replace(viewId, substitudeFragment).commitAllowingStateLoss();
  }

  public void runOnUiThread(Runnable r) {

    if (getActivity() != null) {
      getActivity().runOnUiThread(r);
    }
  }

  public void scrollY(int y) {

  }

  public void setEditListener(BaseFragment.OnEditListener editListener) {
  }

  public void updateAlertTypeList(boolean off) {

  }

  public void setScrollEnable(boolean scrollEnable, View view) {

  }

  public void cancelEdit() {

  }

  public void setSDAlertClickListener(BaseFragment.OnSDAlertClickListener alertClickListener) {

  }

  public void showLoading() {

    if (getActivity() != null && getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).showLoading();
    }
  }

  public void showLoading(int timeOut) {

    if (getActivity() != null && getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).showLoading(timeOut);
    }
  }

  public void dismissLoading(int timeOut) {

    if (getActivity() != null && getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).dismissLoading(timeOut);
    }
  }

  public void showPlayCode(DeviceInfo2 deviceBean,
      PlayCodeDialogFragment.OnCodeVerifyListener listener) {
    PlayCodeDialogFragment fragment = new PlayCodeDialogFragment();
    fragment.setDeviceInfo(deviceBean);
    fragment.setOnCodeVerifyListener(listener);
    // Relies on an attached activity at call time.
    fragment.show(getActivity());
  }

  /**
   * Reports a boolean switch change to the listener.
   */
  public interface ToggleListener {

    void onToggled(boolean on);
  }

  public interface DeviceEventListener {

    /**
     * Receives an int area value and its boolean status.
     */
    void onStateChanged(
        int paramT1SdStateAlarmArea,
        boolean status);

    void onTick(long result);
  }
}
