/*
 * An intro panel that shows an image, a title and two description lines, using one of two layouts
 * chosen by the type argument. Content comes from constructor arguments, then from XML attributes
 * in loadAttr, and can be overwritten later through the setters or setDetail. The serializable
 * IntroDetail holds one panel's content as strings and resource ids, so it can be passed around
 * and applied in one call.
 */
package com.dorvania.yicamera.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dorvania.yicamera.R
import java.io.Serializable

/**
 * XML inflation reaches this class through the two-argument constructor below, which passes type
 * 0, so inflated views use the default layout.
 */
class IntroView constructor(context: Context, attrs: AttributeSet ?= null, defStyleAttr: Int = 0,type: Int = 0,
              private var src: Drawable? = null,private var title: String? = null,private var desc: String? = null,private var desc2: String ?= null):LinearLayout(context, attrs, defStyleAttr) {
     private var ivImg: ImageView ?= null
     private var txtDesc: TextView ?= null
     private var txtDesc2: TextView ?= null
     private var txtTitle: TextView ?= null

    constructor(context: Context,type:Int):this(context, null,0,type)
    constructor(context: Context,attrs: AttributeSet,type:Int):this(context, attrs,0,type)
    constructor(context: Context,attrs: AttributeSet?):this(context, attrs,0,0)


    init {
        // A type of 1 selects the alternate layout, and any other value uses the standard one.
        var view = if(type == 1){
            LayoutInflater.from(context).inflate(R.layout.Bl,this,true)
        }else{
            LayoutInflater.from(context).inflate(R.layout.Al,this,true)
        }
        // With attachToRoot true, inflate returns this view itself, so this sets MATCH_PARENT on
        // the IntroView in both directions.
        view?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        ivImg = view?.findViewById(R.id.LG)
        txtDesc = view?.findViewById(R.id.L71)
        txtDesc2 = view?.findViewById(R.id.M71)
        txtTitle = view?.findViewById(R.id.Z71)
        loadAttr(attrs,defStyleAttr)
    }

    private fun loadAttr(attrs: AttributeSet ?,defStyleAttr: Int){
        val arr = context.obtainStyledAttributes(attrs,R.styleable.bp,defStyleAttr,0)
        // Each field is read from XML only when the constructor left it null, so content passed in
        // code takes priority over the attributes.
        if(title == null)
            title = arr.getString(R.styleable.fp)
        if(desc == null)
            desc = arr.getString(R.styleable.cp)
        if(desc2 == null){
            desc2 = arr.getString(R.styleable.dp)
        }
        if(src == null)
            src = arr.getDrawable(R.styleable.ep)
        // Only non-null values are written, so the layout's own text or image stays in place
        // otherwise.
        if(src != null)
            ivImg?.setImageDrawable(src)
        if(desc != null)
            txtDesc?.text = desc
        if (desc2 != null)
            txtDesc2?.text = desc2
        if(title != null)
            txtTitle?.text = title
        arr.recycle()
    }

    fun getDesc2(): TextView? = txtDesc2

    fun setDesc2(text: String ?){
        txtDesc2?.text = text
    }

    fun setDesc2Color(color: Int){
        txtDesc2?.setTextColor(color)
    }

    fun setDesc2Typeface(typeface: Typeface){
        txtDesc2?.setTypeface(typeface)
    }



    /**
     * icon is a drawable resource id, Desc2Color is a color resource id, and Desc2Typeface is a
     * style constant for Typeface.defaultFromStyle.
     */
    data class IntroDetail(val title: String ?= null,val desc: String? = null, @DrawableRes val icon: Int,
                                    val Desc2: String ?= null,val Desc2Color: Int?=null,val Desc2Typeface: Int?=null):Serializable


    fun setDetail(img:Drawable,text:String?){

    }

    fun setImageSource(drawable: Drawable?){
        ivImg?.setImageDrawable(drawable)
    }

    fun setText(text: String ?){
        txtDesc?.text = text
    }

    fun setDetail(@DrawableRes img:Int?,@StringRes text:Int?){

    }

    /**
     * Replaces the content unconditionally: a null title or desc clears its text, and a null Desc2
     * also hides the second line. Color and typeface keep their previous values when their fields
     * are null.
     */
    fun setDetail(introDetail: IntroDetail){
        txtDesc?.text = introDetail.desc
        txtDesc2?.text = introDetail.Desc2
        txtDesc2?.visibility = if (introDetail.Desc2!= null) View.VISIBLE else View.GONE
        introDetail.Desc2Color?.let {
            txtDesc2?.setTextColor(resources.getColor(it))
        }
        introDetail.Desc2Typeface?.let{
            txtDesc2?.typeface= Typeface.defaultFromStyle(it)
        }
        txtTitle?.text = introDetail.title
        ivImg?.setImageDrawable(ContextCompat.getDrawable(context,introDetail.icon))
        }
}
