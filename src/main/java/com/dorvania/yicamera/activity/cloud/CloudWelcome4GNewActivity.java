/*
 * Shows a welcome screen whose button calls ApiRequests.updateFreeFlow for the device uid and then
 * returns to MainActivity whether the call succeeds or fails. The navigation icon and back also
 * lead to MainActivity through the same jumpTomain step.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.SimpleBarRootActivity;

import app.api.ApiRequests;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class CloudWelcome4GNewActivity extends SimpleBarRootActivity {
    private final String TAG = "CloudWelcomeNewActivity";
    private String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.H2);
        uid = getIntent().getStringExtra("uid");
        findView(R.id.G51).setOnClickListener(view -> {
            sendFreeFlow();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNavigationIconClick(View view) {
        super.onNavigationIconClick(view);
        jumpTomain();
    }

    private void sendFreeFlow() {
        // Runs the request on the IO scheduler. AutoDispose ties the subscription to this screen's
        // scope so the subscription is disposed when that scope ends. Both the success and the
        // error consumer go to the main screen.
        ApiRequests.updateFreeFlow(uid).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject jsonObject) throws Exception {
                jumpTomain();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                jumpTomain();
            }
        });
    }

    private void jumpTomain() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and removes the
        // activities above it, rather than stacking a new copy. This screen then finishes.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        jumpTomain();
    }


}
