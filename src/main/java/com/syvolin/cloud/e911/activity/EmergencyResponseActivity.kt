/*
 * Shows the user's E911 addresses with the devices linked to each, and lets them add, edit or
 * delete addresses and reassign devices. onCreate injects dependencies, builds the list with a
 * header that holds a status banner, loads data and subscribes to two bus events. requestData
 * chains the address and device requests, merges them off the main thread and then publishes the
 * merged list to the adapter and to E911Manager. An AddressEvent triggers a reload and can open
 * device selection for one address, while an E911StatusEvent refreshes isExpired and the banner.
 * While isExpired is true, every edit action except renewing is refused with a toast.
 */
package com.syvolin.cloud.e911.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.uber.autodispose.AutoDispose
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivityEmergencyResponseBinding
import com.syvolin.cloud.databinding.ClLayoutEmergencyResponseHeadBinding
import com.syvolin.cloud.e911.adapter.EmergencyResponseAdapter
import com.syvolin.cloud.e911.bean.AddressInfo
import app.callback2.ResultListener
import app.cloud.CloudUrls
import app.e911.E911Bootstrap
import app.e911.E911Manager
import app.log.Logger
import app.rx.CameraService
import app.rx.CommonObserver
import cloud.e911.E911Repository
import di.AppParams
import eventbus.RxBus
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import event.AddressEvent
import event.E911StatusEvent
import location.LocationPermissionChecker

@Route(path = "/e911/emergencyResponse")
class EmergencyResponseActivity : SimpleBarRootActivity(),
        EmergencyResponseAdapter.OnAddressEditListener, BaseRecyclerAdapter.OnItemLongClickListener {

    private var binding: ClActivityEmergencyResponseBinding? = null
    private lateinit var llStatus: LinearLayout
    private lateinit var tvStatus: TextView
    private var subscription: Disposable? = null
    private var e911Subscription: Disposable? = null
    /**
     * Set together with addressId by an AddressEvent and used up once, in the next successful
     * load, to open SelectDeviceActivity for the matching address.
     */
    private var needAddDevice: Boolean = false
    private var addressId = -1
    /**
     * Mirrors E911Manager.isE911InTransition(). It drives the banner in updateUI and blocks
     * adding, editing and deleting.
     */
    private var isExpired = false
    var emergencyResponseAdapter: EmergencyResponseAdapter? = null
    /**
     * The list shown by the adapter and handed to E911Manager. It is replaced only after a
     * successful load and shrinks only after a successful delete.
     */
    val addressList = mutableListOf<AddressInfo>()
    @Inject
    lateinit var e911Service: E911Repository

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var appParams: AppParams
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so e911Service, deviceDataSource and appParams are set before any
        // code below reads them.
        E911Bootstrap.e911Component.injectEmergencyResponseActivity(this)
        super.onCreate(savedInstanceState)
        binding = ClActivityEmergencyResponseBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(R.string.e911_emergency_response)
        addMenu(R.id.menu_more_information, R.drawable.ic_more_information)
        binding?.rvAddressList?.layoutManager = LinearLayoutManager(this)
        binding?.apply {
            // The activity is passed in as the adapter's OnAddressEditListener, so row taps come
            // back to onAddressEdit and onDeviceEdit.
            emergencyResponseAdapter = EmergencyResponseAdapter(deviceDataSource, this@EmergencyResponseActivity)
            rvAddressList.adapter = emergencyResponseAdapter
        }
        val headerBinding = ClLayoutEmergencyResponseHeadBinding.inflate(layoutInflater)
        val headerView = headerBinding.root
        headerBinding.apply {
            // The header's add icon is handled by onClick under R.id.iv_add_address.
            ivAddAddress.setOnClickListener(this@EmergencyResponseActivity)
        }
        emergencyResponseAdapter?.setHeaderView(headerView)
        emergencyResponseAdapter?.setItemLongClickListener(this)
        // The status views live in the header rather than in binding, so they are looked up on
        // headerView. They must be assigned before updateUI runs, because it dereferences these
        // lateinit fields.
        llStatus = headerView.findViewById(R.id.ll_status)
        tvStatus = headerView.findViewById(R.id.tv_status)
        requestData()
        registerRx()
        // The expiry state is read before updateUI so the banner matches it on first display.
        isExpired = E911Manager.instance.isE911InTransition()
        updateUI()
        binding?.apply {
            tvRenew.setOnClickListener(this@EmergencyResponseActivity)
        }
    }

    private fun registerRx() {
        // Both subscriptions are bound to scopeProvider through AutoDispose and are also disposed
        // explicitly in onDestroy.
        subscription = RxBus.getInstance().toObservable(AddressEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    needAddDevice = it.needAddDevice
                    addressId = it.addressId
                    requestData()
                }
        e911Subscription =
                RxBus.getInstance().toObservable(E911StatusEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(scopeProvider))
                        .subscribe {
                            isExpired = E911Manager.instance.isE911InTransition()
                            updateUI()
                        }
    }

    private fun requestData() {
        showLoading()
        // Addresses load first, then their devices. The new addresses are kept in newList and
        // replace addressList only after both calls succeed.
        val newList = mutableListOf<AddressInfo>()
        // The device request starts only after the address request emits, so a failure in either
        // one reaches the single onError below.
        e911Service.getAddresses().flatMap { list ->
            newList.addAll(list)
            e911Service.getAddressDevices()
        }.observeOn(Schedulers.io()).map {
            // attach only the user's own devices to each address
            newList.forEach addressForEach@{ address ->
                it.forEach { responseInfo ->
                    if (address.addressId == responseInfo.addressId) {
                        // A missing device list is replaced with an empty one so that the forEach
                        // below can run.
                        if (responseInfo.devices == null) {
                            responseInfo.devices = arrayListOf()
                        }
                        // Each device uid is looked up in deviceDataSource. For example, if
                        // address 7 has devices A (found, isMyDevice true) and B (not found), only
                        // A is added to address 7's deviceList.
                        responseInfo.devices.forEach {deviceBeanInfo ->
                            val device = deviceDataSource.findDevice(deviceBeanInfo.uid)
                            if (device != null && device.isMyDevice()) {
                                address.deviceList.add(deviceBeanInfo)
                            }
                        }

                    }
                }
            }
        }.observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // The emitted value is ignored. All results are read from newList, which
                    // the map step filled.
                    override fun onNext(t: Any) {
                        dismissLoading()
                        addressList.clear()
                        addressList.addAll(newList)
                        E911Manager.instance.setAddressList(addressList)
                        emergencyResponseAdapter?.setData(addressList)
                        if (needAddDevice) {
                            needAddDevice = false
                            // The labelled return skips addresses with another id. The plain
                            // return at the match leaves onNext, so at most one
                            // SelectDeviceActivity is started. If nothing matches, no screen
                            // opens, but needAddDevice is still cleared.
                            addressList.forEach addressForEach@{
                                if (it.addressId != addressId) {
                                    return@addressForEach
                                } else {
                                    startActivity(Intent(this@EmergencyResponseActivity, SelectDeviceActivity::class.java).apply {
                                        // The extra carries the Int address id here, while
                                        // onAddressEdit puts a whole AddressInfo under the same
                                        // key.
                                        putExtra("GOOGLE_ADDRESS", addressId)
                                    })
                                    return
                                }
                            }
                        }
                    }

                    // If either request fails, addressList, the adapter and E911Manager keep
                    // their previous data.
                    override fun onError(e: Throwable) {
                        dismissLoading()
                        Logger.error("get address failed $e")
                        helper.showToast(R.string.e911_request_failed)
                    }
                })
    }

    private fun unregisterRx() {
        subscription?.dispose()
        e911Subscription?.dispose()
    }

    private fun updateUI() {
        // When expired, the banner uses the expired background and text and the renew button is
        // shown. Otherwise it shows the active state and the renew button is hidden.
        if (isExpired) {
            llStatus.setBackgroundResource(R.drawable.bg_e911_status_expired)
            tvStatus.text = getString(R.string.e911_status_expired)
            binding?.tvRenew?.visibility = View.VISIBLE
        } else {
            llStatus.setBackgroundResource(R.drawable.bg_e911_status_active)
            tvStatus.text = getString(R.string.e911_status_active)
            binding?.tvRenew?.visibility = View.GONE
        }
    }

    override fun onAddressEdit(addressInfo: AddressInfo) {
        if (isExpired) {
            helper.showToast(R.string.e911_service_expired)
            return
        }
        // The edit screen opens from the listener's onError callback with the address and
        // NEED_UPDATE set to true. onResult only logs.
        LocationPermissionChecker.instance.checkLocationEnabled(
            this,
            object : ResultListener {
                override fun onResult(requestCode: Int, deniedList: List<String>) {
                    Logger.debug("location permission denied")
                }

                override fun onError(requestCode: Int) {
                    startActivity(Intent(this@EmergencyResponseActivity, EnterAddressActivity::class.java).apply {
                        putExtra("GOOGLE_ADDRESS", addressInfo)
                        putExtra("NEED_UPDATE", true)
                    })
                }
            })
    }

    override fun onDeviceEdit(addressInfo: AddressInfo) {
        if (isExpired) {
            helper.showToast(R.string.e911_service_expired)
            return
        }
        // Only the address id is passed, matching the extra sent after an AddressEvent in
        // requestData.
        startActivity(Intent(this, SelectDeviceActivity::class.java).apply {
            putExtra("GOOGLE_ADDRESS", addressInfo.addressId)
        })
    }

    override fun onMenuItemClick(item: View) {
        if (item.id == R.id.menu_more_information) {
            startActivity(Intent(this, MoreInformationActivity::class.java))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Renew is not checked against isExpired. updateUI shows this button only in the
            // expired state.
            R.id.tv_renew -> {
                startActivity(
                    Intent(this, E911Activity::class.java).putExtra(
                        "path",
                        appParams.buildUrl(CloudUrls.e911BuyUrl)
                    )
                )
            }
            R.id.iv_add_address -> {
                if (isExpired) {
                    helper.showToast(R.string.e911_service_expired)
                    return
                }
                // The count comes from E911Manager, which requestData and the delete handler keep
                // in step with addressList. For example, with five addresses stored, a tap only
                // shows the limit toast.
                if (E911Manager.instance.addressList.size >= 5) {
                    helper.showToast(R.string.e911_address_limit_reached)
                    return
                }
                LocationPermissionChecker.instance.checkLocationEnabled(this,
                        object : ResultListener {
                            override fun onResult(requestCode: Int, deniedList: List<String>) {
                                Logger.debug("location permission denied")
                            }

                            // As in onAddressEdit, the empty entry screen opens from onError, with
                            // no extras.
                            override fun onError(requestCode: Int) {
                                startActivity(Intent(this@EmergencyResponseActivity, EnterAddressActivity::class.java))
                            }

                        }
                )
            }
        }
    }

    override fun onItemLongClick(itemView: View?, position: Int) {
        // position 0 belongs to the header view
        val index = position - 1
        // For example, position 3 gives index 2, which is valid when there are at least three
        // addresses. Position 0, the header, gives -1 and reaches the log in the else branch.
        if (index in 0 until addressList.size) {
            if (isExpired) {
                helper.showToast(R.string.e911_service_expired)
                return
            }
            helper.showDialog(R.string.e911_delete_address_message,
                    R.string.e911_delete_address_ok,
                    R.string.e911_delete_address_cancel,
                    object : DialogClickListener {
                        override fun onLeftClick(dialog: SimpleDialogFragment?) {
                            dialog?.dismiss()
                            // The last remaining address cannot be deleted. The dialog is
                            // dismissed before this check.
                            if (addressList.size == 1) {
                                helper.showToast(R.string.e911_keep_one_address)
                                return
                            }
                            showLoading()
                            // The index captured at the long click is used both to pick the id
                            // and, after success, to remove the entry from addressList.
                            e911Service.deleteAddress(addressList[index].addressId)
                                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                                    .subscribe(object : CommonObserver<String>() {
                                        override fun onNext(t: String) {
                                            dismissLoading()
                                            addressList.removeAt(index)
                                            E911Manager.instance.setAddressList(addressList)
                                            emergencyResponseAdapter?.setData(addressList)
                                        }

                                        override fun onError(e: Throwable) {
                                            // The base observer's error handling runs before the
                                            // loading indicator is dismissed and the failure toast
                                            // is shown.
                                            super.onError(e)
                                            dismissLoading()
                                            Logger.error("delete address error $e")
                                            helper.showToast(R.string.e911_request_failed)
                                        }
                                    })
                        }

                        override fun onRightClick(dialog: SimpleDialogFragment?) {
                        }

                    })
        } else {
            Logger.error("index out of bound $index")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes both bus subscriptions, in addition to their AutoDispose scope.
        unregisterRx()
    }
}
