/*
 * Works out red-dot badge counts for a profile screen: unpaid orders, plus cloud-manager (business
 * type 1) and alarm-manager (type 5) services whose device status changed after a time stored in
 * SecurePreferences. Each fetch subscribes to DataCollectionFacade, stores its count in its own
 * field, posts to LiveData and calls myAccountOrderRedDot, which posts the sum of all three fields
 * on RxBus. The two service fetches share their counters, so each one posts its own count plus the
 * other's last known value. Subscriptions are held in a CompositeDisposable that onCleared
 * empties.
 */
package com.syvolin.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.account.AccountSession
import banner.BannerInfo
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import app.datacollection.DataCollectionFacade
import app.event.UnreadCountHolder
import eventbus.RxBus
import app.datacollection.model.ServiceInfo2
import app.router.AppRouter
import util.RandomUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class ChinaUserProfileViewModel : ViewModel() {
    private val profileDataRepo: DataCollectionFacade = DataCollectionFacade()
    private val compositeDispose = CompositeDisposable()
    /**
     * Named account service from AppRouter; filterServiceInfo uses its getDevice to look up the
     * device behind each service number.
     */
    private val profileService = AppRouter.getService(AccountSession::class.java)
        .withName("china_profile_server")
        .build()
    private val _imageUrlLiveData = MutableLiveData<BannerInfo>()
    val imageUrlLiveData: LiveData<BannerInfo> get() = _imageUrlLiveData

    private val _countServiceLiveData = MutableLiveData<Int>()
    val countServiceLiveData: LiveData<Int> get() = _countServiceLiveData

    private val _countOrderLiveData = MutableLiveData<Int>()
    val countOrderLiveData: LiveData<Int> get() = _countOrderLiveData

    /**
     * Per-source counts; each stays 0 until its fetch completes, and the RxBus total sums whatever
     * values are present at the time.
     */
    private var serviceManagementFirstRedDot = 0
    private var serviceManagementSecondRedDot = 0
    private var orderCenterRedDot = 0

    private fun addTo(disposable: Disposable) {
        compositeDispose.add(disposable)
    }

    override fun onCleared() {
        // clear disposes the pending subscriptions so no callback posts after the ViewModel is
        // gone.
        compositeDispose.clear()
    }

    fun getServiceImageUrl() {
        // Null iocValue or h5Value become empty strings; the empty error handler means a failure
        // posts nothing and the LiveData keeps its old value.
        val disposable: Disposable = profileDataRepo.fetchConfig()
            .subscribe(
                { data ->
                    _imageUrlLiveData.postValue(
                        BannerInfo(data.iocValue ?: "", data.h5Value ?: "")
                    )
                },
                {
                }
            )
        addTo(disposable)
    }

    /**
     * 已购商品与订单红色气泡证书
     */
    fun equipmentAndOrder() {
        // The two fetches run independently and may finish in either order; each posts the
        // combined service count when it completes.
        equipmentAndOrder(1)
        equipmentAndOrder(5)
    }

    /**
     * 我的订单：未付款订单数量
     */
    fun unreadUnpaidOrderCode() {
        val disposable = profileDataRepo.fetchOperations(1).subscribe({
            // A null or empty list counts as 0; a list of 3 orders sets the counter to 3 and posts
            // 3.
            val size = if (it.isNullOrEmpty()) 0 else it.size
            orderCenterRedDot = size
            _countOrderLiveData.postValue(size)
            myAccountOrderRedDot()
        }, {
            // Only a ClassCastException resets the count; any other error leaves the previous
            // count and posts nothing.
            if (it is ClassCastException) {
                orderCenterRedDot = 0
                _countOrderLiveData.postValue(0)
                myAccountOrderRedDot()
            }
        })
        addTo(disposable)
    }
    /**
     * 我的订单：已购商品-报警管理与云存储管理
     */
    fun equipmentAndOrder(businessTypes: Int) {
        // Only 1 and 5 are handled; any other value subscribes to nothing.
        when (businessTypes) {
            1 -> {
                val disposable = profileDataRepo.queryBusinessTypes(1).subscribe({
                    val mFilterList =
                        filterServiceInfo(it)
                    // With no stored time the default 0 is used, so every item with a positive
                    // status time counts as changed.
                    val startTime = SecurePreferences.getDefault()
                        .getLongWithDefault("PROFILE_CLOUD_MANAGER_LAST_TIME", 0L)
                    if (mFilterList.isNotEmpty()) {
                        try {
                            val subList: MutableList<ServiceInfo2> = mutableListOf()
                            mFilterList.forEach { item ->
                                val mItemList = item.deviceStatusList
                                if (mItemList.isNullOrEmpty()) return@forEach
                                // Only the first device status entry is read; a missing updateTime
                                // or createTime becomes 0 before RandomUtil.max combines them.
                                val mUpdateTime = RandomUtil.max(
                                    item.deviceStatusList!!.first().updateTime?.toLong() ?: 0,
                                    item.deviceStatusList!!.first().createTime?.toLong() ?: 0
                                )
                                // The comparison is strict, so an item whose time equals the
                                // stored time is not counted.
                                if (mUpdateTime > startTime) {
                                    subList.add(item)
                                }
                            }
                            serviceManagementFirstRedDot = subList.size
                            if (subList.isEmpty()) {
                                //标示清空
                                SecurePreferences.getDefault()
                                    .putString("PROFILE_CLOUD_MANAGER_UID_LIST", "")
                            } else {
                                // filterServiceInfo already dropped items with a null or empty
                                // serviceNumber, so the !! holds; numbers a and b are stored as
                                // "a,b".
                                val uidList =
                                    subList.joinToString(",") { service -> service.serviceNumber!! }
                                SecurePreferences.getDefault()
                                    .putString("PROFILE_CLOUD_MANAGER_UID_LIST", uidList)
                            }
                        } catch (e: Exception) {
                            // Any exception while scanning resets this count and empties the
                            // stored UID list.
                            serviceManagementFirstRedDot = 0
                            //标示清空
                            SecurePreferences.getDefault()
                                .putString("PROFILE_CLOUD_MANAGER_UID_LIST", "")
                        }
                    } else {
                        serviceManagementFirstRedDot = 0
                        //标示清空
                        SecurePreferences.getDefault()
                            .putString("PROFILE_CLOUD_MANAGER_UID_LIST", "")
                    }
                    // Adds the alarm-manager count from its last completed fetch, which is 0 if
                    // that fetch has not finished.
                    _countServiceLiveData.postValue(serviceManagementFirstRedDot + serviceManagementSecondRedDot)
                    myAccountOrderRedDot()
                }, {
                    if (it is ClassCastException) {
                        serviceManagementFirstRedDot = 0
                        //标示清空
                        SecurePreferences.getDefault()
                            .putString("PROFILE_CLOUD_MANAGER_UID_LIST", "")
                        // The first count was just set to 0, so only the alarm-manager count is
                        // posted.
                        _countServiceLiveData.postValue(serviceManagementSecondRedDot)
                        myAccountOrderRedDot()
                    }
                })
                addTo(disposable)

            }
            5 -> {
                // Same flow as type 1, but with the alarm-manager keys and
                // serviceManagementSecondRedDot.
                val disposable = profileDataRepo.queryBusinessTypes(5).subscribe({
                    val mFilterList =
                        filterServiceInfo(it)
                    val startTime = SecurePreferences.getDefault()
                        .getLongWithDefault("PROFILE_ALARM_MANAGER_LAST_TIME", 0L)
                    if (mFilterList.isNotEmpty()) {
                        try {
                            val subList: MutableList<ServiceInfo2> = mutableListOf()
                            mFilterList.forEach { item ->
                                val mItemList = item.deviceStatusList
                                if (mItemList.isNullOrEmpty()) return@forEach
                                val mUpdateTime = RandomUtil.max(
                                    item.deviceStatusList!!.first().updateTime?.toLong() ?: 0,
                                    item.deviceStatusList!!.first().createTime?.toLong() ?: 0
                                )
                                if (mUpdateTime > startTime) {
                                    //设置红色气泡
                                    subList.add(item)
                                }
                            }
                            serviceManagementSecondRedDot = subList.size
                            if (subList.isEmpty()) {
                                //标示清空
                                SecurePreferences.getDefault()
                                    .putString("PROFILE_ALARM_MANAGER_UID_LIST", "")
                            } else {
                                val uidList =
                                    subList.joinToString(",") { service -> service.serviceNumber!! }
                                SecurePreferences.getDefault()
                                    .putString("PROFILE_ALARM_MANAGER_UID_LIST", uidList)
                            }
                        } catch (e: Exception) {
                            serviceManagementSecondRedDot = 0
                            //标示清空
                            SecurePreferences.getDefault()
                                .putString("PROFILE_ALARM_MANAGER_UID_LIST", "")
                        }
                    } else {
                        serviceManagementSecondRedDot = 0
                        //标示清空
                        SecurePreferences.getDefault()
                            .putString("PROFILE_ALARM_MANAGER_UID_LIST", "")
                    }


                    _countServiceLiveData.postValue(serviceManagementFirstRedDot + serviceManagementSecondRedDot)
                    myAccountOrderRedDot()
                }, {
                    if (it is ClassCastException) {
                        serviceManagementSecondRedDot = 0
                        //标示清空
                        SecurePreferences.getDefault()
                            .putString("PROFILE_ALARM_MANAGER_UID_LIST", "")
                        // Mirrors the type 1 error path: only the cloud-manager count remains.
                        _countServiceLiveData.postValue(serviceManagementFirstRedDot)
                        myAccountOrderRedDot()
                    }
                })
                addTo(disposable)
            }
            else -> {
                //do nothing
            }
        }
    }


    /**
     * 过滤已购服务：仅保留本人且不支持SIM卡的设备，并按剩余天数与服务状态筛选。
     */
    private fun filterServiceInfo(list: List<ServiceInfo2>?): MutableList<ServiceInfo2> {
        val filterList: MutableList<ServiceInfo2> = mutableListOf()
        // Returns a new list on every call, empty for null or empty input, so callers may add to
        // it.
        if (list.isNullOrEmpty()) return filterList
        list.forEach {
            // Items without a service number or device status are skipped, which later !! uses on
            // these fields rely on.
            if (it.serviceNumber.isNullOrEmpty() || it.deviceStatusList.isNullOrEmpty()) return@forEach
            val mDeviceInfo2 = profileService.getDevice(it.serviceNumber!!)
            // A device that is unknown, not the user's own, or that supports the simcardSupport
            // feature excludes the item.
            if (mDeviceInfo2 == null || !mDeviceInfo2.isMyDevice() || mDeviceInfo2.isSupportFeature(
                    DeviceFeature.simcardSupport
                )
            ) {
                return@forEach
            }
            // A null remaining-day count is read as 0; with 5 days left the item is kept whatever
            // its status.
            if ((it.serviceRemainDays ?: 0) > 0) {//服务剩余天数 >0
                filterList.add(it)
            } else {
                // With no days left the item is kept only if its first status entry has
                // serviceStatus 30 or subscribeStatus 40; for example, serviceStatus 20 and
                // subscribeStatus 40 keep it.
                val mDeviceStatus = it.deviceStatusList!!.first()
                if (mDeviceStatus.serviceStatus != null && mDeviceStatus.serviceStatus == 30) {
                    filterList.add(it)
                    return@forEach
                }
                if (mDeviceStatus.subscribeStatus != null && mDeviceStatus.subscribeStatus == 40) {
                    filterList.add(it)
                    return@forEach
                }
            }
        }
        return filterList
    }

    private fun myAccountOrderRedDot() {
        // Posts the total of all three counters, so with counts 2, 1 and 3 the holder carries 6.
        RxBus.getInstance().post(UnreadCountHolder(0 + serviceManagementFirstRedDot + serviceManagementSecondRedDot + orderCenterRedDot))
    }
}
