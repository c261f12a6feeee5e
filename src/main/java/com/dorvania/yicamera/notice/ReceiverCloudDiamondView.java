/*
 * Transient reward prompt that slides up, pauses, fades out, and opens the attendance task screen
 * when tapped. startAnimator records the prompt type, picks the text and animates the bottom
 * margin. When that finishes, it posts message 1 to FadeHandler, which runs the alpha fade that
 * hides both views. show and hide drop any queued fade message, and hide also clears the type, so
 * a later tap reports no statistic.
 */
package com.dorvania.yicamera.notice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import task.TaskManager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;

import java.util.HashMap;

public class ReceiverCloudDiamondView extends LinearLayout {

    private TextView tv_content;
    private LinearLayout ll_root;
    private Activity activity;
    private FadeHandler handler;
    /**
     * Holds the prompt type set by startAnimator, or -1 after hide. Only values 1 to 4 select an
     * entry in points.
     */
    private int currentType = -1;

    private final String[] points = new String[]{
            "Alert_MissionAccomplished_click",
            " Alert_ReceiveReward_click",
            "YiPage_Device_MissionAccomplished_click",
            "YiPage_Device_ReceiveReward_click"};

    public ReceiverCloudDiamondView(Context context) {
        super(context);
    }


    public ReceiverCloudDiamondView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        initView(context);
    }

    /**
     * Converts dp to whole pixels for the current screen density; for example, 60dp at density 3.0
     * gives 180px.
     */
    private int dp2Px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void initView(Context context) {
        handler = new FadeHandler();
        View view = LayoutInflater.from(context).inflate(R.layout.yg, this, true);
        tv_content = view.findViewById(R.id.y41);
        ll_root = view.findViewById(R.id.t10);
        ll_root.setOnClickListener(v -> {
            // 点击事件统计
            if (currentType >= 1 && currentType <= 4) {
                HashMap<String, String> map = new HashMap<>();
                StatisticHelper.reportEvent(activity, points[currentType - 1], map);
            }
            // hide runs first so the queued fade is dropped and currentType is cleared before the
            // task screen opens with request code 10.
            hide();
            TaskManager.getInstance().openAttendTaskForResult(activity, 10);
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. Message 1,
     * sent when the slide-up ends, starts the fade.
     */
    public class FadeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                triggerFade(ReceiverCloudDiamondView.this);
            }
        }
    }

    public static void triggerFade(ReceiverCloudDiamondView view) {
        view.startAlphaAnimator();
    }

    private void startAlphaAnimator() {
        // Both views fade to alpha 0 over 2500 ms, and each end listener sets its own view to
        // GONE. The visible result is the same whichever listener fires first.
        ll_root.animate().alpha(0).setDuration(2500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ll_root.setVisibility(GONE);
                        ll_root.clearAnimation();
                        tv_content.clearAnimation();
                    }
                }
        );
        tv_content.animate().alpha(0).setDuration(2500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        tv_content.setVisibility(GONE);
                        ll_root.clearAnimation();
                        tv_content.clearAnimation();
                    }
                }
        );
    }

    public void hide() {
        // Views are hidden at once rather than faded, and removing all handler messages stops a
        // pending fade from running later.
        ll_root.setVisibility(GONE);
        tv_content.setVisibility(GONE);
        ll_root.clearAnimation();
        tv_content.clearAnimation();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        currentType = -1;

    }

    public void setText(String content) {
        if (tv_content != null) tv_content.setText(content);
    }

    public void show() {
        // Cancels a pending or running fade and restores alpha, but does not reset currentType.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (ll_root != null) {
            ll_root.clearAnimation();
            tv_content.clearAnimation();
            // clearAnimation does not stop a ViewPropertyAnimator, so these cancels are what halt
            // a running fade.
            ll_root.animate().cancel();
            tv_content.animate().cancel();
            // A cancelled fade leaves a partial alpha, so full opacity is restored here.
            ll_root.setAlpha(1f);
            tv_content.setAlpha(1f);
            ll_root.setVisibility(VISIBLE);
            tv_content.setVisibility(VISIBLE);
        }
    }

    /**
     * Types 1 and 3 show text A92 and stay for 2500 ms after sliding up; other types show B92 and
     * stay for 1500 ms.
     */
    public void startAnimator(int type) {
        currentType = type;
        tv_content.setText(type == 1 || type == 3 ? R.string.A92 : R.string.B92);
        ll_root.setVisibility(VISIBLE);
        ll_root.setAlpha(1f);
        tv_content.setVisibility(VISIBLE);
        tv_content.setAlpha(1f);
        // The cast expects LinearLayout.LayoutParams, and the same params object is changed on
        // every animation frame.
        LayoutParams layoutParams = (LayoutParams) ll_root.getLayoutParams();
        // The bottom margin rises from 0 to 60dp over 500 ms; for example, on a density-2.0 screen
        // it goes from 0 to 120px.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, dp2Px(60f));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                layoutParams.bottomMargin = animatedValue;
                // Changing the margin field alone has no visible effect until a new layout pass is
                // requested.
                ll_root.requestLayout();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The handler queues the fade message after the pause chosen by type. Calling show
                // or hide before it fires removes it.
                handler.sendEmptyMessageDelayed(1 ,type == 1 || type == 3 ? 2500L : 1500L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

}
