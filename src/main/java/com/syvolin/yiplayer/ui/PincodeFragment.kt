/*
 * Runs a four-digit PIN entry screen for one camera, found by the "uid" argument, verifies the PIN
 * remotely and limits wrong attempts. Taps on the twelve-cell keyboard adapter append digits to a
 * shared password buffer, which the four-dot adapter reads to show progress. The fourth digit
 * triggers checkPincode, and its callback feeds checkPinCodeAndUpdatePasswordSuccess. Failures are
 * counted in per-device SecurePreferences keys, and the fifth failure stores a freeze start time
 * that hides the keyboard for 30 minutes. onResume re-reads those keys, so the count and the lock
 * survive leaving the screen.
 */
package com.syvolin.yiplayer.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DensityUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.yiplayer.Callback2
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPincodeBinding
import app.rx.CameraService
import app.rx.DeviceInfo2
import javax.inject.Inject
import org.json.JSONObject

class PincodeFragment : BaseFragment(), BaseRecyclerAdapter.OnItemClickListener {
    companion object {
        /**
         * Argument key for a boolean; when true, initView hides the device name and moves the dot
         * row under the tip text.
         */
        const val FROM_DOORBELL = "FROM_DOORBELL"
    }

    @Inject
    lateinit var deviceDataSource: CameraService
    /**
     * Set in initData and read by initView, checkFreezeTime and every preference key, so it must
     * be filled before onResume runs.
     */
    private lateinit var deviceInfo: DeviceInfo2

    private var binding: FragmentPincodeBinding? = null
    /**
     * This class calls onVerifyResult only with true, after a successful check; wrong PINs are
     * handled inside the fragment.
     */
    @JvmField
    var closeListener: CloseListener? = null

    private var fromDoorbell = false

    interface CloseListener {
        fun onVerifyResult(verifySuccess: Boolean)
    }


    private var vibrator: Vibrator? = null

    /**
     * View type values shared by both keyboard adapter methods and onItemClick.
     */
    private var TYPE_NUM = 0
    private val TYPE_DEL = 1
    private val TYPE_EMPTY = 2
    /**
     * Lock length in minutes, compared against whole elapsed minutes in freezePasswordView.
     */
    private val FREEZE_TIME: Int = 30
    /**
     * One-based number of the attempt about to be made, persisted per device; after the fifth
     * failure it becomes 6.
     */
    private var times = 1
    /**
     * Starts with a 100 ms pause, then a 400 ms buzz, repeated once more; repeat index -1 plays it
     * a single time.
     */
    private val pattern = longArrayOf(
        100, 400, 100, 400
    )

    private fun vibratorOn() {
        if (!isDetached) {
            vibrator?.vibrate(pattern, -1)
        }
    }

    /**
     * Typed digits shared by the keyboard click handler and the dot adapter; onItemClick keeps it
     * at four characters or fewer.
     */
    private val password = StringBuilder()
    private val keyboardAdapter = object : BaseRecyclerAdapter(R.layout.F4) {
        // Cells form four rows of three: positions 0 to 8 are digits, 9 is a blank bottom-left
        // cell, 10 is a digit and 11 is delete.
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                9 -> TYPE_EMPTY
                11 -> TYPE_DEL
                else -> TYPE_NUM
            }
        }

        override fun getItemCount(): Int {
            return 12
        }

        override fun onBindViewData(holder: AntsViewHolder, position: Int) {
            if (getItemViewType(position) == TYPE_NUM) {
                // Worked mapping: position 0 shows "1", position 8 shows "9", and position 10
                // shows "0".
                if (position == 10) {
                    holder.getTextView(R.id.CB).text = "0"
                } else {
                    holder.getTextView(R.id.CB).text = (position + 1).toString()
                }
            }
        }

        // Blank and delete cells get their own layouts; digit cells fall through to the base
        // adapter's F4 layout.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_EMPTY -> {
                    AntsViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.E4, parent, false)
                    )
                }
                TYPE_DEL -> {
                    AntsViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.C4, parent, false)
                    )
                }
                else -> {
                    super.onCreateViewHolder(parent, viewType)
                }
            }
        }
    }

    //间隔线
    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        //统一间隙 dp
        private val margin = DensityUtils.dpToPxInt(2.5f, context!!)

        /**
         * Every cell gets 2.5 dp on all sides, so neighbouring keys sit 5 dp apart.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = margin
            outRect.top = margin
            outRect.right = margin
            outRect.bottom = margin
        }
    }

    private val passAdapter = object : BaseRecyclerAdapter(R.layout.J4) {
        override fun getItemCount(): Int {
            return 4
        }

        override fun onBindViewData(holder: AntsViewHolder, position: Int) {
            val imageView = holder.getImageView(R.id.vc)
            // Dot i is filled once more than i digits are typed; with two digits, dots 0 and 1 are
            // filled.
            imageView.isSelected = password.length > position
            //gone the margin right of the last one
            if (position == 3) {
                // Dropping the last dot's right margin keeps the row from ending with trailing
                // space.
                val layoutParams = imageView.layoutParams
                (layoutParams as RecyclerView.LayoutParams).rightMargin = 0
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPincodeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before initData, which reads deviceDataSource.
        PlayerComponentHolder.playerComponent.injectPinCode(this)

        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        initData()
        initView()

    }

    fun setCloseListener(listener: CloseListener) {
        this.closeListener = listener
    }

    private fun initData() {
        // Throws if the uid argument is missing or no device matches it.
        deviceInfo = deviceDataSource.findDevice(arguments!!.getString("uid")!!)!!
    }

    private fun initView() {
        binding?.tvDeviceName?.text = deviceInfo.nickName
        binding?.rvPass?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvPass?.setHasFixedSize(true)
        binding?.rvPass?.adapter = passAdapter

        // Three columns turn the twelve keyboard cells into four rows.
        binding?.rvKeyboard?.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        binding?.rvKeyboard?.setHasFixedSize(true)
        binding?.rvKeyboard?.addItemDecoration(SpaceItemDecoration())
        binding?.rvKeyboard?.adapter = keyboardAdapter
        keyboardAdapter.setItemClickListener(this)

        fromDoorbell = arguments!!.getBoolean(FROM_DOORBELL, false)
        if (fromDoorbell) {
            binding?.tvDeviceName?.visibility = View.GONE
            // With the device name gone, the dot row is re-anchored below the tip text and
            // centred, with its own top margin.
            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = resources.getDimensionPixelSize(R.dimen.K4)
            binding?.tvTip?.let {
                params.addRule(RelativeLayout.BELOW, it.id)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                binding?.rvPass?.layoutParams = params
            }

        }

    }


    override fun onItemClick(view: View, position: Int) {
        val itemType = keyboardAdapter.getItemViewType(position)
        if (itemType == TYPE_NUM) {
            if (password.length < 4) {
                // Position 10 appends 0 and any other digit cell appends position + 1, matching
                // the labels bound in the adapter.
                password.append(if (position == 10) 0 else position + 1)
                passAdapter.notifyDataSetChanged()
                //校验
                if (password.length == 4) {
                    // Without a network the entry is cleared and no attempt is counted or sent.
                    if (!helper.isNetworkAvailable()) {
                        binding?.tvTip?.text = getString(R.string.Km1)
                        clearPassword()
                        vibratorOn()

                        return
                    }
                    // After the fifth failure times is 6, so no further verification is sent even
                    // if the keyboard is still showing.
                    if (times <= 5) {
                        checkPincode(password.toString())
                    }
                }
            }
        } else if (itemType == TYPE_DEL) {
            // Delete on an empty buffer does nothing.
            if (password.length > 0) {
                password.deleteCharAt(password.length - 1)
                passAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the persisted count and lock each time the screen returns, so a lock that
        // expired while away is cleared.
        checkFreezeTime()
    }


    /**
     * 如果密码在禁止时间内，那么不让输入密码，显示提示
     * 否则在已经输错过时显示剩余次数
     */
    private fun checkFreezeTime() {
        // Default 1 means no failures yet; default -1 for the start time means the device is not
        // locked.
        times = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times${deviceInfo.uid}", 1)
        val freezeTimeStart: Long = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start${deviceInfo.uid}", -1)
        if (freezeTimeStart != -1L) { //输错了N次密码
            freezePasswordView(System.currentTimeMillis() - freezeTimeStart)
        } else { //输错了不够五次
            // With times 3, two attempts have failed and 6 - 3 = 3 remain.
            if (times < 6 && times != 1) {
                val text = resources.getString(R.string.Mw1)
                binding?.tvTip?.text = StringFormatUtils.format2(text, times - 1, 6 - times)
                binding?.tvTip?.setTextColor(resources.getColor(R.color.ob))
            }
        }
    }


    /**
     *
     * @param diff 已经经过时间
     *
     * 冻结时间未过时，隐藏密码盘，显示剩余时间；已过时则重置冻结状态
     */
    private fun freezePasswordView(diff: Long) {
        // Integer division truncates: 12 min 50 s gives 12, so the tip shows 18 minutes left.
        val passedMinutes = (diff / 1000 / 60)
        if (passedMinutes >= FREEZE_TIME) { //这个时间已经过了可以再输入新的密码
            // The lock has expired: both keys and the in-memory count are reset and the keyboard
            // is shown again.
            SecurePreferences.getDefault().putLong("freeze_time_start${deviceInfo.uid}", -1)
            SecurePreferences.getDefault().putInt("freeze_try_times${deviceInfo.uid}", 1)
            times = 1
            binding?.rvKeyboard?.visibility = View.VISIBLE
            binding?.tvTip?.text = ""
        } else { //密码输入已经被锁定
            // Still locked: any typed digits are dropped and the keyboard stays hidden.
            password.clear()
            passAdapter.notifyDataSetChanged()
            binding?.rvKeyboard?.visibility = View.GONE
            val text = resources.getString(R.string.Nw1)
            binding?.tvTip?.text = StringFormatUtils.format2(text, FREEZE_TIME - passedMinutes)
            binding?.tvTip?.setTextColor(resources.getColor(R.color.ob))
        }
    }


    /**
     * 清理输入的密码
     */
    private fun clearPassword() {
        password.clear()
        passAdapter.notifyDataSetChanged()
    }

    //处理校验结果，失败时计数，失败5次后开始锁定，并且要提示
    private fun checkPinCodeAndUpdatePasswordSuccess(isSuccess: Boolean) {
        // A correct PIN resets both the failure count and any lock before notifying the listener.
        if (isSuccess) {
            //将密码输入计数和冻结时间重置
            SecurePreferences.getDefault().putLong("freeze_time_start${deviceInfo.uid}", -1)
            SecurePreferences.getDefault().putInt("freeze_try_times${deviceInfo.uid}", 1)
            times = 1 //重新开始计数

            closeListener?.onVerifyResult(true)

        } else {
            vibratorOn()
            clearPassword() //校验失败了，清理掉输错的密码
            checkTryTimes()

        }

    }

    /**
     * Worked case: on the first failure times is 1, so the tip reports 1 failure and 4 left, then
     * times becomes 2. On the fifth failure the lock starts instead.
     */
    private fun checkTryTimes() {
        //第5次输错后就锁定密码输入
        if (times == 5) {
            //从这次失败开始，计算此后新的30min冻结时间
            val freezeTimeStart = System.currentTimeMillis()
            SecurePreferences.getDefault().putLong("freeze_time_start${deviceInfo.uid}", freezeTimeStart)

            val text = resources.getString(R.string.Lw1)
            binding?.tvTip?.text = StringFormatUtils.format2(text, FREEZE_TIME)
            binding?.tvTip?.setTextColor(resources.getColor(R.color.ob))

            //clear password
            clearPassword()
            binding?.rvKeyboard?.visibility = View.GONE

        } else if (times < 5) {
            val text = resources.getString(R.string.Mw1)
            binding?.tvTip?.text = StringFormatUtils.format2(text, times, 5 - times)
            binding?.tvTip?.setTextColor(resources.getColor(R.color.ob))

        }

        // Incremented after the message so the message uses the current failure number; a fifth
        // failure stores 6, which checkFreezeTime treats as no longer countable.
        times++
        SecurePreferences.getDefault().putInt("freeze_try_times${deviceInfo.uid}", times)
    }


    /**
     * 判断密码正确与否
     */
    private fun checkPincode(pin: String) {
        // Both callbacks dismiss this loading indicator.
        showLoading()

        PlayerComponentHolder.cameraInterface.verifyPincode(
            deviceInfo,
            pin,
            object : Callback2<JSONObject> {
                // A request error shows the same message as a missing network and is not counted
                // as a wrong attempt.
                override fun onError(code: Int, msg: String?) {
                    // The catch stops exceptions from these UI calls, for example reading
                    // resources after the fragment is detached, from escaping the callback.
                    try {
                        dismissLoading()
                        vibratorOn()
                        clearPassword()
                        binding?.tvTip?.setTextColor(resources.getColor(R.color.ob))
                        binding?.tvTip?.setText(R.string.Km1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuccess(jobj: JSONObject) {
                    try {
                        dismissLoading()

                        // Only code 20000 counts as correct; any other code, or none (optInt then
                        // returns 0), is treated as a wrong PIN.
                        val isSuccess = jobj.optInt("code") == 20000
                        checkPinCodeAndUpdatePasswordSuccess(isSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }
}
