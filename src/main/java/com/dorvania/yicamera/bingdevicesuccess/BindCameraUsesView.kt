/*
 * A compound LinearLayout lets the user pick a usage tag for a camera from a three-column grid and
 * edit the camera's name, which is prefilled from the chosen tag. Tapping a tag stores its index
 * in mCurrentPosition and writes the tag's first sub-tag name, or else its own name, into the name
 * field. Tapping a system-custom tag instead sets type to 1, which makes the adapter draw its last
 * cell as an input for typing a new tag. Saving and deleting custom tags go through CloudApi3 with
 * the current account's token, change mTags only on response code 20000, and are wrapped in
 * onRequestStarted/onRequestFinished on the listener. usesTag returns null until setTags has
 * supplied tags.
 */
package com.dorvania.yicamera.bingdevicesuccess

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.CameraUsesTag
import com.dorvania.yicamera.dialog.ChangeCameraNameDialog
import com.dorvania.yicamera.util.TextCheckUtils
import com.syvolin.log.AntsLog
import app.cloud2.CloudApi3
import app.cloud2.JsonResponseHandler
import java.util.Random
import org.json.JSONObject

/**
 * JvmOverloads generates the one-, two- and three-argument View constructors, so the view can be
 * built in code or inflated from XML, and each of them runs init and inflates the layout.
 */
class BindCameraUsesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attrs, style), View.OnClickListener {

    private val TAG = "BingCameraUsesView"
    private var rlCameraName: View? = null
    private var tvCameraUsesHint: TextView? = null
    private var tvCameraName: TextView? = null

    private var tvCameraUsesNote1: TextView? = null
    private var tvCameraUsesNote2: TextView? = null

    /**
     * Set true the first time the name field gains focus and never reset inside this class.
     */
    var focused = false
    private var etCameraName: EditText? = null
    /**
     * While true, the next focus change or click on the name field clears its text, restores the
     * normal text color and drops the flag; nothing in this class sets it true, so callers do.
     */
    var isEmptyHint = false
    private var isCustomName = false
    var onCameraTagListener: OnCameraTagListener? = null
    /**
     * Backing list for the grid; the adapter shows at most the first 10 entries.
     */
    private var mTags = arrayListOf<CameraUsesTag>()
    private var mCurrentPosition = 0
    /**
     * 0 is plain selection mode; 1 is entered by tapping a system-custom tag and turns the last
     * grid cell into an input cell.
     */
    private var type = 0
    private var rvUses: RecyclerView? = null
    /**
     * EditText of the grid's input cell, captured when that cell is bound; setTags clears it and
     * customName reads it.
     */
    private var mEditText: EditText? = null
    private var ivNameRandom: ImageView? = null
    private var viewType = 0
    /*用来判断点击哪个自定义标签了*/
    private var mDeletePosition = 0

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated layout becomes this view's child and every
        // findViewById below searches it.
        val view = LayoutInflater.from(context).inflate(R.layout.sp, this, true)
        tvCameraUsesHint = view.findViewById(R.id.FN0)

        /*用途配置界面相机名称栏标题*/
        tvCameraName = view.findViewById(R.id.bN0)

        rlCameraName = view.findViewById(R.id.Ti0)

        ivNameRandom = view.findViewById(R.id.EH)
        ivNameRandom?.setOnClickListener(this)

        tvCameraUsesNote1 = view.findViewById(R.id.GN0)
        tvCameraUsesNote2 = view.findViewById(R.id.HN0)

        etCameraName = view.findViewById(R.id.um)
        etCameraName?.setOnClickListener(this)
        etCameraName?.isEnabled = true

        /*监听相机名称edittext获得焦点时是否需要清空提示内容了*/
        etCameraName?.setOnFocusChangeListener(View.OnFocusChangeListener { view1: View?, b: Boolean ->
            if (b) {
                focused = true
            }
            if (isEmptyHint) {
                etCameraName?.setText("")
                etCameraName?.setTextColor(resources.getColor(R.color.G3))
                isEmptyHint = false
            }
        })

        // Each edit runs the length check; when the check truncates via setText, the watcher fires
        // again with the shortened text, which then takes the equal-length branch and shows the
        // hint.
        etCameraName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                limitCameraNameLength(s.toString())
            }

            override fun afterTextChanged(editable: Editable) {
            }

        })

        rvUses = view.findViewById(R.id.Sn0)
        // Three columns, matching the position % 3 column math in SpaceItemDecoration.
        rvUses?.layoutManager = GridLayoutManager(context, 3)

        rvUses?.let {
            val adapter = UsesTagAdapter()
            adapter.setItemClickListener { itemView, position ->
                mCurrentPosition = position
                // A system-custom tag only switches to input mode and fills the name from a string
                // resource; the listener's onTagSelected is not called for it.
                if (mTags[position].isSystemCustomTag) { //自定义
                    type = 1
                    etCameraName?.setText(R.string.yQ1)
                } else {
                    type = 0

                    // Closes the keyboard of the input cell, if one has been bound since the last
                    // setTags.
                    hideSoftInput(mEditText)

                    // For a tag whose sub-tag list is [A, B] the field becomes "A"; with a null or
                    // empty list it falls back to tagName.
                    if (mTags[mCurrentPosition].iotSubTagList != null && mTags[mCurrentPosition].iotSubTagList.size > 0) {
                        etCameraName?.setText(mTags[mCurrentPosition].iotSubTagList[0].subTagName)
                    } else {
                        etCameraName?.setText(mTags[mCurrentPosition].tagName)
                    }
                    onCameraTagListener?.onTagSelected(mTags[mCurrentPosition])
                }
                // A full rebind refreshes the selection highlight and delete icons and re-runs
                // getItemViewType with the new type.
                rvUses?.adapter?.notifyDataSetChanged()
            }
            rvUses?.adapter = adapter
        }
    }

    fun getCameraName(): String? {
        return etCameraName?.text.toString()
    }

    /**
     * Text of the grid's input cell, or null when no input cell has been bound since the last
     * setTags.
     */
    val customName: String?
        get() = mEditText?.text?.toString()

    /**
     * 限制中英汉字符
     */
    private fun limitCameraNameLength(limitCameaNameStr: String) {

        val isEmptyStr = TextUtils.isEmpty(limitCameaNameStr)
        if (!isEmptyStr && TextCheckUtils.checker
                .check(limitCameaNameStr.toString())
        ) {
            if (limitCameaNameStr.length > ChangeCameraNameDialog.CHINA_CHAR) {
                etCameraName?.setText(limitCameaNameStr.subSequence(0, ChangeCameraNameDialog.CHINA_CHAR))
                etCameraName?.setSelection(etCameraName?.text.toString().length)
            } else if (limitCameaNameStr.length == ChangeCameraNameDialog.CHINA_CHAR) {
                tvCameraUsesHint?.visibility = View.VISIBLE
                tvCameraUsesHint?.text = resources.getString(R.string.Iz0)
                tvCameraUsesHint?.setTextColor(resources.getColor(R.color.T7))
            } else if (limitCameaNameStr.length < ChangeCameraNameDialog.CHINA_CHAR) {
                tvCameraUsesHint?.visibility = View.GONE
            }
        } else {
            if (limitCameaNameStr.length > ChangeCameraNameDialog.ALL_CHAR) {
                etCameraName?.setText(limitCameaNameStr.subSequence(0, ChangeCameraNameDialog.ALL_CHAR))
                etCameraName?.setSelection(etCameraName?.text.toString().length)
            } else if (limitCameaNameStr.length == ChangeCameraNameDialog.ALL_CHAR) {
                tvCameraUsesHint?.visibility = View.VISIBLE
                tvCameraUsesHint?.text = resources.getString(R.string.Iz0)
                tvCameraUsesHint?.setTextColor(resources.getColor(R.color.T7))
            } else if (limitCameaNameStr.length < ChangeCameraNameDialog.ALL_CHAR) {
                tvCameraUsesHint?.visibility = View.GONE
            }
        }
    }

    /**
     * Leaves input mode and moves the highlight only; the name field and the listener are left
     * untouched.
     */
    fun setCurrentTag(position: Int) {
        type = 0
        mCurrentPosition = position
        rvUses?.adapter?.notifyDataSetChanged()
    }

    /**
     * Returns the selected tag, or null when the index is outside mTags, for example when the list
     * is empty. Before returning a custom tag it copies remarks from the system-custom tag onto
     * it, changing the list element itself; if several system-custom tags exist, the last one in
     * the list wins.
     */
    val usesTag: CameraUsesTag?
        get() {
            if (mCurrentPosition < mTags.size) {
                if (mTags[mCurrentPosition].isCustom) {
                    for (i in mTags) {
                        if (i.isSystemCustomTag) {
                            mTags[mCurrentPosition].remarks = i.remarks
                        }
                    }
                }
                return mTags[mCurrentPosition]
            }
            return null
        }

    /**
     * Replaces the list contents, drops the captured input cell and prefills the name from the
     * first tag; mCurrentPosition and type keep their old values.
     */
    fun setTags(tags: List<CameraUsesTag>) {
        mEditText = null
        mTags.clear()
        if (tags.size > 0) {
            mTags.addAll(tags)
            if (mTags[0].iotSubTagList != null && mTags[0].iotSubTagList.size > 0) {
                etCameraName?.setText(mTags[0].iotSubTagList[0].subTagName)
            } else {
                etCameraName?.setText(mTags[0].tagName)
            }
        }
        rvUses?.adapter?.notifyDataSetChanged()
    }

    /**
     * Binds cells by view type from getItemViewType: 2 is the input cell, and any other value
     * shows a tag; the branch for 1 binds nothing.
     */
    inner class UsesTagAdapter internal constructor() :
        BaseRecyclerAdapter(R.layout.up) {
        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            when (getItemViewType(position)) {
                1 -> {
                }
                // Each bind of the input cell resets it, focuses it and posts a delayed keyboard
                // show, then posts a second delayed task that sets the IME action label, so the
                // keyboard appears about 200 ms and the label about 400 ms after binding.
                2 -> {
                    holder?.getEditText(R.id.yl)?.let {
                        it.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                            override fun onEditorAction(
                                v: TextView?,
                                actionId: Int,
                                event: KeyEvent?
                            ): Boolean {
                                // On Done the typed text is read, the field is cleared, and only
                                // non-empty text is sent to saveCustomTag; returning false lets
                                // the editor's default action handling run as well.
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    /*记录下刚刚添加的数据*/
                                    val addName: Editable? = holder?.getEditText(R.id.yl)?.text
                                    val addName2: String = addName.toString()
                                    holder?.getEditText(R.id.yl)?.setText("")
                                    if (!TextUtils.isEmpty(addName2)) {
                                        saveCustomTag(addName2)
                                    }
                                }
                                Log.d(
                                    TAG,
                                    "----------onBindViewData------- actionId: $actionId"
                                )
                                return false
                            }
                        })
                        it.setText("")
                        it.inputType = InputType.TYPE_CLASS_TEXT
                        it.setSingleLine(true)
                        it.isFocusable = true
                        it.isFocusableInTouchMode = true
                        it.requestFocus()

                        mEditText = it
                        Handler(Looper.getMainLooper()).postDelayed({
                            showSoftInput(mEditText)
                            val handler = Handler(Looper.getMainLooper())
                            /*延时设置输入法动作按钮文字*/
                            handler.postDelayed({
                                it.setImeActionLabel(it.resources.getString(R.string.kz2), EditorInfo.IME_ACTION_DONE)
                            }, 200)
                        }, 200)
                    }
                }
                else -> {
                    // Tag cells: the text is selected only at mCurrentPosition, and the delete
                    // icon shows only for custom tags that are not currently selected.
                    val tag = mTags[position]
                    holder?.getTextView(R.id.n01)?.let {
                        it.text = mTags[position].tagName
                        it.isSelected = mCurrentPosition == position
                    }
                    holder?.getImageView(R.id.zF)?.let {
                        it.visibility =
                            if (!tag.isCustom || mCurrentPosition == position) View.GONE else View.VISIBLE
                    }
                    holder?.getImageView(R.id.zF)?.let {
                        it.setOnClickListener {
                            // Records the index before the request so the delete response can
                            // shift mCurrentPosition.
                            mDeletePosition = position
                            deleteCustomTag(tag)
                        }
                    }
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Type 2 is used only in input mode, with fewer than 10 tags, at the last cell. With 4
            // tags and type 1, positions 0 to 2 get 0 and position 3 gets 2, so the input takes
            // the place of the last tag's cell instead of adding a new cell.
            return if (type == 0 || mTags.size >= 10 || position != itemCount - 1) {
                0
            } else {
                2
            }
        }

        /**
         * Caps the grid at 10 cells; for example, 12 tags show as 10.
         */
        override fun getItemCount(): Int {
            return if (mTags.size < 10) mTags.size else 10
        }

        /**
         * Picks the cell layout by view type; 0 and any other value fall through to the plain tag
         * layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 1) {
                return AntsViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.wp, parent, false)
                )
            } else if (viewType == 2) {
                return AntsViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.yp, parent, false)
                )
            }
            return AntsViewHolder(LayoutInflater.from(context).inflate(R.layout.up, parent, false))
        }
    }

    /**
     * On code 20000 it appends a new CameraUsesTag with userFlag 1 and returns to type 0 so the
     * input cell goes away. onRequestFinished and onCustomTagSaved both fire for any JSON
     * response, even failure codes, while the plain-text path only reports onRequestFinished.
     */
    fun saveCustomTag(tagName: String) {
        onCameraTagListener?.onRequestStarted()
        CloudApi3(
            AccountManager.getInstance().user.userToken,
            AccountManager.getInstance().user.tokenSecret
        ).saveIotTag(tagName, object : JsonResponseHandler() {
            override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {
                AntsLog.e("===", "==saveCustomTag=$response")
                AntsLog.e("===", "==saveCustomTag=$statusCode")
                if (response != null && response.optInt("code") == 20000) {
                    type = 0
                    val tag = CameraUsesTag()
                    tag.tagName = tagName
                    tag.userFlag = 1
                    mTags.add(tag)
                    rvUses?.adapter?.notifyDataSetChanged()
                }
                onCameraTagListener?.onRequestFinished()
                onCameraTagListener?.onCustomTagSaved()
            }

            override fun handleResponse(statusCode: Int, response: String) {
                AntsLog.e("===", "==saveCustomTag=response:$response")
                onCameraTagListener?.onRequestFinished()
            }
        })
    }

    /**
     * On success the tag is removed and the selection index is moved back when it was at or after
     * the deleted index: with 5 selected and 2 deleted, the index becomes 4 and stays on the same
     * tag.
     */
    fun deleteCustomTag(cameraUsesTag: CameraUsesTag) {
        onCameraTagListener?.onRequestStarted()
        CloudApi3(
            AccountManager.getInstance().user.userToken,
            AccountManager.getInstance().user.tokenSecret
        ).deleteIotTag(cameraUsesTag.id, object : JsonResponseHandler() {
            override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {
                AntsLog.e("===", "==deleteCustomTag=$response")
                AntsLog.e("===", "==deleteCustomTag=$statusCode")
                if (response != null && response.optInt("code") == 20000) {
                    mTags.remove(cameraUsesTag)
                    AntsLog.e("===", "==deleteCustomTag=" + mTags.size)
                    if (mCurrentPosition >= mDeletePosition) {
                        mCurrentPosition--
                    }
                    rvUses?.adapter?.notifyDataSetChanged()
                }
                onCameraTagListener?.onRequestFinished()
            }

            override fun handleResponse(statusCode: Int, response: String) {
                AntsLog.e("===", "==deleteCustomTag=response:$response")
                onCameraTagListener?.onRequestFinished()
            }
        })
    }

    /**
     * Lets the host react to tag selection and saves and show progress around network requests.
     */
    interface OnCameraTagListener {
        fun onCustomTagSaved()
        fun onTagSelected(cameraUsesTag: CameraUsesTag)
        fun onRequestStarted()
        fun onRequestFinished()
    }

    /**
     * Switches to a name-only form by hiding the random button, the notes and the tag grid; mTags
     * and the selection are kept.
     */
    fun showRobotNameView() {
        tvCameraName?.text = resources.getString(R.string.nF)
        etCameraName?.setHint(R.string.oF)
        ivNameRandom?.visibility = View.GONE
        tvCameraUsesNote1?.visibility = View.GONE
        tvCameraUsesNote2?.visibility = View.GONE
        rvUses?.visibility = View.GONE
    }

    fun hideCameraName() {
        /*隐藏相机名称栏*/
        tvCameraName?.visibility = View.GONE
        rlCameraName?.visibility = View.GONE
    }

    /*为editText展示软键盘*/
    fun showSoftInput(editText: EditText?) {
        if (editText != null) {
            val inputManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(editText, 0)
        }
    }

    fun hideSoftInput(editText: EditText?) {
        if (editText != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Closes the keyboard attached to the window that holds the given field.
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    /**
     * True only in input mode, after a system-custom tag was tapped and before setCurrentTag or a
     * successful save reset type.
     */
    val isCustom: Boolean
        get() = type == 1

    /**
     * Spaces grid cells by column (adapter position % 3): outer edges get 0 and inner edges get
     * space, so neighbouring columns are 2 * space apart and rows are 2 * space apart. With space
     * 4, column 0 has right 4 and column 1 has left 4, giving 8 between them.
     */
    inner class SpaceItemDecoration(private val space: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            when (parent.getChildAdapterPosition(view) % 3) {
                0 -> {
                    outRect.left = 0
                    outRect.top = 0
                    outRect.right = space
                    outRect.bottom = space * 2
                }
                1 -> {
                    outRect.left = space
                    outRect.top = 0
                    outRect.right = space
                    outRect.bottom = space * 2
                }
                2 -> {
                    outRect.left = space
                    outRect.top = 0
                    outRect.right = 0
                    outRect.bottom = space * 2
                }
            }
        }
    }

    override fun onClick(view: View?) {
        val viewId = view?.id
        // The random button puts a random sub-tag name of the selected tag into the field, falls
        // back to the tag name when there are no sub-tags, and uses the string resource when the
        // index is outside mTags.
        if (viewId == R.id.EH) {
            if (mCurrentPosition < mTags.size) {
                val iotSubTagList = mTags[mCurrentPosition].iotSubTagList
                if (iotSubTagList.size > 0) {
                    val random = Random()
                    val i = random.nextInt(iotSubTagList.size)
                    etCameraName?.setText(iotSubTagList[i].subTagName)
                } else {
                    etCameraName?.setText(mTags[mCurrentPosition].tagName)
                }
            } else {
                etCameraName?.setText(R.string.yQ1)
            }
        } else if (viewId == R.id.um) {
            // A click on the name field only acts while isEmptyHint is set; it makes the field
            // editable, focuses it, moves the caret to the end and shows the keyboard, and only
            // then clears the text.
            if (isEmptyHint) {
                isCustomName = true
                etCameraName?.setEnabled(true)
                etCameraName?.imeOptions = EditorInfo.IME_ACTION_DONE
                etCameraName?.isFocusable = true
                etCameraName?.isFocusableInTouchMode = true
                etCameraName?.requestFocus()
                etCameraName?.setSelection(etCameraName?.text?.length!!)

                showSoftInput(etCameraName)

                etCameraName?.setText("")
                etCameraName?.setTextColor(getResources().getColor(R.color.G3))
                isEmptyHint = false
            }
        }
    }
}
