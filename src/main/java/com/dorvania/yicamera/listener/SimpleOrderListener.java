package com.dorvania.yicamera.listener;

import com.dorvania.yicamera.bean.CloudOrderInfo;

/**
 * The cancel and pay buttons of an unpaid order's row in the order list.
 */
public interface SimpleOrderListener {
    void onOrderCancel(CloudOrderInfo orderInfo);

    void onOrderPayment(CloudOrderInfo orderInfo);
}
