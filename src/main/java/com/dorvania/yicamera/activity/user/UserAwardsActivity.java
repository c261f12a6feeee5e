/*
 * Shows the awards in a single-column list and reacts to taps on them. Each time the screen
 * resumes, AwardManager.getAwards fetches the awards; on success they replace the contents of
 * awardList and the adapter redraws. The anonymous adapter reads awardList to choose an icon, a
 * description and an optional action label for each row, and shows one empty-view row while the
 * list is empty. onItemClick reads the same list: a type-1 award with no delivery phone opens a
 * web form, a type-2 subtype-2 award copies its service code to the clipboard, and any other
 * type-2 award opens UserCouponActivity.
 */
package com.dorvania.yicamera.activity.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.cloud.CloudInternationalWebActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.AwardManager;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.gson.AwardsAllocateResult;
import com.dorvania.yicamera.util.TimeUtil;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

public class UserAwardsActivity extends SimpleBarRootActivity implements BaseRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "UserAwardsActivity";

    private BaseRecyclerAdapter adapter;
    /**
     * The adapter and onItemClick both read this list. requestData refills it in place with clear
     * and addAll, so both keep the same instance.
     */
    private List<AwardsAllocateResult> awardList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.profile_awards);
        setContentView(R.layout.activity_user_awards);
        RecyclerView recyclerView = findView(com.syvolin.obtevel.R.id.recyclerView);
        (adapter = new BaseRecyclerAdapter(R.layout.item_user_awards) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 1 is the placeholder row that getItemViewType returns for an empty
                // list. Every other row uses item_user_awards through the superclass.
                if (viewType == 1) {
                    View emptyview = LayoutInflater.from(UserAwardsActivity.this).inflate(R.layout.item_empty_view, parent, false);
                    return new AntsViewHolder(emptyview);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewData(AntsViewHolder viewHolder, int position) {
                // This guard stops the placeholder row, which is position 0 of an empty list, from
                // indexing into awardList.
                if (awardList == null || awardList.isEmpty() || position > awardList.size() - 1) return;
                AwardsAllocateResult award = awardList.get(position);
                String btnHint = "";
                StringBuilder awardDes = new StringBuilder();
                // The gift icon and the empty btnHint stay in place for any type or subtype not
                // matched below. For example, type 2 subtype 3 gets the gift icon, no description
                // and a hidden action.
                int iconRes = R.drawable.ic_user_award_gift;
                if (award.awardType == 2) {
                    if (award.awardSubType == 2) {
                        iconRes = R.drawable.ic_user_cloud_storage_card;
                        btnHint = getString(R.string.profile_awards_action_service_code);
                        awardDes.append(String.format(getString(R.string.user_award_des_service_code) , award.awardReferId));
                        awardDes.append("\n");
                        // expireTime is in seconds, so multiplying by 1000 gives the milliseconds
                        // that formatDate receives.
                        awardDes.append(String.format(getString(R.string.user_award_des_service_deadline) , TimeUtil.formatDate(award.expireTime * 1000L)));
                    } else if (award.awardSubType == 4) {
                        iconRes = R.drawable.ic_user_coupon;
                        btnHint = getString(R.string.profile_awards_action_see_now);
                        awardDes.append(getString(R.string.profile_awards_des_coupon));
                    }
                } else if (award.awardType == 1) {
                    // With an empty delivery phone, the row asks for delivery details and offers
                    // the fill-in action. Otherwise it shows the name, phone and address.
                    if (TextUtils.isEmpty(award.deliveryMobile)) {
                        awardDes.append(getString(R.string.profile_awards_des_delivery_info_empty));
                        btnHint = getString(R.string.profile_awards_action_fill_in);
                    } else {
                        awardDes.append(String.format(getString(R.string.profile_awards_des_delivery_info), award.deliveryName, award.deliveryMobile, award.deliveryAddress));
                    }
                    // This check runs after the delivery branch, so an expired award shows the
                    // finished label even when the fill-in label was set. For example, expireTime
                    // 1000 becomes 1000000 ms, which is already in the past.
                    if (award.expireTime * 1000L < System.currentTimeMillis()) {
                        btnHint = getString(R.string.profile_awards_action_activity_finished);
                    }

                }
                // An empty btnHint hides the action text, and any label makes it visible again,
                // because views are reused between rows.
                if(TextUtils.isEmpty(btnHint)) {
                    viewHolder.getTextView(R.id.tvAction).setVisibility(View.GONE);
                }
                else{
                    viewHolder.getTextView(R.id.tvAction).setVisibility(View.VISIBLE);
                }
                viewHolder.getTextView(R.id.tvAwardName).setText(award.awardName);
                viewHolder.getTextView(R.id.tvDes).setText(awardDes.toString());
                viewHolder.getTextView(R.id.tvAction).setText(btnHint);
                viewHolder.getImageView(R.id.ivAwardImg).setImageResource(iconRes);
            }

            @Override
            public int getItemCount() {
                // Returns 1 when the list is empty so the placeholder row appears instead of a
                // blank list.
                return awardList == null || awardList.isEmpty() ? 1 : awardList.size();
            }

            @Override
            public int getItemViewType(int position) {
                return awardList == null || awardList.isEmpty() ? 1 : 2;
            }
        }).setItemClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        StatisticHelper.recordAwardsPage(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list refreshes when the user comes back from the
        // delivery form or the coupon screen.
        requestData();
    }

    private void requestData() {
        AwardManager.getAwards(new AwardManager.AwardsCallback<List<AwardsAllocateResult>>() {

            @Override
            public void onResult(boolean isSuccess, int errorCode, List<AwardsAllocateResult> awards) {
                // A failed request leaves the previous list and rows as they were.
                if (isSuccess) {
                    AntsLog.d(TAG, " awards.size: " + awards.size());
                    awardList.clear();
                    awardList.addAll(awards);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps on the placeholder row are ignored, which also keeps awardList.get from running on
        // an empty list.
        if (adapter.getItemViewType(position) == 1) return;
        AwardsAllocateResult award = awardList.get(position);
        AntsLog.d(TAG, "award: " + award.toString());
        if (award.awardType == 1 && TextUtils.isEmpty(award.deliveryMobile)) {//填写地址
            // Builds the web form address from the award's awardId and its result id, and passes
            // it under the "path" extra.
            String path = "https://www.awards.example/test/lottery/award.html?awardId=" + award.awardId + "&actResultId=" + award.id;
            Intent intent = new Intent();
            intent.setClass(UserAwardsActivity.this, CloudInternationalWebActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        } else if (award.awardType == 2) {
            if (award.awardSubType == 2) {// 云存储
                // Copies the same awardReferId that the row's description shows as the service
                // code. The success toast and the statistics still run when no clipboard service
                // is available.
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    ClipData mClipData = ClipData.newPlainText("servicecode", award.awardReferId);
                    cmb.setPrimaryClip(mClipData);
                }
                getHelper().showToast(getString(R.string.profile_awards_copy_success));
                CloudApi.notifyServiceCodeCopied(this);
                StatisticHelper.recordServiceCodeCopy(this);
            } else {// 抵扣券
                StatisticHelper.recordCouponClick(this);
                toActivity(UserCouponActivity.class);
            }
        }
    }
}
