/*
 * Base fragment that logs each lifecycle callback under the concrete subclass's simple name, keeps
 * the hosting BaseActivity captured in onAttach, and hands permission results to the shared
 * PermissionCallbackManager. Loading-indicator calls are passed to the host activity, and each one
 * does nothing when the fragment is detached or the host is not a BaseActivity. A main-looper
 * Handler and a DialogHelper are each created lazily on first use and reused afterwards. Several
 * public methods have empty bodies, so calling them on a fragment that does not override them has
 * no effect.
 */
package com.syvolin.base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.log.LogKt;
import app.rx.DeviceInfo2;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.base.util.permission.PermissionCallbackManager;

public class BaseFragment extends AutoDisposeFragment {

    /**
     * Set only in onAttach, and only when the host is a BaseActivity; otherwise it stays null for
     * a fresh fragment, which onViewCreated checks before reading the transparency flag.
     */
    public BaseActivity mActivity;

    private DialogHelper mHelper;
    private Handler mHandler;

    protected boolean needTransparent = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogKt.debug(getClassName() + ":onCreate");
    }

    /**
     * getClass() returns the runtime subclass, so a subclass named HomeFragment logs
     * "HomeFragment:onCreate" rather than a line naming BaseFragment.
     */
    private String getClassName(){
        return getClass().getSimpleName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogKt.debug(getClassName() + ":onAttach");
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogKt.debug(getClassName() + ":onViewCreated");
        // The status bar is set black first; the light status bar is applied afterwards only when
        // the host reports that it needs transparency.
        DensityUtils.setStatusBarBlack(mActivity);
        if(mActivity != null && mActivity.isNeedTransparent()){
            DensityUtils.setLightStatusBarFragment(this, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework handling, every result delivered to this fragment is also passed to
        // the shared manager.
        PermissionCallbackManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it; created once and kept for the fragment's lifetime.
     */
    public Handler getHandler(){
        if(mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * When the fragment is detached, getActivity() is null and the runnable is dropped; when
     * attached, Activity.runOnUiThread runs it at once on the UI thread or posts it from another
     * thread.
     */
    public void doInUI(Runnable run){
        if(getActivity() != null){
            getActivity().runOnUiThread(run);
        }
    }

    /**
     * Posts through the main-looper handler rather than the activity, so the runnable is still
     * queued after detach; time is the delay in milliseconds passed to Handler.postDelayed.
     */
    public void doInUI(final Runnable run,long time) {
        if(getHandler() != null){
            getHandler().postDelayed(run, time);
        }
    }

    public void cancelEdit(){}

    /**
     * A new dialog is built on every call, given the device info and verify listener, and shown on
     * the host activity.
     */
    public void showPlayCode(final DeviceInfo2 deviceInfo, final PlayCodeDialogFragment.OnCodeVerifyListener onCodeVerifyListener) {
        PlayCodeDialogFragment playCodeDialogFragment = new PlayCodeDialogFragment();
        playCodeDialogFragment.setDeviceInfo(deviceInfo);
        playCodeDialogFragment.setOnCodeVerifyListener(onCodeVerifyListener);
        playCodeDialogFragment.show(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogKt.debug(getClassName() + ":onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogKt.debug(getClassName() + ":onPause");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogKt.debug(getClassName() + ":onSaveInstanceState");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogKt.debug(getClassName() + ":onDestroy");
    }

    /**
     * 查找Fragment对应的View
     * @param resourceId 资源id
     */
    public <V extends View> V findView(int resourceId){
        // Returns null before onCreateView has produced a view or after onDestroyView; the result
        // is cast to whatever V the caller expects.
        View v = getView();
        if(v != null){
            return v.findViewById(resourceId);
        }
        return null;
    }

    /**
     * Built from mActivity as it is at the first call and never rebuilt, so a first call before
     * onAttach keeps a helper built with a null activity.
     */
    public DialogHelper getHelper() {
        if(mHelper == null) {
            mHelper = new DialogHelper(mActivity);
        }
        return mHelper;
    }

    public void showLoading() {
        if(getActivity() != null && getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).showLoading();
        }
    }

    public void showLoading(int time) {
        if(getActivity() != null && getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).showLoading(time);
        }
    }

    /**
     * Passes 0 as the time argument together with the text to the host's two-argument showLoading.
     */
    public void showLoadingWithoutTime(String txt) {
        if(getActivity() != null && getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).showLoading(0,txt);
        }
    }

    public void dismissLoading() {
        if(getActivity() != null && getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).dismissLoading();
        }
    }

    public void dismissLoading(int code) {
        if(getActivity() != null && getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).dismissLoading(code);
        }
    }

    public void dismissAllLoading() {
        if(getActivity() != null && getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).dismissAllLoading();
        }
    }
    
    /**
     * Empty in this class: calling it on a fragment that does not override it does nothing.
     */
    public void setScrollEnable(boolean enable, View child){
        
    }
    
    public void setEditListener(OnEditListener listener){
        
    }
    
    public void scrollY(final int y){
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogKt.debug(getClassName() + ":onDestroyView");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogKt.debug(getClassName() + "onHiddenChanged: hidden: " + hidden);
    }

    /**
     * Callback for edit-state changes registered through setEditListener, whose body here is
     * empty.
     */
    public interface OnEditListener{
        /**
         * @param editing 当前是否在编辑状态
         */
        void onEditChanged(boolean editing);
    }
    
    public void updateAlertTypeList(boolean needLoading){
        
    }

    public interface OnSDAlertClickListener{

        void onSDAlertTime(long time);

        void onSDAlertAction(int count, boolean isShowLoading);
    }

    public interface OnCloudAlertClickListener{
        void onCloudAlertTime(long time);
        void onCloudAlertAction(String startTime, boolean isShowLoading);
    }

    /**
     * Empty in this class, like the alert listener setters below.
     */
    public void getAlertWithTime(long time, long count) {

    }

    /**
     * 替換当前view
     *
     * @param layoutId
     */
    public void replaceFragment(Fragment parentFragment, int layoutId, Fragment fragmen) {
        // Commits into the parent's child fragment manager and is skipped when the parent is null
        // or detached; commitAllowingStateLoss does not throw after state is saved, but such a
        // change can be lost when state is restored.
        if (parentFragment != null && parentFragment.getActivity() != null) {
            parentFragment.getChildFragmentManager().beginTransaction().replace(layoutId, fragmen).commitAllowingStateLoss();
        }
    }

    /**
     * Same behaviour as the one-argument doInUI.
     */
    public void runOnUiThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    public void setCloudAlertClickListener(OnCloudAlertClickListener onAlertClickListener) {

    }

    public void setSDAlertClickListener(OnSDAlertClickListener onAlertClickListener) {

    }

}
