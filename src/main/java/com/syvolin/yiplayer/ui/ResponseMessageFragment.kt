package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.AppState
import app.rx.CameraService
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.VoiceItem
import com.syvolin.yiplayer.adapter.SimpleRecyclerAdapter
import com.syvolin.yiplayer.databinding.FragmentDialogResponseMessageBinding
import com.syvolin.yiplayer.databinding.FragmentDialogResponseMessageItemBinding
import javax.inject.Inject
import player2.ResultCallback

/**
 * The doorbell's quick replies, as a dialog over the talk screen: tapping one asks the doorbell
 * (found by the "uid" argument) to play it, tells the listener which one played, and closes.
 */
class ResponseMessageFragment : BaseDialogFragment() {
    @Inject
    lateinit var userDataSource: AppState
    @Inject
    lateinit var deviceDataSource: CameraService

    private var binding: FragmentDialogResponseMessageBinding? = null
    private var antsCamera: AntsCamera? = null
    private lateinit var adapter: SimpleRecyclerAdapter<MessageViewHolder, VoiceItem>

    /** Told the reply the doorbell was asked to play. */
    var iResponseMessage: VoicePlayListener? = null

    interface VoicePlayListener {
        fun onVoicePlayed(voiceItem: VoiceItem)
    }

    override fun inflaterView(): Int = R.layout.I3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlayerComponentHolder.playerComponent.injectResponseMessage(this)
        val uid = arguments?.getString("uid", "") ?: ""
        antsCamera = deviceDataSource.findDevice(uid)?.let { PlayerComponentHolder.cameraInterface.getCameraByDevice(it) }
        adapter = object : SimpleRecyclerAdapter<MessageViewHolder, VoiceItem>(context, arrayListOf(), R.layout.J3) {
            override fun bindView(viewholder: MessageViewHolder?, item: VoiceItem?) {
                viewholder?.itemView?.setOnClickListener {
                    if (item != null) {
                        play(item)
                    }
                }
                viewholder?.bindItem(item)
            }

            override fun buildViewHolder(view: View?): MessageViewHolder {
                return MessageViewHolder(view!!)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDialogResponseMessageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivClose?.setOnClickListener { dismissAllowingStateLoss() }
        binding?.rvMessage?.layoutManager = LinearLayoutManager(context)
        binding?.rvMessage?.adapter = adapter
        PlayerComponentHolder.cameraInterface.queryAllDevices(object : ResultCallback<List<VoiceItem>> {
            override fun onSuccess(data: List<VoiceItem>?) {
                if (data != null) {
                    adapter.data = data.toMutableList()
                }
                adapter.notifyDataSetChanged()
            }

            override fun onFailure() {
            }
        })
    }

    private fun play(item: VoiceItem) {
        antsCamera?.commandHelper?.setDoorbellVoiceResp(
            AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPlayVoiceResp(item.voiceId),
            object : CameraCommandHelper.OnCommandResponse<String> {
                override fun onResult(data: String?) {
                }

                override fun onError(errCode: Int) {
                }
            }
        )
        iResponseMessage?.onVoicePlayed(item)
        dismissAllowingStateLoss()
    }

    fun show(fm: FragmentManager) {
        show(fm, javaClass.simpleName)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemBinding = FragmentDialogResponseMessageItemBinding.bind(itemView)

        fun bindItem(item: VoiceItem?) {
            itemBinding.message.text = item?.voiceName
        }
    }
}
