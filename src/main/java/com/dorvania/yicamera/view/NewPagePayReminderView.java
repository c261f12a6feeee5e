/*
 * Shows a payment-reminder banner with a live countdown and a pay button. showReminder checks
 * whether the banner should appear, fills the title and button text and calls startCountdown. That
 * method makes the view visible, reports an exposure event once and starts countdownRunnable on a
 * main-looper Handler. Each tick, getCountdownTime rewrites the hours, minutes and seconds text;
 * once the end time is reached it hides the view, stops ticking and calls OnHiddenListener. The
 * arrow toggles collapse and expand animations that slide the banner toward the right edge and
 * back, with isExpanded tracking the direction. Ticks continue until the end time or
 * stopCountdown.
 */
package com.dorvania.yicamera.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.NewReminderBannerInfo;
import com.dorvania.yicamera.manager.UnderViewManager;
import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import java.util.HashMap;
import java.util.Locale;

public class NewPagePayReminderView extends RelativeLayout {
    /**
     * Bound to the main looper, so the runnable's view updates run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private TextView tvTitle;
    private TextView tvPayReminderLeft;
    private TextView tvH;
    private TextView tvM;
    private TextView tvS;
    private TextView tvButton;
    private LinearLayout llPayReminder;
    private LinearLayout llClock;
    private ImageView ivClock;
    private ImageView ivArrow;
    /**
     * Set by the first startCountdown with a future end time, so the exposure event is reported at
     * most once per view instance.
     */
    private boolean hasLogged = false;
    private boolean isExpanded = true; // 初始展开状态
    private float originalTranslationX = 0; // 原始平移位置
    /**
     * End time in epoch milliseconds, compared with System.currentTimeMillis on each tick.
     */
    private long leftTimestamp;

    public interface OnHiddenListener {
        void onHidden();
    }

    /**
     * Set by showReminder and read by goToPay, the pay button's click reporting and the exposure
     * logging in startCountdown.
     */
    private NewReminderBannerInfo mNewReminderBannerInfo;

    private OnHiddenListener mOnHiddenListener;  // 事件监听器

    private final Context mContext;

    public NewPagePayReminderView(Context context) {
        this(context, null);
    }

    public NewPagePayReminderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Returns the translationX the banner slides to when collapsed: the gap from tvS's right edge
     * to the screen edge, plus the label width, minus 14 dp. It measures tvS on screen, so it
     * depends on the banner's current translation. Example: screen 1080, tvS at x 900 with width
     * 40 (right edge 940), label width 200, and 14 dp at density 3 = 42 give 1080 - 940 + 200 - 42
     * = 298.
     */
    private float calculateTargetTranslationX() {
        int[] s = new int[2];
        tvS.getLocationOnScreen(s);
        int x = s[0];
        int right = x + tvS.getWidth();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        return screenWidth - right + tvPayReminderLeft.getWidth() - ScreenUtil.dpToPx(14f);
    }

    /**
     * Runs five animators together: the banner slides to the target, the title and
     * tvPayReminderLeft fade out, llClock moves left by the label's width, and ivClock moves right
     * by half of llClock's spare width. Example: llClock 120 px and ivClock 40 px move ivClock by
     * 40 px. No duration is set, so the animators' default applies.
     */
    private void collapseView() {
        int m6 = ScreenUtil.dpToPx(6f);
        ivArrow.setPadding(m6, m6, 0, m6);
        // expandView restores both this background and the arrow's right padding.
        llPayReminder.setBackground(null);
        float targetTranslationX = calculateTargetTranslationX();
        float llClockTranslationX = -tvPayReminderLeft.getWidth();
        float arrowTranslationX = (llClock.getWidth() - ivClock.getWidth()) * 0.5f;

        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationX",
                originalTranslationX, targetTranslationX);
        ObjectAnimator translation2 = ObjectAnimator.ofFloat(ivClock, "translationX",
                0, arrowTranslationX);

        ObjectAnimator translation3 = ObjectAnimator.ofFloat(llClock, "translationX",
                0, llClockTranslationX);

        ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(tvTitle, "alpha", 1f, 0f);
        ObjectAnimator contentAlpha2 = ObjectAnimator.ofFloat(tvPayReminderLeft, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translation2, translation, contentAlpha, contentAlpha2, translation3);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }


    /**
     * Runs on the main looper, so it can update views directly. It posts itself again every 1000
     * ms before each tick, so the removal at the end time cancels that post.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            getCountdownTime();
        }
    };

    public void setOnHiddenListener(OnHiddenListener listener) {
        this.mOnHiddenListener = listener;
    }

    /**
     * Each animator starts from the view's current value rather than from the collapsed target, so
     * expanding during an unfinished collapse continues from where the views are.
     */
    private void expandView() {
        int m6 = ScreenUtil.dpToPx(6f);
        ivArrow.setPadding(m6, m6, m6, m6);
        llPayReminder.setBackgroundResource(R.drawable.Wd);
        float currentX = getTranslationX();
        float ivClockTranslationX = ivClock.getTranslationX();
        float llClockTranslationX = llClock.getTranslationX();
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationX",
                currentX, originalTranslationX);

        ObjectAnimator clockTranslationX = ObjectAnimator.ofFloat(ivClock, "translationX",
                ivClockTranslationX, 0);

        ObjectAnimator clockLlTranslationX = ObjectAnimator.ofFloat(llClock, "translationX",
                llClockTranslationX, 0);

        ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(tvTitle, "alpha", 0f, 1f);
        ObjectAnimator contentAlpha2 = ObjectAnimator.ofFloat(tvPayReminderLeft, "alpha", 0f, 1f);


        AnimatorSet set = new AnimatorSet();
        set.playTogether(translation, contentAlpha, contentAlpha2, clockTranslationX, clockLlTranslationX);
        set.setDuration(300);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }

    /**
     * Called by each tick. Because the next tick is already posted, an exception caught here does
     * not stop the countdown.
     */
    private void getCountdownTime() {
        try {
            long c = System.currentTimeMillis();
            long l = leftTimestamp - c;
            // 更新 UI
            if (l <= 0) {
                setVisibility(GONE);
                if (handler != null && countdownRunnable != null) {
                    handler.removeCallbacks(countdownRunnable);
                }
                if (mOnHiddenListener != null) {
                    mOnHiddenListener.onHidden();
                }
            } else {
                // Example: 3,725,000 ms left gives totalSeconds 3725, then hours 1, minutes 2 and
                // seconds 5, shown as 1h, 02 and 05. Hours are not wrapped, so 90,000 s shows 25h.
                long totalSeconds = l / 1000;
                // 格式化显示
                long hours = totalSeconds / 3600;
                long minutes = (totalSeconds % 3600) / 60;
                long seconds = totalSeconds % 60;
                tvH.setText(hours + "h");
                // Minutes and seconds are zero-padded to two digits; hours get only the h suffix.
                tvM.setText(String.format(Locale.getDefault(), "%02d", minutes));
                tvS.setText(String.format(Locale.getDefault(), "%02d", seconds));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // With no attach flag and a non-null parent, inflate attaches the layout to this view, so
        // v is this view itself.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.wu, this);
        llPayReminder = v.findViewById(R.id.MW);
        llClock = v.findViewById(R.id.yR);
        tvTitle = v.findViewById(R.id.KV0);
        tvPayReminderLeft = v.findViewById(R.id.HV0);
        tvH = v.findViewById(R.id.GV0);
        tvM = v.findViewById(R.id.IV0);
        tvS = v.findViewById(R.id.JV0);
        tvButton = v.findViewById(R.id.FV0);
        ivClock = v.findViewById(R.id.RE);
        ivArrow = v.findViewById(R.id.GD);

        // 拦截点击，避免穿透到下层视图
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 设置箭头点击事件
        ivArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAnimation();
            }
        });

        // Opens payment first, then reports a click event named by user type: type 1 gets the
        // CreateUnpaid name and any other type the PaymentFailure name.
        tvButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPay();
                HashMap<String, String> map = new HashMap<>();
                if (mNewReminderBannerInfo.getUserType() == 1) {
                    StatisticHelper.reportEvent(mContext, "app_CreateUnpaid_recall_click", map);
                } else {
                    StatisticHelper.reportEvent(mContext, "app_PaymentFailure_recall_click", map);
                }
            }
        });
    }

    /**
     * Flips isExpanded only after starting the animation, so the flag names the state the banner
     * is moving toward; the arrow icon is swapped to match.
     */
    private void toggleAnimation() {
        if (isExpanded) {
            collapseView();
            ivArrow.setImageResource(R.drawable.y00);
        } else {
            expandView();
            ivArrow.setImageResource(R.drawable.z00);
        }
        isExpanded = !isExpanded;
    }

    /**
     * Does nothing until showReminder has stored banner info; otherwise it passes the order code
     * and reminder stage to CloudManager.
     */
    public void goToPay() {
        if (mNewReminderBannerInfo == null)
            return;
        CloudManager.getDefaultInstance().openRecommendSkuPay(mNewReminderBannerInfo.getOrderCode(), mNewReminderBannerInfo.getReminderStage());
    }

    public void setTvButton(String tvButton) {
        if (this.tvButton != null) {
            this.tvButton.setText(tvButton);
        }
    }

    public void setTvTitle(String tvTitle) {
        if (this.tvTitle != null) {
            this.tvTitle.setText(tvTitle);
        }
    }

    /**
     * Checks run in order: a global hide from UnderViewManager, then missing info or showBanner
     * false. Either one hides the view and returns without stopping a running countdown.
     */
    public void showReminder(Context context, NewReminderBannerInfo newReminderBannerInfo) {
        try {
            if (UnderViewManager.INSTANCE.shouldHideReminder()) {
                setVisibility(GONE);
                return;
            }
            if (newReminderBannerInfo == null || !newReminderBannerInfo.getShowBanner()) {
                setVisibility(GONE);
                return;
            }
            // Must be stored before startCountdown, which reads it when reporting the exposure
            // event.
            mNewReminderBannerInfo = newReminderBannerInfo;
            // When the banner text is empty, the fallback title depends on the reminder stage:
            // stage 1 uses one string and any other stage another.
            if (newReminderBannerInfo.getReminderStage() == 1) {
                tvTitle.setText(newReminderBannerInfo.getBannerText().isEmpty() ? context.getString(R.string.B50) : newReminderBannerInfo.getBannerText());
            } else {
                tvTitle.setText(newReminderBannerInfo.getBannerText().isEmpty() ? context.getString(R.string.x50) : newReminderBannerInfo.getBannerText());
            }
            tvButton.setText(newReminderBannerInfo.getBannerButton().isEmpty() ? context.getString(R.string.z50) : newReminderBannerInfo.getBannerButton());
            startCountdown(newReminderBannerInfo.getCountdownEndTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * timestamp is an epoch-millisecond end time. One at or before now hides the view and returns
     * before any rescheduling.
     */
    public void startCountdown(long timestamp) {
        long l = System.currentTimeMillis();
        if (timestamp > l) {
            setVisibility(VISIBLE);
            if (!hasLogged) {
                hasLogged = true;
                // 日志
                HashMap<String, String> map = new HashMap<>();
                if (mNewReminderBannerInfo.getUserType() == 1) {
                    StatisticHelper.reportEvent(mContext, "app_CreateUnpaid_recall", map);
                } else {
                    StatisticHelper.reportEvent(mContext, "app_PaymentFailure_recall", map);
                }
            }
        } else {
            setVisibility(GONE);
            return;
        }
        this.leftTimestamp = timestamp;

        // post runs the first tick at once, so the time text is filled without waiting a second.
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable); // 确保不会重复添加
            handler.post(countdownRunnable);
        }
    }

    /**
     * Removing the pending tick ends the whole chain; visibility is left unchanged, and
     * startCountdown can start it again.
     */
    public void stopCountdown() {
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    /**
     * Only hides the view; a running countdown keeps ticking until its end time or stopCountdown.
     */
    public void toGone() {
        setVisibility(GONE);
    }
}
