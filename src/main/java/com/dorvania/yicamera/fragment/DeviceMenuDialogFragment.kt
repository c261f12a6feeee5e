/*
 * A bottom-anchored dialog of shortcuts for one camera, chosen by a "uid" argument: cloud service,
 * 4G data top-up, settings or interests, alert messages, sharing and face detection. onCreate
 * reads the uid and an optional SimInfo from the arguments and looks up the matching DeviceInfo.
 * onViewCreated then sets each entry's icon, label, visibility and cloud status line from that
 * device, its cloud record, region flags and unread alerts. onClick sends each tapped entry to an
 * activity, a MainActivity tab, a cloud purchase flow, or a toast or dialog, and most branches
 * then dismiss the menu. The show overloads run the fragment transaction at once, so the dialog is
 * already attached when show returns.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.config.CountryManager
import app.config.GlobalFlags
import app.config2.ServerUrls
import app.deviceshare.DeviceShareUtil
import app.event.PlayerStopEvent
import app.image.AdTitleManager
import api.yi.ApiCallback
import api.yi.HttpClientFactory
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.camera.setting.Camera4GTrafficNewActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity
import com.dorvania.yicamera.activity.camera.share.DeviceShareActivity
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.ActivityHelper
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.SimInfo
import com.dorvania.yicamera.bean.YiEvent
import com.dorvania.yicamera.databinding.FragmentDialogDeviceMenuBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.share.activity.SharingActivity
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.callspi.app.BaseActivity
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import eventbus.RxBus
import payment.util.PayUpgradeConditionUtil
import kotlin.math.abs

/**
 * Holds no device state of its own beyond what onCreate reads; every entry's look and behaviour is
 * derived from info, simInfo and singleton managers at the moment they are used.
 */
class DeviceMenuDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Bound in onViewCreated from the inflated root, so it is null before the view exists and
     * every access goes through a safe call.
     */
    private var binding: FragmentDialogDeviceMenuBinding? = null

    /**
     * Read from the arguments in onCreate; it is the key for the device lookup, the unread-alert
     * check and the cloud purchase call.
     */
    private var uid: String? = null
    /**
     * Result of the device lookup for uid; most handlers return early when it is null, and the
     * cloud status block treats null as having no cloud record.
     */
    private var info: DeviceInfo? = null
    /**
     * Optional card data passed in the arguments; when absent, the first 4G tap fetches it and
     * caches it here so later taps skip the request.
     */
    private var simInfo: SimInfo? = null
    private var tvCameraMsg: TextView? = null

    override fun inflaterView(): Int = R.layout.oj

    override fun layoutGravity(): Int = Gravity.BOTTOM

    override fun layoutAnimation(): Int = R.style.F4

    /**
     * Puts the drawable above the text at its intrinsic size and passes 0 for the other three
     * sides, which clears any drawable there; a null view makes this a no-op.
     */
    private fun setIcon(textView: TextView?, pic: Int) {
        textView?.setCompoundDrawablesWithIntrinsicBounds(0, pic, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = arguments?.getString("uid")
        // The SimInfo extra is keyed by the class's simple name, so the caller must use the same
        // key; simInfo stays null when the extra is missing.
        if (arguments?.getSerializable(SimInfo::class.java.simpleName) != null) {
            simInfo = arguments?.getSerializable(SimInfo::class.java.simpleName) as SimInfo?
        }
        info = DevicesManager.getInstance().findByUid(uid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化 Binding
        binding = FragmentDialogDeviceMenuBinding.bind(view)
        tvCameraMsg = binding?.tvCameraMsg

        var tvMsg: TextView? = binding?.tvCameraCloudMsg2

        // The cloud record is only looked up when the device is known, so an unknown device falls
        // into the "not bound" branch below.
        val deviceCloudInfo = if (info != null) CloudManager.getInstance().getDeviceCloudInfo(info!!.UID) else null

        // No record or not bound: plain cloud icon, and the status line shows the current ad
        // title's home text only in the interests region and only for a device that is not shared
        // from others.
        if (deviceCloudInfo == null || !deviceCloudInfo.hasBind()) {
            setIcon(binding?.tvCameraCloud, R.drawable.FO)
            if (CountryManager.isInterestsRegion()) {
                if (info != null && !info!!.isOthers) {
                    // Without a current ad title the message view is left untouched
                    if (AdTitleManager.getInstance().currentAdTitle != null) {
                        val adTitle = AdTitleManager.getInstance().currentAdTitle!!.home
                        if (!TextUtils.isEmpty(adTitle)) {
                            tvMsg?.visibility = View.VISIBLE
                            tvMsg?.text = adTitle
                        } else {
                            tvMsg?.text = ""
                            tvMsg?.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    tvMsg?.text = ""
                    tvMsg?.visibility = View.INVISIBLE
                }
            } else {
                tvMsg?.text = ""
                tvMsg?.visibility = View.INVISIBLE
            }
        } else if (deviceCloudInfo.isInService()) {
            if (info != null && info!!.canBuyCloudServiceOversea()) {
                val drawableId: Int = R.drawable.HO
                setIcon(binding?.tvCameraCloud, drawableId)
                // The countdown shows only while days remain and the plan is not the seven-day
                // free SKU, for example willExpireDays() = 3 fills R.string.Z81 with "3".
                if (deviceCloudInfo.willExpireDays() > 0 && !deviceCloudInfo.isSevenFreeSkuService()) {
                    tvMsg?.text = getString(R.string.Z81, deviceCloudInfo.willExpireDays().toString())
                    tvMsg?.visibility = View.VISIBLE
                } else {
                    tvMsg?.text = ""
                    tvMsg?.visibility = View.INVISIBLE
                }
            } else {
                val drawableId: Int = R.drawable.FO
                setIcon(binding?.tvCameraCloud, drawableId)
            }
        } else {
            val drawableId: Int = R.drawable.FO
            setIcon(binding?.tvCameraCloud, drawableId)

            val endTime = deviceCloudInfo.endTime
            val data = System.currentTimeMillis()
            val temp = abs(endTime - data)
            // Whole days between end time and now, truncated by Long division by 86,400,000 ms;
            // abs makes the gap positive in both directions, so the direction is checked
            // separately below.
            val days = (temp / (24 * 60 * 60 * 1000)).toInt()

            // Shown only for a plan that ended in the past under seven days ago and is not the
            // free SKU: ended 3.5 days ago gives days = 3 and endTime < now, so the line shows;
            // ended 8 days ago gives days = 8 and it stays hidden.
            if (days in 0..6 && endTime < data && !deviceCloudInfo.isSevenFreeSkuService()) {
                tvMsg?.visibility = View.VISIBLE
                tvMsg?.setText(R.string.jZ0)
            } else {
                tvMsg?.text = ""
                tvMsg?.visibility = View.INVISIBLE
            }
        }

        // Face and charge entries start hidden; the face container is never made visible again
        // here, though it still gets a click listener below.
        binding?.rlFaceContainer?.visibility = View.GONE
        binding?.tvCharge?.visibility = View.GONE

        // 4G devices swap the cloud entry for the data top-up entry; other devices show the cloud
        // entry only when GlobalFlags.defaultFlag is set.
        if (info != null && info!!.isSupport4G) {
            binding?.tvCharge?.visibility = View.VISIBLE
            binding?.rlCloudContainer?.visibility = View.GONE
        } else {
            binding?.tvCharge?.visibility = View.GONE
            if (GlobalFlags.defaultFlag) {
                binding?.rlCloudContainer?.visibility = View.VISIBLE
            } else {
                binding?.rlCloudContainer?.visibility = View.GONE
            }
        }

        // In the interests region a non-4G device turns the settings entry into an interests
        // entry, whose icon depends on whether interestsGetState equals 1.
        if (CountryManager.isInterestsRegion() && info != null && !info!!.isSupport4G) {
            setIcon(binding?.tvCameraSetting, if (info!!.interestsGetState == 1) R.drawable.X50 else R.drawable.V50)
            binding?.tvCameraSetting?.setText(R.string.lK0)
        } else {
            setIcon(binding?.tvCameraSetting, R.drawable.SO)
            binding?.tvCameraSetting?.text = getText(R.string.WB2)
        }

        // The message entry gets its badged icon while the alert store reports unread alerts for
        // this uid; a null uid is passed as an empty string.
        if (AlertRepo.hasUnreadAlert(uid.orEmpty())) {
            setIcon(binding?.tvCameraMsg, R.drawable.OO)
        } else {
            setIcon(binding?.tvCameraMsg, R.drawable.NO)
        }

        binding?.rlFaceContainer?.setOnClickListener(this)
        binding?.tvCharge?.setOnClickListener(this)
        binding?.rlCloudContainer?.setOnClickListener(this)
        binding?.tvCameraSetting?.setOnClickListener(this)
        binding?.tvCameraMsg?.setOnClickListener(this)

        // Share entry is for the owner's own devices only, and its red dot needs both ownership
        // and the share utility's flag.
        view.findViewById<RelativeLayout>(R.id.Wi0).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.Wi0).visibility = if (info?.isMyDevice == true) View.VISIBLE else View.GONE
        val isShowMainPageRedDot = DeviceShareUtil.shouldShowMainPageRedDot(info)
        view.findViewById<TextView>(R.id.Zg0).visibility = if (info?.isMyDevice == true && isShowMainPageRedDot) View.VISIBLE else View.GONE
        // Both of these views act as close buttons and are handled together at the top of onClick.
        view.findViewById<android.view.View>(R.id.KN0).setOnClickListener(this)
        view.findViewById<android.view.View>(R.id.hk0).setOnClickListener(this)

        // 拦截返回键并关闭对话框
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (event?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                dismissAllowingStateLoss()
                true
            } else {
                false
            }
        }
    }

    /**
     * One dispatcher for all entries, keyed by view id; the AP-mode and permission branches return
     * or show a message without closing the menu.
     */
    override fun onClick(v: View) {
        val i = v.id
        if (i == R.id.KN0 || i == R.id.hk0) {
            // Close
            dismissAllowingStateLoss()

        } else if (i == R.id.tv_charge) {
            // No cached card data, so it is fetched first; the host activity is captured before
            // the call so its loading indicator can still be dismissed if the fragment detaches
            // meanwhile.
            if (simInfo == null) {
                if (requireActivity() is BaseActivity) {
                    (requireActivity() as BaseActivity).showLoading()
                }
                val hostActivity = requireActivity()
                HttpClientFactory.getClient(false).bindAccount(AccountManager.getInstance().getUser().getUserAccount(), info!!.UID, object : ApiCallback<SimInfo?>() {
                    override fun onSuccess(successCode: Int, result: SimInfo?) {
                        if (hostActivity is BaseActivity) {
                            hostActivity.dismissLoading()
                        }
                        // The loading indicator is cleared before this check, but navigation needs
                        // a live fragment for getString, requireActivity and startActivity.
                        if (!isAdded) return
                        AntsLog.E("get4GNewCardContent success " + successCode)
                        // Caching the result means the next tap on this entry takes the branches
                        // below without another request.
                        simInfo = result
                        // Destination order: a system card with a payment URL opens the in-app
                        // purchase page or the URL in an external viewer; otherwise a card with an
                        // ICCID opens the traffic query page; otherwise the 4G traffic screen.
                        if (simInfo != null && simInfo!!.isSystemCard == 1 && !TextUtils.isEmpty(simInfo!!.payUrl)) {
                            var intent: Intent
                            if (simInfo!!.usePaymentPage()) {
                                intent = Intent(getContext(), ChinaPurchaseActivity::class.java)
                                // The purchase page receives the payment URL with ICCID, device
                                // uid, nickname and device number appended as query parameters by
                                // plain string concatenation.
                                intent.putExtra(
                                    "path", simInfo!!.payUrl + "?iccid=" + simInfo!!.iccid + "&uid=" + info!!.UID + "&name=" + info!!.nickName + "&deviceNo=" + simInfo!!.deviceNo
                                )
                            } else {
                                val uri: Uri = Uri.parse(simInfo!!.payUrl)
                                intent = Intent(Intent.ACTION_VIEW, uri)
                            }
                            startActivity(intent)
                        } else if (simInfo != null && !TextUtils.isEmpty(simInfo!!.iccid)) {
                            val intent = Intent(requireActivity(), ChinaPurchaseActivity::class.java)
                            intent.putExtra("path", ServerUrls.trafficQueryUrl + "?queryCode=" + simInfo!!.iccid + "&iccidSource=" + simInfo!!.iccidSource)
                            startActivity(intent)
                        } else {
                            val intent = Intent(requireActivity(), Camera4GTrafficNewActivity::class.java)
                            intent.putExtra("uid", info!!.uid)
                            startActivity(intent)
                        }
                    }

                    // On failure the loading indicator is cleared and nothing else happens, and
                    // simInfo stays null, so the next tap retries the request.
                    override fun onFailure(errorCode: Int, errorInfo: Bundle) {
                        if (hostActivity is BaseActivity) {
                            hostActivity.dismissLoading()
                        }
                    }
                })
            } else if (simInfo != null && simInfo!!.isSystemCard == 1 && !TextUtils.isEmpty(simInfo!!.payUrl)) {
                var intent: Intent
                if (simInfo!!.usePaymentPage()) {
                    intent = Intent(getContext(), ChinaPurchaseActivity::class.java)
                    intent.putExtra(
                        "path", simInfo!!.payUrl + "?iccid=" + simInfo!!.iccid + "&uid=" + info!!.UID + "&name=" + info!!.nickName + "&deviceNo=" + simInfo!!.deviceNo
                    )
                } else {
                    val uri: Uri = Uri.parse(simInfo!!.payUrl)
                    intent = Intent(Intent.ACTION_VIEW, uri)
                }
                startActivity(intent)
            } else if (simInfo != null && !TextUtils.isEmpty(simInfo!!.iccid)) {
                val intent = Intent(requireActivity(), ChinaPurchaseActivity::class.java)
                intent.putExtra("path", ServerUrls.trafficQueryUrl + "?queryCode=" + simInfo!!.iccid + "&iccidSource=" + simInfo!!.iccidSource)
                startActivity(intent)
            } else {
                val intent = Intent(requireActivity(), Camera4GTrafficNewActivity::class.java)
                intent.putExtra("uid", info!!.uid)
                startActivity(intent)
            }
        } else if (i == R.id.rl_cloud_container) {
            if (info == null) return

            // In AP mode the cloud flow is blocked with a toast and the menu stays open.
            if (info!!.isApMode) {
                if (requireActivity() is BaseActivity) {
                    ((requireActivity() as BaseActivity).iotHelper as ActivityHelper).showToast(R.string.RF1)
                }
                return
            }

            // 4G devices get an informational dialog; shared devices open cloud playback only when
            // the owner granted view permission.
            if (info!!.isSupport4G) {
                if (requireActivity() is BaseActivity) {
                    ((requireActivity() as BaseActivity).iotHelper as ActivityHelper).showDialog(R.string.KI0, null)
                }
            } else if (info!!.isOthers) {
                if (!info!!.hasViewPermission()) {
                    if (requireActivity() is BaseActivity) {
                        ((requireActivity() as BaseActivity).iotHelper as ActivityHelper).showDialog(R.string.LI0, null)
                    }
                } else {
                    val activity = getActivity() as MainActivity?
                    activity!!.setCloudDeviceInfo(info)
                    activity.toCloud()
                }
            } else {
                // The owner's own device opens cloud playback only when its plan is bound and in
                // service; otherwise this tap counts as a cloud-channel entry and leads to
                // purchase or management.
                val deviceCloudInfo = CloudManager.getInstance().getDeviceCloudInfo(info!!.UID)
                if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind()) {
                    val activity = getActivity() as MainActivity?
                    activity!!.setCloudDeviceInfo(info)
                    activity.toCloud()
                } else {
                    StatisticHelper.trackEvent(getContext(), YiEvent.cloudChannel_deviceCard.value, java.util.HashMap<String, String>())
                    // Without a cloud config the purchase flow opens with source code "a2" and
                    // this uid; with one, a custom management page wins over the built-in
                    // activity.
                    if (CloudManager.getInstance().getCloudConfig() == null) {
                        CloudManager.getInstance().openCloudPurchase("a2", uid)
                    } else {
                        if (CloudManager.getInstance().hasCustomManagementPage()) {
                            CloudManager.getInstance().openCustomManagementPage()
                        } else {
                            startActivity(Intent(getContext(), CloudManagementActivity::class.java))
                        }
                    }
                }
            }
            // Reached by every cloud branch that did not return early, including the dialog
            // branches.
            dismissAllowingStateLoss()

        } else if (i == R.id.tv_camera_setting) {
            if (info == null) return

            // This condition matches the one that relabelled the entry in onViewCreated, so a tap
            // on the interests entry opens interests, with an upgrade-eligibility flag worked out
            // for this uid.
            if (CountryManager.isInterestsRegion() && !info!!.isOthers && !info!!.isSupport4G) {
                CloudManager.getInstance().openDeviceInterests(info!!.uid, PayUpgradeConditionUtil.isUpgradeEligible(info!!.uid))
                AntsLog.e("===", "=uid=" + info!!.uid)
                StatisticHelper.trackEvent(getActivity(), "YiPage_right_click", java.util.HashMap<String, String>())
                dismissAllowingStateLoss()
            } else {
                StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.CAMERA_LIST_SETTING)
                // AP mode blocks settings with a toast and returns before the dismiss, leaving the
                // menu open.
                if (info!!.isApMode) {
                    if (requireActivity() is BaseActivity) {
                        ((requireActivity() as BaseActivity).iotHelper as ActivityHelper).showToast(R.string.RF1)
                    }
                    return
                } else {
                    val intent = Intent()
                    intent.putExtra("uid", info!!.UID)
                    // Devices shared from others open the shared-settings screen; own devices open
                    // full settings with is_need_pin_code set.
                    if (info!!.shareType == DeviceInfo.OTHERS) {
                        intent.setClass(requireActivity(), CameraSharedSettingActivity::class.java)
                    } else {
                        intent.putExtra("is_need_pin_code", true)
                        intent.setClass(requireActivity(), CameraSettingActivity::class.java)
                    }
                    startActivity(intent)
                }
                dismissAllowingStateLoss()
            }

        } else if (i == R.id.tv_camera_msg) {
            if (info == null) return

            // Without an activity nothing is opened, but the menu is still dismissed below.
            if (getActivity() != null) {
                StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.CAMERA_LIST_MESSAGE)
                if (info!!.isApMode) {
                    if (requireActivity() is BaseActivity) {
                        ((requireActivity() as BaseActivity).iotHelper as ActivityHelper).showToast(R.string.RF1)
                    }
                    return
                } else {
                    // Live playback is stopped through the event bus, then the device DID is
                    // stored under ALERT_MESSAGE_DEVICE_DID before the host switches to the alert
                    // tab.
                    RxBus.getInstance().post(PlayerStopEvent())
                    val activity = getActivity() as MainActivity?
                    SecurePreferences.getDefault().putString("ALERT_MESSAGE_DEVICE_DID", info!!.DID)
                    // checkTab marks the tab, and onCheckedChanged is called directly with a null
                    // group, probably so the tab-change logic runs for this programmatic switch.
                    activity!!.checkTab(R.id.bg0)
                    activity.onCheckedChanged(null, R.id.bg0)
                    activity.showAlertMessageRedPoint()
                }
            }
            dismissAllowingStateLoss()

        } else if (i == R.id.Wi0) {
            if (info == null) return

            // Tapping share clears the red dot state before any screen opens.
            DeviceShareUtil.onMainPageRedDotClicked(info)
            // Regions with device sharing open the per-device share screen with the uid; others
            // open the general sharing screen.
            if (CountryManager.isDeviceShareRegion()) {
                val intent = Intent(getActivity(), DeviceShareActivity::class.java)
                intent.putExtra("uid", info!!.UID)
                startActivity(intent)
            } else {
                startActivity(Intent(getActivity(), SharingActivity::class.java))
            }
            StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.CAMERA_LIST_SHARE)
            // An extra share-click report is sent only when the device is not shared with anyone
            // yet.
            if (info!!.shareCount == 0) {
                StatisticHelper.reportShareClick(getActivity(), StatisticHelper.ShareClickEvent.SHARE)
            }
            dismissAllowingStateLoss()

        } else if (i == R.id.rl_face_container) {
            // This local info is the cloud service record and hides the device field, which is why
            // the dialog callback below reaches the field through this@DeviceMenuDialogFragment.
            val info = CloudManager.getInstance().getServiceInfo(info!!.UID)
            // No service record or an inactive one shows a non-cancelable prompt; only the left
            // button acts.
            if (info == null || !info.isInService()) {
                SimpleDialogFragment.newInstance()
                    .setTitle(getString(R.string.Sz0))
                    .setMessage(getString(R.string.Lu0))
                    .setLeftButtonText(getString(R.string.uy2))
                    .setRightButtonTextColor(R.color.b4)
                    .setRightButtonText(getString(R.string.Mu0))
                    .setRightButtonTextColor(R.color.G7)
                    .cancelable(false)
                    .setDialogClickListener(object : DialogClickListener {
                        override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
                            // Declining marks face binding off for this device, closes the menu
                            // and reports the decline event.
                            CloudManager.getInstance().setFaceBind(this@DeviceMenuDialogFragment.info!!.UID, false)
                            dismissAllowingStateLoss()
                            StatisticHelper.reportYiEvent(getActivity(), YiEvent.Yiiot_Homepage_FaceDetection_No_Bind_Click)
                        }

                        override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {
                        }
                    })
                    .show(childFragmentManager)
            } else {
                // An active service opens the custom management page when one exists, otherwise
                // the built-in management activity, then closes the menu.
                if (CloudManager.getInstance().hasCustomManagementPage()) {
                    CloudManager.getInstance().openCustomManagementPage()
                } else {
                    startActivity(Intent(getActivity(), CloudManagementActivity::class.java))
                }
                dismissAllowingStateLoss()
                StatisticHelper.reportYiEvent(getActivity(), YiEvent.Yiiot_Homepage_FaceDetection_Bind_Click)
            }
        }
    }

    /**
     * Uses the fixed TAG, so a caller can find the shown instance by this tag.
     */
    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        show(ft, tag)
    }

    /**
     * Running pending transactions right after the base show makes the add synchronous, so the
     * dialog is attached, and findable by tag, as soon as show returns.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val i = super.show(transaction, tag)
        // 立即执行挂起的事务
        val mgr = fragmentManager
        mgr?.executePendingTransactions()
        return i
    }

    companion object {
        private const val TAG = "DeviceMenuDialogFragment"
    }
}
