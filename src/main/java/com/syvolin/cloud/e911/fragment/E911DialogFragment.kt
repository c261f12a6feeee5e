/*
 * Shows a dialog that the user cannot cancel, where they pick an E911 address and send an alert
 * for it through E911Repository. The caller chains newInstance, setBundle, the two listener
 * setters and show. The bundle must hold "uid" and may hold a serialized AddressInfo under
 * "GOOGLE_ADDRESS". With that key, the list is hidden and that address is sent. Otherwise the list
 * is filled from E911Manager, and the row at selectIndex is sent. The request's outcome reaches
 * E911AlertListener as onAlertSent or onAlertFailed.
 */
package com.syvolin.cloud.e911.fragment

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.e911.E911Bootstrap
import app.e911.E911Manager
import app.log.delegate
import app.rx.CommonObserver
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClFragmentE911DialogBinding
import cloud.e911.E911Repository
import com.syvolin.cloud.e911.bean.AddressInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class E911DialogFragment : DialogFragment(), View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    companion object {
        // Creates a new dialog instance for each caller
        @JvmStatic
        fun newInstance(): E911DialogFragment {
            // Returns a new instance, so each caller's setBundle, setListener and
            // setDialogClickListener values stay with its own dialog.
            return E911DialogFragment()
        }

    }
    /**
     * Told about a button click before the dialog sends or dismisses; when null, only the send or
     * dismiss happens.
     */
    private var simpleDialogClickListener: DialogClickListener? = null
    /**
     * Set in onCreateView; every use goes through ?., so calls made before it exists do nothing.
     */
    private var binding: ClFragmentE911DialogBinding? = null
    private  var addressInfo :AddressInfo?= null
    private var e911AlertListener: E911Manager.E911AlertListener? = null
    private val addressList = ArrayList<AddressInfo>()
    /**
     * Starts at 0, so the first address is preselected and is the one sent unless another row is
     * tapped.
     */
    private var selectIndex = 0

    @Inject
    lateinit var e911Service: E911Repository
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads the lateinit e911Service, which would otherwise throw.
        E911Bootstrap.e911Component.injectE911DialogFragment(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding = ClFragmentE911DialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvCancel?.setOnClickListener(this)
        binding?.tvSend?.setOnClickListener(this)
        // setBundle must have been called before the view is created, or this !! throws.
        if (arguments!!.containsKey("GOOGLE_ADDRESS")){
            binding?.recyclerView?.visibility = View.GONE
        }else{
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
            binding?.recyclerView?.adapter = adapter
            adapter.setItemClickListener(this)
            addressList.clear()
            // addAll copies the current entries, so later changes to the manager's list are not
            // shown here.
            addressList.addAll(E911Manager.instance.addressList)
            adapter.notifyDataSetChanged()
        }

    }

    fun setBundle(bundle: Bundle): E911DialogFragment {
        arguments = bundle
        return this
    }

    fun setDialogClickListener(simpleDialogClickListener: DialogClickListener): E911DialogFragment {
        this.simpleDialogClickListener = simpleDialogClickListener
        return this
    }

    fun setListener(e911AlertListener: E911Manager.E911AlertListener?):E911DialogFragment{
        this.e911AlertListener =e911AlertListener
        return this
    }

    fun show(manager: FragmentManager) {
        show(manager, "E911Dialog")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Running pending transactions at once means the dialog is attached by the time show
        // returns.
        fragmentManager?.executePendingTransactions()
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Back press and outside touches cannot close it; it closes through the dismiss() calls in
        // onClick.
        dialog?.setCancelable(false)
        // Width is 80% of the display width, so 1080 px gives 864 px; height follows the content.
        dialog?.window?.setLayout((metrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when {
            // A click on id To reports onRightClick and closes without sending; pq reports
            // onLeftClick, sends, then closes.
            id == R.id.To -> {
                if (simpleDialogClickListener != null) {
                    simpleDialogClickListener?.onRightClick(null)
                }
                dismiss()
            }
            id == R.id.pq -> {
                if (simpleDialogClickListener != null) {
                    simpleDialogClickListener?.onLeftClick(null)
                }
                sendAlert()
                dismiss()
            }
        }
    }

    /**
     * Redrawing every row after storing the position leaves exactly one row with the selected
     * icon.
     */
    override fun onItemClick(view: View?, position: Int) {
        selectIndex = position
        adapter.notifyDataSetChanged()
    }

    private val adapter = Adapter(R.layout.cl_item_e911_address)

    inner class Adapter(resourceId: Int) : BaseRecyclerAdapter(resourceId) {
        override fun getItemCount() = addressList.size
        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            val addressInfo = addressList[position]

            val line1 = addressInfo.line1
            val line2 = addressInfo.line2
            val state = addressInfo.state
            val zip = addressInfo.zip
            holder!!.getTextView(R.id.tv_address).text = "$line1 $line2 $state $zip"
            holder.getImageView(R.id.iv_status).setImageResource(if (selectIndex==position)R.drawable.ic_address_selected else R.drawable.ic_address_unselected)
        }
    }
    private fun sendAlert(){
        if (!arguments!!.containsKey("GOOGLE_ADDRESS") && addressList.isEmpty()) return
        (activity as BaseActivity).showLoading()
        // An address passed as "GOOGLE_ADDRESS" takes priority; otherwise the selected list entry
        // is used, and nothing is sent if the list is empty.
        addressInfo =if (arguments!!.containsKey("GOOGLE_ADDRESS")){
            arguments!!.getSerializable("GOOGLE_ADDRESS") as AddressInfo?
        }else{
            addressList[selectIndex]
        }

        delegate.debug("start send e911 alert $e911Service")
        // Without a "uid" argument no request is made.
        arguments!!.getString("uid")?.let {
            // Results arrive on the main thread, and the subscription follows the activity's
            // lifecycle, not the dialog's, so it outlives the dismiss() that follows sendAlert.
            e911Service.sendAlarm(it, addressInfo!!.addressId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(object : CommonObserver<String>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        delegate.error("send e911 alert error $e")
                        e911AlertListener?.onAlertFailed()
                    }
                    override fun onNext(t: String) {
                        delegate.debug("send e911 alert result $t")
                        e911AlertListener?.onAlertSent()
                    }
                })
        }
    }
}
