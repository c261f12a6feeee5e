/*
 * Binds camera alerts to RecyclerView rows. setAlertList replaces the backing list and refreshes
 * every row, and getItemData feeds onBindViewData. AlertViewHolder.bindToAlert then sets the time,
 * the type label and icon, the camera name, the thumbnail, the clicked styling and the edit-mode
 * selection for one alert. When a local thumbnail file exists it is shown directly; otherwise
 * loadAlertImageFromServer fetches it through AlertImageLoader, refreshing expired alerts through
 * AlertRepo first. mIsEdit and mIsSelectAll are shared by every row and are read only at bind
 * time, so a change to them shows only after a rebind.
 */
package com.dorvania.yicamera.adapter

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.alert.AlertImageLoader
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.GlideUtils
import com.bumptech.glide.request.RequestOptions
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.view.RoundImageView2
import com.syvolin.yiplayer.ui.DetectFeedbackDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * The layout id passed to the base class is the same one that onCreateViewHolder inflates for each
 * row.
 */
class AlertListAdapter(context: FragmentActivity) : BaseRecyclerAdapter(R.layout.c8) {
    /**
     * When true, every bound row shows its selection marker and selection background.
     */
    var mIsEdit = false
    /**
     * In edit mode this marks every row as selected, whatever each alert's own isChoose says.
     */
    var mIsSelectAll = false
    var context: FragmentActivity = context
    /**
     * The adapter's own list: setAlertList copies elements into it, so the caller's list is not
     * kept.
     */
    var alerts: ArrayList<Alert> = ArrayList()

    /**
     * The count follows alerts directly, so any direct change to alerts also needs a notify call.
     */
    override fun getItemCount(): Int {
        return alerts.size
    }

    override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
        // Holders come from onCreateViewHolder, which always builds AlertViewHolder, so the cast
        // holds; a null holder skips binding.
        val alert = getItemData(position)
        (holder as AlertViewHolder?)?.bindToAlert(alert)
    }

    fun setAlertList(list: MutableList<Alert>) {
        // Clearing before addAll replaces the contents rather than appending; notifyDataSetChanged
        // then rebinds every visible row.
        alerts.clear()
        alerts.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemData(position: Int): Alert {
        // A position at or past alerts.size throws IndexOutOfBoundsException.
        return alerts[position]
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.c8, parent, false)
        return AlertViewHolder(view)
    }

    /**
     * Inner, so it can read mIsEdit, mIsSelectAll and context, and can pass the adapter to
     * FeedbackCallback.
     */
    inner class AlertViewHolder(view: View) : AntsViewHolder(view) {
        /**
         * Each view is looked up once per holder; a view missing from the layout leaves null, and
         * the ?. calls then skip it.
         */
        var imgChoose: ImageView? = view.findViewById(R.id.g70)
        var imgAlert: RoundImageView2? = view.findViewById(R.id.h70)
        var txtCameraName: TextView? = view.findViewById(R.id.k70)
        var imgAlertType: ImageView? = view.findViewById(R.id.l70)
        var txtAlertType: TextView? = view.findViewById(R.id.i70)
        var txtAlertTime: TextView? = view.findViewById(R.id.j70)
        var ivFaces: ImageView? = view.findViewById(R.id.fG)
        var ivFaceDefault: ImageView? = view.findViewById(R.id.dG)
        var ivTxAlertFankui: ImageView? = view.findViewById(R.id.FK)
        var flFace: View? = view.findViewById(R.id.Kq)


        fun bindToAlert(alert: Alert) {
            // Only hour and minute are shown. The type icon and label are made visible and the
            // feedback entry hidden first, because holders are reused and an earlier alert may
            // have hidden them.
            setAlertTime(AppDateUtil.formatHourMinute(alert.mTime)!!)
            imgAlertType?.visibility = View.VISIBLE
            txtAlertType?.visibility = View.VISIBLE
            ivTxAlertFankui?.visibility = View.GONE

            // For these two categories the label comes from three_type_size and the three_type_1
            // to three_type_4 flags.
            if (alert.mCategory == Alert.txVideoCategory || alert.mCategory == Alert.txMessageCategory) {
                // Size 0, or size 1 where three_type_4 is the set flag, gives the generic label dY
                // and icon t2.
                if (alert.three_type_size == 0 || (alert.three_type_size == 1 && alert.three_type_4 == 1)) {
                    setAlertTypeText(R.string.dY)
                    setAlertTypeImage(R.drawable.t2)
                } else {
                    when {
                        // Size 1: the first of types 1, 2 and 3 that equals 1 picks both the label
                        // and the icon.
                        alert.three_type_size == 1 -> {
                            when {
                                alert.three_type_1 == 1 -> {
                                    setAlertTypeText(R.string.CJ0)
                                    setAlertTypeImage(R.drawable.M2)
                                }
                                alert.three_type_2 == 1 -> {
                                    setAlertTypeText(R.string.AJ0)
                                    setAlertTypeImage(R.drawable.K2)
                                }
                                alert.three_type_3 == 1 -> {
                                    setAlertTypeText(R.string.BJ0)
                                    setAlertTypeImage(R.drawable.L2)
                                }
                            }
                        }
                        // Three or more gives a combined label with the icon hidden.
                        alert.three_type_size >= 3 -> {
                            setAlertTypeText(R.string.wJ0)
                            imgAlertType?.visibility = View.GONE
                        }
                        // Pairs are checked in the order 1+2, 1+3, 3+2, text only. For example,
                        // size 2 with types 2 and 3 set reaches the zJ0 branch.
                        alert.three_type_1 == 1 && alert.three_type_2 == 1 -> {
                            setAlertTypeText(R.string.xJ0)
                            imgAlertType?.visibility = View.GONE
                        }
                        alert.three_type_1 == 1 && alert.three_type_3 == 1 -> {
                            setAlertTypeText(R.string.yJ0)
                            imgAlertType?.visibility = View.GONE
                        }
                        alert.three_type_3 == 1 && alert.three_type_2 == 1 -> {
                            setAlertTypeText(R.string.zJ0)
                            imgAlertType?.visibility = View.GONE
                        }
                        else -> {
                            // Any other pair, such as type 1 with type 4, falls back to the
                            // generic label and icon.
                            setAlertTypeText(R.string.dY)
                            setAlertTypeImage(R.drawable.t2)
                        }
                    }
                    // The listener is reset on every bind, so it captures this alert and not one
                    // from an earlier use of the holder.
                    ivTxAlertFankui?.setOnClickListener {
                        val fragment = DetectFeedbackDialogFragment()
                        fragment.setOnDetectFeedbackTipListener(FeedbackCallback(alert, this@AlertListAdapter))
                        fragment.show(context)
                    }
                    // The lookup is by mDid; a null device keeps the feedback entry hidden.
                    val dev = DevicesManager.instance.findByUid(alert.mDid)
                    // Feedback entry is shown until the user has answered once for this account and alert
                    val canShowFeedback = alert.mIsMy && dev != null && !dev.isSupport4G &&
                            SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_TX_ALERT_TYPE_" + AccountManager.instance.user.userAccount + alert.mId, true)
                    if (canShowFeedback) {
                        ivTxAlertFankui?.visibility = View.VISIBLE
                    } else {
                        ivTxAlertFankui?.visibility = View.GONE
                    }
                }
            } else {
                // Index 0 holds the text resource and index 1 the icon resource.
                val alertTypeRes = alert.getTextImageResByCategory(alert.mCategory)
                setAlertTypeText(alertTypeRes[0])
                setAlertTypeImage(alertTypeRes[1])
            }
            // The default face image stays hidden unless the face-type branch without video info
            // shows it below.
            ivFaceDefault?.visibility = View.GONE
            val dev = DevicesManager.instance.findByUid(alert.mDid)
            // Falls back to the string Vx2 when the device is not found.
            setCameraName(dev?.nickName
                    ?: txtCameraName!!.context.getString(R.string.Vx2))
            // Alerts with video info, with pushType 1 or in the take-photo category use a
            // thumbnail file or a fetch; all others get the LQ placeholder.
            if (alert.isAlertVideoInfo  || alert.pushType == 1 || alert.mCategory == Alert.yiTakePhotoPictureCategory) {
                val thumbnailPath = alert.getVideoThumbnailLocalPath(imgAlert!!.context)
                // Face alerts swap the type text and icon for the face frame.
                if (alert.isFaceAlert) {
                    txtAlertType?.visibility = View.GONE
                    imgAlertType?.visibility = View.GONE
                    flFace?.visibility = View.VISIBLE

                    val multiThumbnailPath = alert.getVideoMultiFaceThumbnailLocalPath(imgAlert!!.context)
                    // For the face video category the all-faces image is the thumbnail path with
                    // .png replaced by _all.png, so a/x.png becomes a/x_all.png; other face alerts
                    // use the multi-face thumbnail path.
                    if (!TextUtils.isEmpty(thumbnailPath) && File(thumbnailPath).exists()) {
                        if (alert.mCategory == Alert.faceAlertVideoCategory) {
                            GlideUtils.displayWithOptions(imgAlert!!.context, thumbnailPath!!.replace(".png", "_all.png"), ivFaces, RequestOptions(), null)
                        } else {
                            GlideUtils.displayWithOptions(imgAlert!!.context, multiThumbnailPath, ivFaces, RequestOptions().dontAnimate().dontTransform().error(R.drawable.LQ), null)
                        }
                        GlideUtils.displayWithOptions(imgAlert!!.context, thumbnailPath, imgAlert, RequestOptions().dontAnimate().dontTransform().error(R.drawable.LQ), null)
                        ivFaces?.visibility = View.VISIBLE
                    } else {
                        // With no local file, placeholders are shown and a fetch starts; on
                        // success the load callback makes ivFaces visible again.
                        ivFaces?.visibility = View.GONE
                        flFace?.visibility = View.GONE
                        GlideUtils.displayWithOptions(imgAlert!!.context, R.drawable.LQ, imgAlert, RequestOptions().dontAnimate().dontTransform(), null)
                        GlideUtils.displayWithOptions(imgAlert!!.context, R.drawable.LQ, ivFaces, RequestOptions().dontAnimate().dontTransform().circleCrop(), null)
                        // ivFaces is passed so that the callback fills the face image once the
                        // thumbnail loads.
                        loadAlertImageFromServer(alert, imgAlert!!, ivFaces)
                    }
                } else {
                    ivFaces?.visibility = View.GONE
                    flFace?.visibility = View.GONE
                    if (!TextUtils.isEmpty(thumbnailPath) && File(thumbnailPath).exists()) {
                        GlideUtils.displayWithOptions(imgAlert!!.context, thumbnailPath, imgAlert, RequestOptions().dontAnimate().dontTransform().error(R.drawable.LQ), null)
                    } else {
                        GlideUtils.displayWithOptions(imgAlert!!.context, R.drawable.LQ, imgAlert, RequestOptions().dontAnimate().dontTransform(), null)
                        // Passing null makes the callbacks skip the face image.
                        loadAlertImageFromServer(alert, imgAlert!!, null)
                    }
                }
            } else {
                // Face-type alerts without video info show the placeholder thumbnail plus the
                // default face image G50, with type text and icon hidden.
                if (alert.getIsFaceType()) {
                    GlideUtils.displayWithError(imgAlert!!.context, R.drawable.LQ, imgAlert, R.drawable.LQ)
                    GlideUtils.displayWithError(imgAlert!!.context, R.drawable.G50, ivFaceDefault, R.drawable.LQ)
                    ivFaceDefault?.visibility = View.VISIBLE
                    ivFaces?.visibility = View.GONE
                    flFace?.visibility = View.GONE
                    txtAlertType?.visibility = View.GONE
                    imgAlertType?.visibility = View.GONE
                } else {
                    GlideUtils.displayWithError(imgAlert!!.context, R.drawable.LQ, imgAlert, R.drawable.LQ)
                    ivFaces?.visibility = View.GONE
                    flFace?.visibility = View.GONE
                }
            }
            // mIsClicked 0 gives the name in colour X3 at full opacity; any other value gives O4
            // at half opacity.
            if (alert.mIsClicked == 0) {
                txtCameraName?.setTextColor(AntsApplication.getAntsApplication().resources.getColor(R.color.X3))
                txtCameraName?.alpha = 1.0f
            } else {
                txtCameraName?.setTextColor(AntsApplication.getAntsApplication().resources.getColor(R.color.O4))
                txtCameraName?.alpha = 0.5f
            }
            if (mIsEdit) {
                imgChoose?.visibility = View.VISIBLE
                imgChoose?.isSelected = alert.isChoose || mIsSelectAll
                // Translucent highlight behind selected rows
                itemView.setBackgroundColor(if (alert.isChoose || mIsSelectAll) 0x384FAEA7 else Color.TRANSPARENT)
            } else {
                // Outside edit mode the selection is cleared on both the marker and the row, so
                // reused rows do not carry a stale highlight.
                imgChoose?.isSelected = false
                itemView.isSelected = imgChoose!!.isSelected
                itemView.setBackgroundColor(Color.TRANSPARENT)
                imgChoose?.visibility = View.GONE
            }
        }

        /**
         * Does nothing when videoThumbnailUrlPassword is null. An expired alert is refreshed
         * first, and AlertThumbnailSubscriber then loads it on the main thread with
         * ImageLoadCallback; otherwise the load starts directly with ImageLoadFallbackCallback.
         */
        private fun loadAlertImageFromServer(info: Alert, ivImage: RoundImageView2, faceView: ImageView?) {
            val urlPassword = info.videoThumbnailUrlPassword
            val dev = DevicesManager.instance.findByUid(info.mDid)
            // An unknown device counts as not mix-ball, which selects load type 0.
            val isMixBall = dev?.isMixBallCamera ?: false
            urlPassword?.run {
                // first and second of the pair are the thumbnail URL and its password.
                val url = first
                val password = second
                val path = info.getVideoThumbnailLocalPath(ivImage.context.applicationContext)
                if (info.isExpire) {
                    Log.d("AlertViewHolder", " update alert: + ${info.mId}")

                    AlertRepo.refreshAlert(info).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(AlertThumbnailSubscriber(ivImage, info, isMixBall, faceView))
                } else {
                    // Load type 2 is used for mix-ball cameras, 0 otherwise
                    AlertImageLoader(info.alert_id).loadImageByType(ivImage.context.applicationContext,
                            url,
                            password,
                            path,
                            ivImage, info,
                            ImageLoadFallbackCallback(faceView, ivImage, info, path), if (isMixBall) 2 else 0)
                }

            }
        }

        /**
         * Overload for literal text; the Int overload takes a string resource id.
         */
        fun setAlertTypeText(textId: String) {
            txtAlertType?.setText(textId)
        }

        fun setAlertTypeText(textId: Int) {
            txtAlertType?.setText(textId)
        }

        fun setCameraName(name: String) {
            txtCameraName?.setText(name)
        }

        fun setAlertTypeImage(iconId: Int) {
            imgAlertType?.setImageResource(iconId)
        }

        fun setAlertTime(time: String) {
            txtAlertTime?.setText(time)
        }
    }
}
