package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.CameraService
import com.alibaba.android.arouter.launcher.ARouter
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.base.ui.BaseFragment
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.VoiceItem
import com.syvolin.yiplayer.adapter.SimpleRecyclerAdapter
import com.syvolin.yiplayer.databinding.FragmentVoiceRespListBinding
import javax.inject.Inject
import player2.ResultCallback

/**
 * Lists the camera's voice responses. Tapping one asks the camera, found by the "uid" argument, to
 * play it.
 */
class VoiceResponseListFragment : BaseFragment() {
    private var binding: FragmentVoiceRespListBinding? = null

    @Inject
    lateinit var deviceDataSource: CameraService
    lateinit var adapter: SimpleRecyclerAdapter<VoiceViewHolder, VoiceItem>
    lateinit var antsCamera: AntsCamera
    lateinit var uid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, because deviceDataSource is read two lines below.
        PlayerComponentHolder.playerComponent.injectVoiceResponseList(this)
        // Throws if the fragment was created without arguments, so create it with getInstance. A
        // missing "uid" key gives "".
        uid = arguments!!.getString("uid", "")
        // findDevice's result is forced non-null, so an unknown uid throws here during onCreate.
        antsCamera = PlayerComponentHolder.cameraInterface.getCameraByDevice(
            deviceDataSource.findDevice(uid)!!
        )
        // The adapter is built before any view exists so onViewCreated can attach it. It starts
        // empty until onResume loads data.
        adapter = object : SimpleRecyclerAdapter<VoiceViewHolder, VoiceItem>(
            context, arrayListOf(), R.layout.Q4
        ) {
            override fun bindView(viewholder: VoiceViewHolder?, item: VoiceItem?) {
                // The listener is set again on every bind so a recycled holder plays the item it
                // now shows. The loading indicator stays until CommandCallback gets a result or an
                // error.
                viewholder?.itemView?.setOnClickListener {
                    showLoading()
                    antsCamera.commandHelper.setDoorbellVoiceResp(
                        AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPlayVoiceResp(item?.voiceId),
                        CommandCallback(this@VoiceResponseListFragment)
                    )
                }
                viewholder?.bindItem(item)
            }

            override fun buildViewHolder(view: View?): VoiceViewHolder {
                return VoiceViewHolder(view!!)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding stays nullable, and every use goes through ?., so calls made while there is no
        // view do nothing.
        binding = FragmentVoiceRespListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads after returning from the "/player/voice"
        // screen opened below.
        PlayerComponentHolder.cameraInterface.queryAllDevices(
            object : ResultCallback<List<VoiceItem>>() {
                override fun onSuccess(data: List<VoiceItem>?) {
                    // Null data keeps the previous list, but the adapter is still told to redraw.
                    if (data != null) {
                        adapter.data = data.toMutableList()
                    }
                    adapter.notifyDataSetChanged()
                }

                // On failure the list keeps whatever it last showed.
                override fun onFailure() {
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toVoiceList?.setOnClickListener {
            ARouter.getInstance().build("/player/voice").navigation();
        }
        binding?.voiceRespList?.adapter = adapter
        binding?.voiceRespList?.layoutManager = LinearLayoutManager(context)
    }

    companion object {
        @JvmStatic
        fun getInstance(uid: String): VoiceResponseListFragment {
            return VoiceResponseListFragment().apply {
                val argument = Bundle()
                argument.putString("uid", uid)
                arguments = argument
            }
        }
    }

    inner class VoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var name: TextView

        init {
            name = itemView.findViewById(R.id.ZG)
        }

        fun bindItem(item: VoiceItem?) {
            name.text = item?.voiceName
        }
    }
}
