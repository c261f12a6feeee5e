/*
 * Shows a paged, time-ordered list of diary entries for one baby and the actions on a single
 * entry. onCreate reads the baby id and time zone from the arguments and builds the diary manager.
 * onViewCreated wires up the list, loads the subscription status and then requests the first page
 * for today. getDiaryList is the one loading path: it appends each page to infos, adds placeholder
 * rows and hands the whole list to the adapter. Reloads reset PAGE_NUM to 1 first. The edit, share
 * and delete menu items act on babyDiary, which is set when an entry's menu is opened.
 */
package com.syvolin.obtevel.diary

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uber.autodispose.AutoDispose
import com.syvolin.obtevel.BabyDiaryInfoActivity
import com.syvolin.obtevel.BabyDiaryManager
import com.syvolin.obtevel.BabyDiaryShareFragment
import com.syvolin.obtevel.BabyServiceIntroductionActivity
import com.syvolin.obtevel.BabyServiceManager
import com.syvolin.obtevel.BabyServiceStatus
import com.syvolin.obtevel.ComponentHolder
import com.syvolin.obtevel.R
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.obtevel.calendar.CalendarDay
import com.syvolin.obtevel.databinding.FragmentBabyDiaryBinding
import com.syvolin.obtevel.view.DeleteFileDialog
import com.syvolin.base.ui.BaseFragment
import com.syvolin.cloud.newCloud.manager.CloudManager
import app.rx.AppState
import app.rx.CameraService
import app.rx.CommonObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.TimeZone
import javax.inject.Inject
import app.obtevel.util.DateUtil2
import app.obtevel.util.LogHelper

class BabyDiaryFragment : BaseFragment(), View.OnClickListener {
    private var binding: FragmentBabyDiaryBinding? = null
    private var babyId: Long = 0
    /**
     * Backing list for the adapter. Item clicks index into it by position, so it must hold exactly
     * what the adapter shows, placeholder rows included.
     */
    private val infos = ArrayList<BabyDiary>()
    /**
     * The entry whose menu was last opened through R.id.Hb. The edit, share and delete actions
     * read it, so it must be set before the popup appears.
     */
    private var babyDiary: BabyDiary? = null
    /**
     * Set when a fetch starts and cleared only in onNext when a page arrives.
     */
    private var loadingDiary = false
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Timestamp of the day last passed to getDiaryList. Reloads after a delete or an edit reuse
     * it.
     */
    private var selectTime: Long = 0
    /**
     * Starts true. Once resetTodayNoDiaryTip clears it, every later unselected load that returns
     * entries gets an empty placeholder on top.
     */
    private var todayHasDiary = true
    /**
     * Next page number to request. When a response arrives while this is 1, infos is cleared
     * before the page is added, so setting it to 1 means a full reload.
     */
    private var PAGE_NUM = 1
    private val PAGE_SIZE = 20
    private var babyDiaryAdapter: BabyDiaryAdapter? = null
    /**
     * Starts as the device's zone id and is replaced by the "device_timezone_id" argument. The
     * adapter and the day comparison in loadDiaryForSelectTime use it.
     */
    private var gmtStr: String? = TimeZone.getDefault().id

    private var babyServiceStatus: BabyServiceStatus? = null
    /**
     * Stays false until loadDiaryForSelectTime runs. While false, fetchDiaries gets -1 instead of
     * selectTime, and empty placeholders are stamped with the current day rather than the selected
     * one.
     */
    private var isSelect: Boolean = false

    @Inject
    lateinit var mBabyInfoManager: BabyInfoManager
    private var popupWindow: PopupWindow? = null
    private var babyDiaryManager: BabyDiaryManager? = null

    @Inject
    lateinit var userManager: AppState

    @Inject
    lateinit var deviceManager: CameraService

    /**
     * First takes the manager's cached status so that getDiaryList has a value at once, then
     * replaces it with the fetched one on the main thread. Errors are swallowed, so the cached
     * value stays. The placeholder choice in getDiaryList depends on which value is present when a
     * page arrives.
     */
    private fun loadBabyServiceStatus() {
        babyServiceStatus = mBabyInfoManager.serviceStatus
        mBabyInfoManager
            .getBabyServiceStatus(1, userManager.getUserService().geAccount().toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({ status ->
                babyServiceStatus = status
            }, { })
    }

    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()
            lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition()
            if (!loadingDiary && babyDiaryManager!!.nextId != -1L && lastVisibleItem >= mLinearLayoutManager.itemCount - 3 && dy > 0) {
                getDiaryList(selectTime)
            }
            if (dy > 0) {
                if (lastVisibleItem < infos.size) {
                    val headDiary = infos[lastVisibleItem]
                    if (activity != null && activity is BabyDiaryActivity) {
                        (activity as BabyDiaryActivity).setDiaryTime(headDiary.headId)
                    }
                }
            } else {
                if (firstVisibleItem < infos.size) {
                    val headDiary = infos[firstVisibleItem]
                    if (activity != null && activity is BabyDiaryActivity) {
                        (activity as BabyDiaryActivity).setDiaryTime(headDiary.headId)
                    }
                }
            }
        }
    }

    private var firstVisibleItem = 0
    private var lastVisibleItem = 0
    /**
     * Builds a confirmation dialog. Confirming dismisses it and deletes babyDiary; cancelling does
     * nothing. The dialog is shown only while the fragment is attached to an activity.
     */
    private fun showDeleteDialog() {
        val dialog = DeleteFileDialog(
            getString(R.string.Af0),
            getString(R.string.Bf0),
            false
        )
        dialog.setConfirmListener(object : DeleteFileDialog.DeleteConfirmListener {
            override fun onConfirm(isSelect: Boolean) {
            dialog.dismiss()
            deleteDiary()
            }

            override fun cancel() {
            }
        })
        if (activity != null) {
            dialog.show(activity!!.supportFragmentManager, "TAG")
        }
    }

    /**
     * Deletes babyDiary by id. On a true result the list is cleared and reloaded from page 1 for
     * the same selectTime. A false result leaves the list as it was. If babyDiaryManager is null,
     * nothing happens.
     */
    fun deleteDiary() {
        babyDiaryManager?.let {
            it.deleteDiary(babyDiary!!.id)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.`as`(
                    AutoDispose.autoDisposable(
                        scopeProvider
                    )
                )
                ?.subscribe(object : CommonObserver<Boolean>() {
                    override fun onNext(aBoolean: Boolean) {
                        if (aBoolean) {
                            infos.clear()
                            PAGE_NUM = 1
                            getDiaryList(selectTime)
                        }
                    }
                })
        }
    }

    /**
     * The popup is built only once and reused. Its three items route to this fragment's onClick.
     * Each call toggles it: showing dims the host window to 0.5 below the anchor view, and the
     * dismiss listener restores it to 1.0 however the popup closes.
     */
    private fun showDiarySet(view: View) {
        if (popupWindow == null) {
            val view1 = layoutInflater.inflate(R.layout.r3, null)
            view1.findViewById<View>(R.id.Rq).setOnClickListener(this)
            view1.findViewById<View>(R.id.Tq).setOnClickListener(this)
            view1.findViewById<View>(R.id.Sq).setOnClickListener(this)
            popupWindow = PopupWindow(
                view1,
                resources.getDimensionPixelSize(R.dimen.y2),
                resources.getDimensionPixelSize(R.dimen.y2)
            )

            //设置popupWindow 外部点击可以收起
            popupWindow!!.isOutsideTouchable = true
            popupWindow!!.setBackgroundDrawable(
                ColorDrawable(
                    this.resources
                        .getColor(R.color.ja)
                )
            )
            popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            popupWindow!!.setOnDismissListener { mActivity.helper.setWindowAlpha(1.0f, false) }
        }
        if (popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        } else {
            mActivity.helper.setWindowAlpha(0.5f, true)
            popupWindow!!.showAsDropDown(view, 0, 0)
        }
    }

    /**
     * Stores selectTime before fetching, so that onNext and later reloads see the requested day.
     * Passing -1 while isSelect is false lets the manager choose the range. The response is
     * applied on the main thread and bound to the fragment's lifecycle scope.
     */
    fun getDiaryList(selectTime: Long) {
        loadingDiary = true
        this.selectTime = selectTime
        babyDiaryManager?.fetchDiaries(babyId, PAGE_NUM, if (isSelect) selectTime else -1, PAGE_SIZE)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.`as`(
                AutoDispose.autoDisposable(
                    scopeProvider
                )
            )
            ?.subscribe(object : CommonObserver<List<BabyDiary>>() {
                override fun onNext(babyDiaries: List<BabyDiary>) {
                    loadingDiary = false
                    if (PAGE_NUM == 1) {
                        infos.clear()
                    }
                    // Advances the page only after a response. That keeps a page from being
                    // skipped when a request never answers.
                    PAGE_NUM++
                    infos.addAll(babyDiaries)
                    // Despite the names, the first value is the start of the requested day and the
                    // second is the start of the current day. When they are equal, the request is
                    // for today.
                    val todayStartTime = DateUtil2.getDayStart(this@BabyDiaryFragment.selectTime)
                    val tomorrowStartTime = DateUtil2.getDayStart(System.currentTimeMillis())
                    // 查看当日时按服务订阅状态添加提示条目
                    if (todayStartTime == tomorrowStartTime && null != babyServiceStatus) {
                        // A free or expired subscription puts a trial or expired row on top even
                        // when entries exist, stamped with the start of today. For example, a FREE
                        // status with 0 fetched entries gives one trial row, so the empty check
                        // further down adds nothing.
                        if (babyServiceStatus!!.subscribeStatus == BabyServiceStatus.BABY_SERVICE_FREE) {
                            val trialEntry = BabyDiary()
                            trialEntry.headId = tomorrowStartTime
                            trialEntry.type = BabyDiary.getTrialType()
                            trialEntry.createTime = tomorrowStartTime
                            infos.add(0, trialEntry)
                        } else if (babyServiceStatus!!.subscribeStatus == BabyServiceStatus.BABY_SERVICE_EXPIRE) {
                            val trialEntry = BabyDiary()
                            trialEntry.headId = tomorrowStartTime
                            trialEntry.type = BabyDiary.getExpiredType()
                            trialEntry.createTime = tomorrowStartTime
                            infos.add(0, trialEntry)
                        } else if (babyServiceStatus!!.subscribeStatus == BabyServiceStatus.BABY_SERVICE_INVALID) {
                            // 未订阅无日记，添加无Message TimeLine
                            if (infos.size == 0) {
                                val empty = BabyDiary()
                                if (isSelect) {
                                    empty.headId = todayStartTime
                                } else {
                                    empty.headId = tomorrowStartTime
                                }
                                empty.type = BabyDiary.getEmptyType()
                                empty.createTime = tomorrowStartTime
                                infos.add(0, empty)
                            }
                        }
                    }
                    // Covers every other empty result, such as a past day or a status that is
                    // missing or none of the three above. For example, a selected past day with 0
                    // entries gets one empty row headed by that day's start.
                    if (infos.size == 0) {
                        val empty = BabyDiary()
                        if (isSelect) {
                            empty.headId = todayStartTime
                        } else {
                            empty.headId = tomorrowStartTime
                        }
                        empty.type = BabyDiary.getEmptyType()
                        empty.createTime = tomorrowStartTime
                        infos.add(0, empty)
                    } else if (!todayHasDiary && !isSelect) {
                        val empty = BabyDiary()
                        if (isSelect) {
                            empty.headId = todayStartTime
                        } else {
                            empty.headId = tomorrowStartTime
                        }
                        empty.type = BabyDiary.getEmptyType()
                        empty.createTime = tomorrowStartTime
                        infos.add(0, empty)
                    }
                    // Passes the whole accumulated list on every page, not just the new entries.
                    babyDiaryAdapter?.setData(infos)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because loadBabyServiceStatus and onClick use the injected
        // managers.
        ComponentHolder.appComponent.injectBabyDiaryFragment(this)
        // Without arguments, babyId stays 0 and gmtStr keeps the device zone. The manager is still
        // created for that id.
        if (arguments != null) {
            babyId = arguments?.getLong("baby_id")!!
            gmtStr = arguments?.getString("device_timezone_id")
        }
        babyDiaryManager = BabyDiaryManager.create(
            ComponentHolder.settingsManager.geAccount(),
            babyId
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout is returned without being attached to the container, so the fragment
        // host adds it.
        binding = FragmentBabyDiaryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLinearLayoutManager = LinearLayoutManager(activity)
        binding?.rvBabyDiary?.let {
            // The adapter receives this fragment, and it gets the zone before it is set on the
            // list so that it formats times in the device's zone.
            babyDiaryAdapter = BabyDiaryAdapter(this)
            babyDiaryAdapter!!.timeZone = TimeZone.getTimeZone(gmtStr)
            it.adapter = babyDiaryAdapter
        }
        binding?.rvBabyDiary?.setOnItemClickListener { parent, view, position, id->
            val info = infos[position]
            // Only content rows open the detail screen. Trial, expired and empty placeholder rows
            // ignore taps. The result comes back through onActivityResult with
            // BABY_DIARY_INFO_REQUEST_CODE.
            if (info.type == BabyDiary.getContentType()) {
                val intent = Intent(activity, BabyDiaryInfoActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("baby_diary_info", info)
                bundle.putLong("baby_id", babyId)
                bundle.putString("device_timezone_id", gmtStr)
                intent.putExtras(bundle)
                startActivityForResult(intent, BABY_DIARY_INFO_REQUEST_CODE)
            }
        };
        binding?.rvBabyDiary?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // The sticky header's tag has to be a BabyDiary. Its headId is sent to the host
                // activity so the displayed date follows the scroll position.
                val view1 = binding?.rvBabyDiary?.stickiedHeader
                if (view1 != null) {
                    if (binding?.rvBabyDiary?.stickiedHeader?.tag != null && (binding?.rvBabyDiary?.stickiedHeader?.tag is BabyDiary)) {
                        val header = binding?.rvBabyDiary?.stickiedHeader?.tag as BabyDiary
                        if (activity != null && activity is BabyDiaryActivity) {
                            (activity as BabyDiaryActivity).setDiaryTime(header.headId)
                        }
                    }
                }
            }

        })
        ViewCompat.setNestedScrollingEnabled(binding?.rvBabyDiary!!, true)
        binding?.rvBabyDiary?.setOnHeaderClickListener { parent, view, position ->  }
        // The status is requested before the first page so that getDiaryList can already use the
        // cached value.
        loadBabyServiceStatus()
        LogHelper.debug(
            "BabyDiaryActivity",
            "----this.selectTime $selectTime"
        )
        // The first load always targets the start of the current calendar day from CalendarDay,
        // with isSelect still false.
        val currentDay = CalendarDay.today()
        val toDayStartTime = currentDay.getDate().time
        selectTime = toDayStartTime
        getDiaryList(selectTime)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The tapped view carries its entry as its tag. It is stored before the popup opens,
            // because the menu items act on it.
            R.id.Hb -> {
                babyDiary = v.tag as BabyDiary
                showDiarySet(v)
            }

            R.id.Rq -> {
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                }

                //日记编辑
                val intent = Intent(activity, BabyDiaryInfoActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("baby_diary_info", babyDiary)
                bundle.putLong("baby_id", babyId)
                bundle.putString("device_timezone_id", gmtStr)
                // Same screen as the item click, but with the edit flag set. A RESULT_OK return
                // reloads from page 1.
                bundle.putBoolean("baby_diary_info_edit", true)
                intent.putExtras(bundle)
                startActivityForResult(intent, BABY_DIARY_INFO_REQUEST_CODE)
            }

            R.id.Tq ->                 //分享
            {
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                }
                // Share is shown as a child dialog of this fragment with the entry the menu was
                // opened for.
                val babyDiaryShareFragment = BabyDiaryShareFragment.newInstance(babyDiary!!)
                babyDiaryShareFragment.show(childFragmentManager)
            }

            R.id.Sq ->                 //删除
            {
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                }
                showDeleteDialog()
            }

            R.id.Xp -> {
                startActivity(
                    Intent(
                        activity,
                        BabyServiceIntroductionActivity::class.java
                    )
                )
            }

            R.id.fp -> {
                BabyServiceManager.launch(this.activity!!, deviceManager)
            }

            R.id.zq -> {
                // Opens the cloud purchase flow with the fixed argument "a13".
                CloudManager.getInstance().openPurchaseForCloud("a13")
            }

            else -> {}
        }
    }

    /**
     * isSelect is set even when the call returns early, so later loads pass selectTime to the
     * fetch. Both times are cut to day starts in the device's zone. For example, 09:00 and 21:00
     * of the same day give the same start, so nothing reloads. A different day resets to page 1
     * and fetches it.
     */
    fun loadDiaryForSelectTime(selectTime: Long) {
        isSelect = true
        val todayStartTime = DateUtil2.getDayStartInZone(this.selectTime, gmtStr!!)
        val selectStartTime = DateUtil2.getDayStartInZone(selectTime,gmtStr!!)
        if (selectStartTime == todayStartTime) {
            return
        }
        PAGE_NUM = 1
        getDiaryList(selectTime)
    }

    val BABY_DIARY_INFO_REQUEST_CODE = 10002

    /**
     * Only an OK result for the diary detail request reloads. The list is rebuilt from page 1 for
     * the current selectTime, so any changes made on that screen appear.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                BABY_DIARY_INFO_REQUEST_CODE -> {
                    PAGE_NUM=1
                    getDiaryList(selectTime)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Takes effect on the next getDiaryList call. No code here sets the flag back to true.
     */
    fun resetTodayNoDiaryTip() {
        todayHasDiary = false
    }
}
