/*
 * Full-screen page, with its title bar hidden, that claims free alarm-push benefits for the device
 * in the "uid" extra. Tapping G51 shows loading and sends postFreeAlarmPush(uid) on the IO
 * scheduler. Success and failure are handled the same way: the outcome is only logged, loading is
 * dismissed and navigateToMain runs. Back presses and the toolbar navigation icon also go through
 * navigateToMain, so each exit shown here returns the user to MainActivity.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.log.AntsLog;

import app.api.ApiRequests;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class CloudFreeInterestsActivity extends SimpleBarRootActivity {
    private String uid;
    private final String TAG = "CloudFreeInterestsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2);
        hideTitleBar(true);
        uid = getIntent().getStringExtra("uid");
        findView(R.id.G51).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getCloudFreeInterests();
            }
        });
    }

    private void getCloudFreeInterests() {
        ApiRequests.postFreeAlarmPush(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new Consumer<JSONObject>() {
                    // The response body is only logged; leaving this screen does not depend on
                    // what the server returned.
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        AntsLog.d(TAG, "-------------------------getCloudFreeInterests : jsonObject = " + jsonObject);
                        dismissLoading();
                        navigateToMain();
                    }
                }, new Consumer<Throwable>() {
                    // Errors are only logged, and the user still moves on to the main screen
                    // instead of being able to retry here.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AntsLog.d(TAG, "-------------------------getCloudFreeInterests : throwable.getMessage() = " + throwable.getMessage());
                        dismissLoading();
                        navigateToMain();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this screen; the explicit navigation also brings
        // MainActivity to the front.
        navigateToMain();
    }

    @Override
    public void onNavigationIconClick(View view) {
        super.onNavigationIconClick(view);
        navigateToMain();
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP removes any activities above an existing MainActivity and
     * hands the intent to that instance instead of creating a new one; finish then removes this
     * page.
     */
    private void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
