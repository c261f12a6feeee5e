/*
 * Shows the alarm tutorial text with an icon placed inside it, plus a button that opens the cloud
 * purchase flow. When the account is non-China-restricted the button reads p00 and the free-trial
 * views stay visible. Otherwise those views are hidden and the button reads q00.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ClickableDrawableSpan;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.injector.FreeTrailReplace;

public class CameraAlarmTutorial extends SimpleBarRootActivity {
    private TextView mTextGoHome;
    private Button mMoreButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.T0);
        setTitle(R.string.h00);
        mTextGoHome = (TextView) findView(R.id.LE0);

        // 文案末尾的占位字符替换为图标
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.k00) + "1");
        ssb.setSpan(new ClickableDrawableSpan(CameraAlarmTutorial.this, R.drawable.aQ, 2),
                ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(getString(R.string.l00));
        mTextGoHome.setText(ssb);

        mMoreButton = (Button) findView(R.id.G70);
        mMoreButton.setOnClickListener(this);
        if (CloudManager.getDefaultInstance().isNonChinaRestricted()) {
            mMoreButton.setText(R.string.p00);
        } else {
            // Hides the free-trial views LR0 and MR0.
            findView(R.id.LR0).setVisibility(View.GONE);
            findView(R.id.MR0).setVisibility(View.GONE);
            mMoreButton.setText(R.string.q00);
        }

        TextView freeTrail = findViewById(R.id.LR0);
        // The free-trial label is filled in even when it was hidden above.
        freeTrail.setText(FreeTrailReplace.INSTANCE.chooseByFreeTrial(R.string.w00, R.string.x00));

    }

    @Override
    public void onClick(View view) {
        // Checks no view id and skips super.onClick, so any click routed here opens the purchase
        // flow; only the more button is registered in this class.
        CloudManager.getDefaultInstance().openPurchase();
    }

}
