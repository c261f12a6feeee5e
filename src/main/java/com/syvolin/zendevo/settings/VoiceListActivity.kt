/*
 * Shows a two-tab picker of voices for a voice memo: built-in voices, each with a woman and a man
 * variant, and user-defined voices. onCreate reads the memo from the intent, attaches the
 * adapters, subscribes to the view model's voice list and then requests it. Each response refills
 * the two backing lists, flags the entries whose id matches the memo's voiceId, refreshes both
 * adapters and sets list visibility for the current tab. The selection lives in the items'
 * isSelect fields, which the adapters read on bind, the click listeners rewrite and onBackPressed
 * returns as extras. Add and edit screens open with request code 1, and a RESULT_OK reply reloads
 * the list.
 */
package com.syvolin.zendevo.settings

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.zendevo.VoiceMemoManager
import log.MLog
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.DisplayUtils
import com.syvolin.zendevo.R
import com.syvolin.zendevo.bean.InternalVoiceBean
import com.syvolin.zendevo.bean.VoiceBean
import com.syvolin.zendevo.bean.VoiceMemo
import com.syvolin.zendevo.databinding.ActivityVoiceListBinding
import com.syvolin.yiplayer.view.RecyclerViewNoLastDivider

class VoiceListActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate, and every access goes through a safe call.
     */
    private var binding: ActivityVoiceListBinding? = null
    /**
     * Records which tab is showing, with false meaning the built-in tab; the list observer reads
     * it so that a reload keeps the visibility of the tab the user is on.
     */
    private var isCustom = false
    /**
     * Its voiceId is used both to request the list and to decide which loaded entries start out
     * selected.
     */
    private lateinit var voiceMemo: VoiceMemo
    private lateinit var voiceMemoViewModel: VoiceMemoViewModel
    /**
     * Backing data for the two adapters, which read size and items straight from these lists, so
     * every change here must be followed by a notify call on the matching adapter.
     */
    private val defaultVoice: MutableList<InternalVoiceBean> = mutableListOf()
    private val customVoice: MutableList<VoiceBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceListBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        voiceMemoViewModel = ViewModelProvider(this).get(VoiceMemoViewModel::class.java)
        // The activity requires this extra; if it is missing, the !! operator throws and startup
        // fails.
        voiceMemo = intent.getParcelableExtra("KEY_VOICE_MEMO")!!
        // Views and adapters are wired first and the observer is registered before the request is
        // made, so the response has attached lists to refresh.
        initView()
        initSubject()
        getVoiceList()
    }

    private fun getVoiceList() {
        // Paired with dismissLoading, which the observer calls first on every response, null or
        // not.
        showLoading()
        voiceMemoViewModel.getVoiceList(voiceMemo.voiceId)
    }

    private fun initSubject() {
        voiceMemoViewModel.voiceListObserver.observe(this, FunctionObserver { response ->
            dismissLoading()
            // A null response shows the Ol1 toast and leaves the current lists and visibility
            // untouched.
            response?.let {
                // Clearing before adding replaces the old contents, so a reload after an add or
                // edit does not duplicate rows.
                defaultVoice.clear()
                customVoice.clear()
                defaultVoice.addAll(it.internal)
                customVoice.addAll(it.userDefined)
                // Mark the built-in entry whose woman or man voice is the memo's current voice
                defaultVoice.forEach { item ->
                    when (voiceMemo.voiceId) {
                        // The when checks the woman id first, so if voiceId equals both ids only
                        // the woman variant is flagged; for example, voiceId equal to
                        // item.woman.id sets woman to 1, man to 0 and expands the row.
                        item.woman.id -> {
                            item.woman.isSelect = 1
                            item.man.isSelect = 0
                            item.isSelect = 1
                        }
                        item.man.id -> {
                            item.man.isSelect = 1
                            item.woman.isSelect = 0
                            item.isSelect = 1
                        }
                    }
                }
                // Only matching custom entries are flagged here; flags on the others are left as
                // they came in the response.
                customVoice.forEach {
                    if (voiceMemo.voiceId == it.id) {
                        it.isSelect = 1
                    }
                }
                defaultAdapter.notifyDataSetChanged()
                customAdapter.notifyDataSetChanged()

                // On the built-in tab the empty label is always hidden; on the custom tab it shows
                // only when there are no custom voices.
                if (!isCustom) {
                    binding?.defaultList?.visibility = View.VISIBLE
                    binding?.customList?.visibility = View.GONE
                    binding?.tvEmpty?.visibility = View.GONE
                } else {
                    if (customVoice.isEmpty()) {
                        binding?.tvEmpty?.visibility = View.VISIBLE
                    } else {
                        binding?.tvEmpty?.visibility = View.GONE
                    }
                    binding?.defaultList?.visibility = View.GONE
                    binding?.customList?.visibility = View.VISIBLE
                }
            } ?: helper.showToast(R.string.Ol1)
        })
    }

    private fun initView() {
        binding?.ivBack?.setOnClickListener(this)
        binding?.tvDefault?.setOnClickListener(this)
        binding?.tvCustom?.setOnClickListener(this)
        // Initial state is the built-in tab, and the add card is hidden because it belongs only to
        // the custom tab.
        binding?.tvEmpty?.visibility = View.GONE
        binding?.tvDefault?.isSelected = true
        binding?.cardViewAdd?.setOnClickListener(this)
        binding?.cardViewAdd?.visibility = View.GONE
        binding?.defaultList?.apply {
            adapter = defaultAdapter
            setHasFixedSize(true)
            addItemDecoration(RecyclerViewNoLastDivider(DisplayUtils.dpToPxInt(1f, this@VoiceListActivity), Color.parseColor("#EDEFF2")))
            layoutManager = LinearLayoutManager(this@VoiceListActivity)
        }
        // A built-in tap clears every flag in both lists and then flags the tapped row and its
        // woman variant, so the woman voice is the default; tapping row 2 leaves only
        // defaultVoice[2] and its woman variant flagged.
        defaultAdapter.setItemClickListener { _, position ->
            customVoice.forEach {
                it.isSelect = 0
            }
            customAdapter.notifyDataSetChanged()
            defaultVoice.forEach {
                it.isSelect = 0
                it.man.isSelect = 0
                it.woman.isSelect = 0
            }
            defaultVoice[position].isSelect = 1
            defaultVoice[position].woman.isSelect = 1
            defaultAdapter.notifyDataSetChanged()
        }
        // A custom tap flags just that voice and clears the built-in item flags; the variant flags
        // are left, but with the item flag at 0 the row collapses and onBackPressed skips it.
        customAdapter.setItemClickListener { _, position ->
            customVoice.forEach {
                it.isSelect = 0
            }
            customVoice[position].isSelect = 1
            customAdapter.notifyDataSetChanged()
            defaultVoice.forEach {
                it.isSelect = 0
            }
            defaultAdapter.notifyDataSetChanged()
        }
        binding?.customList?.apply {
            adapter = customAdapter
            setHasFixedSize(true)
            addItemDecoration(RecyclerViewNoLastDivider(DisplayUtils.dpToPxInt(1f, this@VoiceListActivity), Color.parseColor("#EDEFF2")))
            layoutManager = LinearLayoutManager(this@VoiceListActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 comes from both the add card and the edit icon; reloading goes back
        // through the observer, which re-derives the selection from the memo's voiceId and so
        // drops any pick made by tapping.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getVoiceList()
        }
    }

    /**
     * The result is always RESULT_OK, even when nothing is selected. If several entries in
     * one list are flagged, the last one overwrites the extra. A built-in and a custom pick can
     * both be present only if loading flagged both.
     */
    override fun onBackPressed() {
        // The returned extras are derived only from the isSelect flags on the list items.
        val intent = Intent()
        defaultVoice.forEach {
            if (it.isSelect == 1) {
                intent.putExtra("KEY_VOICE_INTERNAL", it)
            }
        }
        customVoice.forEach {
            if (it.isSelect == 1) {
                intent.putExtra("KEY_VOICE_CUSTOM", it)
            }
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.card_view_add -> {
                    // Opened without an extra, unlike the edit icon, which passes the custom voice
                    // being edited.
                    startActivityForResult(Intent(this@VoiceListActivity, VoiceAddEditActivity::class.java), 1)
                }
                R.id.iv_back -> {
                    // Routed through onBackPressed so that the back icon returns the same
                    // selection result as the system back action.
                    onBackPressed()
                }
                // Switching tabs only changes selection state and visibility; it does not reload
                // or alter any voice flags.
                R.id.tv_default -> {
                    isCustom = false
                    binding?.tvDefault?.isSelected = true
                    binding?.tvCustom?.isSelected = false
                    binding?.defaultList?.visibility = View.VISIBLE
                    binding?.customList?.visibility = View.GONE
                    binding?.cardViewAdd?.visibility = View.GONE
                    binding?.tvEmpty?.visibility = View.GONE
                }
                R.id.tv_custom -> {
                    isCustom = true
                    binding?.tvDefault?.isSelected = false
                    binding?.tvCustom?.isSelected = true
                    binding?.defaultList?.visibility = View.GONE
                    binding?.customList?.visibility = View.VISIBLE
                    binding?.cardViewAdd?.visibility = View.VISIBLE
                    if (customVoice.isEmpty()) {
                        binding?.tvEmpty?.visibility = View.VISIBLE
                    } else {
                        binding?.tvEmpty?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Each custom row shows the name, highlighted when flagged, plus a preview icon and an edit
     * icon; the click lambdas capture the position from the bind in which they were set.
     */
    private val customAdapter: BaseRecyclerAdapter = object : BaseRecyclerAdapter(R.layout.S4) {
        override fun getItemCount(): Int {
            return customVoice.size
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            holder?.let {
                val textView: TextView = it.getTextView(R.id.nF)
                textView.text = customVoice[position].name
                textView.isSelected = customVoice[position].isSelect == 1

                val listen = it.getImageView(R.id.qf)
                // Preview flow: show loading, release whatever is playing, then play the URL;
                // loading is dismissed on prepare or error, completion releases the player, and an
                // error also releases it, shows the Ol1 toast and returns true.
                listen?.setOnClickListener { _ ->
                    showLoading()
                    VoiceMemoManager.instance.run {
                        releasePlayer()
                        playUrl(customVoice[position].url,
                            onPreparedListener = {
                                MLog.debug("onPrepared")
                                dismissLoading()
                            },
                            onCompletionListener = {
                                MLog.debug("onCompletion")
                                VoiceMemoManager.instance.releasePlayer()
                            },
                            onErrorListener = { _, _, _ ->
                                MLog.debug("onError")
                                dismissLoading()
                                VoiceMemoManager.instance.releasePlayer()
                                helper.showToast(R.string.Ol1)
                                true
                            }
                        )
                    }
                }

                val edit = it.getImageView(R.id.se)
                edit?.setOnClickListener { _ ->
                    val intent = Intent(this@VoiceListActivity, VoiceAddEditActivity::class.java)
                    // The custom voice is passed under the same key this activity reads its memo
                    // from.
                    intent.putExtra("KEY_VOICE_MEMO", customVoice[position])
                    startActivityForResult(intent, 1)
                }
            }
        }
    }

    /**
     * Built-in rows are collapsed to the name unless the item is flagged; a flagged row expands to
     * show W7, Q6 and P6 and wires the preview and variant-choice listeners.
     */
    private val defaultAdapter: BaseRecyclerAdapter = object : BaseRecyclerAdapter(R.layout.T4) {
        override fun getItemCount(): Int {
            return defaultVoice.size
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            holder?.let {
                val item = defaultVoice[position]
                val tvName = it.getTextView(R.id.nF)
                tvName?.text = item.name
                if (item.isSelect == 1) {
                    tvName?.isSelected = true
                    it.getView(R.id.W7)?.visibility = View.VISIBLE
                    it.getView(R.id.Q6)?.visibility = View.VISIBLE
                    it.getView(R.id.P6)?.visibility = View.VISIBLE

                    val womanListen = it.getImageView(R.id.xe)
                    // Plays the woman variant's URL through the same load, release and error flow
                    // as the custom preview.
                    womanListen?.setOnClickListener { _ ->
                        showLoading()
                        VoiceMemoManager.instance.run {
                            releasePlayer()
                            playUrl(item.woman.url,
                                onPreparedListener = {
                                    MLog.debug("onPrepared")
                                    dismissLoading()
                                },
                                onCompletionListener = {
                                    MLog.debug("onCompletion")
                                    VoiceMemoManager.instance.releasePlayer()
                                },
                                onErrorListener = { _, _, _ ->
                                    MLog.debug("onError")
                                    dismissLoading()
                                    VoiceMemoManager.instance.releasePlayer()
                                    helper.showToast(R.string.Ol1)
                                    true
                                }
                            )
                        }
                    }

                    val manListen = it.getImageView(R.id.af)
                    // Same flow as the woman preview, but playing the man variant's URL.
                    manListen?.setOnClickListener { _ ->
                        showLoading()
                        VoiceMemoManager.instance.run {
                            releasePlayer()
                            playUrl(item.man.url,
                                onPreparedListener = {
                                    MLog.debug("onPrepared")
                                    dismissLoading()
                                },
                                onCompletionListener = {
                                    MLog.debug("onCompletion")
                                    VoiceMemoManager.instance.releasePlayer()
                                },
                                onErrorListener = { _, _, _ ->
                                    MLog.debug("onError")
                                    dismissLoading()
                                    VoiceMemoManager.instance.releasePlayer()
                                    helper.showToast(R.string.Ol1)
                                    true
                                }
                            )
                        }
                    }

                    val tvWoman = it.getTextView(R.id.HB)
                    val tvMan = it.getTextView(R.id.BC)
                    // Q6 picks the woman variant and P6 the man variant; notifyItemChanged rebinds
                    // only this row, so the highlight block below runs again with the new flags.
                    it.getView(R.id.Q6)?.setOnClickListener { _ ->
                        item.woman.isSelect = 1
                        item.man.isSelect = 0
                        notifyItemChanged(position)
                    }
                    it.getView(R.id.P6)?.setOnClickListener { _ ->
                        item.woman.isSelect = 0
                        item.man.isSelect = 1
                        notifyItemChanged(position)
                    }

                    // The man views are highlighted only when man is flagged; in every other case,
                    // including when neither variant is flagged, the woman views are highlighted.
                    if (item.man.isSelect == 1) {
                        tvMan?.let { t ->
                            t.isSelected = true
                        }
                        tvWoman?.let { t ->
                            t.isSelected = false
                        }
                        it.getView(R.id.P6)?.let { t ->
                            t.isSelected = true
                        }
                        it.getView(R.id.Q6)?.let { t ->
                            t.isSelected = false
                        }
                        it.getImageView(R.id.af)?.let { t ->
                            t.isSelected = true
                        }
                        it.getImageView(R.id.xe)?.let { t ->
                            t.isSelected = false
                        }
                    } else {
                        tvMan?.let { t ->
                            t.isSelected = false
                        }
                        tvWoman?.let { t ->
                            t.isSelected = true
                        }
                        it.getView(R.id.P6)?.let { t ->
                            t.isSelected = false
                        }
                        it.getView(R.id.Q6)?.let { t ->
                            t.isSelected = true
                        }
                        it.getImageView(R.id.af)?.let { t ->
                            t.isSelected = false
                        }
                        it.getImageView(R.id.xe)?.let { t ->
                            t.isSelected = true
                        }
                    }
                } else {
                    // Views are recycled, so a collapsed row must hide the views that an earlier
                    // expanded bind made visible.
                    tvName?.isSelected = false
                    it.getView(R.id.P6)?.visibility = View.GONE
                    it.getView(R.id.W7)?.visibility = View.GONE
                    it.getView(R.id.Q6)?.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player so that a preview started from this screen is not left
        // running after the activity is destroyed.
        VoiceMemoManager.instance.releasePlayer()
    }
}
