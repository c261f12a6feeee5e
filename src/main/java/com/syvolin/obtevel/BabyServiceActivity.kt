/*
 * Shows a paged, tab-per-baby screen together with the account's baby service subscription and
 * storage usage. On each resume it waits two seconds, then reloads the baby list into the pager
 * adapter, refreshes device binding and queries service status. On pause it remembers which baby
 * page was showing, and the next list reload returns to it. The inner adapter holds the current
 * list and builds one detail fragment per baby. Tabs mirror the pager, and a tab tagged "add_baby"
 * opens the baby editor instead of a page.
 */
package com.syvolin.obtevel

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.obtevel.databinding.ActivityBabyServiceBinding
import com.syvolin.obtevel.mybaby.BabyDetailFragment
import com.syvolin.obtevel.view.BabyTabLayout
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.BaseActivity
import com.syvolin.cloud.newCloud.manager.CloudManager

import app.rx.CameraService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.text.DecimalFormat

import javax.inject.Inject

@Route(path = "/baby/service")
class BabyServiceActivity : BaseActivity(), View.OnClickListener {

    /**
     * Ends subscriptions at ON_PAUSE, so a baby list request still pending when the screen pauses
     * is disposed and never touches the views. It is lazy, so the provider is only created when
     * updateBabyList first subscribes.
     */
    val lifecycleScopeProvider: AndroidLifecycleScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_PAUSE)
    }

    @Inject
    lateinit var babyInfoManager: BabyInfoManager

    @Inject
    lateinit var deviceManager: CameraService

    private val TAG = "BabyServiceActivity"

    private var binding: ActivityBabyServiceBinding? = null
    var babyAdapter: BabyFragmentPagerAdapter? = null
    /**
     * Set in onPause and read in updateBabyList, so a reload keeps showing the same baby even if
     * its index has changed.
     */
    private var selectedBaby: BabyInfo? = null
    private var serviceState: Int = 0
    /**
     * Holds the delayed refresh posted in onResume. onPause clears it, so a refresh never fires
     * while the screen is paused.
     */
    private val refreshHandler = Handler()

    private fun updateBabyList() {
        showLoading()
        babyInfoManager.updateBabyList()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(lifecycleScopeProvider))
                .subscribe { babyInfos ->
                    dismissLoading()
                    // The adapter keeps only the list reference, so notifyDataSetChanged must
                    // follow. Because getItemPosition returns POSITION_NONE, that call rebuilds
                    // every page.
                    babyAdapter?.setBabyList(babyInfos)
                    babyAdapter?.notifyDataSetChanged()

                    // tabCount is read after the adapter change, so the loop decorates whatever
                    // tabs the layout holds at that moment. Each tab gets the custom layout, then
                    // that baby's avatar and nickname.
                    binding?.babyTabs?.tabCount?.apply {
                        for (i in 0..this - 1) {
                            binding?.babyTabs?.getTabAt(i)?.setCustomView(R.layout.item_baby_tab)
                            Log.i(TAG, "baby info is ${babyAdapter?.getBabyAt(i)}")
                            babyAdapter?.getBabyAt(i)!!.loadAvatar(
                                    this@BabyServiceActivity,
                                    binding?.babyTabs?.getTabAt(i)?.customView!!.findViewById(R.id.babyAvatar),
                                    true
                            )
                            binding?.babyTabs?.getTabAt(i)?.customView?.findViewById<TextView>(R.id.babyName)?.text =
                                    babyAdapter?.getBabyAt(i)?.nickName

                        }
                    }

                    if (babyInfos.size > 0) {
                        binding?.babyTabs?.selectTab(null)
                    }

                    // getBabyPosition returns 0 when the saved baby is no longer in the list, so a
                    // removed baby falls back to the first page.
                    binding?.babyPages?.currentItem = if (selectedBaby != null) {
                        babyAdapter!!.getBabyPosition(selectedBaby!!)
                    } else {
                        0
                    }
                }
    }

    private fun updateDeviceBindStatus() {
        babyInfoManager.refreshBabyForDevices()
    }

    private fun updateServiceAvailable(endTime: Long) {
        // Whole days left, found by integer division that truncates toward zero. For example, an
        // end 3.5 days ahead is 302,400,000 ms / 86,400,000 = 3, and an end 12 hours in the past
        // gives 0.
        val diffDay: Long = (endTime - System.currentTimeMillis()) / (60 * 60 * 24 * 1000)
        // Exactly one of the three status panels is visible after each of these helpers runs.
        binding?.serviceDes?.text = getString(R.string.baby_service_days_left, diffDay)
        binding?.serviceActive?.visibility = View.VISIBLE
        binding?.serviceNonactive?.visibility = View.GONE
        binding?.serviceExpired?.visibility = View.GONE
    }

    private fun updateServiceExpired() {
        binding?.serviceActive?.visibility = View.GONE
        binding?.serviceNonactive?.visibility = View.GONE
        binding?.serviceExpired?.visibility = View.VISIBLE
    }

    private fun updateServiceNotSubscribed() {
        binding?.serviceActive?.visibility = View.GONE
        binding?.serviceNonactive?.visibility = View.VISIBLE
        binding?.serviceExpired?.visibility = View.GONE
    }

    private fun updateServiceStatus() {
        showLoading()
        // Storage usage is requested only when the status is active. Any status other than the
        // three handled ones leaves the panels as they were.
        babyInfoManager.getBabyServiceStatus(1, babyInfoManager.userManager.getUserService().geAccount().toLong())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    dismissLoading()
                    if (it.subscribeStatus == BabyServiceStatus.BABY_SERVICE_ACTIVE) {
                        updateServiceAvailable(it.endTime)
                        babyInfoManager.getBabyStorageStatus(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .`as`(AutoDispose.autoDisposable(scopeProvider))
                                .subscribe { used -> updateStorageStatus(used.storageSize) }
                    } else if (it.subscribeStatus == BabyServiceStatus.BABY_SERVICE_EXPIRE) {
                        updateServiceExpired()
                    } else if (it.subscribeStatus == BabyServiceStatus.BABY_SERVICE_INVALID) {
                        updateServiceNotSubscribed()
                    }
                }, Consumer<Throwable> {
                    dismissLoading()
                    Log.e(TAG, "get baby service status failed", it)
                })
    }

    fun updateStorageStatus(used: Long) {
        // A negative size hides both the bar and the text instead of showing a bogus amount.
        if (used < 0) {
            binding?.volumeIndicator?.visibility = View.GONE
            binding?.volumeDetail?.visibility = View.GONE
            return
        }

        binding?.volumeIndicator?.visibility = View.VISIBLE
        binding?.volumeDetail?.visibility = View.VISIBLE
        // The bar gets whole GiB and the text gets two decimals. For example, 1,610,612,736 bytes
        // gives 1 for the bar and "1.50" for the text.
        val usedGB = (used / (1024 * 1024 * 1024)).toInt()
        binding?.volumeIndicator?.setValue(usedGB)

        val usedInGB = used * 1.0f / (1024 * 1024 * 1024)
        val format = DecimalFormat("0.00")
        val storageTotal = 5;
        binding?.volumeDetail?.text =
                getString(R.string.baby_storage_used, format.format(usedInGB), storageTotal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyServiceBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Must run before onResume, since the delayed refresh uses babyInfoManager and the click
        // handler uses deviceManager.
        ComponentHolder.appComponent.injectBabyServiceActivity(this)

        binding?.babyTabs?.addOnTabSelectedListener(object : BabyTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: BabyTabLayout.Tab?) {
                //BabyTabLayout.Tab was selected.
                Log.d(TAG, "onTabSelected")
                if (tab!!.tag != null) {
                    val tag = tab.tag
                    // Both selection and reselection check this tag, so tapping the add tab opens
                    // the editor even when it is already selected. The editor gets BABYID_NOTSET
                    // together with ACTION_EDIT.
                    if (tag == "add_baby") {
                        val intent = Intent(this@BabyServiceActivity, BabyInfoEditActivity::class.java)
                        intent.putExtra("baby_id", BabyInfo.BABYID_NOTSET)
                        intent.putExtra(
                                "babyinfo_action",
                                BabyInfoEditActivity.ACTION_EDIT
                        )
                        startActivity(intent)
                    }
                }
            }

            override fun onTabUnselected(tab: BabyTabLayout.Tab?) {
                //BabyTabLayout.Tab was unselected.
            }

            override fun onTabReselected(tab: BabyTabLayout.Tab) {
                //BabyTabLayout.Tab was reselected.
                Log.d(TAG, "onTabReselected")
                if (tab.tag != null) {
                    val tag = tab.tag
                    if (tag == "add_baby") {
                        val intent = Intent(this@BabyServiceActivity, BabyInfoEditActivity::class.java)
                        intent.putExtra("baby_id", BabyInfo.BABYID_NOTSET)
                        intent.putExtra(
                                "babyinfo_action",
                                BabyInfoEditActivity.ACTION_EDIT
                        )
                        startActivity(intent)
                    }
                }
            }
        })

        binding?.active?.setOnClickListener(this)
        binding?.renewBlock?.setOnClickListener(this)
        binding?.llBabyGuide?.setOnClickListener(this)
        binding?.back?.setOnClickListener(this)

        // Created before the tabs are linked to the pager, so the tab layout is set up with the
        // adapter already attached.
        babyAdapter = BabyFragmentPagerAdapter(supportFragmentManager)
        binding?.babyPages?.adapter = babyAdapter
        binding?.babyTabs?.setupWithViewPager(binding?.babyPages)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        refreshHandler.removeCallbacksAndMessages(null)
        // Records the baby on the visible page (page 0 if the pager is missing). getBabyAt returns
        // null past the end of the list, and a null here makes the next reload start at page 0.
        selectedBaby = babyAdapter!!.getBabyAt(binding?.babyPages?.currentItem ?: 0)
    }

    override fun onResume() {
        super.onResume()

        showLoading()
        // The spinner shown here is dismissed after 2000 ms. updateBabyList and
        // updateServiceStatus then show their own spinners while they load.
        refreshHandler.postDelayed({
            dismissLoading()
            updateBabyList()
            updateDeviceBindStatus()
            updateServiceStatus()
        }, 2000)
    }

    override fun onClick(view: View?) {
        // Maps view ids to actions: a2 goes back, Jd opens a web guide page, v0 starts service
        // activation with the injected camera service, and pi opens the cloud purchase flow. Other
        // ids are ignored.
        when (view?.id) {
            R.id.a2 ->
                onBackPressed()
            R.id.Jd ->
                H5Activity.startCloudPage(
                    this,
                    "https://app.camvendor.example/cnApph5/babyGuide/"
                )
            R.id.v0 ->
                BabyServiceManager.openServiceActivation(this, deviceManager)
            R.id.pi -> {
                CloudManager.getInstance().openPurchaseForCloud("a14")
            }
            else -> {
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible baby page reaches RESUMED.
     * Neighbouring pages stop at STARTED.
     */
    inner class BabyFragmentPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        var babylist: List<BabyInfo> = emptyList()

        /**
         * Replaces the list reference without copying it and logs each baby id. Pages only change
         * after the caller calls notifyDataSetChanged.
         */
        fun setBabyList(babies: List<BabyInfo>) {
            this.babylist = babies
            Log.i(TAG, "new babylist size " + babylist.size)
            for (info in babylist) {
                Log.i(TAG, "new babylist contains  " + info.babyId)
            }
        }

        fun getBabyAt(position: Int): BabyInfo? {
            if (position < babylist.size) {
                return babylist[position]
            } else {
                return null
            }
        }

        /**
         * Matches by babyId, not by object identity, so a freshly loaded BabyInfo for the same
         * baby is found. An empty list or a missing id both return 0.
         */
        fun getBabyPosition(baby: BabyInfo): Int {
            if (babylist.size == 0) {
                return 0
            }

            for (i in 0 until babylist.size) {
                if (babylist[i].babyId == baby.babyId) {
                    return i
                }
            }

            return 0
        }

        /**
         * Builds a new detail fragment from the babyId at this index. The pager only asks for
         * positions below getCount.
         */
        override fun getItem(position: Int): Fragment {
            Log.i(TAG, "position " + position + " babyinfo : " + babylist[position].babyId)
            return BabyDetailFragment.newInstance(babylist[position].babyId)!!
        }

        override fun getCount(): Int {
            return babylist.size
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page on each data change, so pages
         * never show a baby from an older list.
         */
        override fun getItemPosition(`object`: Any): Int {
            Log.i(TAG, "get item position return NONE")
            return PagerAdapter.POSITION_NONE
        }
    }
}
