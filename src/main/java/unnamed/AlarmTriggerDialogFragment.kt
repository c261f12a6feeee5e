/*
 * Shows an alarm dialog with a name and an optional note. Values come either from newInstance
 * before the view exists or from setName and setNote later; the fields hold them and onViewCreated
 * copies them into the binding. Both clickable ids dismiss the dialog, and one of them first posts
 * an AlarmAcknowledgedEvent on RxBus.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.syvolin.base.R
import com.syvolin.base.databinding.FragmentDialogAlarmTriggerBinding
import com.syvolin.base.util.DisplayUtils
import eventbus.RxBus
import app.messages.AlarmAcknowledgedEvent

class AlarmTriggerDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Null until onCreateView runs, so setters called earlier only store the value in the field.
     */
    private var binding: FragmentDialogAlarmTriggerBinding? = null

    private var name: String = ""

    /**
     * A null note leaves tvNote with whatever text the layout gives it.
     */
    private var note: String? = ""

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.bc -> {
                // Allowing state loss avoids the IllegalStateException that dismissing after the
                // state is saved would raise.
                dismissAllowingStateLoss()
            }
            R.id.nc -> {
                RxBus.getInstance().post(AlarmAcknowledgedEvent())

                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        dialog?.window?.setBackgroundDrawableResource(R.color.V7)
        binding = FragmentDialogAlarmTriggerBinding.inflate(inflater, container, false)
        return binding?.root;
    }

    override fun onStart() {
        super.onStart();

        // Width comes from DisplayUtils.getShorterSide and height wraps the content; set in
        // onStart, once the dialog's window exists.
        dialog?.window?.setLayout(DisplayUtils.getShorterSide(requireContext()),
            ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    fun setName(name: String) {
        this.name = name;
        binding?.tvName?.text = name
    }

    fun setNote(note: String) {
        this.note = note;
        binding?.tvNote?.text = note
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tvName?.text = name
        note?.let { binding?.tvNote?.text = it }
        binding?.tvView?.setOnClickListener(this)
        binding?.tvIgnore?.setOnClickListener(this)
    }

    companion object {
        private val TAG: String = AlarmTriggerDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(name: String, note: String?): AlarmTriggerDialogFragment {
            val fragment = AlarmTriggerDialogFragment()
            // Keeps this instance across configuration changes, so name and note survive without
            // an arguments bundle.
            fragment.retainInstance = true
            fragment.name = name
            fragment.note = note
            return fragment
        }
    }
}
