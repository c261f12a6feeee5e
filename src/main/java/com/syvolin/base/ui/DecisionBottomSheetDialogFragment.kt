/*
 * Shows a message dialog pinned to the bottom of the screen at full display width, with a title, a
 * message whose links show a toast instead of opening, and up to three buttons. Every companion
 * factory funnels into the primary buildFragment, which fills the fields of a new instance.
 * onViewCreated then reads those fields to bind the views, so any field or listener must be set
 * before the view is created. All buttons share one click listener that can dismiss the dialog and
 * then forwards the click to the DialogListener. show executes pending transactions, so the
 * fragment is added by the time show returns.
 */
package com.syvolin.base.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.decision.DialogListener
import com.syvolin.base.R
import com.syvolin.base.databinding.FragmentPmDecisionBottomSheetDialogBinding
import com.syvolin.base.util.ViewUtils2

class DecisionBottomSheetDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and null before then, so every view access goes through ?. and becomes a
     * no-op without a view.
     */
    private var binding: FragmentPmDecisionBottomSheetDialogBinding? = null
    private var title = ""
    private var message: CharSequence = ""
    /**
     * A null text hides its button in onViewCreated. The colour and background fields next to it
     * are resource ids passed to getColor and setBackgroundResource, not ARGB values.
     */
    var negativeBtnText: String? = ""
    var negativeBtnTextColor = 0
    var negativeBtnBg = 0
    var positiveBtnTextColor = 0
    var positiveBtnBg = 0
    private var positiveBtnText: String? = ""
    private var isSingleButton = false
    private var dialogID = 0
    /**
     * Nullable: only true shows the third button, and both null and false hide it.
     */
    private var showViewEvent: Boolean? = false
    private var mListener: DialogListener? = null
    /**
     * When true, each button click dismisses the dialog before the listener is told.
     */
    private var isDismissDialog = true
    /**
     * Chooses the message alignment in onViewCreated: LEFT, CENTER or RIGHT, and any other value
     * falls to LEFT.
     */
    private var gravity = CENTER
    /**
     * Returns this for chaining. isCancelable also drives setCanceledOnTouchOutside in onStart, so
     * back-press and outside-touch cancelling stay in step.
     */
    fun cancelable(cancelable: Boolean): DecisionBottomSheetDialogFragment {
        this.isCancelable = cancelable
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.ze)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because DialogFragment places the returned root into its dialog
        // itself.
        binding = FragmentPmDecisionBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated runs before onStart, so a cancelable(true) forced there for a missing
        // listener is already reflected here.
        dialog!!.setCanceledOnTouchOutside(isCancelable)
        val window: Window = dialog!!.window!!
        // BOTTOM gravity anchors the window to the screen's bottom edge, and the width is set to
        // the full display width in pixels. For example, a 1080 px wide screen gives a 1080 px
        // wide window.
        window.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams = window.getAttributes()
        lp.width = requireActivity().resources.displayMetrics.widthPixels
        window.setAttributes(lp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without LinkMovementMethod, taps never reach the ClickableSpans set below.
        binding?.tvMessage?.movementMethod = LinkMovementMethod.getInstance()
        // Only Spannable text is rewritten. A plain String, or a Spanned that is not Spannable
        // such as SpannedString, is shown as given, with its own spans unchanged.
        if (message is Spannable) {
            val ss = message as Spannable
            // Collects every URLSpan in the message. Each becomes a MyURLSpan over the same
            // range in a copy whose other spans are cleared.
            val urls: Array<URLSpan> = ss.getSpans(0, ss.length, URLSpan::class.java)
            val spannableStringBuilder = SpannableStringBuilder(message)
            // Clearing the copy drops all styling from the message, so only the link ranges regain
            // a span.
            spannableStringBuilder.clearSpans()
            for (url in urls) {
                // activity may be null when this runs, so the span keeps a nullable context.
                val myURLSpan = MyURLSpan(url.getURL(), activity)
                // The range is copied unchanged. For example, a URLSpan over characters 4 to 9
                // becomes a MyURLSpan over 4 to 9, and EXCLUSIVE_EXCLUSIVE keeps text inserted at
                // either edge outside the link.
                spannableStringBuilder.setSpan(
                    myURLSpan,
                    ss.getSpanStart(url),
                    ss.getSpanEnd(url),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding?.tvMessage?.text = spannableStringBuilder
        } else {
            binding?.tvMessage?.text = message
        }
        // A null text passes the button to ViewUtils2.hide. Otherwise its text, colour, background
        // and the shared click listener are applied.
        if (negativeBtnText != null) {
            binding?.btnNegative?.text = negativeBtnText
            // getColor resolves a colour resource id, so negativeBtnTextColor must be an R.color
            // id.
            binding?.btnNegative?.setTextColor(resources.getColor(negativeBtnTextColor))
            binding?.btnNegative?.setBackgroundResource(negativeBtnBg)
            binding?.btnNegative?.setOnClickListener(btnClickListener)
        } else {
            binding?.btnNegative?.let { ViewUtils2.hide(it) }
        }
        if (positiveBtnText != null) {
            binding?.btnPositive?.text = positiveBtnText
            binding?.btnPositive?.setTextColor(resources.getColor(positiveBtnTextColor))
            binding?.btnPositive?.setBackgroundResource(positiveBtnBg)
            binding?.btnPositive?.setOnClickListener(btnClickListener)
        } else {
            binding?.btnPositive?.let { ViewUtils2.hide(it) }
        }
        // The negative button is removed even when it has text, either in single-button mode or
        // when there is no listener. For example, buildFragment with a negative text and no
        // listener ends up showing no negative button.
        if (isSingleButton || mListener == null) {
            binding?.btnNegative?.visibility = View.GONE
        }
        // With no listener, the dialog is made cancelable so the user can still close it by back
        // or outside touch.
        if (mListener == null) {
            cancelable(true)
        }
        if (title != null) {
            binding?.tvTitle?.visibility = View.VISIBLE
            binding?.tvTitle?.text = title
            // Maps the gravity constant to the matching android.view.Gravity value for the message
            // text.
            when (gravity) {
                CENTER -> binding?.tvMessage?.gravity = Gravity.CENTER
                RIGHT -> binding?.tvMessage?.gravity = Gravity.RIGHT
                LEFT -> binding?.tvMessage?.gravity = Gravity.LEFT
                else -> binding?.tvMessage?.gravity = Gravity.LEFT
            }
        }
        // Compared with == true so that a null showViewEvent behaves like false.
        if (showViewEvent == true) {
            binding?.btnViewEvent?.visibility = View.VISIBLE
            binding?.btnViewEvent?.setOnClickListener(btnClickListener)
        } else {
            binding?.btnViewEvent?.let { ViewUtils2.hide(it) }
        }
    }

    /**
     * The dismiss comes first, so the listener runs against an already dismissing fragment. With
     * isDismissDialog false and no listener, a click does nothing.
     */
    private val btnClickListener = View.OnClickListener { v ->
        if (isDismissDialog) dismiss()
        if (mListener == null) return@OnClickListener
        // The clicked view's id picks exactly one of onDialogDismiss, onDialogShow or
        // onDialogCancel. A view whose id matches none of the three calls nothing.
        if (v.id == R.id.A1) mListener!!.onDialogDismiss(this@DecisionBottomSheetDialogFragment) else if (v.id == R.id.z1) mListener!!.onDialogShow(
            this@DecisionBottomSheetDialogFragment
        ) else if (v.id == R.id.B1) mListener!!.onDialogCancel(this@DecisionBottomSheetDialogFragment)
    }

    /**
     * Must be called before the view is created. Whether the listener is null decides the negative
     * button's visibility and the forced cancelable in onViewCreated.
     */
    fun setDialogClickListener(listener: DialogListener?): DecisionBottomSheetDialogFragment {
        this.mListener = listener
        return this
    }

    fun setDialogID(id: Int): DecisionBottomSheetDialogFragment {
        this.dialogID = id
        return this
    }

    /**
     * Passing false keeps the dialog open after a click, leaving the listener to close it.
     */
    fun setDismissDialog(isDismiss: Boolean): DecisionBottomSheetDialogFragment {
        isDismissDialog = isDismiss
        return this
    }

    /**
     * Takes the place of each URLSpan in the message, so tapping a link shows its URL in a short
     * toast instead of opening it.
     */
    class MyURLSpan(mUrl: String, context: Context?) : ClickableSpan() {
        @JvmField
        val url: String
        @JvmField
        val context: Context?

        override fun onClick(widget: View) {
            Toast.makeText(context, "" + url, Toast.LENGTH_SHORT).show()
        }

        init {
            this.context = context
            this.url = mUrl
        }
    }

    /**
     * Uses the same tag string as TAG.
     */
    fun show(fm: FragmentManager) {
        show(fm, "SimpleBottomSheetDialogFragment")
    }

    /**
     * The listener is set before the transaction runs, so it is in place when onViewCreated reads
     * it.
     */
    fun show(fm: FragmentManager, listener: DialogListener?) {
        setDialogClickListener(listener)
        show(fm, "SimpleBottomSheetDialogFragment")
    }

    //显示DialogFragment
    override fun show(fm: FragmentManager, tag: String?) {
        // The transaction is only begun here. super.show adds the fragment to it and commits.
        val ft = fm.beginTransaction()
        show(ft, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // The commit is asynchronous; executePendingTransactions runs it at once on the manager
        // the transaction targets, so the dialog is added before show returns.
        val ret = super.show(transaction, tag)
        val fragmentManager = parentFragmentManager
        fragmentManager.executePendingTransactions()
        return ret
    }

    companion object Companion {
        const val TAG = "SimpleBottomSheetDialogFragment"
        const val LEFT = 0
        const val CENTER = 1
        const val RIGHT = 2
        /**
         * Builds with no button texts, so both buttons are hidden, and with no listener, so the
         * dialog is cancelable.
         */
        fun newInstance(title: String, message: CharSequence): DecisionBottomSheetDialogFragment {
            return buildFragment(title, message)
        }

        /**
         * This factory and the ones after it each expose one more leading buildFragment parameter.
         * Parameters left out keep buildFragment's defaults, and the listener stays null.
         */
        fun newInstanceWithNegativeText(
            title: String,
            message: CharSequence,
            negativeBtnText: String?
        ): DecisionBottomSheetDialogFragment {
            return buildFragment(title, message, negativeBtnText)
        }

        fun newInstanceWithNegativeTextColor(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int
        ): DecisionBottomSheetDialogFragment {
            return buildFragment(title, message, negativeBtnText, negativeBtnTextColor)
        }

        fun newInstanceWithNegativeBackground(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int
        ): DecisionBottomSheetDialogFragment {
            return buildFragment(
                title,
                message,
                negativeBtnText,
                negativeBtnTextColor,
                negativeBtnBg
            )
        }

        fun newInstanceWithPositiveText(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int,
            positiveBtnText: String?
        ): DecisionBottomSheetDialogFragment {
            return buildFragment(
                title,
                message,
                negativeBtnText,
                negativeBtnTextColor,
                negativeBtnBg,
                positiveBtnText
            )
        }

        fun newInstanceWithPositiveTextColor(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int,
            positiveBtnText: String?,
            positiveBtnTextColor: Int
        ): DecisionBottomSheetDialogFragment {
            return buildFragment(
                title,
                message,
                negativeBtnText,
                negativeBtnTextColor,
                negativeBtnBg,
                positiveBtnText,
                positiveBtnTextColor
            )
        }

        fun newInstanceWithPositiveBackground(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int,
            positiveBtnText: String?,
            positiveBtnTextColor: Int,
            positiveBtnBg: Int
        ): DecisionBottomSheetDialogFragment {
            return buildFragment(
                title,
                message,
                negativeBtnText,
                negativeBtnTextColor,
                negativeBtnBg,
                positiveBtnText,
                positiveBtnTextColor,
                positiveBtnBg
            )
        }

        fun newInstanceWithShowViewEvent(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int,
            positiveBtnText: String?,
            positiveBtnTextColor: Int,
            positiveBtnBg: Int,
            showViewEvent: Boolean?
        ): DecisionBottomSheetDialogFragment {
            return buildFragment(
                title,
                message,
                negativeBtnText,
                negativeBtnTextColor,
                negativeBtnBg,
                positiveBtnText,
                positiveBtnTextColor,
                positiveBtnBg,
                showViewEvent
            )
        }

        /**
         * The callers' other forms: both buttons' texts, colours and backgrounds with a listener;
         * one second-button text with a listener; and title, sub text and the two button texts
         * (btnTv0Str first, btnTv1Str second) with a listener. A colour or background given as 0
         * means none chosen: the button keeps buildFragment's default.
         */
        fun newInstance(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int,
            positiveBtnText: String?,
            positiveBtnTextColor: Int,
            positiveBtnBg: Int,
            listener: DialogListener?
        ): DecisionBottomSheetDialogFragment = buildFragment(
            title, message, negativeBtnText,
            if (negativeBtnTextColor != 0) negativeBtnTextColor else R.color.z,
            if (negativeBtnBg != 0) negativeBtnBg else R.drawable.G3,
            positiveBtnText,
            if (positiveBtnTextColor != 0) positiveBtnTextColor else R.color.j8,
            if (positiveBtnBg != 0) positiveBtnBg else R.drawable.F3,
            listener = listener
        )

        /**
         * Only the second button gets text; the negative text stays null, so that button is
         * hidden.
         */
        fun newInstanceWithPositiveBackground(
            title: String,
            message: CharSequence,
            positiveText: String?,
            listener: DialogListener?
        ): DecisionBottomSheetDialogFragment =
            buildFragment(title, message, positiveBtnText = positiveText, listener = listener)

        /**
         * btnTv0Str fills the negative text and btnTv1Str the positive text. imgResId becomes the
         * positive button's background, with F3 as the default.
         */
        fun newInstanceFull(
            title: String,
            sub: CharSequence,
            btnTv0Str: String?,
            btnTv1Str: String?,
            listener: DialogListener?,
            imgResId: Int = R.drawable.F3
        ): DecisionBottomSheetDialogFragment =
            buildFragment(title, sub, btnTv0Str, positiveBtnText = btnTv1Str, positiveBtnBg = imgResId, listener = listener)

        /**
         * Every factory ends here. The fields live only in the instance, not in fragment
         * arguments, and retainInstance = true keeps that instance across configuration changes so
         * they are not lost.
         */
        fun buildFragment(
            title: String,
            message: CharSequence,
            negativeBtnText: String? = null,
            negativeBtnTextColor: Int = R.color.z,
            negativeBtnBg: Int = R.drawable.G3,
            positiveBtnText: String? = null,
            positiveBtnTextColor: Int = R.color.j8,
            positiveBtnBg: Int = R.drawable.F3,
            showViewEvent: Boolean? = false,
            listener: DialogListener? = null
        ): DecisionBottomSheetDialogFragment {
            val fragment = DecisionBottomSheetDialogFragment()
            fragment.setDialogClickListener(listener)
            fragment.retainInstance = true
            fragment.title = title
            fragment.message = message
            fragment.negativeBtnText = negativeBtnText
            fragment.positiveBtnText = positiveBtnText
            fragment.negativeBtnTextColor = negativeBtnTextColor
            fragment.negativeBtnBg = negativeBtnBg
            fragment.showViewEvent = showViewEvent
            fragment.positiveBtnTextColor = positiveBtnTextColor
            fragment.positiveBtnBg = positiveBtnBg
            return fragment
        }

        /**
         * buildFragment under the names its callers use. The first button (negativeBtnText, whose
         * click calls onDialogShow) is also confirmButtonLabel, confirm, firstButtonText or
         * leftBtnText; the second (positiveBtnText, whose click calls onDialogDismiss) is also
         * cancelButtonLabel, cancel, secondButtonText, rightButtonText, rightBtnText, negativeText,
         * callText or getString, and an icon or banner resource and icon colour are its background
         * and text colour. showDialpad shows the third button, whose click calls onDialogCancel.
         * Calls that use only the written names resolve to the form above.
         */
        fun buildFragment(
            title: String? = null,
            message: CharSequence? = null,
            negativeBtnText: String? = null,
            dialogTitle: String? = null,
            messageLabel: CharSequence? = null,
            mainText: CharSequence? = null,
            content: CharSequence? = null,
            confirmButtonLabel: String? = null,
            confirm: String? = null,
            firstButtonText: String? = null,
            leftBtnText: String? = null,
            cancelButtonLabel: String? = null,
            cancel: String? = null,
            secondButtonText: String? = null,
            rightButtonText: String? = null,
            rightBtnText: String? = null,
            negativeText: String? = null,
            callText: String? = null,
            getString: String? = null,
            iconColor: Int = R.color.j8,
            iconRes: Int? = null,
            resId: Int? = null,
            banner_resource: Int? = null,
            iconId: Int? = null,
            showDialpad: Boolean = false,
            listener: DialogListener? = null,
            dialogListener: DialogListener? = null,
            callback: DialogListener? = null,
            callListener: DialogListener? = null
        ): DecisionBottomSheetDialogFragment = buildFragment(
            title ?: dialogTitle ?: "",
            message ?: messageLabel ?: mainText ?: content ?: "",
            negativeBtnText ?: confirmButtonLabel ?: confirm ?: firstButtonText ?: leftBtnText,
            positiveBtnText = cancelButtonLabel ?: cancel ?: secondButtonText ?: rightButtonText
                ?: rightBtnText ?: negativeText ?: callText ?: getString,
            positiveBtnTextColor = iconColor,
            positiveBtnBg = iconRes ?: resId ?: banner_resource ?: iconId ?: R.drawable.F3,
            showViewEvent = showDialpad,
            listener = listener ?: dialogListener ?: callback ?: callListener
        )
    }
}
