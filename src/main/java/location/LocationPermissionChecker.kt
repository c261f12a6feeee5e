/*
 * Checks that a GPS or network location provider is on and, if so, asks for coarse and fine
 * location permission through PermissionUtil. Otherwise it shows a dialog whose left button opens
 * the system location settings. One shared instance is reached through instance, which is built
 * via the private Holder.
 */
package location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import app.callback2.ResultListener
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.cloud.R

class LocationPermissionChecker private constructor () {
    private object Holder { val instance = LocationPermissionChecker() }
    companion object {
        @JvmField val instance: LocationPermissionChecker = LocationPermissionChecker.Holder.instance
    }

    private val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)


    /**
     * Returns whether a provider was enabled; when it returns false, no permission request is made
     * here, so this method never passes permissionRequestListener on.
     */
    fun checkLocationEnabled(baseActivity: BaseActivity, permissionRequestListener: ResultListener): Boolean {
        val locationManager1 = baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val locationFlag1 = locationManager1.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager1.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!locationFlag1) {
            baseActivity.helper.showMessageButtonsDialogById(R.string.Ce1, R.string.UP1, R.string.kQ1, LocationSettingsListener(baseActivity))
        } else {
            PermissionUtil.getInstance(baseActivity).requestPermissions(baseActivity, 110, permissionRequestListener, *permissions)
        }
        return locationFlag1
    }

    /**
     * Keeps the activity so that the left button can start the settings screen from it.
     */
    private class LocationSettingsListener(val activity: BaseActivity) : DialogClickListener {
        override fun onLeftClick(dialog: SimpleDialogFragment) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            activity.startActivity(intent)
        }

        override fun onRightClick(dialog: SimpleDialogFragment) {}
    }

}
