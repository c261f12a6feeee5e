/*
 * Relays results of the shared BLE scanner to the view through one LiveData: each found device is
 * posted as it arrives, and null is posted when the scan finishes. Starting a scan attaches the
 * listener, and stopping detaches it before halting the scanner, which also happens when the view
 * model is cleared.
 */
package com.dorvania.yicamera.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.dorvania.yicamera.bean.BleDevice
import com.dorvania.yicamera.util.BleScanHelper
import app.log.Logger

class BluetoothViewModel : AutoDisposeViewModel() {

    val bleDeviceObserver = MutableLiveData<BleDevice?>()

    private val onScanListener = object : BleScanHelper.ScanListener {
        override fun onDeviceFound(device: BleDevice) {
            // postValue lets the scanner report from any thread.
            bleDeviceObserver.postValue(device)
        }

        override fun onFinish() {
            Logger.debug("scan finish")
            // A null value tells observers that the scan has ended
            bleDeviceObserver.postValue(null)
        }
    }


    fun ignoreDevice(bleDevice: BleDevice) {
        BleScanHelper.getSharedInstance().ignoreDevice(bleDevice)
    }

    fun startScan(timemill: Long) {
        BleScanHelper.getSharedInstance().startScan(timemill)
        BleScanHelper.getSharedInstance().setListener(onScanListener)
    }

    fun stopScan() {
        BleScanHelper.getSharedInstance().setListener(null)
        BleScanHelper.getSharedInstance().stopScan()
    }

    override fun onCleared() {
        stopScan()
        super.onCleared()
    }
}
