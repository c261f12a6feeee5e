/*
 * Shows the user's recorded voices in a list where each one can be played, renamed or deleted, and
 * opens a recording dialog to add more. Voices are loaded from the injected BabyVoiceManager on
 * resume, on swipe-to-refresh and after the recording dialog is dismissed. Each load either shows
 * the empty hint or builds a fresh VoiceAdapter through showVoiceList. The adapter tracks the one
 * expanded row and a shared PlayStatus, and attaches the fragment's single CustomMediaController
 * to that row's views. Injection in onCreate must happen before any of these loads reach
 * babyVoiceManager.
 */
package com.syvolin.obtevel.voice

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uber.autodispose.AutoDispose
import com.syvolin.obtevel.ComponentHolder
import com.syvolin.obtevel.R
import com.syvolin.obtevel.SimpleRecyclerAdapter
import com.syvolin.obtevel.databinding.FragmentBabyVoiceListBinding
import com.syvolin.obtevel.view.CustomMediaController
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DisplayUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Registered in onViewCreated as the click listener for the back view, the add view and the
 * empty-state hint.
 */
class BabyVoiceListFragment : BaseFragment(), View.OnClickListener {
    val TAG = "BabyVoiceListFragment"
    private var recordFragment: VoiceRecordingFragment? = null
    /**
     * Replaced by a new instance on every non-empty load, so the playing index and row listeners
     * do not survive a reload.
     */
    var adapter: VoiceAdapter? = null

    @Inject
    lateinit var babyVoiceManager: BabyVoiceManager
    var binding: FragmentBabyVoiceListBinding? = null
    /**
     * Created on the first options tap and reused for every row after that. Its rename and delete
     * listeners are set again on each tap, so they act on the row that was tapped.
     */
    private var optionPopup: PopupWindow? = null
    private var userId: String = ""
    /**
     * One player for the whole list. bindView attaches it to the playing row's views, and onPause
     * releases it.
     */
    var mediaController = CustomMediaController()
    /**
     * Passed to every view holder. It writes the reported position and play state into the current
     * adapter, so the adapter must already exist when it is called.
     */
    private var voicelistener = object : VoiceItemListener {
        override fun onPlayingChanged(pos: Int, playing: Boolean) {
            adapter!!.playStatus.playing = playing
            adapter?.playingItemIndex = pos
        }

        override fun onExpandedChanged(expanded: Boolean) {
        }
    }

    /**
     * Reads each img src as a decimal drawable resource id, which matches how onViewCreated builds
     * its HTML. A src that is not numeric makes toInt throw.
     */
    val imageGetter: Html.ImageGetter
        get() = Html.ImageGetter { source ->
            val drawable = resources.getDrawable(source.toInt())
            // Without bounds the drawable would draw at zero size, so it is given its intrinsic
            // size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable
        }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.a2 -> activity!!.onBackPressed()
            // The add view and the empty-state hint both open the recording dialog.
            R.id.I0, R.id.l4 -> showAddNewVoiceView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills babyVoiceManager. This must run before onResume or any click loads voices, because
        // reading the lateinit field earlier throws.
        ComponentHolder.appComponent.injectBabyVoiceListFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBabyVoiceListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        // The list is reloaded in onResume with a new adapter that has no playing row, so playback
        // does not carry over after a pause.
        mediaController.release()
    }

    override fun onResume() {
        super.onResume()
        // The loading indicator stays up until the list arrives in the subscriber.
        showLoading()
        // Results come back on the main thread. AutoDispose ends the subscription with the
        // fragment's scope.
        babyVoiceManager.getVoices(true)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<List<BabyVoice>>(scopeProvider))
            .subscribe { babyVoiceList ->
                dismissLoading()
                // An empty list shows the hint. Any other list rebuilds the whole adapter.
                if (babyVoiceList.size == 0) {
                    showNoVoiceView()
                } else {
                    showVoiceList(babyVoiceList)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.addNewVoice?.setOnClickListener(this)
        binding?.back?.setOnClickListener(this)
        // Pull-to-refresh repeats the resume load but clears the refresh spinner instead of the
        // loading indicator.
        binding?.swiperefresh?.setOnRefreshListener {
            babyVoiceManager.getVoices(true)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<List<BabyVoice>>(scopeProvider))
                .subscribe { babyVoiceList ->
                    binding?.swiperefresh?.isRefreshing = false
                    if (babyVoiceList.size == 0) {
                        showNoVoiceView()
                    } else {
                        showVoiceList(babyVoiceList)
                    }
                }
        }
        // Stays hidden until showNoVoiceView reveals it.
        binding?.clickToRecord?.visibility = View.GONE
        val string = getString(R.string.Wj0)
        // The localized text must have two halves around a '+' that marks where the icon goes. For
        // example, "Tap + to record" becomes "Tap ", then the icon, then " to record".
        val list = string.split("+")
        // No '+' or more than one '+' falls back to a fixed English sentence.
        if (list.size == 2) {
            binding?.clickToRecord?.text = Html.fromHtml(
                list[0] + " <img src='" + R.drawable.X1 + "'/> " + list[1],
                imageGetter,
                null
            )
        } else {
            binding?.clickToRecord?.text = Html.fromHtml(
                "You can click <img src='" + R.drawable.X1 + "'/> to start",
                imageGetter,
                null
            )
        }
        binding?.clickToRecord?.setOnClickListener(this)
    }

    /**
     * Opens VoiceRecordingFragment as a dialog tagged "dialog". Any fragment already under that
     * tag is removed first, and the transaction goes on the back stack.
     */
    fun showAddNewVoiceView() {
        val newFrag = VoiceRecordingFragment()

        val ft = activity!!.supportFragmentManager.beginTransaction()
        val prev = activity!!.supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        newFrag.setCallback(object : VoiceRecordingFragment.DismissCallback {
            override fun onDismiss() {
                // Posting moves the reload out of the dismiss callback. The list then loads the
                // same way as in onResume.
                handler.post {
                    showLoading()
                    babyVoiceManager.getVoices(true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable<List<BabyVoice>>(scopeProvider))
                        .subscribe { babyVoiceList ->
                            dismissLoading()
                            if (babyVoiceList.size == 0) {
                                showNoVoiceView()
                            } else {
                                showVoiceList(babyVoiceList)
                            }
                        }
                }
            }
        })
        newFrag.show(ft, "dialog")
    }

    fun showNoVoiceView() {
        binding?.voiceList?.visibility = View.GONE
        binding?.noVoiceHint?.visibility = View.VISIBLE
        binding?.clickToRecord?.visibility = View.VISIBLE
    }

    /**
     * Each call makes a new adapter over its own copy of the list, which drops the previous
     * playing index.
     */
    fun showVoiceList(voicelist: List<BabyVoice>) {
        binding?.noVoiceHint?.visibility = View.GONE
        binding?.voiceList?.visibility = View.VISIBLE
        binding?.clickToRecord?.visibility = View.GONE
        adapter = VoiceAdapter(activity!!.baseContext, ArrayList(voicelist), R.layout.f3)
        // Tapping a row makes it the playing index and redraws all rows, so bindView moves the
        // player to that row. Tapping the row that is already playing does nothing.
        adapter!!.setListener { pos ->
            if (adapter!!.playingItemIndex != pos) {
                adapter!!.setPlayingIndex(pos)
                adapter!!.notifyDataSetChanged()
            }
        }
        binding?.voiceList?.adapter = adapter
        binding?.voiceList?.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Held by the adapter and passed only to the playing row. currentProgress is shown as a plain
     * number.
     */
    class PlayStatus(var playing: Boolean, var currentProgress: Int)

    class BabyVoiceViewHolder(itemView: View, var listener: VoiceItemListener?) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Position of the bound item. It stays -1 until bindToBabyVoice runs.
         */
        var sequence = -1
        var sequenceNumber: TextView = itemView.findViewById(R.id.nl)
        var voiceTitle: TextView = itemView.findViewById(R.id.Tt)
        var voiceOptions: ImageView = itemView.findViewById(R.id.Qt)
        var voiceDuration: TextView = itemView.findViewById(R.id.Nt)
        var voiceCreateTime: TextView = itemView.findViewById(R.id.Lt)
        var currentProgress: TextView = itemView.findViewById(R.id.A5)
        var playProgress: SeekBar = itemView.findViewById(R.id.eh)
        var totalProgress: TextView = itemView.findViewById(R.id.Fo)
        var playControl: ImageView = itemView.findViewById(R.id.dh)
        var playStatusPanelCollapse: ImageView = itemView.findViewById(R.id.gh)
        var playStatusPanel: LinearLayout = itemView.findViewById(R.id.fh)

        /**
         * status is non-null only for the playing row, as VoiceAdapter.bindView passes it. A null
         * status counts as not playing.
         */
        fun bindToBabyVoice(babyVoice: BabyVoice, sequence: Int, status: PlayStatus?) {
            this.sequence = sequence
            // Numbering starts at one, so position 0 shows "1".
            sequenceNumber.text = (sequence + 1).toString()
            voiceTitle.text = babyVoice.name.toString()
            // For the playing row, bindView later overwrites this label with the modified date.
            voiceDuration.text = getProgress(babyVoice.playDuration)
            voiceCreateTime.text = DateUtils.formatDateTime(
                BaseApplication.getInstance().baseContext,
                babyVoice.modifiedTime,
                DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
            ).toString()
            totalProgress.text = getProgress(babyVoice.playDuration)

            if (status?.playing == true) {
                showPlayControl()
                playControl.isSelected = true
                currentProgress.text = status.currentProgress.toString()
            } else {
                hidePlayControl()
            }
        }

        /**
         * Turns seconds into mm:ss with two-digit padding. For example, 125 gives 02:05. Minutes
         * have no cap, so 3700 gives 61:40.
         */
        fun getProgress(progress: Int): String {
            val mm = DecimalFormat("00")
            val m = progress / 60
            val s = progress % 60
            return mm.format(m) + ":" + mm.format(s)
        }

        /**
         * Collapsed state: the play panel is hidden and the creation time is shown.
         * showPlayControl does the exact opposite.
         */
        fun hidePlayControl() {
            playStatusPanel.visibility = View.GONE
            playStatusPanelCollapse.visibility = View.GONE
            voiceCreateTime.visibility = View.VISIBLE
        }

        fun showPlayControl() {
            playStatusPanel.visibility = View.VISIBLE
            playStatusPanelCollapse.visibility = View.VISIBLE
            voiceCreateTime.visibility = View.GONE
        }

    }

    /**
     * Declared inner so bindView can reach the fragment's player, popup, manager and adapter
     * field.
     */
    inner class VoiceAdapter(context: Context, data: List<BabyVoice>, resId: Int) :
        SimpleRecyclerAdapter<BabyVoiceViewHolder, BabyVoice>(context, data, resId) {
        /**
         * -1 means no row is expanded. The delete handler keeps this index in step with removed
         * rows.
         */
        var playingItemIndex: Int = -1
        var playStatus: PlayStatus = PlayStatus(false, 0)
        /**
         * The limit shown in the rename dialog as "/maxlength". init lowers it to 15 for the China
         * server.
         */
        var maxlength = 30
        /**
         * Read once when the adapter is built. It also decides how the rename counter counts
         * bytes.
         */
        var useChinaServer: Boolean = BaseApplication.getInstance().appComponent.serverConfig().isChinaServer()
        override fun buildViewHolder(view: View?): BabyVoiceViewHolder {
            return BabyVoiceViewHolder(view!!, voicelistener)
        }

        init {
            if (useChinaServer) {
                maxlength = 15
            }
        }

        fun setPlayStatus(show: Boolean, currentProgress: Int) {
            playStatus.playing = show
            playStatus.currentProgress = currentProgress
        }

        fun setPlayingIndex(pos: Int) {
            playingItemIndex = pos
        }

        fun getProgress(progress: Int): String {
            val mm = DecimalFormat("00")
            val m = progress / 60
            val s = progress % 60
            return mm.format(m) + ":" + mm.format(s)
        }

        /**
         * Left empty. All binding happens in the overload that also takes the position.
         */
        override fun bindView(viewholder: BabyVoiceViewHolder?, item: BabyVoice?) {
        }

        override fun bindView(viewholder: BabyVoiceViewHolder?, item: BabyVoice?, pos: Int) {
            // These assertions smart-cast both parameters for the rest of the method. A null value
            // throws here.
            viewholder!!
            item!!
            viewholder.bindToBabyVoice(item, pos, if (pos == this.playingItemIndex) {
                this.playStatus
            } else {
                null
            })
            if (this.playingItemIndex == pos) {
                // On the playing row, the duration label shows the modified date instead.
                viewholder.showPlayControl()
                viewholder.voiceDuration.text = DateUtils.formatDateTime(
                    BaseApplication.getInstance(),
                    item.modifiedTime, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                ).toString()
                // Attaching the player to this row's views and then preparing the source moves
                // playback to this row.
                mediaController.bindViews(
                    viewholder.currentProgress,
                    viewholder.totalProgress,
                    viewholder.playProgress,
                    viewholder.playControl
                )
                // Uses localPath when it is set and the file exists. Otherwise it streams fileUrl.
                var url = if(item.localPath.isEmpty() || !File(item.localPath).exists()){
                    item.fileUrl
                }else{
                    item.localPath
                }
                mediaController.prepare(url)
            } else {
                viewholder.hidePlayControl()
                viewholder.voiceDuration.text = getProgress(item.playDuration)
            }
            // Collapsing stops the player and clears the index without a redraw, so other rows
            // stay as they are.
            viewholder.playStatusPanelCollapse.setOnClickListener {
                viewholder.hidePlayControl()
                mediaController.stop()
                playingItemIndex = -1
            }

            // These listeners are set again on each bind, as closures over this row's item and
            // pos.
            viewholder.voiceOptions.setOnClickListener { view ->
                if (optionPopup == null) {
                    val layoutInflater = activity?.layoutInflater
                    val contentView: View? = layoutInflater!!.inflate(R.layout.W4, null)
                    contentView?.let {
                        val w = DisplayUtils.dpToPxInt(140f, activity!!)
                        val h = DisplayUtils.dpToPxInt(100f, activity!!)

                        // create the option popup
                        optionPopup = PopupWindow(it, w, h)
                        optionPopup!!.isFocusable = true
                    }
                }

                // Dismissing first lets the same popup open again at the newly tapped icon.
                if (optionPopup!!.isShowing) {
                    optionPopup!!.dismiss()
                }
                val rename = optionPopup!!.contentView.findViewById<TextView>(R.id.mi)
                rename.setOnClickListener {
                    val dialog = Dialog(activity!!)
                    val inflater = LayoutInflater.from(activity)
                    val view = inflater.inflate(R.layout.m2, null)
                    dialog.setContentView(view)
                    val textnumtip = view.findViewById<TextView>(R.id.ki)
                    val textnumcount = view.findViewById<TextView>(R.id.og)
                    // For example, this shows "/15" on the China server and "/30" elsewhere.
                    view.findViewById<TextView>(R.id.Ae).text = "/$maxlength"
                    val watcher: TextWatcher = object : TextWatcher {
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

                        // Length is measured in GBK bytes: a Chinese character takes two bytes and
                        // an ASCII character takes one. Going over 30 bytes shows the tip and
                        // changes the counter color.
                        override fun afterTextChanged(editable: Editable) {
                            val text = editable.toString()
                            val gbkBytes = text.toByteArray(charset("gbk"))
                            if (gbkBytes.size > 30) {
                                textnumtip.visibility = View.VISIBLE
                                textnumcount.setTextColor(Color.parseColor("#ffff0000"))
                            } else {
                                textnumtip.visibility = View.INVISIBLE
                                textnumcount.setTextColor(Color.parseColor("#ff9b9b9b"))
                            }
                            // The China server shows the byte count halved with integer division,
                            // so 10 Chinese characters (20 bytes) show 10 and "abc" shows 1. Other
                            // servers show the raw byte count, so "abc" shows 3.
                            if (useChinaServer) {
                                textnumcount.text = (gbkBytes.size / 2).toString()
                            } else {
                                textnumcount.text = gbkBytes.size.toString()
                            }
                        }
                    }
                    view.findViewById<EditText>(R.id.mi).setText(item.name.toString())
                    view.findViewById<EditText>(R.id.mi).addTextChangedListener(watcher)
                    // Saving is refused for an empty name or one over 30 GBK bytes, and a toast is
                    // shown instead.
                    view.findViewById<TextView>(R.id.Bk).setOnClickListener {
                        var name = view.findViewById<EditText>(R.id.mi).text.toString()
                        var string = name.toByteArray(charset("gbk"))
                        if (string.size > 30 || string.isEmpty()) {
                            Toast.makeText(context!!, getString(R.string.gk0), Toast.LENGTH_LONG)
                                .show()
                        } else {
                            // The item is renamed in place before the manager call. The
                            // subscription has no callbacks.
                            item.name = name
                            babyVoiceManager.renameVoice(item.id, item.name).subscribe()
                            viewholder.voiceTitle.text = item.name.toString()
                            dialog.dismiss()
                        }
                    }
                    // When the dialog appears, the counter is filled from the current name using
                    // the same counting as afterTextChanged.
                    dialog.setOnShowListener {
                        if (useChinaServer) {
                            var byteArray = item.name?.toByteArray(charset("gbk"))!!
                            textnumcount.text = (byteArray.size / 2).toString()
                        } else {
                            var byteArray = item.name?.toByteArray(charset("gbk"))!!
                            textnumcount.text = byteArray.size.toString()
                        }
                    }
                    // Layout changes apply only when the dialog has a window.
                    var params: WindowManager.LayoutParams? = null
                    val dialogWindow = dialog.window
                    if (dialogWindow != null) {
                        params = dialogWindow.attributes
                    }

                    if (params != null) {
                        // 设置Dialog对齐屏幕下端，左右填充父容器
                        params.gravity = Gravity.BOTTOM
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        params.horizontalMargin =
                            DisplayUtils.dpToPxInt(7f, activity!!) * 1.0f
                    }
                    if (dialogWindow != null) {
                        dialogWindow.attributes = params
                    }
                    // 显示dialog
                    dialog.show()
                    // The popup closes once the rename dialog is open.
                    optionPopup!!.dismiss()
                }
                val delete = optionPopup!!.contentView.findViewById<TextView>(R.id.k6)
                // On success, the list is updated on the main thread.
                delete.setOnClickListener {
                    babyVoiceManager.deleteVoice(item)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { aBoolean ->
                            if (aBoolean!!) {
                                // Keeps the playing index on the same item. Deleting the playing
                                // row stops playback. Deleting a row above it shifts the index up,
                                // so playing 3 and deleting 1 leaves 2.
                                if (pos == playingItemIndex) {
                                    mediaController.stop()
                                    playingItemIndex = -1
                                } else if (pos < playingItemIndex) {
                                    playingItemIndex -= 1
                                }
                                // Removal goes through the fragment's adapter field, and then
                                // every row is redrawn.
                                adapter?.removeData(item)
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    optionPopup!!.dismiss()
                }
                // Shows the popup under the tapped options icon, shifted 50 pixels left.
                PopupWindowCompat.showAsDropDown(
                    optionPopup!!,
                    view,
                    -50,
                    0, Gravity.BOTTOM or Gravity.LEFT
                )
            }
        }
    }

    /**
     * Rows report to the fragment through this interface. In the fragment's implementation only
     * onPlayingChanged does anything.
     */
    interface VoiceItemListener {
        fun onPlayingChanged(pos: Int, playing: Boolean)
        fun onExpandedChanged(expanded: Boolean)
    }
}
