/*
 * Shows one baby's profile screen: name and age, counts of voice clips, diary entries and recent
 * report data, the bound camera, and two service switches. onCreate reads the baby id that
 * newInstance stored and builds per-account diary and report managers; onResume then starts Rx
 * subscriptions that refresh the header, pick the bound device and load switch states. Every
 * subscription ends at ON_PAUSE and is started again on the next resume. Switch changes reach the
 * server only while the subscription status is active; otherwise a renew-or-activate dialog opens
 * and the switch is flipped back. The shared babySwith keeps both switch states, so each update
 * sends the pair together.
 */
package com.syvolin.obtevel.mybaby

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.obtevel.BabyDiaryManager
import com.syvolin.obtevel.BabyInfo
import com.syvolin.obtevel.BabyInfoEditActivity
import com.syvolin.obtevel.BabyReportManager
import com.syvolin.obtevel.BabyServiceManager
import com.syvolin.obtevel.BabyServiceStatus
import com.syvolin.obtevel.CameraProvider
import com.syvolin.obtevel.ComponentHolder
import com.syvolin.obtevel.R
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.obtevel.databinding.FragmentBabyDetailBinding
import com.syvolin.obtevel.diary.BabyDiaryActivity
import com.syvolin.obtevel.voice.BabyVoiceActivity
import com.syvolin.obtevel.voice.BabyVoiceManager
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.view.zjSwitch
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import app.rx.CameraService
import app.rx.DeviceInfo2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject

class BabyDetailFragment: BaseFragment(), View.OnClickListener, com.syvolin.base.view.OnSwitchChangedListener{
    @Inject
    lateinit var babyInfoManager: BabyInfoManager
    @Inject
    lateinit var deviceManager: CameraService
    @Inject
    lateinit var antsManager: CameraProvider
    @Inject
    lateinit var babyVoiceManager: BabyVoiceManager
    /**
     * Not injected: onCreate fills this and babyReportManager from the current account and babyId,
     * so neither may be touched before onCreate.
     */
    lateinit var babyDiaryManager: BabyDiaryManager
    lateinit var babyReportManager: BabyReportManager

    val TAG = "BabyDetailFragment"

    /**
     * Stays BABYID_NOTSET until onCreate reads the "baby_id" argument.
     */
    private var babyId : Long = BabyInfo.BABYID_NOTSET
    private var babyInfo : BabyInfo? = null

    companion object {
        /**
         * Stores the id under "baby_id", the key onCreate reads back; the declared return type is
         * nullable, but this path always returns a fragment.
         */
        fun newInstance(babyId: Long): BabyDetailFragment? {
            val fragment = BabyDetailFragment()
            val args = Bundle()
            args.putLong("baby_id", babyId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by the getDevicesOfBaby callback; null shows the no-device panel, and the settings panel
     * with the switches is visible only while this is non-null.
     */
    private var bindedDevice : DeviceInfo2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because the next lines already use babyInfoManager.
        ComponentHolder.appComponent.injectBabyDetailFragment(this)
        babyId = arguments!!.getLong("baby_id", BabyInfo.BABYID_NOTSET)
        // Property initializers run at construction, so babySwith already exists here; the id it
        // holds is what the switch updates send.
        babySwith.babyId = babyId
        babyDiaryManager = BabyDiaryManager.getInstance(babyInfoManager.userManager.getUserService().geAccount(), babyId)
        babyReportManager = BabyReportManager.getInstance(babyInfoManager.userManager.getUserService().geAccount(), babyId, "")

    }

    /**
     * Null until onCreateView; every view access below goes through ?., so a callback with no view
     * does nothing.
     */
    private var binding: FragmentBabyDetailBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBabyDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Subscriptions bound to this provider are disposed on ON_PAUSE. Because onResume subscribes
     * again, each resumed period has its own set.
     */
    var mScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_PAUSE)

    /**
     * Holds the last known diary and sleep states as ints, where 1 means on (see
     * updateBabySwitch).
     */
    private var babySwith = AlertInfo()

    override fun onResume() {
        super.onResume()

        Log.i(TAG, "baby info id is " + babyId)
        // Each emission replaces babyInfo and redraws name and age; babyInfo stays null until the
        // first emission.
        babyInfoManager.getBabyById(babyId).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe { t ->
                babyInfo = t
                Log.i(TAG, "baby info is " + babyInfo)
                updateBabyNameAndBirth()
            }

        babyInfoManager.getDevicesOfBaby(babyId).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe (
                    {
                        AntsLog.d(
                            "BabyDetailFragment",
                            "device on baby $babyId : $it"
                        )


                        // Clears the old device, then keeps the first uid that deviceManager can
                        // resolve. An empty list leaves it null.
                        bindedDevice = null
                        for (uid in it) {
                            if (it.size != 0) {
                                bindedDevice = deviceManager.findDevice(uid!!)
                                if (bindedDevice != null) {
                                    break
                                }
                            }
                        }
                        // Runs on every device-list emission, so the panels follow later binding
                        // changes.
                        updateBabyServiceSettings()

                    }
        ) {

               }

        val curStatus = babyInfoManager.serviceStatus
        // The hint shows only when a status is known and it is expired; a null status hides it.
        showServiceExpireHint( curStatus!=null && (curStatus.subscribeStatus == BabyServiceStatus.BABY_SERVICE_EXPIRE ))

        updateDataSummary()
    }

    fun updateBabyNameAndBirth() {
        binding?.babyName?.setText(babyInfo!!.nickName)

        // A birthday of 0 counts as unset and shows a fixed placeholder string instead of an age.
        if (babyInfo!!.birthDay != 0L) {
            binding?.babyAge?.setText(getAgeString(getAge(babyInfo!!.birthDay)))
        } else{
            binding?.babyAge?.setText(R.string.dg0)
        }


    }


    /**
     * The argument is used directly as epoch milliseconds. The method returns [years, months,
     * days], borrowing a month when the day difference is negative and a year when the month
     * difference is negative. Example: today 5 Jan 2024, birth 20 Dec 2023 gives y=1, m=-11,
     * d=-15. The day borrow gives m=-12 and d=-15+31=16, taken from December's length. The month
     * borrow then gives m=0 and y=0, so the result is [0,0,16].
     */
    fun getAge(birthDayInSeconds: Long): IntArray {
        val birthDay : Calendar = GregorianCalendar()
        birthDay.timeInMillis = birthDayInSeconds
        val cals = Calendar.getInstance()
        var y = cals[Calendar.YEAR] - birthDay[Calendar.YEAR]
        var m = cals[Calendar.MONTH] - birthDay[Calendar.MONTH]
        var d = cals[Calendar.DAY_OF_MONTH] - birthDay[Calendar.DAY_OF_MONTH]
        if (d < 0) {
            // The borrowed month's length is taken from the month before today, moved to by the
            // next line.
            m--
            cals.add(Calendar.MONTH, -1) //calendar to last month
            d += cals.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        // After the day borrow m can be as low as -12; adding 12 and taking mod 12 keeps the
        // result between 0 and 11.
        if (m < 0) {
            m += 12
            m %= 12
            y--
        }
        // This string only goes to standard output; callers use the returned array.
        val agestr = "年龄：" + y + "年" + m + "月" + d + "天"
        println(agestr)

        return intArrayOf(y,m,d)

    }

    /**
     * Expects the array from getAge. When the year count is 0, a format that takes only months and
     * days is used.
     */
    fun getAgeString(ageArry : IntArray) : String {
        val y =  ageArry[0]
        val m = ageArry[1]
        val d = ageArry[2]

        if (y == 0) {
            return getString(R.string.Wi0, m, d)
        } else {
            return getString(R.string.Xi0, y,m,d)
        }

    }

    fun updateBabyServiceSettings() {
        // Returns early when the fragment is not resumed, so the panels are left unchanged.
        if(!isResumed){
            return
        }
        if (bindedDevice == null) {
            AntsLog.d(
                "BabyDetailFragment",
                "bindedDevice is null"
            )
            binding?.noDevicePannel?.setVisibility(View.VISIBLE)
            binding?.settingPannel?.setVisibility(View.GONE)
            return


        } else {
            AntsLog.d(
                "BabyDetailFragment",
                "bindedDevice is not null"
            )
            binding?.noDevicePannel?.setVisibility(View.GONE)
            binding?.settingPannel?.setVisibility(View.VISIBLE)
            binding?.cameraInUse?.titleView?.text = bindedDevice!!.nickName

            // Switch states load only when a device is bound; both values are copied into
            // babySwith before the switches are redrawn.
            babyInfoManager.getBabySwitch(babyId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe() {
                    babySwith.sleepState = it.sleepState
                    babySwith.diaryState = it.diaryState
                    updateBabySwitch(babySwith)
                }
        }
    }

    /**
     * Routes clicks by view id. The branches that pass babyInfo need getBabyById to have emitted
     * first.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.Mt -> {
                val intent = Intent(activity, BabyVoiceActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
            R.id.A6 -> {
                val intent = Intent(activity, BabyDiaryActivity::class.java)
                intent.putExtra("baby_info", babyInfo!!)
                intent.putExtra("baby_id", babyInfo!!.babyId)
                intent.putExtra("baby_show_fragment", BabyDiaryActivity.SHOW_REPORT)

                startActivity(intent)
            }
            R.id.qi -> {
                val intent = Intent(activity, BabyDiaryActivity::class.java)
                intent.putExtra("baby_info", babyInfo!!)
                intent.putExtra("baby_id", babyInfo!!.babyId)
                intent.putExtra("baby_show_fragment", BabyDiaryActivity.SHOW_DIARY)
                startActivity(intent)

            }
            R.id.L1 -> {
                val intent = Intent(activity, BabyInfoEditActivity::class.java)
                intent.putExtra("baby_id", babyId)
                intent.putExtra("babyinfo_action",
                    BabyInfoEditActivity.ACTION_EDIT)
                startActivity(intent)
            }

            // Both ids open the same device management screen.
            R.id.cl, R.id.u3 -> {
                val intent = Intent(activity, BabyDeviceManageActivity::class.java)
                intent.putExtra("baby_id", babyId)
                startActivity(intent)
            }
        }
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All panel clicks come to onClick, and both switch toggles go to onSwitchChanged.
        binding?.babyInfoPannel?.setOnClickListener(this)
        binding?.diaryData?.setOnClickListener(this)
        binding?.reportData?.setOnClickListener(this)
        binding?.voiceData?.setOnClickListener(this)
        binding?.selectDevice?.setOnClickListener(this)
        binding?.cameraInUse?.setOnClickListener(this)

        binding?.diarySetting?.setOnClickListener(this)
        binding?.sleepVideoSetting?.setOnClickListener(this)

        (binding?.diarySetting?.indicatorView as zjSwitch?)?.setOnSwitchChangedListener(this)
        (binding?.sleepVideoSetting?.indicatorView as zjSwitch?)?.setOnSwitchChangedListener(this)
    }

    /**
     * The switch is found by comparing references with each setting's indicator view. If the
     * status is active, the change is synced. If a status is known but not active, a dialog opens
     * and the switch is reverted. If the status is null, nothing happens and the switch keeps the
     * user's change. Dialog type: expired or any status other than INVALID gives 1; only INVALID
     * gives 2.
     */
    override fun onSwitchChanged(switchView: zjSwitch?, status: Boolean) {
        if (switchView == binding?.diarySetting?.indicatorView) {
            val curStatus = babyInfoManager.serviceStatus

            if (curStatus != null && curStatus.subscribeStatus == BabyServiceStatus.BABY_SERVICE_ACTIVE) {
                syncDiarySetting();
            } else if (curStatus != null){
                openDialogRenewOrActive(if (curStatus.subscribeStatus == BabyServiceStatus.BABY_SERVICE_EXPIRE || curStatus.subscribeStatus != BabyServiceStatus.BABY_SERVICE_INVALID) 1 else 2)
                (binding?.diarySetting?.indicatorView as zjSwitch?)?.setChecked(!status)
            }

        } else if (switchView == binding?.sleepVideoSetting?.indicatorView) {
            val curStatus = babyInfoManager.serviceStatus

            if (curStatus != null && curStatus.subscribeStatus == BabyServiceStatus.BABY_SERVICE_ACTIVE) {
                syncSleepVideoSetting();
            } else if (curStatus != null) {
                openDialogRenewOrActive(if (curStatus.subscribeStatus == BabyServiceStatus.BABY_SERVICE_EXPIRE || curStatus.subscribeStatus != BabyServiceStatus.BABY_SERVICE_INVALID)  1 else 2)
                (binding?.sleepVideoSetting?.indicatorView as zjSwitch?)?.setChecked(!status)
            }
        }
    }

    /**
     * Sends the diary switch's current checked state together with the stored sleep state, so the
     * sleep setting does not change.
     */
    private fun syncDiarySetting() {
        val bVal = (binding?.diarySetting?.indicatorView as zjSwitch?)?.isChecked() == true
        val status = if (bVal) 1 else 0
        babyInfoManager.updateBabySwitch(babySwith.babyId, status, babySwith.sleepState)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .`as`(
                AutoDispose.autoDisposable(mScopeProvider)
            )
            .subscribe(Consumer<Boolean> { b ->
                if (b) {
                    // babySwith changes only after the server confirms; the device then has to
                    // fetch the new settings.
                    babySwith.diaryState = status
                    triggerDeviceSync(bindedDevice!!.getUid())
                } else {
                    (getActivity() as BaseActivity).getHelper().showMessage("update switch failed")
                }
                // This redraw runs on success and failure alike, so a failed update puts the
                // switch back to the stored value.
                updateBabySwitch(babySwith)
            })
    }

    /**
     * Mirrors syncDiarySetting: sends the stored diary state with the new sleep state, and the
     * redraw again restores the switch on failure.
     */
    private fun syncSleepVideoSetting() {
        val bVal = (binding?.sleepVideoSetting?.indicatorView as zjSwitch?)?.isChecked() == true
        val status = if (bVal) 1 else 0
        babyInfoManager.updateBabySwitch(babySwith.babyId, babySwith.diaryState, status)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .`as`(
                AutoDispose.autoDisposable(mScopeProvider)
            )
            .subscribe { b ->
                if (b) {
                    babySwith.sleepState = status
                    triggerDeviceSync(bindedDevice!!.getUid())
                } else {
                    (getActivity() as BaseActivity).getHelper().showMessage("update switch failed")
                }
                updateBabySwitch(babySwith)
            }
    }

    /**
     * Builds a camera object for the uid's P2P device and tells that device to sync its settings
     * from the server.
     */
    fun triggerDeviceSync(uid: String) {
        val camera = antsManager.createCamera(antsManager.getP2PDevice(uid))
        camera.commandHelper.triggerDeviceSyncInfoFromServer(2, null)
    }

    fun showServiceExpireHint(show: Boolean) {
        binding?.expireHint?.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * A state of 1 checks the switch; any other value unchecks it.
     */
    fun updateBabySwitch(t: AlertInfo) {
        (binding?.diarySetting?.indicatorView as zjSwitch?)?.setChecked(t.diaryState == 1)
        (binding?.sleepVideoSetting?.indicatorView as zjSwitch?)?.setChecked(t.sleepState == 1)
    }

    /**
     * Type 2 swaps in the second set of text resources; any other type keeps the first. The
     * confirm button opens the purchase flow for type 1 and activates the service for any other
     * type.
     */
    fun openDialogRenewOrActive(type: Int) {
        var title = R.string.nj0
        var okTxt = R.string.lj0
        var rightTxt = R.string.mj0
        if (type == 2) {
            title = R.string.jj0
            okTxt = R.string.hj0
            rightTxt = R.string.ij0
        }

        val context = context!!
        var dialog = Dialog(context)
        val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = mLayoutInflater.inflate(R.layout.x2, null)
        val textView = layout.findViewById<TextView>(R.id.n6)
        val textView2 = layout.findViewById<TextView>(R.id.z3)
        val ok = layout.findViewById<TextView>(R.id.Z)
        val alerImg = layout.findViewById<ImageView>(R.id.ki)

        textView.setText(title)
        // Underlines the second button's text through HTML; that button only closes the dialog.
        textView2.setText(Html.fromHtml("<u>" + getString(rightTxt) + "</u>"))
        ok.setText(okTxt)

        textView2.setOnClickListener {
            dialog.dismiss()
        }


        ok.setOnClickListener {
            if (type == 1) {
                CloudManager.getInstance().openPurchase()

            } else {
                BabyServiceManager.activateService(getContext()!!, deviceManager)

            }

            // The dialog closes after either action starts.
            dialog.dismiss()
        }



        dialog.setContentView(layout)
        val window = dialog.window
        val wl = window!!.attributes
        wl.gravity = Gravity.CENTER
        // A fixed 250 dp width is converted to pixels, and the height follows the content.
        val mDensity = DisplayUtils.dpToPxInt(250f, context)
        wl.width = mDensity
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT
        wl.horizontalMargin = 0f
        window.attributes = wl
        window.setBackgroundDrawableResource(R.drawable.X3)

        dialog.show()
    }

    /**
     * The voice count comes from the local cache size. The diary count is the sum of counts across
     * all diary heads.
     */
    fun updateDataSummary() {
        binding?.babyVoiceAmount?.setText(babyVoiceManager.getCacheSize().toString())
        babyDiaryManager.fetchDiaryHeads(babyId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe() {
                var total : Int = 0
                for (one in it) {
                    total += one.count
                }
                binding?.babyDiaryAmount?.setText(total.toString())
            }

        // Covers seven days including today: from the start of today minus 518,400,000 ms (6 days)
        // to the start of tomorrow (plus 86,400,000 ms). The dataCount values of all returned
        // entries are summed.
        babyReportManager.fetchCalendar(DateUtil2.startOfTodayMillis() - 6*24*3600*1000L,
                            DateUtil2.startOfTodayMillis() + 24*3600*1000L)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe {
                var total : Int = 0
                for (one in it) {
                    total += one.dataCount
                }
                binding?.babyReportAmount?.setText(total.toString())
            }


    }
}
