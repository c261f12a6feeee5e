package com.dorvania.yicamera.view

import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.data.dto.body.AddressDetail
import com.dorvania.yicamera.databinding.DialogFragmentSearchAddressBinding
import com.dorvania.yicamera.databinding.ItemSearchAddressFooterBinding
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.AddressDetailListener
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * The bottom sheet where an address is looked up: what is typed is searched with the platform
 * geocoder, and a picked result goes to the listener as an AddressDetail. The footer row leaves
 * the search: the listener gets null, which the callers take as "enter the address by hand".
 */
class SearchAddressBottomDialogFragment constructor(
    private val listener: AddressDetailListener
) : DialogFragment() {

    private var binding: DialogFragmentSearchAddressBinding? = null
    private val results = ArrayList<Address>()
    private val adapter = AddressAdapter()
    private val handler = Handler(Looper.getMainLooper())
    private val searchTask = Runnable { search(binding?.edtSearch?.text?.toString().orEmpty()) }
    private var searchId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentSearchAddressBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        val layoutParams = window.attributes
        layoutParams.width = requireActivity().resources.displayMetrics.widthPixels
        window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.pbLoader?.visibility = View.GONE
        binding?.rvAddress?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvAddress?.adapter = adapter
        // The search waits until typing pauses, so each keystroke does not start a lookup.
        binding?.edtSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(searchTask)
                handler.postDelayed(searchTask, SEARCH_DELAY_MS)
            }
        })
    }

    override fun onDestroyView() {
        handler.removeCallbacks(searchTask)
        binding = null
        super.onDestroyView()
    }

    private fun search(query: String) {
        val id = ++searchId
        if (query.isBlank()) {
            showResults(emptyList())
            return
        }
        binding?.pbLoader?.visibility = View.VISIBLE
        val geocoder = Geocoder(requireContext().applicationContext)
        Schedulers.io().scheduleDirect {
            val found: List<Address> = try {
                geocoder.getFromLocationName(query, MAX_RESULTS) ?: emptyList()
            } catch (e: IOException) {
                e.printStackTrace()
                emptyList()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                emptyList()
            }
            handler.post { if (id == searchId) showResults(found) }
        }
    }

    private fun showResults(found: List<Address>) {
        val b = binding ?: return
        results.clear()
        results.addAll(found)
        b.pbLoader.visibility = View.GONE
        b.tvSearchHint.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    private fun toAddressDetail(address: Address): AddressDetail = AddressDetail(
        fullAddress = address.getAddressLine(0),
        streetAddr1 = listOfNotNull(address.subThoroughfare, address.thoroughfare).joinToString(" "),
        city = address.locality ?: address.subLocality,
        state = address.adminArea,
        zipCode = address.postalCode,
        latitude = if (address.hasLatitude()) address.latitude.toString() else null,
        longitude = if (address.hasLongitude()) address.longitude.toString() else null
    )

    private fun pick(detail: AddressDetail?) {
        listener.onAddressDetail(detail)
        dismiss()
    }

    /**
     * The results, then one footer row for entering the address by hand.
     */
    inner class AddressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = results.size + 1

        override fun getItemViewType(position: Int): Int =
            if (position < results.size) TYPE_ADDRESS else TYPE_FOOTER

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = if (viewType == TYPE_FOOTER) {
                ItemSearchAddressFooterBinding.inflate(inflater, parent, false).root
            } else {
                inflater.inflate(R.layout.xo, parent, false)
            }
            return object : RecyclerView.ViewHolder(itemView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                holder.itemView.setOnClickListener { pick(null) }
                return
            }
            val address = results[position]
            (holder.itemView as AppCompatTextView).text = address.getAddressLine(0)
            holder.itemView.setOnClickListener { pick(toAddressDetail(address)) }
        }
    }

    companion object {
        private const val SEARCH_DELAY_MS = 500L
        private const val MAX_RESULTS = 5
        private const val TYPE_ADDRESS = 0
        private const val TYPE_FOOTER = 1
    }
}
