/*
 * Bundles UI and device helpers for one BaseFlutterActivity. Most dialog methods resolve resource
 * ids to text through the activity and funnel into a few builders (showMessageWithOptions,
 * showTitledMessage, showContentDialogWithTexts, both showDialog overloads, showCustomDialog) that
 * configure a SimpleDialogFragment and show it through the activity's fragment manager. Every
 * builder first returns silently when the activity is not running in the foreground and catches
 * any exception from showing, so callers get no signal that a dialog did not appear. The remaining
 * methods wrap SecurePreferences reads and writes, connectivity checks, toasts, audio focus, URL
 * opening and window alpha.
 */
package com.dorvania.yicamera.flutter.base;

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

import com.dorvania.yicamera.flutter.activity.BaseFlutterActivity;
import com.syvolin.base.util.SecurePreferences;

import java.util.List;

public class FlutterDialogHelper {
    /**
     * Source of every string, system service, window and fragment manager used below.
     */
    public final BaseFlutterActivity activity;

    public FlutterDialogHelper(BaseFlutterActivity activity) {
        this.activity = activity;
    }

    /**
     * Content-only dialog via showCustomDialog: dismisses on click, not cancelable, no custom
     * buttons; with a null listener the left button is hidden and the dialog is made cancelable by
     * SimpleDialogFragment.
     */
    public void showContentDialog(View contentView, DialogClickListener listener) {
        showCustomDialog(contentView, null, null, true, false, false, listener, null);
    }

    /**
     * Unlike the other builders this never calls withCancelable, so cancelability stays at the
     * DialogFragment default unless SimpleDialogFragment changes it.
     */
    public void showContentDialogWithTexts(View contentView, String leftText, String rightText, DialogClickListener listener) {
        if (!activity.isForegroundRunning()) {
            return;
        }
        try {
            // Null leftText or rightText are replaced by default labels in
            // SimpleDialogFragment.onCreateView.
            SimpleDialogFragment.createWithListener(listener).withContentView(contentView).withLeftText(leftText).withRightText(rightText).showIn(activity.getFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing dismissDialog false keeps the dialog open after a built-in button click while the
     * listener is still called.
     */
    public void showContentDialogDismissible(View contentView, boolean dismissDialog, DialogClickListener listener) {
        showCustomDialog(contentView, null, null, dismissDialog, false, false, listener, null);
    }

    /**
     * Null button texts mean default labels; not cancelable unless listener is null, in which case
     * the fragment forces cancelable.
     */
    public void showMessage(CharSequence message, DialogClickListener listener) {
        showMessageWithTexts(message, null, null, listener);
    }

    public void showMessageWithTexts(CharSequence message, String leftText, String rightText, DialogClickListener listener) {
        showMessageWithOptions(message, leftText, rightText, false, listener);
    }

    /**
     * Two-button message dialog; the left button only shows when listener is non-null.
     */
    public void showMessageWithOptions(CharSequence message, String leftText, String rightText, boolean isCancelable, DialogClickListener listener) {
        if (!activity.isForegroundRunning()) {
            return;
        }
        try {
            SimpleDialogFragment.createWithListener(listener).withMessage(message).withLeftText(leftText).withRightText(rightText).withCancelable(isCancelable).showIn(activity.getFragmentManager());
            activity.getFragmentManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showMessageWithOptions plus a title, which also switches the message to the titled
     * styling in SimpleDialogFragment.
     */
    public void showTitledMessage(String title, CharSequence message, String leftText, String rightText, boolean isCancelable, DialogClickListener listener) {
        if (!activity.isForegroundRunning()) {
            return;
        }
        try {
            SimpleDialogFragment.createWithListener(listener).withTitle(title).withMessage(message).withLeftText(leftText).withRightText(rightText).withCancelable(isCancelable).showIn(activity.getFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toasts use the application context and are shown whatever the activity state, unlike the
     * dialog methods.
     */
    public void showShortToast(int resId) {
        Toast.makeText(activity.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(String text) {
        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(int resId) {
        Toast.makeText(activity.getApplicationContext(), resId, Toast.LENGTH_LONG).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Defaults to not cancelable.
     */
    public void showSingleButtonMessage(int messageId, int singleButtonTextId, DialogClickListener listener) {
        showSingleButtonMessage(messageId, singleButtonTextId, false, listener);
    }

    /**
     * Gravity 0 is SimpleDialogFragment.GRAVITY_LEFT; singleButtonTextId labels the right button,
     * the only one shown.
     */
    public void showSingleButtonMessage(int messageId, int singleButtonTextId, boolean cancelable, DialogClickListener listener) {
        showDialog(null, activity.getText(messageId), 0, activity.getString(singleButtonTextId), cancelable, listener);
    }

    public void showMessageById(int messageId, DialogClickListener listener) {
        showMessageById(messageId, false, listener);
    }

    /**
     * A null single text makes the right button use its default label.
     */
    public void showMessageById(int messageId, boolean cancelable, DialogClickListener listener) {
        showDialog(null, activity.getText(messageId), 0, null, cancelable, listener);
    }

    /**
     * gravity only affects the message when a title is set, because SimpleDialogFragment applies
     * it inside its title branch.
     */
    public void showTitledMessageById(String title, int messageId, int gravity,
                                      boolean cancelable, DialogClickListener listener) {
        showDialog(title, activity.getText(messageId), gravity, null, cancelable, listener);
    }

    public void showSingleButtonMessageText(String message, int singleButtonId, DialogClickListener listener) {
        showDialog(null, message, 0, activity.getString(singleButtonId), false, listener);
    }

    /**
     * Always a single right button labelled singleText; listener is attached after newInstance,
     * and dismissDialog keeps its default of true.
     */
    public void showDialog(String title, CharSequence message, int gravity, String singleText, boolean cancelable, DialogClickListener listener) {
        if (!activity.isForegroundRunning()) {
            return;
        }
        try {
            SimpleDialogFragment.newInstance().withTitle(title).withMessage(message).withGravity(gravity).withRightText(singleText).withSingleButton().withCancelable(cancelable).withListener(listener).showIn(activity.getFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the overload above, but dismissDialog false leaves the dialog on screen after the
     * button is pressed.
     */
    public void showDialog(String title, CharSequence message, int gravity, String singleText,
                            boolean cancelable, boolean dismissDialog, DialogClickListener listener) {
        if (!activity.isForegroundRunning()) {
            return;
        }
        try {
            SimpleDialogFragment.newInstance().withTitle(title).withMessage(message)
                    .withGravity(gravity).withRightText(singleText).withSingleButton().withCancelable(cancelable)
                    .withDismissDialog(dismissDialog)
                    .withListener(listener).showIn(activity.getFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets an int from SecurePreferences
     */
    public int getIntPreference(String key, int defaultValue) {
        return SecurePreferences.getDefault().getIntWithDefault(key, defaultValue);
    }

    /**
     * Gets a long from SecurePreferences
     */
    public long getLongPreference(String key, long defaultValue) {
        return SecurePreferences.getDefault().getLongWithDefault(key, defaultValue);
    }

    /**
     * Gets a string from SecurePreferences
     */
    public String getStringPreference(String key) {
        // No default value is passed; the result for a missing key is whatever
        // SecurePreferences.getString returns.
        return SecurePreferences.getDefault().getString(key);
    }

    /**
     * Gets a boolean from SecurePreferences
     */
    public boolean getBooleanPreference(String key, boolean defaultValue) {
        return SecurePreferences.getDefault().getBooleanWithDefault(key, defaultValue);
    }

    /**
     * Checks isAvailable, not isConnected, so a network that is available but not yet connected
     * still counts.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conn = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return false;
        }
        NetworkInfo ni = conn.getActiveNetworkInfo();
        return (ni != null && ni.isAvailable());
    }

    /**
     * True only when the active network is connected and is a mobile network.
     */
    public boolean isMobileDataConnected() {
        ConnectivityManager conn = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = conn.getActiveNetworkInfo();
        return (ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Compares the external storage state with MEDIA_MOUNTED, so read-only mounts count as not
     * mounted.
     */
    public boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Walks the installed package list for an exact package-name match; a null package manager or
     * list gives false.
     */
    public boolean isWeChatInstalled() {
        List<PackageInfo> packages;
        PackageManager packageManager = activity.getPackageManager();
        if (packageManager == null || (packages = packageManager.getInstalledPackages(0)) == null) {
            return false;
        }
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).packageName.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    public boolean isWifiConnected() {
        ConnectivityManager conn = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = conn.getActiveNetworkInfo();
        return (ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * bMute true requests transient focus on the music stream with no focus listener, false
     * abandons focus; both report whether the request was granted.
     */
    public boolean setAudioFocus(Context context, boolean bMute) {
        AudioManager audiom = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result = 0;
        if (bMute) {
            result = audiom.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            result = audiom.abandonAudioFocus(null);
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Starts the view intent only if at least one activity resolves it, so an unhandled URL
     * returns false instead of failing to start.
     */
    public boolean openUrl(String url) {
        if (activity == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        boolean canOpen = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            canOpen = true;
        }
        if (canOpen) {
            activity.startActivity(intent);
        }
        return canOpen;
    }

    /**
     * Preference writes go straight to SecurePreferences.getDefault() on each call, with no
     * caching here.
     */
    public void removePreference(String key) {
        SecurePreferences.getDefault().remove(key);
    }

    public void putIntPreference(String key, int value) {
        SecurePreferences.getDefault().putInt(key, value);
    }

    public void putLongPreference(String key, long value) {
        SecurePreferences.getDefault().putLong(key, value);
    }

    public void putStringPreference(String key, String value) {
        SecurePreferences.getDefault().putString(key, value);
    }

    public void putBooleanPreference(String key, boolean value) {
        SecurePreferences.getDefault().putBoolean(key, value);
    }

    /**
     * bClose adds FLAG_DIM_BEHIND, and false clears it. The alpha applies to
     * the whole window.
     */
    public void setWindowAlpha(float fAlpha, boolean bClose) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = fAlpha;
        // Editing the params returned by getAttributes does not change the window until they are
        // passed back through setAttributes.
        activity.getWindow().setAttributes(params);
        if (bClose) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Passes a null listener, so the dialog ends up with just the right button and is forced
     * cancelable by SimpleDialogFragment despite the false passed in showMessageById.
     */
    public void showMessageDialog(int resId) {
        showMessageById(resId, null);
    }

    /**
     * Defaults to not cancelable; all four ids are resolved to text before showTitledMessage.
     */
    public void showTitledDialog(int titleId, int messageId, int btLeftId, int btRightId, DialogClickListener listener) {
        showTitledDialog(titleId, messageId, btLeftId, btRightId, false, listener);
    }

    public void showTitledDialog(int titleId, int messageId, int btLeftId, int btRightId, boolean cancelable, DialogClickListener listener) {
        showTitledMessage(activity.getString(titleId), activity.getText(messageId), activity.getString(btLeftId), activity.getString(btRightId), cancelable, listener);
    }

    /**
     * Defaults to not cancelable.
     */
    public void showTwoButtonDialog(int messageId, int btLeftId, int btRightId, DialogClickListener listener) {
        showTwoButtonDialog(messageId, btLeftId, btRightId, false, listener);
    }

    public void showTwoButtonDialog(int messageId, int btLeftId, int btRightId, boolean cancelable, DialogClickListener listener) {
        showMessageWithOptions(activity.getText(messageId), activity.getString(btLeftId), activity.getString(btRightId), cancelable, listener);
    }

    /**
     * Resolves the message with getText so styled spans in the resource survive into the dialog.
     */
    public void showMessageFromResource(int resource, DialogClickListener listener) {
        showMessage(activity.getText(resource), listener);
    }

    public void showContentDialogWithButtonIds(View content, int leftId, int rightId, DialogClickListener listener) {
        showContentDialogWithTexts(content, activity.getString(leftId), activity.getString(rightId), listener);
    }

    /**
     * The primary listener is null and custom button clicks go to cListener; the right view comes
     * first in the argument list, and supplying either view hides both built-in buttons.
     */
    public void showContentDialogWithCustomButtons(View content, View customerButtonRight, View customerButtonLeft, DialogClickListener cListener) {
        showCustomDialog(content, customerButtonRight, customerButtonLeft, true, false, false, null, cListener);
    }

    /**
     * @param isSingleButton true 只显示一个按钮，隐藏左边按钮
     */
    public void showCustomDialog(View contentView, View customerButtonRight, View customerButtonLeft, boolean dismissDialog, boolean cancelable, boolean isSingleButton, DialogClickListener listener, DialogClickListener cListener) {
        if (!activity.isForegroundRunning()) {
            return;
        }
        try {
            // The primary listener handles built-in buttons and cListener the custom views; the
            // fragment reads all these fields only when it builds its view.
            SimpleDialogFragment.createWithListener(listener).withSingleButtonFlag(isSingleButton)
                    .withContentView(contentView).withCustomerRightButton(customerButtonRight)
                    .withCustomerLeftButton(customerButtonLeft).withCustomerListener(cListener)
                    .withDismissDialog(dismissDialog).withCancelable(cancelable).showIn(activity.getFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
