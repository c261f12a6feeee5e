/*
 * Shows a bottom-anchored, full-width dialog with a title, a message, an optional extra line and
 * up to two buttons, and reports clicks to a FallDetectionDialogListener. Callers build it through
 * the companion factories or newInstance, chain the builder-style setters, then call show. The
 * texts, colour and background resource ids are held in fields and applied to the view binding in
 * onViewCreated, after which onStart sizes and places the window. All button and extra-line clicks
 * go through one shared listener that can dismiss the dialog first and then dispatches on the
 * clicked view's id.
 */
package com.dorvania.yicamera.falldetection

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
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.FragmentFdHbuttonBottomSheetDialogBinding

/**
 * Content comes from constructor fields, not an arguments Bundle, which is why newInstance sets
 * retainInstance.
 */
class HButtonsBottomSheetDialogFragment(
    title: String,
    message: CharSequence,
    negativeBtnText: String?,
    positiveBtnText: String?,
    negativeBtnTextColor: Int,
    negativeBtnBg: Int,
    positiveBtnTextColor: Int,
    positiveBtnBg: Int,
    messageExtraText: String?,
    messageExtraTextColor: Int
) : DialogFragment() {
    private var title: String = title
    private var message: CharSequence = message
    /**
     * The nullable texts decide visibility: a null text hides its view in onViewCreated instead of
     * styling it.
     */
    var negativeBtnText: String? = negativeBtnText
    private var positiveBtnText: String? = positiveBtnText
    private var messageExtraText: String? = messageExtraText

    /**
     * These are resource ids, not colour values: text colours are resolved with resources.getColor
     * and backgrounds are set with setBackgroundResource.
     */
    var negativeBtnTextColor: Int = negativeBtnTextColor
    var positiveBtnTextColor: Int = positiveBtnTextColor
    var negativeBtnBg: Int = negativeBtnBg
    var positiveBtnBg: Int = positiveBtnBg
    var messageExtraTextColor: Int = messageExtraTextColor

    private var dialogID = 0
    /**
     * When true, onViewCreated hides the negative button even if negativeBtnText was given.
     */
    private var isSingleButton = false

    /**
     * A null listener both hides the negative button and forces the dialog to be cancelable in
     * onViewCreated.
     */
    private var mListener: FallDetectionDialogListener? = null

    /**
     * Read by btnClickListener; when true each click dismisses the dialog before the listener is
     * called.
     */
    private var isDismissDialog = true
    /**
     * One of LEFT, CENTER or RIGHT; it starts at CENTER, so by default the message text is
     * centered.
     */
    private var gravity = CENTER

    /**
     * Set in onCreateView and read in onViewCreated; it stays null if onCreateView has not run.
     */
    private var binding: FragmentFdHbuttonBottomSheetDialogBinding? = null

    /**
     * Sets DialogFragment.isCancelable, which onStart also reads to decide whether a touch outside
     * cancels the dialog.
     */
    fun cancelable(cancelable: Boolean): HButtonsBottomSheetDialogFragment {
        this.isCancelable = cancelable
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run in onCreate, before the dialog is built, for the no-title style and the theme
        // to take effect.
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFdHbuttonBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog already exists by onStart, so these non-null assertions hold once the
        // fragment is shown as a dialog.
        dialog!!.setCanceledOnTouchOutside(isCancelable)

        val window = dialog!!.window
        // Anchoring at the bottom with a width of the full display in pixels gives the sheet its
        // edge-to-edge look, for example 1080 px on a 1080-pixel-wide screen.
        window!!.setGravity(Gravity.BOTTOM)

        val layoutParams = window.attributes
        layoutParams.width = requireActivity().resources.displayMetrics.widthPixels
        window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (binding != null) {
            if (binding!!.tvMessage != null) {
                // LinkMovementMethod is what makes ClickableSpan regions in the message respond to
                // taps.
                binding!!.tvMessage?.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // Only a Spannable message is rewritten; a SpannedString is Spanned but not Spannable, so
        // it skips this block and its URLSpans keep their default behaviour.
        if (message is Spannable) {
            val end: Int = (message as Spannable).length

            val spans: Array<URLSpan> =
                (message as Spannable).getSpans(0, end, URLSpan::class.java)
            val buffer = SpannableStringBuilder(message)
            //清除所有的Span，以便重新简单的设置
            buffer.clearSpans()
            for (span in spans) {
                var url = span.getURL()
                // Each link is re-added over the same range it had in the original; for "See
                // terms" with a URLSpan on 4..9, the copy gets one MyURLSpan on 4..9 and any other
                // span is lost.
                buffer.setSpan(
                    MyURLSpan(url, activity),
                    (message as Spannable).getSpanStart(span),
                    (message as Spannable).getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (binding != null) {
                if (binding!!.tvMessage != null) {
                    binding!!.tvMessage?.text = buffer
                }
            }
        }

        // A non-Spannable message is shown unchanged.
        if (binding != null && message !is Spannable) {
            if (binding!!.tvMessage != null) {
                binding!!.tvMessage?.text = message
            }
        }

        // A null negative text hides the button; otherwise text, colour, background and the shared
        // click listener are applied.
        if (negativeBtnText != null) {
            if (binding != null) {
                if (binding!!.btnNegative != null) {
                    binding!!.btnNegative?.text = negativeBtnText
                }
            }
            if (binding != null) {
                if (binding!!.btnNegative != null) {
                    binding!!.btnNegative?.setTextColor(resources.getColor(negativeBtnTextColor))
                }
            }
            if (binding != null) {
                if (binding!!.btnNegative != null) {
                    binding!!.btnNegative?.setBackgroundResource(negativeBtnBg)
                }
            }
            if (binding != null) {
                if (binding!!.btnNegative != null) {
                    binding!!.btnNegative?.setOnClickListener(btnClickListener)
                }
            }
        } else {
            if (binding != null) {
                if (binding!!.btnNegative != null) {
                    binding!!.btnNegative?.visibility = View.GONE
                }
            }
        }
        // Same rule as the negative button: null text hides the positive button.
        if (positiveBtnText != null) {
            if (binding != null) {
                if (binding!!.btnPositive != null) {
                    binding!!.btnPositive?.text = positiveBtnText
                }
            }
            if (binding != null) {
                if (binding!!.btnPositive != null) {
                    binding!!.btnPositive?.setTextColor(resources.getColor(positiveBtnTextColor))
                }
            }
            if (binding != null) {
                if (binding!!.btnPositive != null) {
                    binding!!.btnPositive?.setBackgroundResource(positiveBtnBg)
                }
            }
            if (binding != null) {
                if (binding!!.btnPositive != null) {
                    binding!!.btnPositive?.setOnClickListener(btnClickListener)
                }
            }
        } else {
            if (binding != null) {
                if (binding!!.btnPositive != null) {
                    binding!!.btnPositive?.visibility = View.GONE
                }
            }
        }


        // The extra line also uses the shared click listener, so tapping it can dismiss the dialog
        // and is dispatched by its id like the buttons.
        if (messageExtraText != null) {
            if (binding != null) {
                if (binding!!.tvMessageExtra != null) {
                    binding!!.tvMessageExtra?.text = messageExtraText
                }
            }
            if (binding != null) {
                if (binding!!.tvMessageExtra != null) {
                    binding!!.tvMessageExtra?.setTextColor(resources.getColor(messageExtraTextColor))
                }
            }
            if (binding != null) {
                if (binding!!.tvMessageExtra != null) {
                    binding!!.tvMessageExtra?.setOnClickListener(btnClickListener)
                }
            }
        } else {
            if (binding != null) {
                if (binding!!.tvMessageExtra != null) {
                    binding!!.tvMessageExtra?.visibility = View.GONE
                }
            }
        }

        // Runs after the negative button was set up, so it overrides that button's visibility when
        // there is a single button or no listener.
        if (isSingleButton || mListener == null) {
            if (binding != null) {
                if (binding!!.btnNegative != null) {
                    binding!!.btnNegative?.visibility = View.GONE
                }
            }
        }

        // onViewCreated runs before onStart, so this value is the one onStart passes to
        // setCanceledOnTouchOutside.
        if (mListener == null) {
            cancelable(true)
        }

        if (title != null) {
            if (binding != null) {
                if (binding!!.tvTitle != null) {
                    binding!!.tvTitle?.setVisibility(View.VISIBLE)
                }
            }
            if (binding != null) {
                if (binding!!.tvTitle != null) {
                    binding!!.tvTitle!!.setText(title)
                }
            }
            // The alignment is applied only inside this title branch; 1 centers, 2 right-aligns
            // and any other value, including LEFT, left-aligns.
            when (gravity) {
                1 -> {
                    if (binding != null) {
                        if (binding!!.tvMessage != null) {
                            binding!!.tvMessage?.setGravity(Gravity.CENTER)
                        }
                    }
                }

                2 -> {
                    if (binding != null) {
                        if (binding!!.tvMessage != null) {
                            binding!!.tvMessage?.setGravity(Gravity.RIGHT)
                        }
                    }
                }

                else -> {
                    if (binding != null) {
                        if (binding!!.tvMessage != null) {
                            binding!!.tvMessage?.setGravity(Gravity.LEFT)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passing null removes the listener; clicks then only dismiss (if enabled) and return.
     */
    fun setDialogClickListener(mListener: FallDetectionDialogListener?): HButtonsBottomSheetDialogFragment {
        this.mListener = mListener
        return this
    }

    fun setDialogID(dialogID: Int): HButtonsBottomSheetDialogFragment {
        this.dialogID = dialogID
        return this
    }

    /**
     * With false, clicks still reach the listener but the dialog stays open until dismissed
     * elsewhere.
     */
    fun setDismissDialog(isDismissDialog: Boolean): HButtonsBottomSheetDialogFragment {
        this.isDismissDialog = isDismissDialog
        return this
    }

    /**
     * Dismissal happens before the listener call, so a listener sees a fragment that is already
     * being dismissed.
     */
    private val btnClickListener = View.OnClickListener { view ->
        if (isDismissDialog) {
            dismiss()
        }

        if (mListener == null) return@OnClickListener

        // Dispatch is by the clicked view's id: n9 calls onNegativeClick, f9 calls onPositiveClick
        // and UT0 calls onDialogDismissed; any other id is ignored.
        if (view.id == R.id.n9) {
            mListener!!.onNegativeClick(this@HButtonsBottomSheetDialogFragment)
        } else if (view.id == R.id.f9) {
            mListener!!.onPositiveClick(this@HButtonsBottomSheetDialogFragment)
        } else if (view.id == R.id.UT0) {
            mListener!!.onDialogDismissed(this@HButtonsBottomSheetDialogFragment)
        }
    }

    /**
     * Uses the class TAG, so the fragment can be found later with findFragmentByTag(TAG).
     */
    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    /**
     * Setting the listener before show means onViewCreated already sees it when deciding button
     * visibility and cancelability.
     */
    fun show(manager: FragmentManager, listener: FallDetectionDialogListener?) {
        setDialogClickListener(listener)
        show(manager, TAG)
    }

    /**
     * Replaces the message's URLSpans so a tapped link shows a short toast with its URL instead of
     * opening it.
     */
    class MyURLSpan : ClickableSpan {
        @JvmField
        val url: String
        @JvmField
        val context: Context?

        constructor(mUrl: String, context: Context?) {
            this.url = mUrl
            this.context = context
        }

        override fun onClick(widget: View) {
            // Concatenating with "" turns the url into the CharSequence the toast needs; a null
            // context is passed straight to Toast.makeText.
            Toast.makeText(context, "" + url, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val TAG: String = "HButtonsBottomSheetDialogFragment"
        const val LEFT: Int = 0
        const val CENTER: Int = 1
        const val RIGHT: Int = 2

        /**
         * Each create helper forwards to newInstance, leaving the remaining parameters at their
         * defaults and the listener null.
         */
        fun create(title: String, message: CharSequence): HButtonsBottomSheetDialogFragment {
            return newInstance(title, message)
        }

        fun createWithNegativeText(
            title: String,
            message: CharSequence,
            negativeBtnText: String?
        ): HButtonsBottomSheetDialogFragment {
            return newInstance(title, message, negativeBtnText)
        }

        fun createWithNegativeColor(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int
        ): HButtonsBottomSheetDialogFragment {
            return newInstance(title, message, negativeBtnText, negativeBtnTextColor)
        }

        fun createWithNegativeBg(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int
        ): HButtonsBottomSheetDialogFragment {
            return newInstance(
                title,
                message,
                negativeBtnText,
                negativeBtnTextColor,
                negativeBtnBg
            )
        }

        fun createWithPositiveText(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int,
            positiveBtnText: String?
        ): HButtonsBottomSheetDialogFragment {
            return newInstance(
                title,
                message,
                negativeBtnText,
                negativeBtnTextColor,
                negativeBtnBg,
                positiveBtnText
            )
        }

        fun createWithPositiveColor(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int,
            positiveBtnText: String?,
            positiveBtnTextColor: Int
        ): HButtonsBottomSheetDialogFragment {
            return newInstance(
                title,
                message,
                negativeBtnText,
                negativeBtnTextColor,
                negativeBtnBg,
                positiveBtnText,
                positiveBtnTextColor
            )
        }

        fun createWithPositiveBg(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int,
            positiveBtnText: String?,
            positiveBtnTextColor: Int,
            positiveBtnBg: Int
        ): HButtonsBottomSheetDialogFragment {
            return newInstance(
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

        fun createWithMessageExtra(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int,
            positiveBtnText: String?,
            positiveBtnTextColor: Int,
            positiveBtnBg: Int,
            messageExtraText: String?
        ): HButtonsBottomSheetDialogFragment {
            return newInstance(
                title, message,
                negativeBtnText, negativeBtnTextColor, negativeBtnBg,
                positiveBtnText, positiveBtnTextColor, positiveBtnBg,
                messageExtraText
            )
        }

        fun createWithMessageExtraColor(
            title: String,
            message: CharSequence,
            negativeBtnText: String?,
            negativeBtnTextColor: Int,
            negativeBtnBg: Int,
            positiveBtnText: String?,
            positiveBtnTextColor: Int,
            positiveBtnBg: Int,
            messageExtraText: String?,
            messageExtraTextColor: Int
        ): HButtonsBottomSheetDialogFragment {
            return newInstance(
                title, message,
                negativeBtnText, negativeBtnTextColor, negativeBtnBg,
                positiveBtnText, positiveBtnTextColor, positiveBtnBg,
                messageExtraText, messageExtraTextColor
            )
        }

        /**
         * Parameters are grouped per control (text, colour, background), while the constructor
         * lists both texts first, so the call below reorders them.
         */
        fun newInstance(
            title: String,
            message: CharSequence,
            negativeBtnText: String? = null,
            negativeBtnTextColor: Int = R.color.t6,
            negativeBtnBg: Int = R.drawable.ud,
            positiveBtnText: String? = null,
            positiveBtnTextColor: Int = R.color.Ny,
            positiveBtnBg: Int = R.drawable.kg,
            messageExtraText: String? = null,
            messageExtraTextColor: Int = R.color.t2,
            listener: FallDetectionDialogListener? = null
        ): HButtonsBottomSheetDialogFragment {
            val hButtonsBottomSheetDialogFragment = HButtonsBottomSheetDialogFragment(
                title,
                message,
                negativeBtnText,
                positiveBtnText,
                negativeBtnTextColor,
                negativeBtnBg,
                positiveBtnTextColor,
                positiveBtnBg,
                messageExtraText,
                messageExtraTextColor
            )

            hButtonsBottomSheetDialogFragment.setDialogClickListener(listener)
            // Retaining the instance keeps the constructor-held fields across configuration
            // changes, since nothing is saved to a Bundle.
            hButtonsBottomSheetDialogFragment.retainInstance = true

            return hButtonsBottomSheetDialogFragment
        }
    }

    /**
     * Routes the manager form through the transaction form so both share the immediate execution
     * step below.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.let { show(it, tag) }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // super.show adds the fragment under the tag and commits; its return value is the commit
        // identifier.
        val value = super.show(transaction, tag)
        // Executing pending transactions at once attaches the dialog before show returns, so
        // callers can rely on it being added straight away.
        parentFragmentManager.executePendingTransactions()
        return value
    }
}
