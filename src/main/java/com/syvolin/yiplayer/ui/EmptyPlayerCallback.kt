/*
 * Device-info listener whose two callbacks do nothing, for when the events are ignored.
 */
package com.syvolin.yiplayer.ui

import com.tutk.IOTC.AVIOCTRLDEFs

class EmptyPlayerCallback : DoorbellTalkFragment.DeviceInfoListener {
    override fun onVideoPlay() {

    }

    override fun onDeviceInfo(info: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
    }
}
