/*
 * Adds AI processing of a single photo on top of the base photo viewer: the photo on the current
 * pager page is handed to the AIMagicUtil singleton, a loading overlay covers the screen, and on
 * success the original and the processed result are shown side by side in place of the pager.
 * Everything is driven from onClick, which sorts clicks by view id into start, cancel, share,
 * delete, close, album and test-redraw actions. These actions share the scrollable flag, magicUrl
 * and the lazily attached overlay binding. showLoading, dismissLoading and removeLoading move the
 * overlay through its states. Deleting uses a lazily built popup and a confirmation dialog.
 */
package com.dorvania.yicamera.activity.album

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.FileInfo
import com.dorvania.yicamera.databinding.LayoutMagicLoadingBinding
import com.dorvania.yicamera.util.AIMagicUtil
import com.dorvania.yicamera.util.AlbumManager
import com.dorvania.yicamera.util.GlideUtils
import com.dorvania.yicamera.util.ScreenUtil
import com.dorvania.yicamera.view.AntsPopupWindow
import com.dorvania.yicamera.view.TouchImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.uber.autodispose.autoDispose
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.Callback2
import com.syvolin.yiplayer.bean.RectInfo
import com.syvolin.yiplayer.task.AIMagicTask
import com.syvolin.log.AntsLog

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import app.log.Logger

import java.io.File

/**
 * Registers the activity with ARouter under this path, so it can be opened by path instead of by
 * class.
 */
@Route(path = "/camera/ai_magic_photo_viewer")
class AIMagicPhotoViewerActivity : PhotoViewerActivity(), View.OnClickListener {
    companion object {
        const val TAG = "AIMagicPhotoViewerActivity"
    }

    /**
     * Built on the first call to showDeletePopupWindow and reused on later calls.
     */
    private var deletePopupWindow: AntsPopupWindow? = null

    private var viewTitle: View? = null

    private var btnMaskView: View? = null

    private var controllRelative: View? = null

    private var disposable: Disposable? = null

    var rlContainer: RelativeLayout? = null
    private var ivMagic: TouchImageView? = null
    var clResult: View? = null
    private var ivOrigin: TouchImageView? = null
    /**
     * False when the intent asks to forbid scrolling. It decides whether paging is turned back on
     * after loading and whether the current photo is decoded again before a task starts.
     */
    var scrollable = true

    var magicBitmap : Bitmap? = null
    /**
     * Inflated in initView but only added to rlContainer on the first showLoading call, so until
     * then its views exist without being on screen.
     */
    var bind: LayoutMagicLoadingBinding? = null

    private fun initView() {
        StatisticHelper.reportEvent(this, "ai_magicview", null)

        bind = LayoutMagicLoadingBinding.inflate(layoutInflater)

        ivMagic = findView(R.id.oH)
        ivOrigin = findView(R.id.XH)
        clResult = findView(R.id.ce)

        // Both images use a 16:9 area of the screen width
        ivOrigin?.layoutParams = (ivOrigin?.layoutParams as ConstraintLayout.LayoutParams?).let {
            // Integer arithmetic rounds down: on a 1080 px wide screen, 1080 * 9 / 16 = 607 px.
            it?.height = ScreenUtil.getScreenWidth(this) * 9 / 16
            it
        }
        ivMagic?.layoutParams = (ivMagic?.layoutParams as ConstraintLayout.LayoutParams?).let {
            it?.height = ScreenUtil.getScreenWidth(this) * 9 / 16
            it
        }

        controllRelative = findView(R.id.Wg)
        controllRelative?.visibility = View.GONE
        btnMaskView = findView(R.id.btn_mask)
        btnMaskView?.setOnClickListener(this)
        bind?.viewMask?.setOnClickListener(this)

        findView<View>(R.id.btn_title_bar)?.visibility = View.VISIBLE

        // Keeps the pager above the title bar, which is made visible just before, so the bar does
        // not cover the photo.
        val params: RelativeLayout.LayoutParams? =
            mViewPager?.layoutParams as RelativeLayout.LayoutParams?
        params?.addRule(RelativeLayout.ABOVE, R.id.btn_title_bar)
        mViewPager?.layoutParams = params

        findView<View>(R.id.ZJ0)?.setOnClickListener(this)

        findView<View>(R.id.VJ0)?.setOnClickListener(this)

        rlContainer = findView(R.id.rl_container)
        bind?.ivClose?.setOnClickListener(this)
        bind?.tvAISave?.setOnClickListener(this)
        bind?.tvAICancel?.setOnClickListener(this)
        bind?.tvAIAlbum?.setOnClickListener(this)

        viewTitle = findView<View>(R.id.Aa1)

        // Shows the existing delete menu if the base class already has one; otherwise adds it
        // once.
        getMenu(R.id.btn_single_delete)?.let { it.visibility = View.VISIBLE } ?: run {
            addMenu(R.id.btn_single_delete, R.drawable.selector_title_delete)
        }

        // A missing intent or extra counts as false, so scrolling stays allowed by default.
        scrollable = !(intent?.getBooleanExtra("KEY_FORBID_SCROLL", false) ?: false)
        if (!scrollable) {
            mViewPager?.setScrollable(false)
        }
    }

    /**
     * Shows the completion banner and hides it again 3000 ms later through the shared handler.
     */
    fun aiComplete() {
        bind?.tvAIComplete?.visibility = View.VISIBLE
        handler.postDelayed(
            {
                bind?.tvAIComplete?.visibility = View.GONE
            }, 3000)
    }

    /**
     * Hides the loading container and result title and re-enables paging when scrolling is allowed.
     */
    private fun removeLoading() {
        hideTitleBar(false)
        viewTitle?.visibility = View.GONE
        rlContainer?.visibility = View.GONE
        bind?.clTitle?.visibility = View.GONE
        if (scrollable) {
            mViewPager?.setScrollable(true)
        }
    }

    /**
     * Used on success: it hides only the loading parts of the overlay and shows the result title.
     * rlContainer stays visible, so the overlay keeps covering the result until cancel or close
     * calls removeLoading.
     */
    override fun dismissLoading() {
        hideTitleBar(true)
        bind?.viewMask?.visibility = View.GONE
        bind?.ivLoading?.visibility = View.GONE
        bind?.tvAICancel?.visibility = View.GONE
        bind?.tvAIAlbum?.visibility = View.GONE
        bind?.tvAIMessage?.visibility = View.GONE
        bind?.clTitle?.visibility = View.VISIBLE
        viewTitle?.visibility = View.VISIBLE
    }

    private var magicPhotoInfo: FileInfo? = null
    private var magicUrl: String? = null
    /**
     * Clears result state; the bitmap is owned by Glide, so the reference is only dropped here.
     */
    private fun resetMagic(){
        magicPhotoInfo = null
        magicUrl = null
        magicBitmap = null
    }

    /**
     * The childCount check means the overlay is attached and its GIF is loaded only once. Later
     * calls only switch views back to visible.
     */
    override fun showLoading() {
        if (rlContainer?.childCount == 0) {
            rlContainer?.addView(bind?.root)
            bind?.ivLoading?.let {
                GlideUtils.displayGifResource(this, R.drawable.ai_magic_loading, it)
            }
        }
        bind?.ivLoading?.alpha = 0.5f
        bind?.viewMask?.visibility = View.VISIBLE
        bind?.ivLoading?.visibility = View.VISIBLE
        bind?.tvAICancel?.visibility = View.VISIBLE
        bind?.tvAIAlbum?.visibility = View.VISIBLE
        bind?.tvAIMessage?.visibility = View.VISIBLE
        bind?.clTitle?.visibility = View.GONE

        rlContainer?.visibility = View.VISIBLE
        viewTitle?.visibility = View.GONE
    }

    /**
     * Every branch runs inside one try, so an exception is printed rather than thrown, and the
     * base class handles the click first.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        try {
            if (v?.id == R.id.VJ0) {
                StatisticHelper.reportEvent(
                    this,
                    "aimagic_start_click",
                    null
                )
                if (CloudManager.getInstance().hasPlusService()) {
                    // When scrolling is allowed, the current photo is always decoded again,
                    // replacing any earlier bitmaps. When it is not, bitmaps already held by
                    // AIMagicUtil are reused, and the photo is decoded only if there are none.
                    if (scrollable || AIMagicUtil.getInstance().bitmaps.isEmpty()) {
                        val filePath: String? =
                            mList[mViewPager?.currentItem ?: 0].fileName
                        // decodeFile returns null for an unreadable path. The !! below then throws
                        // into the outer catch, and no task is submitted.
                        val bitmap = BitmapFactory.decodeFile(filePath)
                        AIMagicUtil.getInstance().releaseResources()
                        AIMagicUtil.getInstance().addBitmap(bitmap!!)
                    }
                    // Images wider than 640 px are not supported
                    if (!AIMagicUtil.getInstance().bitmaps.isEmpty() && AIMagicUtil.getInstance().bitmaps.get(
                            0
                        ).width > 640
                    ) {
                        helper.showToast(R.string.pic_size_not_support)
                        return
                    }
                    // The task is keyed by the file path of the current page. The same path is
                    // later used by cancel to remove it and by onDestroy to clear its callback.
                    val submitted = AIMagicUtil.getInstance().submitTask(
                        mList[mViewPager?.currentItem ?: 0].fileName,
                        object : Callback2<AIMagicTask> {
                            override fun onError(errCode: Int, errMessage: String?) {
                                Logger.e(
                                    TAG,
                                    " start magic error $errMessage"
                                )
                                removeLoading()
                                // An error code of -1 only tears down the loading state, without a
                                // toast.
                                if (errCode != -1) {
                                    helper.showToast(R.string.pic_process_fail)
                                }
                            }

                            override fun onSuccess(t: AIMagicTask) {
                                // The callback can arrive after the screen is gone, so no views
                                // are touched then.
                                if (isDestroyed || isFinishing) return
                                magicUrl = t.resultFilePath

                                // 2.显示原图
                                ivOrigin?.also {
                                    Glide.with(this@AIMagicPhotoViewerActivity).asBitmap()
                                        .load(mList[mViewPager?.currentItem ?: 0].fileName)
                                        .into(it)
                                }

                                // 3.显示魔法图
                                var imageTarget = ivMagic?.let {
                                    Glide.with(this@AIMagicPhotoViewerActivity)
                                        .asBitmap()
                                        .load(magicUrl)
                                        .into(object : SimpleTarget<Bitmap>() {
                                            override fun onResourceReady(
                                                resource: Bitmap,
                                                transition: Transition<in Bitmap>?
                                            ) {
                                                it.setImageBitmap(resource)
                                                // The new result replaces the previous one, so only
                                                // one result bitmap is held at a time; Glide owns it.
                                                magicBitmap = resource
                                                // The pager is hidden and the result layout with
                                                // both images takes its place.
                                                mViewPager?.visibility = View.GONE
                                                clResult?.visibility = View.VISIBLE
                                                dismissLoading()
                                                aiComplete()
                                            }

                                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                                super.onLoadFailed(errorDrawable)
                                                // A failed load goes through the cancel button, so
                                                // it takes the same teardown path as a user cancel.
                                                bind?.tvAICancel?.callOnClick()
                                                helper.showToast(R.string.pic_process_fail)
                                            }
                                        })
                                }
                            }
                        })
                    // The pager is locked and the overlay shown only if AIMagicUtil accepted the
                    // task. On rejection the screen stays as it was.
                    if (submitted) {
                        mViewPager.setScrollable(false)
                        showLoading()
                    }
                } else {
                    // Without the plus service, no processing happens and the purchase screen
                    // opens instead.
                    CloudManager.getInstance().openVipBuy()
                }
            } else if (v?.id == R.id.SJ0) {
                StatisticHelper.reportEvent(
                    this,
                    "aimagic_cancel_click",
                    null
                )
                removeLoading()
                // Removal failures are swallowed here, so the views below are still restored even
                // if the task is already gone.
                try {
                    AIMagicUtil.getInstance().removeTask(mList[mViewPager?.currentItem ?: 0].fileName)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (scrollable) {
                    mViewPager?.setScrollable(true)
                }
                // Brings back the pager and drops the result state, undoing what onSuccess set up.
                mViewPager?.visibility = View.VISIBLE
                clResult?.visibility = View.GONE
                resetMagic()
            } else if (v?.id == R.id.ZJ0) {
                StatisticHelper.reportEvent(
                    this,
                    "aimagic_share_click",
                    null
                )
                // Shares the processed file when one is recorded; otherwise shares the photo on
                // the current page.
                if (magicPhotoInfo != null) {
                    sharePhoto(magicPhotoInfo?.fileName)
                } else {
                    sharePhoto(
                        mList[mViewPager?.currentItem ?: 0].fileName
                    )
                }
            } else if (v?.id == R.id.btn_delete) {
                StatisticHelper.reportEvent(
                    this,
                    "aimagic_delete_click",
                    null
                )
                // Closes the popup first, so only the confirmation dialog is left on screen.
                deletePopupWindow?.dismiss()

                if (magicPhotoInfo != null) {
                    helper.showDialog(R.string.str_delete_confirm, object : DialogClickListener {
                        override fun onLeftClick(dialog: SimpleDialogFragment) {
                            File(magicPhotoInfo!!.fileName).delete()
                            AlbumManager.getInstance().remove(magicPhotoInfo!!.fileType.toString())
                            clResult?.visibility = View.GONE
                            mViewPager?.visibility = View.VISIBLE
                            finish()
                        }

                        override fun onRightClick(dialog: SimpleDialogFragment) {
                        }

                    })
                    return
                }

                // The index is read when the dialog opens and used when the user confirms, so the
                // removal targets the page that was showing then.
                val index: Int = mViewPager?.currentItem ?: 0
                val info: FileInfo =
                    mList[index]
                helper.showDialog(R.string.str_delete_confirm, object : DialogClickListener {
                    override fun onLeftClick(dialog: SimpleDialogFragment) {
                        File(info.fileName).delete()
                        AlbumManager.getInstance()
                            .remove(info.fileType.toString())

                        try {
                            // If list removal or the adapter refresh throws, the error is logged
                            // and the rest still runs: the flag, the toast and the finish check.
                            mList.removeAt(index)
                            mViewPager?.adapter?.notifyDataSetChanged()
                        } catch (e: java.lang.Exception) {
                            AntsLog.e("TAG", "delete photo error $e")
                        }
                        isDelete = true
                        // One item is not counted when isShowItemCount is set. For example, with 2
                        // items left, size is 1 and viewing continues; with 1 left, size is 0 and
                        // the screen closes.
                        var size: Int = mList.size
                        if (isShowItemCount) {
                            size--
                        }
                        helper.showToast(R.string.del_succeed1)
                        // The screen also closes when scrolling is forbidden or the overlay is
                        // showing, even if photos remain.
                        if (size > 0 && scrollable && rlContainer?.visibility != View.VISIBLE) {
                            setPhotoViewTitle(mViewPager.currentItem)
                        } else {
                            finish()
                        }
                    }

                    override fun onRightClick(dialog: SimpleDialogFragment) {
                    }
                })
            } else if (v?.id == R.id.SE) {
                StatisticHelper.reportEvent(
                    this,
                    "aimagic_close_click",
                    null
                )
                // Close reuses the cancel handler through a simulated click, so both share one
                // teardown path.
                bind?.tvAICancel?.callOnClick()
            } else if (v?.id == R.id.RJ0) {
                StatisticHelper.reportEvent(
                    this,
                    "aimagic_album_click",
                    null
                )
                // Opens the album with a flag that marks it as entered from this screen.
                val intent = Intent(this, AlbumActivity::class.java)
                intent.putExtra("KEY_AI_MAGIC", true)
                startActivity(intent)
            } else if (v?.id == R.id.iv_test) {
                var info = RectInfo()
                info.x = 200
                info.y = 200
                info.w = 100
                info.h = 100
                // Sends a fixed 100 x 100 region at (200, 200) of the current result for
                // redrawing. With no result yet, an empty path is passed. Both outcomes are only
                // logged.
                AIMagicUtil.getInstance().submitRectTask(magicUrl?: "", info, object :
                    Callback2<AIMagicTask> {
                    override fun onError(code: Int, msg: String?) {
                        Logger.e(TAG, "redraw onFail $code $msg")

                    }

                    override fun onSuccess(t: AIMagicTask) {
                        Logger.i(TAG, "redraw success url = $t")
                    }

                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Album data is refreshed before the base viewer's onCreate runs.
        AlbumManager.getInstance().refresh()
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Resources are recycled on the IO scheduler, bound to scopeProvider so the subscription is
     * released with the screen. The current file's callback is cleared so no task result reaches
     * this activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            disposable?.dispose()
            AIMagicUtil.getInstance().recycleAsync()
                .observeOn(Schedulers.io())
                .autoDispose(scopeProvider)
                .subscribe()
            AIMagicUtil.getInstance().clearCallback(mList[mViewPager?.currentItem ?: 0].fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMenuItemClick(item: View?) {
        // Only the single-delete menu item is handled here; the others are ignored.
        if (item?.id == R.id.btn_single_delete) {
            showDeletePopupWindow()
        }
    }

    /**
     * Making the popup focusable and giving it a background lets an outside touch dismiss it. The
     * touch listener also closes it on a touch inside, but returns false, so the delete button
     * still gets its click.
     */
    private fun showDeletePopupWindow() {
        if (deletePopupWindow == null) {
            val deleteView =
                layoutInflater?.inflate(com.dorvania.yicamera.R.layout.popup_photo_delete, null)
            val btnDelete = deleteView?.findViewById<View>(com.dorvania.yicamera.R.id.btn_delete)
            btnDelete?.setOnClickListener(this)
            deletePopupWindow = AntsPopupWindow(
                deleteView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT
            )
            deletePopupWindow?.isFocusable = true
            deletePopupWindow?.setBackgroundDrawable(BitmapDrawable())
            deleteView?.setOnTouchListener { _, _ ->
                deletePopupWindow?.dismiss()
                false
            }
        }
        // Placed 120 dp from the right edge and 66 dp from the top. For example, at 3 px per dp on
        // a 1080 px screen, x = 1080 - 360 = 720 px and y = 198 px.
        deletePopupWindow?.showAtLocation(
            controllRelative, Gravity.NO_GRAVITY,
            ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(120f), ScreenUtil.dpToPx(66f)
        )
    }

}
