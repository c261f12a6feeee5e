/*
 * Builds a drag-to-confirm slider from an inflated layout: a button view that the user drags
 * horizontally along a track view, with a hint label shown behind it. initView applies texts,
 * colours, backgrounds and sizes from styled attributes, then records the button's resting
 * position half a second later. onTouch moves the button by the raw finger delta on each MOVE,
 * clamps it to the track and hides the hint once the button is past diffX pixels. On UP it fires
 * the SwitchStateListener if the button ended within diffX of the track's right end, then snaps
 * the button back to its resting position.
 */
package com.dorvania.yicamera.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvania.yicamera.R

class SliderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr),
    View.OnTouchListener {
    private var buttonText: String? = null
    private var buttonTextColor = 0
    /**
     * Resting position of the button; UP returns the button here, so a release before the delayed
     * post in initView has run sends it to 0,0.
     */
    private var initX = 0F
    private var initY = 0F
    /**
     * Raw screen coordinates of the previous event, so each MOVE delta stays correct even though
     * the button itself is moving.
     */
    private var lastX = 0F
    private var lastY = 0F

    private var mOnTouchCallback: SwitchStateListener? = null
    /**
     * Target position that onTouch writes before each setViewAnimator call.
     */
    private var nextX = 0f
    private var nextY = 0f
    private var rlAlarmSlider: View? = null

    private var sliderBg = 0
    private var sliderBtnBg = 0
    private var sliderText: String? = null
    private var sliderTextColor = 0
    private var textIsAllCaps = false
    private var textStyle = 0
    private var tvAlarmSliderBtn: TextView? = null
    private var tvAlarmSliderText: TextView? = null
    /**
     * Unlike textSize, btnSize is not read from attributes, so the button text stays at 16.
     */
    private var btnSize = 16f
    private var textSize = 12f

    // Tolerance in pixels for treating the slider as fully dragged
    private val diffX = 20

    init {
        initView(context, attrs, defStyleAttr)
    }


    private fun initView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.Er, this, true)

        tvAlarmSliderBtn = inflate.findViewById<TextView>(R.id.FK0)
        tvAlarmSliderText = inflate.findViewById<TextView>(R.id.GK0)

        rlAlarmSlider = inflate.findViewById<View>(R.id.zi0)

        // Each getter below falls back to its second argument when the attribute is absent from
        // the XML or the style.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DG, defStyleAttr, 0)


        sliderText = attributes.getString(R.styleable.IG)
        sliderTextColor = attributes.getColor(
            R.styleable.JG,
            Color.parseColor("#7A16181F")
        )

        sliderBg = attributes.getResourceId(
            R.styleable.EG,
            R.drawable.Kh
        )
        sliderBtnBg = attributes.getResourceId(
            R.styleable.FG,
            R.drawable.V6
        )
        buttonText = attributes.getString(R.styleable.GG)
        textSize = attributes.getFloat(R.styleable.LG, 12f)

        textIsAllCaps = attributes.getBoolean(R.styleable.KG, false)

        buttonTextColor = attributes.getColor(
            R.styleable.HG,
            resources.getColor(R.color.Ny)
        )

        textStyle = attributes.getInt(
            R.styleable.MG,
            0
        )
        // The TypedArray must be recycled after the last read; every value needed later was copied
        // into a field above.
        attributes.recycle()


        tvAlarmSliderBtn?.setOnTouchListener(this)
        setSliderText(sliderText)
        setSliderBtnText(buttonText)
        setSliderBtnBg(sliderBtnBg)
        tvAlarmSliderText?.isAllCaps = textIsAllCaps
        tvAlarmSliderBtn?.isAllCaps = textIsAllCaps
        tvAlarmSliderText?.textSize = textSize
        tvAlarmSliderBtn?.textSize = btnSize
        setSliderBg(sliderBg)
        tvAlarmSliderBtn?.setTextColor(buttonTextColor)
        tvAlarmSliderText?.setTextColor(sliderTextColor)
        // Record the button's resting position once layout has settled
        Handler(Looper.getMainLooper()).postDelayed({
            // Falls back to 0 when the button view is not present in the inflated layout.
            initX = tvAlarmSliderBtn?.x ?:0.0f
            initY = tvAlarmSliderBtn?.y ?: 0.0f
        }, 500)
    }

    /**
     * Both animators run together with zero duration, so the button jumps straight to nextX and
     * nextY instead of moving visibly.
     */
    private fun setViewAnimator(v: View) {
        val animator1 = ObjectAnimator.ofFloat(v, "y", v.y, nextY)
        val animator2 = ObjectAnimator.ofFloat(v, "x", v.x, nextX)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator2, animator1)
        animatorSet.duration = 0
        animatorSet.start()
    }


    fun getMOnTouchCallback(): SwitchStateListener? {
        return mOnTouchCallback
    }

    /**
     * Every branch returns false; the parent is asked not to intercept while a drag is in progress
     * and is allowed to again on UP.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = event.rawX
                lastY = event.rawY
                // Returning false leaves consuming the DOWN to the button's own onTouchEvent, and
                // MOVE and UP reach this listener only if it does.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)

                // The delta is previous minus current, so subtracting it follows the finger: rawX
                // moving from 300 to 310 gives dx of -10 and nextX = v.x + 10.
                val dx = lastX - event.rawX
                val dy = lastY - event.rawY

                nextY = v.y - dy
                nextX = v.x - dx

                nextY = 0f
                // Clamp to the track: with a track 600 wide and a button 100 wide, nextX stays
                // within 0..500.
                if (nextX < 0) {
                    nextX = 0f
                    tvAlarmSliderText!!.visibility = View.VISIBLE
                } else if (nextX > rlAlarmSlider!!.width - v.width) {
                    nextX = (rlAlarmSlider!!.width - v.width).toFloat()
                }
                // The hint shows only near the left end, for example visible at nextX 15 and
                // hidden at 25.
                tvAlarmSliderText!!.visibility=if(nextX > diffX) View.INVISIBLE else View.VISIBLE

                setViewAnimator(v)

                lastX = event.rawX
                lastY = event.rawY
                return false
            }

            MotionEvent.ACTION_UP -> {
                setViewAnimator(v)
                // Confirmation threshold: with track 600, button 100 and diffX 20, a release at
                // nextX of 480 or more triggers the listener.
                if (nextX >= rlAlarmSlider!!.width - v.width - diffX) {
                    if (mOnTouchCallback != null) mOnTouchCallback!!.onSwitchState()
                }
                // Every release, confirmed or not, returns the button to its recorded resting
                // position and makes the hint visible again.
                nextX = initX
                nextY = initY
                tvAlarmSliderText!!.visibility = View.VISIBLE
                setViewAnimator(v)
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }

            else -> return false
        }
    }


    /**
     * This setter and setOnTouchCallback replace the same single listener, so the most recent call
     * wins.
     */
    fun setMOnTouchCallback(mOnTouchCallback: SwitchStateListener?) {
        this.mOnTouchCallback = mOnTouchCallback
    }

    fun setOnTouchCallback(callback: SwitchStateListener?) {
        this.mOnTouchCallback = callback
    }


    fun setSliderBg(i: Int) {
        rlAlarmSlider?.setBackgroundResource(i)

    }


    fun setSliderBtnBg(i: Int) {
        tvAlarmSliderBtn?.setBackgroundResource(i)
    }


    fun setSliderBtnText(text: String?) {
        tvAlarmSliderBtn?.text = text
    }


    fun setSliderClickable(clickable: Boolean) {
        tvAlarmSliderBtn?.isClickable = clickable
    }


    fun setSliderText(text: String?) {
        tvAlarmSliderText?.text = text
    }


    /**
     * Called at most once per release, and only when the drag ends near the right end; fun
     * interface allows a lambda.
     */
    fun interface SwitchStateListener {
        fun onSwitchState()
    }
}
