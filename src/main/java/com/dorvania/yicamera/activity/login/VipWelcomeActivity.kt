/*
 * Shows a four-page subscription guide and, in the background, fetches the subscription product
 * IDs from CloudManager and queries the billing library for their details. initView builds the
 * pages from four parallel resource lists, one entry per page. The confirm button steps through
 * the pages, and on the last page it hides the guide container and tells CloudManager the guide is
 * finished. The parent's loading indicators are held back while that container is visible.
 * toHomePage replaces this screen with MainActivity, and Back does nothing.
 */
package com.dorvania.yicamera.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.ProductDetails
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityVipWelcomeBinding
import com.uber.autodispose.AutoDispose
import com.syvolin.cloud.google_billing.bean.GoogleSkuInfo
import com.syvolin.cloud.google_billing.bean.SkuListInfo
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import app.billing.BillingManager
import log.LogDelegate
import app.rx.CommonObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList

@Route(path = "/system/vip_guide")
class VipWelcomeActivity : InternationalPurchaseActivity() {

    /**
     * Null until onCreate inflates the layout, so the loading overrides check it before touching
     * clContainer.
     */
    private var binding: ActivityVipWelcomeBinding? = null

    /**
     * Filled by initView with one view per index, and read by position in instantiateItem, so it
     * must hold imgIds.size entries before the pager lays out its pages.
     */
    private val viewList = arrayListOf<View>()
    /**
     * This list and the title, desc and content lists are parallel: index i of each makes up page
     * i. imgIds alone sets the page count and the last-page check, so the other lists need at
     * least as many entries.
     */
    private val imgIds = arrayListOf(
        R.drawable.img_vip_guide_1, R.drawable.img_vip_guide_2,
        R.drawable.img_vip_guide_3, R.drawable.img_vip_guide_4
    )
    private val titleIds = arrayListOf(
        R.string.vip_guide_title_1, R.string.vip_guide_title_2,
        R.string.vip_guide_title_3, R.string.vip_guide_title_4
    )
    private val descIds = arrayListOf(
        R.string.vip_guide_desc_1, R.string.vip_guide_desc_2,
        R.string.vip_guide_desc_3, R.string.vip_guide_desc_4
    )
    private val contentIds = arrayListOf(
        R.string.vip_guide_content_1, R.string.vip_guide_content_2,
        R.string.vip_guide_content_3, R.string.vip_guide_content_4
    )

    private val pageAdapter = object : PagerAdapter() {

        override fun getCount(): Int {
            return imgIds.size
        }

        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
        // re-creates all of them.
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = viewList[position]
            (container as ViewPager).addView(view)
            return view
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SKU request starts before the layout exists; results are delivered on the main
        // thread later, so nothing here waits for it.
        getSkuList()
        hideTitleBar(true)
        hideBaseLine(true)
        binding = ActivityVipWelcomeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initView()
        StatisticHelper.onEvent(this, "app_vip_guide", null)
        helper.putBoolean("FIRST_LOGIN_FLAG", false)
    }

    /**
     * 获取Google gp订阅Sku产品列表
     */
    private fun getSkuList() {
        // The subscription is tied to scopeProvider, so it is disposed with the activity's
        // lifecycle scope.
        CloudManager.getInstance().queryGoogleSkus()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<List<GoogleSkuInfo>>() {
                override fun onNext(t: List<GoogleSkuInfo>) {
                    // Each GoogleSkuInfo becomes a bean of its Play ID and auto flag, in the order
                    // received.
                    val skuList = arrayListOf<SkuListInfo.PaymentProductIdsBean>()
                    t.forEach {
                        LogDelegate.i("new first google id ${it.googlePlayId}")
                        skuList.add(
                            SkuListInfo.PaymentProductIdsBean(
                                it.googlePlayId,
                                it.isAutoFlag
                            )
                        )
                    }
                    // An empty result skips the billing query entirely.
                    if (skuList.isNotEmpty()) {
                        queryGoogleSku(skuList)
                    }
                }

                // Errors go only to CommonObserver's default handling, and the guide still works
                // without product details.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    private fun initView() {
        if (binding != null) {
            binding?.apply {
                viewPager.adapter = pageAdapter
                viewPager.setCurrentItem(0, false)
                viewPager.setScrollable(false)
                tvConfirm.setOnClickListener {
                    // With four images the last index is 3. On page 3 a tap ends the guide; on
                    // pages 0 to 2 it moves one page forward with animation.
                    if (viewPager.currentItem >= imgIds.size - 1) {
                        binding?.clContainer?.visibility = View.GONE
                        CloudManager.getInstance().onVipGuideFinished()
                    } else {
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                    }
                }
            }
        }
        (0..imgIds.lastIndex).forEach { index ->
            View.inflate(this, R.layout.item_vip_guide_page, null).apply {
                findViewById<ImageView>(R.id.ivGuideImage)
                    .setImageResource(imgIds[index])
                findViewById<TextView>(R.id.tvGuideTitle)
                    .setText(titleIds[index])
                findViewById<TextView>(R.id.tvGuideDesc)
                    .setText(descIds[index])
                findViewById<TextView>(R.id.tvGuideContent)
                    .setText(contentIds[index])

                viewList.add(this)
            }

        }
    }

    override fun nativeShowLoading(index: Int) {
        // The parent loader is shown only once the binding exists and the guide container is
        // hidden.
        if (binding != null && binding?.clContainer?.visibility != View.VISIBLE)
            super.nativeShowLoading(index)
    }

    override fun h5ShowLoading() {
        if (binding != null && binding?.clContainer?.visibility != View.VISIBLE)
            super.h5ShowLoading()
    }

    override fun toHomePage() {
        jumpToMain()
    }

    private fun jumpToMain() {
        Intent(this, MainActivity::class.java).run {
            // CLEAR_TOP removes any activities above an existing MainActivity, and finish() also
            // removes this guide from the stack.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(this)
            finish()
        }
    }

    override fun onBackPressed() {
        // Back is disabled on this screen
    }

    /**
     * 获取Gp 内购产品信息
     */
    private fun queryGoogleSku(googleSkuList: ArrayList<SkuListInfo.PaymentProductIdsBean>) {
        // Product details arrive on the main thread and are bound to the same lifecycle scope as
        // the SKU query.
        BillingManager.instance.querySkus(googleSkuList)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(ProductDetailsObserver())
    }

    /**
     * A nested class rather than an inner one, so the observer keeps no reference to the activity.
     */
    class ProductDetailsObserver : CommonObserver<List<ProductDetails>>() {
        override fun onNext(t: List<ProductDetails>) {
            // The queried product details are not used here
        }


        override fun onError(e: Throwable) {
            super.onError(e)
        }
    }

}
