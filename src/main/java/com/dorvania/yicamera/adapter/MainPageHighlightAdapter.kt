package com.dorvania.yicamera.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.message.MessageAlertVideoPlayActivity2
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.DeviceRecyclerItem
import com.dorvania.yicamera.bean.HighlightAdData
import com.dorvania.yicamera.bean.HighlightVideo
import com.dorvania.yicamera.databinding.ItemNewMainBannerBinding
import com.dorvania.yicamera.databinding.ItemNewMainBottomMarginBinding
import com.dorvania.yicamera.databinding.ItemNewMainDeviceBinding
import com.dorvania.yicamera.databinding.ItemNewMainDeviceHeaderBinding
import com.dorvania.yicamera.databinding.ItemNewMainEmptyBinding
import com.dorvania.yicamera.databinding.ItemNewMainHighlightAdBinding
import com.dorvania.yicamera.databinding.ItemNewMainHighlightHeaderBinding
import com.dorvania.yicamera.databinding.ItemPhoneCameraNewBinding
import com.dorvania.yicamera.databinding.LayoutMainPageHighlightBinding
import com.dorvania.yicamera.databinding.LayoutMainPageHighlightNewBinding
import com.dorvania.yicamera.db.AdsManager
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.ipc.GeneratePhoneCameraBarcodeActivity
import com.dorvania.yicamera.util.AlertShareUtil
import com.dorvania.yicamera.view.BannerView
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder
import com.syvolin.base.util.SecurePreferences
import com.syvolin.callspi.app.BaseActivity
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo
import app.alert.AlertImageLoader
import app.config.AppConfig2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The main page's list, one row per DeviceRecyclerItem that MainPageFragment builds, by its type:
 * 0 no camera yet (add), 1 top banners, 2 the cameras (MainPageDeviceAdapter), 7 the cameras'
 * header (add, split screen), 13 the sharing invitations (bound as DeviceListAdapter binds them),
 * 17 a highlight ad banner, 23 a highlight alert, 24 the highlight title, 25 a sample highlight
 * video, 26 the bottom margin, 27 the phone camera entry, 28 a highlight ad card. Any other type
 * has no row layout here and takes no space.
 */
class MainPageHighlightAdapter : RecyclerView.Adapter<MainPageHighlightAdapter.Holder>() {

    interface ClickListener {
        fun onDeviceClick(info: DeviceInfo)
        fun onAddClick()
        fun onSplitScreenClick()
    }

    class Holder(val binding: ViewBinding?, view: View) : RecyclerView.ViewHolder(view)

    var clickListener: ClickListener? = null
    var activity: BaseActivity? = null
    private val items = ArrayList<DeviceRecyclerItem<*>>()

    fun setData(list: List<DeviceRecyclerItem<*>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding? = when (viewType) {
            0 -> ItemNewMainEmptyBinding.inflate(inflater, parent, false)
            1 -> ItemNewMainBannerBinding.inflate(inflater, parent, false)
            2 -> ItemNewMainDeviceBinding.inflate(inflater, parent, false)
            7 -> ItemNewMainDeviceHeaderBinding.inflate(inflater, parent, false)
            17, 28 -> ItemNewMainHighlightAdBinding.inflate(inflater, parent, false)
            23, 25 -> if (AppConfig2.isHomepageV2Enabled()) LayoutMainPageHighlightNewBinding.inflate(inflater, parent, false)
                      else LayoutMainPageHighlightBinding.inflate(inflater, parent, false)
            24 -> ItemNewMainHighlightHeaderBinding.inflate(inflater, parent, false)
            26 -> ItemNewMainBottomMarginBinding.inflate(inflater, parent, false)
            27 -> ItemPhoneCameraNewBinding.inflate(inflater, parent, false)
            else -> null
        }
        return Holder(binding, binding?.root ?: if (viewType == 13) inflater.inflate(R.layout.Lq, parent, false) else View(parent.context))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = items[position].data
        if (items[position].type == 13) (activity as? MainActivity)?.let { main ->
            DeviceListAdapter(main).apply { setDeviceRecyclerItemList(listOf(items[position])) }.onBindViewData(AntsViewHolder(holder.itemView), 0)
        }
        when (val b = holder.binding) {
            is ItemNewMainEmptyBinding -> b.llAddCamera.setOnClickListener { clickListener?.onAddClick() }
            is ItemNewMainDeviceHeaderBinding -> {
                b.ivAddCamera.setOnClickListener { clickListener?.onAddClick() }
                b.ivSplit.setOnClickListener { clickListener?.onSplitScreenClick() }
            }
            is ItemNewMainBannerBinding -> bindBanner(b, data as? BannerDetailInfo)
            is ItemNewMainDeviceBinding -> bindDevices(b, data as? List<*>)
            is ItemNewMainHighlightAdBinding -> bindAd(b, data)
            is LayoutMainPageHighlightBinding -> bindHighlight(data, b.ivCover, b.tvTitle, b.tvTime, b.ivShare, position)
            is LayoutMainPageHighlightNewBinding -> {
                bindHighlight(data, b.ivCover, b.tvTitle, b.tvTime, b.ivShare, position)
                b.tvNickName.text = (data as? Alert)?.let { DevicesManager.getInstance().findByDid(it.getDeviceDid())?.nickName } ?: ""
            }
            is ItemPhoneCameraNewBinding -> {
                b.root.setOnClickListener { activity?.let { it.startActivity(Intent(it, GeneratePhoneCameraBarcodeActivity::class.java)) } }
                // Closed for good for this account, as MainPageFragment reads it when it builds the list.
                b.ivClose.setOnClickListener {
                    SecurePreferences.getDefault().putBoolean("KEY_CLOSE_HOME_PHONE_CAMERA_ADD" + AccountManager.getInstance().user.geAccount(), true)
                    val index = items.indexOfFirst { it.type == 27 }
                    if (index >= 0) {
                        items.removeAt(index)
                        notifyItemRemoved(index)
                    }
                }
            }
        }
    }

    private fun bindBanner(b: ItemNewMainBannerBinding, info: BannerDetailInfo?) {
        val banners = info?.topBanner ?: return
        b.topBannerView.initBannerInfo(banners.map { BannerView.BannerInfo(it.url, "", it.img) })
        b.topBannerView.setOnPagerItemClickListener { _, position, _ ->
            // With more than one banner the pager has a leading extra page.
            val index = if (banners.size != 1) position - 1 else position
            if (index in banners.indices) AdsManager.handleBannerClick(activity, banners[index])
        }
    }

    private fun bindDevices(b: ItemNewMainDeviceBinding, list: List<*>?) {
        val devices = list?.filterIsInstance<DeviceInfo>() ?: emptyList()
        val adapter = (b.rvCameraList.adapter as? MainPageDeviceAdapter) ?: MainPageDeviceAdapter().also {
            b.rvCameraList.layoutManager = LinearLayoutManager(b.root.context, LinearLayoutManager.HORIZONTAL, false)
            b.rvCameraList.adapter = it
        }
        adapter.setActivity(activity)
        adapter.setItemClickListener { _, position -> devices.getOrNull(position)?.let { clickListener?.onDeviceClick(it) } }
        adapter.setData(devices)
    }

    private fun bindAd(b: ItemNewMainHighlightAdBinding, data: Any?) {
        b.highlightAdContainer.removeAllViews()
        val image = ImageView(b.root.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        b.highlightAdContainer.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val bean: BannerDetailInfo.BannerDetailBean? = when (data) {
            is BannerDetailInfo.BannerDetailBean -> { Glide.with(image).load(data.img).into(image); data }
            is HighlightAdData -> {
                if (data.imageUrl != null) Glide.with(image).load(data.imageUrl).into(image) else image.setImageResource(data.imageResId)
                data.bannerBean
            }
            else -> null
        }
        image.setOnClickListener { if (bean != null) AdsManager.handleBannerClick(activity, bean) }
    }

    private fun bindHighlight(data: Any?, cover: ImageView, title: android.widget.TextView, time: android.widget.TextView, share: ImageView, position: Int) {
        val titlePosition = items.indexOfFirst { it.type == 24 }
        if (data is HighlightVideo) {
            title.text = data.title
            time.text = ""
            cover.setImageResource(data.drawableId)
            share.visibility = View.GONE
            cover.setOnClickListener {
                activity?.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(data.videoUrl), "video/*"))
            }
            return
        }
        val alert = data as? Alert ?: return
        title.text = DevicesManager.getInstance().findByDid(alert.getDeviceDid())?.nickName ?: ""
        time.text = SimpleDateFormat("MM-dd HH:mm").format(Date(alert.getAlertTime()))
        loadCover(alert, cover)
        share.visibility = View.VISIBLE
        share.setOnClickListener { activity?.let { AlertShareUtil.create(it).share(alert) } }
        cover.setOnClickListener {
            val host = activity ?: return@setOnClickListener
            val intent = Intent(host, MessageAlertVideoPlayActivity2::class.java)
            intent.putExtra("alertInfo", alert)
            intent.putExtra("path", "")
            intent.putExtra("KEY_FROM_HIGHLIGHT", true)
            intent.putExtra("position", position - titlePosition)
            host.startActivity(intent)
        }
    }

    /** The stored thumbnail, else the one the alert's address gives. */
    private fun loadCover(alert: Alert, cover: ImageView) {
        val context = cover.context
        val path = alert.getVideoThumbnailLocalPath(context)
        if (path != null && File(path).exists()) {
            Glide.with(cover).load(path).placeholder(R.drawable.img_device_cover_default).centerCrop().into(cover)
            return
        }
        cover.setImageResource(R.drawable.img_device_cover_default)
        val pair = alert.getVideoThumbnailUrlPassword() ?: return
        AlertImageLoader(alert.alert_id).loadImage(activity, pair.first, pair.second, path, cover, alert, R.drawable.img_device_cover_default, object : AlertImageLoader.LoadCallback {
            override fun onSuccess() {}
            override fun onFailure() {}
        }, false)
    }
}
