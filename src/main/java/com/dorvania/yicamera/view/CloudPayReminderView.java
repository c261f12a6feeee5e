/*
 * A white banner reminds the signed-in user of an unpaid cloud order and opens a payment page when
 * tapped. show() stores the order and sets visibility from the order state, a daily visit check on
 * DailyVisitTracker and whether cloud service is already active. It then fills the title, content
 * and button texts from the order's reward or discount-code data. Taps on the content area or on
 * the banner go through goToPay(), which acts only when the last activity in the application's
 * list is a MainActivity. The close icon hides the banner, calls the optional OnHiddenListener and
 * records a main visit for the user's account.
 */
package com.dorvania.yicamera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.syvolin.base.util.DailyVisitTracker;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo;
import com.syvolin.cloud.newCloud.fragment.SeaUnpaidPurchaseFragment;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import java.util.ArrayList;
import java.util.HashMap;

public class CloudPayReminderView extends RelativeLayout{

    /**
     * Kept for string lookups and event reports.
     */
    private final Context mContext;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvButton;
    private OnHiddenListener mOnHiddenListener;
    /**
     * Set by show() and read by goToPay(); it stays null until show() runs, and
     * showSeaBindingPurchaseFragment does nothing in that case.
     */
    private UnpaidLastOrderInfo unpaidLastOrderInfo;

    public CloudPayReminderView(Context context) {
        this(context, null);
    }

    public CloudPayReminderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Inflating with this view as the root attaches the layout to it, so the lookups below
        // search this banner's own children.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.Ad, this);
        View flContent = layout.findViewById(R.id.X00);
        ImageView ivClose = (ImageView) layout.findViewById(R.id.f41);
        tvTitle = (TextView) layout.findViewById(R.id.c11);
        tvContent = (TextView) layout.findViewById(R.id.gP0);
        tvButton = (TextView) layout.findViewById(R.id.iM0);
        // The child consumes taps on the content area, so the outer listener below only sees taps
        // outside it; either path opens payment and reports the same click event once.
        flContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               goToPay();
                StatisticHelper.reportEvent(mContext,
                        "home_pay_reminder_click01",new HashMap<>());
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               goToPay();
                StatisticHelper.reportEvent(mContext,
                        "home_pay_reminder_click01",new HashMap<>());
            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                // Records the visit under the current user's account, the same key show() passes
                // to checkMainVisitToday.
                DailyVisitTracker.INSTANCE.recordMainVisit(AccountManager.getInstance().getUser().getUserAccount());
            }
        });
    }

    private void showSeaBindingPurchaseFragment(BaseActivity activity, UnpaidLastOrderInfo unpaidTrialOrderInfo) {
        // Nothing happens when the order or its product list is null.
        if (unpaidTrialOrderInfo != null && unpaidTrialOrderInfo.products != null) {
            int payType = unpaidTrialOrderInfo.payType;
            // For pay type 40 or 41 a toast is shown instead of a payment page.
            if(payType == 40 || payType == 41){
                activity.getHelper().showToast(R.string.L12);
            }else{
                String uid = AccountManager.getInstance().getUser().getUserAccount();
                String url = CloudManager.getDefaultInstance().buildContinuePayUrl(unpaidTrialOrderInfo, "a205");
                SeaUnpaidPurchaseFragment seaUnpaidPurchaseFragment = SeaUnpaidPurchaseFragment.Companion.createInstance(url, uid);
                // Only a failed purchase gives feedback, as a toast; success is silent here.
                seaUnpaidPurchaseFragment.setPurchaseResultListener(new SeaUnpaidPurchaseFragment.PurchaseResultListener() {
                    @Override public void onResult(boolean isSuccess) {
                        if (!isSuccess) {
                            activity.getHelper().showToast(R.string.J22);
                        }
                    }
                });
                seaUnpaidPurchaseFragment.show(activity.getSupportFragmentManager(), "goToPayReminder");
            }
        }
    }
    public void goToPay() {
        // The last element of the application's activity list is taken as the top activity; an
        // empty or null list, or any other activity on top, makes the tap do nothing.
        ArrayList<Activity> activityList = AntsApplication.getAntsApplication().activityArrayList;
        if(activityList != null && activityList.size() > 0){
            Activity topActivity = activityList.get(activityList.size() - 1);
            if(topActivity instanceof MainActivity){
                MainActivity mainActivity = (MainActivity) topActivity;
                showSeaBindingPurchaseFragment(mainActivity, unpaidLastOrderInfo);
            }
        }
    }

    public void hide(){
        // GONE removes the banner from layout before the listener is told.
        setVisibility(View.GONE);
        if(mOnHiddenListener != null){
            mOnHiddenListener.onHidden();
        }
    }

    public void setOnHiddenListener(OnHiddenListener onHiddenListener){
        this.mOnHiddenListener = onHiddenListener;
    }

    public interface OnHiddenListener{
        void onHidden();
    }

    public void show(UnpaidLastOrderInfo unpaidLastOrderInfo) {
        this.unpaidLastOrderInfo = unpaidLastOrderInfo;
        // The banner shows only when all four hold: an order exists, it is not closed, the daily
        // check for this account returns true and cloud service is not active; if any one fails,
        // for example an active service, the banner becomes GONE.
        boolean flag = DailyVisitTracker.INSTANCE.checkMainVisitToday(AccountManager.getInstance().getUser().getUserAccount());
        boolean serviceFlag=CloudManager.getDefaultInstance().isInService2(); //true 是开通云服务 false 是 没开通
        boolean needShowTag=false;
        if (unpaidLastOrderInfo != null && !unpaidLastOrderInfo.isClosed && flag&&!serviceFlag) {
            needShowTag=true;
        }
        // Visibility is set before the texts, and the texts are filled even when the banner stays
        // hidden.
        setVisibility(needShowTag? VISIBLE:GONE);
        // Any exception while filling the texts is printed and swallowed, leaving visibility and
        // any texts already set as they are.
        try{
            boolean rewardShown=false;
            // Order of choice: a reward discount percentage, then a gift of months, then a gift of
            // days, then a valid discount code; only the first gift product is looked at.
            if(unpaidLastOrderInfo!=null&&unpaidLastOrderInfo.unPayReward!=null){//优惠权益优先

                if(unpaidLastOrderInfo.unPayReward.discountPercentage>0){//折扣优先
                    tvTitle.setText(StringFormatUtils.format2(mContext.getString(R.string.ZL2),unpaidLastOrderInfo.unPayReward.discountPercentage+"%"));
                    tvContent.setText(StringFormatUtils.format2(mContext.getString(R.string.aM2),unpaidLastOrderInfo.unPayReward.discountPercentage+"%"));
                    tvButton.setText(mContext.getString(R.string.bM2));
                    rewardShown=true;
                }else if(unpaidLastOrderInfo.unPayReward.giftProducts!=null&&unpaidLastOrderInfo.unPayReward.giftProducts.size()>0){//第二优先赠送
                    // serviceCycle wins over serviceDay, so a gift with both above zero is shown
                    // in the month wording.
                    if(unpaidLastOrderInfo.unPayReward.giftProducts.get(0).serviceCycle>0){//月
                       tvTitle.setText(StringFormatUtils.format2(mContext.getString(R.string.cM2)));
                       tvContent.setText(StringFormatUtils.format2(mContext.getString(R.string.dM2),StringFormatUtils.format2(mContext.getString(R.string.WL2),unpaidLastOrderInfo.unPayReward.giftProducts.get(0).serviceCycle+"")));
                       tvButton.setText(mContext.getString(R.string.bM2));
                       rewardShown=true;
                    }else if(unpaidLastOrderInfo.unPayReward.giftProducts.get(0).serviceDay>0){//天
                      tvTitle.setText(StringFormatUtils.format2(mContext.getString(R.string.cM2)));
                      tvContent.setText(StringFormatUtils.format2(mContext.getString(R.string.dM2),StringFormatUtils.format2(mContext.getString(R.string.Ze),unpaidLastOrderInfo.unPayReward.giftProducts.get(0).serviceDay+"")));
                      tvButton.setText(mContext.getString(R.string.bM2));
                      rewardShown=true;
                    }
                }
            }
            // The discount code is used only when no reward text was set, the code is valid and
            // its percentage is above zero; otherwise the three texts keep whatever they held
            // before.
            if(!rewardShown&&unpaidLastOrderInfo!=null&&unpaidLastOrderInfo.validateDiscountCodeRes!=null&&unpaidLastOrderInfo.validateDiscountCodeRes.valid){//无可用优惠权益时使用兑换码
                if(unpaidLastOrderInfo.validateDiscountCodeRes.discountPercentage>0){
                    tvTitle.setText(StringFormatUtils.format2(mContext.getString(R.string.ZL2),unpaidLastOrderInfo.validateDiscountCodeRes.discountPercentage+"%"));
                    tvContent.setText(StringFormatUtils.format2(mContext.getString(R.string.aM2),unpaidLastOrderInfo.validateDiscountCodeRes.discountPercentage+"%"));
                    tvButton.setText(mContext.getString(R.string.bM2));
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // The show event is reported only when the banner was made visible.
        if(needShowTag){//曝光埋点
           StatisticHelper.reportEvent(mContext, "home_pay_reminder_show01",new HashMap<>());
        }


    }

    /**
     * Unlike hide(), this does not notify the OnHiddenListener.
     */
    public void toGone(){
        setVisibility(GONE);
    }
}
