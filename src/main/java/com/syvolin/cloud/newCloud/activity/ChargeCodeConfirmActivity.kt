/*
 * Drives the confirm screen for redeeming a charge card: it shows the card's service, then loads
 * the services already tied to the card's sku so the user can create a new service or extend an
 * existing one, with or without auto-renew. Selection state is shared by the click handlers and
 * the row adapter: selectIndex, lengthenAuto and the wxStartTime/wxEndTime period decide which
 * branch the confirm button takes. Confirm either activates the card directly or opens the
 * auto-renew pay popup, whose button activates with a payment type. When activation returns an
 * order code and plan id, a plan order is submitted and a WeChat business webview request is sent.
 * On returning to the screen, the stored order code is polled at most twice before leaving for
 * cloud management.
 */
package com.syvolin.cloud.newCloud.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.view.RoundProgressBar
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivityConfirmServiceBinding
import com.syvolin.cloud.newCloud.bean.CardActivationCodeInfo
import com.syvolin.cloud.newCloud.bean.ChargeCardInfo
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager

import app.rx.CommonObserver
import app.rx.DeviceInfo2
import devicemanager.DeviceManager
import app.log.LogDelegate
import cloud.ellalix.CloudSdk
import app.cloud.CloudUrls

import io.reactivex.android.schedulers.AndroidSchedulers

import java.math.BigDecimal
import java.util.Calendar
import java.util.Objects

open class ChargeCodeConfirmActivity : SimpleBarRootActivity(),
    View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    private lateinit var api: IWXAPI
    private var binding: ClActivityConfirmServiceBinding? = null
    /**
     * Index of the existing service chosen for extension, set by onItemClick; -1 means the
     * new-service path, which rlCreate and autoLayout restore.
     */
    private var selectIndex = -1
    /**
     * Row whose auto-renew icon is highlighted; onItemClick sets it equal to selectIndex, and
     * every other handler resets it to -1.
     */
    private var selectAutoIndex = -1
    /**
     * Whether extending the selected service goes through auto-renew payment: onItemClick sets it
     * true when an auto sku exists, a row's auto area sets it from the icon state, and rlCreate
     * forces it false.
     */
    private var lengthenAuto = false
    private var lengthenData: Calendar? = null
    /**
     * End date of the selected service plus the card's duration; only onItemClick sets it, and the
     * row auto-renew handler needs it.
     */
    private var lengthenTime: Long? = null
    /**
     * Date a brand new service would end on the card alone (now plus card duration), captured once
     * in onCreate and reused as the auto-renew start for new services.
     */
    private var newStartTime: Long? = null
    /**
     * Auto-renew period shown in the pay popup: the start is where the card time ends, and the end
     * adds the auto sku's cycle and days to it.
     */
    private var wxStartTime: Long? = null
    private var wxEndTime: Long? = null
    /**
     * False until the first follow-up order query is scheduled; once true, a non-paid result ends
     * polling instead of retrying.
     */
    private var orderStatus = false
    /**
     * Runs the delayed order queries on the main thread; onDestroy clears its callbacks so none
     * fire after the screen is gone.
     */
    private val queryHandler = Handler(Looper.getMainLooper())
    /**
     * Set only when activation returns both an order code and a plan id; a non-empty value makes
     * onRestart poll the order.
     */
    private var orderCode: String? = null
    private var uid = ""
    private lateinit var chargeCardInfo: ChargeCardInfo
    private val serviceList = ArrayList<ServiceInfo>()
    /**
     * Display price of the auto sku (price minus discount over 100), shown in the header and in
     * every row.
     */
    private var autoPrice: String? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Rows for serviceList; every bind reads selectIndex, selectAutoIndex, lengthenAuto state and
     * autoPrice, so handlers call notifyDataSetChanged after changing them.
     */
    private val adapter: BaseRecyclerAdapter = object : BaseRecyclerAdapter(
        R.layout.cl_item_confirm_service
    ) {
        override fun getItemCount(): Int {
            return serviceList.size
        }

        override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder, position: Int) {
            val ivSelect =
                holder.getImageView(R.id.ivServiceSelect)
            // Highlights the row chosen by onItemClick; after a handler resets the index to -1,
            // the refresh clears every row.
            ivSelect?.isSelected = selectIndex == position
            val ivAutoSelect: ImageView? = holder.getImageView(R.id.ivServiceAutoSelect)
            ivAutoSelect?.isSelected = selectAutoIndex == position
            val serviceInfo: ServiceInfo = serviceList[position]
            val addDevice = holder.getView(R.id.rvServiceDevices) as RecyclerView
            // Each bind gives the row's nested device list a fresh vertical layout manager and its
            // own adapter.
            val layoutManager =
                LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
            addDevice.layoutManager = layoutManager
            addDevice.setHasFixedSize(true)
            addDevice.isNestedScrollingEnabled = false
            val deviceNumber: TextView = holder.getTextView(R.id.tvServiceDeviceCount)
            deviceNumber.text =
                getString(
                    R.string.cloud_service_device_max,
                    serviceInfo.deviceMaxCnt
                )
            val serviceType: TextView = holder.getTextView(R.id.tvServiceType)
            serviceType.text = getCloudServiceTypeNoTime(
                holder.itemView.context,
                serviceInfo.subtype
            )
            // Fills the round progress bar with the share of the service period still left.
            fillCloudProgress(holder, serviceInfo)
            val serviceTime: TextView = holder.getTextView(R.id.tvServiceEndTime)
            serviceTime.text = getString(
                R.string.cloud_service_valid_until,
                DateUtil2.formatDateUniform(serviceInfo.endTime)
            )
            // Less than one week left
            if (serviceInfo.endTime - System.currentTimeMillis() < 604800000L) {
                holder.getTextView(R.id.tvServiceEndTime).setTextColor(resources.getColor(R.color.cloud_expire_soon))
            } else {
                holder.getTextView(R.id.tvServiceEndTime).setTextColor(
                    resources.getColor(R.color.cloud_text_normal)
                )
            }
            // Devices for this service that are found and owned by the user; an empty result swaps
            // the list for the no-device view.
            val list: List<DeviceInfo2> = filterUnbindDevices(serviceInfo)
            if (list.isEmpty()) {
                holder.getView(R.id.noDeviceView).visibility = View.VISIBLE
                holder.getView(R.id.rvServiceDevices).visibility = View.GONE
            } else {
                holder.getView(R.id.noDeviceView).visibility = View.GONE
                holder.getView(R.id.rvServiceDevices).visibility = View.VISIBLE
            }
            // The row's auto-renew area follows the activity's autoLayout, which onCreate hides
            // when the card has no auto sku, so the else branch relies on autoSkuData being
            // present.
            if (binding != null && binding!!.autoLayout != null && binding!!.autoLayout.visibility == View.GONE) {
                val autoRl: View? = holder.getView(R.id.autoLayout)
                autoRl?.visibility = View.GONE
            } else {
                val autoRl: View? = holder.getView(R.id.autoLayout)
                autoRl?.visibility = View.VISIBLE
                val autoMonthText: TextView = holder.getTextView(R.id.tvAutoRenewPrice)
                autoMonthText.text =
                    getString(
                        if (Objects.requireNonNull(chargeCardInfo.autoSkuData?.serviceCycle)!! < 12) {
                            R.string.cloud_auto_renew_monthly_price
                        } else {
                            R.string.cloud_auto_renew_yearly_price
                        }, autoPrice
                    )
            }
            val autoRl: View? = holder.getView(R.id.autoLayout)
            // Toggles auto-renew for an extension: only the selected row flips its icon,
            // lengthenAuto then takes that icon's state, and the extend date shown is recomputed.
            autoRl?.setOnClickListener {
                selectAutoIndex = -1
                if (selectIndex == position) {
                    // On a row other than the selected one, the icon is left as is and only its
                    // current state is read below.
                    ivAutoSelect?.isSelected = !Objects.requireNonNull(ivAutoSelect?.isSelected)!!
                }
                lengthenAuto = Objects.requireNonNull(ivAutoSelect?.isSelected)!!
                lengthenData = Calendar.getInstance()
                if (chargeCardInfo.autoSkuData != null) {
                    if (lengthenAuto) {
                        lengthenData?.timeInMillis =
                            Objects.requireNonNull(lengthenTime)!!
                        // A 12 cycle adds one year and any other cycle adds that many months; then
                        // serviceDay extra days follow. Example: lengthenTime 1 Mar, cycle 1, days
                        // 5 gives 1 Apr then 6 Apr.
                        if (chargeCardInfo.autoSkuData!!.serviceCycle != 12) {
                            lengthenData?.add(
                                Calendar.MONTH,
                                chargeCardInfo.autoSkuData!!.serviceCycle
                            )
                        } else {
                            lengthenData?.add(Calendar.YEAR, 1)
                        }
                        lengthenData?.add(
                            Calendar.DAY_OF_YEAR,
                            chargeCardInfo.autoSkuData!!.serviceDay
                        )
                        binding?.tvExtendTime?.text = DateUtil2.formatDateUniform(
                            Objects.requireNonNull(lengthenData)!!
                                .timeInMillis
                        )
                    } else {
                        // With auto-renew off, the shown extend date falls back to the card-only
                        // extension.
                        lengthenTime?.let {
                            binding?.tvExtendTime?.text = DateUtil2.formatDateUniform(it)
                        }
                    }
                }
            }
            // Per-row adapter over the filtered devices, showing each nickname and icon; it
            // shadows the outer adapter name inside this bind.
            val adapter: BaseRecyclerAdapter = object : BaseRecyclerAdapter(
                R.layout.cl_item_service_device
            ) {
                override fun getItemCount(): Int {
                    return list.size
                }

                override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder, position: Int) {
                    val deviceInfo2 = list[position]
                    val nickName = deviceInfo2.nickName
                    val name: TextView = holder.getTextView(R.id.tvDeviceName)
                    name.text = nickName
                    val image: ImageView = holder.getImageView(R.id.ivDeviceIcon)
                    image.setImageResource(deviceInfo2.deviceIconRes)
                }
            }
            addDevice.adapter = adapter
        }
    }

    /**
     * Called by goCloudManagement when the configured app type equals the flutter app type; empty
     * here so subclasses can supply the navigation.
     */
    open fun goCloudFlutterManagement() {}

    override fun onClick(v: View) {
        super.onClick(v)
        // Chooses a new service: clears any row choice and extension auto-renew, then recomputes
        // the auto-renew period from newStartTime.
        if (v.id == R.id.rlCreate) {
            selectIndex = -1
            selectAutoIndex = -1
            binding?.ivSelect?.isSelected = true
            lengthenAuto = false
            // Each tap flips the auto-renew icon while the new-service icon stays selected, so
            // repeated taps switch auto-renew on and off.
            binding?.ivAutoSelect?.isSelected = !(binding?.ivAutoSelect?.isSelected == true)
            // Always true after the line above sets it, so the period is rebuilt whenever an auto
            // sku exists.
            if (binding?.ivSelect?.isSelected == true) {
                if (chargeCardInfo.autoSkuData != null) {
                    val calendar: Calendar = Calendar.getInstance()
                    wxStartTime = newStartTime
                    // newStartTime is set in onCreate, before any click can arrive.
                    calendar.timeInMillis = newStartTime!!
                    if (chargeCardInfo.autoSkuData!!.serviceCycle != 12) {
                        calendar.add(Calendar.MONTH, chargeCardInfo.autoSkuData!!.serviceCycle)
                    } else {
                        calendar.add(Calendar.YEAR, 1)
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, chargeCardInfo.autoSkuData!!.serviceDay)
                    wxEndTime = calendar.timeInMillis
                }
            }
            binding?.tvExtend?.visibility = View.GONE
            binding?.tvExtendTime?.visibility = View.GONE
            adapter.notifyDataSetChanged()
        } else if (v.id == R.id.autoLayout) {
            selectIndex = -1
            selectAutoIndex = -1
            binding?.ivSelect?.isSelected = true
            binding?.ivAutoSelect?.isSelected = !(binding?.ivAutoSelect?.isSelected == true)
            val calendar: Calendar = Calendar.getInstance()
            wxStartTime = newStartTime
            calendar.timeInMillis = newStartTime!!
            // With no auto sku, null is not 12 so the month branch runs, but both let blocks skip
            // and wxEndTime equals newStartTime.
            if (chargeCardInfo.autoSkuData?.serviceCycle != 12) {
                chargeCardInfo.autoSkuData?.let { calendar.add(Calendar.MONTH, it.serviceCycle) }
            } else {
                calendar.add(Calendar.YEAR, 1)
            }
            chargeCardInfo.autoSkuData?.let { calendar.add(Calendar.DAY_OF_YEAR, it.serviceDay) }
            wxEndTime = calendar.timeInMillis
            binding?.tvExtend?.visibility = View.GONE
            binding?.tvExtendTime?.visibility = View.GONE
            adapter.notifyDataSetChanged()
        } else if (v.id == R.id.tvConfirm || v.id == R.id.tvSelectConfirm) {
            if (!this::chargeCardInfo.isInitialized) {
                throw UninitializedPropertyAccessException("lateinit property chargeCardInfo has not been initialized")
            }
            // New-service path: with an auto sku and auto-renew on, open the pay popup with an
            // empty order code; otherwise activate directly with payment type 0, no auto sku and
            // an empty order code.
            if (binding != null &&
                binding!!.ivSelect != null && binding!!.ivSelect.isSelected
            ) {
                if (chargeCardInfo.autoSkuData != null) {
                    if (binding?.ivAutoSelect != null && binding!!.ivAutoSelect.isSelected) {
                        if (chargeCardInfo.autoSkuData != null) {
                            val serviceDay = chargeCardInfo.autoSkuData!!.serviceDay
                            showWeChatPay(
                                chargeCardInfo.autoSkuData!!.id!!,
                                "",
                                serviceDay
                            )
                        }
                    } else {
                        cardActivate(0, 0, "")
                    }
                } else {
                    cardActivate(0, 0, "")
                }
            } else {
                // Extension path: ivSelect is cleared only by onItemClick, which also sets
                // selectIndex, so a row's order code is available here.
                var orderCode: String? = null
                if (selectIndex >= 0) {
                    orderCode = serviceList[selectIndex].orderCode
                }
                // Auto-renew extensions go through the pay popup with the selected order; plain
                // extensions activate against that order directly.
                if (lengthenAuto) {
                    if (chargeCardInfo.autoSkuData != null) {
                        val serviceDay = chargeCardInfo.autoSkuData!!.serviceDay
                        val id = chargeCardInfo.autoSkuData!!.id!!
                        showWeChatPay(id, orderCode!!, serviceDay)
                    }
                } else {
                    cardActivate(0, 0, orderCode!!)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ClActivityConfirmServiceBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        uid = intent.getStringExtra("uid") ?: ""
        // The launching Intent must carry a ChargeCardInfo under "cschargeinfo"; the non-null cast
        // fails otherwise.
        chargeCardInfo = intent.getSerializableExtra("cschargeinfo") as ChargeCardInfo
        // Creates and registers the WeChat API with the module's app id; onDestroy detaches it.
        api = WXAPIFactory.createWXAPI(this, CloudSdk.instance.moduleConfig.wxAppId, true)
        api.registerApp(CloudSdk.instance.moduleConfig.wxAppId)
        // Defaults to a new service with auto-renew on.
        binding?.ivSelect?.isSelected = true
        binding?.ivAutoSelect?.isSelected = true
        binding?.tvConfirm?.setOnClickListener(this as View.OnClickListener)
        binding?.tvSelectConfirm?.setOnClickListener(this as View.OnClickListener)
        binding?.rlCreate?.setOnClickListener(this as View.OnClickListener)
        binding?.autoLayout?.setOnClickListener(this as View.OnClickListener)
        binding?.tvServiceName?.text =
            getCloudServiceTypeNoTime(this, chargeCardInfo.serviceLoop)
        binding?.tvServiceDevice?.text =
            getString(R.string.cloud_service_device_max, chargeCardInfo.serviceMax)
        // New-service end date is now plus the card duration. Example: today 15 May, cycle 3, days
        // 10 gives 15 Aug, then 25 Aug.
        val calendar: Calendar = Calendar.getInstance()
        if (chargeCardInfo.serviceCycle == 12) {
            calendar.add(Calendar.YEAR, 1)
        } else {
            calendar.add(Calendar.MONTH, chargeCardInfo.serviceCycle)
        }
        calendar.add(Calendar.DAY_OF_YEAR, chargeCardInfo.serviceDay)
        binding?.tvServiceTime?.text = getString(
            R.string.cloud_service_valid_until,
            DateUtil2.formatDateUniform(calendar.timeInMillis)
        )
        // That end date is where the auto-renew period starts, and newStartTime keeps it for later
        // resets.
        wxStartTime = calendar.timeInMillis
        newStartTime = wxStartTime
        // Whether an auto sku exists decides the visibility of autoLayout, and the rows copy that
        // visibility.
        if (chargeCardInfo.autoSkuData != null) {
            binding?.autoLayout?.visibility = View.VISIBLE
            // Price and discount are divided by 100.00 for display. Example: 1500 − 300 = 1200 gives
            // "12.0".
            autoPrice =
                ((chargeCardInfo.autoSkuData!!.price - chargeCardInfo.autoSkuData!!.discount) / 100.00).toString()
            binding?.tvAutoPrice?.text = getString(
                if (chargeCardInfo.autoSkuData!!.serviceCycle >= 12) {
                    R.string.cloud_auto_renew_yearly_price
                } else {
                    R.string.cloud_auto_renew_monthly_price
                }, autoPrice
            )
            // Auto-renew period end: start plus the auto sku's cycle (12 as one year) plus its
            // extra days.
            val calendar1: Calendar = Calendar.getInstance()
            calendar1.timeInMillis = Objects.requireNonNull(wxStartTime)!!
            if (chargeCardInfo.autoSkuData!!.serviceCycle != 12) {
                calendar1.add(Calendar.MONTH, chargeCardInfo.autoSkuData!!.serviceCycle)
            } else {
                calendar1.add(Calendar.YEAR, 1)
            }
            calendar1.add(Calendar.DAY_OF_YEAR, chargeCardInfo.autoSkuData!!.serviceDay)
            wxEndTime = calendar1.timeInMillis
        } else {
            binding?.autoLayout?.visibility = View.GONE
        }
        // Loads the service list only after chargeCardInfo and autoPrice are set, since row
        // binding reads both.
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending order query so it cannot run against a destroyed activity.
        queryHandler.removeCallbacksAndMessages(null)
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        }
        api.detach()
    }

    /**
     * Switches to extension mode for the tapped service: clears the new-service icons, records the
     * row, and shows the extend date.
     */
    override fun onItemClick(v: View, position: Int) {
        binding?.ivSelect?.isSelected = false
        binding?.ivAutoSelect?.isSelected = false
        selectIndex = position
        selectAutoIndex = position
        binding?.tvExtend?.visibility = View.VISIBLE
        binding?.tvExtendTime?.visibility = View.VISIBLE
        val serviceInfo = serviceList[position]
        val calendar: Calendar = Calendar.getInstance()
        // The extension starts from the service's current end, not from now. Example: end 1 Jun,
        // cycle 12, days 0 gives 1 Jun of the next year.
        calendar.timeInMillis = serviceInfo.endTime
        if (chargeCardInfo.serviceCycle == 12) {
            calendar.add(Calendar.YEAR, 1)
        } else {
            calendar.add(Calendar.MONTH, chargeCardInfo.serviceCycle)
        }
        calendar.add(Calendar.DAY_OF_YEAR, chargeCardInfo.serviceDay)
        lengthenTime = calendar.timeInMillis
        wxStartTime = calendar.timeInMillis
        binding?.tvExtendTime?.text = DateUtil2.formatDateUniform(calendar.timeInMillis)
        // With an auto sku, auto-renew defaults on and the shown date and wxEndTime add the auto
        // period on top of the card extension.
        if (chargeCardInfo.autoSkuData != null) {
            lengthenAuto = true
            val calendar2: Calendar = Calendar.getInstance()
            calendar2.timeInMillis = calendar.timeInMillis
            if (chargeCardInfo.autoSkuData!!.serviceCycle != 12) {
                calendar2.add(Calendar.MONTH, chargeCardInfo.autoSkuData!!.serviceCycle)
            } else {
                calendar2.add(Calendar.YEAR, 1)
            }
            calendar2.add(Calendar.DAY_OF_YEAR, chargeCardInfo.autoSkuData!!.serviceDay)
            binding?.tvExtendTime?.text = DateUtil2.formatDateUniform(calendar2.timeInMillis)
            wxEndTime = calendar2.timeInMillis
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Fires when coming back, usually from WeChat; polling happens only after an activation
     * produced an order code, and it waits 3 s before the first query.
     */
    override fun onRestart() {
        super.onRestart()
        if (TextUtils.isEmpty(orderCode)) {
            return
        }
        showLoading()
        queryHandler.postDelayed({
            dismissLoading()
            queryOrder(orderCode!!)
        }, 3000)
    }

    /**
     * A status of 30 counts as paid; any other result retries once through reQueryOrderStatus, and
     * a second non-paid result leaves with the unconfirmed message.
     */
    fun queryOrder(code: String) {
        showLoading()
        CloudManager.getInstance().observeOrder(code)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<String>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    // Resets the flag so a later query after an error gets its retry again.
                    orderStatus = false
                    getHelper().showMessage(R.string.cloud_request_failed)
                }

                override fun onNext(s: String) {
                    dismissLoading()
                    if (s.toInt() == 30) {
                        goCloudManagement()
                        getHelper().showMessage(R.string.cloud_order_paid)
                    } else {
                        if (orderStatus) {
                            goCloudManagement()
                            getHelper().showMessage(R.string.cloud_order_unconfirmed)
                        } else {
                            reQueryOrderStatus()
                        }
                    }
                }
            })
    }

    /**
     * Sets the flag before scheduling, so the next non-paid result in queryOrder stops polling;
     * the retry waits 5 s.
     */
    fun reQueryOrderStatus() {
        orderStatus = true
        if (TextUtils.isEmpty(orderCode)) {
            return
        }
        showLoading()
        queryHandler.postDelayed({
            dismissLoading()
            queryOrder(orderCode!!)
        }, 5000)
    }

    /**
     * Closes the pay popup, routes to the flutter hook, the upgrade screen or
     * CloudManagementActivity, and always finishes this screen.
     */
    fun goCloudManagement() {
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        }
        if (CloudSdk.instance.moduleConfig.appType == CloudUrls.instance.flutterAppType) {
            goCloudFlutterManagement()
        } else {
            if (CloudManager.getInstance().shouldShowUpgrade()) {
                CloudManager.getInstance().openVipManage()
            } else {
                val cloudIntent = Intent(baseContext, CloudManagementActivity::class.java)
                startActivity(cloudIntent)
            }
        }

        finish()
    }

    /**
     * An empty list or an error leaves the single confirm button with the activate title; a
     * non-empty list shows the selectable rows and hooks up item clicks.
     */
    private fun requestData() {
        showLoading()
        CloudManager.getInstance().getServiceList(chargeCardInfo.skuId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<List<ServiceInfo>>() {
                override fun onNext(serviceInfo: List<ServiceInfo>) {
                    dismissLoading()
                    if (serviceInfo.isEmpty()) {
                        binding?.tvConfirm?.visibility = View.VISIBLE
                        setTitle(getString(R.string.cloud_title_activate_service))
                        return
                    }
                    // Replaces the contents rather than appending, so the rows match the latest
                    // response.
                    serviceList.clear()
                    serviceList.addAll(serviceInfo)
                    setTitle(getString(R.string.cloud_title_select_service))
                    binding?.tvConfirm?.visibility = View.GONE
                    binding?.tvService?.visibility = View.VISIBLE
                    binding?.rlConfirm?.visibility = View.VISIBLE
                    binding?.recyclerView?.visibility = View.VISIBLE
                    binding?.recyclerView?.layoutManager =
                        LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
                    binding?.recyclerView?.adapter = adapter
                    adapter.setItemClickListener(this@ChargeCodeConfirmActivity)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    binding?.tvConfirm?.visibility = View.VISIBLE
                    setTitle(getString(R.string.cloud_title_activate_service))
                }
            })
    }

    /**
     * Remaining share is (end − now) × 100 / (end − start) in integer math, and only for an
     * in-service period of positive length. Example: 100-day period with 25 days left gives 25.
     */
    private fun fillCloudProgress(holder: BaseRecyclerAdapter.AntsViewHolder, serviceInfo: ServiceInfo) {
        var value: Long = 0
        if (serviceInfo.isInService() && (serviceInfo.endTime - serviceInfo.startTime) > 0) {
            val percent = (serviceInfo.endTime - System.currentTimeMillis()) * 100 /
                    (serviceInfo.endTime - serviceInfo.startTime)
            value = percent
        }
        val sb = StringBuilder()
        // Values above 1 print as integers, values of 0 or below clamp to 0, and a value of 1 goes
        // through BigDecimal and prints 1.
        if (value > 1) {
            sb.append(value.toInt())
        } else {
            if (value <= 0) {
                sb.append(0)
                value = 0
            } else sb.append(
                BigDecimal(value).setScale(
                    1,
                    BigDecimal.ROUND_DOWN
                )
                    .toLong()
            )
        }
        sb.append("%")
        val roundProgressBar =
            holder.getView(R.id.roundProgressBar) as RoundProgressBar
        // Shares of 15 or less, including 0, use the low colour for both the ring and the text.
        if (value <= 15) {
            roundProgressBar.circleProgressColor = resources.getColor(R.color.cloud_progress_low)
            holder.getTextView(R.id.tvProgress).setTextColor(resources.getColor(R.color.cloud_progress_low))
        } else {
            roundProgressBar.circleProgressColor = resources.getColor(R.color.cloud_progress_normal)
            holder.getTextView(R.id.tvProgress).setTextColor(resources.getColor(R.color.cloud_progress_normal))
        }
        roundProgressBar.progress = value.toFloat()
        val textSpan = SpannableString(sb.toString())
        // Shrinks only the trailing "%" to 8dp.
        textSpan.setSpan(
            AbsoluteSizeSpan(8, true), textSpan.length - 1,
            textSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        holder.getTextView(R.id.tvProgress).text = textSpan
    }

    /**
     * A null uidList gives an empty list; otherwise it keeps, in uid order, only devices that are
     * found and marked as the user's own, and passes them to updateDevices.
     */
    private fun filterUnbindDevices(serviceInfo: ServiceInfo): List<DeviceInfo2> {
        val uidList = serviceInfo.uidList ?: return ArrayList()
        val deviceList =
            ArrayList<DeviceInfo2>(uidList.size)
        val iterator = uidList.iterator()
        while (iterator.hasNext()) {
            val deviceInfo = DeviceManager.shared.findDevice(iterator.next())
            if (deviceInfo != null && deviceInfo.isMyDevice) {
                deviceList.add(deviceInfo)
            }
        }
        DeviceManager.shared.updateDevices(deviceList)
        return deviceList
    }

    /**
     * Label is the numeric subtype, a dash and the suffix string, for example subtype 3 gives "3-"
     * plus the suffix.
     */
    private fun getCloudServiceTypeNoTime(context: Context, productSubType: Int): String {
        val builder = StringBuffer()
        builder.append(productSubType).append("-")
            .append(context.getString(R.string.cloud_service_type_suffix))
        return builder.toString()
    }

    /**
     * Activates the card's pw with the order code (empty for a new service), payment type, auto
     * sku id and uid. It is called with 0, 0 for direct activation and with 22 and the sku id from
     * the pay popup.
     */
    private fun cardActivate(paymentType: Int, autoSkuId: Int, orderCode: String) {
        showLoading()
        val pw: String = chargeCardInfo.pw ?: return
        CloudManager.getInstance().activateCard(pw, orderCode, paymentType, autoSkuId, uid)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<CardActivationCodeInfo>() {
                override fun onNext(cardActivationCodeInfo: CardActivationCodeInfo) {
                    dismissLoading()
                    // No order code in the reply means activation finished without payment, so the
                    // screen leaves for management.
                    if (cardActivationCodeInfo.orderCode == null || cardActivationCodeInfo.orderCode!!.isEmpty()) {
                        getHelper().showMessage(R.string.cloud_card_activated)
                        goCloudManagement()
                    } else if (!cardActivationCodeInfo.orderCode.isNullOrEmpty() && !cardActivationCodeInfo.planId.isNullOrEmpty()) {
                        this@ChargeCodeConfirmActivity.orderCode = cardActivationCodeInfo.orderCode
                        autoRenew(
                            Objects.requireNonNull(cardActivationCodeInfo.orderCode)!!,
                            BaseApplication.getInstance().appComponent.userDataSource().getUserService().geAccount(),
                            Objects.requireNonNull(cardActivationCodeInfo.planId)!!
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    getHelper().showMessage(R.string.cloud_request_failed)
                }
            })
    }

    /**
     * Submits the plan order and gets a pre-entrust web id, then opens WeChat and sends a business
     * webview request carrying that id.
     */
    private fun autoRenew(outBizNo: String, preMobile: String, preOutBizNo: String) {
        showLoading()
        CloudManager.getInstance().submitPlanOrder(outBizNo, preMobile, preOutBizNo)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<String>() {
                override fun onNext(preEntrustWebId: String) {
                    dismissLoading()
                    if (popupWindow != null) {
                        if (popupWindow!!.isShowing) {
                            popupWindow!!.dismiss()
                        }
                    }
                    try {
                        val yith: Intent =
                            packageManager.getLaunchIntentForPackage("com.tencent.mm") as Intent
                        val launchIntent = Intent(Intent.ACTION_MAIN)
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        launchIntent.component = yith.component
                        startActivity(yith)
                    } catch (e: Exception) {
                        Toast.makeText(
                            this@ChargeCodeConfirmActivity,
                            R.string.cloud_wechat_open_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    val req = WXOpenBusinessWebview.Req()
                    req.businessType = 12
                    val queryInfo: HashMap<String, String> = HashMap()
                    queryInfo["pre_entrustweb_id"] = preEntrustWebId
                    req.queryInfo = queryInfo
                    api.sendReq(req)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    LogDelegate.error("wechat auto pay info error $e")
                    // Only API error code 60021 shows a dialog, whose left button treats the card
                    // as activated; other errors are only logged.
                    if (e is RetrofitUtil.APIException) {
                        LogDelegate.error("wechat auto error " + e.code)
                        if (e.code == 60021) {
                            getHelper().showConfirmDialog(
                                R.string.cloud_auto_renew_error,
                                CloudDialogCallback(this@ChargeCodeConfirmActivity)
                            )
                        }
                    }
                }
            })
    }

    /**
     * Builds a full-screen focusable popup that shows the original price struck through, the price
     * after discount and the wxStartTime–wxEndTime period. Its activate button pays with the given
     * sku and order.
     */
    private fun showWeChatPay(skuId: Int, orderCode: String, serviceDay: Int) {
        val layoutInflater =
            LayoutInflater.from(this@ChargeCodeConfirmActivity)
        val contentLayout = layoutInflater.inflate(R.layout.cl_popup_auto_renew_pay, null, false)
        val activateBtn = contentLayout.findViewById<View>(R.id.rlActivate) as RelativeLayout
        val autoPriceText = contentLayout.findViewById<TextView>(R.id.tvPayPrice)
        val dropPriceText = contentLayout.findViewById<TextView>(R.id.tvOriginalPrice)
        val autoServiceTime = contentLayout.findViewById<TextView>(R.id.tvServiceLoop)
        val autoDateTime = contentLayout.findViewById<TextView>(R.id.tvServiceDate)
        val autoClose = contentLayout.findViewById<ImageView>(R.id.ivClose)
        popupWindow = PopupWindow(contentLayout)
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.isFocusable = true
        popupWindow?.isOutsideTouchable = true
        // Original price in units of 100. Example: 1500 shows "￥ 15.0".
        dropPriceText.text = "￥ " + chargeCardInfo.autoSkuData!!.price / 100.00
        // Needs both ends of the period; wxEndTime exists whenever an auto sku does, and this
        // popup is opened only in that case.
        if (!DateUtil2.formatDateUniform(Objects.requireNonNull(wxStartTime)!!).isNullOrEmpty() &&
            !DateUtil2.formatDateUniform(Objects.requireNonNull(wxEndTime)!!).isNullOrEmpty()
        ) {
            autoDateTime.text =
                DateUtil2.formatDateUniform(Objects.requireNonNull(wxStartTime)!!) + "-" +
                        DateUtil2.formatDateUniform(Objects.requireNonNull(wxEndTime)!!)
        }
        autoServiceTime.text =
            getString(
                if (serviceDay == 0) R.string.cloud_auto_renew_loop else R.string.cloud_auto_renew_loop_with_days,
                chargeCardInfo.autoSkuData!!.serviceLoop.toString()
            )
        autoPriceText.text =
            "￥ " + (chargeCardInfo.autoSkuData!!.price - chargeCardInfo.autoSkuData!!.discount) / 100.00
        //加横线
        dropPriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        if (!Objects.requireNonNull(popupWindow?.isShowing)!!) {
            popupWindow?.showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0)
        }
        autoClose.setOnClickListener {
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow?.dismiss()
            }
        }
        // Activates with payment type 22 and the auto sku id, so the reply reaches cardActivate's
        // order code and plan id branch.
        activateBtn.setOnClickListener {
            if (chargeCardInfo.autoSkuData != null) {
                cardActivate(22, skuId, orderCode)
            }
        }
    }
}
