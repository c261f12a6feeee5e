/*
 * Shows a modal gift pack dialog that lists bonus coupons under a title and subtitle and lets the
 * user claim them all at once. newInstance copies the title, subtitle and coupon list into public
 * fields, which onViewCreated and the RecyclerView adapter read later. Because the dialog is not
 * cancelable, it closes only through the close icon or a successful claim, and both paths report a
 * statistic first. Claiming calls AwardManager.queryBonusCoupons and, on success, opens
 * UserCouponActivity.
 */
package com.dorvania.yicamera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.user.UserCouponActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.AwardManager;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.gson.BonusCouponInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftPackDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "GiftPackDialogFragment";
    private TextView tvGiftPackTitle;
    private ImageView ivClose;
    private Button btnOneKeyClaim;
    private RecyclerView couponRecyclerView;
    public String giftPackTittle;
    public String giftPackSubTittle;
    /**
     * Starts as an empty list, so a fragment created without newInstance still has a list to size
     * in onViewCreated.
     */
    public List<BonusCouponInfo> couponInfoList = new ArrayList<>();
    private BaseRecyclerAdapter adapter;

    public static GiftPackDialogFragment newInstance(String tittle, String subTittle, List<BonusCouponInfo> couponInfos) {
        GiftPackDialogFragment giftPackFragment = new GiftPackDialogFragment();
        giftPackFragment.giftPackTittle = tittle;
        giftPackFragment.giftPackSubTittle = subTittle;
        giftPackFragment.couponInfoList = couponInfos;
        return giftPackFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(false);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉背景的边框
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return inflater.inflate(R.layout.dialog_fragment_gift_pack, container);
    }

    public void show(FragmentManager fragmentManager) {
        // Shows the dialog under the fixed TAG, so that tag can be used to find it in the
        // FragmentManager.
        show(fragmentManager, TAG);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvGiftPackTitle = view.findViewById(R.id.tvGiftPackTitle);
        // The close id comes from a different resource class than the other views. onClick tests
        // that same id, so the two must stay in step.
        ivClose = view.findViewById(com.syvolin.cloud.R.id.ivClose);
        btnOneKeyClaim = view.findViewById(R.id.btnOneKeyClaim);
        couponRecyclerView = view.findViewById(R.id.couponRecyclerView);
        ivClose.setOnClickListener(this);
        btnOneKeyClaim.setOnClickListener(this);
        // With zero or one coupon, the RecyclerView height is switched to WRAP_CONTENT so the
        // dialog shrinks to fit. Longer lists keep the height set in the layout.
        if (couponInfoList.size() <= 1) {
            ViewGroup.LayoutParams layoutParams = couponRecyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            couponRecyclerView.setLayoutParams(layoutParams);
            couponRecyclerView.requestLayout();
        }
        initView();
    }

    private void initView() {
        // Title and subtitle are joined on two lines; a null part is shown as the text "null".
        tvGiftPackTitle.setText(giftPackTittle + "\n" + giftPackSubTittle);

        adapter = new BaseRecyclerAdapter(R.layout.item_gift_pack_coupon) {
            @Override
            public int getItemCount() {
                return couponInfoList == null ? 0 : couponInfoList.size();
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                if (couponInfoList == null){
                    return;
                }
               BonusCouponInfo couponInfo= couponInfoList.get(position);
                // couponDiscount is divided by 100 for display. Type 0 shows the general-package
                // and all-scope strings, so a couponDiscount of 1990 renders as "￥19.90".
                if (couponInfo.couponType == 0) {
                    holder.getTextView(R.id.tvPrice).setText("￥" + String.format("%.2f", couponInfo.couponDiscount * 1.0F / 100F));
                    holder.getTextView(R.id.tvServiceDurationType).setText(R.string.coupon_general_package);
                    holder.getTextView(R.id.tvServiceTime).setText(R.string.coupon_use_scope_all);
                } else {
                    if (couponInfo.couponType == 7) {
                        // Type 7 feeds couponDiscount / 100 into the coupon_cash_purchase format
                        // string instead of the fixed ￥ two-decimal form.
                        holder.getTextView(R.id.tvPrice).setText(String.format(getString(R.string.coupon_cash_purchase), couponInfo.couponDiscount / 100));
                    } else {
                        holder.getTextView(R.id.tvPrice).setText("￥" + String.format("%.2f", couponInfo.couponDiscount * 1.0F / 100));
                    }
                    // Non-zero types add a duration line: the formatted serviceTime, then subtype
                    // placed in parentheses through a format string.
                    String serviceDuration = CloudApi.formatServiceTime(getContext(), couponInfo.serviceTime) + "(" + String.format(getString(R.string.cloud_payment_order_record_times_type), couponInfo.subtype) + ")";
                    holder.getTextView(R.id.tvServiceDurationType).setText(serviceDuration);
                    holder.getTextView(R.id.tvServiceTime).setText(R.string.coupon_use_scope);
                }
            }
        };
        couponRecyclerView.setAdapter(adapter);
        couponRecyclerView.setHasFixedSize(true);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.syvolin.cloud.R.id.ivClose) {
            StatisticHelper.reportGiftPackShowCount(getActivity(), false);
            dismiss();
        } else if (v.getId() == R.id.btnOneKeyClaim) {
            StatisticHelper.reportGiftPackShowCount(getActivity(), true);
            oneKeyClaim();
        }
    }

    private void oneKeyClaim() {
        // Only a successful result while the fragment is still attached opens UserCouponActivity
        // and dismisses the dialog; the Boolean payload is not read. On failure the dialog stays
        // open and nothing is shown.
        AwardManager.queryBonusCoupons(new AwardManager.AwardsCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int errorCode, Boolean isOpen) {
                if (success) {
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), UserCouponActivity.class);
                        startActivity(intent);
                        dismiss();
                    }
                }
            }
        });
    }

}
