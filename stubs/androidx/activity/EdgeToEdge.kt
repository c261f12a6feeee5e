// Stand-in for androidx.activity's enableEdgeToEdge (activity 1.8 and later), which the activity
// line whose resources link with Debian's aapt (1.2.2) lacks. Like the library's, it lays the
// window out behind the system bars and makes both bars transparent, leaving the system its contrast scrim behind the
// navigation bar.
@file:JvmName("EdgeToEdge")

package androidx.activity

import android.graphics.Color
import android.os.Build
import androidx.core.view.WindowCompat

fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = true
    }
}
