/*
 * Shows a login guide with two collapsible sections, one for the phone account and one for WeChat,
 * each with a header row and two detail lines. onCreate inflates the layout, fills the four detail
 * lines through setTextStyle and registers the activity as the click listener for the two header
 * rows. onClick then toggles a section by view id: it switches the detail lines between visible
 * and gone and swaps the header's end icon. isOpenAccountPhone and isOpenAccountWX track the state
 * of each section.
 */
package com.dorvania.yicamera.login

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.databinding.ActivityLoginGuideBinding
import com.dorvania.yicamera.manager.FakeManager

class LoginGuideActivity : SimpleBarRootActivity(), View.OnClickListener {

    private var binding: ActivityLoginGuideBinding? = null

    /**
     * Both flags start false, so the first tap on a section takes the branch that shows its detail
     * lines; each tap inverts the flag after the views are updated.
     */
    var isOpenAccountPhone = false
    var isOpenAccountWX = false


    /**
     * Colors and bolds the first three characters, so the text must be at least three characters
     * long or setSpan throws; for "Step one" only "Ste" is styled.
     */
    private fun setTextStyle(text: String, textView: TextView?) {
        val mSpannable = SpannableStringBuilder(text)
        mSpannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.y3)),
            0,
            3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mSpannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView?.text = mSpannable
    }

    override fun onClick(v: View?) {
        // The base activity's click handling runs first; ids not matched below are then ignored.
        super.onClick(v)
        when (v?.id) {
            R.id.hV0 -> {//phone
                if (isOpenAccountPhone) {
                    binding?.tvOldPhoneTxt2?.visibility = View.GONE
                    binding?.tvOldPhoneTxt3?.visibility = View.GONE
                    binding?.tvOldPhoneTxt1?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.x40,
                        0
                    )
                } else {
                    binding?.tvOldPhoneTxt2?.visibility = View.VISIBLE
                    binding?.tvOldPhoneTxt3?.visibility = View.VISIBLE
                    binding?.tvOldPhoneTxt1?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.s60,
                        0
                    )
                }
                isOpenAccountPhone = !isOpenAccountPhone
            }
            R.id.kV0 -> {//wechat
                if (isOpenAccountWX) {
                    binding?.tvOldPhoneTxt5?.visibility = View.GONE
                    binding?.tvOldPhoneTxt6?.visibility = View.GONE
                    binding?.tvOldPhoneTxt4?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.x40, 0)
                } else {
                    binding?.tvOldPhoneTxt5?.visibility = View.VISIBLE
                    binding?.tvOldPhoneTxt6?.visibility = View.VISIBLE
                    binding?.tvOldPhoneTxt4?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.s60, 0)
                }
                isOpenAccountWX = !isOpenAccountWX
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginGuideBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setTitle(getString(R.string.eQ))

        // Only this text is looked up through FakeManager with two string ids; the other three
        // come straight from resources.
        val text2 = FakeManager.INSTANCE.getBrandString(R.string.LQ, R.string.k70)
        setTextStyle(text2, binding?.tvOldPhoneTxt2)
        val text3 = getString(R.string.NQ)
        setTextStyle(text3, binding?.tvOldPhoneTxt3)
        val text5 = getString(R.string.PQ)
        setTextStyle(text5, binding?.tvOldPhoneTxt5)
        val text6 = getString(R.string.QQ)
        setTextStyle(text6, binding?.tvOldPhoneTxt6)

        binding?.tvOldPhoneTxt1?.setOnClickListener(this)
        binding?.tvOldPhoneTxt4?.setOnClickListener(this)
    }
}
