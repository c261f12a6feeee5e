package com.dorvania.yicamera.bean;

import java.io.Serializable;

/**
 * A cloud service code (charge card) as the service-code check returns it: what it grants and
 * whether it can still be used.
 */
public class ServiceCodeInfo implements Serializable {
    public int productType;
    public int productDuration;     // months of service
    public int productOption;
    public int useState;            // 1: already used
    public long startTime;
    public long endTime;
    public long expireTime;
}
