/*
 * Shows one baby diary entry, with its image loaded through Glide and its description, and lets
 * the user open the full image, save it to storage, delete the entry, share it or edit the
 * description. onCreate reads the intent extras. The entry either arrives serialized in the intent
 * or is looked up near a timestamp. setDiaryInfo then fills the title and image and calls
 * resetView, which switches between the read layout and the edit layout according to isEdit. A
 * save goes through BabyDiaryManager and returns to read mode on success, while a successful
 * delete finishes with RESULT_OK. The bitmap kept from the image load is what the download button
 * writes out.
 */
package com.syvolin.obtevel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.uber.autodispose.autoDispose
import com.syvolin.obtevel.databinding.ActivityBabyDiaryInfoBinding
import com.syvolin.obtevel.diary.BabyDiary
import com.syvolin.obtevel.view.DeleteFileDialog
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.DensityUtils
import com.syvolin.base.util.FileUtils
import com.syvolin.base.util.SecretUrlBuilder
import com.syvolin.base.util.media.Mime
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.CommonObserver
import app.listener.StorePath
import app.obtevel.util.BitmapUtil
import app.obtevel.util.DateUtil2
import java.nio.charset.Charset
import java.util.TimeZone

class BabyDiaryInfoActivity : SimpleBarRootActivity() {
    /**
     * Null until onCreate inflates it, so every view access goes through a safe call.
     */
    private var binding: ActivityBabyDiaryInfoBinding? = null
    /**
     * Set either from the intent or by queryDiaryByDiaryId. setDiaryInfo, deleteDiary, editDiary
     * and the share branch dereference it with !!, so they need it to be set first.
     */
    private var babyDiary: BabyDiary? = null
    private var babyId: Long = 0
    private var diaryId: Long = 0
    /**
     * Centre of the time window searched when the entry is not passed in directly.
     */
    private var diaryTime: Long = 0
    /**
     * Assigned only in onResourceReady. downloadPic does nothing while it is still null.
     */
    private var bitmap: Bitmap? = null
    private var babyDiaryManager: BabyDiaryManager? = null
    /**
     * Chooses the layout in resetView. It starts from the intent extra, the edit click sets it to
     * true, and only a successful save clears it.
     */
    private var isEdit: Boolean = false
    /**
     * Assigned in onCreate before setDiaryInfo uses it to format the title.
     */
    private lateinit var timezone: TimeZone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyDiaryInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        babyId = intent.getLongExtra("baby_id", 0)
        isEdit = intent.getBooleanExtra("baby_diary_info_edit", false)
        val timezoneId = intent.getStringExtra("device_timezone_id")
        // A missing or empty id falls back to the device default zone. An unrecognised id makes
        // TimeZone.getTimeZone return GMT.
        timezone = if (TextUtils.isEmpty(timezoneId)) {
            TimeZone.getDefault()
        } else {
            TimeZone.getTimeZone(timezoneId)
        }
        // Kept for delete and save. The lookup in queryDiaryByDiaryId fetches its own instance.
        babyDiaryManager = BabyDiaryManager.getInstance(ComponentHolder.settingsManager.geAccount(), babyId)

        // With the serialized entry the screen fills at once. Otherwise it stays empty until the
        // asynchronous query delivers.
        if (intent.hasExtra("baby_diary_info")) {
            babyDiary = intent.getSerializableExtra("baby_diary_info") as BabyDiary
            setDiaryInfo()
        } else {
            diaryId = intent.getLongExtra("diaryId", 0)
            diaryTime = intent.getLongExtra("diaryTime", 0)
            queryDiaryByDiaryId()
        }

        // All five views route to onClick, which branches on the view id.
        binding?.ivDiaryPic?.setOnClickListener(this)
        binding?.ivDiaryDownload?.setOnClickListener(this)
        binding?.ivDiaryDelete?.setOnClickListener(this)
        binding?.ivDiaryEdit?.setOnClickListener(this)
        binding?.ivDiaryShare?.setOnClickListener(this)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun queryDiaryByDiaryId() {
        BabyDiaryManager.getInstance(ComponentHolder.settingsManager.geAccount(), babyId)?.let {
            // Asks for entries within ±1000 ms of diaryTime. For example, diaryTime 5000 searches
            // 4000..6000.
            val observable = it.fetchDiaryRange(
                babyId,
                diaryTime - 1000,
                diaryTime + 1000
            )
            observable?.observeOn(AndroidSchedulers.mainThread())
                ?.autoDispose(scopeProvider)
                ?.subscribe(object : CommonObserver<List<BabyDiary>>() {
                    override fun onNext(diaryList: List<BabyDiary>) {
                        // An empty result leaves babyDiary null and the screen unfilled.
                        if (diaryList.isNotEmpty()) {
                            // An id match is preferred, and a later match overwrites an earlier
                            // one. With no match, the first entry in the range is shown instead.
                            diaryList.forEach {
                                if (it.id == diaryId) {
                                    babyDiary = it
                                }
                            }
                            if (null == babyDiary) {
                                babyDiary = diaryList[0]
                            }

                            babyDiary?.let {
                                setDiaryInfo()
                            }
                        }
                    }
                })
        }

    }

    private fun resetView() {
        if (isEdit) {
            addTextMenu(R.id.Bk, R.string.aA1, 18f)
            binding?.ivDiaryDownload?.visibility = View.GONE
            binding?.llOperat?.visibility = View.GONE
            binding?.tvDiaryDesc?.visibility = View.GONE
            binding?.vLine?.visibility = View.GONE

            // Length is counted in GBK bytes, so a Chinese character counts as 2 and an ASCII
            // letter as 1, against a limit of 50.
            val descLength = babyDiary?.description?.toByteArray(Charset.forName("gbk"))?.size ?: 0
            binding?.tvLengthThanTip?.visibility =
                if (descLength > 50) View.VISIBLE else View.GONE

            binding?.tvLength?.visibility = View.VISIBLE
            val curSize = descLength
            var curLength = ("$curSize/50")
            val isPrivate =
                BaseApplication.getInstance().appComponent.appConfig().isPrivate()
            if (isPrivate) {
                // The private configuration shows half the byte count against 25, using integer
                // division. For example, 31 bytes gives "15/25".
                val size = curSize / 2
                curLength = ("$size/25")
            }
            val length: Int = babyDiary?.description?.length ?: 0
            val spannableString = SpannableString(curLength)
            // The span covers everything except the last three characters ("/50" or "/25"), so
            // only the count is coloured. For "30/50" that is indices 0..2, which is "30".
            spannableString.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        if (curSize > 50)
                            R.color.L3
                        else
                            R.color.K2
                    )
                ),
                0, curLength.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding?.tvLength?.text = spannableString
            binding?.etDiaryDesc?.visibility = View.VISIBLE
            binding?.etDiaryDesc?.setText(babyDiary?.description)
            // The cursor is placed after the last character. The length here is in characters, not
            // bytes, because selection indices are character based.
            binding?.etDiaryDesc?.setSelection(length)
            binding?.etDiaryDesc?.isFocusable = true
            binding?.etDiaryDesc?.isFocusableInTouchMode = true
            binding?.etDiaryDesc?.requestFocus()
            // The watcher is attached only while editing and is removed again in the read branch,
            // so the counter updates only during edits.
            binding?.etDiaryDesc?.addTextChangedListener(textWatcher)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(binding?.etDiaryDesc, 0)
        } else {
            // The save menu is removed only if it exists, because read mode may be entered without
            // ever having been in edit mode.
            getMenu(R.id.Bk)?.let {
                removeMenu(R.id.Bk)
            }
            binding?.tvDiaryDesc?.text = babyDiary?.description
            binding?.vLine?.visibility = View.VISIBLE
            binding?.ivDiaryDownload?.visibility = View.VISIBLE
            binding?.llOperat?.visibility = View.VISIBLE
            binding?.tvDiaryDesc?.visibility = View.VISIBLE
            binding?.tvLengthThanTip?.visibility = View.GONE
            binding?.tvLength?.visibility = View.GONE
            binding?.etDiaryDesc?.visibility = View.GONE
            binding?.etDiaryDesc?.clearFocus()
            binding?.etDiaryDesc?.removeTextChangedListener(textWatcher)
        }
    }

    private fun setDiaryInfo() {
        // The title is the entry's creation date followed by its short time, both formatted in the
        // chosen timezone.
        val date = DateUtil2.formatDateChineseInZone(babyDiary!!.createTime, timezone) + " " + DateUtil2.formatTimeShortInZone(babyDiary!!.createTime, timezone)
        title = date.toString()
        var url = babyDiary!!.imageUrl
        // When a nonce is present, SecretUrlBuilder builds the URL from imageUrl and nonce.
        // Otherwise imageUrl is loaded as is.
        if (!TextUtils.isEmpty(babyDiary!!.nonce)) {
            url = SecretUrlBuilder.buildUrl(babyDiary!!.imageUrl, babyDiary!!.nonce)
        }
        Glide.with(this).asBitmap().load(
            GlideUrl(url)
        ).apply(
            RequestOptions()
                .error(com.syvolin.base.R.drawable.M2)
                .format(DecodeFormat.PREFER_ARGB_8888)
        )
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide fall back to the error drawable set in the
                    // options.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (null != resource) {
                        bitmap = resource
                        // Index 0 of the returned size is used as the width and index 1 as the
                        // height of the locally stored thumbnail.
                        val imageSize = BitmapUtil.getImageSize(
                            babyDiary?.getThumbnailLocalPath(
                                this@BabyDiaryInfoActivity
                            )
                        )
                        // Defaults to a square, then scales the height to the thumbnail's aspect
                        // ratio, multiplying before dividing. For example, a shorter side of 1080
                        // and a 1200x900 thumbnail give 1080*900/1200 = 810.
                        var realHeight = DensityUtils.getShorterSide(this@BabyDiaryInfoActivity)
                        if (imageSize[0] > 0 && imageSize[1] > 0) {
                            realHeight =
                                DensityUtils.getShorterSide(this@BabyDiaryInfoActivity) * imageSize[1] / imageSize[0]
                        }
                        val picLayoutParams = RelativeLayout.LayoutParams(
                            DensityUtils.getShorterSide(this@BabyDiaryInfoActivity),
                            realHeight
                        )
                        binding?.ivDiaryPic?.layoutParams = picLayoutParams
                        binding?.ivDiaryPic?.setImageBitmap(resource)

                        // 以下为修改图片下载按钮的布局
                        val params = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        //把按钮显示在图片的下面右边
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        // Puts the download button 150 px above the image's bottom edge. With a
                        // height of 810 the top margin is 660.
                        params.topMargin = realHeight - 150
                        params.rightMargin = resources.getDimensionPixelSize(R.dimen.d4)
                        binding?.ivDiaryDownload?.layoutParams = params
                    }
                    // Returning false lets Glide still deliver the bitmap into ivDiaryPic.
                    return false
                }
            })
            .into(binding?.ivDiaryPic!!)

        // Runs right away, without waiting for the image to load.
        resetView()
    }

    private fun showDeleteDialog() {
        val confirmContent = getString(R.string.Af0)
        val cancelContent = getString(R.string.Bf0)
        val dialog = DeleteFileDialog(confirmContent, cancelContent, false)
        dialog.setConfirmListener(object : DeleteFileDialog.DeleteConfirmListener {
            override fun onConfirm(isSelect: Boolean) {
                // The dialog's isSelect flag is ignored, and confirming always deletes.
                deleteDiary()
            }

            override fun cancel() {

            }
        })
        dialog.show(supportFragmentManager, "TAG")
    }

    @SuppressLint("AutoDispose")
    private fun deleteDiary() {
        showLoading()
        babyDiaryManager?.let {
            // Only a true result leaves the screen. A false result just hides the loading
            // indicator.
            it.deleteDiary(babyDiary!!.id)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CommonObserver<Boolean>() {
                    override fun onNext(success: Boolean) {
                        dismissLoading()
                        if (success) {
                            // RESULT_OK tells the caller that the entry changed.
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                })
        }
    }

    override fun onClick(v: View) {
        // The branch for the picture view opens BabyDiaryInfoImageActivity with the serialized
        // entry. The other branches download, confirm deletion, enter edit mode or open the share
        // sheet.
        if (v.id == R.id.jb) {
            val intent = Intent(this, BabyDiaryInfoImageActivity::class.java)
            intent.putExtra("baby_diary_info", babyDiary)
            startActivity(intent)
        } else if (v.id == R.id.hb) {
            downloadPic()
        } else if (v.id == R.id.gb) {
            showDeleteDialog()
        } else if (v.id == R.id.ib) {
            isEdit = true
            // resetView swaps in the editor and adds the save menu.
            resetView()
        } else if (v.id == R.id.kb) {
            val babyDiaryShareFragment = BabyDiaryShareFragment.newInstance(babyDiary!!)
            babyDiaryShareFragment.show(supportFragmentManager)
        }
    }

    override fun onMenuItemClick(item: View) {
        super.onMenuItemClick(item)
        // The save menu hides the keyboard and stores the trimmed text in the in-memory entry
        // before saving, so the entry holds the new text even if the save fails.
        if (item.id == R.id.Bk) {
            binding?.etDiaryDesc?.clearFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            babyDiary?.description = binding?.etDiaryDesc?.text?.trim()?.toString()
            editDiary()
        }
    }

    @SuppressLint("AutoDispose")
    private fun editDiary() {
        showLoading()
        babyDiaryManager?.let {
            it.saveDiary(babyDiary!!)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CommonObserver<Boolean>() {
                    override fun onNext(success: Boolean) {
                        dismissLoading()
                        if (success) {
                            setResult(RESULT_OK)
                            // After a successful save the screen returns to read mode, and
                            // resetView shows the updated description.
                            isEdit = false
                            resetView()
                        }
                    }
                })
        }
    }

    private fun downloadPic() {
        // A local copy lets the mutable property be smart-cast to non-null.
        val bitmap = bitmap
        if (bitmap != null) {
            // Writes the bitmap as a JPG to a new legacy output file.
            var task = FileProcessTask.Builder()
                .setBitmap(bitmap)
                .setSource(FileUtils.createLegacyOutput(Mime.JPG))
                .setCallback(object : FileProcessTask.Callback {
                    override fun onSuccess(filepath: StorePath) {
                        // The media scanner broadcast makes the saved file visible to gallery apps
                        // before the confirmation message is shown.
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        intent.data = filepath.getAccessUri()
                        sendBroadcast(intent)

                        helper.showMessage(getString(R.string.cS0))
                    }

                    // A failed save is not reported to the user.
                    override fun onFailure() {

                    }
                })
                .build()
            task.execute()
        }
    }

    /**
     * Attached and detached by resetView, so it runs only in edit mode.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {

            // Uses the same GBK byte count as resetView, so the two counters agree.
            val curSize = s?.toString()?.toByteArray(Charset.forName("gbk"))?.size!!
            binding?.tvLengthThanTip?.visibility =
                if (curSize > 50) View.VISIBLE else View.GONE


            // Over 50 bytes the save menu is disabled and recoloured. For example, 26 Chinese
            // characters make 52 bytes, which disables saving and shows the tip.
            getMenu(R.id.Bk).isEnabled =
                curSize <= 50
            (getMenu(R.id.Bk) as TextView).setTextColor(
                resources.getColor(
                    if (curSize > 50)
                        R.color.K2
                    else
                        R.color.H0
                )
            )

            binding?.tvLength?.visibility = View.VISIBLE
            // Builds the same counter format and colour span as resetView, with halved figures
            // under the private configuration.
            var curLength = ("$curSize/50")
            val isPrivate =
                BaseApplication.getInstance().appComponent.appConfig().isPrivate()
            if (isPrivate) {
                val size = curSize / 2
                curLength = ("$size/25")
            }
            val spannableString = SpannableString(curLength)
            spannableString.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        if (curSize > 50)
                            R.color.L3
                        else
                            R.color.K2
                    )
                ),
                0, curLength.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding?.tvLength?.text = spannableString
        }
    }
}
