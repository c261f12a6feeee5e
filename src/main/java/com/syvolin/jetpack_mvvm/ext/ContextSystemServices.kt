/*
 * Extension properties on Context that each look up one framework system service by class through
 * the AndroidX getSystemService helper, and a generic getService for any other service class.
 * Every getter does a fresh lookup on each access and caches nothing, and each result is nullable
 * because the lookup returns null for a service the device or context does not provide.
 */
package com.syvolin.jetpack_mvvm.ext

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.job.JobScheduler
import android.content.ClipboardManager
import android.content.Context
import android.hardware.SensorManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaRouter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.PowerManager
import android.os.Vibrator
import android.os.storage.StorageManager
import android.telephony.CarrierConfigManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService

/**
 * The extensions are members of an object, so callers need ContextSystemServices in scope (an
 * import of the member or a with block) before they resolve.
 */
object ContextSystemServices {

    val Context.wifiManager: WifiManager? get() = getSystemService<WifiManager>()

    val Context.telephonyManager: TelephonyManager? get() = getSystemService<TelephonyManager>()

    val Context.accessibilityManager: AccessibilityManager? get() = getSystemService<AccessibilityManager>()

    val Context.activityManager: ActivityManager? get() = getSystemService<ActivityManager>()

    val Context.alarmManager: AlarmManager? get() = getSystemService<AlarmManager>()

    val Context.audioManager: AudioManager? get() = getSystemService<AudioManager>()

    val Context.batteryManager: BatteryManager?  get() = getSystemService<BatteryManager>()

    val Context.carrierConfigManager: CarrierConfigManager? get() = getSystemService<CarrierConfigManager>()

    val Context.clipboardManager: ClipboardManager? get() = getSystemService<ClipboardManager>()

    val Context.connectivityManager: ConnectivityManager? get() = getSystemService<ConnectivityManager>()

    val Context.downloadManager: DownloadManager? get() = getSystemService<DownloadManager>()

    val Context.inputMethodManager: InputMethodManager? get() = getSystemService<InputMethodManager>()

    val Context.jobScheduler: JobScheduler?  get() = getSystemService<JobScheduler>()


    val Context.keyguardManager: KeyguardManager? get() = getSystemService<KeyguardManager>()

    /**
     * On an Activity the member getLayoutInflater wins over this extension, so layoutInflater
     * there is the Activity's own non-null inflater; this getter is only reached on other Context
     * types.
     */
    val Context.layoutInflater: LayoutInflater? get() = getSystemService<LayoutInflater>()

    val Context.locationManager: LocationManager? get() = getSystemService<LocationManager>()

    val Context.mediaRouter: MediaRouter? get() = getSystemService<MediaRouter>()

    val Context.notificationManager: NotificationManager? get() = getSystemService<NotificationManager>()

    val Context.powerManager: PowerManager? get() = getSystemService<PowerManager>()

    val Context.searchManager: SearchManager? get() = getSystemService<SearchManager>()

    val Context.sensorManager: SensorManager? get() = getSystemService<SensorManager>()

    val Context.storageManager: StorageManager?  get() = getSystemService<StorageManager>()

    val Context.subscriptionManager: SubscriptionManager? get() = getSystemService<SubscriptionManager>()

    val Context.uiModeManager: UiModeManager? get() = getSystemService<UiModeManager>()

    /**
     * On an Activity the member getWindowManager takes precedence over this extension, as Kotlin
     * always prefers members.
     */
    val Context.windowManager: WindowManager? get() = getSystemService<WindowManager>()

    val Context.vibrator: Vibrator? get() = getSystemService<Vibrator>()

    /**
     * The reified type parameter lets the class be read at the call site, as in
     * getService<DisplayManager>(), covering services with no dedicated property above; null means
     * no such service is available.
     */
    inline fun <reified T : Any> Context.getService(): T? = ContextCompat.getSystemService(this, T::class.java)
}
