/*
 * Shows a bind-result screen whose image plays a frame animation, started when the view is set up
 * and stopped when the activity is destroyed.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;

public class DevicesBindResultActivity extends SimpleBarRootActivity {

    private ImageView ivBind;
    AnimationDrawable anim;

    private void initView() {
        ivBind = findViewById(R.id.eE);
        // The cast requires the image's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        anim = (AnimationDrawable) ivBind.getDrawable();
        if (!anim.isRunning()) {
            anim.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m3);
        setTitle(R.string.P02);
        initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView assigned the animation.
        if (anim != null) {
            anim.stop();
        }
    }
}
