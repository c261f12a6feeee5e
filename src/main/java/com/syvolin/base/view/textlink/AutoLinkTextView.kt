package com.syvolin.base.view.textlink

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import textlink.AutoLinkItem
import textlink.AutoLinkMode
import textlink.CustomMode
import textlink.LinkSpan
import textlink.LinkTouchMovementMethod
import textlink.toPatterns

/**
 * A TextView whose text gets a clickable link for each match of the added modes, drawn in the
 * mode's color and with the styles added for the mode. The links are made when the text is set,
 * so modes and styles are added before setText.
 */
class AutoLinkTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    // Nullable: TextView's constructor sets the text before these fields are initialized.
    private var modes: MutableSet<AutoLinkMode>? = LinkedHashSet()
    private var spanMap: MutableMap<AutoLinkMode, MutableSet<CharacterStyle>>? = HashMap()
    private var customModeColor = Color.RED
    private var onAutoLinkClick: ((AutoLinkItem) -> Unit)? = null

    init {
        highlightColor = Color.TRANSPARENT
        movementMethod = LinkTouchMovementMethod()
    }

    fun addAutoLinkMode(vararg modes: AutoLinkMode) {
        this.modes?.addAll(modes)
    }

    fun addSpan(mode: AutoLinkMode, vararg spans: CharacterStyle) {
        spanMap?.getOrPut(mode) { HashSet() }?.addAll(spans)
    }

    fun setCustomModeColor(color: Int) {
        customModeColor = color
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val modes = modes
        if (text.isNullOrEmpty() || modes.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        for (mode in modes) {
            val color = if (mode is CustomMode) customModeColor else linkTextColors?.defaultColor ?: currentTextColor
            for (pattern in mode.toPatterns()) {
                val matcher = pattern.matcher(text)
                while (matcher.find()) {
                    if (matcher.end() <= matcher.start()) continue
                    val item = AutoLinkItem(matcher.start(), matcher.end(), matcher.group(), matcher.group(), mode)
                    spannable.setSpan(object : LinkSpan(color, color) {
                        override fun onClick(widget: View) {
                            onAutoLinkClick?.invoke(item)
                        }
                    }, item.startPoint, item.endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanMap?.get(mode)?.forEach {
                        spannable.setSpan(CharacterStyle.wrap(it), item.startPoint, item.endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        super.setText(spannable, type)
    }
}
