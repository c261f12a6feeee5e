/*
 * Shows a centered dialog that collects a six-character invite code, one character per EditText,
 * and passes the joined code to a ClickListener. Each box filters input down to one upper-cased
 * letter or digit. Each box's TextWatcher, touch listener and delete-key listener route through
 * selectFirstEmpty, which moves focus and the highlighted background to the leftmost empty box.
 * Filling the last empty box by typing submits automatically through autoConfirm. A click submits
 * a complete code, or switches on an error state for a short one, and the next edit or tap clears
 * that state.
 */
package com.dorvania.yicamera.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.DialogIpcInviteBinding
import com.dorvania.yicamera.fragment.BaseDialogFragment
import com.syvolin.base.BaseApplication

/**
 * The confirm and cancel callbacks reach code outside only after setConfirmListener has been
 * called; until then every clickListener call is skipped.
 */
class IpcInviteDialog : BaseDialogFragment(), View.OnClickListener {

    interface ClickListener {
        fun onConfirm(inviteCode: String)//传递完整的邀请码
        fun cancel()
    }

    /**
     * Set in onCreateView; code that reads it with ?. does nothing before the view is inflated.
     */
    private var binding: DialogIpcInviteBinding? = null
    private var clickListener: ClickListener? = null
    
    // 存储6个验证码输入框的引用
    private lateinit var etCodes: Array<EditText>

    // 当前选中的输入框索引
    private var selectedIndex = -1

    // 是否处于错误状态
    private var isErrorState = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogIpcInviteBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // On a 1080-pixel-wide screen the window becomes (0.9 * 1080).toInt() = 972 pixels wide.
        // STATE_HIDDEN keeps the keyboard closed when the dialog appears, and ADJUST_RESIZE lets
        // the window shrink once the keyboard opens. Both dialog and window must be non-null or
        // the !! throws.
        dialog!!.window!!.apply {
            setGravity(Gravity.CENTER)
            val layoutParams = attributes
            val width = requireActivity().resources.displayMetrics.widthPixels
            layoutParams.width = (0.9f * width).toInt()
            attributes = layoutParams
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps are ignored, so the dialog closes only through onClick's close branch or a
        // cancel such as the back key, which lands in onCancel.
        this.dialog?.setCanceledOnTouchOutside(false)
        // 初始化6个独立的输入框
        initInviteCodeViews()
        // Must follow initInviteCodeViews, because every click and focus path reads the lateinit
        // etCodes array that it fills.
        initView()
        // 上报邀请码弹窗展示埋点
        StatisticHelper.reportEvent(BaseApplication.getApp(), "referral_popup_view", null)
    }

    /**
     * 初始化邀请码输入框
     */
    private fun initInviteCodeViews() {
        val binding = this.binding ?: return
        etCodes = arrayOf(
            binding.etInviteCode1,
            binding.etInviteCode2,
            binding.etInviteCode3,
            binding.etInviteCode4,
            binding.etInviteCode5,
            binding.etInviteCode6
        )

        // 为每个输入框设置监听器
        for (i in etCodes.indices) {
            val et = etCodes[i]

            // 设置输入限制：只允许数字和字母，最多1位
            et.filters = arrayOf(
                InputFilter.LengthFilter(1),
                InputFilter.AllCaps(),
                InputFilter { source, start, end, _, _, _ ->
                    val builder = StringBuilder()
                    // Filters run in array order. Pasting "a1" into an empty box is cut to "a" by
                    // LengthFilter(1), then upper-cased to "A". A typed "-" yields an empty result
                    // and is rejected.
                    for (j in start until end) {
                        val c = source[j]
                        // 只允许数字和字母
                        if (Character.isLetterOrDigit(c)) {
                            builder.append(c)
                        }
                    }
                    builder.toString()
                }
            )

            // 通过索引闭包传递
            val index = i
            
            // 监听文本变化
            et.addTextChangedListener(InviteCodeWatcher(index))
            
            // 设置触摸事件：点击时自动选择第一个空的输入框
            et.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap on any box selects the first empty box, not the tapped one; with all
                    // six filled it selects the last box.
                    selectFirstEmpty()
                }
                true // 消费事件，防止默认行为干扰
            }
            
            // 监听键盘删除事件
            et.setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    val tv = v as EditText
                    // 如果当前输入框为空，删除后选中前一个
                    if (tv.text.isEmpty() && index > 0) {
                        // Deleting on an empty box clears the box to its left and moves there, so
                        // backspace walks left one character per press. Example: boxes 0–2 filled
                        // with focus on empty box 3; delete clears box 2, whose watcher already
                        // reselects index 2, and these lines set the same index.
                        val destIndex = index - 1
                        val destTv = etCodes[destIndex]
                        destTv.text.clear()
                        selectedIndex = destIndex
                        destTv.requestFocus()
                        updateBackgrounds()
                        return@setOnKeyListener true
                    }
                }
                // For other keys, and for delete on a non-empty box, the EditText removes its own
                // character, and its watcher then reselects.
                false
            }
        }

        // 让 root view 获得焦点，防止键盘默认聚焦
        binding.root.isFocusableInTouchMode = true
        // Leaves all six boxes unfocused at start, matching the hidden soft-input state set in
        // onStart.
        binding.root.requestFocus()

        // 初始化状态：不选中任何输入框（用户需要点击或输入才触发选中）
        selectedIndex = -1
        // No index matches -1, so all boxes get the normal background.
        updateBackgrounds()
    }

    /**
     * 邀请码输入框的 TextWatcher
     */
    inner class InviteCodeWatcher(private val index: Int) : TextWatcher {
        /**
         * Captured before each edit, so afterTextChanged can tell a deletion (had text, now empty)
         * from a change that left an empty box empty.
         */
        private var hadText = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            hadText = s != null && s.isNotEmpty()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // 如果输入了字符，或者删除了字符（即字符被清空），都自动选中第一个空的输入框
            if ((s != null && s.isNotEmpty()) || hadText) {
                // fromInput is true for deletions too, but a deletion always leaves an empty box,
                // so autoConfirm runs only when a typed character fills the last empty box.
                selectFirstEmpty(true)
            }
        }
    }

    /**
     * 自动选中第一个空的输入框
     * @param fromInput 是否由输入触发，用于控制是否触发自动提交
     */
    private fun selectFirstEmpty(fromInput: Boolean = false) {
        // 如果处于错误状态，自动清除错误状态
        if (isErrorState) {
            // Any edit or tap after a failed submit first drops the red error styling, so the
            // backgrounds below use the normal scheme.
            clearError()
        }
        
        var firstEmptyIndex = -1
        // Scans left to right. With boxes 0, 1 and 3 filled, box 2 gets focus even though a later
        // box holds text.
        for (i in etCodes.indices) {
            if (etCodes[i].text.isEmpty()) {
                firstEmptyIndex = i
                break
            }
        }

        if (firstEmptyIndex == -1) {
            // 全满了，选中最后一个，并夺取焦点
            // 注意：如果 fromInput 为 true，说明刚输入满；如果 false，说明是点击整体
            selectedIndex = etCodes.size - 1
            updateBackgrounds()
            // When typing fills the last box, focus is not moved; autoConfirm hides the keyboard
            // instead.
            if (fromInput) {
                // 如果是输入导致的（即第6个输入完成），尝试自动确认
                autoConfirm()
            } else {
                // 如果是点击导致的，且是满状态，应该停留在最后一个并显示键盘
                val etToFocus = etCodes[selectedIndex]
                etToFocus.requestFocus()
                etToFocus.setSelection(etToFocus.text.length)
                showKeyboard(etToFocus)
            }
        } else {
            // 找到了空的，选中并夺取焦点
            selectedIndex = firstEmptyIndex

            // 无论 fromInput 为何值，只要有空位，就应该让那个空位获得焦点并显示键盘
            val etToFocus = etCodes[selectedIndex]
            etToFocus.requestFocus()
            etToFocus.setSelection(etToFocus.text.length)
            showKeyboard(etToFocus)
            updateBackgrounds()
        }
    }

    /**
     * 检查并自动确认（如果满了）
     */
    private fun autoConfirm() {
        val code = getInviteCode()
        // Empty boxes are skipped when joining, so length 6 means every box holds one character.
        // Each such fill submits and reports again, and nothing here dismisses the dialog.
        if (code.length == 6) {
            // 收起键盘
            hideKeyboard()
            // 自动提交
            clickListener?.onConfirm(code)
            // 上报邀请码提交埋点
            val params = HashMap<String, String>()
            params["invite_code"] = code
            StatisticHelper.reportEvent(BaseApplication.getApp(), "submit_invite_code", params)
        }
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard(view: View) {
        // Returns without showing anything when the fragment has no context.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 处理点击事件
     */
    private fun initView() {
        // All three views share the onClick below, which tells them apart by view id.
        binding?.apply {
            ivClose.setOnClickListener(this@IpcInviteDialog)
            tvConfirm.setOnClickListener(this@IpcInviteDialog)
            tvCancel.setOnClickListener(this@IpcInviteDialog)
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // For id R.id.t41, a complete code is passed on and reported. A shorter one shows the
        // error text and red styling, which stay until the next tap or edit.
        if (id == R.id.t41) {
            val inviteCode = getInviteCode()
            // 邀请码长度验证
            if (inviteCode.length == 6) {
                clickListener?.onConfirm(inviteCode)
                // 上报邀请码提交埋点
                val params = HashMap<String, String>()
                params["invite_code"] = inviteCode
                StatisticHelper.reportEvent(BaseApplication.getApp(), "submit_invite_code", params)
            } else {
                setInviteCodeError("Invalid Invite Code")
                showError()
            }
        } else if (id == R.id.LL || id == R.id.a41) {
            // 关闭或取消按钮
            hideKeyboard()
            // Only reports the cancel to the listener and to analytics; this branch does not
            // dismiss the dialog.
            clickListener?.cancel()

            // 上报邀请码弹窗关闭埋点
            StatisticHelper.reportEvent(BaseApplication.getApp(), "referral_popup_close", null)
        }
    }

    /**
     * 获取组合后的邀请码
     */
    fun getInviteCode(): String {
        // Gaps close up when joining. Boxes A, empty, C, D, E, F give "ACDEF", length 5, which
        // onClick rejects.
        val builder = StringBuilder()
        for (et in etCodes) {
            val text = et.text.toString()
            if (text.isNotEmpty()) {
                builder.append(text)
            }
        }
        return builder.toString()
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        val activity = this.activity ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        // Needs a window token from the activity's focused view or the fragment's root view; with
        // neither, nothing is hidden.
        val currentFocus = activity.currentFocus ?: view
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    fun setConfirmListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        // The back key or another cancel reaches the same cancel callback as the close branch in
        // onClick.
        clickListener?.cancel()
        super.onCancel(dialog)
    }

    /**
     * 设置邀请码错误提示
     */
    fun setInviteCodeError(text: String) {
        binding?.tvInviteCodeError?.text = text
    }

    /**
     * 手动触发错误状态（用于提交时检测长度错误）
     */
    fun showError() {
        // Error state overrides selection: updateBackgrounds paints every box with the error
        // background whatever selectedIndex holds.
        isErrorState = true
        binding?.tvInviteCodeError?.visibility = View.VISIBLE
        updateBackgrounds()
        
        // 设置输入框文字为红色
        for (et in etCodes) {
            et.setTextColor(-0xb2b1) // 0xFFFF4D4F
        }
    }

    /**
     * 清除错误状态
     */
    fun clearError() {
        // Makes repeat calls harmless, since selectFirstEmpty may call this on every tap or edit.
        if (!isErrorState) return
        
        isErrorState = false
        binding?.tvInviteCodeError?.visibility = View.GONE
        
        // 恢复输入框文字颜色
        for (et in etCodes) {
            // resources needs the fragment to be attached to a context.
            et.setTextColor(resources.getColor(R.color.Q7))
        }
        
        updateBackgrounds()
    }

    // 更新背景状态
    private fun updateBackgrounds() {
        // Exactly one box gets the selected background in normal state, or none when selectedIndex
        // is -1.
        if (isErrorState) {
            // 错误状态：所有框显示错误状态
            for (et in etCodes) {
                et.setBackgroundResource(R.drawable.Nc) // Error bg
            }
        } else {
            for (i in etCodes.indices) {
                if (i == selectedIndex) {
                    etCodes[i].setBackgroundResource(R.drawable.Oc) // Selected bg
                } else {
                    etCodes[i].setBackgroundResource(R.drawable.Mc) // Normal bg
                }
            }
        }
    }

    companion object {
        fun create(): IpcInviteDialog {
            // Returns a new instance; the listener still has to be supplied through
            // setConfirmListener.
            return IpcInviteDialog()
        }
    }
}
