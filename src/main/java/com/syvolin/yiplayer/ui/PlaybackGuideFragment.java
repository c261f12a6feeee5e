/*
 * Shows one-time guide tips as a full-screen overlay over a multi-player screen, each tip being a
 * group of icon, arrow and text views. onCreate reads the player size from the activity-scoped
 * MultiPlayerViewModel, and onViewCreated reads the arguments and display size before the three
 * reset methods place the tips, because their margins are computed from those values.
 * onViewCreated then picks which tip to show from SecurePreferences flags that default to true.
 * onClick hides the tapped tip, writes its flag as false so it is not shown again, and either
 * moves on to the next tip or dismisses the dialog.
 */
package com.syvolin.yiplayer.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.viewmodel.MultiPlayerViewModel;

public class PlaybackGuideFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Argument key for the live-tip position index, which selects one of four layouts in
     * resetLiveTipLocation.
     */
    public static final String SHOW_BACK_LIVE_TIP_INDEX = "SHOW_BACK_LIVE_TIP_INDEX";
    /**
     * Argument key that, when true, allows rlTimingSupportTip to be shown as long as its
     * preference flag is still set.
     */
    public static final String TIMING_SELECT_CLICK = "TIMING_SELECT_CLICK";
    /**
     * Defaults to 0 when the argument is absent, and a negative value keeps the live tip from
     * being chosen in onViewCreated.
     */
    private int show_back_live_tip_index = 0;
    private boolean timing_select_click = false;

    private RelativeLayout rlTimingTip;
    private RelativeLayout rlTimingIcon;
    private RelativeLayout rlTimingSupportTip;
    private ImageView ivTimingArrow;
    private LinearLayout llTimingText;
    private RelativeLayout rlCloudTip;
    private ImageView ivCloudIcon;
    private ImageView ivCloudArrow;
    private LinearLayout llCloudText;
    private RelativeLayout rlLiveTip;
    private ImageView ivLiveIcon;
    private ImageView ivLiveArrow;
    private TextView tvLiveText;
    /**
     * Display size in pixels, taken from the display metrics in onViewCreated, and used as the
     * reference frame for every cloud and live tip margin.
     */
    private int screenWidth;
    private int screenHeight;
    private MultiPlayerViewModel multiPlayerViewModel;
    /**
     * Half of this width is added to or subtracted from the horizontal margins in live-tip cases 1
     * and 3, shifting those tips by half a player.
     */
    private int playerWidth;
    private int playerHeight;

    @Override
    public int inflaterView() {
        return R.layout.Z3;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ff);
        // Scoped to the activity rather than this fragment, so it reads the same player size that
        // the hosting screen stored, and it relies on getActivity() not being null during
        // onCreate.
        multiPlayerViewModel = ViewModelProviders.of(getActivity()).get(MultiPlayerViewModel.class);
        playerWidth = multiPlayerViewModel.getViewWidth();
        playerHeight = multiPlayerViewModel.getViewHeight();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When there are no arguments, both fields keep their defaults of index 0 and no
        // timing-select click.
        if(getArguments() != null && getArguments().containsKey(SHOW_BACK_LIVE_TIP_INDEX)) {
            show_back_live_tip_index = getArguments().getInt(SHOW_BACK_LIVE_TIP_INDEX, 0);
        }
        if(getArguments() != null && getArguments().containsKey(TIMING_SELECT_CLICK)) {
            timing_select_click = getArguments().getBoolean(TIMING_SELECT_CLICK, false);
        }
        // These must be read before the reset calls below, because the cloud and live formulas
        // divide the screen size and would otherwise see zeros.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        rlTimingTip = (RelativeLayout) view.findViewById(R.id.er);
        rlTimingTip.setOnClickListener(this);
        rlTimingIcon = (RelativeLayout) view.findViewById(R.id.cr);
        ivTimingArrow = (ImageView) view.findViewById(R.id.If);
        llTimingText = (LinearLayout) view.findViewById(R.id.Sj);

        rlCloudTip = (RelativeLayout) view.findViewById(R.id.iq);
        rlCloudTip.setOnClickListener(this);
        ivCloudIcon = (ImageView) view.findViewById(R.id.vd);
        ivCloudArrow = (ImageView) view.findViewById(R.id.sd);
        llCloudText = (LinearLayout) view.findViewById(R.id.ci);

        rlLiveTip = (RelativeLayout) view.findViewById(R.id.Eq);
        rlLiveTip.setOnClickListener(this);
        ivLiveIcon = (ImageView) view.findViewById(R.id.ye);
        ivLiveArrow = (ImageView) view.findViewById(R.id.xe);
        tvLiveText = (TextView) view.findViewById(R.id.fB);

        rlTimingSupportTip = (RelativeLayout) view.findViewById(R.id.dr);
        rlTimingSupportTip.setOnClickListener(this);
        // All three tip groups are positioned up front, even though at most two of them end up
        // visible.
        resetTimingTipLocation();
        resetCloudTipLocation();
        resetLiveTipLocation(show_back_live_tip_index);
        // The chosen tip follows a fixed priority: the rlTimingTip and rlCloudTip sequence while
        // its flag is unset, then the live tip if the index is non-negative, then the
        // timing-support tip on its own. When none applies the overlay closes at once, because it
        // would have nothing to show.
        if(SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_MULTI_CLOUD_TIP", true)) {
            resetTimingTipLocation();
            resetCloudTipLocation();

            rlTimingTip.setVisibility(View.VISIBLE);
        } else if(SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_MULTI_LIVE_TIP", true) && show_back_live_tip_index >= 0) {
            resetLiveTipLocation(show_back_live_tip_index);
            rlLiveTip.setVisibility(View.VISIBLE);
            // The timing-support tip may appear together with the live tip, and onClick clears
            // both when the live tip is tapped.
            if(SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_MULTI_TIMING_TIP", true) && timing_select_click) {
                rlTimingSupportTip.setVisibility(View.VISIBLE);
            }
        } else if(SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_MULTI_TIMING_TIP", true) && timing_select_click) {
            rlTimingSupportTip.setVisibility(View.VISIBLE);
        } else {
            // Dismissing while state may already be saved avoids an IllegalStateException from a
            // normal dismiss.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View view) {
        // The first tap only swaps rlTimingTip for rlCloudTip inside the same dialog. The cloud
        // flag is cleared at this point already, so if the dialog is closed between the two steps,
        // neither tip returns later.
        if(view.getId() == R.id.er) {
            rlTimingTip.setVisibility(View.GONE);
            rlCloudTip.setVisibility(View.VISIBLE);
            SecurePreferences.getDefault().putBoolean("PREF_KEY_MULTI_CLOUD_TIP", false);
        } else if(view.getId() == R.id.iq) {
            rlCloudTip.setVisibility(View.GONE);
            dismissAllowingStateLoss();
            SecurePreferences.getDefault().putBoolean("PREF_KEY_MULTI_CLOUD_TIP", false);
        } else if(view.getId() == R.id.Eq) {
            rlLiveTip.setVisibility(View.GONE);
            SecurePreferences.getDefault().putBoolean("PREF_KEY_MULTI_LIVE_TIP", false);
            if(rlTimingSupportTip.getVisibility() == View.VISIBLE) {
                rlTimingSupportTip.setVisibility(View.GONE);
                SecurePreferences.getDefault().putBoolean("PREF_KEY_MULTI_TIMING_TIP", false);
            }
            dismissAllowingStateLoss();
        } else if(view.getId() == R.id.dr) {
            rlTimingSupportTip.setVisibility(View.GONE);
            SecurePreferences.getDefault().putBoolean("PREF_KEY_MULTI_TIMING_TIP", false);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Places the timing icon as a v3-by-v3 square anchored to the right edge. With example values
     * C3=48 and v3=32, rightMargin = 48 + (48-32)/2 = 56, so the icon spans 56..88 px from the
     * right and is centred in a C3-wide slot that lies C3 in from the edge. The arrow sits left of
     * the icon, lowered by half the icon height, and the text below the arrow shares the icon's
     * right margin so their right edges line up.
     */
    private void resetTimingTipLocation() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.v3), getResources().getDimensionPixelSize(R.dimen.v3));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.C3) + (getResources().getDimensionPixelSize(R.dimen.C3) - getResources().getDimensionPixelSize(R.dimen.v3)) / 2;
        rlTimingIcon.setLayoutParams(params);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.LEFT_OF, R.id.cr);
        param2.topMargin = getResources().getDimensionPixelSize(R.dimen.v3) / 2;
        ivTimingArrow.setLayoutParams(param2);
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param3.addRule(RelativeLayout.BELOW, R.id.If);
        param3.rightMargin = params.rightMargin;
        llTimingText.setLayoutParams(param3);
    }

    /**
     * Places the cloud icon, arrow and text around the screen centre. Example: screenHeight 1080,
     * screenWidth 1920, a3=60, q3=40 gives icon top = 540-60+10 = 490 and left = 960-120+10 = 850.
     * The arrow's right margin is 960+120 = 1080, so its right edge lands at x=840, just left of
     * the icon. Its top is 540-(100-(-10)) = 430, because (q3-a3)/2 is negative here.
     */
    private void resetCloudTipLocation() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = screenHeight / 2 - getResources().getDimensionPixelSize(R.dimen.a3) + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
        params.leftMargin = screenWidth / 2 - getResources().getDimensionPixelSize(R.dimen.a3) * 2 + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
        ivCloudIcon.setLayoutParams(params);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param2.rightMargin = screenWidth / 2 + getResources().getDimensionPixelSize(R.dimen.a3) * 2;
        param2.topMargin = screenHeight / 2 - (getResources().getDimensionPixelSize(R.dimen.a3) + getResources().getDimensionPixelSize(R.dimen.q3) - (getResources().getDimensionPixelSize(R.dimen.q3) - getResources().getDimensionPixelSize(R.dimen.a3)) / 2);
        ivCloudArrow.setLayoutParams(param2);
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The text sits above the arrow, at 540-120-40 = 380 with the same example values. Its
        // right margin of 960+60+10 = 1030 puts its right edge at x=890.
        param3.topMargin = screenHeight / 2 - getResources().getDimensionPixelSize(R.dimen.a3) * 2 - getResources().getDimensionPixelSize(R.dimen.q3);
        param3.rightMargin = screenWidth / 2 + getResources().getDimensionPixelSize(R.dimen.a3) + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
        llCloudText.setLayoutParams(param3);
    }

    /**
     * Lays out the live icon, arrow and text much as the cloud group is laid out. Cases 0 and 1
     * use screenHeight/2 as the vertical reference and cases 2 and 3 use the full screenHeight.
     * Cases 1 and 3 move right by playerWidth/2, which is added to leftMargin and subtracted from
     * both right margins. Any other index, negative ones included, matches no case, so all three
     * views get fresh WRAP_CONTENT params with no rules or margins.
     */
    private void resetLiveTipLocation(int index) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch(index) {
            case 0:
                params.topMargin = screenHeight / 2 - getResources().getDimensionPixelSize(R.dimen.a3) + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                params.leftMargin = screenWidth / 2 - getResources().getDimensionPixelSize(R.dimen.a3) * 2 + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param2.rightMargin = screenWidth / 2 + getResources().getDimensionPixelSize(R.dimen.a3) * 2;
                param2.topMargin = screenHeight / 2 - (getResources().getDimensionPixelSize(R.dimen.a3) + getResources().getDimensionPixelSize(R.dimen.q3) - (getResources().getDimensionPixelSize(R.dimen.q3) - getResources().getDimensionPixelSize(R.dimen.a3)) / 2);
                param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Unlike the cloud text, the live text is raised by a further T3.
                param3.topMargin = screenHeight / 2 - getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3) - getResources().getDimensionPixelSize(R.dimen.T3);
                param3.rightMargin = screenWidth / 2 + getResources().getDimensionPixelSize(R.dimen.a3) + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                break;
            case 1:
                params.topMargin = screenHeight / 2 - getResources().getDimensionPixelSize(R.dimen.a3) + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                params.leftMargin = screenWidth / 2 + playerWidth / 2 - getResources().getDimensionPixelSize(R.dimen.a3) * 2 + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param2.rightMargin = screenWidth / 2 - playerWidth / 2 + getResources().getDimensionPixelSize(R.dimen.a3) * 2;
                param2.topMargin = screenHeight / 2 - (getResources().getDimensionPixelSize(R.dimen.a3) + getResources().getDimensionPixelSize(R.dimen.q3) - (getResources().getDimensionPixelSize(R.dimen.q3) - getResources().getDimensionPixelSize(R.dimen.a3)) / 2);
                param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param3.topMargin = screenHeight / 2 - getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3) - getResources().getDimensionPixelSize(R.dimen.T3);
                param3.rightMargin = screenWidth / 2 - playerWidth / 2 + getResources().getDimensionPixelSize(R.dimen.a3) + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                break;
            case 2:
                params.topMargin = screenHeight - getResources().getDimensionPixelSize(R.dimen.a3) + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                params.leftMargin = screenWidth / 2 - getResources().getDimensionPixelSize(R.dimen.a3) * 2 + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param2.rightMargin = screenWidth / 2 + getResources().getDimensionPixelSize(R.dimen.a3) * 2;
                param2.topMargin = screenHeight - (getResources().getDimensionPixelSize(R.dimen.a3) + getResources().getDimensionPixelSize(R.dimen.q3) - (getResources().getDimensionPixelSize(R.dimen.q3) - getResources().getDimensionPixelSize(R.dimen.a3)) / 2);
                param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param3.topMargin = screenHeight - getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3) - getResources().getDimensionPixelSize(R.dimen.T3);
                param3.rightMargin = screenWidth / 2 + getResources().getDimensionPixelSize(R.dimen.a3) + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                break;
            case 3:
                params.topMargin = screenHeight - getResources().getDimensionPixelSize(R.dimen.a3) + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                // Example for case 3: screenWidth 1920, playerWidth 960, a3=60, q3=40 gives
                // leftMargin = 960+480-120+10 = 1330, which is 480 px right of where case 2 puts
                // the icon.
                params.leftMargin = screenWidth / 2 + playerWidth / 2 - getResources().getDimensionPixelSize(R.dimen.a3) * 2 + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param2.rightMargin = screenWidth / 2 - playerWidth / 2 + getResources().getDimensionPixelSize(R.dimen.a3) * 2;
                param2.topMargin = screenHeight - (getResources().getDimensionPixelSize(R.dimen.a3) + getResources().getDimensionPixelSize(R.dimen.q3) - (getResources().getDimensionPixelSize(R.dimen.q3) - getResources().getDimensionPixelSize(R.dimen.a3)) / 2);
                param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param3.topMargin = screenHeight - getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3) - getResources().getDimensionPixelSize(R.dimen.T3);
                param3.rightMargin = screenWidth / 2 - playerWidth / 2 + getResources().getDimensionPixelSize(R.dimen.a3) + (getResources().getDimensionPixelSize(R.dimen.a3) - getResources().getDimensionPixelSize(R.dimen.q3)) / 2;
                break;
        }
        // The three params objects are applied together after the switch, so an unmatched index
        // still replaces any earlier layout.
        ivLiveIcon.setLayoutParams(params);
        ivLiveArrow.setLayoutParams(param2);
        tvLiveText.setLayoutParams(param3);
    }

    /**
     * The margin formulas assume that the overlay spans the full display width and height, hence
     * MATCH_PARENT in both directions.
     */
    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
