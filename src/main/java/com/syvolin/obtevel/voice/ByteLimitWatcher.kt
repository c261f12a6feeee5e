/*
 * Updates a byte counter and a warning view after each text change. It reads both views through
 * Ref holders, so it uses whichever TextView each holder contains at that moment. The count is in
 * GBK bytes, where a Chinese character takes two bytes and an ASCII character one.
 */
package com.syvolin.obtevel.voice

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref

class ByteLimitWatcher(
    private val warningView: Ref.ObjectRef<TextView>,
    private val countView: Ref.ObjectRef<TextView>,
    private val halfCount: Ref.BooleanRef
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // 按 GBK 编码计算字节长度，超过 30 字节时显示警告
        val length = (s?.toString()?.toByteArray(Charset.forName("gbk"))?.size)!!
        if (length > 30) {
            warningView.element.visibility = View.VISIBLE
            countView.element.setTextColor(Color.parseColor("#ffff0000"))
        } else {
            warningView.element.visibility = View.INVISIBLE
            countView.element.setTextColor(Color.parseColor("#ff9b9b9b"))
        }
        // With halfCount set, the count is halved with integer division: 31 bytes shows the
        // warning in red and displays 15.
        if (halfCount.element)
            countView.element.text = (length / 2).toString()
        else
            countView.element.text = length.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
