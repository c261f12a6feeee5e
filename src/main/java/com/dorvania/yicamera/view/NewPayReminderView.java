/*
 * Shows a white payment-reminder banner with a live hours/minutes/seconds countdown to an end time
 * given in epoch milliseconds. showReminder stores the banner info, fills the title and button
 * text, and calls startCountdown. startCountdown then drives a main-thread Handler loop that
 * redraws the time once a second until the end time passes, when the view hides itself and calls
 * OnHiddenListener. Both the click handler and the one-time exposure event read the stored banner
 * info, so showReminder must run first.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.NewReminderBannerInfo;
import com.dorvania.yicamera.manager.UnderViewManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import java.util.HashMap;
import java.util.Locale;

public class NewPayReminderView extends RelativeLayout {
    private NewReminderBannerInfo mNewReminderBannerInfo;
    private TextView tvTitle;
    private TextView tvM;
    private TextView tvS;
    private TextView tvH;
    private TextView tvButton;
    /**
     * Bound to the main looper, so the countdown always updates the TextViews on the UI thread,
     * whichever thread calls startCountdown.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Absolute end time in epoch milliseconds, compared against System.currentTimeMillis().
     */
    private long leftTimestamp;
    private final Context mContext;
    private OnHiddenListener mOnHiddenListener;
    /**
     * Ensures the exposure event is reported at most once per view instance; it is never reset.
     */
    private boolean hasLogged = false;
    /**
     * Re-posts itself every 1000 ms, before each tick. Only getCountdownTime at expiry or
     * stopCountdown ends the loop.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            getCountdownTime();
        }
    };

    public NewPayReminderView(Context context) {
        this(context, null);
    }

    public NewPayReminderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }


    /**
     * Works out the time left from the stored end time on each tick, then either hides the banner
     * or writes the three time fields.
     */
    private void getCountdownTime() {
        try {
            long currentTimestamp = System.currentTimeMillis();
            // The value is in milliseconds despite its name; every field below divides by 1000
            // first.
            long countdownseconds = (leftTimestamp - currentTimestamp);

            // When the end time is reached, the view hides, stops ticking and notifies the
            // listener. The final removeCallbacks also cancels the post the runnable queued just
            // before this call.
            if (countdownseconds <= 0) {
                setVisibility(GONE);
                if (handler != null && countdownRunnable != null) {
                    handler.removeCallbacks(countdownRunnable);
                }
                if (mOnHiddenListener != null) {
                    mOnHiddenListener.onHidden();
                }
                return;
            }
            // Example: 3,725,400 ms left is 3725 s, so hours = 1, minutes = 125 / 60 = 2, seconds
            // = 5, shown as "1h", "02", "05". Hours are not capped, so 30 hours shows as "30h".
            long hours = countdownseconds / 1000 / 3600;
            long minutes = (countdownseconds / 1000 % 3600) / 60;
            long seconds = (countdownseconds / 1000 % 60);

            tvH.setText(hours + "h");
            tvM.setText(String.format(Locale.getDefault(), "%02d", minutes));
            tvS.setText(String.format(Locale.getDefault(), "%02d", seconds));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        setBackgroundColor(Color.parseColor("#FFFFFF"));

        // With a non-null root the layout is attached to this view and the root is returned, so
        // the click listener below covers the whole banner.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.uu, this);
        tvTitle = inflate.findViewById(R.id.KV0);
        tvH = inflate.findViewById(R.id.GV0);
        tvM = inflate.findViewById(R.id.IV0);
        tvS = inflate.findViewById(R.id.JV0);
        tvButton = inflate.findViewById(R.id.FV0);

        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPay();
                HashMap<String, String> map = new HashMap<>();
                // A user type of 1 reports the create-unpaid click event; any other value reports
                // the payment-failure click event.
                if (mNewReminderBannerInfo.getUserType() == 1) {
                    StatisticHelper.reportEvent(mContext, "app_CreateUnpaid_recall_click", map);
                } else {
                    StatisticHelper.reportEvent(mContext, "app_PaymentFailure_recall_click", map);
                }
            }
        });
    }

    public void goToPay() {
        // Passes the stored order code and reminder stage, so it requires banner info from
        // showReminder.
        CloudManager.getDefaultInstance().openRecommendSkuPay(mNewReminderBannerInfo.getOrderCode(), mNewReminderBannerInfo.getReminderStage());
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    // 设置监听器
    public void setOnHiddenListener(OnHiddenListener listener) {
        this.mOnHiddenListener = listener;
    }

    /**
     * Does nothing if the view was not found in the layout.
     */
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
     * Hides the banner when UnderViewManager reports an under-view state, when the info is null,
     * or when the info's show flag is false. Otherwise it fills the texts and starts the
     * countdown.
     */
    public void showReminder(Context context, NewReminderBannerInfo newReminderBannerInfo) {
        try {
            if (UnderViewManager.INSTANCE.isUnderView()) {
                setVisibility(GONE);
                return;
            }
            if (newReminderBannerInfo != null && newReminderBannerInfo.getShowBanner()) {
                mNewReminderBannerInfo = newReminderBannerInfo;
                // Reminder stage 1 and all other stages use different default titles. A default is
                // used only when the banner text is empty.
                if (newReminderBannerInfo.getReminderStage() == 1) {
                    tvTitle.setText(newReminderBannerInfo.getBannerText().isEmpty() ? context.getString(R.string.B50) : newReminderBannerInfo.getBannerText());
                } else {
                    tvTitle.setText(newReminderBannerInfo.getBannerText().isEmpty() ? context.getString(R.string.x50) : newReminderBannerInfo.getBannerText());
                }
                tvButton.setText(newReminderBannerInfo.getBannerButton().isEmpty() ? context.getString(R.string.z50) : newReminderBannerInfo.getBannerButton());
                startCountdown(newReminderBannerInfo.getCountdownEndTime());
            } else {
                setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An end time at or before now hides the banner without calling the hidden listener.
     */
    public void startCountdown(long countdownEndTime) {
        if (countdownEndTime > System.currentTimeMillis()) {
            setVisibility(VISIBLE);
            if (!hasLogged) {
                hasLogged = true;
                HashMap<String, String> map = new HashMap<>();
                // Same user-type split as the click event: 1 is create-unpaid, anything else is
                // payment-failure.
                if (mNewReminderBannerInfo.getUserType() == 1) {
                    StatisticHelper.reportEvent(mContext, "app_CreateUnpaid_recall", map);
                } else {
                    StatisticHelper.reportEvent(mContext, "app_PaymentFailure_recall", map);
                }
            }
            leftTimestamp = countdownEndTime;
            // Removing before posting keeps repeated calls from running two loops at once. The
            // first tick runs right away, not after one second.
            if (handler != null && countdownRunnable != null) {
                handler.removeCallbacks(countdownRunnable);
                handler.post(countdownRunnable);
            }
        } else {
            setVisibility(GONE);
        }

    }

    /**
     * Stops ticking but leaves the visibility and the time text as they are.
     */
    public void stopCountdown() {
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    public void toGone() {
        setVisibility(GONE);
    }

}
