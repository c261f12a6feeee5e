/*
 * Shows a fixed three-page help guide for connecting the gateway, with a next button whose label
 * and style follow the page. The last page adds a power-light toggle that must be selected before
 * the button is enabled. Pressing the button there returns RESULT_OK to the caller and finishes.
 * The third page's image holds an AnimationDrawable, which the adapter starts when that page is
 * instantiated and stops when it is destroyed; onDestroy also stops it.
 */
package com.dorvania.yicamera.activity.n10.bind

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorvania.yicamera.R
import com.syvolin.base.ui.SimpleBarRootActivity

class GatewayConnectHelpActivity : SimpleBarRootActivity() {

    private var TAG = GatewayConnectHelpActivity::class.java.simpleName
    private var mViewPager: ViewPager? = null
    private var views: MutableList<View>? = null
    private var btnNext: Button? = null
    private var tvPowerLight: TextView? = null

    private var mButtonText: IntArray? = null
    private var ivPowerLight: ImageView? = null
    private var animationDrawable: AnimationDrawable? = null

    override fun onBackPressed() {
        backPage()
    }

    override fun onNavigationIconClick(v: View) {
        backPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.S3)
        setTitle(R.string.dX1)
        // One label per page position, with a different label on the last page. The array must
        // stay as long as views, since onPageSelected indexes it by position.
        mButtonText = intArrayOf(R.string.IA2, R.string.IA2, R.string.FB2)
        btnNext = findView(R.id.Ca)
        btnNext!!.setText(R.string.IA2)
        btnNext!!.setOnClickListener(this)
        tvPowerLight = findView(R.id.iW0)
        // Stays hidden until onPageSelected reaches the last page.
        tvPowerLight!!.setVisibility(View.GONE)
        tvPowerLight!!.setOnClickListener(this)
        mViewPager = findView(R.id.wa1)
        mViewPager!!.addOnPageChangeListener(mOnPageChangeListener)
        initView()
        mViewPager!!.setAdapter(GuidePagerAdapter())
    }

    /**
     * Stops the animation in case destroyItem has not already done so.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (animationDrawable != null) {
            animationDrawable!!.stop()
            animationDrawable = null
        }
    }

    private var mOnPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageSelected(position: Int) {

            btnNext!!.setText(mButtonText!![position])
            // On the last page the button state is rebuilt from the toggle, so leaving and
            // returning keeps the user's choice. On other pages the toggle is hidden and the
            // button is enabled.
            if (views!!.size - 1 == position) {
                tvPowerLight!!.setVisibility(View.VISIBLE)
                if (tvPowerLight!!.isSelected) {
                    btnNext!!.setBackgroundResource(R.drawable.lm)
                    btnNext!!.setTextColor(getResources().getColor(R.color.Ny))
                    btnNext!!.setEnabled(true)
                } else {
                    btnNext!!.setEnabled(false)
                    btnNext!!.setBackgroundResource(R.drawable.nm)
                    btnNext!!.setTextColor(getResources().getColor(R.color.Va))
                }
            } else {
                tvPowerLight!!.setVisibility(View.GONE)
                btnNext!!.setBackgroundResource(R.drawable.nm)
                btnNext!!.setTextColor(getResources().getColor(R.color.E1))
                btnNext!!.setEnabled(true)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun onClick(v: View) {
        if (v.getId() == R.id.Ca) {
            nextPage()
        } else if (v.getId() == R.id.iW0) {
            // Each tap flips the toggle and applies the same enabled or disabled style that
            // onPageSelected uses for the last page.
            if (tvPowerLight!!.isSelected) {
                tvPowerLight!!.setSelected(false)
                btnNext!!.setEnabled(false)
                btnNext!!.setBackgroundResource(R.drawable.nm)
                btnNext!!.setTextColor(getResources().getColor(R.color.Va))
            } else {
                tvPowerLight!!.setSelected(true)
                btnNext!!.setBackgroundResource(R.drawable.lm)
                btnNext!!.setTextColor(getResources().getColor(R.color.Ny))
                btnNext!!.setEnabled(true)
            }
        }
    }

    inner class GuidePagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return if (views == null) 0 else views!!.size
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views!![position])
            // Position 2 is the third page inflated in initView, which holds ivPowerLight. Because
            // ViewPager builds the neighbours of the shown page, the animation can start while
            // page 1 is still on screen.
            if (ivPowerLight != null && position == 2) {
                animationDrawable = ivPowerLight!!.getDrawable() as AnimationDrawable
                if (animationDrawable != null) {
                    animationDrawable!!.start()
                }
            }
            return views!![position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
            // Stops the animation only when the third page is removed. Clearing the reference lets
            // a later instantiateItem fetch the drawable again.
            if (animationDrawable != null && position == 2) {
                animationDrawable!!.stop()
                animationDrawable = null
            }
        }
    }

    /**
     * Inflates the three pages once, each with its HTML text. ivPowerLight comes from the third
     * layout, which the adapter's position-2 checks depend on.
     */
    private fun initView() {
        views = ArrayList()
        var v = View.inflate(this, R.layout.T3, null)
        val tv1 = v.findViewById<TextView>(R.id.o7)
        tv1.setText(Html.fromHtml(getString(R.string.FZ1)))
        views!!.add(v)
        v = View.inflate(this, R.layout.U3, null)
        val tv2 = v.findViewById<TextView>(R.id.p7)
        tv2.setText(Html.fromHtml(getString(R.string.uZ1)))
        views!!.add(v)
        v = View.inflate(this, R.layout.V3, null)
        val tv3 = v.findViewById<TextView>(R.id.q7)
        tv3.setText(Html.fromHtml(getString(R.string.EZ1)))
        ivPowerLight = v.findViewById<ImageView>(R.id.uI)
        views!!.add(v)
    }

    private fun nextPage() {
        // On the last page, next means done: RESULT_OK tells the calling activity that the user
        // finished the guide.
        if (mViewPager!!.getCurrentItem() == views!!.size - 1) {
            setResult(RESULT_OK)
            finish()
        } else {
            mViewPager!!.setCurrentItem(mViewPager!!.getCurrentItem() + 1)
        }
    }

    private fun backPage() {
        if (mViewPager!!.getCurrentItem() == 0) {
            finish()
        } else {
            mViewPager!!.setCurrentItem(mViewPager!!.getCurrentItem() - 1)
        }
    }

}
