package com.syvolin.base.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.Fragment

/**
 * Screen and density helpers under the name most callers use; the work is done by DensityUtils.
 */
class DisplayUtils {

	companion object {

		@JvmStatic
		fun dpToPxInt(dp: Float, context: Context): Int = DensityUtils.dpToPxInt(dp, context)

		@JvmStatic
		fun dpToPxInt(dp: Int, context: Context): Int = DensityUtils.dpToPxInt(dp.toFloat(), context)

		@JvmStatic
		fun dpToPx(dp: Float, context: Context): Int = DensityUtils.dpToPxInt(dp, context)

		@JvmStatic
		fun dpToPx(context: Context, dp: Float): Int = DensityUtils.dpToPxInt(dp, context)

		@JvmStatic
		fun dp2px(dp: Int, context: Context): Int = DensityUtils.dpToPxInt(dp.toFloat(), context)

		@JvmStatic
		fun dpToPxFloat(context: Context, dp: Float): Float = DensityUtils.dpToPxFloat(context, dp)

		@JvmStatic
		fun pxToDp(px: Float, context: Context): Float = DensityUtils.pxToDp(px, context)

		@JvmStatic
		fun pxToDp(px: Int, context: Context): Float = DensityUtils.pxToDp(px.toFloat(), context)

		/**
		 * Scaled pixels to pixels, by the system's font scale.
		 */
		@JvmStatic
		fun sp(sp: Float): Int = (sp * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

		@JvmStatic
		fun getStatusBarHeight(context: Context): Int = DensityUtils.getStatusBarHeight(context)

		@JvmStatic
		fun getShorterSide(context: Context): Int = DensityUtils.getShorterSide(context)

		@JvmStatic
		fun getLongerSide(context: Context): Int = DensityUtils.getLongerSide(context)

		@JvmStatic
		fun getScreenWidth(context: Context): Int =
			if (context is Activity) DensityUtils.getScreenWidth(context) else context.resources.displayMetrics.widthPixels

		@JvmStatic
		fun getScreenHeight(context: Context): Int =
			if (context is Activity) DensityUtils.getScreenHeight(context) else context.resources.displayMetrics.heightPixels

		@JvmStatic
		fun setLightStatusBar(activity: Activity, darkFont: Boolean) = DensityUtils.setLightStatusBar(activity, darkFont)

		@JvmStatic
		fun setLightStatusBarFragment(fragment: Fragment, darkFont: Boolean) =
			DensityUtils.setLightStatusBarFragment(fragment, darkFont)

		@JvmStatic
		fun setNavigationBarVisible(activity: Activity?, visible: Boolean) =
			DensityUtils.setNavigationBarVisible(activity, visible)

		/**
		 * Full screen: the navigation bar is hidden and comes back for a moment on a swipe.
		 */
		@JvmStatic
		fun setImmersive(activity: Activity?) = DensityUtils.setNavigationBarVisible(activity, false)

		/**
		 * The navigation bar is hidden in landscape and shown otherwise.
		 */
		@JvmStatic
		fun applyNavigationBarState(activity: Activity?) = DensityUtils.updateNavigationBarByOrientation(activity)

		@JvmStatic
		fun isSamsungG97(): Boolean = DensityUtils.isSamsungG97()
	}
}
