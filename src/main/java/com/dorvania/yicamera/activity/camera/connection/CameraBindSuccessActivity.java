/*
 * Shown after a camera has been bound, for the uid passed in the launching intent. One button
 * opens the cloud-storage purchase flow for that uid and leaves this page open. The other posts
 * BindKeyStatus, UidHolder and SyncOptions on RxBus and then finishes. Listening connection
 * screens such as BindDiagnosisActivity close when they receive BindKeyStatus. The layout text
 * changes outside China, and both the image and the text change for vendor "h30".
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.config.CountryManager;

import app.config2.DeviceVersions;

import app.event.SyncOptions;
import app.event.UidHolder;
import event.BindKeyStatus;

import eventbus.RxBus;

public class CameraBindSuccessActivity extends SimpleBarRootActivity implements View.OnClickListener {

    public static final String TAG = "CameraBindSuccessActivity";

    private String uid;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c1);
        findView(R.id.r8).setOnClickListener(this);
        findView(R.id.V9).setOnClickListener(this);
        // If the extra is missing, uid is null and is passed on unchanged to the purchase call and
        // to UidHolder.
        uid = getIntent().getStringExtra("uid");
        hideBaseLine(true);
        StatisticHelper.onClick(CameraBindSuccessActivity.this, StatisticHelper.ClickEvent.PAGE_BIND_CLOUD);
        ImageView imageView = (ImageView) findView(R.id.kf);
        if (!CountryManager.isChinaCountry()) {
            TextView textView = (TextView) findView(R.id.jf);
            textView.setText(R.string.J11);
        }
        // Here equals is called on DEFAULT_VENDOR itself, so that value must not be null.
        if (DeviceVersions.DEFAULT_VENDOR.equals("h30")){
            imageView.setImageResource(R.drawable.p80);
            TextView mText1 = (TextView) findView(R.id.ef);
            TextView mText2 = (TextView) findView(R.id.df);
            mText1.setText(R.string.DY0);
            mText2.setText(R.string.CY0);
        }
    }

    private void toBuyCloud() {
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        CloudManager.getDefaultInstance().launchPurchase("", uid);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.r8) {
            toBuyCloud();
            StatisticHelper.onClick(CameraBindSuccessActivity.this, StatisticHelper.ClickEvent.BIND_BUY_CLOUD);
        } else if (view.getId() == R.id.V9) {
            StatisticHelper.onClick(CameraBindSuccessActivity.this, StatisticHelper.ClickEvent.BIND_START_USE);
            // BindKeyStatus goes first so subscribed connection pages finish. The uid and the sync
            // request follow.
            RxBus.getInstance().post(new BindKeyStatus());
            RxBus.getInstance().post(new UidHolder(uid));
            RxBus.getInstance().post(new SyncOptions());
            finish();
        }
    }
}
