/*
 * Shows a device's cloud subscription status screen: a guide carousel that advances itself every
 * five seconds, and a status card filled in from the server. On each resume it first asks whether
 * the device qualifies for a free trial, then queries the device's cloud orders. Only after both
 * replies does it pick one order, set the card text and choose which of the two buttons is shown.
 * The trial flag and the chosen order are kept in fields so the click handler can pass them on to
 * the product chooser or the detail screen. The guide URL list, the dot indicators and the page
 * views are built together and share one index.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.config.TipsConfig;
import com.dorvania.yicamera.config.PriceUrlProvider;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.util.DensityUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CloudInternationalSubscriptionCloudActivity extends CloudInternationalBuyBaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Number of guide pages created with empty URLs when the tips config supplies no image ids.
     */
    private static final int GUIDE_COUNT = 4;
    private String uid;
    private CloudOrderInfo subscriptionInfo;
    private ViewPager serviceViewPager;
    private boolean isFreeUse;
    private List<String> guideImageUrls;
    /**
     * Page views for the carousel, one per guide URL, built once and reused by the adapter for the
     * same position.
     */
    private ImageView[] imageViews;
    /**
     * Page the auto-scroll runnable moves to next; it starts at 1 because page 0 is shown first,
     * and onPageSelected keeps it one ahead with wrap-around.
     */
    private int mNextViewPagerIndex = 1;
    /**
     * Dot indicators, one per guide URL; the selected state marks the page currently shown.
     */
    private ImageView[] mTipImageViews;
    /**
     * Created during construction on the main thread, so the posted runnable runs on the UI thread
     * and may touch the ViewPager.
     */
    private Handler mHandler = new Handler();
    // 自动切换到下一张引导图
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves just one page; the resulting onPageSelected computes the following index and
            // reposts this runnable, which keeps the carousel cycling.
            serviceViewPager.setCurrentItem(mNextViewPagerIndex);
        }
    };

    private TextView serviceTime, serviceState, currentService, cloudStateText;
    private RelativeLayout cloudStateLayout;
    private Button btnSubscription, btnViewSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_subscription_cloud);
        setTitle(R.string.cloud_international_service_type_title);
        addTextMenu(R.id.my_order, R.string.cloud_international_my_order);
        // The uid drives the local device lookup and both server queries.
        uid = getIntent().getStringExtra("uid");

        guideImageUrls = new ArrayList<>();
        // Must run before the adapter is set, because getCount and instantiateItem read the lists
        // this fills.
        initTipsImage();

        serviceTime = (TextView) findView(R.id.serviceTime);
        serviceState = (TextView) findView(R.id.serviceState);
        currentService = (TextView) findView(R.id.currentService);
        cloudStateText = (TextView) findView(R.id.cloudStateText);
        cloudStateLayout = (RelativeLayout) findView(R.id.cloudStateLayout);
        btnSubscription = (Button) findView(R.id.btnSubscription);
        btnViewSubscription = (Button) findView(R.id.btnViewSubscription);
        serviceViewPager = (ViewPager) findView(R.id.serviceViewPager);

        serviceViewPager.setAdapter(new GuidePagerAdapter());
        serviceViewPager.addOnPageChangeListener(this);

        btnSubscription.setOnClickListener(this);
        btnViewSubscription.setOnClickListener(this);

        DeviceInfo mdeiceInfo = DeviceManager.getInstance().getDeviceByUid(uid);
        // The subscribe button is disabled and greyed when the device is not found locally or has
        // a nonzero cloud restriction; the visibility changes made later never re-enable it.
        if (mdeiceInfo == null || mdeiceInfo.cloudRestriction != 0) {
            btnSubscription.setEnabled(false);
            btnSubscription.setTextColor(getResources().getColor(R.color.white50));
            btnSubscription.setBackgroundColor(getResources().getColor(R.color.live_pgc_bt_comment_gray));
        }

        //页面自动跳转五秒
        mHandler.postDelayed(autoScrollRunnable, 5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the card is reloaded after returning from the purchase or
        // detail screens.
        checkTrailPeriod();
    }

    /**
     * Chains the two server calls: the trial flag is stored before the order query starts, because
     * the empty-order branch reads isFreeUse.
     */
    private void checkTrailPeriod() {
        showLoading();
        CloudApi.checkFreeTrial(uid, new CloudApi.ResultCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int errorCode, Boolean result) {
                dismissLoading();
                // The success flag is not checked here; the returned value becomes the trial flag
                // and the order query follows either way.
                isFreeUse = result;
                queryCloudOrder();
            }
        });
    }

    private void queryCloudOrder() {
        //查询云服务套餐订单是否有
        showLoading();
        CloudApi.queryCloudOrders(uid, true, new CloudApi.ResultCallback<List<CloudOrderInfo>>() {
            @Override
            public void onResult(boolean success, int errorCode, List<CloudOrderInfo> result) {
                dismissLoading();
                // On failure the card is left as the layout defines it.
                if (success) {
                    cloudStateLayout.setVisibility(View.VISIBLE);
                    if (!result.isEmpty()) {
                        // The order whose start and end times match the caller's extras is
                        // preferred; both extras default to 0, and with no match the first order
                        // in the list is used.
                        long startTime = getIntent().getLongExtra("CLOUD_SERVICE_START_TIME", 0);
                        long endTime = getIntent().getLongExtra("CLOUD_SERVICE_END_TIME", 0);
                        subscriptionInfo = null;
                        for (CloudOrderInfo bean : result) {
                            if (bean.startTime == startTime && bean.endTime == endTime) {
                                subscriptionInfo = bean;
                                break;
                            }
                        }
                        if (subscriptionInfo == null) {
                            subscriptionInfo = result.get(0);
                        }
                        findView(R.id.useContentLayout).setVisibility(View.VISIBLE);
                        cloudStateText.setText(R.string.cloud_international_subscription_cloud_using);
                        // An order in state 3 whose end time has passed, or in state 7, is treated
                        // as finished: the subscribe button replaces the view button and the
                        // status changes to the used text. Any other order keeps the in-use text
                        // and offers the detail view.
                        if ((subscriptionInfo.orderState == 3 && subscriptionInfo.endTime < System.currentTimeMillis()) ||
                                subscriptionInfo.orderState == 7) {
                            btnSubscription.setVisibility(View.VISIBLE);
                            btnViewSubscription.setVisibility(View.GONE);
                            cloudStateText.setText(R.string.cloud_international_subscription_cloud_used);
                            cloudStateText.setTextColor(getResources().getColor(R.color.cloud_dramenia_add_device));
                        } else {
                            btnSubscription.setVisibility(View.GONE);
                            btnViewSubscription.setVisibility(View.VISIBLE);
                        }
                        int orderStateId = CloudApi.getOrderStateResId(subscriptionInfo);
                        // -1 means there is no state text resource, so the label is shown with an
                        // empty value.
                        String orderStateStr = orderStateId == -1 ? "" : getString(orderStateId);
                        // Trial orders show the trial duration; others show the start to end
                        // range.
                        if (subscriptionInfo.isTrial) {
                            serviceTime.setText(getString(R.string.cloud_payment_order_service_date_trial) + TimeUtil.formatServiceTime(subscriptionInfo.trialTime));
                        } else {
                            serviceTime.setText(getString(R.string.cloud_payment_order_service_date) + TimeUtil.formatTimeRange(subscriptionInfo.startTime,
                                    subscriptionInfo.endTime));
                        }
                        serviceState.setText(getString(R.string.cloud_international_subscription_service_state) + orderStateStr);
                        currentService.setText(getString(R.string.cloud_international_subscription_current_service) + CloudApi.getServiceName(
                                CloudInternationalSubscriptionCloudActivity.this, subscriptionInfo));
                    } else {
                        TextView textView = (TextView) findView(R.id.serviceDescription);
                        // When a free trial is available, the layout's default status text and
                        // background are kept; only without one are the no-subscription texts and
                        // the alternate background applied.
                        if (!isFreeUse) {
                            cloudStateText.setText(R.string.cloud_international_subscription_cloud_no_subscription);
                            textView.setText(R.string.cloud_international_subscription_not_explain);
                            cloudStateLayout.setBackgroundResource(R.drawable.ic_cloud_subscription_title_bg2);
                        }
                        btnSubscription.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onMenuItemClick(View menuView) {
        super.onMenuItemClick(menuView);
        if (menuView.getId() == R.id.my_order) {
            toActivity(CloudInternationalMySubscriptionActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSubscription:
                Intent intentClean = new Intent(this, CloudInternationalChooseProductActivity.class);
                // The product chooser receives the trial flag fetched on the last resume.
                intentClean.putExtra("is_free_use", isFreeUse);
                startActivityForResult(intentClean, 4008);
                break;

            case R.id.btnViewSubscription:
                Intent intent = new Intent(this, CloudInternationalSubscriptionDetailActivity.class);
                // Hands over the order picked in queryCloudOrder; the detail screen reads it back
                // under the same key.
                intent.putExtra("chooseOrder", subscriptionInfo);
                startActivity(intent);
                break;
        }
    }

    private void initTipsImage() {
        // 读取引导图片地址
        TipsConfig bean = PriceUrlProvider.getTipsConfig();
        // Each image id from the tips config is turned into one guide URL, in config order.
        if (bean != null && bean.imageIds != null) {
            for (Integer index : bean.imageIds) {
                String url = PriceUrlProvider.getTipsImageUrl(index);
                guideImageUrls.add(url);
            }
        }
        // 使用本地图片
        if (guideImageUrls.size() == 0) {
            // When the config yields nothing (null or an empty id list), GUIDE_COUNT empty URLs
            // are added, so the list is never empty and the modulo in onPageSelected never divides
            // by zero.
            for (int i = 0; i < GUIDE_COUNT; i++) {
                guideImageUrls.add("");
            }
        }

        ViewGroup group = (ViewGroup) findViewById(R.id.tipsGroup);
        // Both arrays are sized to the final URL count so index i of the URL list, the dots and
        // the page views all refer to the same guide page.
        mTipImageViews = new ImageView[guideImageUrls.size()];
        imageViews = new ImageView[guideImageUrls.size()];
        for (int i = 0; i < guideImageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            // These 15dp params are replaced by the wrap-content params passed to addView below,
            // which also add 5dp side margins.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(15), DensityUtil.dpToPx(15)));
            imageView.setImageResource(R.drawable.guide_point);
            mTipImageViews[i] = imageView;
            if (i == 0) {
                // 默认选中第一张
                mTipImageViews[i].setSelected(true);
            } else {
                mTipImageViews[i].setSelected(false);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = DensityUtil.dpToPx(5);
            layoutParams.rightMargin = DensityUtil.dpToPx(5);
            group.addView(imageView, layoutParams);

            // Only the empty page view is created here; its image is loaded when the adapter
            // instantiates that position.
            ImageView tips = new ImageView(this);
            tips.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            tips.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            imageViews[i] = tips;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example with four pages: selecting page 3 gives (3 + 1) % 4 = 0, so the next auto-scroll
        // wraps to the first page.
        mNextViewPagerIndex = (position + 1) % guideImageUrls.size();
        // 取消回调
        mHandler.removeCallbacks(autoScrollRunnable);
        // 再次开启回调
        mHandler.postDelayed(autoScrollRunnable, 5000);
        // Only the dot at the selected position stays selected.
        for (int i = 0; i < guideImageUrls.size(); i++) {
            if (i == position) {
                mTipImageViews[i].setSelected(true);
            } else {
                mTipImageViews[i].setSelected(false);
            }
        }
    }

    /**
     * The pending auto-scroll is removed so the runnable does not fire after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消回调
        mHandler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Pages are the prebuilt views in imageViews, so a position always maps to the same view
     * object, which the identity check in isViewFromObject relies on.
     */
    private final class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return guideImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = guideImageUrls.get(position);
            // The image is loaded again each time a page is instantiated; a failed load shows the
            // default camera picture.
            Glide.with(CloudInternationalSubscriptionCloudActivity.this)
                    .asBitmap()
                    .load(url)
                    .error(R.drawable.img_camera_pic_def)
                    .centerCrop()
                    .into(imageViews[position]);
            // The same view added here is removed in destroyItem, so a page's view is never in the
            // container twice.
            container.addView(imageViews[position], 0);
            return imageViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews[position]);
        }
    }
}
