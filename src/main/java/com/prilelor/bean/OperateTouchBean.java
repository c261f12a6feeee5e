package com.prilelor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The operation touch config of a page: its popup and its banner groups; either may be absent.
 */
public class OperateTouchBean implements Serializable {

    public PopupBean popup;
    public List<BannerGroupBean> banners;

}
