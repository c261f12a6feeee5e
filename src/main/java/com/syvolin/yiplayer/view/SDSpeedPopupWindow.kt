/*
 * Popup for choosing an SD-card playback speed, whose visible options and height depend on device
 * features, the signed-in user and the device's cloud-service status. Init first injects
 * dependencies, then makes this class the click listener of every option, adjusts visibility and
 * height, and finally highlights the option matching speedMode. onClick maps the tapped view to a
 * speed code for the listener and then dismisses. showAboveView places the popup centered above an
 * anchor using the height chosen during init.
 */
package com.syvolin.yiplayer.view

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.view.AntsPopupWindow
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import app.rx.AppState
import app.rx.DeviceInfo2
import javax.inject.Inject

/**
 * SD卡回放速度选择弹窗
 * 依据设备云存服务状态、SIM卡状态动态分配可用性
 */
open class SDSpeedPopupWindow(
    activity: Activity,
    var speedMode: Int,
    var deviceInfo: DeviceInfo2
) : AntsPopupWindow(activity), View.OnClickListener {

    var context: Activity = activity

    /**
     * Filled by injectSpeedPopup at the start of init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userDataSource: AppState

    /**
     * When null, taps still dismiss the popup but no speed is reported.
     */
    private var speedSelectListener: OnSpeedSelectListener? = null

    fun setSpeedSelectListener(listener: OnSpeedSelectListener) {
        this.speedSelectListener = listener
    }

    init {
        // Must run before the purchase check below, which reads userDataSource.
        PlayerComponentHolder.playerComponent.injectSpeedPopup(this)

        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.X8, null)
        setContentView(contentView)

        // 设置宽度和高度
        setWidth(context.resources.getDimensionPixelSize(R.dimen.cc))
        // A2 is the height unless one of the branches below replaces it with G3 or P2.
        setHeight(context.resources.getDimensionPixelSize(R.dimen.A2))
        setFocusable(true)
        setOutsideTouchable(true)

        val parent = contentView.findViewById<View>(R.id.Hj)
        val speed0125XText = contentView.findViewById<TextView>(R.id.Bx)
        speed0125XText.setOnClickListener(this)
        val speed05XText = contentView.findViewById<TextView>(R.id.Dx)
        speed05XText.setOnClickListener(this)
        val speed2XText = contentView.findViewById<TextView>(R.id.Hx)
        speed2XText.setOnClickListener(this)
        val speed4XText = contentView.findViewById<TextView>(R.id.Mx)
        speed4XText.setOnClickListener(this)
        val speed8XText = contentView.findViewById<TextView>(R.id.Ax)
        speed8XText.setOnClickListener(this)
        val buySpeedLayout = contentView.findViewById<RelativeLayout>(R.id.Rp)
        buySpeedLayout.setOnClickListener(this)

        // Yihome 设备且支持 Speed2XSupport
        if (deviceInfo.isYihomeDevice() && deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) {
            // When this branch applies, the purchase branch below cannot, because that one
            // requires Speed2XSupport to be absent, so at most one height override happens.
            speed05XText.visibility = View.VISIBLE
            speed2XText.visibility = View.GONE
            speed4XText.visibility = View.GONE

            setHeight(context.resources.getDimensionPixelSize(R.dimen.G3))
            // The parent view's existing layout params get the same height as the popup.
            val params = parent.layoutParams
            params?.height = context.resources.getDimensionPixelSize(R.dimen.G3)
        }

        // The purchase entry and speed8XText appear only for a logged-in owner with purchases
        // enabled, on a device without SIM card or Speed2X support, and only when it has no cloud
        // service in effect.
        if (userDataSource.isLoggedIn() && userDataSource.isPurchaseEnabled() && deviceInfo.isMyDevice()
            && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)
            && !deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)
        ) {
            // 没有云存服务
            val deviceCloudInfo: DeviceCloudInfo? = CloudManager.getInstance().findDeviceCloudInfo(deviceInfo.uid)
            // A missing cloud record is handled the same as an inactive service.
            if (deviceCloudInfo == null || !deviceCloudInfo.isInService()) {
                buySpeedLayout.visibility = View.VISIBLE
                speed8XText.visibility = View.VISIBLE

                setHeight(context.resources.getDimensionPixelSize(R.dimen.P2))
                val params = parent.layoutParams
                params?.height = context.resources.getDimensionPixelSize(R.dimen.P2)
            }
        }

        // 更新当前选中速度的颜色
        if (speedMode == 1) {
            // Only modes 1, 2, 4 and 8 get a highlight; any other speedMode, including 16 or 32
            // from onClick, leaves the layout's default colors, and speed8XText is never recolored
            // here.
            speed0125XText.setTextColor(context.resources.getColor(R.color.s2))
            speed05XText.setTextColor(context.resources.getColor(R.color.Wb))
            speed2XText.setTextColor(context.resources.getColor(R.color.Wb))
            speed4XText.setTextColor(context.resources.getColor(R.color.Wb))
        } else if (speedMode == 2) {
            speed0125XText.setTextColor(context.resources.getColor(R.color.Wb))
            speed05XText.setTextColor(context.resources.getColor(R.color.s2))
            speed2XText.setTextColor(context.resources.getColor(R.color.Wb))
            speed4XText.setTextColor(context.resources.getColor(R.color.Wb))
        } else if (speedMode == 4) {
            speed0125XText.setTextColor(context.resources.getColor(R.color.Wb))
            speed05XText.setTextColor(context.resources.getColor(R.color.Wb))
            speed2XText.setTextColor(context.resources.getColor(R.color.s2))
            speed4XText.setTextColor(context.resources.getColor(R.color.Wb))
        } else if (speedMode == 8) {
            speed0125XText.setTextColor(context.resources.getColor(R.color.Wb))
            speed05XText.setTextColor(context.resources.getColor(R.color.Wb))
            speed2XText.setTextColor(context.resources.getColor(R.color.Wb))
            speed4XText.setTextColor(context.resources.getColor(R.color.s2))
        }
    }

    /**
     * 不支持倍速时弹出提示
     */
    fun showUnsupportedToast() {
        // Builds a custom toast view so text size, padding and background can be styled; the
        // message is string ZM formatted with string aN.
        val unsupportedText = TextView(context)
        unsupportedText.text = context.getString(R.string.ZM, context.getString(R.string.aN))
        unsupportedText.setTextColor(context.resources.getColor(android.R.color.white))
        unsupportedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        unsupportedText.setPadding(
            context.resources.getDimensionPixelSize(R.dimen.n4),
            context.resources.getDimensionPixelSize(R.dimen.a4),
            context.resources.getDimensionPixelSize(R.dimen.n4),
            context.resources.getDimensionPixelSize(R.dimen.a4)
        )
        unsupportedText.setBackgroundResource(R.drawable.Q5)
        val toast = Toast(context)
        toast.setView(unsupportedText)
        toast.setGravity(Gravity.BOTTOM, 0, 200)
        // 1 is the value of Toast.LENGTH_LONG.
        toast.setDuration(1)
        toast.show()
    }

    fun showAboveView(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)

        // Centers horizontally on the anchor: anchor x 100, width 60 and popup width 200 give 100
        // + 30 − 100 = 30.
        val calculatedXOffset =
            location[0] + view.width / 2 - context.resources.getDimensionPixelSize(R.dimen.cc) / 2
        // getHeight returns whichever height init set last (A2, G3 or P2), and the popup's bottom
        // edge meets the anchor's top with no gap.
        val calculatedYOffset = location[1] - getHeight()

        showAtLocation(view, Gravity.NO_GRAVITY, calculatedXOffset, calculatedYOffset)
    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch, so the popup just dismisses.
        val id = v?.let { it.id }
        // View to code: Bx → 1, Dx → 2, Hx → 4, Mx → 8, Ax → 16, Rp → 32. Codes 1 to 8 are not
        // reported when speedMode already equals that code, while 16 and 32 are always reported.
        if (id == null || id != R.id.Bx) {
            if (id == null || id != R.id.Dx) {
                if (id == null || id != R.id.Hx) {
                    if (id == null || id != R.id.Mx) {
                        if (id == null || id != R.id.Ax) {
                            if (id != null && id == R.id.Rp) {
                                speedSelectListener?.onSpeedSelected(32)
                            }
                        } else {
                            speedSelectListener?.onSpeedSelected(16)
                        }
                    } else {
                        if (speedMode != 8) {
                            // 8 is reported only when the device has an active cloud service or is
                            // a Yihome device; otherwise a toast appears and nothing is reported.
                            val deviceCloudInfo: DeviceCloudInfo? = CloudManager.getInstance().findDeviceCloudInfo(deviceInfo.uid)
                            if ((deviceCloudInfo != null && deviceCloudInfo.isInService()) || deviceInfo.isYihomeDevice()) {
                                speedSelectListener?.onSpeedSelected(8)
                            } else {
                                // 无云存服务且非 Yihome 设备
                                showUnsupportedToast()
                            }
                        }
                    }
                } else {
                    if (speedMode != 4) {
                        speedSelectListener?.onSpeedSelected(4)
                    }
                }
            } else {
                if (speedMode != 2) {
                    speedSelectListener?.onSpeedSelected(2)
                }
            }
        } else {
            if (speedMode != 1) {
                speedSelectListener?.onSpeedSelected(1)
            }
        }
        // Reached after every click, including skipped repeats and the toast case, so the popup
        // always closes.
        dismiss()
    }

    /**
     * 速度选择回调
     */
    interface OnSpeedSelectListener {
        /**
         * Receives one of the codes 1, 2, 4, 8, 16 or 32 from onClick.
         */
        fun onSpeedSelected(speed: Int)
    }
}
