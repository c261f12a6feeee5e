package com.syvolin.base.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.DeviceInfo2
import com.syvolin.base.BaseApplication
import com.syvolin.base.R
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.databinding.FragmentDialogPlayCodeBinding
import com.syvolin.base.util.DisplayUtils
import java.util.Random

class PlayCodeDialogFragment : BaseDialogFragment(), View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    private val TAG = "PlayCodeDialogFragment"
    private var binding: FragmentDialogPlayCodeBinding? = null
    /**
     * View-type codes returned by keyboardAdapter.getItemViewType and used both to build cells and
     * to route clicks in onItemClick; the three values must stay distinct.
     */
    private var TYPE_NUM = 0
    private val TYPE_DEL = 1
    private val TYPE_EMPTY = 2

    /**
     * The four-digit code the user must type; it is empty until showCode runs and is replaced each
     * time showCode is called again.
     */
    private var playCode: String = ""
    /**
     * Digits entered through the on-screen keypad in landscape; it is kept separately from
     * editText's text, which the portrait path reads instead.
     */
    private val password = StringBuilder()
    /**
     * Receives true with deviceInfo when four entered digits equal playCode, and false when the F5
     * branch of onClick runs; a wrong four-digit entry does not call it.
     */
    var onCodeVerifyListener: OnCodeVerifyListener? = null
    /**
     * Passed through unchanged to the listener; nothing here reads or changes it.
     */
    var deviceInfo: DeviceInfo2? = null

    interface OnCodeVerifyListener {
        fun onVerifyResult(verify: Boolean, deviceInfo: DeviceInfo2?)
    }

    /**
     * Each channel is drawn from 0 to 255, so any opaque color can come out, including one close
     * to the dialog background.
     */
    private fun generateColor(): Int {
        val random = Random()
        return Color.rgb(
            random.nextInt(256),
            random.nextInt(256),
            random.nextInt(256)
        )
    }

    /**
     * Picks a new code, stores it in playCode, then shows it with each digit in its own random
     * color.
     */
    private fun showCode() {
        // nextInt(9000) yields 0..8999, so the number falls in 1000..9999; for example a draw of 0
        // gives 1000 and a draw of 8999 gives 9999, always four digits.
        val number = Random().nextInt(9999 - 1000 + 1) + 1000
        playCode = number.toString().substring(0, 4)
        val coloredCode = SpannableStringBuilder(playCode)
        // The four spans cover one character each, indexes 0–1, 1–2, 2–3 and 3–4, which is safe
        // because playCode always has exactly four characters.
        coloredCode.setSpan(ForegroundColorSpan(generateColor()), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        coloredCode.setSpan(ForegroundColorSpan(generateColor()), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        coloredCode.setSpan(ForegroundColorSpan(generateColor()), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        coloredCode.setSpan(ForegroundColorSpan(generateColor()), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvCode?.text = coloredCode
    }

    /**
     * In landscape the dialog takes the screen's shorter side as its height; otherwise the base
     * class decides.
     */
    override fun getHeight(): Int {
        if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return DisplayUtils.getShorterSide(BaseApplication.getInstance())
        }
        return super.getHeight()
    }

    /**
     * Width is the longer screen side in landscape and the shorter side in portrait, so the dialog
     * fills the screen across in either orientation.
     */
    override fun getWidth(): Int {
        if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return DisplayUtils.getLongerSide(BaseApplication.getInstance())
        }
        return DisplayUtils.getShorterSide(BaseApplication.getInstance())
    }

    override fun inflaterView(): Int {
        return R.layout.v0
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Hides the soft keyboard before reporting false and dismissing;
            // dismissAllowingStateLoss lets this work even after state has been saved.
            R.id.F5 -> {
                val imm = BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding?.editText?.windowToken, 0)
                onCodeVerifyListener?.onVerifyResult(false, deviceInfo)
                dismissAllowingStateLoss()
            }
            // Draws a new code first, then clears the four digit boxes, the error hint and both
            // input sources, so old input is never compared against the new code.
            R.id.ac, R.id.lc -> {
                showCode()
                binding?.tvNum1?.text = ""
                binding?.tvNum1?.isSelected = false
                binding?.tvNum2?.text = ""
                binding?.tvNum2?.isSelected = false
                binding?.tvNum3?.text = ""
                binding?.tvNum3?.isSelected = false
                binding?.tvNum4?.text = ""
                binding?.tvNum4?.isSelected = false
                binding?.pswProtectionError?.visibility = View.INVISIBLE
                // Clearing editText fires afterTextChanged, which resets the boxes again and finds
                // empty input, so no check runs.
                binding?.editText?.setText("")
                password.clear()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogPlayCodeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three views share this fragment's onClick, which branches on view id.
        binding?.ivClose?.setOnClickListener(this)
        binding?.tvCode?.setOnClickListener(this)
        binding?.tvTip?.setOnClickListener(this)

        // editText acts as a hidden input source; the typed text is mirrored into the four digit
        // boxes by the watcher below.
        binding?.editText?.isCursorVisible = false
        binding?.editText?.addTextChangedListener(object : TextWatcher {

            // Redraws from scratch on every change: clears all boxes and selection, then fills one
            // box per character of the trimmed text.
            override fun afterTextChanged(s: Editable?) {
                binding?.tvNum1?.text = ""
                binding?.tvNum1?.isSelected = false
                binding?.tvNum2?.text = ""
                binding?.tvNum2?.isSelected = false
                binding?.tvNum3?.text = ""
                binding?.tvNum3?.isSelected = false
                binding?.tvNum4?.text = ""
                binding?.tvNum4?.isSelected = false
                binding?.pswProtectionError?.visibility = View.INVISIBLE

                var input = ""
                if (s != null) {
                    input = s.toString().trim()
                }
                // Empty or whitespace-only input leaves all boxes blank and skips the check.
                if (!TextUtils.isEmpty(input)) {
                    for (i in input.indices) {
                        when (i) {
                            0 -> {
                                binding?.tvNum1?.text = input[0].toString()
                            }
                            1 -> binding?.tvNum2?.text = input[1].toString()
                            2 -> binding?.tvNum3?.text = input[2].toString()
                            3 -> binding?.tvNum4?.text = input[3].toString()
                        }
                    }

                    // The code is checked only when the trimmed text has exactly four characters;
                    // with three characters, for example, the error hint stays hidden.
                    if (input.length == 4) {
                        if (input == playCode) {
                            val imm = BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(binding?.editText?.windowToken, 0)
                            onCodeVerifyListener?.onVerifyResult(true, deviceInfo)
                            dismissAllowingStateLoss()
                        } else {
                            // Selected state on all four boxes marks a wrong code, alongside the
                            // visible error hint; the next text change clears both.
                            binding?.tvNum1?.isSelected = true
                            binding?.tvNum2?.isSelected = true
                            binding?.tvNum3?.isSelected = true
                            binding?.tvNum4?.isSelected = true
                            binding?.pswProtectionError?.visibility = View.VISIBLE
                        }
                    } else {
                        binding?.pswProtectionError?.visibility = View.INVISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        val activity = activity
        Log.d("Orientation", "--------------------- activity?.getRequestedOrientation() = ${activity?.getRequestedOrientation()}")
        Log.d("Orientation", "--------------------- resources.configuration.orientation = ${resources.configuration.orientation}")

        // Landscape uses the in-dialog keypad instead of the system keyboard; portrait uses
        // editText and the soft keyboard.
        if (activity != null && activity.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.rlKeyboard?.visibility = View.VISIBLE
            // The keypad column is 240dp wide, matches the parent's height (-1) and sits on the
            // right edge.
            var params = RelativeLayout.LayoutParams(DisplayUtils.dpToPxInt(240f, BaseApplication.getInstance()), -1)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            binding?.rlKeyboard?.layoutParams = params

            // Three columns give the layout 1-2-3, 4-5-6, 7-8-9, then blank, 0, delete, matching
            // the twelve positions the adapter reports.
            binding?.rvKeyboard?.layoutManager = GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false)
            binding?.rvKeyboard?.setHasFixedSize(true)
            binding?.rvKeyboard?.addItemDecoration(SpaceItemDecoration())
            binding?.rvKeyboard?.adapter = keyboardAdapter
            // Keypad taps are routed to onItemClick on this fragment.
            keyboardAdapter.setItemClickListener(this)

            // The 260dp input area is vertically centered and placed left of the view with id O8,
            // 50dp from it.
            params = RelativeLayout.LayoutParams(DisplayUtils.dpToPxInt(260f, BaseApplication.getInstance()), RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.LEFT_OF, R.id.O8)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            params.rightMargin = DisplayUtils.dpToPxInt(50f, BaseApplication.getInstance())
            binding?.rlPswInput?.layoutParams = params
            // editText is hidden here, so landscape input comes only through password and
            // onItemClick.
            binding?.editText?.visibility = View.GONE
        } else {
            binding?.editText?.requestFocus()
            val imm = BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Forces the soft keyboard open so the focused editText can receive digits at once.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

            val params = RelativeLayout.LayoutParams(DisplayUtils.dpToPxInt(260f, BaseApplication.getInstance()), RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            binding?.rlPswInput?.layoutParams = params
            binding?.rlKeyboard?.visibility = View.GONE
        }

        // Runs after the layout is set up so tvCode and playCode are ready before any input
        // arrives.
        showCode()
    }

    /**
     * Twelve-cell keypad; position 9 is a blank cell, 11 is delete, and all others are digits.
     */
    private val keyboardAdapter: BaseRecyclerAdapter = object : BaseRecyclerAdapter(R.layout.H0) {
        override fun getItemCount(): Int {
            return 12
        }

        override fun getItemViewType(position: Int): Int {
            when (position) {
                9 -> {
                    //空格
                    return TYPE_EMPTY
                }
                11 -> {
                    //删除
                    return TYPE_DEL
                }
                else -> {
                    //数字
                    return TYPE_NUM
                }
            }
        }

        // Digit labels come from the position: 0..8 show 1..9 and position 10 shows 0; blank and
        // delete cells get no text.
        override fun onBindViewData(holder: AntsViewHolder, position: Int) {
            if (getItemViewType(position) == TYPE_NUM) {
                if (position == 10) {
                    holder.getTextView(R.id.jc).setText("0")
                } else {
                    holder.getTextView(R.id.jc).setText((position + 1).toString())
                }
            }
        }

        // Blank and delete cells inflate their own layouts; digit cells fall back to the base
        // adapter's holder, and the non-null assertion throws if that returns null.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_EMPTY -> {
                    AntsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.G0, parent, false))
                }
                TYPE_DEL -> {
                    AntsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.F0, parent, false))
                }
                else -> {
                    super.onCreateViewHolder(parent, viewType)!!
                }
            }
        }
    }

    /**
     * Adds 2.5dp on every side of each cell, so neighbouring cells end up 5dp apart.
     */
    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Needs an attached context when constructed, which holds because it is created inside
         * onViewCreated.
         */
        private val space = DisplayUtils.dpToPxInt(2.5f, getContext()!!)
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = space
            outRect.top = space
            outRect.right = space
            outRect.bottom = space
        }
    }

    /**
     * Keypad input path: mirrors the editText watcher's logic but edits password one digit at a
     * time.
     */
    override fun onItemClick(view: View, position: Int) {
        when (keyboardAdapter.getItemViewType(position)) {
            TYPE_NUM -> {
                // Taps past the fourth digit are ignored, so password never grows beyond four
                // characters.
                if (password.length < 4) {
                    binding?.pswProtectionError?.visibility = View.INVISIBLE
                    // Position 10 maps to 0 and positions 0..8 map to 1..9, the same labels
                    // onBindViewData shows; for example tapping position 4 appends "5".
                    password.append(if (position == 10) 0 else (position + 1).toString())
                    val pass = password.toString()
                    for (i in pass.indices) {
                        when (i) {
                            0 -> binding?.tvNum1?.text = pass[0].toString()
                            1 -> binding?.tvNum2?.text = pass[1].toString()
                            2 -> binding?.tvNum3?.text = pass[2].toString()
                            3 -> binding?.tvNum4?.text = pass[3].toString()
                        }
                    }
                    if (pass.length == 4) {
                        if (pass == playCode) {
                            // Unlike the editText path, this does not hide the soft keyboard,
                            // which is not shown in landscape.
                            onCodeVerifyListener?.onVerifyResult(true, deviceInfo)
                            dismissAllowingStateLoss()
                        } else {
                            binding?.tvNum1?.isSelected = true
                            binding?.tvNum2?.isSelected = true
                            binding?.tvNum3?.isSelected = true
                            binding?.tvNum4?.isSelected = true
                            binding?.pswProtectionError?.visibility = View.VISIBLE
                        }
                    } else {
                        binding?.pswProtectionError?.visibility = View.INVISIBLE
                    }
                }
            }
            // Clears all boxes and error marks, then removes the last digit and redraws what
            // remains, so a wrong four-digit entry becomes editable again.
            TYPE_DEL -> {
                binding?.tvNum1?.text = ""
                binding?.tvNum1?.isSelected = false
                binding?.tvNum2?.text = ""
                binding?.tvNum2?.isSelected = false
                binding?.tvNum3?.text = ""
                binding?.tvNum3?.isSelected = false
                binding?.tvNum4?.text = ""
                binding?.tvNum4?.isSelected = false
                binding?.pswProtectionError?.visibility = View.INVISIBLE
                // With password already empty, the delete only clears editText, which triggers the
                // watcher to reset the boxes.
                if (password.isNotEmpty()) {
                    password.deleteCharAt(password.length - 1)
                    val pass = password.toString()
                    for (i in pass.indices) {
                        when (i) {
                            0 -> binding?.tvNum1?.text = pass[0].toString()
                            1 -> binding?.tvNum2?.text = pass[1].toString()
                            2 -> binding?.tvNum3?.text = pass[2].toString()
                            3 -> binding?.tvNum4?.text = pass[3].toString()
                        }
                    }
                    binding?.tvNum1?.isSelected = false
                    binding?.tvNum2?.isSelected = false
                    binding?.tvNum3?.isSelected = false
                    binding?.tvNum4?.isSelected = false
                } else {
                    binding?.editText?.setText("")
                }
            }
        }
    }

}
