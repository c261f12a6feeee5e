/*
 * Shows a full-screen, tap-to-advance guide that walks through up to four callout images, each
 * pointing at a highlighted view. The drawable set is chosen once at inflation, first by server
 * region and then by Korean locale. Each click on the R.id.Oj0 view runs onClick, which switches
 * on step and calls the matching setp_ method. That method hides the previous callout and
 * highlight, shows the next pair and positions the callout, and onClick then advances step.
 * Finishing calls complete, which stores false under SHOW_NEW_DEVICE_GUIDE and notifies
 * OnStatusListener, before the view is hidden and OnCloseListener is told.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvania.yicamera.R;
import com.syvolin.base.util.LocaleUtils;
import com.syvolin.base.util.SecurePreferences;

import app.config.CountryManager;

public class NewDeviceGuideView extends RelativeLayout implements View.OnClickListener{
    /**
     * Step numbers matched by the switch in onClick; step always holds one of them.
     */
    private final int STEP_1 = 1;
    private final int STEP_2 = 2;
    private final int STEP_3 = 3;
    private final int STEP_4 = 4;
    /**
     * Starts at STEP_1 because initView already shows the first callout; only onClick changes it.
     */
    private int step = 1;
    /**
     * Display width in pixels, read once in initView and used as the reference edge when computing
     * each callout's right margin.
     */
    private int screenWidth;
    private ImageView ivAddCamera_guide;
    private ImageView ivMultiplayer_guide;
    private ImageView ivTask_guide;
    private ImageView iv_e911_guide;
    private ImageView ivGuide_1;
    private ImageView ivGuide_2;
    private ImageView ivGuide_3;
    private ImageView ivGuide_4;
    /**
     * Both listeners are optional; every call site checks for null before notifying.
     */
    private OnCloseListener onCloseListener;
    private OnStatusListener onStatusListener;

    public NewDeviceGuideView(Context context) {
        this(context, null);
    }

    public NewDeviceGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDeviceGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Writes the completed flag before telling the status listener, so a listener that rereads
     * SHOW_NEW_DEVICE_GUIDE already sees false.
     */
    private void complete() {
        SecurePreferences.getDefault().putBoolean("SHOW_NEW_DEVICE_GUIDE", false);
        if (onStatusListener != null) {
            onStatusListener.onComplete();
        }
    }

    private void initView(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Passing true attaches the inflated layout to this view and returns this view, so every
        // lookup below searches this view's own children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.Pq, this, true);
        rootView.findViewById(R.id.Oj0).setOnClickListener(this);
        ivAddCamera_guide = (ImageView) rootView.findViewById(R.id.TC);
        ivMultiplayer_guide = (ImageView) rootView.findViewById(R.id.AH);
        ivTask_guide = (ImageView) rootView.findViewById(R.id.pK);
        iv_e911_guide = (ImageView) rootView.findViewById(R.id.bM);
        ivGuide_1 = (ImageView) rootView.findViewById(R.id.yG);
        ivGuide_2 = (ImageView) rootView.findViewById(R.id.zG);
        ivGuide_3 = (ImageView) rootView.findViewById(R.id.AG);
        ivGuide_4 = (ImageView) rootView.findViewById(R.id.BG);
        // The region check comes first: China-server images are used whatever the locale, and only
        // other servers choose between the Korean and default sets.
        if (CountryManager.isChinaServer()) {
            ivGuide_1.setImageResource(R.drawable.mb0);
            ivGuide_2.setImageResource(R.drawable.nb0);
            ivGuide_3.setImageResource(R.drawable.ob0);
            ivGuide_4.setImageResource(R.drawable.pb0);
        } else {
            if (LocaleUtils.isKorean(context)) {
                ivGuide_1.setImageResource(R.drawable.ub0);
                ivGuide_2.setImageResource(R.drawable.vb0);
                ivGuide_3.setImageResource(R.drawable.wb0);
                ivGuide_4.setImageResource(R.drawable.xb0);
            } else {
                ivGuide_1.setImageResource(R.drawable.qb0);
                ivGuide_2.setImageResource(R.drawable.rb0);
                ivGuide_3.setImageResource(R.drawable.sb0);
                ivGuide_4.setImageResource(R.drawable.tb0);
            }
        }
        // Only the first callout is made visible here; the others keep the visibility the layout
        // gives them until their step.
        ivGuide_1.setVisibility(VISIBLE);
    }

    private void setp_2() {
        ivGuide_1.setVisibility(INVISIBLE);
        ivGuide_2.setVisibility(VISIBLE);
        ivAddCamera_guide.setVisibility(VISIBLE);
        // New params replace whatever the layout gave ivGuide_2, so the callout is placed only by
        // these rules: aligned to the parent's right edge and below R.id.u5.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.BELOW, R.id.u5);
        // getRight and getWidth report the last layout pass, not the visibility change made just
        // above.
        int right = ivAddCamera_guide.getRight();
        int centerWidth = ivAddCamera_guide.getWidth() / 2;
        // Worked example: screenWidth 1080, right 1000 and width 80 give centerWidth 40 and
        // rightMargin 1080 - 1000 + 40 - 54 = 66 px.
        int rightMargin = (screenWidth - right + centerWidth) - 54;
        lp.rightMargin = rightMargin;
        // The negative top margin pulls the callout 20 px up, so it overlaps the bottom of
        // R.id.u5.
        lp.topMargin = -20;
        ivGuide_2.setLayoutParams(lp);

    }

    /**
     * Same placement as setp_2, but measured against ivMultiplayer_guide and applied to ivGuide_3.
     */
    private void setp_3() {
        ivGuide_2.setVisibility(INVISIBLE);
        ivAddCamera_guide.setVisibility(INVISIBLE);
        ivGuide_3.setVisibility(VISIBLE);
        ivMultiplayer_guide.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.BELOW, R.id.u5);
        int right = ivMultiplayer_guide.getRight();
        int centerWidth = ivMultiplayer_guide.getWidth() / 2;
        int rightMargin = (screenWidth - right + centerWidth) - 54;
        lp.rightMargin = rightMargin;
        lp.topMargin = -20;
        ivGuide_3.setLayoutParams(lp);
    }

    private void setp_4() {
        ivGuide_3.setVisibility(INVISIBLE);
        ivMultiplayer_guide.setVisibility(INVISIBLE);
        ivGuide_4.setVisibility(VISIBLE);
        // Step 4 highlights ivTask_guide on a China server and iv_e911_guide otherwise. The two
        // branches differ only in the view measured and the constant subtracted, 183 or 236.
        if (CountryManager.isChinaServer()) {
            ivTask_guide.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.BELOW, R.id.u5);
            int right = ivTask_guide.getRight();
            int centerWidth = ivTask_guide.getWidth() / 2;
            int rightMargin = (screenWidth - right + centerWidth) - 183;
            lp.rightMargin = rightMargin;
            lp.topMargin = -20;
            ivGuide_4.setLayoutParams(lp);
        }else {
            iv_e911_guide.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.BELOW, R.id.u5);
            int right = iv_e911_guide.getRight();
            int centerWidth = iv_e911_guide.getWidth() / 2;
            int rightMargin = (screenWidth - right + centerWidth) - 236;
            lp.rightMargin = rightMargin;
            lp.topMargin = -20;
            ivGuide_4.setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the R.id.Oj0 view is registered with this listener in initView, so clicks from any
        // other source are ignored.
        if (v.getId() == R.id.Oj0) {
            switch (step) {
                case STEP_1:
                    setp_2();
                    step = STEP_2;
                    break;
                case STEP_2:
                    // On a China server the guide ends after step 2. Besides hiding, this branch
                    // removes the view from its parent and returns, so step is not advanced.
                    if (CountryManager.isChinaServer()) {
                        complete();
                        setVisibility(GONE);
                        if (onCloseListener != null) {
                            onCloseListener.onClosed();
                        }
                        if (getParent() != null && getParent() instanceof ViewGroup) {
                            ((ViewGroup) getParent()).removeView(NewDeviceGuideView.this);
                        }
                        return;
                    }
                    setp_3();
                    step = STEP_3;
                    break;
                case STEP_3:
                    // Step 4 is shown only when isChinaCountry holds. Otherwise the guide ends
                    // here, hidden but still attached to its parent.
                    if (CountryManager.isChinaCountry()) {
                        setp_4();
                        step = STEP_4;
                    }else {
                        complete();
                        setVisibility(GONE);
                        if (onCloseListener != null) {
                            onCloseListener.onClosed();
                        }
                    }
                    break;
                // After the last step the view is hidden and step stays at STEP_4; falling into
                // default only ends the switch.
                case STEP_4:
                    complete();
                    setVisibility(GONE);
                    if (onCloseListener != null) {
                        onCloseListener.onClosed();
                    }
                default:
                    break;
            }
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnStatusListener(OnStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }

    public interface OnCloseListener {
        void onClosed();
    }

    public interface OnStatusListener {
        void onComplete();
    }
}
