/*
 * Shows the user's coupons, supplied from outside through setCouponInfoList, with an empty-state
 * message when there are none. The view must exist first, so calls made before onViewCreated are
 * dropped, not queued. Each call builds a fresh adapter: international builds use
 * CouponInternalAdapter and others use CouponAdapter. Tapping a coupon that is neither used nor
 * expired reports a statistic and opens the coupon use page.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.CouponAdapter;
import com.dorvania.yicamera.adapter.CouponInternalAdapter;
import com.dorvania.yicamera.config.CommonParams;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.UserCouponInfo;

import java.util.List;

public class CouponFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView allCouponListView;
    private TextView noCouponText;
    private CouponAdapter adapter;
    private CouponInternalAdapter internalAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noCouponText = (TextView) findView(R.id.noCouponText);
        allCouponListView = (ListView) findView(R.id.allCouponListView);
        allCouponListView.setOnItemClickListener(this);
    }

    public void setCouponInfoList(List<UserCouponInfo> userCouponInfos, int couponType) {
        if (allCouponListView == null || noCouponText == null) {
            return;
        }
        // A null or empty list shows the empty text. couponType picks its wording: 0 for no
        // coupons, 1 for no used coupons, 2 for no expired coupons. Any other value leaves the
        // previous text in place.
        if (null == userCouponInfos || userCouponInfos.size() == 0) {
            noCouponText.setVisibility(View.VISIBLE);
            allCouponListView.setVisibility(View.GONE);
            if (couponType == 0) {
                noCouponText.setText(R.string.coupon_no_coupon);
            } else if (couponType == 1) {
                noCouponText.setText(R.string.coupon_no_used_coupon);
            } else if (couponType == 2) {
                noCouponText.setText(R.string.coupon_no_expired_coupon);
            }
        } else {
            noCouponText.setVisibility(View.GONE);
            allCouponListView.setVisibility(View.VISIBLE);
        }
        // The adapter is replaced on every call, even for an empty list, so rows from an earlier
        // list never remain in the ListView.
        if (CommonParams.isInternational()) {
            internalAdapter = new CouponInternalAdapter(getActivity(), userCouponInfos);
            allCouponListView.setAdapter(internalAdapter);
            internalAdapter.notifyDataSetChanged();
        } else {
            adapter = new CouponAdapter(getActivity(), userCouponInfos);
            allCouponListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is read from whichever adapter is currently set, so position i matches the list
        // last passed in.
        UserCouponInfo userCouponInfo = (UserCouponInfo) allCouponListView.getAdapter().getItem(i);
        if (userCouponInfo != null && !userCouponInfo.isUsed && !userCouponInfo.isExpired) {
            StatisticHelper.reportMyCouponClick(getActivity());
            CloudApi.openCouponUsePage(getActivity());
        }
    }
}
