package com.dorvania.yicamera.adapter;

import android.content.Context;

import com.dorvania.yicamera.bean.UserCouponInfo;

import java.util.List;

/**
 * The coupon list that CouponFragment shows on the international app: the rows of CouponAdapter,
 * with edit mode off.
 */
public class CouponInternalAdapter extends CouponAdapter {

    public CouponInternalAdapter(Context context, List<UserCouponInfo> list) {
        super(context, list);
    }

    public CouponInternalAdapter(Context context, boolean isEdit, List<UserCouponInfo> list) {
        super(context, isEdit, list);
    }
}
