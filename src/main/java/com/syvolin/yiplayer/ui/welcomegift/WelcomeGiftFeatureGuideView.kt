/*
 * Shows a four-step full-screen guide overlay that dims the screen with a translucent mask and
 * cuts rounded see-through holes over real views passed to bindTargets. showIn adds the overlay to
 * a root ViewGroup, and after a delay renderStepWithRetry waits for the current target to get a
 * size. Then renderStep fills the text panel and calls that step's layout function. Each layout
 * function maps its target into overlay coordinates with locateInOverlay, puts images into
 * flDecorLayer and hole rectangles into highlightRects, and dispatchDraw punches those holes out
 * of the mask. The button moves currentStep forward, and on the last step it removes the overlay
 * and runs the finish callback.
 */
package com.syvolin.yiplayer.ui.welcomegift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.R

/**
 * 欢迎礼功能说明引导视图（镂空高亮引导）
 * 通过绑定真实 View 定位高亮区域，聚焦用户注意力
 */
class WelcomeGiftFeatureGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds each step's frames, arrows and icons, and is emptied at the start of every renderStep
     * so decorations from earlier steps do not pile up.
     */
    private val flDecorLayer: FrameLayout
    private val llContentPanel: LinearLayout
    private val tvStepIndicator: TextView
    private val tvGuideTitle: TextView
    private val tvGuideContent: TextView
    private val tvGuideButton: TextView

    /**
     * Zero-based step index used by guideContents and by the when in renderStep; it stays within
     * 0..totalSteps-1 because the button only increments it while it is below totalSteps-1.
     */
    private var currentStep = 0
    private var onFinishCallback: (() -> Unit)? = null
    private val totalSteps = 4

    init {
        setWillNotDraw(false)
        // A software layer is used so the CLEAR-mode round rects drawn inside saveLayer in
        // dispatchDraw erase mask pixels down to transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        LayoutInflater.from(context).inflate(R.layout.view_welcome_gift_feature_guide, this, true)

        flDecorLayer = findViewById(R.id.fl_decor_layer)
        llContentPanel = findViewById(R.id.ll_content_panel)
        tvStepIndicator = findViewById(R.id.tv_step_indicator)
        tvGuideTitle = findViewById(R.id.tv_guide_title)
        tvGuideContent = findViewById(R.id.tv_guide_content)
        tvGuideButton = findViewById(R.id.tv_guide_button)

        // Steps 0 to 2 advance and reset the retry counter so the new step gets its own five
        // retries; on step 3 the click dismisses instead.
        tvGuideButton.setOnClickListener {
            if (currentStep < totalSteps - 1) {
                currentStep++
                renderRetryCount = 0
                renderStepWithRetry()
            } else {
                dismiss()
            }
        }

        // Kept invisible until the first renderStep, so no empty panel shows during the 500 ms
        // delay in showIn.
        llContentPanel.visibility = INVISIBLE
        // 拦截点击，避免穿透到下层视图
        setOnClickListener { }
    }

    // 外部绑定的真实View引用
    private var targetDeviceName: View? = null
    private var targetResolution: View? = null
    private var targetVideoContainer: View? = null

    // 高亮镂空矩形列表
    private val highlightRects = mutableListOf<RectF>()

    /**
     * CLEAR mode turns every pixel the round rect covers transparent inside the saved layer.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * Alpha 0xCC is 204 of 255, about 80 percent opaque black.
     */
    private val maskColor = 0xCC000000.toInt()
    /**
     * In pixels; for example 6dp at density 3 gives 6*3+0.5 = 18.5, truncated to 18.
     */
    private val cornerRadius = dp(6).toFloat()

    /**
     * Indexed by currentStep, so it needs one entry per step, totalSteps in all.
     */
    private val guideContents = intArrayOf(
        R.string.welcome_gift_guide_content_1, R.string.welcome_gift_guide_content_2,
        R.string.welcome_gift_guide_content_3, R.string.welcome_gift_guide_content_4
    )

    /** 绑定需要高亮引导的真实View */
    fun bindTargets(
        deviceName: View?,
        resolution: View?,
        videoContainer: View?,
    ): WelcomeGiftFeatureGuideView {
        // Any target may be null; the matching layout step then only positions the text panel and
        // shows no hole.
        this.targetDeviceName = deviceName
        this.targetResolution = resolution
        this.targetVideoContainer = videoContainer
        return this
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The mask and holes go into an offscreen layer, so CLEAR only removes mask pixels and not
        // what lies beneath the overlay.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(maskColor)
        for (rect in highlightRects) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint)
        }
        canvas.restoreToCount(saveCount)
        // Children are drawn after the layer is restored, so the decor images and text panel sit
        // on top of the mask and are never cut out.
        super.dispatchDraw(canvas)
    }

    // ========== 公开 API ==========

    fun setOnFinishCallback(callback: () -> Unit): WelcomeGiftFeatureGuideView {
        this.onFinishCallback = callback
        return this
    }

    fun showIn(rootView: ViewGroup) {
        // Already attached, so a repeated call does not add the overlay twice.
        if (parent != null) return
        rootView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        AntsLog.d("WelcomeGiftGuide", "showIn: targets devName=${targetDeviceName != null} resolution=${targetResolution != null} video=${targetVideoContainer != null}")
        // The 500 ms delay gives the target views time to be laid out before their sizes are read.
        postDelayed({ renderStepWithRetry() }, 500)
    }

    // ========== 渲染 ==========
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * If there is no parent, the removal is skipped and the callback still runs.
     */
    private fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        onFinishCallback?.invoke()
    }

    @SuppressLint("SetTextI18n")
    private fun renderStep() {
        flDecorLayer.removeAllViews()
        highlightRects.clear()
        llContentPanel.visibility = VISIBLE

        // For example, step index 1 gives "2/4"; the span from index 1 shrinks "/4" to 55 percent
        // and leaves the current number full size.
        val indicatorText = SpannableString("${currentStep + 1}/$totalSteps")
        indicatorText.setSpan(RelativeSizeSpan(0.55f), 1, indicatorText.length, 0)
        tvStepIndicator.text = indicatorText
        tvGuideTitle.setText(R.string.welcome_gift_guide_title)
        tvGuideContent.setText(guideContents[currentStep])
        tvGuideButton.setText(if (currentStep == totalSteps - 1) R.string.welcome_gift_guide_done else R.string.welcome_gift_guide_next)

        when (currentStep) {
            0 -> layoutStep1()
            1 -> layoutStep2()
            2 -> layoutStep3()
            3 -> layoutStep4()
        }
    }

    private var renderRetryCount = 0

    private fun renderStepWithRetry() {
        // Only steps 0 and 1 check a target here; for steps 2 and 3 target is null and rendering
        // goes ahead at once.
        val target = when (currentStep) {
            0 -> targetDeviceName
            1 -> targetResolution
            else -> null
        }
        // Up to five retries 300 ms apart, about 1.5 s at most. After that the step renders
        // anyway; locateInOverlay then returns null and the layout falls back to placing the panel
        // only.
        if (target != null && (target.width == 0 || target.height == 0)) {
            if (renderRetryCount < 5) {
                renderRetryCount++
                AntsLog.d("WelcomeGiftGuide", "renderStepWithRetry: step=$currentStep retry #$renderRetryCount, target width=${target.width} height=${target.height} vis=${target.visibility}")
                postDelayed({ renderStepWithRetry() }, 300)
                return
            }
        }
        AntsLog.d("WelcomeGiftGuide", "renderStepWithRetry: step=$currentStep proceed, target=${target?.width}x${target?.height} vis=${target?.visibility}")
        renderRetryCount = 0
        renderStep()
    }

    // ========== 各步骤布局 ==========

    private fun layoutStep1() {
        val target = targetDeviceName ?: run {
            AntsLog.d("WelcomeGiftGuide", "layoutStep1: targetDeviceName is null!")
            positionContentBelowVideo(); return
        }
        AntsLog.d("WelcomeGiftGuide", "layoutStep1: target w=${target.width} h=${target.height} vis=${target.visibility} attached=${target.isAttachedToWindow}")
        val rect = locateInOverlay(target) ?: run {
            positionContentBelowVideo(); return
        }
        // The frame is padded by 8dp on each side horizontally and 4dp vertically; for a 100x40
        // target at (50,20) at density 1, this gives a hole at (42,16) of size 116x48.
        addHighlightRect(R.drawable.welcome_gift_guide_highlight_frame,
            rect.left - dp(8), rect.top - dp(4),
            rect.width() + dp(16), rect.height() + dp(8))
        // A 70dp arrow whose left edge is 20dp left of the target's center, placed 4dp below the
        // target.
        addArrow(R.drawable.welcome_gift_guide_arrow,
            rect.left + rect.width() / 2 - dp(20), rect.top + rect.height() + dp(4),
            dp(70), dp(70))
        positionContentBelowVideo()
    }

    private fun layoutStep2() {
        val target = targetResolution ?: run {
            positionContentBelowVideo(); return
        }
        val rect = locateInOverlay(target) ?: run {
            positionContentBelowVideo(); return
        }
        addHighlightRect(R.drawable.welcome_gift_guide_highlight_frame,
            rect.left - dp(6), rect.top - dp(4),
            rect.width() + dp(12), rect.height() + dp(8))
        // Here the arrow's left edge sits exactly on the target's horizontal center, 2dp below it.
        addArrow(R.drawable.welcome_gift_guide_arrow,
            rect.left + rect.width() / 2, rect.top + rect.height() + dp(2),
            dp(70), dp(70))
        positionContentBelowVideo()
    }

    private fun layoutStep3() {
        val target = targetVideoContainer ?: run {
            positionContentBelowVideo(); return
        }
        val rect = locateInOverlay(target) ?: run {
            positionContentBelowVideo(); return
        }
        val controlBottomMargin = dp(44)
        val statusBarHeight = dp(48)

        val ow = rect.width()
        // The hole starts 44dp below the container's top and ends 48dp above its bottom; a 300dp
        // container at y=100 gives oy=144 and oh=208, so the hole ends at 352.
        val oh = rect.height() - controlBottomMargin - statusBarHeight
        val ox = rect.left
        val oy = rect.top + controlBottomMargin

        addHighlightRect(R.drawable.welcome_gift_guide_highlight_frame, ox, oy, ow, oh)
        val iconSize = dp(80)
        // The icon is centered in the trimmed hole.
        addImage(R.drawable.welcome_gift_guide_video_icon, ox + ow / 2 - iconSize / 2, oy + oh / 2 - iconSize / 2, iconSize, iconSize)

        addArrow(R.drawable.welcome_gift_guide_arrow,
            ox + ow / 2 - dp(30), oy + oh,
            dp(70), dp(70))
        positionContentBelowVideo()
    }

    private fun layoutStep4() {
        val target = targetVideoContainer ?: run {
            positionContentBelowVideo(); return
        }
        val rect = locateInOverlay(target) ?: run {
            positionContentBelowVideo(); return
        }
        // The bar is 85 percent of the container width, centered horizontally, 70dp tall,
        // vertically centered and then moved 100dp down; a width of 400 gives w=340 and left =
        // rect.left + 30.
        val w = (rect.width() *0.85f).toInt()
        val h = dp(70)
        val left = rect.left + (rect.width() - w) / 2
        val top = rect.top + (rect.height() - h) / 2+dp(100)

        addImage(R.drawable.welcome_gift_guide_bar, left, top, w, h)
        // The bar is split into quarters. The highlight is one quarter wide and starts 6dp before
        // the bar's midpoint; it is 8dp taller than the bar and raised 4dp. With w=340, unit=85
        // and lineLeft = left + 164.
        val unit = w/4;
        val lineLeft = left + unit*2-dp(6);
        val lineImg = ImageView(context)
        lineImg.setImageResource(R.drawable.welcome_gift_guide_bar_highlight)
        lineImg.scaleType = ImageView.ScaleType.FIT_XY
        val lineParams = LayoutParams(unit, h + dp(8))
        lineParams.leftMargin = lineLeft.coerceAtLeast(0)
        lineParams.topMargin = (top - dp(4)).coerceAtLeast(0)
        flDecorLayer.addView(lineImg, lineParams)

        val gdSize = dp(56)
        // The gesture image overlaps the bar's bottom by 8dp and is offset from the highlight's
        // center by a quarter of its own size.
        addImage(R.drawable.welcome_gift_guide_gesture,
            lineLeft + unit/2-gdSize/4, top + h - dp(8),
            gdSize, gdSize)
        // The last argument mirrors this arrow horizontally.
        addArrow(R.drawable.welcome_gift_guide_arrow,
            lineLeft + unit/2-dp(34), top + h + dp(20),
            dp(70), dp(70), true)
        positionContentBelowVideo()
    }

    // ========== 定位工具 ==========

    /**
     * 把目标 View 转换为 overlay 坐标下的 Rect。
     * 必须在 showIn()+postDelayed() 之后调用。
     */
    private fun locateInOverlay(target: View): Rect? {
        // A zero size means the view has not been laid out or is gone; callers treat null as
        // "place the panel only".
        if (target.width == 0 || target.height == 0) {
            AntsLog.d("WelcomeGiftGuide", "locateInOverlay failed: ${target.id} width=${target.width} height=${target.height} visibility=${target.visibility}")
            return null
        }

        val targetLoc = IntArray(2)
        val rootLoc = IntArray(2)
        target.getLocationOnScreen(targetLoc)
        getLocationOnScreen(rootLoc)

        // Subtracting the overlay's screen position gives coordinates relative to its top-left; a
        // target at (50,300) with the overlay at (0,80) maps to (50,220).
        val left = targetLoc[0] - rootLoc[0]
        val top = targetLoc[1] - rootLoc[1]
        AntsLog.d("WelcomeGiftGuide", "locateInOverlay ok: id=${target.id} rect=($left,$top,${left + target.width},${top + target.height})")
        return Rect(left, top, left + target.width, top + target.height)
    }

    // ========== 辅助 ==========

    /**
     * 添加镂空高亮区域 + 背景图片
     */
    private fun addHighlightRect(drawableRes: Int, left: Int, top: Int, width: Int, height: Int) {
        // Left and top are clamped at 0 while right and bottom stay at left+width and top+height,
        // so a hole running past the top-left edge is shortened rather than shifted.
        highlightRects.add(RectF(
            left.coerceAtLeast(0).toFloat(),
            top.coerceAtLeast(0).toFloat(),
            (left + width).toFloat(),
            (top + height).toFloat()
        ))
        // The mask is drawn in dispatchDraw, so the new hole needs a redraw.
        invalidate()

        val img = ImageView(context)
        img.setImageResource(drawableRes)
        // FIT_XY stretches the frame drawable to exactly the hole's size.
        img.scaleType = ImageView.ScaleType.FIT_XY
        val params = LayoutParams(width, height)
        params.leftMargin = left.coerceAtLeast(0)
        params.topMargin = top.coerceAtLeast(0)
        flDecorLayer.addView(img, params)
    }

    private fun addArrow(drawableRes: Int, left: Int, top: Int, width: Int, height: Int, flip: Boolean = false) {
        addImage(drawableRes, left, top, width, height, flip)
    }

    private fun addImage(drawableRes: Int, left: Int, top: Int, width: Int, height: Int, flip: Boolean = false) {
        val img = ImageView(context)
        img.setImageResource(drawableRes)
        // A negative scaleX mirrors the image around its center.
        if (flip) img.setScaleX(-1f)
        val params = LayoutParams(width, height)
        // Unlike the frame, these images keep their drawable's default scale type inside the given
        // box.
        params.leftMargin = left.coerceAtLeast(0)
        params.topMargin = top.coerceAtLeast(0)
        flDecorLayer.addView(img, params)
    }

    /**
     * Every layout path ends here, whether or not a hole was drawn.
     */
    private fun positionContentBelowVideo() {
        val videoRect = targetVideoContainer?.let { locateInOverlay(it) }
        // The panel goes 24dp below the video container's bottom, or 320+24 = 344dp from the top
        // if there is no container or it has no size yet.
        val contentTop =  (videoRect?.bottom ?: dp(320)) + dp(24)
        val params = llContentPanel.layoutParams as LayoutParams
        params.topMargin = contentTop
        // TOP gravity makes topMargin count from the overlay's top edge.
        params.gravity = Gravity.TOP
        llContentPanel.layoutParams = params
    }

}
