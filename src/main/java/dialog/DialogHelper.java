/*
 * Wraps one BaseVmActivity to show SimpleDialogFragment dialogs and toasts, and also forwards
 * setting reads and writes to the default SecurePreferences and answers network, storage,
 * installed-package, audio-focus and URL queries. The many dialog overloads resolve string
 * resource ids through the activity and funnel into a few builder methods. Each builder configures
 * a fresh SimpleDialogFragment and shows it on the activity's support fragment manager. Most
 * builders return silently when the activity does not report itself as running in the foreground,
 * and every builder catches and prints any exception from building or showing. Toasts use the
 * application instance, so they skip that foreground check.
 */
package dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.R;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.jetpack_mvvm.base.activity.BaseVmActivity;

import java.util.List;

/***
 * dialog助手类.
 * 除了显示dialog和Toast外, 也提供设置存取、网络状态等与Activity上下文相关的方法
 */
public class DialogHelper {

    /**
     * The activity that every dialog, resource lookup and system service call goes through; it is
     * set once in the constructor and never replaced.
     */
    public final BaseVmActivity activity;

    public DialogHelper(@NonNull BaseVmActivity context) {
        activity = context;
    }

    /**
     * 显示自定义布局-View
     *
     * @param view 要显示的View
     */
    public void showViewDialog(View view, DialogClickListener listener) {
        // Delegates to the full custom-view builder with no custom button views, dismiss-on-click
        // on, not cancelable, two-button mode, and the listener as the regular click listener with
        // no custom-button listener.
        showViewDialog(view, null, null, true,
            false, false, listener, null);
    }

    public void showViewDialog(View view, String leftButtonText, String rightButtonText,
            DialogClickListener listener) {
        // Returns without showing anything when the activity is not in the foreground; the caller
        // gets no signal that the dialog was dropped.
        if (!activity.isForegroundRunning()) {
            return;
        }

        // Any exception from building or showing the fragment is caught and only printed, so
        // callers never see a failure.
        try {
            SimpleDialogFragment
                    .newInstance(listener)
                    .setContentView(view)
                    .setLeftButtonText(leftButtonText)
                    .setRightButtonText(rightButtonText)
                    .show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showViewDialog(View view, boolean isDismissDialog, DialogClickListener
            listener) {
        // Same defaults as the two-argument overload, except that isDismissDialog is chosen by the
        // caller.
        showViewDialog(view, null, null, isDismissDialog,
            false, false, listener, null);
    }

    public void showMessageDialog(CharSequence messageText, DialogClickListener listener) {
        // Null button texts, and through the next overload a non-cancelable dialog.
        showMessageDialog(messageText, null, null, listener);
    }

    public void showMessageDialog(CharSequence messageText, String leftBtnText, String
            rightBtnText, DialogClickListener listener) {

        // Defaults isCancelable to false.
        showMessageDialog(messageText, leftBtnText, rightBtnText, false, listener);

    }

    public void showMessageDialog(CharSequence messageText, String leftBtnText, String
            rightBtnText, boolean isCancelable, DialogClickListener listener) {
        if (!activity.isForegroundRunning()) {
            return;
        }

        try {
            SimpleDialogFragment
                    .newInstance(listener)
                    .setMessage(messageText)
                    .setLeftButtonText(leftBtnText)
                    .setRightButtonText(rightBtnText)
                    .cancelable(isCancelable)
                    .show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like the next overload, but also hands leftColor and rightColor to the fragment unchanged as
     * button text colours.
     */
    public void showTitledDialog(String title, CharSequence messageText, String leftButtonText,
            String rightButtonText, int leftColor, int rightColor,
            boolean isCancelable, DialogClickListener listener) {
        if (!activity.isForegroundRunning()) {
            return;
        }

        try {
            SimpleDialogFragment
                    .newInstance(listener)
                    .setTitle(title)
                    .setMessage(messageText)
                    .setLeftButtonText(leftButtonText)
                    .setRightButtonText(rightButtonText)
                    .setLeftButtonTextColor(leftColor)
                    .setRightButtonTextColor(rightColor)
                    .cancelable(isCancelable)
                    .show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTitledDialog(String title, CharSequence messageText, String leftButtonText,
            String rightButtonText,
            boolean isCancelable, DialogClickListener listener) {
        if (!activity.isForegroundRunning()) {
            return;
        }

        try {
            SimpleDialogFragment
                    .newInstance(listener)
                    .setTitle(title)
                    .setMessage(messageText)
                    .setLeftButtonText(leftButtonText)
                    .setRightButtonText(rightButtonText)
                    .cancelable(isCancelable)
                    .show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(@StringRes int resId) {
        // Uses the application instance rather than the activity as context, so toasts need no
        // live activity and skip the foreground check the dialogs make.
        Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastText(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(@StringRes int resId) {
        Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_LONG).show();
    }

    public void showLongToastText(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    public void showSingleDialog(@StringRes int messageResId, @StringRes int rightBtnResId,
            DialogClickListener listener) {
        // Non-cancelable by default.
        showSingleDialog(messageResId, rightBtnResId, false, listener);
    }

    public void showSingleDialog(@StringRes int messageResId, @StringRes int rightBtnResId,
            boolean isCancelable,
            DialogClickListener listener) {
        // The message is resolved with getText, which keeps any styling in the resource, and the
        // button label with getString; no title and gravity 0 go to the central single-button
        // builder.
        showSingleDialog(null, activity.getText(messageResId), 0,
            activity.getString(rightBtnResId),
            isCancelable,
            listener);
    }

    public void showSingleDialog(@StringRes int messageResId, DialogClickListener listener) {
        showSingleDialog(messageResId, false, listener);
    }

    public void showSingleDialog(@StringRes int messageResId, boolean isCancelable,
            DialogClickListener listener) {
        // A null button text leaves the single button's label to the fragment.
        showSingleDialog(null, activity.getText(messageResId), 0,
            null,
            isCancelable,
            listener);
    }

    public void showSingleDialog(String title, @StringRes int messageResId,
            int contentGravity,
            boolean isCancelable,
            DialogClickListener listener) {
        showSingleDialog(title, activity.getText(messageResId),
            contentGravity,
            null,
            isCancelable,
            listener);
    }

    /**
     * Here the message is plain text and only the button label comes from a resource.
     */
    public void showSingleDialog(String message, @StringRes int rightBtnResId,
            DialogClickListener listener) {
        showSingleDialog(null, message,
            0,
            activity.getString(rightBtnResId),
            false,
            listener);
    }

    /**
     * Central builder that every other showSingleDialog overload reaches. Unlike the other
     * builders it makes no foreground check, creates the fragment without a listener and attaches
     * it last, and puts the label on the right button before switching to single-button mode.
     */
    public void showSingleDialog(String title, CharSequence message, int contentGravity,
            String singleBtnText,
            boolean isCancelable,
            DialogClickListener listener) {
        try {
            SimpleDialogFragment dm =
                    SimpleDialogFragment.newInstance()
                            .setTitle(title)
                            .setMessage(message)
                            .setContentGravity(contentGravity)
                            .setRightButtonText(singleBtnText)
                            .singleButton()
                            .cancelable(isCancelable)
                            .setDialogClickListener(listener);

            // Only when the running application's package name equals this literal does the single
            // button get the R.color.i1 text colour; otherwise the fragment keeps its own colour.
            if ("com.belvavia.smartcamera"
                    .equals(BaseApplication.getInstance().getPackageName())) {
                dm.setRightButtonTextColor(R.color.i1);
            }
            dm.show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSingleDialog(String title, String message,
            @StringRes int singleBtnResId, boolean isCancelable,
            DialogClickListener listener) {
        showSingleDialog(title, message, 0, activity.getString(singleBtnResId),
            isCancelable, listener);
    }

    public void showSingleDialog(String message, String singleBtnText, DialogClickListener listener) {
        showSingleDialog(null, message, 0, singleBtnText, false,
            listener);
    }

    /**
     * All setting getters and setters fetch SecurePreferences.getDefault() on each call, so values
     * are shared with any other code using that default store.
     */
    public int getInt(String key, int defValue) {
        return SecurePreferences.getDefault().getIntWithDefault(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return SecurePreferences.getDefault().getLongWithDefault(key, defValue);
    }

    /**
     * No default is passed here; what an absent key yields is decided by
     * SecurePreferences.getString.
     */
    public String getString(String key) {
        return SecurePreferences.getDefault().getString(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SecurePreferences.getDefault().getBooleanWithDefault(key, defValue);
    }

    /**
     * True only when a ConnectivityManager exists and its active network reports isAvailable; a
     * missing manager or no active network gives false. Available is a weaker test than the
     * isConnected check the mobile and Wi-Fi methods make.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager)
                activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                if (info.isAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isMobileNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) activity
                .getSystemService(Context
                        .CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // All three must hold: an active network, connected, and of type TYPE_MOBILE; when the
        // active network is Wi-Fi this returns false.
        return (info != null) && info.isConnected()
                && (info.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    public boolean isSdCardMounted() {
        // Compares against MEDIA_MOUNTED only, so a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Scans every installed package for an exact package-name match with the literal below; a null
     * package manager or a null list gives false.
     */
    public boolean isWeChatInstalled() {
        final PackageManager packageManager = activity.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        // Flags 0 asks only for basic package info, which is enough since only packageName is
        // read.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if ((null != pinfo)) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) activity
                .getSystemService(Context
                        .CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return (info != null)
                && info.isConnected()
                && (info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * With isMute true it requests transient focus on STREAM_MUSIC with no listener; with false it
     * abandons focus held under the null listener. Either way the result is compared with
     * AUDIOFOCUS_REQUEST_GRANTED, so true means the request or the release was granted.
     */
    public boolean requestAudioFocus(Context context, boolean isMute) {
        if (context == null) {
            return false;
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result;
        if (isMute) {
            result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            result = am.abandonAudioFocus(null);
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public boolean openUrl(String url) {
        if (activity == null) {
            return false;
        }

        // The intent is started only when at least one activity can handle it, so an unhandled URI
        // returns false instead of throwing ActivityNotFoundException.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(intent, 0);
        boolean isIntentSafe = activities.size() > 0;
        if (isIntentSafe) {
            activity.startActivity(intent);
        }
        return isIntentSafe;
    }

    public void removeSetting(String key) {
        SecurePreferences.getDefault().remove(key);
    }

    public void putInt(String key, int value) {
        SecurePreferences.getDefault().putInt(key, value);
    }

    public void putLong(String key, long value) {
        SecurePreferences.getDefault().putLong(key, value);
    }

    public void putString(String key, String value) {
        SecurePreferences.getDefault().putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        SecurePreferences.getDefault().putBoolean(key, value);
    }

    /**
     * 设置窗口透明度
     * @param alpha 0.0全部透明, 1.0全部不透明
     * @param flag true时添加背景变暗标志, false时清除
     */
    public void setWindowAlpha(float alpha, boolean flag) {
        // Reads the window attributes, changes alpha and writes them back; changing the returned
        // params alone does not update the window until setAttributes is called.
        WindowManager.LayoutParams params =
                activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);

        // FLAG_DIM_BEHIND darkens what lies behind this window; it is added or cleared
        // independently of the alpha just set.
        if (flag) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void showMessage(@StringRes int resId) {
        // Message-only dialog with no listener, non-cancelable, and the fragment's default
        // single-button label.
        showSingleDialog(resId, null);
    }

    public void showTitledDialog(@StringRes int title, @StringRes int message,
            @StringRes int leftBtnResId,
            @StringRes int rightBtnResId,
            DialogClickListener listener) {
        // Non-cancelable by default.
        showTitledDialog(title, message, leftBtnResId, rightBtnResId, false, listener);
    }

    public void showTitledDialog(@StringRes int title, @StringRes int message,
            @StringRes int leftBtnResId,
            @StringRes int rightBtnResId,
            boolean isCancelable,
            DialogClickListener listener) {
        // The message is resolved with getText to keep styled text; title and button labels with
        // getString.
        showTitledDialog(activity.getString(title), activity.getText(message),
            activity.getString(leftBtnResId), activity.getString(rightBtnResId), isCancelable,
            listener);
    }

    public void showMessageDialog(@StringRes int messageTextResId, @StringRes int leftBtnResId,
            @StringRes int rightBtnResId,
            DialogClickListener listener) {
        showMessageDialog(messageTextResId, leftBtnResId, rightBtnResId, false, listener);
    }

    public void showMessageDialog(@StringRes int messageTextResId,
            @StringRes int leftBtnResId, @StringRes int rightBtnResId, boolean isCancelable,
            DialogClickListener listener) {
        showMessageDialog(activity.getText(messageTextResId), activity.getString(leftBtnResId),
            activity.getString(rightBtnResId), isCancelable, listener);

    }

    public void showMessageDialog(@StringRes int messageTextResId,
            DialogClickListener listener) {
        showMessageDialog(activity.getText(messageTextResId), listener);
    }

    public void showViewDialog(View view, @StringRes int leftBtnResId, @StringRes int rightBtnResId,
            DialogClickListener listener) {
        showViewDialog(view, activity.getString(leftBtnResId), activity.getString(rightBtnResId),
            listener);
    }

    public void showViewDialog(View view, View customerButtonRight, View customerButtonLeft,
            DialogClickListener cListener) {
        // Hands the custom button views to the full builder with dismiss-on-click on, not
        // cancelable and two-button mode; cListener becomes the custom-button listener and the
        // regular listener is null.
        showViewDialog(view, customerButtonRight, customerButtonLeft, true,
            false, false, null, cListener);
    }

    /**
     * Full custom-view builder: the two views go to the fragment as custom right and left buttons
     * handled by cListener, listener handles the regular buttons, and isDismissDialog decides
     * whether a click closes the dialog.
     */
    public void showViewDialog(View view, View customerButtonRight, View customerButtonLeft,
            boolean isDismissDialog, boolean isCancelable, boolean isUseSingleBtn,
            DialogClickListener listener, DialogClickListener cListener) {
        if (!activity.isForegroundRunning()) {
            return;
        }

        try {
            SimpleDialogFragment
                    .newInstance(listener)
                    .setSingleButton(isUseSingleBtn)
                    .setContentView(view)
                    .setUseCustomerButtonRight(customerButtonRight)
                    .setUseCustomerButtonLeft(customerButtonLeft)
                    .setUseCustomerListener(cListener)
                    .setDismissDialog(isDismissDialog)
                    .cancelable(isCancelable)
                    .show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
