/*
 * Shows a bottom-anchored, full-width dialog that lists countries sorted by English name, filters
 * them as the user types, and reports the tapped country's code and phone code to a listener
 * before closing. The constructor copies the sorted list into a master list and a displayed list.
 * The search box's watcher rebuilds the displayed list from the master list. setPhotoCode and
 * setConfirmListener should be called before the view is created, because initView computes the
 * highlighted row from selectedPhoneCode and selectedCountryCode only once.
 */
package com.dorvania.yicamera.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.gson.LocaleInfo
import com.dorvania.yicamera.databinding.DialogPhoneCodeChooseBinding
import com.syvolin.base.adapter.BaseRecyclerAdapter

@SuppressLint("NotifyDataSetChanged")
class PhoneCodeChooseDialog(selectedCountry: String?, countryList: ArrayList<LocaleInfo>) : DialogFragment() {
    /**
     * Read only when a row is tapped, so it can be set any time before that.
     */
    private var confirmListener: OnCountryCodeSelectedListener? = null
    private var binding: DialogPhoneCodeChooseBinding? = null
    private var etCountryCode: EditText? = null
    private var rvCountryCode: RecyclerView? = null
    private val countryList = ArrayList<LocaleInfo>()
    /**
     * The rows currently shown; it is a subset of countryList in the same order, and the adapter's
     * positions index into this list.
     */
    private val showCountryList = ArrayList<LocaleInfo>()
    /**
     * When empty, getSelectedIndex looks the entry up by country code instead of by phone code.
     */
    private var selectedPhoneCode = ""
    /**
     * Position in countryList of the preselected entry, or -1 for none; it is set once in
     * initView.
     */
    private var index = -1
    private var selectedCountryCode: String? = selectedCountry

    inner class CountryCodeAdapter : BaseRecyclerAdapter(R.layout.Dm) {
        override fun onBindViewData(view: BaseRecyclerAdapter.AntsViewHolder?, position: Int) {
            // The identity check against countryList[index] keeps the highlight on the same entry
            // after filtering shifts its position.
            if (index != -1 && showCountryList[position] === countryList[index]) {
                view?.getRelativeLayout(R.id.tj0)
                    ?.setBackgroundColor(Color.parseColor("#096DD9"))
                view?.getTextView(R.id.MO0)?.setTextColor(Color.parseColor("#84BEF2"))
                view?.getTextView(R.id.oP0)?.setTextColor(Color.parseColor("#DCFFFFFF"))
            } else {
                view?.getRelativeLayout(R.id.tj0)
                    ?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                view?.getTextView(R.id.MO0)?.setTextColor(Color.parseColor("#096DD9"))
                view?.getTextView(R.id.oP0)?.setTextColor(Color.parseColor("#16181F"))
            }
            view?.getTextView(R.id.MO0)?.text = showCountryList[position].phoneCode
            view?.getTextView(R.id.oP0)?.text = showCountryList[position].english
        }

        override fun getItemCount(): Int {
            return showCountryList.size
        }
    }

    interface OnCountryCodeSelectedListener {
        fun onCountryCodeSelected(countryCode: String?, phoneCode: String?)
    }

    private fun initView(view: View) {
        etCountryCode = view.findViewById(R.id.et_country_code)
        binding?.popupBg?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        etCountryCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The list is rebuilt from countryList on every edit, so deleting characters restores
            // entries. A query of only spaces is not empty, but trims to "", and contains("")
            // matches every entry.
            override fun afterTextChanged(editable: Editable?) {
                val query = editable?.toString()
                showCountryList.clear()
                if (!TextUtils.isEmpty(query)) {
                    showCountryList.addAll(countryList.filter { info ->
                        info.english.contains(
                            query!!.trim().toString(), ignoreCase = true
                        )
                    })
                } else {
                    showCountryList.addAll(countryList)
                }
                rvCountryCode?.adapter?.notifyDataSetChanged()
            }
        })
        rvCountryCode = view.findViewById(R.id.rv_country_code)
        rvCountryCode?.layoutManager = LinearLayoutManager(activity)
        val adapter = CountryCodeAdapter()
        // The tap updates selectedCountryCode but not index, and the dialog closes right after
        // anyway.
        adapter.setItemClickListener { _, position ->
            selectedCountryCode = showCountryList[position].code
            confirmListener?.onCountryCodeSelected(
                showCountryList[position].code,
                showCountryList[position].phoneCode
            )
            dismissAllowingStateLoss()
        }
        rvCountryCode?.adapter = adapter
        // This runs before any typing, so showCountryList still equals countryList and either
        // branch of getSelectedIndex yields a countryList position.
        index = getSelectedIndex()
        if (index != -1) {
            (rvCountryCode?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                index,
                0
            )
        }
    }

    /**
     * Example: selectedPhoneCode "+1" prefix-matches entries A (code "CA") and B (code "US"),
     * giving the candidates [iA, iB]. If selectedCountryCode is "US", it returns iB; if it is
     * "GB", it returns iA, the first candidate.
     */
    fun getSelectedIndex(): Int {
        try {
            if (!TextUtils.isEmpty(selectedPhoneCode)) {
                val phoneCountryInfoList = ArrayList<LocaleInfo?>()
                val phoneCountryInfoIndexList = ArrayList<Int>()
                for (i in countryList.indices) {
                    // This is a prefix match, so "+1" also matches longer codes that start with
                    // "+1".
                    if (countryList[i].phoneCode.startsWith(selectedPhoneCode)) {
                        phoneCountryInfoList.add(countryList[i])
                        phoneCountryInfoIndexList.add(i)
                    }
                }
                if (phoneCountryInfoIndexList.isEmpty()) {
                    return -1
                }
                val selectedIndex = phoneCountryInfoIndexList[0]
                // Among entries sharing the phone code, prefer the one matching the selected country
                for ((i1, info) in phoneCountryInfoList.withIndex()) {
                    // A null selectedCountryCode matches nothing here, so the fallback index is used.
                    if (selectedCountryCode != null && info?.code!!.startsWith(selectedCountryCode!!)) {
                        return phoneCountryInfoIndexList[i1]
                    }
                }
                return selectedIndex
            }else{
                for ((i, info) in showCountryList.withIndex()) {
                    // If selectedCountryCode is null, the !! throws; the catch below turns that
                    // into -1.
                    if (info.code.startsWith(selectedCountryCode!!)) {
                        return i
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    init {
        // In an init block, countryList names the constructor parameter, so this sorts the
        // caller's list in place before copying it into both properties.
        countryList.sortWith(kotlin.Comparator { o1, o2 ->
            o1.english.compareTo(
                o2.english
            )
        })
        this.countryList.addAll(countryList)
        showCountryList.addAll(countryList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPhoneCodeChooseBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Bottom gravity plus a width equal to the display width makes the dialog a full-width
        // sheet; tapping outside, or on popupBg, closes it.
        dialog!!.setCanceledOnTouchOutside(true)
        val dialogWindow = dialog!!.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow!!.attributes
        val d: DisplayMetrics = requireActivity().resources.displayMetrics
        lp.width = (d.widthPixels * 1f).toInt()
        dialogWindow.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    fun setConfirmListener(confirmListener: OnCountryCodeSelectedListener?) {
        this.confirmListener = confirmListener
    }

    /**
     * An empty string and null both switch getSelectedIndex to matching by country code.
     */
    fun setPhotoCode(photoCode: String?) {
        this.selectedPhoneCode = photoCode ?: ""
    }
}
