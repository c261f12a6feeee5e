/*
 * Shows a list of orders with a cancel action. The orders are handed in through setOrderInfoList
 * and drawn by an OrderAdapter that reports cancel and payment taps back through
 * SimpleOrderListener. Cancelling asks for confirmation, calls CloudApi.cancelOrder, and on
 * success asks the host to query orders again. Tapping an order opens CloudOrderDetailActivity for
 * a result and remembers its orderCode, so a RESULT_OK return can pass that code to the query. The
 * host activity is cast to CloudMyOrderActivity throughout, so this fragment expects to live in
 * that activity.
 */
package com.dorvania.yicamera.fragment;

import android.app.Activity;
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
import com.dorvania.yicamera.activity.cloud.CloudMyOrderActivity;
import com.dorvania.yicamera.activity.cloud.CloudOrderDetailActivity;
import com.dorvania.yicamera.adapter.OrderAdapter;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.listener.SimpleOrderListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogButtonListener;

import java.util.List;

public class OrderNotPaymentFragment extends BaseFragment implements AdapterView.OnItemClickListener, SimpleOrderListener {
    private ListView orderNotPaymentListView;
    private TextView noOrderText;
    private OrderAdapter adapter;
    /**
     * Code of the order last opened in the detail screen; onActivityResult passes it to
     * queryCloudUserOrderInfos.
     */
    private String orderCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noOrderText = (TextView) findView(R.id.noOrderText);
        orderNotPaymentListView = (ListView) findView(R.id.allOrderListView);
        orderNotPaymentListView.setOnItemClickListener(this);
    }

    public void setOrderInfoList(List<CloudOrderInfo> cloudOrderInfos) {
        if (orderNotPaymentListView == null || noOrderText == null) {
            return;
        }
        if (cloudOrderInfos.size() == 0) {
            noOrderText.setVisibility(View.VISIBLE);
            orderNotPaymentListView.setVisibility(View.GONE);
        } else {
            noOrderText.setVisibility(View.GONE);
            orderNotPaymentListView.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            adapter = new OrderAdapter(getActivity(), cloudOrderInfos);
            // The listener is attached only when the adapter is first built; later calls reuse
            // that adapter.
            adapter.setSimpleOrderListener(this);
            orderNotPaymentListView.setAdapter(adapter);
        } else {
            adapter.resetOrderInfoList(cloudOrderInfos);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View clickView, int i, long l) {
        CloudOrderInfo orderInfo = (CloudOrderInfo) adapter.getItem(i);
        orderCode = orderInfo.orderCode;
        Intent intent = new Intent(getActivity(), CloudOrderDetailActivity.class);
        intent.putExtra("chooseOrder", orderInfo);
        // Request code 4005 ties the detail screen's result to the query in onActivityResult.
        startActivityForResult(intent, 4005);
    }

    /**
     * Reached through the SimpleOrderListener set on the adapter; nothing is sent until the user
     * confirms the dialog.
     */
    @Override
    public void onOrderCancel(final CloudOrderInfo orderInfo) {
        getHelper().showConfirmDialog(R.string.cloud_order_cancel_prompt, new DialogButtonListener() {
            @Override
            public void onPositiveButtonClick(SimpleDialogFragment fragment) {
                // Each host access is null-checked because the dialog and the network callback can
                // run after the fragment has left its activity.
                if (((CloudMyOrderActivity) getActivity()) != null) {
                    ((CloudMyOrderActivity) getActivity()).showLoading();
                }
                CloudApi.cancelOrder(orderInfo.uid, orderInfo.orderCode, false, new CloudApi.ResultCallback() {
                    @Override
                    public void onResult(boolean success, int errorCode, Object error) {
                        if (((CloudMyOrderActivity) getActivity()) != null) {
                            ((CloudMyOrderActivity) getActivity()).dismissLoading();
                        }
                        if (success) {
                            getHelper().showMessage(R.string.cloud_order_cancel_succcess);
                            // After a cancel, the host is asked to query with null, whereas the
                            // detail-screen path passes the remembered orderCode.
                            if (((CloudMyOrderActivity) getActivity()) != null) {
                                ((CloudMyOrderActivity) getActivity()).queryCloudUserOrderInfos(null);
                            }
                        } else {
                            getHelper().showMessage(R.string.cloud_order_cancel_failure);
                        }
                    }
                });
            }

            @Override
            public void onNegativeButtonClick(SimpleDialogFragment fragment) {

            }
        });
    }

    /**
     * Payment taps from the adapter arrive here but do nothing.
     */
    @Override
    public void onOrderPayment(CloudOrderInfo orderInfo) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4005:
                // Only a RESULT_OK return from the detail screen triggers a new query; any other
                // result leaves the list as it is.
                if (resultCode == Activity.RESULT_OK) {
                    // 刷新订单数据
                    ((CloudMyOrderActivity) getActivity()).queryCloudUserOrderInfos(orderCode);
                }
                break;
        }
    }
}
