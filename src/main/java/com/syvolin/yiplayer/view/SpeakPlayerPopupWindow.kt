/*
 * Square popup that centers over an anchor and plays the icon's frame animation while shown.
 * showWithAnimation displays it and starts the animation, and dismiss stops the animation before
 * closing, so the two stay paired.
 */
package com.syvolin.yiplayer.view

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.syvolin.base.view.AntsPopupWindow
import com.syvolin.yiplayer.R

/**
 * 对讲播放弹窗
 */
open class SpeakPlayerPopupWindow : AntsPopupWindow {

    var context: Activity
    private var speakIcon: ImageView? = null

    constructor(activity: Activity) : super(activity) {
        this.context = activity
        val contentView = LayoutInflater.from(activity).inflate(R.layout.W8, null)
        speakIcon = contentView.findViewById(R.id.Nc)
        setContentView(contentView)

        // 设置宽度和高度
        setWidth(context.resources.getDimensionPixelSize(R.dimen.Wb))
        // Width and height share dimen Wb, which the centering math in showWithAnimation also
        // uses.
        setHeight(context.resources.getDimensionPixelSize(R.dimen.Wb))
        setFocusable(true)
        setOutsideTouchable(true)
    }

    /**
     * Centers on both axes: an anchor at (100, 300) sized 60 by 40 with Wb of 200 gives (100 + 30
     * − 100, 300 + 20 − 100) = (30, 220).
     */
    fun showWithAnimation(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)

        // 1. 显示弹窗（居中显示）
        showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            location[0] + anchor.width / 2 - context.resources.getDimensionPixelSize(R.dimen.Wb) / 2,
            location[1] + anchor.height / 2 - context.resources.getDimensionPixelSize(R.dimen.Wb) / 2
        )

        // 2. 启动动画
        val drawable = speakIcon?.drawable
        // If the icon has no drawable or a non-animated one, no animation runs.
        val animationDrawable = if (drawable is AnimationDrawable) drawable else null
        // The isRunning check keeps a second show from restarting the animation.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start()
        }
    }

    override fun dismiss() {
        // 停止动画
        val drawable = speakIcon?.drawable
        val animationDrawable = if (drawable is AnimationDrawable) drawable else null
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop()
        }

        super.dismiss()
    }
}
