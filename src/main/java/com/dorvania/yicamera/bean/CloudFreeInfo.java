/*
 * Serializable record of a cloud-storage product tied to a user and a device, sortable by expiry.
 */
package com.dorvania.yicamera.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CloudFreeInfo implements Serializable, Comparable<CloudFreeInfo> {
    public String uid;          //用户uid
    public String sn;           //设备sn
    public String password;     //设备Password
    public int productId;       //商品id
    public int productType;     //商品大类
    public int productSubType;  //商品子类
    public int serviceTime;     //购买时的云存服务时长
    public double productPrice;    //云存储产品销售价格
    public long startTime;
    public long endTime;
    public long expireTime;

    /**
     * Sorts by expireTime ascending, then by sn in string order when both sn values are non-empty.
     * Otherwise ties count as equal, and null sorts first. For example, equal expiry with sn A1
     * and B2 gives -1.
     */
    @Override
    public int compareTo(CloudFreeInfo another) {
        if (another == null) {
            return 1;
        }
        if (this.expireTime < another.expireTime) {
            return -1;
        } else if (this.expireTime > another.expireTime) {
            return 1;
        }
        if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(another.sn)) {
            if (this.sn.compareTo(another.sn) < 0) {
                return -1;
            } else if (this.sn.compareTo(another.sn) > 0) {
                return 1;
            }
        }
        return 0;
    }
}
