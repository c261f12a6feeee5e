/*
 * Shows a tip that a camera is already bound: it displays the device ID from the "did" extra and
 * picks the message from the "BIND_CODE" extra. With the default code only one tip line is shown.
 * Any other code shows a share-count message plus two extra tip lines, each ending in a colored
 * phrase. Back and the navigation icon both end at onNavigationIconClick, which finishes with
 * RESULT_OK. An image is centered horizontally by computing its left margin from the screen width.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.DisplayUtil;

public class DeviceBindedTipActivity extends CameraConnectionRootActivity {

    private static final String TAG = "DeviceBindedTipActivity";
    /**
     * 57005 is both the field's initial value and the fallback when the intent has no BIND_CODE,
     * so a missing extra takes the single-tip branch.
     */
    private int bindCode = 57005;

    @Override
    public void onBackPressed() {
        // Routing back through the navigation handler means both exits report RESULT_OK to the
        // caller.
        onNavigationIconClick(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.V30);
        setContentView(R.layout.Y2);

        setTitle(R.string.PX2);
        String did = getIntent().getStringExtra("did");
        bindCode = getIntent().getIntExtra("BIND_CODE", 57005);

        TextView deviceNameTxt = findViewById(R.id.vS0);
        deviceNameTxt.setText("ID：" + did);

        if (bindCode == 57005) {
            TextView TipTxt = findViewById(R.id.WL0);
            TipTxt.setText(R.string.xY1);
        } else {
            String countStr = getIntent().getStringExtra("deviceShareUserCount");
            TextView TipTxt = findViewById(R.id.WL0);
            // A null or empty count falls back to the plain message; otherwise the count string is
            // passed as the format argument of yY1.
            if (TextUtils.isEmpty(countStr)) {
                TipTxt.setText(getString(R.string.zY1));
            } else {
                TipTxt.setText(getString(R.string.yY1, countStr));
            }

            findViewById(R.id.V01).setVisibility(View.VISIBLE);
            findViewById(R.id.W01).setVisibility(View.VISIBLE);

            String tip = getString(R.string.AY1);
            String bold = getString(R.string.BY1);
            SpannableStringBuilder builder = new SpannableStringBuilder(tip + bold);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.X3));
            // The span starts at tip.length(), so only the appended second string is colored. For
            // example, a 10-char tip plus a 4-char bold part colors indices 10 to 13.
            builder.setSpan(redSpan, tip.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView firstTipTxt = findViewById(R.id.V01);
            firstTipTxt.setText(builder);

            tip = getString(R.string.CY1);
            bold = getString(R.string.DY1);
            builder = new SpannableStringBuilder(tip + bold);
            redSpan = new ForegroundColorSpan(getResources().getColor(R.color.X3));
            builder.setSpan(redSpan, tip.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView secondTipTxt = findViewById(R.id.W01);
            secondTipTxt.setText(builder);
        }

        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.Y3), getResources().getDimensionPixelSize(R.dimen.V3));
        // The left margin is half of what remains after subtracting the p5 width from the screen
        // width. For example, a 1080 px screen and p5 = 600 px give (1080 - 600) / 2 = 240.
        imgLayoutParams.leftMargin = (DisplayUtil.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.p5)) / 2;
        imgLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.t7);
        findViewById(R.id.eE).setLayoutParams(imgLayoutParams);
    }

    @Override
    public void onNavigationIconClick(View v) {
        setResult(RESULT_OK);
        finish();
    }

}
