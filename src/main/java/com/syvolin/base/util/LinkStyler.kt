package com.syvolin.base.util

import android.text.style.CharacterStyle
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.syvolin.base.view.textlink.AutoLinkTextView
import textlink.CustomMode
import textlink.EmailMode
import textlink.HashtagMode
import textlink.MentionMode
import textlink.PhoneMode
import textlink.UrlMode

class LinkStyler {
    /*
       autoLinkTextView: original textView
       linkColor: link color to add
       span: CharacterStyle to apply to the links
       spans: link text
    */
    fun addSpanLinks(autoLinkTextView: AutoLinkTextView, @ColorRes linkColor: Int, span: CharacterStyle, vararg spans: String) {
        // Each link text is handed to the custom mode.
        val customMode = CustomMode(*spans)
        // Registers six modes, with the custom mode among them, on the view.
        autoLinkTextView.addAutoLinkMode(HashtagMode, EmailMode, UrlMode, PhoneMode, customMode, MentionMode)
        autoLinkTextView.addSpan(customMode, span)
        // linkColor must be a color resource id, not a color value. It is resolved against the
        // view's own context.
        autoLinkTextView.setCustomModeColor(ContextCompat.getColor(autoLinkTextView.context, linkColor))
    }

    /*
        autoLinkTextView: original textView
        leftValue: left delimiter
        rightValue: right delimiter
        linkColor: link color to add
        span: CharacterStyle to apply to the links
    */
    fun setLinkSpan(autoLinkTextView: AutoLinkTextView, leftValue: String, rightValue: String, @ColorRes linkColor: Int, span: CharacterStyle) {
        // Same registration as addSpanLinks, except the custom mode gets the two delimiters
        // instead of link texts.
        val customMode = CustomMode(leftValue, rightValue)
        autoLinkTextView.addAutoLinkMode(HashtagMode, EmailMode, UrlMode, PhoneMode, customMode, MentionMode)
        autoLinkTextView.addSpan(customMode, span)
        autoLinkTextView.setCustomModeColor(ContextCompat.getColor(autoLinkTextView.context, linkColor))
    }
}
