/*
 * A fragment for entering a four-digit passcode through a 3-column keypad grid, with a row of four
 * dots showing progress. Keypad taps in onItemClick edit the shared password StringBuilder, which
 * both adapters read when binding: dots fill up to its length, and keypad position 11 turns into a
 * delete key once it is non-empty. When the fourth digit is entered and a network is available,
 * completeListener receives the code. The host then calls setError, setErrorPinCode, setToConfirm
 * or initCheckPinCode to mark or reset the state. setErrorPinCode may post a delayed clear on the
 * base handler, which the next tap and onDestroyView cancel.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.dorvania.yicamera.databinding.FragmentPmDisarmPasscodeInputBinding
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.StringFormatUtils

/**
 * Implements the click listener so it can register itself on the keypad; setPinCodeClickable swaps
 * it for null.
 */
class DisarmPassCodeInputFragment : BaseFragment(), OnItemClickListener {

    /**
     * Set only between onCreateView and onDestroyView, so every access uses safe calls.
     */
    private var binding: FragmentPmDisarmPasscodeInputBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPmDisarmPasscodeInputBinding.inflate(inflater, container, false)
        return binding?.root
    }


    private val TYPE_NUM = 0
    private val TYPE_DEL = 1
    private val TYPE_EMPTY = 2


    /**
     * Twelve cells in three columns: positions 0 to 8 show 1 to 9, 9 is blank, 10 shows 0 and 11
     * is blank or delete.
     */
    private val keyboardAdapter = object : BaseRecyclerAdapter(R.layout.tn) {
        override fun getItemCount(): Int {
            return 12
        }

        // Position 9 is an empty cell, position 11 is the delete key once a digit was entered
        override fun getItemViewType(position: Int): Int {
            var returnType: Int = TYPE_NUM
            when (position) {
                9 -> {
                    returnType = TYPE_EMPTY
                }

                11 -> {
                    // The type depends on password, so every change between empty and non-empty
                    // must be followed by notifyItemChanged(11), or the cell keeps its old layout.
                    returnType = if (password.isNotEmpty()) {
                        TYPE_DEL
                    } else {
                        TYPE_EMPTY
                    }
                }
            }
            return returnType
        }

        // Only number cells carry a label; blank and delete cells have their own layouts.
        override fun onBindViewData(holder: AntsViewHolder, position: Int) {
            if (getItemViewType(position) == TYPE_NUM) {
                if (position == 10) {
                    holder.getTextView(R.id.bV0).text = "0"
                } else {
                    // For example, position 4 shows "5".
                    holder.getTextView(R.id.bV0).text = "${position + 1}"
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_EMPTY -> {
                    AntsViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.qn, parent, false)
                    )
                }
                TYPE_DEL -> {
                    AntsViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.nn, parent, false)
                    )
                }
                else -> {
                    // Number cells use the layout given to the adapter constructor.
                    super.onCreateViewHolder(parent, viewType)
                }
            }
        }
    }


    private var vibrator: Vibrator? = null
    private var times = 1
    private val pattern = longArrayOf(100, 400, 100, 400) // OFF/ON/OFF/ON...


    private fun vibratorOn() {
        if (!isDetached) {
            vibrator?.apply {
                // A repeat index of -1 plays the pattern once.
                vibrate(pattern, -1)
            }
        }
    }


    private var error = false
    /**
     * Ten seconds in milliseconds, the wait setErrorPinCode gives before clearing the code.
     */
    private val CLEAR_DELAY_TIME = (10 * 1000).toLong()
    private val password = StringBuilder()

    /**
     * Unlike clearPassword, this also resets the error state, which hides both texts and rebinds
     * the dots.
     */
    private var clearPasswordRunnable: Runnable = Runnable {
        password.clear()
        keyboardAdapter.notifyItemChanged(11)
        setError(false)
    }
    /**
     * Each dot is selected while password.length > position, so a length of 2 fills dots 0 and 1.
     * The error flag switches the drawable for all four dots.
     */
    private val passAdapter = object : BaseRecyclerAdapter(R.layout.Qn) {
        override fun getItemCount(): Int {
            return 4
        }

        override fun onBindViewData(holder: AntsViewHolder, position: Int) {
            holder.getImageView(R.id.uC).apply {
                setImageResource(
                    if (error) {
                        R.drawable.gf
                    } else {
                        R.drawable.if__3
                    }
                )
                isSelected = (password.length > position)
                if (position == 3) {
                    layoutParams.let {
                        (it as RecyclerView.LayoutParams).rightMargin = 0
                    }
                }
            }
        }
    }


    /**
     * Leaves the error flag and texts as they are.
     */
    private fun clearPassword() {
        password.clear()
        keyboardAdapter.notifyItemChanged(11)
        passAdapter.notifyDataSetChanged()
    }

    private fun initData() {

    }

    private fun initView() {
        binding?.rvPass?.apply {
            layoutManager = LinearLayoutManager(this@DisarmPassCodeInputFragment.context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
        }?.adapter = passAdapter


        binding?.rvKeyboard?.apply {
            layoutManager = GridLayoutManager(this@DisarmPassCodeInputFragment.context, 3, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            addItemDecoration(SpaceItemDecoration())
        }?.adapter = keyboardAdapter

        keyboardAdapter.setItemClickListener(this)
    }

    override fun onItemClick(view: View, position: Int) {
        // Any tap cancels a pending clear, so a code typed after an error is not wiped partway
        // through.
        getHandler()?.removeCallbacks(clearPasswordRunnable)
        val type = keyboardAdapter.getItemViewType(position)
        if (type == TYPE_NUM) {
            if (password.length < 4) {
                // Position 10 appends 0 and any other position appends position + 1, so tapping
                // position 2 appends 3.
                password.append(if (position == 10) 0 else position + 1)
                // The first digit turns cell 11 into the delete key.
                if (password.length == 1) keyboardAdapter.notifyItemChanged(11)
                passAdapter.notifyDataSetChanged()
                if (password.length == 4) {
                    // Without a network, the code is discarded with a tip and a
                    // vibration, and the listener is never told.
                    if (!getHelper().isNetworkAvailable()) {
                        binding?.tvTip?.visibility = View.VISIBLE
                        binding?.tvTip?.text = getString(R.string.GS1)
                        clearPassword()
                        vibratorOn()
                        return
                    }
                    completeListener?.onComplete(password.toString())
                }
            } else if (error) {
                password.clear()
                password.append(if (position == 10) 0 else position + 1)
                setError(false)
            }
        } else if (type == TYPE_DEL) {
            if (password.isNotEmpty()) {
                password.deleteCharAt(password.length - 1)
                // Emptying the code turns cell 11 back into a blank cell.
                if (password.isEmpty()) keyboardAdapter.notifyItemChanged(11)
                setError(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the delayed clear from touching the adapters after the views are gone.
        getHandler()?.removeCallbacks(clearPasswordRunnable)
        binding = null
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        initData()
        initView()
        // Called after initView, so calls made from the listener find the binding and adapters set
        // up.
        viewCreatedListener?.onViewCreated()
    }

    fun setViewCreatedListener(viewCreatedListener: ViewCreatedListener) {
        this.viewCreatedListener = viewCreatedListener
    }


    interface ViewCreatedListener {
        fun onViewCreated()
    }


    private var viewCreatedListener: ViewCreatedListener? = null
    private var completeListener: PassCodeCompleteListener? = null

    fun setCompleteListener(completeListener: PassCodeCompleteListener) {
        this.completeListener = completeListener
    }

    /**
     * Shows or hides the error and tip texts together and rebinds the dots; the entered code is
     * kept.
     */
    fun setError(error: Boolean) {
        this.error = error
        binding?.tvError?.visibility = if (error) View.VISIBLE else View.INVISIBLE
        binding?.tvTip?.visibility = if (error) View.VISIBLE else View.INVISIBLE
        passAdapter?.notifyDataSetChanged()
    }

    /**
     * leftErrorTime is formatted into the error text. At zero or below, the tip follows the error
     * flag and no clear is scheduled; for example, a value of 2 posts the ten-second clear
     * instead.
     */
    fun setErrorPinCode(error: Boolean, leftErrorTime: Int) {
        this.error = error
        binding?.apply {
            val text = StringFormatUtils.format(getString(R.string.Dg2), leftErrorTime)
            tvError.text = text
            tvError.visibility = if (error) View.VISIBLE else View.INVISIBLE
        }
        if (leftErrorTime <= 0) {
            binding?.tvTip?.visibility = if (error) View.VISIBLE else View.INVISIBLE
        } else {
            getHandler()?.postDelayed(clearPasswordRunnable, CLEAR_DELAY_TIME)
        }
        passAdapter.notifyDataSetChanged()
    }

    /**
     * Resets to checking mode: error off, title and tip text replaced, code emptied. tvTip reads
     * error after it was set to false, so it is hidden.
     */
    fun initCheckPinCode() {
        error = false
        binding?.apply {
            tvError.visibility = View.INVISIBLE
            tvTip.visibility = if (error) View.VISIBLE else View.INVISIBLE

            tvTitle.text = getString(R.string.tg2)
            tvTip.text = getString(R.string.Lg2)
        }
        password.clear()
        keyboardAdapter.notifyItemChanged(11)
        passAdapter?.notifyDataSetChanged()
    }

    /**
     * The same reset as initCheckPinCode, but only the title changes and the tip text is kept.
     */
    fun setToConfirm() {
        error = false
        binding?.apply {
            tvError.visibility = View.INVISIBLE
            tvTip.visibility = if (error) View.VISIBLE else View.INVISIBLE

            tvTitle.text = getString(R.string.Sj2)
        }
        password.clear()
        keyboardAdapter.notifyItemChanged(11)
        passAdapter?.notifyDataSetChanged()
    }

    /**
     * With null, taps on the keypad reach no handler.
     */
    fun setPinCodeClickable(clickable: Boolean) {
        keyboardAdapter?.setItemClickListener(
            if (clickable) this
            else null
        )
    }


    interface PassCodeCompleteListener {
        fun onComplete(passCode: String)
    }


    /**
     * Built in initView while the fragment is attached; context!! throws if it is not.
     */
    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * 2.5dp on every side of each keypad cell.
         */
        private val margin = DisplayUtils.dpToPxInt(2.5f, context!!)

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
}
