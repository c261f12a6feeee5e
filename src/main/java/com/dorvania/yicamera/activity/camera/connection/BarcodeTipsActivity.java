/*
 * Shows a QR-code tips page whose animated picture is chosen by comparing the build's default
 * vendor string against a fixed list. The animation starts once the image view has been laid out.
 * Page time and the confirm click are reported to statistics. Back, navigation and the confirm
 * button all just finish, replacing the exit-confirmation dialog of CameraConnectionRootActivity.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.YiEvent;

import app.config2.DeviceVersions;

public class BarcodeTipsActivity extends CameraConnectionRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w0);
        setTitle(R.string.MN2);
        setBaseLineTitleBarColor(getResources().getColor(R.color.cz));
        findView(R.id.Ua0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                StatisticHelper.reportYiEvent(BarcodeTipsActivity.this, YiEvent.PageQRCodeTips_IKnow);
            }
        });
        ImageView imageView = (ImageView) findView(R.id.YI);
        // The constant is written first, so a null vendor simply matches nothing. An unlisted
        // vendor keeps whatever image the layout supplies.
        if ("belvavia.camera.v1".equals(DeviceVersions.DEFAULT_VENDOR)) {
            imageView.setImageResource(R.drawable.Kb0);
        } else if ("belvavia.camera.htwo1".equals(DeviceVersions.DEFAULT_VENDOR)) {
            imageView.setImageResource(R.drawable.Lb0);
        } else if ("h19".equals(DeviceVersions.DEFAULT_VENDOR)){
            imageView.setImageResource(R.drawable.Mb0);
        }else if ("belvavia.camera.mj1".equals(DeviceVersions.DEFAULT_VENDOR)){
            imageView.setImageResource(R.drawable.Nb0);
        }else if ("h20".equals(DeviceVersions.DEFAULT_VENDOR)){
            imageView.setImageResource(R.drawable.Ob0);
        }else if ("belvavia.camera.y20".equals(DeviceVersions.DEFAULT_VENDOR)) {
            imageView.setImageResource(R.drawable.Pb0);
        }else if ("y10".equals(DeviceVersions.DEFAULT_VENDOR)) {
            imageView.setImageResource(R.drawable.Qb0);
        }else if ("y19".equals(DeviceVersions.DEFAULT_VENDOR)) {
            imageView.setImageResource(R.drawable.Sb0);
        }else if ("h30".equals(DeviceVersions.DEFAULT_VENDOR)) {
            imageView.setImageResource(R.drawable.Rb0);
        }
        // Posting delays the start until the view is attached. The cast needs the chosen drawable
        // to be an AnimationDrawable, otherwise it throws ClassCastException.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                // The check keeps a running animation from being restarted.
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Reports this page's display time using the inherited pageDuration value.
        StatisticHelper.reportYiEventTime(this, YiEvent.PageQRCodeTips, pageDuration);
    }


    /**
     * Closes this tips page directly, skipping the parent's exit dialog and its BindKeyStatus
     * post.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onNavigationIconClick(View view) {
        finish();
    }
}
