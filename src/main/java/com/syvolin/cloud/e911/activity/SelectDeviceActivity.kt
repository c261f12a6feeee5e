/*
 * Lets the user choose which of their own cameras are linked to one emergency address, then sends
 * only the changes to the server. onCreate finds the address by the id in the intent and sorts
 * devices into three maps by uid: devices linked here before editing, devices linked to other
 * addresses, and the selectable candidates. The adapter receives the candidate entries, which
 * share their AddressDeviceInfo objects with unlinkDeviceMap. The save button calls requestData,
 * which compares each candidate's selected flag with the original links. On success it posts an
 * AddressEvent and closes.
 */
package com.syvolin.cloud.e911.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivitySelectDeviceBinding
import com.syvolin.cloud.e911.adapter.SelectDeviceAdapter
import com.syvolin.cloud.e911.bean.AddressDeviceInfo
import com.syvolin.cloud.e911.bean.AddressInfo
import javax.inject.Inject
import cloud.e911.E911Repository
import app.e911.E911Bootstrap
import app.e911.E911Manager
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.YiStatistic
import app.cloud.ResultObserver
import eventbus.RxBus
import event.AddressEvent

class SelectDeviceActivity:SimpleBarRootActivity(){

    private var binding: ClActivitySelectDeviceBinding? = null
    private var selectDeviceAdapter: SelectDeviceAdapter? = null
    /**
     * Id of the address being edited, read from the "GOOGLE_ADDRESS" extra; it is 0 when the extra
     * is missing.
     */
    private var selectId = 0
    /**
     * Set by the lookup in onCreate. The extra must match an address in E911Manager's list, or the
     * later reads of this property throw.
     */
    private lateinit var addressInfo: AddressInfo
    /**
     * Uids linked to this address before editing; requestData diffs the current selection against
     * this map.
     */
    private val oldDeviceMap = HashMap<String, AddressDeviceInfo>()
    /**
     * Devices linked to any other address. They are passed to the adapter as their own list and
     * kept out of the candidates.
     */
    private val linkedDeviceMap = HashMap<String, AddressDeviceInfo>()
    /**
     * Every selectable device: those already on this address plus own devices linked nowhere.
     */
    private val unlinkDeviceMap = HashMap<String, AddressDeviceInfo>()

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var e911Service: E911Repository

    @Inject
    lateinit var yiStatistic: YiStatistic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else, so deviceDataSource, e911Service and yiStatistic
        // are set before this method uses them.
        E911Bootstrap.e911Component.injectSelectDeviceActivity(this)
        super.onCreate(savedInstanceState)
        binding = ClActivitySelectDeviceBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(R.string.select_device_title)
        yiStatistic.create(this)
            .event("e911_select_device")
            .submit()

        selectId = intent.getIntExtra("GOOGLE_ADDRESS", 0)
        val addressList = E911Manager.instance.addressList
        // The first address whose id matches wins.
        for (addressBean in addressList) {
            if (addressBean.addressId == selectId) {
                addressInfo = addressBean
                break
            }
        }

        // Devices already linked to this address start out selected
        for (info in addressInfo.deviceList) {
            info.selected = true
            oldDeviceMap[info.uid] = info
            // Current devices go into the candidates too, so they appear there already selected.
            unlinkDeviceMap[info.uid] = info
        }

        // Devices linked to any other address
        for (item in E911Manager.instance.addressList) {
            // Skips the address being edited. A uid listed under several other addresses keeps the
            // entry from the last one.
            if (addressInfo.addressId != item.addressId) {
                for (info in item.deviceList) {
                    linkedDeviceMap[info.uid] = info
                }
            }
        }

        val list = ArrayList<DeviceInfo2>()
        // Only own devices count, and model "n10" is left out.
        for (deviceInfo in deviceDataSource.getBoundDevices()) {
            if (deviceInfo.isMyDevice) {
                if(deviceInfo.model == "n10"){
                    continue
                }
                list.add(deviceInfo)
            }
        }

        // Own devices not yet linked to any address can be picked
        for (item in list) {
            // Example: A is linked here, B to another address, C is own and unlinked. The
            // candidates become {A selected, C} and the linked list becomes {B}.
            if (!linkedDeviceMap.containsKey(item.uid) && !unlinkDeviceMap.containsKey(item.uid)) {
                val info = AddressDeviceInfo()
                info.uid = item.uid
                unlinkDeviceMap[info.uid] = info
            }
        }

        binding?.rvSelectDevice?.layoutManager = LinearLayoutManager(this)
        binding?.rvSelectDevice?.adapter = SelectDeviceAdapter(deviceDataSource).let {
            selectDeviceAdapter = it
            it.linkedDeviceList= linkedDeviceMap.values.toList()
            // These entries hold the same AddressDeviceInfo objects as unlinkDeviceMap, so
            // requestData sees any change to their selected flag.
            it.unlinkedDeviceList = ArrayList(unlinkDeviceMap.entries)
            it
        }
        binding?.tvSaveDevice?.setOnClickListener(this)

        // Empty means there is no own device and none is linked here. The left button opens camera
        // type selection and closes this screen; the right button does nothing.
        if (unlinkDeviceMap.isEmpty()) {
            helper.showDialog(R.string.no_device_message, R.string.add_device, object : DialogClickListener{
                override fun onLeftClick(dialog: SimpleDialogFragment) {
                    ARouter.getInstance().build("/camera/type_select").navigation()
                    finish()
                }

                override fun onRightClick(dialog: SimpleDialogFragment) {

                }

            })
        }
    }

    /**
     * Example: old {A}. The user clears A and selects C, so the add string is "C," and the remove
     * string is "A,", each with a trailing comma.
     */
    private fun requestData() {
        // Comma separated uids to unlink from and link to the address
        val removeDeviceList = StringBuilder()
        val addDeviceList = StringBuilder()
        for (info in unlinkDeviceMap.values) {
            if (info.selected && !oldDeviceMap.containsKey(info.uid)) {
                addDeviceList.append(info.uid)
                addDeviceList.append(",")
            } else if (!info.selected && oldDeviceMap.containsKey(info.uid)) {
                removeDeviceList.append(info.uid)
                removeDeviceList.append(",")
            }
        }
        // With nothing changed, no request is sent and the screen stays open.
        if (addDeviceList.isEmpty() && removeDeviceList.isEmpty()) {
            return
        }
        showLoading()
        e911Service.updateAddressDevices(addressInfo.addressId
            , removeDeviceList.toString()
            , addDeviceList.toString())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : ResultObserver<String>() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    // Notifies subscribers that address links changed before closing.
                    RxBus.getInstance().post(AddressEvent())
                    finish()
                }

                override fun onFailure(error: OkHttpException) {
                    dismissLoading()
                    // The screen and the selections stay, so saving can be retried.
                    helper.showMessage(R.string.request_failed)
                }

            })
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_save_device) {
            requestData()
        }
    }
}
