/*
 * Lists the deduction records of one order, named by the "chooseOrderNo" extra, using
 * CloudApi.queryTransactions. The adapter reads the list field at bind time, so the callback only
 * has to replace that field and notify. An empty result shows a placeholder text instead of the
 * list.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudDeductionRecord;
import com.dorvania.yicamera.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudInternationalDeductionRecordActivity extends SimpleBarRootActivity {
    /**
     * Bound to the list field by reference through the anonymous subclass, not to a copied
     * snapshot.
     */
    private BaseRecyclerAdapter adapter;
    private List<CloudDeductionRecord> cloudDeductionRecordInfoList;
    private TextView noDeductionRecord;
    private RecyclerView deductionRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_deduction_record);
        setTitle(R.string.cloud_international_subscription_deduction_record_title);

        // Starts empty so getItemCount returns 0 until the query answers.
        cloudDeductionRecordInfoList = new ArrayList<>();
        noDeductionRecord = (TextView) findView(R.id.noDeductionRecord);
        deductionRecyclerView = (RecyclerView) findView(R.id.deductionRecyclerView);
        deductionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter(R.layout.item_deduction_record) {
            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                CloudDeductionRecord cloudDeductionRecord = cloudDeductionRecordInfoList.get(position);
                // The amount is appended to the currency symbol as it is stored, without the
                // two-decimal formatting used on the payment screen.
                holder.getTextView(R.id.deductionAmount).setText(CloudApi.getCurrencySymbol() + cloudDeductionRecord.amount);
                holder.getTextView(R.id.deductionTime).setText(TimeUtil.formatDate(cloudDeductionRecord.time));
                holder.getTextView(R.id.deductionStatus).setText(cloudDeductionRecord.status);
            }

            @Override
            public int getItemCount() {
                return cloudDeductionRecordInfoList.size();
            }
        };
        deductionRecyclerView.setAdapter(adapter);
        Intent intent = getIntent();
        String chooseOrderNo = intent.getStringExtra("chooseOrderNo");
        // Runs after the adapter is attached, so a result can be shown as soon as it arrives.
        queryBrainTreeTransaction(chooseOrderNo);
    }

    private void queryBrainTreeTransaction(String chooseOrderNo) {
        showLoading();
        CloudApi.queryTransactions(chooseOrderNo, new CloudApi.ResultCallback<List<CloudDeductionRecord>>() {
            @Override
            public void onResult(boolean success, int resultCode, List<CloudDeductionRecord> cloudDeductionRecordInfos) {
                // The loader is dismissed on every result. On failure nothing else changes, and
                // the empty list stays in place.
                dismissLoading();
                if (success) {
                    cloudDeductionRecordInfoList = cloudDeductionRecordInfos;
                    // When the result is empty the recycler is hidden instead of notified, and the
                    // placeholder is shown.
                    if (cloudDeductionRecordInfos.isEmpty()) {
                        noDeductionRecord.setVisibility(View.VISIBLE);
                        deductionRecyclerView.setVisibility(View.GONE);
                    } else {
                        adapter.notifyDataSetChanged();
                        noDeductionRecord.setVisibility(View.GONE);
                        deductionRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

}
