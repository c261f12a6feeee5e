/*
 * Builds a button-like RelativeLayout that shows either a text label or an indeterminate progress
 * spinner, with a background set on an inner layout. The init block must find all three child
 * views before loadAttr runs, because loadAttr immediately calls setters that use them. The
 * enabled state is mirrored onto the inner layout, and setLoading swaps which child is visible.
 */
package com.dorvania.yicamera.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dorvania.yicamera.R

class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =0): RelativeLayout(context, attrs, defStyleAttr) {

    private val txtButton: TextView
    private val progressBar: ProgressBar
    private val rlProgressButton: RelativeLayout

    init {
        // With attachToRoot set to true, inflate adds the layout's views as children of this view
        // and returns this view, so the lookups below search it.
        val view = LayoutInflater.from(context).inflate(R.layout.Iv, this, true)
        txtButton = view.findViewById(R.id.C71)
        progressBar = view.findViewById(R.id.xf0)
        rlProgressButton = view.findViewById(R.id.Dk0)
        loadAttr(attrs, defStyleAttr)
    }

    private fun loadAttr(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.cD, defStyleAttr, 0)
        val buttonText = typedArray.getString(R.styleable.gD)
        // The default is a dimension in pixels, and setTextSize applies the size in px units, so a
        // value from the attribute is also treated as pixels.
        val textSize = typedArray.getFloat(R.styleable.jD, resources.
            getDimensionPixelSize(R.dimen.w3).toFloat())
        val textColor = typedArray.getColor(R.styleable.iD, resources.getColor(R.color.Ny))
        val textTypeface = typedArray.getInt(R.styleable.kD, Typeface.NORMAL)
        val rippleDrawable = typedArray.getResourceId(R.styleable.dD, R.drawable.Up0)
        val enabled = typedArray.getBoolean(R.styleable.eD, true)
        val isAllCaps = typedArray.getBoolean(R.styleable.hD, false)
        val progressBarColor = typedArray.getColor(R.styleable.fD,
            ContextCompat.getColor(context, R.color.Ny))

        // Recycling comes after every read, because the typed array must not be used afterwards.
        typedArray.recycle()

        // This assignment goes through the overridden setEnabled, which already updates the inner
        // layout.
        isEnabled = enabled
        rlProgressButton.isEnabled = enabled
        rlProgressButton.setBackgroundResource(rippleDrawable)
        text = buttonText
        setTextAllCaps(isAllCaps)
        // textColor is already a resolved color value, not a resource id
        txtButton.setTextColor(textColor)
        setTextSize(textSize)
        setTypeFace(textTypeface)
        setProgressColor(progressBarColor)
    }

    private fun setProgressColor(progressBarColor: Int){
        // MULTIPLY tints the spinner by multiplying its colors with progressBarColor.
        progressBar.indeterminateDrawable.setColorFilter(progressBarColor,
            PorterDuff.Mode.MULTIPLY)
    }

    var text: String?
        get() {
            return txtButton?.text?.toString()
        }
        set(value) {
            txtButton.text = value
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        rlProgressButton.isEnabled = enabled
    }

    fun setLoading(loading: Boolean) {
        // While loading, clicks are turned off and the label is GONE, which frees its space for
        // the spinner; passing false restores both.
        isClickable = !loading
        if (loading) {
            txtButton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            txtButton.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }

    fun setTextAllCaps(textAllCaps: Boolean) {
        txtButton.isAllCaps = textAllCaps
    }

    /**
     * This takes a color resource id and resolves it, unlike loadAttr, which applies an already
     * resolved color.
     */
    fun setTextColor(@ColorRes textColor: Int) {
        txtButton.setTextColor(ContextCompat.getColor(context, textColor))

    }

    fun setTextSize(size: Float) {
        txtButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setTypeFace(typeface: Int) {
        // Passing the current typeface with a style such as Typeface.BOLD gives a styled variant
        // of the same font family.
        txtButton.setTypeface(txtButton.typeface, typeface)
    }
}
