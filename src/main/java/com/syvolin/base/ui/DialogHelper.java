/*
 * Wraps one BaseActivity to give its screens dialogs, toasts, preference access and a few device
 * checks. Every dialog path ends in a SimpleDialogFragment chain shown on the activity's support
 * fragment manager. The many dialog overloads only resolve resource ids through the activity and
 * fill defaults, such as no title, gravity 0 and not cancelable, before reaching one of a few
 * builders. Most builders return silently when the activity's isForegroundRunning is false, and
 * all of them catch and print exceptions, so callers never learn whether a dialog appeared. Toasts
 * go through BaseApplication.getInstance() and preferences through the SecurePreferences
 * singleton, so neither reads the activity; the later short-named methods are thin forwards to the
 * earlier ones.
 */
package com.syvolin.base.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.R;
import com.syvolin.base.util.SecurePreferences;

import java.util.List;

public class DialogHelper {

    /**
     * Public and mutable, and read on every call by the dialog, resource and connectivity methods;
     * openUrl is the only method that checks it for null.
     */
    public BaseActivity activity;

    public DialogHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Content-view dialog with fixed settings: dismissDialog true, not cancelable, two buttons,
     * listener as the regular listener and no custom-button listener.
     */
    public void showContentDialog(View contentView, DialogClickListener listener) {
        showCustomDialog(contentView, null, null, true, false, false, listener, null);
    }

    public void showContentDialogWithButtons(View contentView, String leftText, String rightText, DialogClickListener listener) {
        // The dialog is shown only while the activity is in the foreground; otherwise the call
        // returns with no dialog and no callback.
        if (!activity.isForegroundRunning) {
            return;
        }
        try {
            SimpleDialogFragment.newInstance(listener).
                    setContentView(contentView).
                    setLeftButtonText(leftText).
                    setRightButtonText(rightText).
                    show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            // Any exception from building or showing is printed and dropped, so the caller cannot
            // tell that the dialog failed.
            e.printStackTrace();
        }
    }

    public void showContentDialogDismissable(View contentView, boolean dismissDialog, DialogClickListener listener) {
        showCustomDialog(contentView, null, null, dismissDialog, false, false, listener, null);
    }

    /**
     * Passes through showMessageDialogWithButtons to showMessageDialogCancelable with null button
     * labels and cancelable false.
     */
    public void showMessageDialog(CharSequence message, DialogClickListener listener) {
        showMessageDialogWithButtons(message, null, null, listener);
    }

    /**
     * Follows the same chain as showMessageDialogCancelable, plus
     * setRightButtonTextColor(rightTestColor); no other method in this class calls it.
     */
    public void showMessageDialogWithColor(CharSequence message, String leftText, String rightText, int rightTestColor,
                                           boolean cancelable, DialogClickListener listener) {
        if (!activity.isForegroundRunning) {
            return;
        }
        try {
            SimpleDialogFragment.newInstance(listener).
                    setMessage(message).
                    setLeftButtonText(leftText).
                    setRightButtonText(rightText).
                    setRightButtonTextColor(rightTestColor).
                    cancelable(cancelable).
                    show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixes cancelable to false before delegating.
     */
    public void showMessageDialogWithButtons(CharSequence message, String leftText, String rightText, DialogClickListener listener) {
        showMessageDialogCancelable(message, leftText, rightText, false, listener);
    }

    /**
     * Central builder for untitled two-button message dialogs: showMessageDialog,
     * showMessageButtonsDialogById(Cancelable) and showConfirmDialog(int, int, boolean, ...) all
     * end here.
     */
    public void showMessageDialogCancelable(CharSequence message, String leftText, String rightText, boolean cancelable, DialogClickListener listener) {
        if (!activity.isForegroundRunning) {
            return;
        }
        try {
            SimpleDialogFragment.newInstance(listener).
                    setMessage(message).
                    setLeftButtonText(leftText).
                    setRightButtonText(rightText).
                    cancelable(cancelable).
                    show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Apart from the title, it differs from showTitledDialogCancelable only in setting both button
     * colours.
     */
    public void showTitledDialogWithColors(String title, CharSequence message, String leftText, String rightText,
                                           int leftTextColor, int rightTestColor, boolean cancelable, DialogClickListener listener) {
        if (!activity.isForegroundRunning) {
            return;
        }
        try {
            SimpleDialogFragment.newInstance(listener).
                    setTitle(title).
                    setMessage(message).
                    setLeftButtonText(leftText).
                    setRightButtonText(rightText).
                    setLeftButtonTextColor(leftTextColor).
                    setRightButtonTextColor(rightTestColor).
                    cancelable(cancelable).
                    show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from showTitledDialogByIdCancelable, which resolves the title and buttons with
     * getString and the message with getText.
     */
    public void showTitledDialogCancelable(String title, CharSequence message, String leftText, String rightText,
                                           boolean cancelable, DialogClickListener listener) {
        if (!activity.isForegroundRunning) {
            return;
        }
        try {
            SimpleDialogFragment.newInstance(listener).
                    setTitle(title).
                    setMessage(message).
                    setLeftButtonText(leftText).
                    setRightButtonText(rightText).
                    cancelable(cancelable).
                    show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toast methods use BaseApplication.getInstance() as context, so they never read the
     * activity field and skip the foreground check the dialogs use.
     */
    public void showShortToastById(int id) {
        Toast.makeText(BaseApplication.getInstance(), id, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToastById(int id) {
        Toast.makeText(BaseApplication.getInstance(), id, Toast.LENGTH_LONG).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Resolves the message with getText, which keeps styled spans, and the button label with
     * getString; cancelable is fixed to false.
     */
    public void showSingleButtonDialogById(int messageId, int singleTextId, DialogClickListener listener) {
        showSingleButtonDialogByIdCancelable(messageId, singleTextId, false, listener);
    }

    public void showSingleButtonDialogByIdCancelable(int messageId, int singleTextId, boolean cancelable,
                                                     DialogClickListener listener) {
        showSingleButtonDialog(null, activity.getText(messageId), 0, activity.getString(singleTextId),
                cancelable, listener);
    }

    /**
     * Builds a single-button dialog, unlike the two-button one that
     * showMessageDialog(CharSequence, ...) builds; title null, gravity 0, button text null, not
     * cancelable.
     */
    public void showMessageDialogById(int messageId, DialogClickListener listener) {
        showMessageDialogByIdCancelable(messageId, false, listener);
    }

    public void showMessageDialogByIdCancelable(int messageId, boolean cancelable, DialogClickListener listener) {
        showSingleButtonDialog(null, activity.getText(messageId), 0, null, cancelable, listener);
    }

    /**
     * Single-button dialog with a title and a caller-chosen gravity, which goes to
     * setContentGravity; the button text is null.
     */
    public void showTitledMessageDialog(String title, int messageId, int gravity, boolean cancelable, DialogClickListener listener) {
        showSingleButtonDialog(title, activity.getText(messageId), gravity, null, cancelable, listener);
    }

    public void showSingleButtonMessageDialog(String message, int singleTextId, DialogClickListener listener) {
        showSingleButtonDialog(null, message, 0, activity.getString(singleTextId),
                false, listener);
    }

    /**
     * Single-button builder that every single-button overload reaches. It creates the fragment
     * with newInstance() and sets the listener afterwards. Unlike the other builders it does not
     * check isForegroundRunning, though a failure is still caught and printed.
     */
    public void showSingleButtonDialog(String title, CharSequence message, int gravity, String singleText,
                                       boolean cancelable, DialogClickListener listener) {
        try {
            SimpleDialogFragment fragment = SimpleDialogFragment.newInstance().
                    setTitle(title).
                    setMessage(message).
                    setContentGravity(gravity).
                    setRightButtonText(singleText).
                    singleButton().
                    cancelable(cancelable).
                    setDialogClickListener(listener);

            // Tints the right button with R.color.colorPrimary for every app package except the
            // one compared here; that package skips the tint.
            if (!"com.dorvania.yicamera".equals(BaseApplication.getInstance().getPackageName())) {
                fragment.setRightButtonTextColor(R.color.colorPrimary);
            }
            fragment.show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTitledSingleButtonDialog(String title, String message, int singleTextId,
                                             boolean cancelable, DialogClickListener listener) {
        showSingleButtonDialog(title, message, 0, activity.getString(singleTextId),
                cancelable, listener);
    }

    /**
     * Both String arguments are used as literal message and button text, with nothing resolved
     * from resources; cancelable is false.
     */
    public void showSingleButtonTextDialog(String messageId, String singleTextId, DialogClickListener listener) {
        showSingleButtonDialog(null, messageId, 0, singleTextId, false, listener);
    }

    /**
     * Every preference read and write forwards to the SecurePreferences singleton;
     * getStringPreference takes no default, so a missing key yields whatever SecurePreferences
     * returns.
     */
    public int getIntPreference(String key, int defValue) {
        return SecurePreferences.getInstance().getInt(key, defValue);
    }

    public long getLongPreference(String key, long defValue) {
        return SecurePreferences.getInstance().getLong(key, defValue);
    }

    public String getStringPreference(String key) {
        return SecurePreferences.getInstance().getString(key);
    }

    public boolean getBooleanPreference(String key, boolean defValue) {
        return SecurePreferences.getInstance().getBoolean(key, defValue);
    }

    /**
     * True when an active network exists and reports isAvailable, which can hold before it is
     * connected; the two typed checks below also require isConnected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs the active network to be connected and of TYPE_MOBILE. Only the active network is
     * checked, so while Wi-Fi is active this returns false even if mobile data is also up.
     */
    public boolean isMobileNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Only MEDIA_MOUNTED counts; a read-only mount (MEDIA_MOUNTED_READ_ONLY) returns false.
     */
    public boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Linear scan of every installed package for one fixed package name; returns false if the
     * package manager or the list is null, or if the name is absent.
     */
    public boolean isWeChatInstalled() {
        PackageManager pManager = activity.getPackageManager();
        if (pManager == null) {
            return false;
        }
        List<PackageInfo> pkgList = pManager.getInstalledPackages(0);
        if (pkgList == null) {
            return false;
        }
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pI = pkgList.get(i);
            if (pI.packageName.equals("com.tencent.mm")) {
                return true;
            }
        }

        return false;
    }

    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * bMute true requests transient focus on the music stream, and bMute false abandons focus. The
     * result is true only when the manager answers AUDIOFOCUS_REQUEST_GRANTED, and a null ctx
     * returns false without touching audio. Both calls pass a null listener, so no focus-change
     * callbacks arrive.
     */
    public boolean setAudioFocus(Context ctx, boolean bMute) {
        boolean bFocus;
        if (ctx == null)
            return false;
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        if (bMute)
            bFocus = (audioManager.requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        else
            bFocus = (audioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);

        return bFocus;
    }

    /**
     * Starts ACTION_VIEW for the url only when at least one activity resolves it. A scheme that no
     * installed app handles therefore returns false instead of throwing ActivityNotFoundException
     * from startActivity.
     */
    public boolean openUrl(String url) {
        if (activity == null) {
            return false;
        }
        boolean bSuccess = false;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        bSuccess = activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
        if (bSuccess)
            activity.startActivity(intent);
        return bSuccess;
    }

    public void removePreference(String key) {
        SecurePreferences.getInstance().remove(key);
    }

    public void putIntPreference(String key, int value) {
        SecurePreferences.getInstance().putInt(key, value);
    }

    public void putLongPreference(String key, long value) {
        SecurePreferences.getInstance().putLong(key, value);
    }

    public void putStringPreference(String key, String value) {
        SecurePreferences.getInstance().putString(key, value);
    }

    public void putBooleanPreference(String key, boolean value) {
        SecurePreferences.getInstance().putBoolean(key, value);
    }

    /**
     * For example, (0.5f, true) draws the window at half opacity and dims what lies behind it,
     * while (1f, false) restores full opacity with no dimming.
     */
    public void setWindowAlpha(float fAlpha, boolean addFlag) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = fAlpha; //0.0-1.0
        activity.getWindow().setAttributes(params);
        if (addFlag)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Passes a null listener through showMessageDialogById, giving a non-cancelable single-button
     * dialog.
     */
    public void showMessageDialogOnly(int messageId) {
        showMessageDialogById(messageId, null);
    }

    /**
     * Non-cancelable titled two-button dialog; showTitledDialogByIdCancelable resolves all four
     * ids.
     */
    public void showTitledDialogById(int titleId, int messageId, int leftTextId, int rightTextId,
                                     DialogClickListener listener) {
        showTitledDialogByIdCancelable(titleId, messageId, leftTextId, rightTextId, false, listener);
    }

    public void showTitledDialogByIdCancelable(int titleId, int messageId, int leftTextId, int rightTextId,
                                               boolean cancelable, DialogClickListener listener) {
        showTitledDialogCancelable(activity.getString(titleId), activity.getText(messageId),
                activity.getString(leftTextId), activity.getString(rightTextId), cancelable, listener);
    }

    public void showMessageButtonsDialogById(int messageId, int leftTextId, int rightTextId, DialogClickListener listener) {
        showMessageButtonsDialogByIdCancelable(messageId, leftTextId, rightTextId, false, listener);
    }

    public void showMessageButtonsDialogByIdCancelable(int messageId, int leftTextId, int rightTextId,
                                                       boolean cancelable, DialogClickListener listener) {
        showMessageDialogCancelable(activity.getText(messageId), activity.getString(leftTextId),
                activity.getString(rightTextId), cancelable, listener);

    }

    /**
     * Two-button message dialog with null labels, unlike showMessageDialogById, which builds a
     * single-button dialog from the same arguments.
     */
    public void showMessageOnlyDialogById(int messageId, DialogClickListener listener) {
        showMessageDialog(activity.getText(messageId), listener);
    }

    public void showContentDialogByIds(View contentView, int leftTextId, int rightTextId, DialogClickListener listener) {
        showContentDialogWithButtons(contentView, activity.getString(leftTextId), activity.getString(rightTextId), listener);
    }

    /**
     * The right custom button comes before the left one in the arguments; cListener goes to
     * setUseCustomerListener and the regular listener is null.
     */
    public void showContentDialogWithCustomButtons(View contentView, View customerButtonRight,
                                                   View customerButtonLeft, DialogClickListener cListener) {
        showCustomDialog(contentView, customerButtonRight, customerButtonLeft, true, false, false, null, cListener);
    }

    /**
     * Common builder for content-view dialogs: the regular listener goes to newInstance, cListener
     * goes to setUseCustomerListener, and the custom button views are passed as given, nulls
     * included.
     */
    public void showCustomDialog(View contentView, View customerButtonRight, View customerButtonLeft,
                                 boolean dismissDialog, boolean cancelable, boolean isSingleButton,
                                 DialogClickListener listener, DialogClickListener cListener) {
        if (!activity.isForegroundRunning) {
            return;
        }
        try {
            SimpleDialogFragment.newInstance(listener).
                    setSingleButton(isSingleButton).
                    setContentView(contentView).
                    setUseCustomerButtonRight(customerButtonRight).
                    setUseCustomerButtonLeft(customerButtonLeft).
                    setUseCustomerListener(cListener).
                    setDismissDialog(dismissDialog).
                    cancelable(cancelable).
                    show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The forms the pages call these under.

    public void showToast(int id) {
        // Here and in showToastById, showMessage and showMessageRes, the call ends in a short
        // toast, never a dialog.
        showShortToastById(id);
    }

    public void showToast(String msg) {
        showShortToast(msg);
    }

    public void showToastById(int id) {
        showShortToastById(id);
    }

    public void showMessage(int id) {
        showShortToastById(id);
    }

    public void showMessage(String msg) {
        showShortToast(msg);
    }

    public void showMessageRes(int id) {
        showShortToastById(id);
    }

    /**
     * Takes the same arguments as showMessageDialog(int, listener) but gives a different dialog:
     * this one has two buttons with null labels via showMessageOnlyDialogById, while that one has
     * a single button via showMessageDialogById.
     */
    public void showDialog(int messageId, DialogClickListener listener) {
        showMessageOnlyDialogById(messageId, listener);
    }

    /**
     * The number of ids picks the layout: one extra id is a single button label, two are the left
     * and right labels, a boolean after them sets cancelable, and a fifth int shifts the ids so
     * the first one becomes the title.
     */
    public void showDialog(int messageId, int singleTextId, DialogClickListener listener) {
        showSingleButtonDialogById(messageId, singleTextId, listener);
    }

    public void showDialog(int messageId, int leftTextId, int rightTextId, DialogClickListener listener) {
        showMessageButtonsDialogById(messageId, leftTextId, rightTextId, listener);
    }

    public void showDialog(int messageId, int leftTextId, int rightTextId, boolean cancelable, DialogClickListener listener) {
        showMessageButtonsDialogByIdCancelable(messageId, leftTextId, rightTextId, cancelable, listener);
    }

    public void showDialog(int titleId, int messageId, int leftTextId, int rightTextId, DialogClickListener listener) {
        showTitledDialogById(titleId, messageId, leftTextId, rightTextId, listener);
    }

    /** Two buttons: the left one confirms, as its callers' onLeftClick acts. */
    public void showConfirmDialog(int messageId, DialogClickListener listener) {
        // Takes the same path as showDialog(int, listener): two buttons with null labels, not
        // cancelable.
        showMessageOnlyDialogById(messageId, listener);
    }

    public void showConfirmDialog(int messageId, int singleTextId, DialogClickListener listener) {
        showSingleButtonDialogById(messageId, singleTextId, listener);
    }

    public void showConfirmDialog(int messageId, int leftTextId, int rightTextId, DialogClickListener listener) {
        showMessageButtonsDialogById(messageId, leftTextId, rightTextId, listener);
    }

    /** Two buttons: the left one labelled leftTextId, the right one with the fragment's default label. */
    public void showConfirmDialog(int messageId, int leftTextId, boolean cancelable, DialogClickListener listener) {
        // Unlike its sibling showConfirmDialog overloads, which all fix cancelable to false, this
        // one passes cancelable through.
        showMessageDialogCancelable(activity.getText(messageId), activity.getString(leftTextId), null, cancelable, listener);
    }

    public void showConfirmDialog(int titleId, int messageId, int leftTextId, int rightTextId, DialogClickListener listener) {
        showTitledDialogById(titleId, messageId, leftTextId, rightTextId, listener);
    }

    public void showConfirmDialog(CharSequence message, String leftText, String rightText, DialogClickListener listener) {
        showMessageDialogWithButtons(message, leftText, rightText, listener);
    }

    /** The delete confirmations of the cloud screens pass their text: left button confirms. */
    public void showDialog(CharSequence message, DialogClickListener listener) {
        showMessageDialog(message, listener);
    }

    public void showConfirmDialog(CharSequence message, DialogClickListener listener) {
        showMessageDialog(message, listener);
    }

    public void showMessageDialog(int messageId, DialogClickListener listener) {
        showMessageDialogById(messageId, listener);
    }

    public void showMessageDialog(int messageId, boolean cancelable, DialogClickListener listener) {
        showMessageDialogByIdCancelable(messageId, cancelable, listener);
    }

    /**
     * This and showMessageDialog(String, int, listener) differ only in where the message comes
     * from; both use gravity 0 and are not cancelable.
     */
    public void showMessageDialog(int messageId, int singleTextId, DialogClickListener listener) {
        showSingleButtonDialogById(messageId, singleTextId, listener);
    }

    public void showMessageDialog(String message, int singleTextId, DialogClickListener listener) {
        showSingleButtonMessageDialog(message, singleTextId, listener);
    }

    public void showMessageDialog(CharSequence message, String leftText, String rightText, DialogClickListener listener) {
        showMessageDialogWithButtons(message, leftText, rightText, listener);
    }

    /**
     * Adds gravity and cancelable to the literal-message single-button form; gravity goes to
     * setContentGravity.
     */
    public void showMessageDialog(String message, int singleTextId, int gravity, boolean cancelable,
                                  DialogClickListener listener) {
        showSingleButtonDialog(null, message, gravity, activity.getString(singleTextId), cancelable, listener);
    }

    /**
     * Preference aliases; each forwards unchanged to the matching ...Preference method and so to
     * SecurePreferences.
     */
    public int getInt(String key, int defValue) {
        return getIntPreference(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return getLongPreference(key, defValue);
    }

    public String getString(String key) {
        return getStringPreference(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getBooleanPreference(key, defValue);
    }

    public void putInt(String key, int value) {
        putIntPreference(key, value);
    }

    public void putLong(String key, long value) {
        putLongPreference(key, value);
    }

    public void putString(String key, String value) {
        putStringPreference(key, value);
    }

    public void putBoolean(String key, boolean value) {
        putBooleanPreference(key, value);
    }

    public boolean isMobileNetwork() {
        return isMobileNetworkConnected();
    }

    /**
     * Alias of setWindowAlpha with the same alpha and dim-flag handling.
     */
    public void setBackgroundAlpha(float fAlpha, boolean addFlag) {
        setWindowAlpha(fAlpha, addFlag);
    }

    /**
     * Forwards to setAudioFocus, so bMute false abandons focus rather than requesting it.
     */
    public boolean requestAudioFocus(Context ctx, boolean bMute) {
        return setAudioFocus(ctx, bMute);
    }
}
