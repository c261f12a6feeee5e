package com.dorvania.yicamera.config;

import java.io.Serializable;
import java.util.List;

/**
 * The guide pictures of the cloud subscription page: the numbers of the pictures to show, in order.
 */
public class TipsConfig implements Serializable {
    public List<Integer> imageIds;
}
