/*
 * Shows the cloud-service welcome screen and routes the user on from it. The underlined text link
 * opens the picture introduction. The second button records a pairing statistic and, after a
 * click-throttle check, opens the video welcome for China or the main screen elsewhere. Both
 * routes finish this screen. Leaving by back or by the toolbar icon posts a CloudExitEmptyEvent on
 * the shared RxBus. A ConnectionExitEvent received from that bus closes the screen.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.util.ClickThrottle;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import event.CloudExitEmptyEvent;
import event.ConnectionExitEvent;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @description: 欢迎页
 **/
public class CloudWelcomeActivity extends SimpleBarRootActivity  {

    /**
     * The subscription is bound to this activity's scope provider, so it ends with the activity's
     * lifecycle. The finish() call runs on the main thread.
     */
    private void registerRxBus() {
        RxBus.getInstance().toObservable(ConnectionExitEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(connectionExitEvent -> {
                    AntsLog.d("===", "rxbus call ConnectionExitEvent");
                    finish();
                });
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first and finishes the activity; the exit event is then
        // posted for other subscribers.
        super.onBackPressed();
        RxBus.getInstance().post(new CloudExitEmptyEvent());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.G2);
        ((TextView) findView(R.id.nZ0)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        findView(R.id.nZ0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CloudWelcomeActivity.this,
                        CloudWelcomePictureActivity.class);
                startActivity(intent);
                // Finishing here removes the welcome screen, so back from the introduction does
                // not return to it.
                finish();
            }
        });

        findView(R.id.nU0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that the throttle rejects do nothing, so the statistic is not
                // double counted and no second activity starts.
                if (ClickThrottle.shouldAllowClick()) {
                    StatisticHelper.reportEvent(CloudWelcomeActivity.this, "cloudChannel_pairing", null);
                    Intent intent;
                    if(CountryManager.isChinaCountry()){
                        intent = new Intent(CloudWelcomeActivity.this,CloudWelcomeVideoActivity.class);
                     }else {
                        intent = new Intent(CloudWelcomeActivity.this,MainActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Subscribes only after the content view and listeners are set up.
        registerRxBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onNavigationIconClick(View v) {
        super.onNavigationIconClick(v);
        // Sends the same exit event as onBackPressed, so both ways out notify the bus.
        RxBus.getInstance().post(new CloudExitEmptyEvent());
    }
}
