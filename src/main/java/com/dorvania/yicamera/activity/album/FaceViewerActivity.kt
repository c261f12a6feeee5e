/*
 * Shows one or more face snapshot images in a swipeable pager, titled with the camera's nickname,
 * and copies the shown image into the external user directory when the download button is pressed.
 * onCreate reads the intent extras, builds the path list mList, then attaches PhotoPagerAdapter,
 * which loads each page with Glide. onPageSelected keeps the title and currentPos in step with
 * swiping. onClick reads the pager's current item and hands that path to saveAlertImage. mList
 * must be filled before the adapter is attached, because getCount and instantiateItem read it with
 * !!.
 */
package com.dorvania.yicamera.activity.album

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.BitmapUtil
import com.dorvania.yicamera.util.AlbumManager
import com.dorvania.yicamera.util.FileUtils
import com.dorvania.yicamera.util.ScreenUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syvolin.base.ui.SimpleBarRootActivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FaceViewerActivity : SimpleBarRootActivity(), ViewPager.OnPageChangeListener {
    private var mViewPager: ViewPager? = null
    private var adapter: PhotoPagerAdapter? = null
    private var currentPos = 0
    private var totalcount = 1
    private var isDelete = false
    private var animation: ScaleAnimation? = null
    private var cameraName: String = ""
    private var mList: Array<String?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_viewer)
        setNavigationIcon(R.drawable.ic_back)
        setTitleTextColor(resources.getColor(R.color.title_text_color))
        setBaseLineTitleBarColor(resources.getColor(R.color.title_bar_baseline_color))
        val position = intent.getIntExtra("position", 0)
        val photoPath = intent.getStringExtra("photopath")
        val uid = intent.getStringExtra("uid")
        if (uid != null) {
            // Names of 14 or more characters keep their first 13 characters plus "...", so a
            // 20-character name becomes 16 characters long.
            cameraName = DevicesManager.getInstance().getDevice(uid).nickName
            if (cameraName.length >= 14) {
                cameraName = cameraName.substring(0, 13) + "..."
            }
        } else {
            cameraName = ""
        }
        currentPos = position


        // A count of 0 means single-photo mode. It also picks the plain title and the statistics
        // event name used in onClick.
        totalcount = intent.getIntExtra("count", 0)
        mList = if (totalcount == 0) {
            arrayOf(photoPath)
        } else {
            // For example, photopath "/x/face_9_3.jpg" with count 3 gives "/x/face_9_0.jpg",
            // "/x/face_9_1.jpg" and "/x/face_9_2.jpg". photopath must be non-null on this branch.
            getPhotoList(photoPath!!, totalcount)
        }

        mViewPager = findViewById<View>(R.id.viewPager) as ViewPager
        adapter = PhotoPagerAdapter()
        mViewPager!!.adapter = adapter
        // This is set after the adapter is attached so that the pager has pages to move to.
        // ViewPager clamps a position that is out of range.
        mViewPager!!.setCurrentItem(position)
        mViewPager!!.addOnPageChangeListener(this)
        setPhotoViewTitle(position)
        // Scales the view from zero to full size around its centre over 300 ms. It is attached
        // only in instantiateItem, when isDelete is set.
        animation = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        animation?.let {
            it.duration = 300
        }

        findView<View>(R.id.btnDownload).setOnClickListener(this)

    }

    // Builds "<prefix>_<i>.jpg" for each index, using the path up to its last '_' as prefix.
    private fun getPhotoList(strPhotoList: String, count: Int): Array<String?> {
        val alObjects = arrayOfNulls<String>(count)
        // The path must contain '_'. Otherwise lastIndexOf returns -1 and subSequence(0, -1)
        // throws.
        val item = strPhotoList.subSequence(0, strPhotoList.lastIndexOf('_')).toString()
        for (i in 0 until count) {
            alObjects[i] = "$item" + "_" + i + ".jpg"
        }
        return alObjects
    }

    inner class PhotoPagerAdapter: PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int = mList!!.size

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of
         * keeping existing ones.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Every list entry must be non-null here, or the !! throws.
            val item = mList!!.get(position)!!
            val imageView = ImageView(this@FaceViewerActivity)
            // The flag is cleared at once, so only the first page built afterwards gets the
            // scale-in animation.
            if (isDelete) {
                isDelete = false
                imageView.setAnimation(animation)
                animation?.let {
                    it.startNow()
                }
            }
            // Each page is a fixed 210 dp square, centred in the pager.
            val layoutParams = LinearLayout.LayoutParams(ScreenUtil.dpToPx(210f), ScreenUtil.dpToPx(210f))
            layoutParams.gravity = Gravity.CENTER
            imageView.layoutParams = layoutParams
            BitmapUtil.getImageSize(item)
            Glide.with(this@FaceViewerActivity)
                    .asDrawable()
                    .load(item)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.face_placeholder))  //占位符
                    .into(imageView)
            container.addView(imageView)
            return imageView
        }

        /**
         * The object returned by instantiateItem is the ImageView itself, so identity comparison
         * is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    }

    /**
     * The target name comes from the source file name. The field after the first '_' is read as
     * epoch milliseconds, and the text after the first '.' becomes the extension. For example,
     * "face_123_2.jpg" gives millis 123 and type "jpg". That time is formatted as
     * yyyyMMddHHmmssSSS in the default time zone. A name with no '_' or '.' makes get(1) throw.
     */
    private fun saveAlertImage(imagePath: String) {
        val dirPath = FileUtils.getExternalUserDirPath() + "/"
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val imgName = File(imagePath).name
        val split = imgName.split("_")
        val startTime = split.get(1).toLong()
        val date = Date(startTime)
        val split2 = imgName.split(".")
        val type = split2.get(1)
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
        val temp = dirPath + sdf.format(date) + "." + type
        // Two images with the same timestamp and extension map to the same target, so the second
        // is reported as already saved rather than copied.
        if (AlbumManager.getInstance().containsFile(temp)) {
            helper.showMessage(R.string.photo_already_saved)
        } else {
            if (FileUtils.copyFile(imagePath, temp)) {
                // The media scanner broadcast lets gallery apps index the new copy.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(File(temp))
                intent.data = uri
                sendBroadcast(intent)
                helper.showMessage(R.string.save_success)
            } else {
                helper.showMessage(R.string.save_failed)
            }
        }
    }


    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        setPhotoViewTitle(position)
        currentPos = position
    }


    private fun setPhotoViewTitle(position: Int) {
        // In multi-photo mode the name is drawn at 17 dp and the counter at 10 dp. The split point
        // is the name's length. For example, "Door" at position 1 of 5 gives "Door(2/5)", with
        // 0..4 at 17 dp and 4..9 at 10 dp.
        if (totalcount > 0) {
            val photoDeviceTitle = cameraName +
                    "(" +
                    (position + 1) +
                    "/" +
                    mList!!.size +
                    ")"
            val index = cameraName.length
            val photoDeviceSpannableString = SpannableString(photoDeviceTitle)
            photoDeviceSpannableString.setSpan(
                    AbsoluteSizeSpan(17, true),
                    0,
                    index,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            photoDeviceSpannableString.setSpan(
                    AbsoluteSizeSpan(10, true),
                    index,
                    photoDeviceTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            title = photoDeviceSpannableString
        } else {
            title = cameraName
        }

    }

    override fun onClick(view: View) {
        super.onClick(view)
        //防止index越界
        val index = mViewPager!!.currentItem
        // If currentItem is past the end of mList, the click is ignored instead of indexing
        // outside the array.
        if (index >= mList!!.size) return
        val currentItem = mList!!.get(index)
        when (view.id) {
            R.id.btnDownload -> {
                // The reported event depends on whether the activity was opened with a count.
                if (totalcount > 0)
                    StatisticHelper.reportEvent(this@FaceViewerActivity, "Message_face_download_Click", hashMapOf())
                else
                    StatisticHelper.reportEvent(this@FaceViewerActivity, "Message_facemanage_facedownload_Click", hashMapOf())
                saveAlertImage(currentItem!!)
            }
        }
    }
}
