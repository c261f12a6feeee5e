/*
 * Walks the user through gateway binding with a swipeable guide. The guide has one page if the
 * phone was on Wi-Fi at creation and two if it was not. onCreate fills the parallel text and image
 * arrays, initView turns the images into page views, and the adapter serves those same views to
 * the ViewPager. The page listener keeps the button text, guide text and connect toggle in step
 * with the current page. The next button advances a page, opens the system Wi-Fi settings from the
 * last page, or moves on to NSDActivity once Wi-Fi is present.
 */
package com.dorvania.yicamera.activity.n10.bind

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.n10.NSDActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.util.WifiAdmin
import com.dorvania.yicamera.util.WifiAdmin.ConnectivityType
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.log.AntsLog

class GatewayBindTutorialActivity: SimpleBarRootActivity() {

    private var TAG = GatewayBindTutorialActivity::class.java.simpleName

    private var mViewPager: ViewPager? = null
    /**
     * Page views are built once by initView and shared with GuidePagerAdapter. A size of two means
     * the phone was off Wi-Fi at creation, which selects the paging branch in nextPage.
     */
    private var views: MutableList<View>? = null
    private var btnNext: Button? = null
    private var llConnect: LinearLayout? = null
    private var ivConnect: ImageView? = null
    private var tvGuide: TextView? = null

    /**
     * These are parallel arrays indexed by page position. They must match the length of views,
     * because onPageSelected reads the text arrays by the selected position.
     */
    private var mGuideImg: IntArray? = null
    private var mButtonText: IntArray? = null
    private var mGuideText: IntArray? = null
    private var mConnectivityManager: ConnectivityManager? = null
    private var mNetworkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onBackPressed() {
        backPage()
    }

    override fun onNavigationIconClick(v: View) {
        backPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.Q3)
        setTitle(R.string.m12)
        // Off Wi-Fi, a second entry is added to each array, so the guide gets a second page whose
        // button opens Wi-Fi settings.
        if (isWifiConnect()) {
            mButtonText = intArrayOf(R.string.IA2)
            mGuideText = intArrayOf(R.string.Sd1)
            mGuideImg = intArrayOf(R.drawable.UR)
        } else {
            mButtonText = intArrayOf(R.string.IA2, R.string.qz2)
            mGuideText = intArrayOf(R.string.Sd1, R.string.wX1)
            mGuideImg = intArrayOf(R.drawable.UR, R.drawable.VR)
        }
        btnNext = findView(R.id.Ca)
        btnNext!!.setText(R.string.IA2)
        btnNext!!.setOnClickListener(this)
        tvGuide = findView(R.id.g31)
        tvGuide!!.setText(R.string.rZ1)
        llConnect = findView(R.id.hS)
        ivConnect = findView(R.id.qF)
        llConnect!!.setOnClickListener(this)
        // Starts hidden, and only onPageSelected shows it again, on a change to page 0.
        llConnect?.setVisibility(View.GONE)
        mViewPager = findView(R.id.wa1)
        mViewPager!!.addOnPageChangeListener(mOnPageChangeListener)
        // Must run before the adapter is set, because getCount reads views and would otherwise
        // report zero pages.
        initView()
        mViewPager!!.setAdapter(GuidePagerAdapter())
        StatisticHelper.reportEvent(this, "Q24", hashMapOf())
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // On returning with Wi-Fi, for example from the settings opened on page 1, this jumps back
        // to page 0. The next press then goes to NSDActivity, because nextPage checks Wi-Fi first.
        if (isWifiConnect()) {
            if (mViewPager!!.getCurrentItem() != 0) {
                mViewPager!!.setCurrentItem(0)
            }
        }
    }

    private var mOnPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageSelected(position: Int) {

            btnNext!!.setText(mButtonText!![position])
            tvGuide!!.setText(Html.fromHtml(getString(mGuideText!![position])))
            // Every page change re-enables the button, which undoes any disabling done by the
            // connect toggle in onClick.
            btnNext!!.setEnabled(true)
            resetNextBtnState()
            if (position == 0) {
                llConnect!!.setVisibility(View.VISIBLE)
            } else {
                llConnect!!.setVisibility(View.INVISIBLE)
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
        } else if (v.getId() == R.id.hS) {
            // Flips the check image and ties the button to it: selected enables the button and
            // unselected disables it.
            ivConnect!!.setSelected(!ivConnect!!.isSelected)
            btnNext!!.setEnabled(ivConnect!!.isSelected)
        }
    }

    private fun resetNextBtnState() {
    }

    inner class GuidePagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return if (views == null) 0 else views!!.size
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }

        /**
         * Adds the prebuilt view instead of inflating a new one, so each page keeps one view
         * object and destroyItem only detaches it.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views!![position])
            return views!![position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }
    }

    /**
     * Builds one vertically centred page per drawable, with the image at full width and its
     * natural height.
     */
    private fun initView() {
        views = ArrayList()
        for (guideImg in mGuideImg!!) {
            val pageView = LinearLayout(applicationContext)
            pageView.gravity = Gravity.CENTER_VERTICAL
            val iamgeView = ImageView(applicationContext)
            iamgeView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            iamgeView.setImageResource(guideImg)
            pageView.addView(iamgeView)
            views!!.add(pageView)
        }
    }

    private fun isWifiConnect(): Boolean {
        val connectivityType = WifiAdmin.getConnectivityType(this)
        return ConnectivityType.WIFI == connectivityType
    }

    private fun registerNetChange() {
        AntsLog.d(TAG, "----------registerNetChange")
    }

    private fun nextPage() {
        if (isWifiConnect()) {
            toActivity(NSDActivity::class.java)
            finish()
        } else {
            if (views!!.size == 2) {
                if (mViewPager!!.getCurrentItem() == views!!.size - 1) {
                    try {
                        // On the last page of the two-page guide, the button opens the system
                        // Wi-Fi settings. A failure to start them is only printed, and the user
                        // stays on this page.
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }else {
                    mViewPager!!.setCurrentItem(mViewPager!!.getCurrentItem() + 1)
                }
            } else {
                // This case is reached when a one-page guide was built on Wi-Fi but the connection
                // has since dropped; the user still moves on.
                toActivity(NSDActivity::class.java)
                finish()
            }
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
