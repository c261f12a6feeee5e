/*
 * Lets the user pick one of three sleep-duration options for the camera named by the "uid" intent
 * extra, and keeps that choice in sync with the cloud service. On create it fetches the stored
 * record with CloudApi4.getSleepRecord and marks the matching option with a checkmark drawable at
 * the end of its row. A click sets timeType and posts it right away with addSleepRecord. Both
 * requests build CloudApi4 from the current account's token pair, show a loading indicator and
 * dismiss it in every callback branch. timeType is the shared state: the fetch writes it, clicks
 * overwrite it, and the save's success branch redraws the marks from it.
 */
package com.dorvania.yicamera.activity.camera.setting

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.cloud2.CloudApi4
import app.cloud2.JsonResponseHandler
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.databinding.ActivityCameraDormancyBinding
import com.dorvania.yicamera.util.ToastUtil
import com.syvolin.base.ui.SimpleBarRootActivity
import org.json.JSONObject

class CameraDormancyActivity : SimpleBarRootActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate and always read through safe calls, so a null binding turns every
     * redraw into a no-op.
     */
    private var binding: ActivityCameraDormancyBinding? = null
    /**
     * Read from the "uid" extra; both requests return before doing anything when it is null or
     * empty.
     */
    private var uid: String? = null
    private var timeType = -1//type值为1 5分钟 2 10分钟 3 15分钟
    /**
     * One drawable shared by all three rows; each redraw in this class puts it on exactly one row
     * and clears the other two.
     */
    private var selectedIcon: Drawable? = null

    override fun onClick(v: View) {
        super.onClick(v)
        // A view id matching none of the branches leaves timeType as it was, and the save below
        // still runs with that value.
        when (v.id) {
            R.id.xR0 -> {
                timeType = 1
            }
            R.id.z01 -> {
                timeType = 2
            }
            R.id.rR0 -> {
                timeType = 3
            }
        }
        // Every click is saved at once; the checkmark moves only after the server reports success.
        set4GDormancyTime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraDormancyBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setBackgroundColor(R.color.b7)
        setTitle(R.string.qz0)
        setTitleBarBackground(R.color.b7)
        uid = intent.getStringExtra("uid")
        get4GDormancyTime()
        binding?.tvFiveMinute?.setOnClickListener(this)
        binding?.tvTenMinute?.setOnClickListener(this)
        binding?.tvFifteenMinute?.setOnClickListener(this)
        // Bounds are set here because setCompoundDrawables draws with the drawable's existing
        // bounds, so a drawable with zero bounds would not show.
        selectedIcon = ContextCompat.getDrawable(this, R.drawable.Wy)
        selectedIcon?.let {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
    }


    /**
     * Loads the stored option and marks it. On any failure it shows a toast and marks the
     * ten-minute row, while timeType keeps its prior value.
     */
    private fun get4GDormancyTime() {
        if (uid.isNullOrEmpty()) {
            return
        }
        showLoading()
        val user = AccountManager.getInstance().user
        val cloudApi4 = CloudApi4(user.userToken, user.userTokenSecret)
        cloudApi4.getSleepRecord(uid, object : JsonResponseHandler() {
            // This callback is handled like a non-success code below: a toast, then the ten-minute
            // row is marked.
            override fun handleResponse(statusCode: Int, response: String?) {
                dismissLoading()
                getHelper().showToast(getString(R.string.YI0))
                binding?.tvFiveMinute?.setCompoundDrawables(null, null, null, null)
                binding?.tvTenMinute?.setCompoundDrawables(null, null, selectedIcon, null)
                binding?.tvFifteenMinute?.setCompoundDrawables(null, null, null, null)
            }

            override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {
                // A null response gives a null code, which fails the 20000 check and takes the
                // failure branch.
                val code = response?.optInt("code")
                if (code != 20000) {//失败
                    dismissLoading()
                    getHelper().showToast(getString(R.string.YI0))
                    binding?.tvFiveMinute?.setCompoundDrawables(null, null, null, null)
                    binding?.tvTenMinute?.setCompoundDrawables(null, null, selectedIcon, null)
                    binding?.tvFifteenMinute?.setCompoundDrawables(null, null, null, null)
                } else {//成功
                    dismissLoading()
                    response?.optJSONObject("data")?.let {
                        val type = it.optInt("type")
                        // Example: {"code":20000,"data":{"type":3}} sets timeType to 3 and marks
                        // the fifteen-minute row. A missing type reads as 0 through optInt and,
                        // like any value outside 1..3, changes nothing.
                        if (type in 1..3) {
                            timeType = type
                            when (timeType) {
                                1 -> {
                                    binding?.tvFiveMinute?.setCompoundDrawables(null, null, selectedIcon, null)
                                    binding?.tvTenMinute?.setCompoundDrawables(null, null, null, null)
                                    binding?.tvFifteenMinute?.setCompoundDrawables(null, null, null, null)
                                }
                                2 -> {
                                    binding?.tvFiveMinute?.setCompoundDrawables(null, null, null, null)
                                    binding?.tvTenMinute?.setCompoundDrawables(null, null, selectedIcon, null)
                                    binding?.tvFifteenMinute?.setCompoundDrawables(null, null, null, null)
                                }
                                3 -> {
                                    binding?.tvFiveMinute?.setCompoundDrawables(null, null, null, null)
                                    binding?.tvTenMinute?.setCompoundDrawables(null, null, null, null)
                                    binding?.tvFifteenMinute?.setCompoundDrawables(null, null, selectedIcon, null)
                                }
                                else -> {}
                            }
                        }

                    }
                }
            }
        })

    }

    /**
     *   设置省电时长
     */
    private fun set4GDormancyTime() {
        // timeType is sent as it stands, so it is -1 if no option was ever loaded or matched by a
        // click.
        if (uid.isNullOrEmpty()) {
            return
        }
        showLoading()
        val user = AccountManager.getInstance().user
        val cloudApi4 = CloudApi4(user.userToken, user.userTokenSecret)
        cloudApi4.addSleepRecord(uid, timeType, object : JsonResponseHandler() {
            override fun handleResponse(statusCode: Int, response: String?) {
                dismissLoading()
                // Failure only shows a toast; the marks stay on the earlier selection even though
                // timeType already holds the new value.
                ToastUtil.showShortToast(getString(R.string.Xo2))
            }

            override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {
                val code = response?.optInt("code")
                if (code != 20000) {//失败
                    dismissLoading()
                    ToastUtil.showShortToast(getString(R.string.Xo2))
                } else {//成功
                    dismissLoading()
                    // Redraws from timeType, so after a successful save only the saved row carries
                    // selectedIcon.
                    when (timeType) {
                        1 -> {
                            binding?.tvFiveMinute?.setCompoundDrawables(null, null, selectedIcon, null)
                            binding?.tvTenMinute?.setCompoundDrawables(null, null, null, null)
                            binding?.tvFifteenMinute?.setCompoundDrawables(null, null, null, null)
                        }
                        2 -> {
                            binding?.tvFiveMinute?.setCompoundDrawables(null, null, null, null)
                            binding?.tvTenMinute?.setCompoundDrawables(null, null, selectedIcon, null)
                            binding?.tvFifteenMinute?.setCompoundDrawables(null, null, null, null)
                        }
                        3 -> {
                            binding?.tvFiveMinute?.setCompoundDrawables(null, null, null, null)
                            binding?.tvTenMinute?.setCompoundDrawables(null, null, null, null)
                            binding?.tvFifteenMinute?.setCompoundDrawables(null, null, selectedIcon, null)
                        }
                        else -> {}
                    }
                }
            }
        })
    }

}
