/*
 * Static helpers for screen metrics and system-bar styling. Unit conversions scale by display
 * density. Screen sizes come either from resource metrics or from the display's real metrics,
 * which include system bars. Vendor checks read system properties by reflection, or a cached
 * build.prop before Android O. applyLightStatusBar uses these checks to choose the MIUI, Flyme or
 * AndroidX way of darkening status-bar icons, then pads a title view. Shared state is
 * navigationBarHeight, set by updateNavigationBarHeight, and buildProp, filled once by
 * loadBuildProp.
 */
package com.syvolin.base.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.syvolin.base.R
import diagnostics.DiagnosticLogger
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Method
import java.util.Properties
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * 工具类
 */
class DensityUtils {

	companion object {

		/**
		 * Last value computed by updateNavigationBarHeight; it stays 0 until that is called and is
		 * never refreshed on its own.
		 */
		var navigationBarHeight = 0

		/**
		 * Cache for build.prop, null until loadBuildProp first runs.
		 */
		var buildProp: Properties? = null

		const val MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name"
		private const val MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code"
		private const val MIUI_INTERNAL_STORAGE_KEY = "ro.miui.internal.storage"
		private const val NAVIGATION_BAR_BACKGROUND_NAME = "navigationBarBackground"

		/**
		 * 获得状态栏高度
		 */
		@JvmStatic
		fun getStatusBarHeight(context: Context): Int {
			// getIdentifier yields 0 when the platform has no such dimen, and then 0 is returned.
			var result = 0
			val resourceId =
				context.resources.getIdentifier("status_bar_height", "dimen", "android")
			if (resourceId > 0) {
				result = context.resources.getDimensionPixelSize(resourceId)
			}
			return result
		}

		@JvmStatic
		fun dpToPxFloat(context: Context, paintTextSize: Float): Float {
			// Scales by density: 16 at density 2.75 gives 44.0.
			return paintTextSize * context.resources.displayMetrics.density
		}

		@JvmStatic
		fun dpToPxInt(dp: Float, context: Context): Int {
			// Rounds to the nearest pixel with halves going up: 10dp at density 2.75 is 27.5,
			// which gives 28.
			return (dp * getDensity(context)).roundToInt()
		}

		fun getDensity(context: Context) = context.resources.displayMetrics.density

		@JvmStatic
		fun dpToPx(dp: Float, context: Context): Float = dp * getDensity(context)

		fun getInstance(): Companion = this

		@JvmStatic
		fun pxToDp(px: Float, context: Context): Float {
			return px / getDensity(context)
		}

		@JvmStatic
		fun getScreenWidth(activity: Activity): Int {
			// Real metrics include the status and navigation bars; any failure returns 1 instead
			// of throwing.
			return try {
				val displayMetrics = DisplayMetrics()
				val display = activity.windowManager.defaultDisplay
				display.getRealMetrics(displayMetrics)
				displayMetrics.widthPixels
			} catch (r: Exception) {
				r.printStackTrace()
				1
			}
		}

		@JvmStatic
		fun getScreenHeight(activity: Activity): Int {
			return try {
				val displayMetrics = DisplayMetrics()
				val display = activity.windowManager.defaultDisplay
				display.getRealMetrics(displayMetrics)
				displayMetrics.heightPixels
			} catch (r: Exception) {
				r.printStackTrace()
				1
			}

		}

		/**
		 * 获得屏幕较长的一边
		 */
		@JvmStatic
		fun getLongerSide(context: Context): Int {
			// Resource metrics follow rotation, so comparing both sides gives the same answer in
			// portrait and landscape.
			val displayMetrics = context.resources.displayMetrics
			val width = displayMetrics.widthPixels
			val height = displayMetrics.heightPixels
			return if (width > height) width else height
		}

		/**
		 * 获得屏幕较短的一边
		 */
		@JvmStatic
		fun getShorterSide(context: Context): Int {
			val displayMetrics = context.resources.displayMetrics
			val width = displayMetrics.widthPixels
			val height = displayMetrics.heightPixels
			return if (width < height) width else height
		}

		@JvmStatic
		fun updateNavigationBarHeight(activity: Activity) {
			// The visible frame's bottom is where content ends above the navigation bar: a real
			// height of 2400 with bottom 2274 stores 126. The window must already be laid out.
			val rect = Rect()
			activity.window.decorView.getWindowVisibleDisplayFrame(rect)
			navigationBarHeight = getScreenHeightCompat(activity) - rect.bottom
		}

		/**
		 * 获取当前 Activity 真实高度（包括状态栏和导航栏）
		 */
		@JvmStatic
		fun getScreenHeightCompat(activity: Activity): Int {
			val display = activity.windowManager.defaultDisplay
			val metrics: DisplayMetrics = DisplayMetrics()
			// Calls getRealMetrics by reflection; on failure it returns 0, unlike the 1 returned
			// by getScreenHeight.
			return try {
				val c = Class.forName("android.view.Display")
				val method: Method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
				method.invoke(display, metrics)
				metrics.heightPixels
			} catch (e: Exception) {
				e.printStackTrace()
				0
			}
		}

		fun getSystemProperty(key: String, defaultValue: String): String {
			try {
				// SystemProperties is hidden, so it is reached by reflection. The static get
				// ignores the receiver argument, and any failure falls back to defaultValue.
				@SuppressLint("PrivateApi") val clz = Class.forName("android.os.SystemProperties")
				val get = clz.getMethod("get", String::class.java, String::class.java)
				return get.invoke(clz, key, defaultValue) as String
			} catch (e: Exception) {
			}
			return defaultValue
		}

		fun loadBuildProp(): Properties? {
			try {
				// The Properties object is assigned before reading, so a failed read leaves an
				// empty cached set that later calls return without retrying.
				if (buildProp == null) {
					buildProp = Properties()
					FileInputStream(
						File(
							Environment.getRootDirectory(),
							"build.prop"
						)
					).use { buildProp?.load(it) }
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
			return buildProp
		}

		/**
		 * 获取 MIUI 版本号
		 */
		fun getMiuiVersionName(): String {
			// From Android O the property is read live; older releases read build.prop. A missing
			// value gives an empty string.
			return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				getSystemProperty(MIUI_VERSION_NAME_KEY, "")
			} else loadBuildProp()?.getProperty(MIUI_VERSION_NAME_KEY, "") ?: ""
		}

		fun isFlymeDevice(): Boolean {
			val build = getSystemProperty("ro.build.display.id", "")
			if (!TextUtils.isEmpty(build)) {
				// Needs "flyme" somewhere in the display id and a case-insensitive string
				// comparison greater than "flyme 4.0": "Flyme 6.1.0" passes, and "Flyme 4.0"
				// itself does not.
				if (build.lowercase().contains("flyme") && build.compareTo("flyme 4.0", ignoreCase = true) > 0) {
					return true
				}
			}
			return false
		}

		fun isMiuiDevice(): Boolean {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				return (!TextUtils.isEmpty(getSystemProperty(MIUI_VERSION_NAME_KEY, ""))
						|| !TextUtils.isEmpty(getSystemProperty(MIUI_VERSION_CODE_KEY, ""))
						|| !TextUtils.isEmpty(getSystemProperty(MIUI_INTERNAL_STORAGE_KEY, "")))
			} else {
				val prop = loadBuildProp()
				// Here a key only has to be present in build.prop, even with an empty value.
				return prop != null && (prop.getProperty(MIUI_VERSION_NAME_KEY, null) != null
						|| prop.getProperty(MIUI_VERSION_CODE_KEY, null) != null
						|| prop.getProperty(MIUI_INTERNAL_STORAGE_KEY, null) != null)
			}
		}

		fun isMiuiV9(): Boolean {
			val miuiVersion = getMiuiVersionName()
			if (!TextUtils.isEmpty(miuiVersion)) {
				"V9" == miuiVersion
			}
			return false
		}

		fun isMiuiV6ToV8(): Boolean {
			val miuiVersion = getMiuiVersionName()
			// Only exact matches count: "V8" does, "V8.5" or "V10" do not.
			return if (!TextUtils.isEmpty(miuiVersion)) {
				"V6" == miuiVersion || "V7" == miuiVersion || "V8" == miuiVersion
			} else false
		}

		/**
		 * @param darkmode 状态栏字体是否为黑色
		 */
		private fun setMiuiDarkStatusBar(activity: Activity, darkmode: Boolean): Boolean {
			// Returns true only if every reflective step succeeds; on other vendors the
			// MiuiWindowManager class lookup throws and false is returned.
			var result = false
			val clazz = activity.window.javaClass
			try {
				val layoutParams = Class
					.forName("android.view.MiuiWindowManager\$LayoutParams")
				val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT")
				val darkModeFlag = field.getInt(layoutParams)
				val extraFlagField = clazz.getMethod(
					"setExtraFlags", Integer.TYPE,
					Integer.TYPE
				)
				val darkExtraFlag =
					layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams)
				// The value and mask passed to setExtraFlags are identical. Dark mode adds the
				// dark-mode bit to the transparent-status-bar bit.
				if (darkmode) {
					extraFlagField.invoke(
						activity.window, darkModeFlag or darkExtraFlag,
						darkModeFlag or darkExtraFlag
					)
				} else {
					extraFlagField.invoke(
						activity.window,
						darkModeFlag, darkModeFlag
					)
				}
				result = true
			} catch (e: Exception) {
				e.printStackTrace()
			}
			return result
		}

		private fun setMeizuDarkStatusBar(activity: Activity, dark: Boolean): Boolean {
			var result = false
			val window = activity.window
			// These window changes run before the reflective part, so the status bar turns
			// transparent and content is laid out under it even when the Meizu flag is
			// unavailable.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			window.statusBarColor = Color.TRANSPARENT
			try {
				val lp = activity.window.attributes
				val darkFlag = WindowManager.LayoutParams::class.java
					.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
				val meizuFlags = WindowManager.LayoutParams::class.java
					.getDeclaredField("meizuFlags")
				darkFlag.isAccessible = true
				meizuFlags.isAccessible = true
				val bit = darkFlag.getInt(null)
				var value = meizuFlags.getInt(lp)
				// Sets or clears the Meizu dark-icon bit in the private meizuFlags field; writing
				// the attributes back makes the window apply it.
				value = if (dark) {
					value or bit
				} else {
					value and bit.inv()
				}
				meizuFlags.setInt(lp, value)
				activity.window.attributes = lp
				result = true
			} catch (e: Exception) {
			}
			return result
		}

		/**
		 * 获取导航栏背景 View 的高度
		 */
		fun getNavigationBarViewHeight(activity: Activity): Int {
			val view = activity.window.decorView
			val viewGroup = view as ViewGroup
			// Only direct children of the decor view are checked. Children without an id (-1,
			// View.NO_ID) are skipped so getResourceEntryName is not called on them.
			for (i in 0 until viewGroup.childCount) {
				viewGroup.getChildAt(i).context.packageName
				if (viewGroup.getChildAt(i).id != -1 && NAVIGATION_BAR_BACKGROUND_NAME == activity.resources.getResourceEntryName(
						viewGroup.getChildAt(i).id
					)
				) {
					// measuredHeight is 0 until the view has been measured; 0 is also returned
					// when no such child exists.
					return viewGroup.getChildAt(i).measuredHeight
				}
			}
			return 0
		}

		/**
		 * 屏幕高宽比是否小于 2.047，获取失败时返回 true
		 */
		@JvmStatic
		fun isTallScreen(activity: Activity): Boolean {
			return try {
				val metrics = DisplayMetrics()
				val display = activity.windowManager.defaultDisplay
				display.getRealMetrics(metrics)
				// A height-to-width ratio below 2.047 gives true: 1920x1080 is 1.78 (true) and
				// 2400x1080 is 2.22 (false). In landscape the ratio is below 1, so the result is
				// also true.
				val result = metrics.heightPixels.toDouble() / metrics.widthPixels < 2.047
				result
			} catch (e: Exception) {
				e.printStackTrace()
				true
			}
		}

		fun supportsLightStatusBar() = isMiuiV6ToV8() || isFlymeDevice() || true

		fun applyLightStatusBar(activity: Activity, titleView: View?, darkFont: Boolean) {
			if (!supportsLightStatusBar()) return
			// Tries MIUI V6 to V8 first, then Flyme, then the AndroidX insets controller for every
			// other device.
			if (isMiuiV6ToV8()) {
				setMiuiDarkStatusBar(activity, darkFont)
			} else if (isFlymeDevice()) {
				setMeizuDarkStatusBar(activity, darkFont)
			} else {
				val window = activity.window
				// Lets the window draw behind the status bar. A light appearance means dark icons,
				// so darkFont maps directly onto it.
				WindowCompat.setDecorFitsSystemWindows(window, false)
				val windowInsetsController =
					WindowCompat.getInsetsController(window, window.decorView)
				windowInsetsController?.isAppearanceLightStatusBars = darkFont
				window.statusBarColor = Color.TRANSPARENT
			}
			try {
				// Falls back to the activity's R.id.W0 view, and a missing view leaves padding
				// untouched. The top padding is a fixed 20dp, not the measured status-bar height,
				// and the other sides keep their values.
				val targetTitleView = titleView ?: activity.findViewById<View>(R.id.W0)
				targetTitleView?.setPadding(
					targetTitleView.paddingLeft,
					dpToPxInt(20F, activity),
					targetTitleView.paddingRight,
					targetTitleView.paddingBottom,
				)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		@JvmStatic
		fun setLightStatusBar(activity: Activity, darkFont: Boolean) {
			applyLightStatusBar(activity, null, darkFont)
		}

		@JvmStatic
		fun setLightStatusBarFragment(fragment: Fragment, darkFont: Boolean) {
			// Acts only once the fragment has a view and its activity is neither finishing nor
			// destroyed. A null titleView makes applyLightStatusBar look in the activity instead.
			if (fragment.view != null) {
				val titleView = fragment.view?.findViewById<View>(R.id.W0)
				if (fragment.activity?.isFinishing == false && !fragment.activity!!.isDestroyed) {
					fragment.activity?.let { applyLightStatusBar(it, titleView, darkFont) }
				}
			}
		}

		@JvmStatic
		fun setLightStatusBarNoTitle(activity: Activity, darkFont: Boolean) {
			if (!supportsLightStatusBar()) return
			if (isMiuiV6ToV8()) {
				setMiuiDarkStatusBar(activity, darkFont)
			} else if (isFlymeDevice()) {
				setMeizuDarkStatusBar(activity, darkFont)
			} else {
				val window = activity.window
				WindowCompat.setDecorFitsSystemWindows(window, false)
				val windowInsetsController =
					WindowCompat.getInsetsController(window, window.decorView)
				windowInsetsController?.isAppearanceLightStatusBars = darkFont
				window.statusBarColor = Color.TRANSPARENT
			}
		}

		@JvmStatic
		fun setNavigationBarVisible(activity: Activity?, visible: Boolean) {
			if (activity == null) {
				return
			}

			val window = activity.window
			if (window != null) {
				try {
					val windowInsetsController =
						WindowCompat.getInsetsController(window, window.decorView)
					// When hidden, the bars can be brought back for a while by swiping from the
					// edge.
					if (visible) {
						windowInsetsController?.show(WindowInsetsCompat.Type.navigationBars())
					} else {
						windowInsetsController?.systemBarsBehavior =
							WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
						windowInsetsController?.hide(WindowInsetsCompat.Type.navigationBars())
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}

			}
		}


		@JvmStatic
		fun setStatusBarBlack(activity: Activity) {
			try {
				activity.window.statusBarColor = activity.resources.getColor(android.R.color.black)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		@JvmStatic
		fun isSamsungG97(): Boolean {
			val model = Build.MODEL
			val brand = Build.BRAND
			// Logs both values before matching. Both checks are case-insensitive substring tests:
			// model "SM-G973F" with brand "samsung" gives true.
			DiagnosticLogger.log("model = $model brand = $brand")
			return model.lowercase().contains("g97") && brand.lowercase().contains("samsung")
		}

		@JvmStatic
		fun updateNavigationBarByOrientation(activity: Activity?) {
			if (activity == null) {
				return
			}
			// Hides the navigation bar in landscape and shows it for any other orientation,
			// including undefined.
			val orientation = activity.resources.configuration.orientation
			this.setNavigationBarVisible(
				activity,
				orientation != Configuration.ORIENTATION_LANDSCAPE
			)
		}
	}
}
