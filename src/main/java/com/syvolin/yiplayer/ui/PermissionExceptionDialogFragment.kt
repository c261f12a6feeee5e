/*
 * A centered dialog that reports a permission problem, with its icon, title and body chosen by an
 * integer type read from the arguments under KEY_TYPE. onCreate reads the type and resolves
 * PlayerService through AppRouter before any view exists, because onViewCreated needs the service
 * for brand-dependent strings. onViewCreated sends all three buttons to one click handler. For
 * types 108, 111 and 112 the enable button opens the system details page for the host app. Every
 * click dismisses the dialog.
 */
package com.syvolin.yiplayer.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.router.AppRouter
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.yiplayer.R
import service.PlayerService

class PermissionExceptionDialogFragment : BaseDialogFragment(), View.OnClickListener {

    lateinit var playerService: PlayerService
    private var type = 0

    private fun startNotificationSetting(context: Context) {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                intent.putExtra("android.intent.extra.CHANNEL_ID", context.applicationInfo.uid)
            } else {
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Opens the system app-details screen for the host package. NEW_TASK, NO_HISTORY and
     * EXCLUDE_FROM_RECENTS start that screen in its own task, so it stays out of the back stack
     * and the recents list.
     */
    private fun startOtherSetting() {
        val localIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        localIntent.addCategory(Intent.CATEGORY_DEFAULT)
        localIntent.data = Uri.parse("package:" + activity?.packageName)
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(localIntent)
    }

    /**
     * The dialog width is the screen width minus one margin on each side. For example, a 1080 px
     * screen with a 48 px margin gives 1080 - 96 = 984 px.
     */
    override fun getWidth(): Int {
        return DisplayUtils.getScreenWidth(BaseApplication.getInstance()) - resources.getDimensionPixelSize(R.dimen.dialog_horizontal_margin) * 2
    }

    override fun inflaterView(): Int {
        return R.layout.dialog_permission_exception
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Handles iv_close, tv_enable and tv_close. Settings open only when tv_enable is tapped and
     * the type is 108, 111 or 112. Every other click just closes the dialog, and
     * dismissAllowingStateLoss lets that happen even after the state has been saved.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_enable) {
            if (type == 108 || type == 111 || type == 112) {
                startOtherSetting()
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type stays 0 when there are no arguments or no KEY_TYPE. No case in onViewCreated
        // matches 0, so the layout's default icon and title stay and the body keeps the generic
        // tip.
        arguments?.apply {
            type = getInt(KEY_TYPE, 0)
        }
        // The service is resolved here rather than lazily, because onViewCreated reads it at once.
        // The `as` cast throws if the router returns null or some other type.
        playerService =
            AppRouter.getService(PlayerService::class.java).withName("playerService")
                .get() as PlayerService
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val enable = view.findViewById<TextView>(R.id.tv_enable)
        val close = view.findViewById<TextView>(R.id.tv_close)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        val title = view.findViewById<TextView>(R.id.tv_title)
        val content = view.findViewById<TextView>(R.id.tv_content)
        ivClose?.setOnClickListener(this)
        enable?.setOnClickListener(this)
        close?.setOnClickListener(this)

        // The title source depends on the host package. The package named here uses the dedicated
        // strings, while any other package goes through playerService.getBrandString.
        val isKaKu = view.context.packageName == "com.dorvania.yicamera"
        // The body text is set before the switch for every type. Types 108 and 111 then hide it,
        // and 112 replaces it with its own text and forces it visible.
        content.text = playerService.getBrandString(R.string.permission_tip, R.string.permission_tip_alt)
        when (type) {
            108 -> {
                ivIcon.setImageResource(R.drawable.ic_permission_108)
                content.visibility = View.GONE
                title.text = if (isKaKu) getString(R.string.permission_title_108) else playerService.getBrandString(
                    R.string.permission_title_108_other,
                    R.string.permission_title_108_other_alt
                )
            }

            111 -> {
                ivIcon.setImageResource(R.drawable.ic_permission_111)
                title.text = if (isKaKu) getString(R.string.permission_title_111) else playerService.getBrandString(
                    R.string.permission_title_111_other,
                    R.string.permission_title_111_other_alt
                )
                content.visibility = View.GONE
            }

            112 -> {
                ivIcon.setImageResource(R.drawable.ic_permission_112)
                content.visibility = View.VISIBLE
                content.setText(R.string.permission_content_112)
                // For 112 outside the named package, the title uses permission_tip directly
                // instead of going through getBrandString.
                title.setText(if (isKaKu) R.string.permission_title_112 else R.string.permission_tip)
            }
        }
    }

    companion object {
        private const val TAG = "PermissionExceptionDialogFragment"
        /**
         * Callers put the integer type into the fragment arguments under this key before showing
         * the dialog.
         */
        const val KEY_TYPE = "KEY_TYPE"
    }
}
