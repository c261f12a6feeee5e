/*
 * Shows a baby diary entry as a shareable card in a dialog, with its picture, description and
 * date, above a horizontal list of apps that accept plain-text ACTION_SEND. Tapping an app or the
 * download icon draws the share layout into a bitmap and saves it as a JPG through
 * FileProcessTask. After a successful save, a media scan is broadcast. A download then shows a
 * toast, while an app tap goes through SharePicCallback to doSharePic, which sends the image to
 * the chosen app. The diary lives in the fragment arguments, and appInfoVos is filled in onCreate,
 * then read by position by both the adapter and doSharePic.
 */
package com.syvolin.obtevel

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.load.model.GlideUrl
import com.syvolin.obtevel.databinding.DialogBabyDiaryShareBinding
import com.syvolin.obtevel.diary.BabyDiary
import com.syvolin.base.BaseApplication
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.util.DensityUtils
import com.syvolin.base.util.FileUtils
import com.syvolin.base.util.SdkVersionChecker
import com.syvolin.base.util.SecretUrlBuilder
import com.syvolin.base.util.media.Mime
import app.obtevel.util.FileUriHelper
import app.listener.StorePath

import java.io.File

class BabyDiaryShareFragment : DialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "BabyDiaryShareFragment"

        fun getTag(): String = TAG

        /**
         * The diary is kept in the arguments, so a dialog the fragment manager re-creates still
         * has it; onViewCreated dereferences it with !!, so it must be non-null before the view
         * is created.
         */
        fun newInstance(babyDiary: BabyDiary): BabyDiaryShareFragment {
            return BabyDiaryShareFragment().apply {
                setBabyDiary(babyDiary)
            }
        }

    }

    /**
     * Read back from the arguments on every access; null until setBabyDiary has run.
     */
    private val babyDiary : BabyDiary?
        get() = arguments?.getSerializable("babyDiary") as BabyDiary?
    val appInfoVos = ArrayList<AppInfo2>()
    /**
     * Assigned in onCreateView, so it is null before inflation and every use goes through ?. or
     * !!.
     */
    private var binding : DialogBabyDiaryShareBinding? = null

    /**
     * Creates the arguments bundle when none exists, so this works on a fragment that is not yet
     * attached. A null diary is stored as given.
     */
    fun setBabyDiary(babyDiary: BabyDiary?) {
        (arguments ?: Bundle().also { arguments = it }).putSerializable("babyDiary", babyDiary)
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme and only drops the title bar.
        setStyle(STYLE_NO_TITLE ,0)
        // Fills appInfoVos before onViewCreated builds the adapter. With no attached activity the
        // package manager is null and the list stays empty.
        getShareApps()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.let {
            if (it.getWindow() != null) {
                // Clears the window background so only the inflated layout is drawn.
                it.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }

        // attachToRoot is false because the dialog adds the returned view itself.
        binding = DialogBabyDiaryShareBinding.inflate(inflater, container,false)
        return binding?.getRoot()
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the picture is reloaded every time the dialog comes back to the
        // front.
        babyDiary?.let {
            val thumbnailLocalPath = it.getThumbnailLocalPath(getContext())
            // A local thumbnail is used only when its path is non-empty and the file exists;
            // otherwise the remote image is loaded.
            if(!TextUtils.isEmpty(thumbnailLocalPath) && File(thumbnailLocalPath).exists()) {
                GlideUtils.loadCenterCrop(getContext(), thumbnailLocalPath, binding?.ivDiaryPic)
            } else {
                // Despite its name, this holds the URL to load. When the diary has a nonce, the
                // URL is rebuilt by SecretUrlBuilder; otherwise imageUrl is used as is.
                var nonce = it.imageUrl
                if(!TextUtils.isEmpty(it.nonce)) {
                    nonce = SecretUrlBuilder.buildUrl(it.imageUrl, it.nonce)
                }
                GlideUtils.loadCenterCrop(getContext(), GlideUrl(nonce), binding?.ivDiaryPic)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            if (it.getWindow() != null) {
                // Sizes the window to the screen's shorter side by its longer side in every
                // orientation. For example, a 1080×2340 display gives a 1080-wide, 2340-high
                // window even in landscape.
                it.getWindow()!!.setLayout(
                    DensityUtils.getShorterSide(getActivity()!!),
                    DensityUtils.getLongerSide(getActivity()!!)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvAppList?.setLayoutManager(
            LinearLayoutManager(
                getActivity(), LinearLayoutManager.HORIZONTAL, false
            )
        )
        val adapter : AppInfoAdapter = AppInfoAdapter()
        // The clicked position i is passed through SharePicCallback, so the saved image is shared
        // with appInfoVos[i].
        adapter.setItemClickListener { view1, i ->
            run {
               downloadPic(generateBitmap(binding?.llShare!!), SharePicCallback(this, i))
            }
        }
        binding?.rvAppList?.setAdapter(adapter)
        if(BaseApplication.getInstance().appComponent.appConfig().isInternational()) {
            binding?.ivShareType?.setImageResource(R.drawable.ic_share_type_international)
        } else {
            binding?.ivShareType?.setImageResource(R.drawable.ic_share_type_domestic)
        }
        // Image width is the shorter screen side minus the margin on both sides; for example, 1080
        // − 2 × 24 = 1032 px.
        val width: Int = (DensityUtils.getShorterSide(getActivity()!!) - resources.getDimensionPixelSize(R.dimen.diary_share_margin) * 2);
        val hright: Int = resources.getDimensionPixelSize(R.dimen.diary_share_pic_height)
        val layoutParams = LinearLayout.LayoutParams(width, hright);
        binding?.ivDiaryPic?.setLayoutParams(layoutParams)
        binding?.ivClose?.setOnClickListener(this)
        binding?.ivDiaryDownload?.setOnClickListener(this)
        // The !! requires a diary to have been set through newInstance or setBabyDiary before the
        // view is created.
        binding?.tvContent?.setText(babyDiary!!.description)
        // createTime is passed to formatDateTime as epoch milliseconds, with the year shown and
        // the month abbreviated.
        binding?.tvTime?.setText(
            DateUtils.formatDateTime(
                getContext()!!,
                babyDiary!!.createTime,
                (DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH)
            )
        )
    }

    /**
     * An inner class so it can read the fragment's appInfoVos directly; the item count follows the
     * current size of that list.
     */
    inner class AppInfoAdapter : BaseRecyclerAdapter(R.layout.item_share_app) {
        override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder?, pos: Int) {
            val info: AppInfo2 = appInfoVos[pos]
            holder?.itemView?.findViewById<ImageView>(R.id.iv_app_icon)?.setImageDrawable(info.icon)
            holder?.itemView?.findViewById<TextView>(R.id.tv_app_name)?.setText(info.appName)
        }

        override fun getItemCount(): Int {
            return appInfoVos.size
        }
    }

    /**
     * Clears and then refills the list, so repeated calls do not duplicate entries. Each matching
     * activity becomes one AppInfo2 holding its label, package, activity class name and icon.
     */
    private fun getShareApps() {
        appInfoVos.clear()
        val mainIntent = Intent(Intent.ACTION_SEND, null)
        mainIntent.addCategory(Intent.CATEGORY_DEFAULT)
        mainIntent.setType("text/plain")

        val pm = getActivity()?.getPackageManager()
        var resInfos = pm?.queryIntentActivities(mainIntent,0) ?: null
        resInfos?.let {
            for(info in it) {
                pm?.let { it1 -> appInfoVos.add(AppInfo2(info.loadLabel(it1).toString(),
                    info.activityInfo.packageName, info.activityInfo.name, info.loadIcon(it1))) }
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> dismiss()
            // No callback is passed, so a successful save ends in the toast rather than a share.
            R.id.iv_diary_download -> downloadPic(generateBitmap(binding?.llShare!!), null)
        }
    }

    /**
     * A null bitmap does nothing. Otherwise the bitmap is written to a new JPG output and the
     * callbacks run when the task finishes.
     */
    private fun downloadPic(bitmap: Bitmap?, callback: DownloadCallback?) {
        bitmap?.let {  bmp ->
            FileProcessTask.Builder().setBitmap(bmp)
                .setSource(FileUtils.createLegacyOutput( Mime.JPG))
                .setCallback(object : FileProcessTask.Callback {
                    override fun onSuccess(filepath: StorePath) {
                        // The media scan broadcast uses the saved file's access URI.
                        val mediaScanIntent : Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        mediaScanIntent.setData(filepath.getAccessUri())
                        getContext()?.sendBroadcast(mediaScanIntent)
                        // With a callback, the result goes to it; without one, the toast appears
                        // only when the StorePath reports itself available.
                        callback?.let { it.onDownloaded(filepath) }?: run {
                            if (filepath.isAvailable()) {
                                Toast.makeText(getContext(), "Download Finish",
                                    Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    override fun onFailure() {
                    }
                }).build().execute()
        }
    }

    // Draws the view at the share layout's size and copies its drawing cache
    private fun generateBitmap(view: View?): Bitmap? {
        // The size always comes from llShare, whatever view is passed in; both callers pass
        // llShare itself.
        val width: Int = binding?.llShare?.getWidth() ?: 0
        val height: Int = binding?.llShare?.getHeight() ?: 0
        return view?.let { view ->
            view.clearFocus()
            view.setPressed(false)
            // The caching flag, background colour and alpha are saved here and restored after the
            // capture.
            val willNotCache = view.willNotCacheDrawing()
            view.setWillNotCacheDrawing(false)

            val color = view.drawingCacheBackgroundColor
            view.setDrawingCacheBackgroundColor(Color.TRANSPARENT)

            val alpha: Float = view.alpha
            view.alpha = 1.0f
            // A cache built with a non-zero background colour is discarded, so the cache rebuilt
            // below uses the transparent background.
            if (color != 0) {
                view.destroyDrawingCache()
            }
            // Measures and lays out at exactly the current size, so the capture matches what is on
            // screen.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    width,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    height,
                    View.MeasureSpec.EXACTLY
                )
            )
            view.layout(0, 0, width, height)
            view.buildDrawingCache()
            // Returns null when no cache could be built, for example when the layout has zero
            // width or height.
            val cacheBitmap: Bitmap = view.drawingCache ?: return null
            val bitmap: Bitmap = Bitmap.createBitmap(cacheBitmap)
            view.alpha = alpha
            view.destroyDrawingCache()
            view.setWillNotCacheDrawing(willNotCache)
            view.drawingCacheBackgroundColor = color
            bitmap
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        show(ft, tag);
    }

    /**
     * Executing pending transactions adds the dialog before this returns, so callers can use it
     * right away.
     */
    override fun show(transaction: FragmentTransaction, tag: String?) : Int{
        val show : Int = super.show(transaction, tag)
        fragmentManager!!.executePendingTransactions()
        return show
    }

    /**
     * Holds the fragment and the chosen list position until the save finishes.
     */
    class SharePicCallback(val fragment: BabyDiaryShareFragment, val pos: Int) : DownloadCallback {
        override fun onDownloaded(filePath: StorePath) {
            fragment.doSharePic(pos, filePath)
        }
    }

    fun doSharePic(pos: Int, filePath: StorePath) {
        var info : AppInfo2 = appInfoVos.get(pos)
        var shareIntent = Intent()
        var comp : ComponentName = ComponentName(info.packageName, info.launcherName)
        shareIntent.setComponent(comp)
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.setType("image/*")
        shareIntent.putExtra(Intent.EXTRA_TEXT, babyDiary?.description)
        shareIntent.putExtra("Kdescription", babyDiary?.description)
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Below Android Q, the saved file path is turned into a media URI, but only if the file
        // exists. From Q on, the StorePath's URI is used directly. If neither is available, the
        // intent is sent without a stream.
        if (SdkVersionChecker.isBelowAndroidQ()) {
            var file = filePath.path?.let { path -> File(path) }
            if(file != null && file.exists()) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileUriHelper.getMediaUri(activity, file));
            }
        } else {
            var uri = filePath.uri
            if(uri != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            }
        }
        startActivity(shareIntent)
    }

    /**
     * Receives the saved image's path once FileProcessTask has succeeded.
     */
    interface DownloadCallback {
        fun onDownloaded(filePath : StorePath)
    }
}
