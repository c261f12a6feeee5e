/*
 * Lets the user pick at most one coupon for a chosen cloud service and returns the choice to the
 * caller. onCreate reads the service time, product subtype and previous choice from the intent,
 * then fills the list from the "couponList" extra. Each coupon is marked available if its type is
 * 0 or it matches both service time and subtype. It is marked selected if its code matches the
 * previous choice. The list is then sorted with available coupons first, taps toggle the
 * selection, and going back returns it, possibly null, under "cloudCouponCode".
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.CouponInternalAdapter;
import com.dorvania.yicamera.bean.UserCouponInfo;
import com.dorvania.yicamera.util.CouponUtil;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 选择优惠券
 */
public class CloudCouponActivity extends SimpleBarRootActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "CloudCouponActivity";
    private CouponInternalAdapter internalAdapter;
    private ArrayList<UserCouponInfo> userCouponInfoList = new ArrayList<>();
    private UserCouponInfo selectedCouponInfo;
    private int serviceTime;
    private int productSubtype;
    private String lastSelectedCouponCode;

    private ListView listView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cloud_coupon);

        setTitle(R.string.user_coupons);
        Intent intent = getIntent();
        // Defaults of 1 and 15 apply when the caller passes no value.
        serviceTime = intent.getIntExtra("chooseServiceTime", 1);
        productSubtype = intent.getIntExtra("chooseProductSubtype", 15);
        selectedCouponInfo = (UserCouponInfo) intent.getSerializableExtra("cloudCouponCode");

        initRecyclerView();
    }

    /**
     * 展示优惠券列表
     */
    private void initRecyclerView() {
        listView = (ListView) findView(R.id.listView);
        // The adapter is given userCouponInfoList itself, so edits to that list show after
        // notifyDataSetChanged; every row is forced to a single view type.
        internalAdapter = new CouponInternalAdapter(this, true, userCouponInfoList) {
            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }
        };

        listView.setOnItemClickListener(this);
        listView.setAdapter(internalAdapter);
        updateCoupon();
    }

    private void updateCoupon() {
        ArrayList<UserCouponInfo> list = (ArrayList<UserCouponInfo>) getIntent().getSerializableExtra("couponList");
        // Without the extra the list stays empty and no row is ever shown.
        if (list == null) {
            return;
        }
        userCouponInfoList.addAll(list);
        // 标记当前服务可用的优惠券
        for (UserCouponInfo info : userCouponInfoList) {
            info.isAvailable = info.couponType == 0 || (info.cloudServiceTime == serviceTime && info.cloudProductSubtype == productSubtype);
            // 处理记住上次选中的优惠券
            info.isSelect = selectedCouponInfo != null && selectedCouponInfo.CouponCode.equals(info.CouponCode);
            AntsLog.d(TAG, " userCouponInfo: " + info);
        }
        // Any exception from sorting is only printed, and the list is still shown in whatever
        // order it is left in.
        try {
            Collections.sort(userCouponInfoList, myComparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AntsLog.d(TAG, "userCouponInfoList: " + userCouponInfoList.size());
        internalAdapter.notifyDataSetChanged();
    }

    private Comparator<UserCouponInfo> myComparator = new Comparator<UserCouponInfo>() {
        @Override
        public int compare(UserCouponInfo first, UserCouponInfo second) {
            return compareCoupons(first, second);
        }

        // A null on either side returns 1. Inside the same availability group an earlier expiry
        // sorts first, and equal expiry falls back to comparing names with the arguments swapped;
        // across groups the available coupon comes first. Example: available coupons expiring at
        // 100 and 200 sort as 100, then 200, and an unavailable coupon follows both.
        public int compareCoupons(UserCouponInfo first, UserCouponInfo second) {
            if (first == null || second == null) {
                return 1;
            }
            if (first.isAvailable && second.isAvailable) {
                if (second.expiredTime < first.expiredTime) {
                    return 1;
                } else if (second.expiredTime == first.expiredTime) {
                    return CouponUtil.compareCouponNames(second.name, first.name);
                } else {
                    return -1;
                }
            } else if (!first.isAvailable && !second.isAvailable) {
                if (second.expiredTime < first.expiredTime) {
                    return 1;
                } else if (second.expiredTime == first.expiredTime) {
                    return CouponUtil.compareCouponNames(second.name, first.name);
                } else {
                    return -1;
                }
            } else {
                if (second.isAvailable) {
                    return 1;
                } else {
                    return -1;
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserCouponInfo bean = userCouponInfoList.get(position);
        // Taps on unavailable coupons are ignored and leave the selection unchanged.
        if (!bean.isAvailable) {
            return;
        }
        for (UserCouponInfo info : userCouponInfoList) {
            info.isSelect = false;
        }
        // Tapping the selected coupon again clears the choice, and tapping another selects it
        // instead, so at most one coupon is selected at a time.
        if (selectedCouponInfo != null && bean.CouponCode.equals(selectedCouponInfo.CouponCode)) {
            bean.isSelect = false;
            selectedCouponInfo = null;
        } else {
            selectedCouponInfo = bean;
            selectedCouponInfo.isSelect = true;
        }
        internalAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Sent on every back press, as null when nothing is selected, so the caller can clear a
        // coupon it had chosen before.
        intent.putExtra("cloudCouponCode", selectedCouponInfo);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onNavigationIconClick(View view) {
        onBackPressed();
    }
}
