/*
 * Maps a page name from a Flutter method call to a native screen, and a null or unknown name does
 * nothing. The album, robot-add and robot-player screens start for a result with the caller's
 * request code, so their results return to that activity. Arguments are read from the MethodCall
 * and may be null. Sharing is skipped quietly when the path is empty or no content URI is found.
 */
package app.flutter.bindings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import io.flutter.plugin.common.MethodCall
import com.dorvania.yicamera.activity.album.AlbumActivity
import com.dorvania.yicamera.activity.camera.connection.ConfigWifiActivity
import com.dorvania.yicamera.flutter.activity.NewPageFlutterActivity
import com.dorvania.yicamera.util.MediaUriHelper
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.robot.RobotPlayerActivity
import java.io.File

@StabilityInferred(parameters = 1)
object PageRouter {
    fun openPage(activity: Activity, pageName: String?, call: MethodCall, requestCode: Int) {
        when {
            "CloudBuy" == pageName -> CloudManager.getInstance()
                .openBuyPage(call.argument("cloudId") as String?, call.argument("params") as String?)

            "DailySummary" == pageName -> {
                val hashMap = HashMap<String, Any>()
                // An empty map is passed, so the daily summary page opens with no parameters.
                NewPageFlutterActivity.startActivity(activity, "daily_summary", hashMap)
            }

            "AlbumPage" == pageName -> activity.startActivityForResult(
                Intent(activity, AlbumActivity::class.java).apply {
                    putExtra("KEY_AI_MAGIC", true)
                },
                requestCode
            )
            "RobotAdd" == pageName -> activity.startActivityForResult(
                Intent(activity, ConfigWifiActivity::class.java).apply {
                    putExtra("BIND_ROBOT_DOG", true)
                    putExtra("apDirect", true)
                    putExtra("BIND_TYPE", "热点绑定")
                },
                requestCode
            )
            "RobotPlayer" == pageName -> {
                val robotPlayerIntent = Intent(activity, RobotPlayerActivity::class.java).apply {
                    putExtra("uid", call.argument("uid") as String?)
                    putExtra("from", call.argument("from") as Int?)
                }
                activity.startActivityForResult(robotPlayerIntent, requestCode)
            }
            "SharePhoto" == pageName -> {
                val path = call.argument("path") as String?
                if (!TextUtils.isEmpty(path)) {
                    // The elvis fallback only satisfies the non-null parameter type, since isEmpty
                    // has already rejected null.
                    val uri = getUriForPath(activity, path ?: "")
                    if (uri != null) {
                        val shareIntent = Intent()
                        shareIntent.setAction(Intent.ACTION_SEND)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        // The wildcard image type lets any app that accepts images receive the
                        // share; no chooser wraps the intent.
                        shareIntent.setType("image/*")
                        activity.startActivity(shareIntent)
                    }
                }
            }
        }
    }

    /**
     * Returns null when the helper finds no content URI.
     */
    private fun getUriForPath(context: Context, path: String): Uri? {
        return MediaUriHelper.getContentUri(context, File(path))
    }
}
