/*
 * Shows one of two SD-card solution screens, chosen once in onCreate by the "isOffline" intent
 * extra, with an upgrade button and a tappable customer-support line. onClick uses the uid and
 * isOffline values that onCreate reads from the intent, so onCreate must run before any click. Two
 * preference flags, when both equal 1, switch the button to a free-trial label. The same test is
 * passed to the payment page as a boolean. A statistics event is reported once when the screen
 * opens and once on each upgrade click.
 */
package com.syvolin.yiplayer.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.CustomerServiceUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;
import app.rx.EventReporter;

import javax.inject.Inject;

public class CameraSDcardSolutionActivity extends SimpleBarRootActivity implements View.OnClickListener {
    /**
     * Filled by PlayerComponentHolder's injection in onCreate and null before it, so it must not
     * be used earlier.
     */
    @Inject
    protected EventReporter yiStatistic;
    /**
     * Taken from the "uid" intent extra and passed as is to the payment page; it is null if the
     * extra is absent.
     */
    protected String uid;
    private ImageView ivSolutionTitle;
    private TextView tvSolutionTitle;
    private TextView tvStatus1;
    private TextView tvStatus2;
    private LinearLayout llStatus3;
    private TextView tvStatus3;
    private TextView tvUpgrade;
    /**
     * Comes from the "isOffline" extra and defaults to false. It picks the screen texts in
     * onCreate and the page code and event name in onClick.
     */
    private boolean isOffline;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the upgrade view is given this listener, so clicks from any other id are ignored.
        if (v.getId() == R.id.ZD) {
            // The trial flag is true only when PAGE_SDTOSEVENDAY and PAGE_SHOWFREETRIAL both read
            // 1, and a missing key reads 0. It matches the test that picks the button label, so
            // the label and the opened page agree.
            CloudManager.getDefaultInstance().openPaymentPage(isOffline ? "a44" : "a43", uid,
                    SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) == 1
                            && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1);
            if (isOffline)
                yiStatistic.create(this).event("uv_shengji_click2").report();
            else
                yiStatistic.create(this).event("uv_shengji_click1").report();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the statistics calls further down in this method.
        PlayerComponentHolder.playerComponent.injectCameraSDcardSolution(this);

        setContentView(R.layout.N);
        setTitle(R.string.D20);
        uid = getIntent().getStringExtra("uid");
        isOffline = getIntent().getBooleanExtra("isOffline", false);
        ivSolutionTitle = findView(R.id.vf);
        tvSolutionTitle = findView(R.id.gD);
        tvStatus1 = findView(R.id.rD);
        tvStatus2 = findView(R.id.sD);
        llStatus3 = findView(R.id.Jj);
        tvStatus3 = findView(R.id.tD);
        tvUpgrade = findView(R.id.ZD);
        tvUpgrade.setOnClickListener(this);

        // The offline branch still sets the third status text but hides its row.
        if (isOffline) {
            ivSolutionTitle.setImageResource(R.drawable.ff);
            tvSolutionTitle.setText(R.string.AE0);
            tvStatus1.setText(R.string.xE0);
            tvStatus2.setText(R.string.yE0);
            tvStatus3.setText(R.string.zE0);
            llStatus3.setVisibility(View.GONE);
            tvUpgrade.setText(SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) == 1
                    && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1 ? R.string.CE0 : R.string.BE0);
            yiStatistic.create(this).event("uv_jiejuefangan2").report();
        } else {
            ivSolutionTitle.setImageResource(R.drawable.gf);
            tvSolutionTitle.setText(R.string.GE0);
            tvStatus1.setText(R.string.rE0);
            tvStatus2.setText(R.string.sE0);
            tvStatus3.setText(R.string.tE0);
            tvUpgrade.setText(SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) == 1
                    && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1 ? R.string.IE0 : R.string.HE0);
            yiStatistic.create(this).event("uv_jiejuefangan1").report();
        }

        // The keyword resource is formatted into the full sentence, and its last occurrence
        // becomes the clickable, coloured range. If the keyword is not found, the index is -1 and
        // setSpan throws. The catch then prints the trace, and the view keeps its layout text.
        try {
            String string = getString(R.string.nW0, getString(R.string.Vb0));
            String keyword = getString(R.string.Vb0);
            int keywordStartIndex = string.lastIndexOf(keyword);
            SpannableStringBuilder builder = new SpannableStringBuilder(string);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Turns off the default link underline; the colour comes from the separate
                    // ForegroundColorSpan.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    String realLink = "https://wpa1.qq.com/ruMUrNWb?_type=wpa&qidian=true";
                    // The support address is passed through buildSupportUrl before H5Activity
                    // opens it.
                    realLink = CustomerServiceUtils.buildSupportUrl(CameraSDcardSolutionActivity.this, realLink, null);
                    H5Activity.launch(CameraSDcardSolutionActivity.this, realLink);
                }
            };
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span start joins the clickable range,
            // while text at the end stays outside it.
            builder.setSpan(clickableSpan, keywordStartIndex, keywordStartIndex + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.s2)), keywordStartIndex, keywordStartIndex + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = findView(R.id.yD);
            textView.setText(builder);
            // A tap anywhere on the view opens the same support page as the span, not just a tap
            // on the keyword.
            textView.setOnClickListener(v -> {
                String realLink = "https://wpa1.qq.com/ruMUrNWb?_type=wpa&qidian=true";
                realLink = CustomerServiceUtils.buildSupportUrl(CameraSDcardSolutionActivity.this, realLink, null);
                H5Activity.launch(CameraSDcardSolutionActivity.this, realLink);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
