/*
 * Shows a card with the signed-in user's avatar, nickname, device count and cloud membership
 * state, all read from the CloudManager singleton. The constructor inflates the layout, looks up
 * the child views and then calls updateStatus once. Nothing here observes CloudManager, so callers
 * must call updateStatus again to refresh the card. updateStatus first styles the card by
 * cameraIndex (0 or 1, 2, or -1) and then lets serviceInfo2's upgradeStatus override the status
 * button. Clicks on the avatar, the status text and the card background are routed through the
 * single onClick by view id.
 */
package com.syvolin.cloud.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.activity.VipBenefitActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.uikit.widget.CircularImageView
import java.text.SimpleDateFormat

/**
 * Acts as its own click listener, so one onClick serves every view registered in init.
 */
class VipStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * View.inflate with this as the root attaches the layout and returns this view, so rootView is
     * the card itself.
     */
    private var rootView: View? = null

    private var ivUserIcon: CircularImageView? = null
    private var tvUserNickname: TextView? = null
    private var tvCameraCount: TextView? = null

    private var tvVipTip: TextView? = null
    private var tvVipStatus: TextView? = null
    private var ivStatus: ImageView? = null
    private var clRootView: View? = null
    private var tvManage: View? = null

    init {
        rootView = View.inflate(context, R.layout.z1, this)
        ivUserIcon = rootView?.findViewById(R.id.Hb)
        tvUserNickname = rootView?.findViewById(R.id.Sq)
        tvCameraCount = rootView?.findViewById(R.id.So)
        tvVipTip = rootView?.findViewById(R.id.Zq)
        tvVipStatus = rootView?.findViewById(R.id.Yq)
        ivStatus = rootView?.findViewById(R.id.Eb)
        // Only the avatar, the status text and the card background get this listener; tvManage is
        // looked up but has no click handling here.
        ivUserIcon?.setOnClickListener(this)
        tvVipStatus?.setOnClickListener(this)
        clRootView = rootView?.findViewById(R.id.f4)
        clRootView?.setOnClickListener(this)
        tvManage = rootView?.findViewById(R.id.Ip)

        // Must run after every findViewById above, because updateStatus writes to these fields.
        updateStatus()
    }

    /**
     * Overrides the tip text only when serviceInfo2 is non-null and reports cancelled. Otherwise
     * it leaves whatever text the caller has just set. The end time is shown as year.month.day
     * with dots.
     */
    private fun updateExpireTime() {
        if (CloudManager.getInstance().serviceInfo2?.isCanceled() == true) {
            val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd")
            tvVipTip?.text = StringFormatUtils.format3(
                context.getString(R.string.w12),
                simpleDateFormat.format(CloudManager.getInstance().serviceInfo2?.endTime)
            )
        }

    }

    /**
     * With cameraIndex -1, tapping the card opens the purchase flow, like the status text does.
     * Any other index opens VipBenefitActivity instead.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.Hb) {
            ARouter.getInstance().build("/system/user").withBoolean("USER_NICKNAME", true).navigation()
        } else if (v?.id == R.id.Yq) {
            CloudManager.getInstance().openCloudVipBuy("a225")
        } else if (v?.id == R.id.f4) {
            if (CloudManager.getInstance().cameraIndex == -1) {
                CloudManager.getInstance().openCloudVipBuy("a225")
            } else {
                context.startActivity(Intent(context, VipBenefitActivity::class.java))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateStatus() {
        // Any exception is only printed, so fields updated before the failing call keep their new
        // values.
        try {
            val userInfoV1 = CloudManager.getInstance().regionConfig.getUserService()
            userInfoV1.getUserIcon().let {
                // TextUtils.isEmpty also covers null, so a missing icon URL skips the load and
                // leaves the avatar unchanged.
                if (!TextUtils.isEmpty(it)) {
                    // The placeholder is shown until the bitmap arrives. The listener returns
                    // false, so Glide still delivers the result to the view.
                    Glide.with(this).asBitmap().load(GlideUrl(it)).listener(GlideLoadListener())
                        .placeholder(R.drawable.hd).centerCrop().into(ivUserIcon!!)
                }
            }
            tvUserNickname?.text = userInfoV1.getUserNickName()
            // The count is the size of the device list at the moment of the call.
            tvCameraCount?.text = StringFormatUtils.format3(
                context.getString(R.string.Dm1),
                CloudManager.getInstance().deviceDataSource.getDeviceList().size
            )

            // The when has no else, so any other index keeps the previous styling, while the
            // upgradeStatus block below still runs.
            when (CloudManager.getInstance().cameraIndex) {
                0, 1 -> {
                    ivStatus?.setImageResource(R.drawable.xd)
                    tvVipStatus?.text = context.getString(R.string.KR0)
                    tvVipStatus?.visibility = View.VISIBLE
                    clRootView?.setBackgroundResource(R.drawable.ca)
                    tvVipTip?.text = context.getString(R.string.m12)
                    tvUserNickname?.setTextColor(Color.parseColor("#5469D1"))
                    tvCameraCount?.setTextColor(Color.parseColor("#9d5469D1"))
                    tvVipTip?.setTextColor(Color.parseColor("#9f4A5CB8"))

                    // Called after the tip text is set, so the cancellation date replaces the
                    // plain tip.
                    updateExpireTime()
                    tvManage?.visibility = View.VISIBLE
                }

                2 -> {
                    // INVISIBLE keeps the button's layout space. It stays hidden even though the
                    // block below re-enables it and sets its text.
                    tvVipStatus?.visibility = View.INVISIBLE
                    tvVipStatus?.isEnabled = false
                    ivStatus?.setImageResource(R.drawable.zd)
                    clRootView?.setBackgroundResource(R.drawable.da)
                    tvVipTip?.text = context.getString(R.string.n12)
                    tvUserNickname?.setTextColor(Color.parseColor("#5854D1"))
                    tvCameraCount?.setTextColor(Color.parseColor("#9d5854D1"))
                    tvVipTip?.setTextColor(Color.parseColor("#9f4D4AB8"))

                    updateExpireTime()
                    tvManage?.visibility = View.VISIBLE
                }

                -1 -> {
                    // Restores the tip's visibility for the non-member state.
                    tvVipTip?.visibility = View.VISIBLE
                    tvVipTip?.text = context.getString(R.string.V02)
                    tvVipStatus?.text = context.getString(R.string.Q)
                    tvVipStatus?.visibility = View.VISIBLE
                    ivStatus?.setImageResource(R.drawable.vd)
                    clRootView?.setBackgroundResource(R.drawable.ba)
                    tvUserNickname?.setTextColor(Color.parseColor("#848799"))
                    tvCameraCount?.setTextColor(Color.parseColor("#9d848799"))
                    tvVipTip?.setTextColor(Color.parseColor("#9f6E7180"))
                    // GONE removes the manage entry from the layout entirely for non-members.
                    tvManage?.visibility = View.GONE
                }
            }

            // Runs for every cameraIndex and overwrites the status button's enabled state, text
            // and colour chosen above. For example, with cameraIndex 2 and upgradeStatus 1, the
            // button becomes enabled with the KR0 text, yet remains invisible.
            val serviceInfo2 = CloudManager.getInstance().serviceInfo2
            if (serviceInfo2?.upgradeStatus == 2) {
                tvVipStatus?.isEnabled = false
                tvVipStatus?.text = context.getString(R.string.v12)
                tvVipStatus?.setTextColor(Color.parseColor("#85B0FF"))
            } else {
                tvVipStatus?.isEnabled = true
                tvVipStatus?.setTextColor(Color.parseColor("#4286FE"))
                tvVipStatus?.text =
                    if (CloudManager.getInstance().cameraIndex == -1) context.getString(R.string.Q)
                    else context.getString(R.string.KR0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Observes Avatar loads without changing Glide's default handling.
     */
    class GlideLoadListener : RequestListener<Bitmap> {
        override fun onResourceReady(
            resource: Bitmap?,
            model: Any,
            target: Target<Bitmap>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide put the bitmap into the target itself.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false leaves the failure to Glide's default handling for the target.
            return false
        }
    }

}
