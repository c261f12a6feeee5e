/*
 * Binds a mixed alert feed into RecyclerView rows: date headers, camera alert rows, "mimo" rows
 * and several promotional hook rows, each picked by the MessageItem type. setAlertList first
 * decides whether the AI service hook line is shown. It then replaces both backing lists and
 * refreshes. After that, every position lookup reads alerts, or alertsWithoutBanner while mIsEdit
 * is set. getItemViewType maps each position to a layout in onCreateViewHolder, and onBindViewData
 * fills that layout, handing alerts to AlertViewHolder or MimoViewHolder. Flags such as mIsEdit,
 * isSingle, showAIServiceHook and isAutoRenew are read at bind time, so a change shows on the next
 * refresh.
 */
package com.dorvania.yicamera.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.AIBirdActivity
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.MessageHeaderData
import com.dorvania.yicamera.bean.MessageItem
import com.dorvania.yicamera.db.DeviceManager
import com.dorvania.yicamera.dialog.AiRiskFeedbackDialog
import com.dorvania.yicamera.manager.FakeManager
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.GlideUtils
import com.dorvania.yicamera.util.PlatformUtils
import com.bumptech.glide.request.RequestOptions
import com.syvolin.base.BaseApplication
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.util.DensityUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.view.RoundImageView2
import com.syvolin.base.view.YIWebView
import com.syvolin.cloud.newCloud.bean.PlayHook
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.ui.DetectFeedbackDialogFragment
import config.AppConfig
import app.image.ImageLoader2
import app.alert.AlertImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import stickyheader.StickyHeaderProvider

/**
 * Takes the host activity, which is used to show dialogs, start screens and read strings, and an
 * entranceType that changes senior-icon selection and statistics. The adapter also acts as the
 * sticky-header provider for MessageItem rows.
 */
class AlertListAdapter2(
    var context: FragmentActivity,
    var entranceType: Int
) : BaseRecyclerAdapter(R.layout.item_alert), StickyHeaderProvider<MessageItem<Any>> {

    companion object {
        /**
         * View type for alerts of mimoCategory. It does not collide with the MessageItem types 0
         * to 5 that onCreateViewHolder maps to layouts, so these alerts get their own layout.
         */
        const val VIEW_TYPE_MIMO = 100
    }

    val TAG = "AlertListAdapter2"
    /**
     * Edit mode. While true, every list lookup reads alertsWithoutBanner and rows show their
     * selection checkbox, so flipping it changes what each position points at.
     */
    var mIsEdit = false
    /**
     * Ids of mimo alerts whose title is expanded. The set lives in the adapter rather than in a
     * holder, so the state survives view recycling and rebinding.
     */
    private val expandedMimoIds = HashSet<String>()
    /**
     * Set in setAlertList from the device's AI service info. It chooses between the two hook texts
     * in bindToAlert.
     */
    var isAutoRenew = false
    /**
     * Decided in setAlertList. When true, plain alert rows grow to 120 dp and show the AI service
     * hook line, which opens the credits purchase screen.
     */
    var showAIServiceHook = false

    var mIsSelectAll = false
    /**
     * When true, rows hide the camera name with INVISIBLE, which keeps its space. setAlertList may
     * only turn on the AI service hook while this is true.
     */
    var isSingle = true

    /**
     * Full feed as shown outside edit mode, including headers and hook rows. The web hook's finish
     * callback also removes items from it.
     */
    val alerts: ArrayList<MessageItem<Any>> = ArrayList<MessageItem<Any>>()
    /**
     * Feed used in edit mode. setAlertList fills it from its second argument.
     */
    val alertsWithoutBanner: ArrayList<MessageItem<Any>> = ArrayList<MessageItem<Any>>()

    /**
     * Pixel sizes computed once from the activity's density. dp100 by dp56 sizes the thumbnail in
     * the plain layout, and dp50 by dp28 sizes it in the cloud-thumbnail layout.
     */
    val dp100 = DensityUtils.dpToPxInt(100f, context)
    val dp50 = DensityUtils.dpToPxInt(50f, context)
    val dp28 = DensityUtils.dpToPxInt(28f, context)
    val dp56 = DensityUtils.dpToPxInt(56f, context)
    /**
     * Holds 5 dp in pixels. It is used as the thumbnail's top margin in the cloud-thumbnail
     * layout.
     */
    val dp10 = DensityUtils.dpToPxInt(5f, context)

    /**
     * Number of distinct days per device on which setAlertList starts showing the AI service hook
     * before it stops.
     */
    val limitCount = 2

    /**
     * Formats a duration in milliseconds by treating it as an instant in UTC, so no zone offset is
     * added. For example, 125000 gives "02:05", and 3725000 passes the one-hour threshold and
     * gives "01:02:05".
     */
    private fun formatToMinuteSecond(time: Long): String {
        val pattern = if (time >= 60 * 60 * 1000) "HH:mm:ss" else "mm:ss"
        val sdf = SimpleDateFormat(pattern)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(time)
    }

    /**
     * 本地没有缩略图时从服务器加载，已过期的告警先刷新再加载
     */
    private fun loadAlertImageFromServer(info: Alert, ivImage: ImageView, faceView: ImageView?) {
        // Without a thumbnail URL and token pair nothing is loaded, and the placeholder set by the
        // caller stays.
        val p = info.videoThumbnailUrlPassword ?: return

        // A mutable boolean holder, so the same flag object can be handed to ThumbnailObserver on
        // the refresh path.
        val isPureBallCamera = Ref.BooleanRef()
        isPureBallCamera.element = DeviceManager.getInstance().findByUid(info.mDid)?.isMixBallCamera ?: false

        val imageUrl = p.first
        val imageToken = p.second
        val localPath = info.getVideoThumbnailLocalPath(ivImage.context.applicationContext)
        // Expired alerts are refreshed first, and the result is observed on the main thread, where
        // views may be touched. Other alerts load straight from the stored URL and token.
        if (info.isExpire) {
            Log.d("AlertViewHolder", " update alert: + ${info.mId}")
            AlertRepo.refreshAlert(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ThumbnailObserver(ivImage, info, isPureBallCamera, faceView))
        } else {
            // The loader is keyed by the alert id and also gets the local path. The last argument
            // is 2 for mixed ball cameras and 0 otherwise.
            AlertImageLoader(info.alert_id).loadImageByType(
                ivImage.context.applicationContext, imageUrl, imageToken, localPath, ivImage, info,
                DebugThumbnailLoadCallback(faceView, ivImage, info, localPath),
                if (isPureBallCamera.element) 2 else 0
            )
        }
    }


    /**
     * True only for non-premium users who have no granted device on the China server, or no bound
     * device elsewhere. Because && binds tighter than ||, the outer parentheses make the premium
     * check apply to both cases.
     */
    private fun needShowFakeAI(): Boolean {
        return (AppConfig.isChinaServer() && !CloudManager.getInstance().hasAnyGrantedDevice()
                || !AppConfig.isChinaServer() &&
                !CloudManager.getInstance().hasAnyBoundDevice()) && !CloudManager.getInstance().isPremium
    }


    /**
     * Binds one ordinary alert row. Holders are recycled, so bindToAlert sets the visibility of
     * each view it may touch on every path instead of relying on layout defaults.
     */
    inner class AlertViewHolder(view: View) : AntsViewHolder(view) {
        var imgChoose: ImageView? = view.findViewById(R.id.imgChoose)
        var imgAlert: RoundImageView2? = view.findViewById(R.id.imgAlert)
        var txtCameraName: TextView? = view.findViewById(R.id.txtCameraName)
        var imgAlertType: ImageView? = view.findViewById(R.id.imgAlertType)
        var txtAlertType: TextView? = view.findViewById(R.id.txtAlertType)
        var txtAlertTime: TextView? = view.findViewById(R.id.txtAlertTime)

        var ivFaces: ImageView? = view.findViewById(R.id.alert_iv_faces)
        var ivFaceDefault: ImageView? = view.findViewById(R.id.iv_deafult)

        var ivTxAlertFankui: ImageView? = view.findViewById(R.id.iv_tx_alert_fankui)

        var flFace: View? = view.findViewById(R.id.alert_fl_face)

        var tvTimeTitle: TextView? = view.findViewById(R.id.tv_time_title)
        var tvCallStatus: TextView? = view.findViewById(R.id.tv_call_status)
        var flCallStatus: View? = view.findViewById(R.id.alert_fl_call_status)
        var ivAlertCloud: View? = view.findViewById(R.id.iv_alert_cloud)
        var ivAI: View? = view.findViewById(R.id.iv_ai)
        var llDesc: LinearLayout? = view.findViewById(R.id.ll_desc)
        var tvDesc: TextView? = view.findViewById(R.id.tv_desc)
        var ivAiRiskLevel: ImageView? = view.findViewById(R.id.iv_ai_alert_level)

        var ivAiRiskFeedBack: ImageView? = view.findViewById(R.id.iv_ai_alert_feedback)

        var ivArrow: View? = view.findViewById(R.id.iv_arrow)
        var ivBird: View? = view.findViewById(R.id.iv_bird)
        var clDailySummary: View? = view.findViewById(R.id.cl_daily_summary)
        var dailySummaryView: View? = view.findViewById(R.id.daily_summary_view)

        /**
         * Works in stages: time and camera-name visibility, a daily summary shortcut, risk level,
         * thumbnail geometry, type label and icon, camera name, thumbnail image and row height,
         * read colour, edit checkbox, call status, and finally the AI description line. Later
         * stages overwrite earlier ones; for example, a call alert replaces the type label, icon
         * and time set above.
         */
        fun bindToAlert(alert: Alert) {
            // The force unwrap throws on a null result. onBindViewData catches it, and the row
            // then keeps what it showed before.
            val formattedTime = AppDateUtil.formatTimeWithSeconds(alert.mTime)!!
            setAlertTime(formattedTime)
            tvTimeTitle?.text = alert.time
            imgAlertType?.visibility = View.VISIBLE
            txtAlertType?.visibility = View.VISIBLE
            txtCameraName?.visibility = if (isSingle) View.INVISIBLE else View.VISIBLE
            // The feedback icon starts hidden on every bind; only the three_type branch below may
            // show it again.
            ivTxAlertFankui?.visibility = View.GONE

            val deviceInfo = DeviceManager.getInstance().findByUid(alert.mDid)
            // Devices that only support fall detection never get the daily summary layout or the
            // AI description line.
            val isOnlySupported = deviceInfo != null && deviceInfo.isOnlySupportFall

            // Daily summaries use their own 120 dp layout. They set the thumbnail, edit checkbox
            // and call status views themselves, then return early and skip the binding below.
            if (alert.isDailySummary && !isOnlySupported) {
                StatisticHelper.reportEvent(context, "dailysummary_alertlist_display", null)
                clDailySummary?.visibility = View.VISIBLE
                dailySummaryView?.visibility = View.VISIBLE
                llDesc?.visibility = View.GONE

                val dailySummaryText = context.getString(R.string.daily_summary)
                setAlertTypeText(dailySummaryText)
                setAlertTypeImage(R.drawable.ic_alert_type_motion)
                ivAI?.visibility = View.VISIBLE
                ivBird?.visibility = View.GONE
                // The row height is set on every bind because a recycled holder may carry the
                // height from another kind of row.
                var layoutParams: ViewGroup.LayoutParams? = itemView.layoutParams
                layoutParams?.height = DensityUtils.dpToPxInt(
                    120f,
                    BaseApplication.getContext()
                )
                itemView.layoutParams = layoutParams
                this.ivArrow?.visibility = View.GONE
                if (CloudManager.getInstance().shouldAlertThumb()) {
                    this.ivAlertCloud?.visibility = View.VISIBLE
                }
                // Without a summary URL the image view keeps whatever it showed last.
                alert.dailySummaryUrl?.let { dailySummaryUrl ->
                    GlideUtils.displayWithOptions(
                        imgAlert!!.context,
                        dailySummaryUrl,
                        imgAlert,
                        RequestOptions().dontAnimate()
                            .dontTransform().error(R.drawable.img_alert_placeholder), null
                    )
                }
                imgAlert?.visibility = View.VISIBLE
                flCallStatus?.visibility = View.GONE
                imgChoose?.visibility = if (mIsEdit) View.VISIBLE else View.GONE
                // The checkbox is only selected while editing, so a stale selection from edit mode
                // does not show.
                imgChoose?.isSelected = mIsEdit && alert.isChoose
                return
            }
            clDailySummary?.visibility = View.GONE
            dailySummaryView?.visibility = View.GONE
            // Level "-1" hides both risk icons, and showAiRiskFeedBackDialog sets that value after
            // feedback. Only "0", "1" and "2" map to icon images.
            if (AppConfig.isAlertRiskLevelEnabled() && alert.aiAlertLevel != "-1") {
                if (alert.aiAlertLevel == "0") {
                    this.ivAiRiskLevel?.setImageResource(R.drawable.ic_ai_risk_level_0)
                } else if (alert.aiAlertLevel == "1") {
                    this.ivAiRiskLevel?.setImageResource(R.drawable.ic_ai_risk_level_1)
                } else if (alert.aiAlertLevel == "2") {
                    this.ivAiRiskLevel?.setImageResource(R.drawable.ic_ai_risk_level_2)
                }
                this.ivAiRiskLevel?.visibility = View.VISIBLE
                this.ivAiRiskFeedBack?.visibility = View.VISIBLE
                // The listener captures this alert and is set again on each bind, so a recycled
                // row reports feedback for the alert it now shows.
                ivAiRiskFeedBack?.setOnClickListener {
                    showAiRiskFeedBackDialog(alert)
                }
            } else {
                this.ivAiRiskLevel?.visibility = View.GONE
                this.ivAiRiskFeedBack?.visibility = View.GONE
            }
            var layoutParams = imgAlert?.layoutParams

            // Constraints are cloned from the row and reapplied on each bind, so the thumbnail's
            // top margin matches the current mode even after recycling.
            val set = ConstraintSet()
            set.clone(itemView as ConstraintLayout)
            // Cloud-thumbnail mode uses a smaller 50 by 28 dp thumbnail shifted down by the 5 dp
            // margin. It shows the cloud badge except on camera call alerts.
            if (CloudManager.getInstance().shouldAlertThumb()) {
                set.connect(
                    R.id.imgAlert, ConstraintSet.TOP, R.id.alert_content_anchor, ConstraintSet.TOP, dp10
                ) // 上边缘对上边缘
                set.applyTo(itemView as ConstraintLayout)
                // These change the thumbnail's existing layout params object in place.
                layoutParams?.width = dp50
                layoutParams?.height = dp28
                if (alert.mYiSubType == Alert.cameraCallSubtype) {
                    this.ivAlertCloud?.visibility = View.GONE
                } else {
                    this.ivAlertCloud?.visibility = View.VISIBLE
                }

            } else {
                set.connect(
                    R.id.imgAlert, ConstraintSet.TOP, R.id.alert_content_anchor, ConstraintSet.TOP, 0
                )
                set.applyTo(itemView as ConstraintLayout)

                layoutParams?.width = dp100
                layoutParams?.height = dp56
                this.ivAlertCloud?.visibility = View.GONE
            }

            // The senior icon variant needs entranceType 3 with an active, senior-alert-enabled
            // service, or entranceType 4 with senior alert enabled. A null device id is checked as
            // "".
            val hasSeniorAlert = if (entranceType == 3) {
                CloudManager.getInstance().hasActiveService(alert.mDid ?: "") && CloudManager.getInstance()
                    .isSeniorAlertEnabled(alert.mDid ?: "")
            } else {
                false
            }


            val hasAiFaceCatService = if (entranceType == 4) {
                CloudManager.getInstance().isSeniorAlertEnabled(alert.mDid ?: "")
            } else {
                false
            }

            val needShowSeniorIcon = hasSeniorAlert || hasAiFaceCatService

            // For these two categories the label comes from the three_type flags, and
            // three_type_size counts how many are set. Zero flags, or a single flag that is
            // three_type_4, falls back to the default label and the human icon.
            if (alert.mCategory == Alert.txVideoCategory || alert.mCategory == Alert.txMessageCategory) {
                if (!(alert.three_type_size == 0 || (alert.three_type_size == 1 && alert.three_type_4 == 1))) {
                    // A single class picks the person, pet or vehicle label and icon, using the
                    // senior icon when needShowSeniorIcon holds. For example, three_type_2 alone
                    // gives the pet label.
                    if (alert.three_type_size == 1) {
                        if (alert.three_type_1 == 1) {
                            setAlertTypeText(R.string.alert_type_person)
                            setAlertTypeImage(if (needShowSeniorIcon) R.drawable.ic_alert_type_person_senior else R.drawable.ic_alert_type_person)
                        } else if (alert.three_type_2 == 1) {
                            setAlertTypeText(R.string.alert_type_pet)
                            setAlertTypeImage(if (needShowSeniorIcon) R.drawable.ic_alert_type_pet_senior else R.drawable.ic_alert_type_pet)
                        } else if (alert.three_type_3 == 1) {
                            setAlertTypeText(R.string.alert_type_vehicle)
                            setAlertTypeImage(if (needShowSeniorIcon) R.drawable.ic_alert_type_vehicle_senior else R.drawable.ic_alert_type_vehicle)
                        }
                    } else {
                        setAlertTypeImage(R.drawable.ic_alert_type_multiple)
                        // Three or more classes share one label. Two classes pick the matching
                        // pair label, or the shared one when the pair has no label.
                        if (alert.three_type_size >= 3) {
                            setAlertTypeText(R.string.alert_type_multiple)
                        } else if (alert.three_type_1 == 1 && alert.three_type_2 == 1) {
                            setAlertTypeText(R.string.alert_type_person_pet)
                        } else if (alert.three_type_1 == 1 && alert.three_type_3 == 1) {
                            setAlertTypeText(R.string.alert_type_person_vehicle)
                        } else if (alert.three_type_3 == 1 && alert.three_type_2 == 1) {
                            setAlertTypeText(R.string.alert_type_vehicle_pet)
                        } else {
                            setAlertTypeText(R.string.alert_type_multiple)
                        }
                    }
                    // The dialog's listener hides the icon only on this view once the user
                    // answers. A later bind decides again from the preference checked below.
                    ivTxAlertFankui?.setOnClickListener {
                        DetectFeedbackDialogFragment().apply {
                            setOnDetectFeedbackTipListener(object : DetectFeedbackDialogFragment.DetectFeedbackTipListener {

                                // Hides the icon right after the feedback, whichever answer.
                                override fun onError() {
                                    ivTxAlertFankui?.visibility = View.GONE
                                }

                                override fun onConfirm() {
                                    ivTxAlertFankui?.visibility = View.GONE
                                }
                            })
                        }.show(context)
                    }
                    val dp = DeviceManager.getInstance().findByUid(alert.mDid)
                    // The icon appears only for the user's own alerts from devices without 4G
                    // support, and only while the per-user, per-alert preference is true. The
                    // preference defaults to true.
                    if (alert.mIsMy && dp != null && !dp.isSupport4G) {
                        val isDisPlay = SecurePreferences.getDefault().getBooleanWithDefault(
                            "PREF_KEY_TX_ALERT_TYPE_" + AccountManager.getInstance()
                                .getUser().userAccount + alert.mId, true
                        )
                        if (isDisPlay) {
                            ivTxAlertFankui?.visibility = View.VISIBLE
                        } else {
                            ivTxAlertFankui?.visibility = View.GONE
                        }
                    } else {
                        ivTxAlertFankui?.visibility = View.GONE
                    }
                } else {
                    setAlertTypeText(R.string.alert_type_default)
                    setAlertTypeImage(R.drawable.ic_alert_type_human)
                }
            } else {
                // The first element of the category's text array becomes the label. The when below
                // picks the icon and, for some categories, replaces that label.
                var alertTypeTexts = alert.getTextImageResByCategory(alert.mCategory)
                setAlertTypeText(alertTypeTexts[0])
                when (alert.mCategory) {
                    Alert.moveAlertMessageCategory, Alert.moveAlertVideoCategory, Alert.moveTraceMessageCategory, Alert.moveTraceVideoCategory -> {
                        setAlertTypeImage(R.drawable.ic_alert_type_motion)
                    }

                    Alert.humanAlertMessageCategory, Alert.humanAlertVideoCategory -> {
                        setAlertTypeImage(R.drawable.ic_alert_type_human)
                    }

                    Alert.doorbellPressedVideoCategory, Alert.doorbellPressedMessageCategory, Alert.cancelDoorbellCategory -> {
                        setAlertTypeImage(R.drawable.ic_alert_type_doorbell)
                    }

                    Alert.abnormalSoundMessageCategory, Alert.abnormalSoundVideoCategory -> {
                        setAlertTypeImage(R.drawable.ic_alert_type_sound)
                    }

                    Alert.customMessageCategory, Alert.customVideoCategory -> {
                        setAlertTypeText(R.string.alert_type_custom)
                        setAlertTypeImage(R.drawable.ic_alert_type_custom)
                    }

                    Alert.petMessageCategory, Alert.petVideoCategory -> {
                        setAlertTypeText(R.string.alert_type_pet)
                        setAlertTypeImage(R.drawable.ic_alert_type_pet)
                    }

                    Alert.fallDetectionVideoCategory, Alert.fallDetectionMessageCategory -> {
                        setAlertTypeText(R.string.alert_type_fall)
                        setAlertTypeImage(R.drawable.ic_alert_type_fall)
                    }

                    Alert.bearVideoCategory, Alert.bearMessageCategory -> {
                        setAlertTypeText(R.string.alert_type_bear)
                        setAlertTypeImage(R.drawable.ic_alert_type_bear)
                    }

                    Alert.birdCategory -> {
                        setAlertTypeText(R.string.alert_type_bird)
                        setAlertTypeImage(R.drawable.ic_alert_type_bird)
                    }

                    Alert.feedCategory -> {
                        setAlertTypeImage(R.drawable.ic_alert_type_feed)
                        // A feeding alert joins feed_alert, feed_portion and the portion with
                        // spaces, for example "<feed_alert> <feed_portion> 2". Shortage and
                        // desiccant use their own strings, and any other subtype clears the label.
                        if (alert.mYiSubType == Alert.feedSubtype) {
                            setAlertTypeText(
                                "${context.getString(R.string.feed_alert)} " +
                                        context.getString(R.string.feed_portion) + " " + alert.portion
                            )
                        } else if (alert.mYiSubType == Alert.grainShortageSubtype) {
                            setAlertTypeText(context.getString(R.string.feed_grain_shortage))
                        } else if (alert.mYiSubType == Alert.desiccantSubtype) {
                            setAlertTypeText(context.getString(R.string.feed_desiccant))
                        } else {
                            setAlertTypeText("")
                        }
                    }

                    Alert.vehicleMessageCategory, Alert.vehicleVideoCategory -> {
                        setAlertTypeText(R.string.alert_type_vehicle)
                        setAlertTypeImage(R.drawable.ic_alert_type_vehicle)
                    }

                    Alert.packageMessageCategory, Alert.packageVideoCategory -> {
                        setAlertTypeText(R.string.alert_type_package)
                        setAlertTypeImage(R.drawable.ic_alert_type_package)
                    }

                    else -> {
                        // Unlisted categories keep the label from getTextImageResByCategory and
                        // get the default icon.
                        setAlertTypeImage(R.drawable.ic_alert_type_default)
                    }
                }
            }
            ivFaceDefault?.visibility = View.GONE
            // The name is looked up in order: the device's nickname, then a companion cat whose
            // serial number equals the alert's device id, then the default device name.
            val device = DeviceManager.getInstance().findByUid(alert.mDid)
            var name = device?.nickName
            if (name == null) {
                //取对应猫名称
                val companionCatInfo = DeviceManager.getInstance().companionCatList.firstOrNull {
                    it.serialNumber == alert.mDid
                }
                name = companionCatInfo?.deviceName
                if (name == null) {
                    name = txtCameraName?.context!!.getString(R.string.default_device_name)
                }
            }

            setCameraName(name!!)

            // Alerts without video info get the still-picture layout, unless they have push type 1
            // or are take-photo pictures. All other alerts follow the else branch, where face
            // alerts add a face strip.
            if (!alert.isAlertVideoInfo && alert.pushType != 1 && alert.mCategory != Alert.yiTakePhotoPictureCategory
            ) {
                layoutParams = itemView.layoutParams
                // 120 dp leaves room for the description line used by AI, hook and fake-AI rows;
                // other rows use 100 dp. The same choice is repeated in each thumbnail branch
                // below.
                if (alert.isFromAI || showAIServiceHook || (alert.isFakeAI && needShowFakeAI())) {
                    layoutParams?.height = DensityUtils.dpToPxInt(
                        120f,
                        BaseApplication.getContext()
                    )
                } else {
                    layoutParams?.height = DensityUtils.dpToPxInt(
                        100f,
                        BaseApplication.getContext()
                    )
                }
                itemView.layoutParams = layoutParams

                // Picture face alerts show a placeholder thumbnail and a default face image, hide
                // the type label and icon, and load nothing from the server.
                if (alert.getIsFaceAlert()) {
                    setAlertTypeImage(R.drawable.ic_alert_type_face)
                    GlideUtils.displayWithError(
                        imgAlert!!.context, R.drawable.img_alert_placeholder, imgAlert,
                        R.drawable.img_alert_placeholder
                    )
                    GlideUtils.displayWithError(
                        imgAlert!!.context,
                        R.drawable.img_face_default,
                        ivFaceDefault,
                        R.drawable.img_alert_placeholder
                    )
                    ivFaceDefault?.visibility = View.VISIBLE
                    ivFaces?.visibility = View.GONE
                    flFace?.visibility = View.GONE
                    txtAlertType?.visibility = View.GONE
                    imgAlertType?.visibility = View.GONE
                } else {
                    val imageUrl = alert.getVideoThumbnailLocalPath(imgAlert!!.context)
                    // The local file is used when it exists. Otherwise the placeholder is shown at
                    // once and the server load replaces it later.
                    if (TextUtils.isEmpty(imageUrl) || !File(imageUrl).exists()) {
                        GlideUtils.displayWithOptions(
                            imgAlert!!.context, R.drawable.img_alert_placeholder, imgAlert,
                            RequestOptions().dontAnimate().dontTransform().centerCrop(), null
                        )
                        loadAlertImageFromServer(alert, imgAlert!!, null)
                    } else {
                        GlideUtils.displayWithOptions(
                            imgAlert!!.context, imageUrl, imgAlert,
                            RequestOptions().dontAnimate().dontTransform()
                                .error(R.drawable.img_alert_placeholder), null
                        )
                    }
                    ivFaces?.visibility = View.GONE
                    flFace?.visibility = View.GONE
                }
            } else {
                val imageUrl = alert.getVideoThumbnailLocalPath(imgAlert!!.context)
                // Video face alerts show the face strip beside the thumbnail once the local
                // thumbnail exists.
                if (alert.isFaceAlert) {
                    setAlertTypeImage(R.drawable.ic_alert_type_face)
                    flFace?.visibility = View.VISIBLE
                    val faceImageUrl = alert.getVideoMultiFaceThumbnailLocalPath(imgAlert!!.context)
                    // Without a local thumbnail, the face strip is hidden and both views get
                    // placeholders. The server load then also receives ivFaces.
                    if (TextUtils.isEmpty(imageUrl) || !File(imageUrl).exists()) {
                        ivFaces?.visibility = View.GONE
                        flFace?.visibility = View.GONE
                        layoutParams = itemView.layoutParams
                        if (alert.isFromAI || showAIServiceHook || (alert.isFakeAI && needShowFakeAI())) {
                            layoutParams?.height = DensityUtils.dpToPxInt(
                                120f,
                                BaseApplication.getContext()
                            )
                        } else {
                            layoutParams?.height = DensityUtils.dpToPxInt(
                                100f,
                                BaseApplication.getContext()
                            )
                        }
                        itemView.layoutParams = layoutParams
                        GlideUtils.displayWithOptions(
                            imgAlert!!.context, R.drawable.img_alert_placeholder, imgAlert,
                            RequestOptions().dontAnimate().dontTransform(), null
                        )
                        GlideUtils.displayWithOptions(
                            imgAlert!!.context, R.drawable.img_alert_placeholder, ivFaces,
                            RequestOptions().dontAnimate().dontTransform().circleCrop(), null
                        )
                        loadAlertImageFromServer(alert, imgAlert!!, ivFaces)
                    } else {
                        // For faceAlertVideoCategory the face image is a sibling of the thumbnail
                        // file with an "_all" suffix: ".../a1.png" becomes ".../a1_all.png". Other
                        // categories use the multi-face thumbnail path.
                        if (alert.mCategory == Alert.faceAlertVideoCategory) {
                            GlideUtils.displayWithOptions(
                                imgAlert!!.context,
                                imageUrl!!.replace(".png", "_all.png"),
                                ivFaces,
                                RequestOptions(),
                                null
                            )
                        } else {
                            GlideUtils.displayWithOptions(
                                imgAlert!!.context, faceImageUrl, ivFaces,
                                RequestOptions().dontAnimate().dontTransform()
                                    .error(R.drawable.img_alert_placeholder), null
                            )
                        }
                        GlideUtils.displayWithOptions(
                            imgAlert!!.context, imageUrl, imgAlert,
                            RequestOptions().dontAnimate().dontTransform()
                                .error(R.drawable.img_alert_placeholder), null
                        )
                        ivFaces?.visibility = View.VISIBLE
                        layoutParams = itemView.layoutParams
                        if (alert.isFromAI || showAIServiceHook || (alert.isFakeAI && needShowFakeAI())) {
                            layoutParams?.height = DensityUtils.dpToPxInt(
                                120f,
                                BaseApplication.getContext()
                            )
                        } else {
                            layoutParams?.height = DensityUtils.dpToPxInt(
                                100f,
                                BaseApplication.getContext()
                            )
                        }
                        itemView.layoutParams = layoutParams
                    }

                } else {
                    ivFaces?.visibility = View.GONE
                    flFace?.visibility = View.GONE
                    layoutParams = itemView.layoutParams
                    if (alert.isFromAI || showAIServiceHook || (alert.isFakeAI && needShowFakeAI())) {
                        layoutParams?.height = DensityUtils.dpToPxInt(
                            120f,
                            BaseApplication.getContext()
                        )
                    } else {
                        layoutParams?.height = DensityUtils.dpToPxInt(
                            100f,
                            BaseApplication.getContext()
                        )
                    }
                    itemView.layoutParams = layoutParams

                    DeviceManager.getInstance().findByUid(alert.mDid)
                    // Same fallback as the picture path: the local file if present, otherwise a
                    // centre-cropped placeholder followed by the server load.
                    if (TextUtils.isEmpty(imageUrl) || !File(imageUrl).exists()) {
                        GlideUtils.displayWithOptions(
                            imgAlert!!.context, R.drawable.img_alert_placeholder, imgAlert,
                            RequestOptions().dontAnimate().dontTransform().centerCrop(), null
                        )
                        loadAlertImageFromServer(alert, imgAlert!!, null)
                    } else {
                        GlideUtils.displayWithOptions(
                            imgAlert!!.context, imageUrl, imgAlert,
                            RequestOptions().dontAnimate().dontTransform()
                                .error(R.drawable.img_alert_placeholder), null
                        )
                    }
                }
            }
            //设置文字颜色
            if (alert.mIsClicked == 0) {
                txtAlertType?.setTextColor(
                    AntsApplication.getAntsApplication().resources
                        .getColor(R.color.alert_text_unread)
                )
            } else {
                txtAlertType?.setTextColor(
                    AntsApplication.getAntsApplication().resources
                        .getColor(R.color.alert_text_read)
                )
            }
            // Outside edit mode the selection and background are cleared, so a recycled row
            // carries no highlight.
            if (mIsEdit) {
                imgChoose?.visibility = View.VISIBLE
                this.imgChoose?.isSelected = alert.isChoose
            } else {
                this.imgChoose?.isSelected = false
                itemView.setBackgroundColor(Color.TRANSPARENT)
                this.imgChoose?.visibility = View.GONE
            }
            // Call alerts are handled after the type logic so they can overwrite its icon and
            // label. They also swap the thumbnail for the call status panel.
            if (alert.mYiSubType == Alert.cameraCallSubtype) {
                imgAlertType?.setImageResource(R.drawable.ic_alert_type_call)
                txtAlertType?.setText(R.string.camera_call)
                flCallStatus?.visibility = View.VISIBLE
                imgAlert?.visibility = View.GONE
                // Status 1 shows sending, 2 missed, 3 rejected and 4 answered. Other values set no
                // text or style on the panel.
                when (alert.status) {
                    1 -> {
                        tvCallStatus?.text = tvCallStatus?.context?.getString(R.string.call_status_sending)
                        flCallStatus?.setBackgroundResource(R.drawable.bg_call_status_sending)
                        tvCallStatus?.setTextColor(Color.parseColor("#333333"))
                        tvCallStatus?.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.ic_call_status_sending, 0, 0
                        )
                    }

                    3 -> {
                        tvCallStatus?.text = tvCallStatus?.context?.getString(R.string.call_status_rejected)
                        flCallStatus?.setBackgroundResource(R.drawable.bg_call_status_rejected)
                        tvCallStatus?.setTextColor(Color.parseColor("#ED9300"))
                        tvCallStatus?.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.ic_call_status_rejected, 0, 0
                        )
                    }

                    2 -> {
                        tvCallStatus?.text = tvCallStatus?.context?.getString(R.string.call_status_missed)
                        flCallStatus?.setBackgroundResource(R.drawable.bg_call_status_missed)
                        tvCallStatus?.setTextColor(Color.parseColor("#EE0A24"))
                        tvCallStatus?.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.ic_call_status_missed, 0, 0
                        )
                    }

                    4 -> {
                        // duration is in seconds. For example, 95 becomes 95000 ms and "01:35",
                        // which fills the answered string. The row time is then replaced by the
                        // call start, also given in seconds.
                        tvCallStatus?.text = StringFormatUtils.format3(
                            tvCallStatus?.context?.getString(R.string.call_status_answered) ?: "",
                            formatToMinuteSecond(alert.duration * 1000L)
                        )
                        flCallStatus?.setBackgroundResource(R.drawable.bg_call_status_answered)
                        tvCallStatus?.setTextColor(Color.parseColor("#02AD54"))
                        tvCallStatus?.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.ic_call_status_answered, 0, 0
                        )
                        val formattedTime = AppDateUtil.formatTimeWithSeconds(alert.call_start_time * 1000L)!!
                        setAlertTime(formattedTime)
                    }
                }
            } else {
                // Feed and cancelled-doorbell alerts have no thumbnail.
                if (alert.mCategory == Alert.feedCategory || alert.mCategory == Alert.cancelDoorbellCategory) {
                    imgAlert?.visibility = View.GONE
                    flCallStatus?.visibility = View.GONE
                } else {
                    imgAlert?.visibility = View.VISIBLE
                    flCallStatus?.visibility = View.GONE
                }
            }

            // On a simulated platform, unless FakeManager reports isKanmiApp, only the description
            // line is hidden. The AI, arrow and bird views keep their current visibility.
            if (PlatformUtils.isSimulated() && !FakeManager.INSTANCE.isKanmiApp()) {
                llDesc?.visibility = View.GONE
            } else {
                // The description line follows a priority order. Fall-only devices hide it; bird
                // alerts show the bird button; AI alerts show their event text; then comes the
                // service hook, then the fake AI advert; otherwise all four views are hidden.
                if (isOnlySupported) {
                    ivAI?.visibility = View.GONE
                    llDesc?.visibility = View.GONE
                    ivArrow?.visibility = View.GONE
                    ivBird?.visibility = View.GONE
                } else if (alert.mCategory == Alert.birdCategory) {
                    ivAI?.visibility = View.GONE
                    llDesc?.visibility = View.GONE
                    ivArrow?.visibility = View.GONE
                    ivBird?.visibility = View.VISIBLE
                    ivBird?.setOnClickListener {
                        val intent = Intent(context, AIBirdActivity::class.java)
                        // The alert itself travels as an Intent extra to the bird screen.
                        intent.putExtra("alertInfo", alert)
                        context.startActivity(intent)
                    }
                } else if (alert.isFromAI) {
                    ivAI?.visibility = View.VISIBLE
                    llDesc?.visibility = View.VISIBLE
                    tvDesc?.text = alert.event_desc
                    ivArrow?.visibility = View.VISIBLE
                    // Clears a click listener that a hook or advert may have left on this recycled
                    // view.
                    tvDesc?.setOnClickListener(null)
                    ivBird?.visibility = View.GONE
                } else {
                    if (showAIServiceHook) {
                        ivAI?.visibility = View.VISIBLE
                        llDesc?.visibility = View.VISIBLE
                        tvDesc?.setText(
                            if (isAutoRenew) R.string.ai_service_hook_auto_renew
                            else R.string.ai_service_hook
                        )
                        ivArrow?.visibility = View.VISIBLE
                        tvDesc?.setOnClickListener {
                            CloudManager.getInstance().goToAiCreditsBuy()
                        }
                        ivBird?.visibility = View.GONE
                    } else {
                        if (alert.isFakeAI && needShowFakeAI()) {
                            ivBird?.visibility = View.GONE
                            ivAI?.visibility = View.VISIBLE
                            llDesc?.visibility = View.VISIBLE
                            tvDesc?.text = alert.event_desc
                            ivArrow?.visibility = View.VISIBLE
                            // The advert opens the senior alert purchase on the China server and
                            // the AI service screen elsewhere, both for this alert's device, and
                            // reports the click.
                            try {

                                tvDesc?.setOnClickListener {
                                    StatisticHelper.reportEvent(
                                        context,
                                        "ai_plus_list_ad_item_click",
                                        null
                                    )
                                    if (AppConfig.isChinaServer()) {
                                        CloudManager.getInstance()
                                            .goToBuySeniorAlertBuy("a211", alert.deviceDid)
                                    } else {
                                        CloudManager.getInstance().goToAiService(
                                            alert.deviceDid,
                                            "",
                                            ""
                                        )
                                    }
                                }

                                // One of three advert texts is picked at random on each bind, so a
                                // row may change text when it is rebound. Each text embeds the
                                // same highlight string.
                                val res = (0..2).random()
                                val adtext = context.getString(R.string.ai_plus_ad_highlight)
                                var texts: String = ""
                                if (res == 0) {
                                    texts = context.getString(R.string.ai_plus_ad_text1, adtext)
                                } else if (res == 1) {
                                    texts = context.getString(R.string.ai_plus_ad_text2, adtext)
                                } else if (res == 2) {
                                    texts = context.getString(R.string.ai_plus_ad_text3, adtext)
                                }
                                var spannableStr = adtext
                                // If the highlight is not found, indexOf gives -1 and setSpan
                                // throws. The catch then leaves the event_desc set above.
                                var start = texts.indexOf(spannableStr, 0, false)
                                val builder = SpannableStringBuilder(texts)
                                //设置文字颜色
                                builder.setSpan(
                                    ForegroundColorSpan(context.resources.getColor(R.color.text_highlight)),
                                    start,
                                    start + spannableStr.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                builder.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    start,
                                    start + spannableStr.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                tvDesc?.text = builder

                                // The display event is reported on every bind of an advert row,
                                // including rebinds.
                                StatisticHelper.reportEvent(
                                    context,
                                    "ai_plus_list_ad_item_display",
                                    null
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            ivAI?.visibility = View.GONE
                            llDesc?.visibility = View.GONE
                            ivArrow?.visibility = View.GONE
                            ivBird?.visibility = View.GONE
                        }
                    }
                }
            }
        }

        fun setAlertTime(time: String) {
            txtAlertTime?.text = time
        }

        fun setAlertTypeImage(imageId: Int) {
            imgAlertType?.setImageResource(imageId)
        }

        /**
         * Two overloads: one takes a string resource id, the other plain text for labels built at
         * runtime.
         */
        fun setAlertTypeText(textId: Int) {
            txtAlertType?.setText(textId)
        }

        fun setCameraName(name: String) {
            txtCameraName?.text = name
        }

        fun setAlertTypeText(textId: String) {
            txtAlertType?.text = textId
        }
    }

    /**
     * Binds a mimo alert row. The title comes from the message keyword and is clamped to two
     * lines, with an expand arrow that appears only when the text does not fit.
     */
    inner class MimoViewHolder(view: View) : AntsViewHolder(view) {

        private val imgChoose: ImageView? = view.findViewById(R.id.imgChoose)
        private val tvTimeTitle: TextView? = view.findViewById(R.id.tv_time_title)
        private val txtTitle: TextView? = view.findViewById(R.id.txtAlertType)
        private val ivExpand: ImageView? = view.findViewById(R.id.iv_expand)
        private val txtCameraName: TextView? = view.findViewById(R.id.txtCameraName)
        private val txtAlertTime: TextView? = view.findViewById(R.id.txtAlertTime)

        /**
         * Holds at most one pending pre-draw check per holder; the previous check is removed
         * before a new one is added.
         */
        private var preDrawListener: OneShotPreDrawListener? = null

        /**
         * The message is JSON with a keyword field, so {"keyword":"cat"} gives "cat". JSON without
         * keyword gives "", and text that fails to parse is returned whole.
         */
        private fun parseMimoKeyword(message: String?): String {
            if (message.isNullOrEmpty()) return ""
            return try {
                JSONObject(message).optString("keyword")
            } catch (e: Exception) {
                message
            }
        }

        /**
         * Applies the stored expanded state, then checks after layout whether the arrow is needed.
         */
        private fun updateExpandState(alert: Alert) {
            val isExpanded = expandedMimoIds.contains(alert.mId)

            txtTitle?.maxLines = if (isExpanded) Int.MAX_VALUE else 2
            ivExpand?.setImageResource(
                if (isExpanded) R.drawable.ic_mimo_collapse else R.drawable.ic_mimo_expand
            )

            // The toggle reads the shared set at click time and rebinds only this holder, so no
            // adapter refresh is needed.
            ivExpand?.setOnClickListener {
                if (expandedMimoIds.contains(alert.mId)) {
                    expandedMimoIds.remove(alert.mId)
                } else {
                    expandedMimoIds.add(alert.mId)
                }
                updateExpandState(alert)
            }

            // 默认不显示箭头，绘制前根据实际行数判断是否被截断再显示
            ivExpand?.visibility = View.INVISIBLE
            val tv = txtTitle ?: return
            // The tag records which alert this view was last bound to. The pre-draw callback
            // compares it, so a view recycled before drawing does not act on a stale alert.
            tv.tag = alert.mId
            preDrawListener?.removeListener()
            preDrawListener = OneShotPreDrawListener.add(tv) {
                preDrawListener = null
                val layout = tv.layout
                if (tv.tag == alert.mId && layout != null && layout.lineCount > 0) {
                    // The arrow shows when the text runs past two lines or its last line reports
                    // ellipsized characters. For example, an expanded 4-line title keeps its
                    // collapse arrow, while a 2-line title with no ellipsis hides it.
                    val isTruncated = layout.lineCount > 2 ||
                        layout.getEllipsisCount(layout.lineCount - 1) > 0
                    ivExpand?.visibility =
                        if (isTruncated) View.VISIBLE else View.INVISIBLE
                }
            }
        }

        fun bindToAlert(alert: Alert) {
            tvTimeTitle?.text = alert.time
            txtAlertTime?.text = AppDateUtil.formatTimeWithSeconds(alert.mTime)
            txtCameraName?.visibility = if (isSingle) View.INVISIBLE else View.VISIBLE
            // Mimo rows take the name only from the companion cat list, never from a device
            // nickname.
            txtCameraName?.let { nameView ->
                val device = DeviceManager.getInstance().companionCatList.firstOrNull {
                    it.serialNumber == alert.mDid
                }
                nameView.text = device?.deviceName ?: context.getString(R.string.default_device_name)
            }
            txtTitle?.setTextColor(
                context.resources.getColor(
                    if (alert.mIsClicked == 0) R.color.alert_text_unread else R.color.alert_text_read
                )
            )
            // The parsed keyword fills the mimo_alert_title string.
            txtTitle?.text = context.getString(R.string.mimo_alert_title, parseMimoKeyword(alert.message))
            updateExpandState(alert)
            if (mIsEdit) {
                imgChoose?.visibility = View.VISIBLE
                imgChoose?.isSelected = alert.isChoose
            } else {
                imgChoose?.isSelected = false
                itemView.setBackgroundColor(Color.TRANSPARENT)
                imgChoose?.visibility = View.GONE
            }
        }
    }

    /**
     * Sends the user's answer for this alert's device and id. It then sets the level to "-1", so
     * the refresh of the whole list hides the risk icons.
     */
    private fun showAiRiskFeedBackDialog(alert: Alert) {
        val did = alert.deviceDid
        val alertId = alert.alertId
        val dialog = AiRiskFeedbackDialog()
        dialog.setClickListener { isTrue ->
            CloudManager.getInstance().riskFeedback(did, alertId, isTrue)
            alert.aiAlertLevel = "-1"
            notifyDataSetChanged()
        }
        dialog.show(context)
    }

    /**
     * Returns the first real alert, skipping headers and hook rows. It reads the full list even in
     * edit mode.
     */
    fun getFirstAlertInfo(): Alert? {
        return alerts.firstOrNull { it.type == 1 && it.data is Alert }?.data as? Alert
    }

    override fun getItemCount(): Int {
        // The count follows mIsEdit, like getItemData and getItem, so all three read the same list
        // for a given position.
        return (if (mIsEdit) alertsWithoutBanner else alerts).size
    }

    override fun getItemData(position: Int): Any {
        val list = if (mIsEdit) alertsWithoutBanner else alerts
        return list[position].data
    }
    /**
     * Checks the full list, which may hold headers and hooks, so it is false when only such rows
     * are present.
     */
    fun isAlertEmpty(): Boolean {
        return alerts.isEmpty()
    }

    /**
     * Only type-1 items are checked for the mimo category; every other type passes through
     * unchanged.
     */
    override fun getItemViewType(position: Int): Int {
        val baseType = getMessageType(position)
        if (baseType == 1) {
            val data = (if (mIsEdit) alertsWithoutBanner else alerts).getOrNull(position)?.data as? Alert
            if (data?.mCategory == Alert.mimoCategory) return VIEW_TYPE_MIMO
        }
        return baseType
    }

    /** 根据 position 获取 MessageItem type */
    fun getMessageType(position: Int): Int {
        return try {
            if (position < 0) 1
            else (if (mIsEdit) alertsWithoutBanner[position].type else alerts[position].type)
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }
    }


    override fun getItem(position: Int): MessageItem<Any>? {
        return (if (mIsEdit) alertsWithoutBanner else alerts)[position]
    }

    /**
     * Works out showAIServiceHook before the lists are swapped, so the new rows bind with the new
     * value. Both lists are replaced even when that step throws; showAIServiceHook then keeps
     * whatever it held at that point.
     */
    fun setAlertList(list: List<MessageItem<Any>>, listWithoutBanner: List<MessageItem<Any>>) {
        try {
            if (isSingle && !AppConfig.isChinaServer() && !CloudManager.getInstance().isPremium) {
                if (list.isNotEmpty()) {
                    var alert: Alert? = null
                    // The loop keeps the last type-1 item, so the device id comes from the last
                    // alert in the list.
                    for (item in list) {
                        if (item.type == 1) {
                            alert = item.data as Alert
                        }
                    }
                    if (alert != null) {
                        // Per-device count and date of the hook's shows, kept in preferences under
                        // keys suffixed with the device id.
                        val count = SecurePreferences.getDefault()
                            .getInt("KEY_AI_SERVICE_STATE_COUNT" + alert.deviceDid)
                        val today = AppDateUtil.getTodayDateString()
                        val dateTime = SecurePreferences.getDefault().getStringWithDefault(
                            "KEY_AI_SERVICE_STATE_TIME" + alert.deviceDid,
                            ""
                        )
                        val aiServiceInfo =
                            CloudManager.getInstance().getAiServiceInfo(alert.deviceDid)
                        val leftCount = aiServiceInfo?.dedicateLeftNum ?: -1
                        isAutoRenew =
                            aiServiceInfo != null && aiServiceInfo.isAutoRenew()
                        val generalLeftCount =
                            CloudManager.getInstance().selectedIndex
                        app.log.debugTagged(
                            TAG,
                            "showAIServiceHook: count = $count today = $today date = $dateTime leftCount = $leftCount isAutoRenew = $isAutoRenew alert = $alert + uid = ${alert.deviceDid} general left count = $generalLeftCount"
                        )
                        if (AppConfig.isAiHousekeeperEnabled()) {
                            showAIServiceHook = false
                        } else {
                            // The hook is considered only when both the dedicated left count and
                            // selectedIndex are 0. A missing service info gives -1 and hides it.
                            if (leftCount == 0 && generalLeftCount == 0) {
                                // Shows on at most limitCount distinct days. Day A, count 0:
                                // shown, stores A, count 1. Again on A: shown, nothing stored. Day
                                // B: shown, stores B, count 2. Day C: count 2 reaches the limit
                                // and C differs from B, so it is hidden.
                                if (count >= limitCount) {
                                    showAIServiceHook = today == dateTime
                                } else {
                                    showAIServiceHook = true
                                    if (today != dateTime) {
                                        SecurePreferences.getDefault().putString(
                                            "KEY_AI_SERVICE_STATE_TIME" + alert.deviceDid,
                                            today
                                        )
                                        SecurePreferences.getDefault().putInt(
                                            "KEY_AI_SERVICE_STATE_COUNT" + alert.deviceDid,
                                            count + 1
                                        )
                                    }

                                }
                            } else {

                                showAIServiceHook = false
                            }
                        }

                    } else {
                        showAIServiceHook = false
                    }

                } else {
                    showAIServiceHook = false
                }
            } else {
                showAIServiceHook = false
            }
            app.log.debugTagged(TAG, "showAIServiceHook: $showAIServiceHook")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        alerts.clear()
        alerts.addAll(list)
        alertsWithoutBanner.clear()
        alertsWithoutBanner.addAll(listWithoutBanner)
        notifyDataSetChanged()
        // Reports the list display statistic only for entranceType 4 with a non-empty list.
        if (entranceType == 4 && alerts.isNotEmpty()) {
            StatisticHelper.reportEvent(context, "L193", null)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AntsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types not listed here, including 1, use the ordinary alert layout.
        return when (viewType) {
            0 -> AntsViewHolder(
                inflater.inflate(R.layout.item_alert_header, parent, false)
            )

            VIEW_TYPE_MIMO -> MimoViewHolder(
                inflater.inflate(R.layout.item_alert_mimo, parent, false)
            )

            2 -> AntsViewHolder(
                inflater.inflate(R.layout.item_alert_web_hook, parent, false)
            )

            3 -> AntsViewHolder(
                inflater.inflate(R.layout.item_alert_img_hook, parent, false)
            )

            4 -> AntsViewHolder(
                inflater.inflate(R.layout.item_alert_ai_entrance, parent, false)
            )

            5 -> AntsViewHolder(
                inflater.inflate(R.layout.item_alert_mock_hook, parent, false)
            )

            // 其他类型默认走 AlertViewHolder
            else -> AlertViewHolder(
                inflater.inflate(R.layout.item_alert, parent, false)
            )
        }
    }


    override fun onBindViewData(
        holder: AntsViewHolder?,
        position: Int
    ) {
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            0 -> {
                // Header rows show the date title and, when present, a formatted count. A null
                // count clears the text.
                val header = getItemData(position) as MessageHeaderData
                holder?.getTextView(R.id.tv_top_title)
                    ?.let { it.text = header.dateValue }

                holder?.getTextView(R.id.tv_top_count)?.let {
                    val count =
                        if (header.count != null) StringFormatUtils.format3(
                            context.getString(R.string.alert_header_count),
                            header.count
                        ) else ""
                    it.text = count
                }
            }

            VIEW_TYPE_MIMO -> {
                try {
                    (holder as? MimoViewHolder)?.let {
                        it.bindToAlert(getItemData(position) as Alert)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                holder?.getView(R.id.wb_ai_plus_recommend)?.let {
                    val adWebView = it as YIWebView
                    try {
                        val playHookData =
                            getItemData(position) as PlayHook
                        val hookItem = getItem(position)
                        // Binding stops when the web view already loaded a URL with the same text
                        // after its first "?". This keeps the page and its listener, and the
                        // return leaves onBindViewData.
                        if (!TextUtils.isEmpty(adWebView.getUrl()) && adWebView.getUrl()?.split(
                                "?"
                            )?.get(1) == playHookData.hookUrl.split("?")[1]
                        ) {
                            app.log.debug("loaded, ignored hook url loading")
                            return
                        }
                        // The view stays hidden until the page reports a positive height.
                        adWebView.setVisibility(View.GONE)
                        adWebView.addJavascriptObject(adWebView.jsApi, null)
                        adWebView.setIJavascriptListener(object : YIWebView.JavascriptListenerImpl() {
                            // 在主线程移除该条目
                            override fun finish() {
                                Observable.just("")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        // hookItem was captured at bind time, so the removal
                                        // targets that item even if positions have shifted. It is
                                        // removed from alerts only.
                                        if (hookItem != null && alerts.contains(hookItem)) {
                                            // Removes the hook item captured when this row was
                                            // bound.
                                            alerts.remove(hookItem)
                                            notifyDataSetChanged()
                                        }
                                    }
                            }

                            override fun setWebViewHeight(viewHeight: Int) {
                                app.log.debug("------viewHeight = $viewHeight")
                                Observable.just("")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        // The page reports its height in dp; 200, for example, is
                                        // converted with the application density. Zero or less
                                        // hides the view.
                                        if (viewHeight > 0) {
                                            adWebView.setVisibility(View.VISIBLE)
                                            val layoutParams = adWebView.layoutParams
                                            layoutParams?.height =
                                                DensityUtils.dpToPxInt(viewHeight.toFloat(), BaseApplication.getContext())
                                            adWebView.layoutParams = layoutParams
                                        } else {
                                            adWebView.setVisibility(View.GONE)
                                        }
                                    }
                            }
                        })

                        adWebView.loadUrl(playHookData.hookUrl)
                        app.log.debug("start load hook url " + playHookData.hookUrl)
                    } catch (exception: java.lang.Exception) {
                        exception.printStackTrace()
                    }
                }
            }

            3 -> {
                holder?.itemView?.let {
                    app.log.debug("load img hook")
                    val otherMap =
                        HashMap<String, String>()
                    // This row's item data is the entrance string, reported with the exposure
                    // event and a fixed hook id.
                    otherMap["entrance"] = getItemData(position) as String
                    otherMap["hookId"] = "16"
                    StatisticHelper.reportEvent(
                        context,
                        "messagePageListHookExposure",
                        otherMap
                    )
                    // The promotional image is downloaded from a fixed remote address into the row
                    // view.
                    ImageLoader2.downloadInto(
                        it.context, "https://publicfiles.cdn.example/app/images/alarm_plus_upgrade_message_freetrial.png",
                        ResourceFitTarget(it)
                    )
                }
            }

            4 -> {
                // With the limited BVA entrance enabled, the alternate title is used and the
                // description depends on whether a BVA alert service exists. Otherwise the
                // description depends on the free-trial setting.
                if (AppConfig.isLimitBvaEntranceEnabled()) {
                    holder?.getTextView(R.id.tv_entrance_title)?.text = context.getString(R.string.ai_entrance_title_alt)
                    holder?.getTextView(R.id.tv_entrance_desc)?.text =
                        if (CloudManager.getInstance().findBvaAlertService() != null) {
                            context.getString(R.string.ai_entrance_desc_bva)
                        } else {
                            context.getString(R.string.ai_entrance_desc)
                        }
                } else {
                    holder?.getTextView(R.id.tv_entrance_title)?.text = context.getString(R.string.ai_entrance_title)
                    holder?.getTextView(R.id.tv_entrance_desc)?.text =
                        if (AppConfig.isFreeTrialButtonShown()) context.getString(R.string.ai_entrance_desc_free_trial) else context.getString(R.string.ai_entrance_desc)
                }

                val otherMap = HashMap<String, String>()
                // Reports this row's entrance string with event k602 on every bind.
                otherMap["entrance"] = getItemData(position) as String
                StatisticHelper.reportEvent(
                    context,
                    "k602",
                    otherMap
                )
            }

            5 -> {
                StatisticHelper.reportEvent(this.context, "alert_list_mock_event_display", null)
                holder?.getTextView(R.id.txtAlertType)?.let {
                    try {
                        val month = it.context.getString(R.string.mock_event_month)
                        val day = it.context.getString(R.string.mock_event_day)
                        val showText = it.context.getString(R.string.mock_event_text, month, day)

                        // The month and day inside the mock text are coloured, bold and sized 15
                        // dp. If either is missing, indexOf gives -1, setSpan throws, and the
                        // catch leaves the view's earlier text.
                        var startM = showText.indexOf(month, ignoreCase = false)
                        val startD = showText.indexOf(day, ignoreCase = false)
                        val builder = SpannableStringBuilder(showText)

                        builder.setSpan(
                            ForegroundColorSpan(it.context.resources.getColor(R.color.mock_event_highlight)),
                            startM,
                            startM + month.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            startM,
                            startM + month.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.setSpan(
                            AbsoluteSizeSpan(15, true),
                            startM,
                            startM + month.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.setSpan(
                            ForegroundColorSpan(it.context.resources.getColor(R.color.text_highlight)),
                            startD,
                            startD + day.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            startD,
                            startD + day.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.setSpan(
                            AbsoluteSizeSpan(15, true),
                            startD,
                            startD + day.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        it.text = builder


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // The mock row shows the thumbnail of the item just above it, read from alerts
                // regardless of edit mode, and only when that item is an alert.
                if (position > 0) {
                    if (position - 1 < alerts.size) {
                        val item = alerts[position - 1]
                        if (item.type == 1) {
                            val alert = item.data as Alert
                            val localPath = alert.getVideoThumbnailLocalPath(AntsApplication.getAntsApplication())
                            holder?.getImageView(R.id.imgAlert)?.let {
                                if (!TextUtils.isEmpty(localPath) && File(localPath).exists()) {
                                    GlideUtils.displayWithOptions(
                                        it.context, localPath, it,
                                        RequestOptions().dontAnimate().dontTransform()
                                            .error(R.drawable.img_alert_placeholder), null
                                    )
                                } else {
                                    GlideUtils.displayWithOptions(
                                        it.context, R.drawable.img_alert_placeholder, it,
                                        RequestOptions().dontAnimate().dontTransform(),
                                        null
                                    )
                                    loadAlertImageFromServer(alert, it, null)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Type 1 and any other unlisted type land here. A holder that is not an
                // AlertViewHolder makes the cast throw, and the catch skips the row.
                try {
                    (holder as AlertViewHolder?)?.let {
                        it.bindToAlert(getItemData(position) as Alert)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

}
