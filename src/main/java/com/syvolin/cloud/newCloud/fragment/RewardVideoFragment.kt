/*
 * Shows a centered dialog about reward-video bean earnings and routes its buttons to follow-up
 * actions. On creation it fills texts from BannerManager's reward task and uses the KEY_YI_CENTER
 * argument to show or hide the No view and to reposition M2. Injection happens inside
 * onViewCreated, so yiStatistic is usable only from the click listeners set up afterwards. Every
 * listener dismisses the dialog before doing its own work.
 */
package com.syvolin.cloud.newCloud.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.rx.EventReporter
import cloud.ellalix.CloudSdk
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import javax.inject.Inject

class RewardVideoFragment: BaseDialogFragment() {
    /**
     * Width is the screen's shorter side minus 40dp; for example, 1080px at density 3 gives 1080 -
     * 120 = 960px.
     */
    override fun getWidth(): Int {
        return DisplayUtils.getShorterSide(BaseApplication.getInstance()) - DisplayUtils.dpToPxInt(40f, requireContext())
    }

    @Inject
    lateinit var yiStatistic: EventReporter

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun inflaterView(): Int {
        return R.layout.U2
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CloudSdk.cloudComponent.injectRewardVideo(this)
        val rewardTaskData = BannerManager.getInstance().rewardTask
        if (rewardTaskData!=null) {
            view.findViewById<TextView>(R.id.eq)?.setText(rewardTaskData.earnedBeans.toString())
            // When nextEarnedBeans is zero or less, Uc and M2 are hidden, so the M2 click listener
            // below cannot fire.
            if (rewardTaskData.nextEarnedBeans>0) {
                view.findViewById<TextView>(R.id.Vq)?.setText(rewardTaskData.nextEarnedBeans.toString())
            }else{
                view.findViewById<View>(R.id.Uc)?.visibility = View.GONE
                view.findViewById<View>(R.id.M2)?.visibility = View.GONE
            }

        }
        val arguments = arguments
        if (arguments != null) {
            // getBoolean returns false when the key is absent, which hides No and moves M2.
            val isCloudBeans = arguments.getBoolean("KEY_YI_CENTER")
            view.findViewById<View>(R.id.No)?.visibility = if (isCloudBeans) View.VISIBLE else View.GONE
            if (!isCloudBeans) {
                val continueButton = view.findViewById<View>(R.id.M2)
                // The cast requires M2's layout params to be ConstraintLayout ones; other params
                // throw here.
                var layoutParams: ConstraintLayout.LayoutParams? = continueButton?.layoutParams as ConstraintLayout.LayoutParams?
                layoutParams?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // With No hidden, M2 is pinned 20dp above the parent's bottom edge.
                layoutParams?.bottomMargin = DisplayUtils.dpToPxInt(20f, requireContext())
                continueButton?.layoutParams = layoutParams
                continueButton?.requestLayout()
            }
        }
        view.findViewById<View>(R.id.M2)?.setOnClickListener {
            try {
                //关闭dialog
                dismissAllowingStateLoss()
                // The uid argument may be null when it was never supplied.
                BannerManager.getInstance().loadRewardVideo(requireActivity() as BaseActivity, this.arguments?.getString("uid"), null)
                // The event name follows No's visibility, which mirrors KEY_YI_CENTER whenever
                // arguments were given.
                yiStatistic.create(context)
                    .setName(if (view.findViewById<View>(R.id.No)?.visibility == View.VISIBLE) "app_bean_look_continue_2" else "app_bean_look_continue")
                    .setSendYi(true)
                    .send()
            } catch (e: Exception) {
                // Any failure in dismissing, loading or reporting is printed rather than thrown
                // out of the click handler.
                e.printStackTrace()
            }
        }
        view.findViewById<View>(R.id.No)?.setOnClickListener {
            try {
                //关闭dialog
                dismissAllowingStateLoss()
                CloudManager.getInstance().openYiCenterWithParams("?source=5")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        view.findViewById<View>(R.id.Ta)?.setOnClickListener {
            try {
                //关闭dialog
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
