/*
 * Shows the device's wallpapers in a two-column grid and lets the user change which one is
 * selected. onCreate requests the list for the "uid" extra. The list observer copies the result
 * into screenSelectList, finds the first entry flagged isSelected == 1 and stamps the current
 * time, which every card then shows as a time and a date. Tapping an unselected card sends its
 * wallpaperId through updateWallpaperList; only a successful result rewrites the flags so that
 * just the tapped entry is selected, and then a device sync is requested. Each card loads its
 * image from url, with a fallback drawable chosen by position.
 */
package com.syvolin.zendevo.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.zendevo.R
import com.syvolin.zendevo.base.DualBaseActivity
import com.syvolin.zendevo.databinding.ActivityCameraScreenSelectBinding
import com.syvolin.yiplayer.bean.CallWallpaperInfo

class CameraScreenSelectActivity : DualBaseActivity(), BaseRecyclerAdapter.OnItemClickListener {


    private val TAG = CameraScreenSelectActivity::class.simpleName

    private var binding: ActivityCameraScreenSelectBinding? = null;
    private lateinit var cameraSettingViewModel: CameraSettingViewModel;
    private lateinit var cameraScreenSelectAdapter: CameraScreenSelectAdapter

    /**
     * Card size in pixels, computed in initView; while either value is 0 the adapter leaves the
     * layout's own image size.
     */
    private var wallpaperWidth = 0;
    private var wallpaperHeight = 0;

    /**
     * Set when a list arrives; all cards show this one moment, not a time taken from the wallpaper
     * data.
     */
    private var timestamp: Long = 0
    /**
     * Index of the entry being applied or last known as selected; stays 0 if no entry is flagged.
     */
    private var selectPosition = 0;

    private var screenSelectList = arrayListOf<CallWallpaperInfo>()

    private var mUid: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraScreenSelectBinding.inflate(layoutInflater)
        setContentView(binding?.root);
        title = getString(R.string.Mm0);
        mUid = intent.getStringExtra("uid")
        cameraSettingViewModel = ViewModelProvider(this).get(CameraSettingViewModel::class.java)
        initView();
        initSubject();
        // Paired with the dismissLoading call in the getWallpaperListResult observer.
        showLoading()
        cameraSettingViewModel.getWallpaperList(mUid);
    }

    private fun initSubject() {
        cameraSettingViewModel.getWallpaperListResult.observe(this) {
            dismissLoading();
            // A null result leaves screenSelectList and the grid unchanged and only shows a
            // message.
            if (it == null) {
                helper.showMessage(R.string.ip1);
            } else {
                timestamp = System.currentTimeMillis()
                screenSelectList.clear();
                screenSelectList.addAll(it);
                // The first flagged entry wins; if none is flagged, selectPosition keeps its
                // previous value.
                for (index in 0 until screenSelectList.size) {
                    if (screenSelectList[index].isSelected == 1) {
                        selectPosition = index;
                        break;
                    }
                }
                cameraScreenSelectAdapter.notifyDataSetChanged();
            }

        }

        cameraSettingViewModel.updateWallpaperResult.observe(this) {
            dismissLoading();
            if (it) {
                // Clears every flag, then sets the one at selectPosition, which onItemClick stored
                // before sending the request.
                screenSelectList.forEach { wallpaperInfo ->
                    wallpaperInfo.isSelected = 0;
                }
                screenSelectList[selectPosition].isSelected = 1;
                cameraScreenSelectAdapter.notifyDataSetChanged()
                // Asks for a device sync only after the local list already reflects the new
                // selection.
                cameraSettingViewModel.triggerDeviceSyncInfoFromServer(mUid);
            } else {
                helper.showMessage(R.string.ip1)
            }
        }
    }

    private fun initView() {
        binding?.rvScreenSelectList?.layoutManager = GridLayoutManager(this, 2);
        binding?.rvScreenSelectList?.adapter = CameraScreenSelectAdapter().apply {
            cameraScreenSelectAdapter = this;
            setItemClickListener(this@CameraScreenSelectActivity)
        }
        // two columns with 60dp of margins, 3:4 aspect ratio
        this.wallpaperWidth = (DisplayUtils.getShorterSide(this) - DisplayUtils.dpToPxInt(60F, this)) / 2;
        this.wallpaperHeight = 4 * this.wallpaperWidth / 3;
    }

    override fun onItemClick(view: View?, position: Int) {
        // Tapping the wallpaper that is already selected sends no request and shows no loading
        // indicator.
        if (screenSelectList[position].isSelected == 1) return;
        selectPosition = position;
        showLoading();
        cameraSettingViewModel.updateWallpaperList(mUid, screenSelectList[position].wallpaperId);
    }


    inner class CameraScreenSelectAdapter : BaseRecyclerAdapter(R.layout.g5) {
        override fun getItemCount(): Int {
            return screenSelectList.size;
        }

        override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder?, position: Int) {
            // Forces every card's image to the computed size, so the grid cells stay uniform
            // whatever image loads.
            if (holder?.getImageView(R.id.yf) != null) {
                if (wallpaperWidth != 0 && wallpaperHeight != 0) {
                    val layoutParams = holder?.getImageView(R.id.yf)?.layoutParams
                    layoutParams?.width = wallpaperWidth;
                    layoutParams?.height = wallpaperHeight;
                    holder?.getImageView(R.id.yf)?.layoutParams = layoutParams;
                }
            }

            val callWallpaperInfo = screenSelectList[position]
            // Fallback images cycle through four drawables by position, so position 5 uses ln and
            // position 8 uses kn again.
            val defaultBgId = when (position % 4) {
                0 -> R.drawable.kn
                1 -> R.drawable.ln
                2 -> R.drawable.mn
                3 -> R.drawable.nn
                else -> R.drawable.kn
            }

            // The fallback is set right before this card's load so that it matches this position.
            GlideUtils.setErrorResId(defaultBgId)
            GlideUtils.loadBitmap(
                this@CameraScreenSelectActivity,
                callWallpaperInfo.url,
                holder?.getImageView(R.id.yf)
            )

            holder?.getTextView(R.id.aE)?.text = DateUtil2.formatShortTime(timestamp)

            holder?.getTextView(R.id.ZD)?.text = DateUtil2.formatMonthDayWeekday(timestamp)

            // The zf image shows pn for the selected wallpaper and wn for every other one.
            holder?.getImageView(R.id.zf)
                ?.setImageResource(if (callWallpaperInfo.isSelected == 1) R.drawable.pn else R.drawable.wn)
        }

    }


}
