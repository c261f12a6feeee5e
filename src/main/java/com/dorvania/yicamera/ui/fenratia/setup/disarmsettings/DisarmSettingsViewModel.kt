/*
 * Backs the disarm settings screen. Each action launches a coroutine in viewModelScope and first
 * sets Loading on its own LiveData. It then collects a repository flow through a small collector,
 * which copies every emitted Resource2 into that same LiveData. The two QR image actions instead
 * post the Bitmap or File that QrExporter returns. Because each action has its own LiveData,
 * results from different actions never overwrite one another.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.QRCodeResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.viewmodel.BaseViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import dorlero.QrExporter

class DisarmSettingsViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : BaseViewModel() {

    val qrCodeResult = MutableLiveData<Resource2<QRCodeResponse>>()
    val updateQrCodeResult = MutableLiveData<Resource2<QRCodeResponse>>()
    val pincodeResult = MutableLiveData<Resource2<UserPropsResponse>>()
    val safeWordResult = MutableLiveData<Resource2<UserPropsResponse>>()
    var printQrCodePath = MutableLiveData<Bitmap>()
    var shareQrCodePath = MutableLiveData<File>()

    fun getDisarmQRCode(inviterUserId: String) {
        viewModelScope.launch {
            // Loading is set before collection starts, so observers see it even if the flow's
            // first emission is slow. Setting value directly is allowed because viewModelScope
            // runs on the main thread.
            qrCodeResult.value = Resource2.Loading()
            dataRepository.getDisarmQRCode(inviterUserId)
                .collect(DisarmQrCodeCollector(this@DisarmSettingsViewModel))
        }
    }

    fun preparePrintQrCode(imageUri: Bitmap?) {
        viewModelScope.launch {
            // Despite its name, printQrCodePath holds the Bitmap that QrExporter.drawQrBitmap
            // returns for the given image. postValue hands it to observers on the main thread.
            printQrCodePath.postValue(QrExporter.drawQrBitmap(
                AntsApplication.getAntsApplication(), imageUri))
        }
    }

    fun prepareShareQrCode(imageUri: Bitmap) {
        viewModelScope.launch {
            // shareQrCodePath receives the File that exportJpeg returns, and postValue delivers it
            // to observers on the main thread.
            shareQrCodePath.postValue(QrExporter.exportJpeg(
                AntsApplication.getAntsApplication(), imageUri))
        }
    }

    fun updateDisarmPinCode(disarmPincode: String, inviterUserId: String) {
        viewModelScope.launch {
            pincodeResult.value = Resource2.Loading()
            dataRepository.updateDisarmPinCode(disarmPincode, inviterUserId)
                .collect(PinCodeResultCollector(this@DisarmSettingsViewModel))
        }
    }

    fun updateDisarmQRCode(inviterUserId: String) {
        viewModelScope.launch {
            updateQrCodeResult.value = Resource2.Loading()
            dataRepository.updateDisarmQRCode(inviterUserId)
                .collect(UpdateQrCodeCollector(this@DisarmSettingsViewModel))
        }
    }

    fun updateDisarmSafeWord(safeWord: String, inviterUserId: String) {
        viewModelScope.launch {
            safeWordResult.value = Resource2.Loading()
            dataRepository.updateDisarmSafeWord(safeWord, inviterUserId)
                .collect(SafeWordResultCollector(this@DisarmSettingsViewModel))
        }
    }

}
