/*
 * Shows the user's pending sharing invitations and opens an accept screen for whichever one is
 * tapped. onCreate sets up a RecyclerView whose anonymous adapter reads the shared inviteeList,
 * then starts the fetch. The fetch keeps only invitees with sharedState 1, sorts them by
 * shareType, replaces the list and refreshes the adapter on the main thread. A tapped entry with
 * shareType 4 goes to AcceptInvitationActivity; any other entry goes to SharingInviteActivity, and
 * an OK result from that screen either closes this one or reloads the list.
 */
package com.dorvania.yicamera.share.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.dorvania.yicamera.databinding.ActivitySharingPendingInviteBinding
import com.dorvania.yicamera.share.bean.SharingInviteeList
import com.dorvania.yicamera.ui.fenratia.invitee.AcceptInvitationActivity
import com.dorvania.yicamera.view.CameraListDivider
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.StringFormatUtils
import app.config.CountryManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.CommonObserver
import share.SharingService

class SharingPendingInviteActivity :
    SimpleBarRootActivity(), OnItemClickListener {

    /**
     * Created in initAdapter; its item count and row binding read inviteeList directly, so the
     * list must be updated before notifyDataSetChanged.
     */
    private var adapter: BaseRecyclerAdapter? = null
    /**
     * Adapter positions and click positions both index into this list.
     */
    private val inviteeList = ArrayList<SharingInviteeList>()
    private lateinit var binding: ActivitySharingPendingInviteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharingPendingInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(getString(R.string.js2))

        inviteeList.clear()

        // Must run before the adapter is attached and the click listener set below, or both would
        // get null.
        initAdapter()
        binding.invitePendingList.addItemDecoration(CameraListDivider(resources.getColor(R.color.Pb)))
        binding.invitePendingList.setHasFixedSize(true)
        binding.invitePendingList.layoutManager = LinearLayoutManager(this)
        binding.invitePendingList.adapter = adapter
        adapter?.setItemClickListener(this)

        getSharingInviteeList()
    }

    private fun getSharingInviteeList() {
        // On the China server nothing is fetched, so the list stays empty and no loading indicator
        // is shown.
        if (CountryManager.isChinaServer()) return

        showLoading()

        // AutoDispose ends the subscription with the activity's scope, so the callbacks below do
        // not touch views after the activity is gone.
        SharingService.shared.fetchInvitees().observeOn(AndroidSchedulers.mainThread()).`as`(
            AutoDispose.autoDisposable(scopeProvider)
        ).subscribe(object : CommonObserver<List<SharingInviteeList>>() {
            override fun onNext(t: List<SharingInviteeList>) {
                dismissLoading()
                // Example: sharedState 1, 0, 1 with shareType 4, 2, 1 keeps the first and third
                // entries, ordered shareType 1 then 4.
                val list = t.filterNotNull().filter { it.sharedState == 1 }.sortedWith(ShareTypeComparator())
                // An empty result leaves the previous entries on screen unchanged.
                if (list.isNotEmpty()) {
                    inviteeList.clear()
                    inviteeList.addAll(list)
                    // The list is non-empty at this point, so this makes the container visible.
                    binding.rlInvitePending.visibility =
                        if (inviteeList.size > 0) View.VISIBLE else View.GONE
                    adapter?.notifyDataSetChanged()
                }
            }

            // A failed fetch only hides the loading indicator and keeps the current list.
            override fun onError(e: Throwable) {
                dismissLoading()
            }
        })
    }

    private fun initAdapter() {
        adapter = object : BaseRecyclerAdapter(R.layout.wo) {
            override fun getItemCount(): Int {
                return inviteeList.size
            }

            public override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val invitee = inviteeList[position]
                // Shows the inviter's name, or their email when the name is null or empty.
                if (!TextUtils.isEmpty(invitee!!.sharedByName)) {
                    holder?.getTextView(R.id.cU0)?.text = inviteeList[position]!!.sharedByName
                } else {
                    holder?.getTextView(R.id.cU0)?.text =
                        inviteeList[position]!!.sharedByEmail
                }
                // Rows with shareType 4 show a fixed string; other rows format sharedNumber into
                // the text.
                if (inviteeList[position]!!.shareType == 4) {
                    holder?.getTextView(R.id.RZ0)?.text =
                        StringFormatUtils.format(
                            getString(R.string.Bs2)
                        )
                } else {
                    holder?.getTextView(R.id.RZ0)?.text =
                        StringFormatUtils.format(
                            getString(R.string.is2), inviteeList[position].sharedNumber
                        )
                }

            }
        }
    }


    override fun onItemClick(view: View?, position: Int) {
        if (inviteeList[position]!!.shareType == 4) {
            val intent = Intent(this, AcceptInvitationActivity::class.java)
            // Passes the entry object itself, using one of Intent's Parcelable or Serializable
            // overloads.
            intent.putExtra("INTENT_KEY_SHARED_INVITEE_INFO", inviteeList[position])
            // With a negative request code, Android delivers no result, so onActivityResult never
            // reacts to this screen.
            startActivityForResult(intent, -1, null)
        } else {
            val intent = Intent(this, SharingInviteActivity::class.java)
            intent.putExtra(
                "INTENT_KEY_SHARED_INVITEE_INFO",
                Gson().toJson(inviteeList[position])
            )
            startActivityForResult(intent, 10012)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from SharingInviteActivity, started with 10012, are handled here.
        if (resultCode == RESULT_OK && requestCode == 10012) {
            // With at most one entry, the invite just handled was the only one shown, so the
            // screen closes instead of reloading.
            if (inviteeList.size <= 1) {
                finish()
            } else {
                getSharingInviteeList()
            }
        }
    }
}
