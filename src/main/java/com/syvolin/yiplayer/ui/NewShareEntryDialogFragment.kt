/*
 * Shows a bottom-anchored dialog that shares one web link through the WeChat SDK, either to a chat
 * or to the timeline scene. Callers set the link, share type and the isYiHome flag with chained
 * setters before showing it. Those four values are written in onSaveInstanceState and read back in
 * onCreate, so they survive recreation. A click on a share button reports an event, looks for an
 * installed share target matching the WeChat package id, then builds and sends a webpage message.
 * If no match is found, it shows a toast instead.
 */
package com.syvolin.yiplayer.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.rx.EventReporter
import app.router.AppRouter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.ShareConfig
import service.PlayerService
import java.util.Locale
import javax.inject.Inject

class NewShareEntryDialogFragment : BaseDialogFragment(),
    View.OnClickListener {

    companion object {
        private const val TAG = "NewShareEntryDialogFragment"

        fun newInstance(): NewShareEntryDialogFragment {
            return NewShareEntryDialogFragment()
        }
    }


    private var llWeChat: TextView? = null
    private var llMoment: TextView? = null
    private var shareCancel: TextView? = null

    @Inject
    lateinit var yiStatistic: EventReporter


    /**
     * The video URL starts as an empty string but the photo URL starts as null; buildShareMessage
     * picks between them by shareType.
     */
    private var videoShareUrl: String? = ""
    private var photoShareUrl: String? = null
    private var shareType = 0

    /**
     * Set in onCreate, and read by buildShareMessage only when isYiHome is false.
     */
    lateinit var playerService: PlayerService
    private var isYiHome: Boolean = false



    override fun inflaterView(): Int {
        return R.layout.X2
    }

    override fun layoutGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun layoutAnimation(): Int {
        return R.style.C3
    }

    /**
     * Both share buttons report their event before the install check, and dismiss only after a
     * request was sent; otherwise the dialog stays open behind the toast.
     */
    override fun onClick(v: View) {
        if (v == llWeChat) {
            yiStatistic.create(context).setEvent("L213").report()
            if (checkInstalled("com.tencent.mm")) {
                shareToWeChat()
                dismissAllowingStateLoss()
            } else {
                showNoInstalledTip(R.string.hA)
            }
        } else if (v == llMoment) {
            yiStatistic.create(context).setEvent("L214").report()
            if (checkInstalled("com.tencent.mm")) {
                shareMoment()
                dismissAllowingStateLoss()
            } else {
                showNoInstalledTip(R.string.hA)
            }
        } else if (v == shareCancel) {
            dismissAllowingStateLoss()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The video URL, type and flag use their current values as defaults, so setter values
        // survive when a key is absent; photoShareUrl has no default and becomes null if its key
        // is missing.
        savedInstanceState?.let {
            videoShareUrl = it.getString("videoShareUrl", videoShareUrl)
            photoShareUrl = it.getString("photoShareUrl")
            shareType = it.getInt("shareType", shareType)
            isYiHome = it.getBoolean("isYiHome", isYiHome)
        }
        // Injection fills yiStatistic, which onClick uses before anything else.
        PlayerComponentHolder.playerComponent.injectNewShareEntryDialog(this)
        playerService =
            AppRouter.getService(PlayerService::class.java)
                .withName("playerService").load() as PlayerService
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys must match the ones read in onCreate.
        outState.putString("videoShareUrl", videoShareUrl)
        outState.putString("photoShareUrl", photoShareUrl)
        outState.putInt("shareType", shareType)
        outState.putBoolean("isYiHome", isYiHome)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener returns false for every key, so it consumes none and the dialog's normal
        // key handling still runs.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return false
            }
        })

        llWeChat = view.findViewById(R.id.bk)
        llMoment= view.findViewById(R.id.Mi)
        shareCancel = view.findViewById(R.id.Zt)
        llWeChat?.setOnClickListener(this)
        llMoment?.setOnClickListener(this)
        shareCancel?.setOnClickListener(this)


    }

    /**
     * Each setter returns this for chaining, e.g.
     * newInstance().setVideoShareParams(url).setShareType(0).
     */
    fun setVideoShareParams( videoUrl: String): NewShareEntryDialogFragment {
        this.videoShareUrl = videoUrl
        return this
    }

    fun setPhotoShareParams(photoUrl: String): NewShareEntryDialogFragment {
        this.photoShareUrl = photoUrl
        return this

    }


    fun setShareType(shareType: Int): NewShareEntryDialogFragment {
        this.shareType = shareType
        return this

    }

    fun setIsYiHome(isYiHome: Boolean): NewShareEntryDialogFragment {
        this.isYiHome = isYiHome
        return this

    }


    private fun shareToWeChat() {
        val shareConfig = ShareConfig.Companion
        // The app is registered with the SDK before sendReq; the transaction is the current time
        // in milliseconds as text. Scene is left at the SDK default.
        val api = WXAPIFactory.createWXAPI(activity, shareConfig.wechatAppId, true)
        api.registerApp(shareConfig.wechatAppId)
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = buildShareMessage()
        api.sendReq(req)
    }

    private fun shareMoment() {
        val shareConfig = ShareConfig.Companion
        val api = WXAPIFactory.createWXAPI(activity, shareConfig.wechatAppId, true)
        api.registerApp(shareConfig.wechatAppId)
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = buildShareMessage()
        // This scene is the only difference from shareToWeChat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(req)
    }

    private fun buildShareMessage(): WXMediaMessage {
        val webpage = WXWebpageObject()
        // With shareType 0 the video URL is used; with 1, or any other value, the photo URL is
        // used.
        webpage.webpageUrl = if(shareType == 0) videoShareUrl else  photoShareUrl
        val msg = WXMediaMessage(webpage)
        // With isYiHome, title and description come from this app's strings; otherwise
        // getBrandString is given two string resource ids.
        msg.title =
            if (isYiHome) getString(R.string.k52) else  playerService.getBrandString(R.string.kG0, R.string.O70)
        msg.description =
            if (isYiHome) getString(R.string.mH) else  playerService.getBrandString(R.string.Zi, R.string.b10)
        return msg
    }


    // Looks for a share target whose package or activity name contains the given id.
    private fun checkInstalled(binary: String): Boolean {
        // The query covers every activity that accepts ACTION_SEND for any MIME type.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "*/*"
        val activities = BaseApplication.getInstance().packageManager
            .queryIntentActivities(shareIntent, 0)
        if (activities.isNotEmpty()) {
            val locale = Locale.ROOT
            for (resolveInfo in activities) {
                run {
                    // Lowercasing with Locale.ROOT keeps the match independent of the device
                    // language; the return inside run exits checkInstalled itself, not just the
                    // block.
                    if (resolveInfo.activityInfo.packageName.lowercase(locale).contains(binary)) {
                        return true
                    }
                    if (resolveInfo.activityInfo.name.lowercase(locale).contains(binary)) {
                        return true
                    }
                }
            }
        }
        // Reached when no activities were found or none matched.
        return false
    }

    private fun showNoInstalledTip(type: Int) {
        // requireActivity throws if the fragment is no longer attached; type is a string resource
        // id.
        Toast.makeText(requireActivity(), type, Toast.LENGTH_SHORT).show()
    }



}
