/*
 * Gives scan-screen fragments empty hooks for scan control and source flags, which subclasses may
 * override.
 */
package com.dorvania.yicamera.fragment;

import com.syvolin.base.ui.BaseFragment;

public abstract class BaseScanQrCodeFragment extends BaseFragment {
    public void setFromBind(boolean fromBind) {

    }
    public void setFromType(String fromType){

    }
    public void setFromPhoneCamera(boolean isFromPhoneCamera){}

    public void startScan(){}

    public void stopScan(){}
}
