package com.dorvania.yicamera.fragment;

import android.content.Intent;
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
import com.dorvania.yicamera.activity.cloud.CloudOrderDetailActivity;
import com.dorvania.yicamera.adapter.OrderAdapter;
import com.dorvania.yicamera.bean.CloudOrderInfo;

import java.util.List;

/**
 * The paid orders of the order screen, handed in through setOrderInfoList. Tapping a row opens
 * its detail screen.
 */
public class OrderPaymentFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView orderPaymentListView;
    private TextView noOrderText;
    private OrderAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noOrderText = (TextView) findView(R.id.noOrderText);
        orderPaymentListView = (ListView) findView(R.id.allOrderListView);
        orderPaymentListView.setOnItemClickListener(this);
    }

    /**
     * Ignored until the view exists. cloudOrderInfos must not be null. The adapter is created
     * once, and later calls reset its list.
     */
    public void setOrderInfoList(List<CloudOrderInfo> cloudOrderInfos) {
        if (orderPaymentListView == null || noOrderText == null) {
            return;
        }
        if (cloudOrderInfos.size() == 0) {
            noOrderText.setVisibility(View.VISIBLE);
            orderPaymentListView.setVisibility(View.GONE);
        } else {
            noOrderText.setVisibility(View.GONE);
            orderPaymentListView.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            adapter = new OrderAdapter(getActivity(), cloudOrderInfos);
            orderPaymentListView.setAdapter(adapter);
        } else {
            adapter.resetOrderInfoList(cloudOrderInfos);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows whenever this screen comes back into view.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View clickView, int i, long l) {
        // Takes the order from the adapter at the tapped position.
        CloudOrderInfo orderInfo = (CloudOrderInfo) adapter.getItem(i);
        Intent intent = new Intent(getActivity(), CloudOrderDetailActivity.class);
        intent.putExtra("chooseOrder", orderInfo);
        startActivity(intent);
    }
}
