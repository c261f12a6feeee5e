package com.dorvania.yicamera.fragment;

/**
 * The paid orders of the order screen: the same order list as the cancelled tab's, handed in
 * through setOrderInfoList. Tapping a row opens its detail screen.
 */
public class OrderPaymentFragment extends OrderCancelPaymentFragment {
}
