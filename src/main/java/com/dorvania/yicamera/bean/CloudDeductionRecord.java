package com.dorvania.yicamera.bean;

import java.io.Serializable;

/**
 * One deduction of a subscription: what was charged, when, and the payment's state as the
 * server words it.
 */
public class CloudDeductionRecord implements Serializable {
    public String amount;
    public long time;
    public String status;
}
