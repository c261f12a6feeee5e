/*
 * Shows a camera-name text field above a three-column grid of use tags, lets the user pick a tag,
 * and adds or deletes custom tags through CloudApi2. setTags loads the list into mTags and stamps
 * each image URL with a t=<millis> parameter; UsesTagAdapter draws mTags and turns grid taps into
 * mCurrentPosition and type. The grid callbacks and the network callbacks share type,
 * mCurrentPosition, mDeletePosition and mEditText, and each change to the list or the selection is
 * followed by notifyDataSetChanged. Request progress, saves and selections go out through
 * CameraTagListener, whose every call site is null-checked, so an unset listener just silences
 * them.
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
import android.view.MotionEvent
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
import com.dorvania.yicamera.util.GlideUtils
import com.dorvania.yicamera.util.TextCheckUtils
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.LocaleUtils
import com.syvolin.log.AntsLog
import app.cloud2.CloudApi2
import app.cloud2.JsonResponseHandler
import org.json.JSONObject

class BindCameraUsesView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Log tag used by the editor-action callback of the custom input row.
     */
    private val TAG = "BingCameraUsesView"

    private var tvCameraUsesHint: TextView? = null

    private var tvCameraName: View? = null
    private var rlCameraName: View? = null
    private var ivClear: ImageView? = null
    private var etCameraName: EditText? = null


    private var rvUses: RecyclerView? = null
    private var mTags: ArrayList<CameraUsesTag> = ArrayList()
    /**
     * Index into mTags of the highlighted tag; it starts at 0, is set by grid taps and
     * setCurrentTag, and is shifted down by deleteCustomTag.
     */
    private var mCurrentPosition = 0
    private var onCameraTagListener: CameraTagListener? = null
    /**
     * Set whenever the input row (view type 2) is bound; its tagUrl, actionUrl and remarks go
     * along with the name typed there when saveCustomTag is called.
     */
    var editTag: CameraUsesTag? = null
        private set
    /**
     * 1 after the system custom tag is tapped, which makes getItemViewType turn a row into the
     * text-input row; 0 otherwise, and isCustom reports it.
     */
    private var type = 0
    /**
     * Cleared the first time the name field is pressed; from then on, tapping a grid tag no longer
     * overwrites the field, so the user's own text survives.
     */
    var canEdit = true
    /**
     * Position of the tag whose delete icon was tapped; deleteCustomTag compares the selection
     * against it to keep the selection on the same tag.
     */
    private var mDeletePosition = 0

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // lookups below find them.
        val view = LayoutInflater.from(context).inflate(R.layout.tp, this, true)
        tvCameraUsesHint = view.findViewById(R.id.FN0)
        tvCameraName = view.findViewById(R.id.bN0)
        rlCameraName = view.findViewById(R.id.Ti0)
        ivClear = view.findViewById(R.id.QE)
        ivClear?.setOnClickListener(this)

        etCameraName = view.findViewById(R.id.um)
        etCameraName?.setOnClickListener(this)

        etCameraName?.isEnabled = true

        // Fires on both gaining and losing focus; while isEmptyHint is set, either event empties
        // the placeholder and switches to the normal text colour.
        etCameraName?.setOnFocusChangeListener { _, _ ->
            if (isEmptyHint) {
                etCameraName?.setText("")
                etCameraName?.setTextColor(resources.getColor(R.color.G3))
                isEmptyHint = false
            }
        }


        // On each press the whole text is selected so typing replaces it, the clear button appears
        // and canEdit turns off; returning false lets the EditText still handle the touch for
        // focus and cursor.
        etCameraName?.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(
                v: View?,
                event: MotionEvent?
            ): Boolean {
                if (event != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (etCameraName != null) {
                            etCameraName?.setSelection(etCameraName?.getText()?.length ?: 0)
                        }
                        etCameraName?.setSelectAllOnFocus(true)
                        etCameraName?.selectAll()

                        ivClear?.setVisibility(View.VISIBLE)
                        canEdit = false
                    }
                }
                return false
            }
        })
        etCameraName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs for every change, including setText calls from this class; when
                // limitCameraNameLength truncates, its own setText re-enters here with the
                // shortened text.
                limitCameraNameLength(s.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        rvUses = view.findViewById(R.id.Sn0)
        // Three columns; SpaceItemDecoration's modulo 3 relies on the same count.
        rvUses?.setLayoutManager(
            GridLayoutManager(
                context, 3
            )
        )
        if (rvUses != null) {
            val usesTagAdapter = UsesTagAdapter()
            // Tapping the system custom tag only sets type 1, so the redraw turns a row into the
            // input row; tapping any other tag sets type 0, hides the custom row's keyboard, fills
            // the name field with the tag name joined to the RD0 string (only while canEdit), and
            // reports the tag.
            usesTagAdapter.setItemClickListener { _, position ->
                mCurrentPosition = position
                if (mTags[position].isSystemCustomTag) {
                    type = 1
                } else {
                    type = 0
                    hideSoftInput(mEditText)
                    if (canEdit) {
                        etCameraName?.setText(
                            LocaleUtils.joinText(
                                context,
                                mTags[mCurrentPosition].tagName,
                                context.getString(R.string.RD0)
                            )
                        )
                    }
                    if (onCameraTagListener != null) {
                        onCameraTagListener!!.onTagSelected(mTags[mCurrentPosition])
                    }


                }
                // Redraw so the selection highlight moves and row view types are recomputed from
                // the new type.
                if (rvUses != null) {
                    val adapter = rvUses!!.getAdapter()
                    adapter?.notifyDataSetChanged()
                }
            }
            rvUses?.setAdapter(usesTagAdapter)
        }
    }

    /**
     * True while the name field holds placeholder text; the focus listener and the click handler
     * both empty the field and reset it, and it is only set from outside this class.
     */
    var isEmptyHint = false

    override fun onClick(view: View?) {
        // The clear button just empties the field; tapping the field while it shows the
        // placeholder makes it editable with a Done action, focuses it, opens the keyboard and
        // then empties it.
        if (view?.id == R.id.QE) {
            etCameraName?.setText("")
            isEmptyHint = false
        } else if (view?.id == R.id.um) {
            if (isEmptyHint) {
                isCustomName = true
                etCameraName?.isEnabled = true
                etCameraName?.imeOptions = EditorInfo.IME_ACTION_DONE
                etCameraName?.isFocusable = true
                etCameraName?.isFocusableInTouchMode = true
                etCameraName?.requestFocus()
                etCameraName?.setSelection(etCameraName?.text?.length ?: 0)
                showSoftInput(etCameraName)
                etCameraName?.setText("")
                isEmptyHint = false
            }
        }
    }

    /**
     * Signals onRequestStarted, then asks the cloud to delete by tag id using the current user's
     * token and token secret; each callback ends with onRequestFinished, so the host sees one
     * finish per request path.
     */
    fun deleteCustomTag(cameraUsesTag: CameraUsesTag) {
        if (onCameraTagListener != null) {
            onCameraTagListener!!.onRequestStarted()
        }
        CloudApi2(AccountManager.getInstance().user.userToken, AccountManager.getInstance().user.tokenSecret).deleteTag(
            cameraUsesTag.id,
            object : JsonResponseHandler() {
                // Raw-string path: only logs and ends the request, leaving mTags unchanged.
                override fun handleResponse(statusCode: Int, response: String?) {
                    AntsLog.e("===", "==deleteCustomTag=response:$response")
                    if (onCameraTagListener != null) {
                        onCameraTagListener!!.onRequestFinished()
                    }
                }

                override fun handleJsonResponse(
                    statusCode: Int,
                    response: JSONObject?
                ) {
                    AntsLog.e("===", "==deleteCustomTag=$response")
                    AntsLog.e("===", "==deleteCustomTag=$statusCode")
                    if (response != null) {
                        // Only a code field of 20000 counts as success; any other body still
                        // reaches onRequestFinished below.
                        if (response.optInt("code") === 20000) {
                            mTags.remove(cameraUsesTag)
                            AntsLog.e("===", "==deleteCustomTag=" + mTags.size)
                            // Keeps the highlight on the same tag: with selection 4 and a deleted
                            // tag at 2, selection becomes 3 after the removal shifts the list.
                            if (mCurrentPosition >= mDeletePosition) {
                                mCurrentPosition = mCurrentPosition - 1
                            }
                            if (rvUses != null) {
                                val adapter = rvUses!!.getAdapter()
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                    if (onCameraTagListener != null) {
                        onCameraTagListener!!.onRequestFinished()
                    }
                }
            })
    }

    /**
     * On a 20000 response, sets type back to 0 so the input row reverts to a normal tile, and
     * appends a local CameraUsesTag holding only the name and userFlag 1; onCustomTagSaved then
     * fires after onRequestFinished for every JSON response, whether or not it succeeded.
     */
    fun saveCustomTag(tagName: String, tagUrl: String?, actionUrl: String?, remarks: String?) {
        if (onCameraTagListener != null) {
            onCameraTagListener!!.onRequestStarted()
        }
        CloudApi2(AccountManager.getInstance().user.userToken, AccountManager.getInstance().user.tokenSecret).saveTag(
            tagName, tagUrl, actionUrl, remarks,
            object : JsonResponseHandler() {
                override fun handleResponse(statusCode: Int, response: String?) {
                    AntsLog.e("===", "==saveCustomTag=response:$response")
                    if (onCameraTagListener != null) {
                        onCameraTagListener!!.onRequestFinished()
                    }
                }

                override fun handleJsonResponse(
                    statusCode: Int,
                    response: JSONObject?
                ) {
                    AntsLog.e("===", "==saveCustomTag=$response")
                    AntsLog.e("===", "==saveCustomTag=$statusCode")
                    if (response != null) {
                        if (response.optInt("code") === 20000) {
                            type = 0
                            val tag = CameraUsesTag()
                            tag.tagName = tagName
                            tag.userFlag = 1
                            // Appended at the end; since the adapter shows at most 10 tiles, a tag
                            // past the tenth is kept but not drawn.
                            mTags.add(tag)

                            if (rvUses != null) {
                                val adapter = rvUses!!.getAdapter()
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                    if (onCameraTagListener != null) {
                        onCameraTagListener!!.onRequestFinished()
                    }
                    if (onCameraTagListener != null) {
                        onCameraTagListener!!.onCustomTagSaved()
                    }
                }
            })
    }

    private var isCustomName = false
    /**
     * Selects a tag from outside and forces type 0, so no input row is shown; the position is not
     * range-checked here, but usesTag returns null when it is past the end.
     */
    fun setCurrentTag(position: Int) {
        type = 0
        mCurrentPosition = position
        if (rvUses != null) {
            val adapter = rvUses!!.getAdapter()
            adapter?.notifyDataSetChanged()
        }
    }

    val usesTag: CameraUsesTag?
        get() {
            // Out-of-range selection, including an empty list, yields null.
            if (mCurrentPosition < mTags.size) {
                // For a custom tag, the remarks of the system custom tag are copied into the list
                // entry itself before it is returned; if several such tags exist, the last one's
                // remarks win.
                if (mTags.get(mCurrentPosition).isCustom()) {
                    for (tag in mTags) {
                        if (tag.isSystemCustomTag) {
                            mTags.get(mCurrentPosition).remarks = tag.remarks
                        }
                    }
                }
                return mTags.get(mCurrentPosition)
            } else {
                return null
            }
        }

    val isCustom: Boolean
        get() = type == 1

    /**
     * Text of the custom input row; null from setTags until that row is bound again and mEditText
     * is set.
     */
    val customName: String?
        get() {
            if (mEditText != null && mEditText!!.getText() != null) {
                return mEditText!!.getText().toString()
            }
            return null
        }

    fun setTags(tags: List<CameraUsesTag>) {
        // Forget the old input row so customName returns null until the new list binds one;
        // mCurrentPosition is not reset.
        mEditText = null
        mTags.clear()
        // An empty list clears mTags but leaves the name field as it was.
        if (tags.size > 0) {
            mTags.addAll(tags)

            etCameraName?.setText(
                LocaleUtils.joinText(
                    context,
                    mTags[0].tagName,
                    context.getString(R.string.RD0)
                )
            )
            // Adds t=<current millis> to each non-empty URL, using & when a query already exists:
            // "a.png" becomes "a.png?t=123" and "a.png?x=1" becomes "a.png?x=1&t=123";
            // stripTimeParam removes it again before saving.
            for (tag in mTags) {
                if (!TextUtils.isEmpty(tag.actionUrl)) {
                    if (tag.actionUrl.contains("?")) {
                        tag.actionUrl = (tag.actionUrl + "&t=" + System.currentTimeMillis())
                    } else {
                        tag.actionUrl = (tag.actionUrl + "?t=" + System.currentTimeMillis())
                    }
                }
                if (!TextUtils.isEmpty(tag.tagUrl)) {
                    if (tag.tagUrl.contains("?")) {
                        tag.tagUrl = (tag.tagUrl + "&t=" + System.currentTimeMillis())
                    } else {
                        tag.tagUrl = (tag.tagUrl + "?t=" + System.currentTimeMillis())
                    }
                }
            }
        }
        if (rvUses != null) {
            val adapter = rvUses!!.getAdapter()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * EditText of the currently bound input row, shared by customName, the grid click handler and
     * the delayed keyboard opening.
     */
    private var mEditText: EditText? = null

    fun getOnCameraTagListener(): CameraTagListener? {
        return onCameraTagListener
    }

    fun setOnCameraTagListener(onCameraTagListener: CameraTagListener?) {
        this.onCameraTagListener = onCameraTagListener
    }

    inner class UsesTagAdapter : BaseRecyclerAdapter(R.layout.vp) {
        override fun getItemCount(): Int {
            // Caps the grid at 10 tiles however long mTags is.
            return if (mTags.size < 10) mTags.size else 10
        }

        /**
         * 0 means a normal tile and 2 the input row, and only while type is non-zero: with fewer
         * than 10 tags the last tile becomes the input row (6 tags gives position 5), with exactly
         * 10 it is whichever tile is the system custom tag, and with more than 10 every tile stays
         * 0.
         */
        override fun getItemViewType(position: Int): Int {
            var type1 = 0
            if (type != 0) {
                if (mTags.size < 10) {
                    if (position == itemCount - 1) {
                        type1 = 2
                    }
                } else if (mTags.size == 10) {
                    try {
                        if (mTags[position].isSystemCustomTag) {
                            type1 = 2
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            return type1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var holder: AntsViewHolder
            when (viewType) {
                1 -> {
                    holder = AntsViewHolder(LayoutInflater.from(context).inflate(R.layout.xp, parent, false))
                }

                2 -> {
                    holder = AntsViewHolder(LayoutInflater.from(context).inflate(R.layout.zp, parent, false))
                }

                else -> {
                    holder = AntsViewHolder(LayoutInflater.from(context).inflate(R.layout.vp, parent, false))
                }
            }
            return holder
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            val tag: CameraUsesTag
            val itemViewType = getItemViewType(position)
            when (itemViewType) {
                // Input row: remembers its tag as editTag; on Done it reads and clears the text
                // and saves a non-empty name with editTag's URLs stripped of the time parameter.
                // Returning false lets the IME carry on with its default Done handling.
                2 -> {
                    editTag = mTags[position]
                    val editText = holder?.getEditText(R.id.yl)
                    if (editText != null) {
                        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                            override fun onEditorAction(
                                v: TextView?,
                                actionId: Int,
                                event: KeyEvent?
                            ): Boolean {
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    val trim =
                                        holder?.getEditText(R.id.yl)?.text.toString()
                                    holder?.getEditText(R.id.yl)?.setText("")
                                    if (!TextUtils.isEmpty(trim)) {
                                        saveCustomTag(trim, stripTimeParam(editTag?.tagUrl), stripTimeParam(editTag?.actionUrl), editTag?.remarks)
                                    }
                                }
                                Log.d(TAG, "----------onBindViewData------- actionId: $actionId")
                                return false
                            }
                        })
                        editText.setText("")
                        editText.inputType = InputType.TYPE_CLASS_TEXT
                        editText.isSingleLine = true
                        editText.isFocusable = true
                        editText.isFocusableInTouchMode = true
                        editText.requestFocus()
                        mEditText = editText
                        // The keyboard is opened 200 ms after binding and the Done label is set
                        // 200 ms after that, both posted to the main looper.
                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                            override fun run() {
                                showSoftInput(mEditText)
                                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                    override fun run() {
                                        editText.setImeActionLabel(
                                            resources.getString(R.string.kz2),
                                            EditorInfo.IME_ACTION_DONE
                                        )
                                    }
                                }, 200)
                            }
                        }, 200)
                    }
                }

                1 -> {}
                else -> {
                    // Normal tile: the selected tile loads actionUrl and the rest load tagUrl,
                    // with t70 as the error image; tZ's selected state marks the highlight.
                    tag = mTags[position]
                    var iv: ImageView? = null
                    if (holder?.getView(R.id.iK) is ImageView) {
                        iv = holder.getView(R.id.iK) as ImageView
                    }
                    if (iv != null) {
                        GlideUtils.displayWithError(
                            BaseApplication.getAppContext(),
                            if (mCurrentPosition == position) tag.actionUrl else tag.tagUrl, iv, R.drawable.t70
                        )
                    }
                    holder?.getView(R.id.tZ)?.isSelected = mCurrentPosition == position
                    holder?.getTextView(R.id.n01)?.text = mTags[position].tagName

                    // The delete icon appears only on custom tags that are not selected, so the
                    // selected tag cannot be deleted from its own tile.
                    holder?.getImageView(R.id.zF)?.visibility =
                        if (tag.isCustom && mCurrentPosition != position) VISIBLE else GONE
                    holder?.getImageView(R.id.zF)?.setOnClickListener(object : OnClickListener {
                        override fun onClick(v: View?) {
                            type = 0
                            // position is the one captured at bind time; after a deletion
                            // notifyDataSetChanged rebinds every tile with fresh positions.
                            mDeletePosition = position
                            deleteCustomTag(tag)
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns the name field's text as a String.
     */
    fun getCameraName(): String? {
        return etCameraName?.text.toString()
    }

    /**
     * Removes the trailing t=<millis> parameter that setTags appends to each URL.
     */
    fun stripTimeParam(url: String?): String? {
        // Removes only a final t=<digits>: "a.png?x=1&t=123" gives "a.png?x=1", and a URL without
        // it is returned unchanged.
        return url?.replace(Regex("[?&]t=\\d+$"), "")
    }

    /**
     * Hides the label and the container of the name field; the EditText inside goes with its
     * container.
     */
    fun hideCameraName() {
        tvCameraName?.visibility = GONE
        rlCameraName?.visibility = GONE
    }

    fun showSoftInput(editText: EditText?) {
        if (editText != null) {
            // Flag 0 is an ordinary, non-forced request to show the keyboard for this field.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        }
    }

    fun hideSoftInput(editText: EditText?) {
        if (editText != null) {
            val imm = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard through the field's window token.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0)
        }
    }

    /**
     * Splits the gap by column: the left column gets space on its right, the middle on both sides,
     * the right on its left; every tile gets space below and none above.
     */
    inner class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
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
                    outRect.bottom = space
                }

                1 -> {
                    outRect.left = space
                    outRect.top = 0
                    outRect.right = space
                    outRect.bottom = space
                }

                2 -> {
                    outRect.left = space
                    outRect.top = 0
                    outRect.right = 0
                    outRect.bottom = space
                }
            }
        }
    }

    /**
     * onRequestStarted and onRequestFinished bracket each cloud call, onCustomTagSaved follows
     * every save response, and onTagSelected fires on tapping any tag other than the system custom
     * tag.
     */
    interface CameraTagListener {
        fun onRequestStarted()

        fun onCustomTagSaved()

        fun onTagSelected(cameraUsesTag: CameraUsesTag)

        fun onRequestFinished()
    }

    /**
     * 限制CameraName 的长度, 按文本检查结果使用不同的上限
     */
    private fun limitCameraNameLength(limitCameaNameStr: String) {
        // The limit is ALL_CHAR when the text is non-empty and TextCheckUtils.isAllChar accepts
        // it, otherwise CHINA_CHAR. Above the limit the text is cut to it and the cursor moved to
        // the end, and the re-entrant watcher call then sees exactly the limit and shows the Iz0
        // hint in colour T7; below it the hint is hidden.
        if (!TextUtils.isEmpty(limitCameaNameStr) && TextCheckUtils.isAllChar(limitCameaNameStr.toString())) {
            if (limitCameaNameStr.length > ChangeCameraNameDialog.ALL_CHAR) {
                etCameraName?.setText(limitCameaNameStr.subSequence(0, ChangeCameraNameDialog.ALL_CHAR))
                etCameraName?.setSelection(etCameraName?.text.toString().length)
            } else if (limitCameaNameStr.length == ChangeCameraNameDialog.ALL_CHAR) {
                tvCameraUsesHint?.visibility = VISIBLE
                tvCameraUsesHint?.setText(resources.getString(R.string.Iz0))
                tvCameraUsesHint?.setTextColor(resources.getColor(R.color.T7))
            } else if (limitCameaNameStr.length < ChangeCameraNameDialog.ALL_CHAR) {
                tvCameraUsesHint?.visibility = GONE
            }
        } else {
            if (limitCameaNameStr.length > ChangeCameraNameDialog.CHINA_CHAR) {
                etCameraName?.setText(limitCameaNameStr.subSequence(0, ChangeCameraNameDialog.CHINA_CHAR))
                etCameraName?.setSelection(etCameraName?.text.toString().length)
            } else if (limitCameaNameStr.length == ChangeCameraNameDialog.CHINA_CHAR) {
                tvCameraUsesHint?.visibility = VISIBLE
                tvCameraUsesHint?.setText(resources.getString(R.string.Iz0))
                tvCameraUsesHint?.setTextColor(resources.getColor(R.color.T7))
            } else if (limitCameaNameStr.length < ChangeCameraNameDialog.CHINA_CHAR) {
                tvCameraUsesHint?.visibility = GONE
            }
        }
    }

    /**
     * Undoes the press handling in the touch listener: clears focus, stops select-all and hides
     * the clear button; canEdit stays false.
     */
    fun cancelSelectAllOnFocus() {
        etCameraName?.clearFocus()
        etCameraName?.setSelectAllOnFocus(false)
        ivClear?.visibility = GONE
    }
}
