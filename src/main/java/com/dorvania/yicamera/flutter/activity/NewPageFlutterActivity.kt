/*
 * Starts and hosts Flutter pages on a per-route engine from EngineBindings, with an optional
 * Bluetooth and permission check before launch. The startActivity overloads put the route name,
 * and sometimes the ring type, in the intent. The arguments go into the companion field map, and
 * isMagicPage is set from the "magic_" prefix. getPageArguments and onCreate read that shared map,
 * so it holds whatever the latest launch stored. checkPermissions returns true only when Bluetooth
 * is on and the permissions are granted. Otherwise it shows a settings dialog or requests
 * permissions, and BluetoothPermissionCallback either shows a dialog or starts the page.
 */
package com.dorvania.yicamera.flutter.activity

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_BLUETOOTH_SETTINGS
import app.callback2.ResultListener
import app.flutter.bindings.EngineBindings
import app.flutter.bindings.FlutterPageHost
import app.flutter.bindings.FlutterStateCodes
import com.dorvania.yicamera.R
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.log.AntsLog
import io.flutter.embedding.engine.FlutterEngine

open class NewPageFlutterActivity : BaseFlutterActivity(), FlutterPageHost {

    /**
     * Created on first use, when FlutterActivity asks provideFlutterEngine for an engine; it reads
     * routeName, so the intent extra must be set before then.
     */
    val engineBindings by lazy { EngineBindings(this, this, routeName) }
    /**
     * Falls back to "tab" when the extra is missing; the key has the same string value as
     * ROUTE_NAME.
     */
    private val routeName by lazy { intent.getStringExtra("route_name") ?: "tab" }
    /**
     * Falls back to FlutterStateCodes.stateInitial for the overloads that do not put RING_TYPE.
     */
    private  val ringType by lazy { intent.getIntExtra(RING_TYPE, FlutterStateCodes.stateInitial) }
    companion object {
        private const val TAG = "NewPageFlutterActivity"
        const val ROUTE_NAME = "route_name"
        const val RING_TYPE = "ring_type"
        const val RING_MAC = "deviceMac"

        /**
         * Shared by all instances; isBluetoothEnabled fills it lazily and onCreate overwrites it.
         */
        private var bluetoothAdapter: BluetoothAdapter? = null
        private var btPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        var isMagicPage = false

        /**
         * Companion state, so the arguments pass from the static launchers to the new activity
         * without going into the intent; a second launch before onCreate replaces them.
         */
        var map: Map<String, Any> = HashMap()
        fun checkPermissions(
            activity: BaseActivity,
            routeName: String,
            ringType: Int,
            arguments: Map<String, Any> = HashMap(),
        ): Boolean {
            try {
                // On Android 12 (API S) and later, Bluetooth scan, connect and advertise are
                // runtime permissions and are checked along with location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val list = btPermissions.toMutableList()
                    list.add(Manifest.permission.BLUETOOTH_SCAN)
                    list.add(Manifest.permission.BLUETOOTH_CONNECT)
                    list.add(Manifest.permission.BLUETOOTH_ADVERTISE)
                    btPermissions = list.toTypedArray()
                }
                // When Bluetooth is off, a type 0 dialog is shown and false is returned without
                // asking for permissions.
                if (isBluetoothEnabled(activity)) {
                    if (!PermissionUtil.getInstance(activity).hasPermissions(*btPermissions)) {
                        if (!PermissionUtil.getInstance(activity).hasPermissions(*btPermissions)) {
                            // The request is asynchronous: false is returned now, and the callback
                            // for request code 121 decides later whether the page opens.
                            PermissionUtil.getInstance(activity).requestPermissions(
                                null, 121,
                                BluetoothPermissionCallback(activity, routeName, ringType, arguments)
                                , *btPermissions
                            )
                            return false
                        }
                    }
                } else {
                    val msg = activity.getString(R.string.bU)
                    showMessageDialog(activity, msg, 0)
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return true
        }

        /**
         * Returns false when the device has no adapter; the adapter, once found, is reused on
         * later calls.
         */
        fun isBluetoothEnabled(activity: BaseActivity): Boolean {
            if (bluetoothAdapter == null) {
                val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                bluetoothAdapter = bluetoothManager.adapter
            }
            return (bluetoothAdapter != null && bluetoothAdapter!!.isEnabled)
        }

        // type 0 opens the Bluetooth settings, type 1 the app's permission settings
        fun showMessageDialog(activity: BaseActivity, msg: String, type: Int) {
            activity.getHelper().showMessageDialog(msg, SettingsDialogListener(type, activity))
        }

        /**
         * Puts no ring type extra, so the page falls back to the default ring type.
         */
        fun startActivity(
            activity: Activity,
            routeName: String,
            arguments: Map<String, Any> = HashMap()
        ) {
            isMagicPage = routeName.startsWith("magic_")
            val intent = Intent(activity, NewPageFlutterActivity::class.java)
            intent.putExtra(ROUTE_NAME, routeName)
            map = arguments
            activity.startActivity(intent)
        }
        /**
         * Adds FLAG_ACTIVITY_NEW_TASK because a context that is not an activity cannot start an
         * activity without it.
         */
        fun startActivity(
            context: Context,
            routeName: String,
            arguments: Map<String, Any> = HashMap()
        ) {
            isMagicPage = routeName.startsWith("magic_")
            val intent = Intent(context, NewPageFlutterActivity::class.java)
            intent.putExtra(ROUTE_NAME, routeName)
            map = arguments
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * With checkPermission false the page opens at once; otherwise it opens only if
         * checkPermissions returns true, and the dialog or callback takes over when it does not.
         */
        fun startActivity(
            activity: BaseActivity,
            routeName: String,
            ringType: Int,
            arguments: Map<String, Any> = HashMap(),
            checkPermission: Boolean,
        ) {
            if (checkPermission && !checkPermissions(activity, routeName, ringType, arguments)) {
                return
            }
            isMagicPage = routeName.startsWith("magic_")
            val intent = Intent(activity, NewPageFlutterActivity::class.java)
            intent.putExtra(ROUTE_NAME, routeName)
            intent.putExtra(RING_TYPE, ringType)
            map = arguments
            activity.startActivity(intent)
        }

        private class BluetoothPermissionCallback(
            private val activity: BaseActivity, private val routeName: String,
            private val ringType: Int, private val arguments: Map<String, Any>,
        ) : ResultListener {
            /**
             * Shows the type 1 dialog pointing to the app's settings, whatever is in deniedList.
             */
            override fun onResult(requestCode :Int, deniedList: List<String>) {
                val msg = activity.getString(R.string.U80)
                showMessageDialog(activity, msg, 1)
            }

            override fun onError(requestCode : Int) {
                // Only request code 121, the one checkPermissions uses, starts the page; it builds
                // the same intent as the launcher overload.
                if (requestCode == 121) {
                    isMagicPage = routeName.startsWith("magic_")
                    val intent = Intent(activity, NewPageFlutterActivity::class.java)
                    intent.putExtra(ROUTE_NAME, routeName)
                    intent.putExtra(RING_TYPE, ringType)
                    map = arguments
                    activity.startActivity(intent)
                }
            }
        }

        private class SettingsDialogListener(
            private val type: Int, private val activity: BaseActivity,
        ) : DialogClickListener {
            /**
             * A failure to start the settings screen is printed and ignored.
             */
            override fun onLeftClick(dialog: SimpleDialogFragment) {
                try {
                    when (type) {
                        0 -> {
                            val intent = Intent(ACTION_BLUETOOTH_SETTINGS)
                            activity.startActivity(intent)
                        }

                        1 -> {
                            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            // The package: URI selects this app's own details screen.
                            intent.data = Uri.parse("package:" + activity.packageName)
                            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            /**
             * The right button only closes the dialog; no action is taken here.
             */
            override fun onRightClick(dialog: SimpleDialogFragment) {}
        }
    }

    override fun closeCurrentFlutterActivity() {
        finish()
    }

    /**
     * Returns the shared companion map, which holds the arguments of the latest launch.
     */
    override fun getPageArguments(): Map<String, Any> {
        return map
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bluetoothAdapter =
            (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // Looks up the same key as RING_MAC; a missing entry becomes an empty string, and any
        // value stored there must be a String or the cast throws.
        val value = map["deviceMac"] ?: ""
        engineBindings.initDeviceService(ringType, value as String)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bindings after the activity's own teardown.
        engineBindings.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AntsLog.d(TAG, "onNewIntent")
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        // Supplies the route-specific engine instead of the one FlutterActivity would create by
        // default.
        return engineBindings.flutterEngine
    }
}
