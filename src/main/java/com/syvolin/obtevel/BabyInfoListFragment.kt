/*
 * Lists the user's babies in a RecyclerView and, once one is picked, either binds it to a device
 * or hands its id back to the calling activity. After the view is created it injects dependencies,
 * wires clicks and loads the list, recording which babies already have devices and possibly
 * preselecting the id left in BabyInfoEditFragment.babyid. onRelation refuses already bound babies
 * and gates the Next button. The hosting activity must be a BabyInfoEditActivity, since clicks and
 * the empty-list case cast to it.
 */
package com.syvolin.obtevel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obtevel.util.LogHelper
import com.uber.autodispose.AutoDispose.autoDisposable
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.obtevel.databinding.FragmentBabyInfoListBinding
import com.syvolin.base.ui.BaseFragment
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class BabyInfoListFragment : BaseFragment(), View.OnClickListener, BabyInfoAdapter.OnItemClickListener,
    BabyInfoAdapter.OnRelationListener {
    val TAG: String = "BabyInfoListFragment"
    override fun onItemClick(view: View?, position: Int) {
        Log.i("BabyInfoListFragment", "onItemClick")
    }

    /**
     * A baby found in bindedInfos cannot be chosen: the selection is reset to -1 and the list
     * redrawn; otherwise Next is enabled exactly when a baby is given.
     */
    override fun onRelation(babyInfo: BabyInfo?) {
        if (bindedInfos!!.contains(babyInfo)) {
            helper.showToast(R.string.TP1)
            babyDiaryAdapter!!.setSelectedItem(-1)
            babyDiaryAdapter!!.notifyDataSetChanged()
        }else {
            binding?.tvNext?.isEnabled = babyInfo != null
        }

    }


    override fun onClick(v: View) {
        when (v.id) {
            // With a "uid" argument the selected baby is bound to that device and SaveBabyConsumer
            // closes the screen on success; without one, the baby id is returned to the caller at
            // once.
            R.id.fq -> {
                val babyInfo = babyDiaryAdapter?.getSelectedItem()
                if (uid != null) {
                    babyInfoManager.bindBabyIdToDevice(babyInfo!!.babyId, uid!!).`as`(autoDisposable(scopeProvider))
                        .subscribe(SaveBabyConsumer(babyInfo, this));
                } else {
                    val intent = Intent()
                    intent.putExtra("baby_id", babyInfo!!.babyId)
                    LogHelper.error(TAG, "save baby info ${babyInfo.babyId} !!!")
                    activity?.setResult(Activity.RESULT_OK, intent);
                    activity?.finish()
                }

            }
            // Hands control back to the hosting activity's updateBabyInfo(false).
            R.id.H0 -> {
                (activity as BabyInfoEditActivity).updateBabyInfo(false)
            }

            R.id.z3 -> {
                activity?.finish()
            }
        }
    }

    private var binding: FragmentBabyInfoListBinding? = null
    private var rvBabyInfo: RecyclerView? = null

    private var tvSave: TextView? = null

    @Inject
    lateinit var babyInfoManager: BabyInfoManager

    private var babyDiaryAdapter: BabyInfoAdapter? = null

    /**
     * infos mirrors the adapter's data; bindedInfos holds the subset whose baby already has a
     * device bound.
     */
    private var infos: ArrayList<BabyInfo>? = arrayListOf()
    private var bindedInfos: ArrayList<BabyInfo>? = arrayListOf()

    /**
     * Read from the "uid" fragment argument; null selects the return-the-id path in onClick.
     */
    private var uid: String? = null

    /**
     * Loads the baby list and, per baby, asks whether a device is bound, then pushes both lists to
     * the adapter on the main thread; the loading indicator is dismissed on success and on error.
     */
    private fun getBabyInfoList() {
        showLoading()
        infos?.clear()
        // Switching to the io scheduler before map lets the blockingGet calls below wait without
        // stalling the main thread.
        babyInfoManager.getBabyList().observeOn(Schedulers.io()).map {
            infos?.clear()
            for (info in it) {
                // A failing binding check for one baby is printed and skipped, so that baby stays
                // in infos but is not marked as bound.
                try {
                    infos?.add(info)
                    if (babyInfoManager.hasDevicesBound(info.babyId).blockingGet()) {
                        bindedInfos?.add(info)
                    }

                } catch (e:Exception){
                    e.printStackTrace()
                }
            }

        }.observeOn(AndroidSchedulers.mainThread()).`as`(autoDisposable(scopeProvider))
            .subscribe(Consumer {

                dismissLoading()

                // With no babies at all, the activity's updateBabyInfo(false) takes over instead
                // of showing an empty list.
                if (infos!!.size == 0) {
                    (activity as BabyInfoEditActivity).updateBabyInfo(false)
                } else {
                    if (BabyInfoEditFragment.babyid != BabyInfo.BABYID_NOTSET) {
                        // last position whose baby id matches the selected one
                        var indexOf = -1
                        // Example: ids [3, 8, 3] with babyid 3 leave indexOf at 2.
                        infos?.forEachIndexed { index, info ->
                            if (info.babyId == BabyInfoEditFragment.babyid) {
                                indexOf = index
                            }
                        }
                        if (indexOf != -1) {
                            babyDiaryAdapter?.setSelectedItem(indexOf)
                            // Running onRelation here applies the bound check and Next button
                            // state as if the user had tapped the preselected row.
                            onRelation(infos!![indexOf])
                        }
                        // The preselection is consumed once; resetting it keeps later reloads from
                        // selecting the same baby again.
                        BabyInfoEditFragment.babyid = BabyInfo.BABYID_NOTSET
                    }
                    babyDiaryAdapter?.setData(infos)
                    babyDiaryAdapter?.setBindedBabies(bindedInfos)
                }
            }, Consumer {
                dismissLoading()
            });
    }

    /**
     * Binds the given baby to device uid; on true it returns the id under "baby_id" with RESULT_OK
     * and finishes, while false or an error only logs. The fragment must still be attached, since
     * activity is dereferenced with !!.
     */
    fun bindBabyToDevice(uid: String, babyId: Long) {
        babyInfoManager.bindBabyIdToDevice(babyId, uid).observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(scopeProvider))
            .subscribe(Consumer {
                if (it!!) {
                    LogHelper.error("BabyInfoListFragment", "bindBabyInfo success")
                    val intent = Intent();
                    intent.putExtra("baby_id", babyId)
                    activity!!.setResult(Activity.RESULT_OK, intent)
                    activity!!.finish()
                } else {
                    LogHelper.error("BabyInfoListFragment", "bindBabyInfo error")
                }
            }, Consumer {
                LogHelper.error("BabyInfoListFragment", "bindBabyInfo error")
            });
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBabyInfoListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before getBabyInfoList, because babyInfoManager is lateinit and
        // reading it uninitialized throws.
        ComponentHolder.appComponent.injectBabyInfoListFragment(this)
        uid = arguments?.getString("uid")
        rvBabyInfo = findView<RecyclerView>(R.id.Z1)

        binding?.tvNext?.setOnClickListener(this)
        // Next stays disabled until onRelation receives a selectable baby.
        binding?.tvNext?.isEnabled = false
        rvBabyInfo!!.layoutManager = LinearLayoutManager(activity!!.applicationContext)
        babyDiaryAdapter = BabyInfoAdapter()
        babyDiaryAdapter!!.mItemClickListener = this
        babyDiaryAdapter!!.onRelationListener = this
        rvBabyInfo!!.adapter = babyDiaryAdapter
        // With the item animator removed, rows redraw without change animations on
        // notifyDataSetChanged.
        rvBabyInfo!!.itemAnimator = null
        view.findViewById<TextView>(R.id.fq).setOnClickListener(this)
        view.findViewById<TextView>(R.id.H0).setOnClickListener(this)
        binding?.cancel?.setOnClickListener(this)

        getBabyInfoList()
    }
}
