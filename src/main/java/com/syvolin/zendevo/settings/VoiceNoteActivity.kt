/*
 * Shows the voice memos for the uid passed in the launching intent as a swipeable list, and lets
 * the user toggle, edit, add and delete them. onCreate reads the uid, wires the RecyclerView and
 * the ItemTouchHelper, subscribes to the VoiceMemoViewModel's LiveData and only then requests the
 * list. Toggle, delete and reload calls go through the view model behind a loading indicator, and
 * its observers dismiss the indicator and refresh memoList. Swipe callbacks slide each row's
 * viewTop layer left to reveal a delete button, which only responds while the row is open. Add and
 * edit both open VoiceNoteAddActivity with request code 1, and a RESULT_OK reply reloads the list.
 */
package com.syvolin.zendevo.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import log.AppLog
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.view.zjSwitch
import com.syvolin.zendevo.R
import com.syvolin.zendevo.base.DualBaseActivity
import com.syvolin.zendevo.bean.VoiceMemo
import com.syvolin.zendevo.databinding.ActivityVoiceNoteBinding
import com.syvolin.zendevo.view.ItemTouchHelperCallback
import com.syvolin.zendevo.view.itemtouchhelper.ItemTouchHelper
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.view.RecyclerViewNoLastDivider
import com.syvolin.zendevo.view.itemtouchhelper.MoveAndSwipeCallback

/**
 * 语音备忘列表
 */
class VoiceNoteActivity : DualBaseActivity(), MoveAndSwipeCallback,
    BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Set from the "uid" extra in onCreate; the activity finishes when it is empty, so later uid!!
     * calls depend on onCreate having passed that check.
     */
    private var uid: String? = null
    private var binding: ActivityVoiceNoteBinding? = null
    /**
     * Backing list for the adapter, replaced wholesale by the memo list observer and reordered
     * locally when a switch is toggled.
     */
    private val memoList: MutableList<VoiceMemo> = ArrayList()
    /**
     * Assigned in initView; the adapter's delete button, onSwiped and onItemClick call close() on
     * it to slide an open row back.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    lateinit var voiceMemoViewModel: VoiceMemoViewModel
    private fun getMemoList() {
        showLoading()
        voiceMemoViewModel.getMemoList(uid!!)
    }

    /**
     * Counts, binds and returns items straight from memoList, so any change to that list must be
     * followed by a notify call.
     */
    private val adapter: BaseRecyclerAdapter =
        object : BaseRecyclerAdapter(R.layout.l5) {
            override fun getItemCount(): Int {
                return memoList.size
            }

            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                holder?.let {
                    val memo = memoList[position]
                    holder.getTextView(R.id.content)?.setText(memo.name)
                    holder.getTextView(R.id.tvTip)?.setText(getSubtitle(memo))

                    //开关
                    val switchView = holder.getView(R.id.uJ) as zjSwitch?
                    switchView?.let {
                        it.setChecked(memo.enable == 1)
                        // Saves the new enable flag through the view model, moves the memo to the
                        // top of the local list so it shows first right away, and notifies the
                        // camera interface for this uid.
                        it.setOnSwitchChangedListener { _, on ->
                            memo.enable = if (on) 1 else 0
                            showLoading()
                            voiceMemoViewModel.addUpdateMemo(memo)
                            memoList.removeAt(position)
                            memoList.add(0, memo)
                            notifyDataSetChanged()
                            PlayerComponentHolder.cameraInterface.onVoiceMemoChanged(uid)
                        }
                    }

                    //删除按钮
                    holder.getTextView(R.id.btn_delete)?.setOnClickListener { v ->
                        if ((holder.getView(R.id.viewTop) as ConstraintLayout).translationX < 0) {
                            helper.showConfirmDialog(R.string.K42,
                                R.string.BS1,
                                R.string.fT1,
                                DeleteConfirmListener(this@VoiceNoteActivity, memo))
                            itemTouchHelper.close()
                        } else {
                            AppLog.info("忽略删除")
                        }
                    }
                }
            }

            override fun getItemData(position: Int): VoiceMemo? {
                return memoList[position]
            }
        }

    /**
     * Confirm-dialog handler: the left button deletes the memo by its id for the activity's uid,
     * and the right button does nothing, so the dialog just closes.
     */
    class DeleteConfirmListener(val activity: VoiceNoteActivity, val memo: VoiceMemo) :
        DialogClickListener {
        override fun onLeftClick(dialog: SimpleDialogFragment?) {
            activity.showLoading()
            activity.voiceMemoViewModel.deleteMemo(memo.id.toString(), activity.uid!!)
        }

        override fun onRightClick(dialog: SimpleDialogFragment?) {}
    }

    /**
     * Builds the row subtitle only for memos of type 1; for any other type it returns an empty
     * string. Example: three time periods give the n52 format filled with "3", while a single
     * period gives the o52 label, that period's time and its repeat-day text, separated by spaces.
     */
    private fun getSubtitle(memo: VoiceMemo): String {
        var builder = StringBuilder()
        if (memo.type == 1) {
            if (memo.timePerious.size > 1) {
                builder.append(StringFormatUtils.format3(getString(R.string.n52),
                    memo.timePerious.size.toString()))
            } else {
                builder.append(getString(R.string.o52))
                builder.append(" ")
                builder.append(voiceMemoViewModel.getTime(memo.timePerious[0],
                    contentResolver))
                builder.append(" ")
                builder.append(
                    voiceMemoViewModel.getCurrentAlertDateText(
                        memo.timePerious[0].repeatday,
                        this))
            }
        }
        return builder.toString()
    }

    private fun initSubscribe() {
        // A null emission keeps the current memoList, but the empty-state views and the adapter
        // are still refreshed.
        voiceMemoViewModel.memoListObservable.observe(this, {
            dismissLoading()
            it?.let {
                memoList.clear()
                memoList.addAll(it)
            }
            // The card and tip views act as an empty-state placeholder and are shown only when
            // there are no memos.
            if (memoList.isEmpty()) {
                binding?.cardView?.visibility = View.VISIBLE
                binding?.tvTip?.visibility = View.VISIBLE
            } else {
                binding?.cardView?.visibility = View.GONE
                binding?.tvTip?.visibility = View.GONE
            }
            adapter.notifyDataSetChanged()
        })
        // A null result is treated as a failure and shows a message; any other value tells the
        // camera interface that this uid's memos changed.
        voiceMemoViewModel.resultObserver.observe(this, {
            dismissLoading()
            if (it == null) {
                helper.showMessage(R.string.RV1)
            } else {
                PlayerComponentHolder.cameraInterface.onVoiceMemoChanged(uid)
            }
        })
    }

    private fun initView() {
        binding?.rvList?.setAdapter(adapter)
        binding?.rvList?.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        binding?.rvList?.addItemDecoration(RecyclerViewNoLastDivider(DisplayUtils.dpToPxInt(1f,
            this),
            Color.parseColor("#EDEFF2")))
        binding?.rvList?.setHasFixedSize(true)

        // The callback reports moves, swipes and drag offsets back to this activity through
        // MoveAndSwipeCallback.
        itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback().apply {
            setiMoveAndSwipeCallback(this@VoiceNoteActivity)
        })
        itemTouchHelper.attachToRecyclerView(binding?.rvList)
        adapter.setItemClickListener(this)

        binding?.ivTaskAdd?.setOnClickListener(this)
    }

    override fun onMove(prePosition: Int, postPosition: Int) {
    }

    /**
     * When a swipe in direction 8 ends on a row that is still open, the row is closed after 200 ms
     * through the base activity's handler.
     */
    override fun onSwiped(position: Int, direction: Int, viewHolder: RecyclerView.ViewHolder?) {
        val holder = viewHolder as BaseRecyclerAdapter.AntsViewHolder?
        holder?.let {
            try {
                if ((holder.getView(R.id.viewTop) as ConstraintLayout).translationX < 0f
                    && direction == 8) {
                    handler.postDelayed({
                        itemTouchHelper.close()
                    }, 200)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Gives the touch helper the viewTop layer of a row to slide; it returns null on any
     * exception, including a null holder.
     */
    override fun getItemFrontView(mPreOpened: RecyclerView.ViewHolder?): View? {
        try {
            return mPreOpened!!.itemView.findViewById(R.id.viewTop)
        } catch (e: Exception) {
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is used by both the add button and item clicks, so a successful return
        // from either reloads the list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showLoading()
            voiceMemoViewModel.getMemoList(uid!!)
        }
    }

    /**
     * Clamps the leftward slide to the delete button's width. Example: with a 200 px button, dX of
     * -350 gives -200 and dX of -120 stays -120; positive dX is not clamped.
     */
    override fun onChildDraw(viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float) {
        val holder = viewHolder as BaseRecyclerAdapter.AntsViewHolder?
        holder?.let {
            var x = dX
            if (dX < -holder.getTextView(R.id.btn_delete).width) {
                x = (-holder.getTextView(R.id.btn_delete).width - 0).toFloat()
            }
            (holder.getView(R.id.viewTop) as ConstraintLayout).translationX = x

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_task_add -> {
                // Adding a new memo is refused once 20 memos are listed.
                if (memoList.size >= 20) {
                    helper.showMessage(R.string.G42)
                } else {
                    val intent = Intent(this, VoiceNoteAddActivity::class.java)
                    intent.putExtra("uid", uid)
                    startActivityForResult(intent, 1)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceNoteBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.B52))
        voiceMemoViewModel = ViewModelProvider(this).get(VoiceMemoViewModel::class.java)
        uid = intent.getStringExtra("uid")
        // Finishing here, before the view, observers and load are set up, keeps the uid!! calls
        // elsewhere from running with no uid.
        if (TextUtils.isEmpty(uid)) {
            finish()
            return
        }

        // Observers are registered before the first request so that the initial result is handled.
        initView()
        initSubscribe()
        getMemoList()
    }

    override fun onItemClick(view: View?, position: Int) {
        try {
            val intent = Intent(this, VoiceNoteAddActivity::class.java)
            intent.putExtra("uid", uid)
            // Passes the tapped memo so VoiceNoteAddActivity can edit it; the plain add path sends
            // only the uid.
            intent.putExtra("KEY_VOICE_MEMO", adapter.getItemData(position) as VoiceMemo?)
            startActivityForResult(intent, 1)
            itemTouchHelper.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
