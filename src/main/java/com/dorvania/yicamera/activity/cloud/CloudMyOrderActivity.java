/*
 * Shows the user's cloud orders in three tabs (paid, unpaid and cancelled), each a fragment in a
 * ViewPager that is kept in step with a RadioGroup. onCreate builds the pager and tabs, picks the
 * starting tab from the "cloudOrderIsSuccess" extra, then queries orders using the "cloudOrderId"
 * extra. The query callback sorts the returned orders by orderState into three lists and hands
 * each list to its fragment. If the given order is still unpaid on the first answer, it waits two
 * seconds and queries once more before sorting. Tab checks move the pager and push the matching
 * list again, while page swipes check the matching radio button.
 */
package com.dorvania.yicamera.activity.cloud;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseFragmentPagerAdapter;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.fragment.OrderCancelPaymentFragment;
import com.dorvania.yicamera.fragment.OrderNotPaymentFragment;
import com.dorvania.yicamera.fragment.OrderPaymentFragment;
import com.dorvania.yicamera.util.DensityUtil;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

public class CloudMyOrderActivity extends SimpleBarRootActivity implements RadioGroup.OnCheckedChangeListener {

    private final static String TAG = "CloudMyOrderActivity";
    private RadioGroup myOrderRG;
    private ViewPager orderViewPager;
    private List<CloudOrderInfo> paymentList;
    private List<CloudOrderInfo> notPaymentList;
    private List<CloudOrderInfo> cancelPaymentList;
    private OrderPaymentFragment orderPaymentFragment;
    private OrderNotPaymentFragment orderNotPaymentFragment;
    private OrderCancelPaymentFragment orderCancelPaymentFragment;
    /**
     * Page indices into the fragment array; the pager position and the tab mapping in
     * onCheckedChanged and onPageSelected both rely on this order.
     */
    private final static int ORDER_PAYMENT_FRAGMENT = 0;
    private final static int ORDER_NOT_PAYMENT_FRAGMENT = 1;
    private final static int ORDER_CANCEL_PAYMENT_FRAGMENT = 2;
    /**
     * Counts delayed re-queries; with QUERY_CLOUD_ORDER_RETRY_TIME at 1, at most one re-query
     * happens per call to queryCloudUserOrderInfos.
     */
    private int retryCount = 0;
    private static final int QUERY_CLOUD_ORDER_RETRY_TIME = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_my_order);
        hideBaseLine(true);
        setTitle(R.string.cloud_my_order);
        myOrderRG = findViewById(R.id.myOrderRG);
        orderViewPager = findViewById(R.id.orderViewPager);
        orderPaymentFragment = new OrderPaymentFragment();
        orderNotPaymentFragment = new OrderNotPaymentFragment();
        orderCancelPaymentFragment = new OrderCancelPaymentFragment();
        Fragment[] fragment = new Fragment[3];
        fragment[ORDER_PAYMENT_FRAGMENT] = orderPaymentFragment;
        fragment[ORDER_NOT_PAYMENT_FRAGMENT] = orderNotPaymentFragment;
        fragment[ORDER_CANCEL_PAYMENT_FRAGMENT] = orderCancelPaymentFragment;
        orderViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragment));
        // With three pages, a limit of 3 keeps every page attached once it has been created, so
        // none is torn down while swiping.
        orderViewPager.setOffscreenPageLimit(3);
        // The listener is registered before the starting tab is checked below, so that setChecked
        // also moves the pager.
        myOrderRG.setOnCheckedChangeListener(this);
        orderViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page position p maps to RadioGroup child 2p (page 1 to child 2, page 2 to child
                // 4), so the layout must place the radio buttons at every other child.
                super.onPageSelected(position);
                ((RadioButton) myOrderRG.getChildAt(position * 2)).setChecked(true);
            }
        });
        // Starts with empty lists so a tab check made before the query returns hands fragments
        // empty lists rather than null.
        paymentList = new ArrayList<>();
        notPaymentList = new ArrayList<>();
        cancelPaymentList = new ArrayList<>();
        RadioButton rbPayment = findView(R.id.rbOrderPayment);
        RadioButton rbNotPayment = findView(R.id.rbOrderNotPayment);
        RadioButton rbCancelPayment = findView(R.id.rbOrderCancelPayment);
        initRadioButtonBottom(rbPayment);
        initRadioButtonBottom(rbNotPayment);
        initRadioButtonBottom(rbCancelPayment);
        // When the extra is missing the default is true, so the paid tab is shown.
        boolean cloudOrderIsSuccess = getIntent().getBooleanExtra("cloudOrderIsSuccess", true);
        if (cloudOrderIsSuccess) {
            rbPayment.setChecked(true);
        } else {
            rbNotPayment.setChecked(true);
        }
        // May be null or empty, in which case queryCloudInfo skips the unpaid re-check.
        String cloudOrderCode = getIntent().getStringExtra("cloudOrderId");
        queryCloudUserOrderInfos(cloudOrderCode);
    }


    /**
     * Resets the retry count and shows the loading view once; the delayed retry calls
     * queryCloudInfo directly, so the count is kept and the loading view stays up.
     */
    public void queryCloudUserOrderInfos(String orderCode) {
        retryCount = 0;
        showLoading();
        queryCloudInfo(orderCode);
    }

    private void queryCloudInfo(final String orderCode) {
        AntsLog.d(TAG, "queryCloudInfo orderCode: " + orderCode);
        final String uid = "";
        CloudApi.getCloudOrderList(uid, false, new CloudApi.ResultCallback<List<CloudOrderInfo>>() {
            @Override
            public void onResult(boolean result, int resultCode, List<CloudOrderInfo> cloudOrderInfoList) {
                if (result) {
                    // Trace: on the first answer retryCount is 0, below 1, and is raised to 1. If
                    // the order is unpaid, a re-query runs after 2000 ms. On the second answer 1
                    // is not below 1, so the lists are shown whatever the order's state.
                    if (!TextUtils.isEmpty(orderCode) && retryCount < QUERY_CLOUD_ORDER_RETRY_TIME) {
                        retryCount++;
                        boolean refresh = false;
                        for (CloudOrderInfo info : cloudOrderInfoList) {
                            if (info.orderCode.equals(orderCode) && info.orderState == 1) {
                                //未支付的，需要重刷
                                refresh = true;
                                break;
                            }
                        }
                        if (refresh) {
                            //未支付的，需要重刷
                            refreshQueryCloudUserOrderInfos(orderCode, 2000);
                            // Returns before dismissLoading so the loading view stays up during
                            // the two-second wait.
                            return;
                        }
                    }
                    initOrderList(cloudOrderInfoList);
                } else {
                    getHelper().showToast(R.string.request_failure);
                }
                // Reached on failure too, so the loading view is hidden after a toast.
                dismissLoading();
            }
        });
    }

    private void initRadioButtonBottom(RadioButton rb) {
        Drawable bottom = getResources().getDrawable(R.drawable.ic_cloud_tab);
        // The underline is one third of the screen wide, one per tab, and 3 dp tall.
        bottom.setBounds(0, 0, DensityUtil.screenWidth / 3, DensityUtil.dip2px(3.0F));
        rb.setCompoundDrawables(null, null, null, bottom);
    }

    private void refreshQueryCloudUserOrderInfos(final String orderCode, int delay) {
        AntsLog.d(TAG, "refreshQueryCloudUserOrderInfos  orderCode : " + orderCode);
        // The Handler binds to the calling thread's looper, so the re-query starts on that same
        // thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                queryCloudInfo(orderCode);
            }
        }, delay);
    }

    private void initOrderList(List<CloudOrderInfo> list) {
        // Builds new lists each time so earlier results do not pile up; orders whose state is not
        // -1, 1 or 2 are dropped.
        paymentList = new ArrayList<>();
        notPaymentList = new ArrayList<>();
        cancelPaymentList = new ArrayList<>();
        for (CloudOrderInfo info : list) {
            if (info.orderState == -1) {
                cancelPaymentList.add(info);
            } else if (info.orderState == 1) {
                notPaymentList.add(info);
            } else if (info.orderState == 2) {
                paymentList.add(info);
            }
        }
        orderPaymentFragment.setOrderInfoList(paymentList);
        orderNotPaymentFragment.setOrderInfoList(notPaymentList);
        orderCancelPaymentFragment.setOrderInfoList(cancelPaymentList);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab check also pushes its list again, so a fragment receives the latest sorted data
        // when its tab is selected.
        switch (checkedId) {
            case R.id.rbOrderPayment:
                orderViewPager.setCurrentItem(ORDER_PAYMENT_FRAGMENT);
                orderPaymentFragment.setOrderInfoList(paymentList);
                break;
            case R.id.rbOrderNotPayment:
                orderViewPager.setCurrentItem(ORDER_NOT_PAYMENT_FRAGMENT);
                orderNotPaymentFragment.setOrderInfoList(notPaymentList);
                break;
            case R.id.rbOrderCancelPayment:
                orderViewPager.setCurrentItem(ORDER_CANCEL_PAYMENT_FRAGMENT);
                orderCancelPaymentFragment.setOrderInfoList(cancelPaymentList);
                break;
            default:
                break;
        }
    }

}
