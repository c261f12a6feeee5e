/*
 * Screen reached through the "/device/baby/active" route that activates a device's free cloud
 * plan. It reads a "uid" extra on creation; when that extra is empty, checkActive queries free
 * cloud info for all of the user's own devices and later fills uid from the first entry that
 * reports shouldActive. Clicking oV0 re-checks that uid and, if it can still be activated,
 * startActivateOrder requests getUidInfo and closes the screen on success; KN0 simply closes it.
 * Each request is observed on the main thread and bound to getScopeProvider() through AutoDispose.
 */
package com.dorvania.yicamera.activity.cloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.util.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.rx.CommonObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Route(path = "/device/baby/active")
public class CloudBabyOnekeyOpenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Target device UID, either from the intent or set asynchronously by checkActive's callback,
     * so it can still be empty when the user taps oV0.
     */
    private String uid;
    private DeviceInfo deviceInfo;
    private List<DeviceInfo> deviceInfoList;

    private void initView() {
        uid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(uid))
            deviceInfo = DeviceManager.getInstance().findByUid(uid);
        // The lookup among own devices runs only when no uid arrived with the intent.
        if (TextUtils.isEmpty(uid)) {
            checkActive();
        }
        findView(R.id.KN0).setOnClickListener(this);
        findView(R.id.oV0).setOnClickListener(this);
    }

    // Picks the first own device whose free cloud plan can still be activated.
    private void checkActive() {
        deviceInfoList = DeviceManager.getInstance().getOwnDevices();
        // Builds a comma-separated UID list: own devices "A" and "B" give "A,B," and the trailing
        // comma is removed below to leave "A,B".
        StringBuffer stringBuffer = new StringBuffer();
        for (DeviceInfo deviceInfo : deviceInfoList) {
            stringBuffer.append(deviceInfo.UID);
            stringBuffer.append(",");
        }
        // With no own devices the buffer stays empty, so there is no comma to delete and the query
        // below is skipped.
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(","));
        }
        Log.i("TAG", "stringBuffer："+stringBuffer);
        if (!TextUtils.isEmpty(stringBuffer)) {
            CloudManager.getDefaultInstance()
                    .queryFreeCloudInfo(stringBuffer.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new CommonObserver<List<FreeCloudInfo>>() {
                        @Override
                        public void onNext(List<FreeCloudInfo> freeCloudInfo) {
                            if (!freeCloudInfo.isEmpty()) {
                                // Stops at the first plan that shouldActive; if none qualifies,
                                // uid keeps its earlier value and a later click does nothing.
                                for (FreeCloudInfo freeCloudInfoBean :freeCloudInfo) {
                                    if (freeCloudInfoBean.shouldActive()){
                                        uid=freeCloudInfoBean.getUid();
                                        break;
                                    }
                                }
                            }
                        }
                    });
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o2);
        initView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.KN0) {
            finish();
        } else if (view.getId() == R.id.oV0) {
            // Nothing happens until a uid is known, for example while checkActive's query is still
            // pending.
            if (!TextUtils.isEmpty(uid)) {
                CloudManager.getDefaultInstance()
                        .observeFreeCloudInfo(uid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(getScopeProvider()))
                        .subscribe(new CommonObserver<FreeCloudInfo>() {
                            @Override
                            public void onNext(@NonNull FreeCloudInfo freeCloudInfo) {
                                // The plan state is fetched again at click time, so an order only
                                // starts if the plan is still activatable now.
                                if (null != freeCloudInfo) {
                                    if (freeCloudInfo.shouldActive()) {
                                        startActivateOrder();
                                    }
                                }
                            }
                        });
            }
        }
    }
    /**
     * Shows loading while getUidInfo runs for uid; the emitted String is not used, and success
     * dismisses loading, shows a short toast and finishes the screen.
     */
    private void startActivateOrder() {
        showLoading();
        CloudManager.getDefaultInstance().getUidInfo(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        // On failure, CommonObserver's own error handling runs first and then
                        // loading is dismissed; the screen stays open so the user can retry.
                        super.onError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        dismissLoading();
                        ToastUtil.showShortToast("激活成功");
                        finish();
                    }
                });
    }
}
