/*
 * A compound button that inflates an icon-and-label layout into itself and then styles the label
 * and icon from XML attributes. Inflation comes first in init so that loadAttr and the public
 * setters can reach the child views. Each setter does nothing if its view was not found.
 */
package com.dorvania.yicamera.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dorvania.yicamera.R

/**
 * 带图标和文字的按钮
 */
class ImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet ?= null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
     private var iv: ImageView ?= null
     private var txtButton: TextView ?= null
    init {
        LayoutInflater.from(context).inflate(R.layout.xl,this,true)
        txtButton = findViewById(R.id.C71)
        iv = findViewById(R.id.JC)
        loadAttr(attrs,defStyleAttr)
    }

    private fun loadAttr(attrs: AttributeSet ?,defStyleAttr: Int){
        val arr = context.obtainStyledAttributes(attrs,R.styleable.yo,defStyleAttr,0)
        val title = arr.getString(R.styleable.Ao)
        // Size is read as a plain float in pixels and defaults to the dimension resource's pixel
        // size. It is later applied with COMPLEX_UNIT_PX, so no further scaling happens.
        val textSize = arr.getFloat(R.styleable.Do,resources.getDimensionPixelSize(R.dimen.w3).toFloat())
        val textColor = arr.getColor(R.styleable.Co,resources.getColor(R.color.Ny))
        val textFontStyle = arr.getInt(R.styleable.Eo,0)
        val txtIsAllCaps = arr.getBoolean(R.styleable.Bo,false)
        val src = arr.getResourceId(R.styleable.zo,-1)
        // The array is recycled before the values are applied, because each value has already been
        // copied into a local.
        arr.recycle()
        setText(title)
        setTextAllCaps(txtIsAllCaps)
        setSrc(src)
        // Sets the resolved color value directly, whereas the public setTextColor expects a color
        // resource id.
        txtButton?.setTextColor(textColor)
        setTextSize(textSize)
        setTypeFace(textFontStyle)

    }

    /**
     * 设置图标
     */
    private fun setSrc(src: Int){
        iv?.setImageResource(src)
    }

    /**
     * 设置文字
     */
    fun setText(text: String ?){
        txtButton?.text = text
    }

    fun setTextAllCaps(isCaps: Boolean){
        txtButton?.isAllCaps = isCaps
    }

    fun setTextColor(@ColorRes textColor: Int){
        txtButton?.setTextColor(ContextCompat.getColor(context,textColor))
    }

    /**
     * 文字的大小,单位为像素
     */
    fun setTextSize(size : Float){
        txtButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX,size)
    }

    fun setTypeFace(typeface: Int){
        // Passing the current typeface keeps its family and changes only the style, for example 1
        // for bold.
        txtButton?.setTypeface(txtButton?.typeface, typeface)
    }
}
