/*
 * Edits one baby's profile (nickname, gender, birthday and icon) and passes each change to a
 * BabyInfoEditPresenter, which is built for the baby id taken from the arguments. The presenter
 * reports back through the View2 methods to fill the screen. The icon runs through a chain of
 * activity results: a popup offers camera or album, the picked image goes to
 * UserIconSelectActivity for cropping, and the cropped path is shown and uploaded. rCode records
 * which source was opened last, so a crop that returns no data reopens that same source. The ok
 * action reads the saved id from the presenter, stores it in the shared babyid and leaves the
 * screen.
 */
package com.syvolin.obtevel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.uber.autodispose.AutoDispose
import com.syvolin.obtevel.databinding.FragmentBabyInfoEditBinding
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.base.view.calendar.CalendarDay
import com.syvolin.base.view.calendar.MaterialCalendarView
import com.syvolin.base.view.calendar.OnDateChangedListener
import com.syvolin.log.AntsLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import app.obtevel.util.FilePathResolver
import app.obtevel.util.FileUriHelper
import app.callback2.ResultListener
import widget.datepicker.DatePickerDialog2
import java.io.File
import java.text.SimpleDateFormat
import java.util.regex.Matcher
import java.util.regex.Pattern

class BabyInfoEditFragment : BaseFragment(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, BabyInfoContract.View2 {
    private val TAG = BabyInfoEditFragment::class.java.simpleName
    /**
     * Read from the "baby_id" argument in onCreate and handed to the presenter; stays
     * BABYID_NOTSET when there are no arguments.
     */
    private var babyId: Long = BabyInfo.BABYID_NOTSET
    private var uid: String? = null

    private var popupCalendar: PopupWindow? = null
    private var mCalendarView: MaterialCalendarView? = null

    private val mStrPhotoSaveName = "baby_icon.jpg"
    /**
     * Full camera output path, built as mStrPhotoSavePath plus mStrPhotoSaveName; since the save
     * path ends in a slash this gives ".../.ants/home/user_icon_camera/baby_icon.jpg".
     */
    private var mStrPhotoFullPath: String? = null
    private var mUserIconSetupPopupWindow: PopupWindow? = null
    /**
     * Set only by initUserIconDir when external storage is mounted; while it is null or empty,
     * onClickPhoto refuses to start the camera.
     */
    private var mStrPhotoSavePath: String? = null
    private var btnPhotograph: Button? = null
    private var btnMobileAlbumForm: Button? = null
    private var btnCancel: Button? = null


    private var binding: FragmentBabyInfoEditBinding? = null
    private var putUrl: String = ""
    private var getUrl: String = ""
    /**
     * Passed as varargs to PermissionUtil when the photograph button is tapped.
     */
    private val permissionArrayScan = arrayOf(
        "android.permission.CAMERA"
    )
    /**
     * onResult ignores its arguments; onClickPhoto is reached only through onError, with the code
     * that the photograph button passes.
     */
    private val permissionRequestListener: ResultListener = object : ResultListener {
        override fun onResult(i: Int, list: List<String>) {
        }

        override fun onError(i: Int) {
            // 104 is the camera permission request code used below
            if (i == 104) {
                onClickPhoto()
            }
        }
    }
    val USER_NAME_CHANGED_REQUEST_CODE = 6001
    val USER_DETAIL_REQUEST_CODE = 6002
    val USER_CAMERA_REQUEST_CODE = 6003
    val USER_ALBUM_REQUEST_CODE = 6004
    val USER_CROP_REQUEST_CODE = 6005
    val USER_EMAIL_BIND_REQUEST_CODE = 6006
    val USER_MESSAGE_WARNING_TONE = 6007
    val USER_ICON_CAMERA_PATH = "/.ants/home/user_icon_camera/"


    /**
     * Last image source launched, either USER_ALBUM_REQUEST_CODE or USER_CAMERA_REQUEST_CODE, read
     * when the crop activity returns without data; while it is still 0 nothing is reopened.
     */
    private var rCode = 0

    private lateinit var presenter: BabyInfoContract.Presenter2
    /**
     * True when the "baby_info_delete" argument is set; the screen then opens with the edit panel
     * shown and the save text hidden.
     */
    var showEdit = false
    /**
     * Toggled by the edit button and passed to enableEdit; it starts false, so a showEdit screen
     * begins with every input disabled.
     */
    var isEditing = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        babyId = arguments?.getLong("baby_id", BabyInfo.BABYID_NOTSET) ?: BabyInfo.BABYID_NOTSET
        if (arguments != null) {
            showEdit = arguments!!.getBoolean("baby_info_delete", false)

        }
        uid = arguments?.getString("uid")
        // The presenter is attached before any view exists; the View2 methods below go through
        // binding? so calls that arrive without a view do nothing.
        presenter = BabyInfoEditPresenter(babyId)
        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBabyInfoEditBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (showEdit) {
            binding?.editPanel?.visibility = View.VISIBLE
            binding?.tvSave?.visibility = View.GONE
            // isEditing is still false here, so every input stays disabled until the edit button
            // is tapped.
            enableEdit(isEditing)
        } else {
            binding?.editPanel?.visibility = View.GONE
            binding?.tvSave?.visibility = View.VISIBLE
        }
        binding?.cancel?.setOnClickListener(this)
        binding?.delete?.setOnClickListener(this)
        binding?.edit?.setOnClickListener(this)


    }

    /**
     * Each request code below reads its own result, and resultCode is checked only for the camera.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == USER_ALBUM_REQUEST_CODE) {
            AntsLog.d(TAG, "USER_ALBUM_REQUEST_CODE")
            // The picked content Uri goes on to the crop step; if storage is not mounted or no
            // data came back, nothing happens.
            if (helper.isExternalStorageMounted() && data != null) {
                val originUri = data.data
                resizeImage(originUri!!)
            }
        } else if (requestCode == USER_CAMERA_REQUEST_CODE) {
            AntsLog.d(TAG, "USER_CAMERA_REQUEST_CODE")
            // The camera wrote to the file named in EXTRA_OUTPUT, so the path is rebuilt from the
            // same two parts instead of being read from data.
            if (helper.isExternalStorageMounted() && resultCode == Activity.RESULT_OK) {
                mStrPhotoFullPath = mStrPhotoSavePath + mStrPhotoSaveName
                val uri = Uri.fromFile(File(mStrPhotoFullPath))
                resizeImage(uri)
            }
        } else if (requestCode == USER_CROP_REQUEST_CODE) {
            if (data != null) {
                // A cropped result shows the new icon at once and then asks the presenter to
                // upload that same file.
                val croppedPath = data.getStringExtra("CroppedUserIconPath")
                if (!TextUtils.isEmpty(croppedPath)) {
                    updateBabyIcon(croppedPath!!)
                    presenter.uploadIcon(croppedPath)
                }
            } else {
                // No data means the crop screen closed without a result, and the source recorded
                // in rCode opens again; for example, after an album pick rCode is 6004, so the
                // document picker returns.
                if (rCode == USER_ALBUM_REQUEST_CODE) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "image/*"
                    startActivityForResult(intent, USER_ALBUM_REQUEST_CODE)
                    rCode = USER_ALBUM_REQUEST_CODE
                } else if (rCode == USER_CAMERA_REQUEST_CODE) {
                    onClickPhoto()
                }
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The selected state is copied by hand onto both buttons so their drawables follow the
        // checked one; the presenter gets MALE or FEMALE, and other ids are ignored.
        if (checkedId == R.id.rb_male) {
            binding?.rbMale?.isSelected = true
            binding?.rbFemale?.isSelected = false
            presenter.setGender(BabyInfo.MALE)
        } else if (checkedId == R.id.rb_female) {
            binding?.rbMale?.isSelected = false
            binding?.rbFemale?.isSelected = true
            presenter.setGender(BabyInfo.FEMALE)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_birthday     -> initDatePickerDialog()

            R.id.tv_ok     -> {
                // The id arrives on the main thread, and the subscription is tied to scopeProvider
                // so it is dropped when that scope ends. A null or 0 id is only logged; any other
                // id goes into the shared babyid. Either way the screen goes back, and an error
                // finishes the activity instead.
                presenter.getBabyId().observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(Consumer { id: Long? ->
                        if (id == null || id == 0L) {
                            AntsLog.e(
                                TAG, "save baby info failed !!!"
                            )
                        } else {
                            babyid = id
                        }

                        if (getActivity() != null) {
                            getActivity()!!.onBackPressed()
                        }
                    }, Consumer {
                        if (getActivity() != null) {
                            getActivity()!!.finish()
                        }
                    })
            }
            R.id.rl_birthday -> {
                initDatePickerDialog()
            }
            R.id.cancel -> {
                // Reads the presenter's babyInfoManager map: with no babies stored the whole
                // activity finishes, otherwise one back step is taken.
                val babyList =
                    (presenter as BabyInfoEditPresenter).babyInfoManager.babyMap.values

                if (babyList.size == 0) {
                    if (getActivity() != null) {
                        getActivity()!!.finish()
                    }
                } else {
                    if (getActivity() != null) {
                        getActivity()!!.onBackPressed()
                    }
                }
            }
            R.id.iv_user_icon -> {
                // The save directory is prepared before the popup appears, because the camera
                // button depends on mStrPhotoSavePath.
                initUserIconDir()
                showUserIconSetupPopupWindow(v)
            }
            R.id.delete -> {
                // When presenter.isSaveEnable() is true only a notice is shown; otherwise a
                // confirm dialog appears whose left button calls presenter.save() and whose right
                // button does nothing.
                if (presenter.isSaveEnable()) {
                    (activity as BaseActivity).helper.showMessageDialog(
                        getString(R.string.baby_info_notice),
                        R.string.baby_info_notice_button,
                        Gravity.CENTER,
                        false,
                        null
                    )
                } else {
                    (activity as BaseActivity).helper.showConfirmDialog(
                        R.string.baby_info_confirm_title,
                        R.string.baby_info_confirm_message,
                        R.string.baby_info_confirm_left,
                        R.string.baby_info_confirm_right, object : DialogClickListener {

                            override fun onLeftClick(fragment: SimpleDialogFragment?) {
                                presenter.save()
                            }

                            override fun onRightClick(fragment: SimpleDialogFragment?) {
                            }
                        })
                }
            }
            R.id.edit       -> {
                // Swaps the edit panel for the save text and flips editing; a second tap flips
                // isEditing back and disables the inputs again, while the panel stays hidden.
                binding?.editPanel?.visibility = View.GONE
                binding?.tvSave?.visibility = View.VISIBLE
                isEditing = !isEditing
                enableEdit(isEditing)
            }


        }
    }

    private fun initCalendarView() {
        val view = layoutInflater.inflate(R.layout.popup_calendar, null)
        // Any touch on the popup's root restores full background alpha and dismisses the popup;
        // returning false lets the touch reach the calendar.
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                helper.setBackgroundAlpha(1.0f, false)
                popupCalendar!!.dismiss()
                return false
            }
        })
        mCalendarView = view.findViewById<View>(R.id.calendar_view) as MaterialCalendarView
        mCalendarView!!.setShowOtherDates(true)

        // The selected date and the maximum date are both today, so the calendar cannot pick a
        // future birthday.
        mCalendarView!!.setSelectedDate(DateUtil2.parseCalendarDay(System.currentTimeMillis()))
        mCalendarView!!.setMaximumDate(DateUtil2.parseCalendarDay(System.currentTimeMillis()))
        mCalendarView!!.setOnDateChangedListener(DateSelectedListener())
        // The PopupWindow is built only on the first call; later calls reuse it and only reapply
        // its settings.
        if (popupCalendar == null) {
            popupCalendar = PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            )
        }
        popupCalendar!!.setAnimationStyle(android.R.style.Animation_InputMethod)
        popupCalendar!!.isFocusable = true
        popupCalendar!!.isOutsideTouchable = true
        popupCalendar!!.setBackgroundDrawable(BitmapDrawable())
        popupCalendar!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE


        popupCalendar!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                helper.setBackgroundAlpha(1.0f, false)
            }
        })
    }

    private fun initDatePickerDialog() {
        val datePickerDialog = DatePickerDialog2(context!!, 0)
        datePickerDialog.setInitDate(
            2010,
            1,
            1
        )
        datePickerDialog.setWindowPosition(80, 0f, 0f)

        // 监听选中
        datePickerDialog.setOnDateSelectListener(object : DatePickerDialog2.DateSelectListener {

            // The first argument is parsed as yyyy-MM-dd in the default time zone; for example
            // "2012-03-15" gives the millis of local midnight on that day. Both the label and the
            // presenter get that value before the dialog closes.
            override fun onDateSelected(year: String?, date: String?) {
                val s = SimpleDateFormat("yyyy-MM-dd").parse(year)
                val time = s.time
                updateBabyBirthDay(time)
                presenter.setBirthDay(time)
                datePickerDialog.dismiss()
            }
        })
        datePickerDialog.show()
    }

    private fun initUserIconDir() {
        if (helper.isExternalStorageMounted()) {
            // Built on the external storage root, and mkdirs creates any missing parents; if
            // storage is not mounted, the save path keeps its previous value.
            val imageDir =
                File(Environment.getExternalStorageDirectory().absolutePath + USER_ICON_CAMERA_PATH)
            if (!imageDir.exists()) {
                imageDir.mkdirs()
            }
            mStrPhotoSavePath =
                Environment.getExternalStorageDirectory().absolutePath + USER_ICON_CAMERA_PATH
        }
    }

    private fun initUserIconPopupWindow(view: View) {
        btnPhotograph = view.findViewById<View>(R.id.btn_photograph) as Button
        btnMobileAlbumForm = view.findViewById<View>(R.id.btn_mobile_album) as Button
        btnCancel = view.findViewById<View>(R.id.btn_cancel) as Button
        // Tapping photograph asks for CAMERA with request code 104; the capture then runs from
        // permissionRequestListener.
        btnPhotograph!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                PermissionUtil.getInstance(activity).requestPermissions(
                    this@BabyInfoEditFragment,
                    104,
                    permissionRequestListener, *permissionArrayScan
                )
            }
        })
        // An album pick closes the popup, opens the system content picker filtered to images and
        // records the album as the source in rCode.
        btnMobileAlbumForm!!.setOnClickListener(View.OnClickListener {
            mUserIconSetupPopupWindow!!.dismiss()
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            startActivityForResult(intent, USER_ALBUM_REQUEST_CODE)
            rCode = USER_ALBUM_REQUEST_CODE
        })
        btnCancel!!.setOnClickListener(View.OnClickListener { mUserIconSetupPopupWindow!!.dismiss() })
    }

    private fun loadBabyIcon(url: String) {
        // Loads a center-cropped bitmap through the application context; the !! on ivUserIcon
        // throws if the binding is already gone.
        val builder: RequestBuilder<Bitmap> = Glide.with(activity!!.applicationContext).asBitmap().load(url)
            .apply(RequestOptions().centerCrop())
        builder.into(binding?.ivUserIcon!!)
    }

    private fun onClickPhoto() {
        if (mUserIconSetupPopupWindow != null) {
            if (mUserIconSetupPopupWindow!!.isShowing) {
                mUserIconSetupPopupWindow!!.dismiss()
            }
        }

        // Closing the chooser comes first; without a save path from initUserIconDir, a no-SD-card
        // toast appears and no camera starts.
        if (mStrPhotoSavePath == null || mStrPhotoSavePath!!.isEmpty()) {
            helper.showToast(R.string.no_sd_card)
            return
        }
        mStrPhotoFullPath = mStrPhotoSavePath + mStrPhotoSaveName
        val filePhoto = File(mStrPhotoSavePath, mStrPhotoSaveName)
        // Any earlier baby_icon.jpg is deleted so the capture writes a fresh file at the same path
        // that onActivityResult later reads.
        if (filePhoto.exists()) {
            filePhoto.delete()
        }

        // The file reaches the camera as a Uri from FileUriHelper through EXTRA_OUTPUT, so the
        // image is written to that file rather than returned in the result Intent.
        val photoUri: Uri? = FileUriHelper.getMediaUri(context, filePhoto)

        val intentFromCapture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
        startActivityForResult(intentFromCapture, USER_CAMERA_REQUEST_CODE)
        rCode = USER_CAMERA_REQUEST_CODE
    }

    private fun showUserIconSetupPopupWindow(v: View) {
        // Dims the window behind to 0.7 alpha; the dismiss listener sets it back to 1.0.
        helper.setBackgroundAlpha(0.7f, true)
        // The chooser view and its button handlers are built only on the first call and reused
        // after that; a tap on the root outside the buttons dismisses the popup.
        if (mUserIconSetupPopupWindow == null) {
            val view: View = LayoutInflater.from(activity!!.applicationContext)
                .inflate(R.layout.popup_user_icon_setup, null)
            view.setOnClickListener(View.OnClickListener {
                if (mUserIconSetupPopupWindow != null) {
                    if (mUserIconSetupPopupWindow!!.isShowing) {
                        mUserIconSetupPopupWindow!!.dismiss()
                    }
                }
            })
            mUserIconSetupPopupWindow = PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            initUserIconPopupWindow(view)
        }
        mUserIconSetupPopupWindow!!.setAnimationStyle(android.R.style.Animation_InputMethod)
        mUserIconSetupPopupWindow!!.isFocusable = true
        mUserIconSetupPopupWindow!!.isOutsideTouchable = true
        mUserIconSetupPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mUserIconSetupPopupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        mUserIconSetupPopupWindow!!.showAtLocation(v, Gravity.CENTER, 0, 0)
        mUserIconSetupPopupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                helper.setBackgroundAlpha(1.0f, false)
            }
        })
    }


    /**
     * Resolves the Uri to a file path and hands it to UserIconSelectActivity as
     * "UserIconFullPath", whose crop comes back under USER_CROP_REQUEST_CODE; a null or empty path
     * starts nothing.
     */
    private fun resizeImage(originUri: Uri) {
        val intent = Intent(activity, UserIconSelectActivity::class.java)
        val originPath: String? =
            FilePathResolver.getPath(activity!!.applicationContext, originUri)
        if (!TextUtils.isEmpty(originPath)) {
            intent.putExtra("UserIconFullPath", originPath)
            startActivityForResult(intent, USER_CROP_REQUEST_CODE)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with presenter.start() in onStart, so the presenter runs only while the fragment
        // is started.
        presenter.pause()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onResume() {
        super.onResume()

        // Each edit is trimmed and filtered. If filtering changed the text, setText fires this
        // watcher again, but the second pass finds nothing to remove, so it stops. For example,
        // "Tom 小明!" becomes "Tom小明", and that value goes to the presenter.
        binding?.etNick?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                var tmp = binding?.etNick?.text.toString().trim()
                val babyInfo: String = stringFilter(tmp)
                if (tmp != babyInfo) {
                    binding?.etNick?.setText(babyInfo)
                }
                presenter.setNickName(babyInfo)
                AntsLog.d(TAG, "afterTextChanged:babyInfo!!.nickName=$babyInfo")
            }
        })

        // These click listeners are attached in onResume rather than in onViewCreated, so they are
        // set again on every resume.
        binding?.tvBirthday?.setOnClickListener(this)
        binding?.rgGender?.setOnCheckedChangeListener(this)
        findView<View>(R.id.rl_birthday).setOnClickListener(this)
        findView<View>(R.id.tv_ok).setOnClickListener(this)
        binding?.ivUserIcon?.setOnClickListener(this)

    }


    /**
     * Closes the hosting activity when one is attached; otherwise does nothing.
     */
    override fun finish() {
        if (activity != null) {
            activity!!.finish()
        }
    }

    private fun addBabyInfo() {
        showLoading()
    }

    private fun updateBabyInfo() {
        showLoading()
    }

    private fun bindBabyInfoToDevice(babyId: String) {
    }


    // Keeps only Latin letters, digits and CJK characters
    private fun stringFilter(str: String): String {
        // Every character outside this class is replaced with nothing, so spaces and punctuation
        // vanish.
        val regEx = "[^a-zA-Z0-9\\u4E00-\\u9fa5]"
        val p: Pattern = Pattern.compile(regEx)
        val m: Matcher = p.matcher(str)
        val tmp: String = m.replaceAll("")
        return tmp.trim()
    }

    /**
     * Serves the calendar popup: a non-null date is shown with an abbreviated month, sent to the
     * presenter, and the popup is closed; a null date is ignored.
     */
    inner class DateSelectedListener : OnDateChangedListener {
        override fun onDateChanged(
            widget: MaterialCalendarView, date: CalendarDay?
        ) {
            if (date != null) {
                if (binding != null) {
                    binding!!.tvBirthday?.text =
                        DateUtils.formatDateTime(
                            getActivity(),
                            date!!.calendar.timeInMillis,
                            DateUtils.FORMAT_ABBREV_MONTH
                        )
                }
                presenter.setBirthDay(date.calendar.timeInMillis)
                popupCalendar!!.dismiss()
            }
        }

    }


    override fun setSaveEnable(enable: Boolean) {
        // Without a view the request is dropped rather than kept for later.
        if (binding != null) {
            binding!!.tvSave?.isEnabled = enable
        }
    }

    override fun updateBabyIcon(path: String) {
        // An empty path shows the default drawable; any other path loads with that same drawable
        // as the fallback.
        if (path.isEmpty()) {
            GlideUtils.loadWithError(activity, R.drawable.baby_icon_default, binding?.ivUserIcon, R.drawable.baby_icon_default)
        } else {
            GlideUtils.loadWithoutCache(
                activity,
                path,
                binding?.ivUserIcon,
                R.drawable.baby_icon_default
            )
        }
    }

    override fun updateBabyGender(gender: Int) {
        // Any gender value other than MALE selects the female button.
        if (gender == BabyInfo.MALE) {
            binding?.rbMale?.isSelected = true
            binding?.rbFemale?.isSelected = false
        } else {
            binding?.rbMale?.isSelected = false
            binding?.rbFemale?.isSelected = true
        }
    }

    override fun updateBabyNickName(nickname: String) {
        if (binding != null) {
            binding!!.etNick?.setText(nickname)
        }
    }

    override fun updateBabyBirthDay(birthtime: Long) {
        // Shows birthtime with an abbreviated month and the year, for example "Mar 15, 2012" in an
        // English locale.
        if (binding != null) {
            binding!!.tvBirthday?.text =
                DateUtils.formatDateTime(
                    activity,
                    birthtime,
                    DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR
                )
        }
    }


    override fun showHeader(show: Boolean) {
        // INVISIBLE keeps the header's space in the layout while it is hidden.
        binding?.header?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }


    /**
     * Turns every input on or off together; the small edit icon over the avatar is visible only
     * while editing.
     */
    fun enableEdit(editing: Boolean) {
        binding?.etNick?.isEnabled = editing
        binding?.rgGender?.isEnabled = editing
        binding?.rbMale?.isClickable = editing
        binding?.rbFemale?.isClickable = editing
        binding?.tvBirthday?.isClickable = editing
        binding?.tvBirthday?.isEnabled = editing
        binding?.rlBirthday?.isClickable = editing
        binding?.rlBirthday?.isEnabled = editing
        binding?.ivUserIcon?.isEnabled = editing
        if (editing) {
            binding?.ivEditIcon?.visibility = View.VISIBLE
        } else {
            binding?.ivEditIcon?.visibility = View.GONE
        }

    }

    /**
     * Being in the companion object, babyid is shared by all instances and outlives any one
     * fragment.
     */
    companion object {
        // Id of the baby last saved from this screen
        var babyid: Long = BabyInfo.BABYID_NOTSET
    }
}
