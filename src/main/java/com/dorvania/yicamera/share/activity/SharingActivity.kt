/*
 * Shows the camera-sharing invites as a list of recipients, and is the entry point for sending a
 * new invite. onCreate wires the RecyclerView to an adapter that reads straight from
 * sharingInviteInfoList, shows a loading indicator, and counts the shareable devices into
 * cameraCount. Every onResume runs getSharingInvite, which refills that same list with invites in
 * state 1 or 2 and switches between the list and the empty-state text. The share button either
 * opens an explanatory dialog when cameraCount is zero or starts SharingEmailInviteActivity.
 * Tapping a row opens SharedCamerasActivity with that invite as JSON, and both launches rely on
 * onResume to refresh the list afterward.
 */
package com.dorvania.yicamera.share.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.dorvania.yicamera.databinding.ActivitySharingBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.share.bean.SharingInviteInfo
import com.dorvania.yicamera.view.CameraListDivider
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.StringFormatUtils
import app.rx.CommonObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import share.SharingService

/**
 * Registers the screen with ARouter, so it can be opened by this path string.
 */
@Route(path = "/app/device_share_overseas")
class SharingActivity : SimpleBarRootActivity(), View.OnClickListener, OnItemClickListener {

    private var binding: ActivitySharingBinding? = null
    /**
     * Cleared and refilled in place, never replaced, so the adapter keeps reading the same list
     * instance.
     */
    private val sharingInviteInfoList: MutableList<SharingInviteInfo> = ArrayList<SharingInviteInfo>()
    private var adapter: BaseRecyclerAdapter? = null

    /**
     * Counts devices whose shareType is MINE and whose deviceType is not 2, set once in onCreate.
     * A value of zero makes the share button show a dialog instead of the invite screen.
     */
    var cameraCount = 0

    /**
     * Results arrive on the main thread, and the subscription is bound to scopeProvider through
     * AutoDispose so callbacks stop once that scope ends.
     */
    private fun getSharingInvite() {
        SharingService.shared.fetchInvites()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<List<SharingInviteInfo>>() {
                override fun onNext(sharingInviteInfoList: List<SharingInviteInfo>) {
                    dismissLoading()
                    // An empty response leaves the old list contents in place and only hides the
                    // list. For example, three earlier rows stay stored but invisible.
                    if (sharingInviteInfoList.isNotEmpty()) {
                        this@SharingActivity.sharingInviteInfoList.clear()
                        // Keeps only states 1 and 2. Incoming states [1, 3, 2] produce two rows.
                        this@SharingActivity.sharingInviteInfoList.addAll(sharingInviteInfoList.filter {
                            it.sharedState == 1 || it.sharedState == 2
                        })
                        // Checked again because the filter can remove every invite even when the
                        // response was not empty.
                        if (this@SharingActivity.sharingInviteInfoList.isNotEmpty()) {
                            binding?.tvShareNobody?.visibility = View.GONE
                            binding?.sharingList?.visibility = View.VISIBLE
                        } else {
                            binding?.tvShareNobody?.visibility = View.VISIBLE
                            binding?.sharingList?.visibility = View.GONE
                        }
                        adapter?.notifyDataSetChanged()
                    } else {
                        binding?.tvShareNobody?.visibility = View.VISIBLE
                        binding?.sharingList?.visibility = View.GONE
                    }
                }

                // On failure only the loading indicator is hidden, and the list and visibility
                // keep their previous state.
                override fun onError(e: Throwable) {
                    dismissLoading()
                }
            })
    }

    private fun initAdapter() {
        adapter = object : BaseRecyclerAdapter(R.layout.uo) {
            override fun getItemCount(): Int = sharingInviteInfoList.size

            // Holders are recycled, so each branch sets every text and visibility it depends on,
            // rather than trusting what an earlier row left behind.
            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val sharingInviteInfo = sharingInviteInfoList[position]
                holder?.getTextView(R.id.cU0)?.text = sharingInviteInfo.sharedToName
                holder?.getTextView(R.id.RZ0)?.text = sharingInviteInfo.sharedToEmail

                // State 1 rows show the email as the main line with a fixed string beneath it,
                // using drawable OY.
                if (sharingInviteInfo.sharedState == 1) {
                    holder?.getImageView(R.id.IK)?.setImageResource(R.drawable.OY)
                    holder?.getTextView(R.id.cU0)?.text = sharingInviteInfo.sharedToEmail
                    holder?.getTextView(R.id.RZ0)?.text = getString(R.string.Xr2)
                    holder?.getTextView(R.id.RZ0)?.visibility = View.VISIBLE
                } else {
                    holder?.getImageView(R.id.IK)?.setImageResource(R.drawable.TY)
                    // Other rows show the name with the email below it. When the name is empty,
                    // the email moves to the main line and the second line is hidden.
                    if (TextUtils.isEmpty(sharingInviteInfo.sharedToName)) {
                        holder?.getTextView(R.id.cU0)?.text = sharingInviteInfo.sharedToEmail
                        holder?.getTextView(R.id.RZ0)?.visibility = View.GONE
                    } else {
                        holder?.getTextView(R.id.cU0)?.text = sharingInviteInfo.sharedToName
                        holder?.getTextView(R.id.RZ0)?.text = sharingInviteInfo.sharedToEmail
                        holder?.getTextView(R.id.RZ0)?.visibility = View.VISIBLE
                    }
                }
                val sharedNumber = sharingInviteInfo.sharedNumber
                // Counts above 1 go through format3 with the hs2 template, so 3 yields that
                // template filled with 3. Counts of 0 or 1 show the number, a space, then the Vx2
                // text.
                if (sharedNumber != null && sharedNumber > 1) {
                    holder?.getTextView(R.id.bV0)?.text =
                        StringFormatUtils.format3(getString(R.string.hs2), sharedNumber)
                } else {
                    holder?.getTextView(R.id.bV0)?.text =
                        sharedNumber?.toString() + " " + getString(R.string.Vx2)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.sharingBtn -> {
                // A cameraCount of zero or less opens a bottom sheet whose DecisionDialogCallback
                // dismisses it, and the invite screen is not started.
                if (cameraCount <= 0) {
                    val title = getString(R.string.SN2)
                    val content = getString(R.string.RN2)
                    DecisionBottomSheetDialogFragment.buildFragment(
                        title,
                        content,
                        null,
                        positiveBtnText = getString(R.string.Eu1),
                        listener = DecisionDialogCallback()).show(supportFragmentManager)
                    return
                }
                val intent = Intent(this, SharingEmailInviteActivity::class.java)
                // Passes on this activity's own launch flag under the same key, defaulting to
                // false when it was absent.
                intent.putExtra(
                    "INTENT_KEY_SHARE_FROM_SCREEN_CAMERA",
                    this.intent.getBooleanExtra("INTENT_KEY_SHARE_FROM_SCREEN_CAMERA", false),
                )
                // Uses request code 10011, the same as the row tap. onActivityResult only forwards
                // to super, and the refresh comes from onResume.
                startActivityForResult(intent, 10011)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.Es2))

        initAdapter()
        binding?.sharingList?.addItemDecoration(CameraListDivider(resources.getColor(R.color.Pb)))
        binding?.sharingList?.setHasFixedSize(true)
        binding?.sharingList?.layoutManager = LinearLayoutManager(this)
        binding?.sharingList?.adapter = adapter
        adapter?.setItemClickListener(this)
        binding?.sharingBtn?.setOnClickListener(this)

        // Dismissed by getSharingInvite's callbacks, which first run from onResume after onCreate
        // finishes.
        showLoading()

        // Computed once per creation, so devices added while the screen is open are not counted
        // until it is recreated.
        cameraCount = DevicesManager.getInstance().getVisibleDevices()
            ?.filter { it.deviceType() != 2 && it.shareType == DeviceInfo.MINE }!!
            .size
    }

    override fun onItemClick(view: View?, position: Int) {
        val intent = Intent(this, SharedCamerasActivity::class.java)
        // Passes the tapped invite as a Gson JSON string, because the extra is a plain string.
        intent.putExtra("INTENT_KEY_SHARING_INVITE_INFO", Gson().toJson(sharingInviteInfoList[position]))
        startActivityForResult(intent, 10011)
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the screen returns to the foreground, including after either
        // launched activity finishes.
        getSharingInvite()
    }
}
