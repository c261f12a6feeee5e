package com.dorvania.yicamera.base;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.DialogHelper;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.AppHelper;

/**
 * The app's helper for one activity: DialogHelper's dialogs, toasts and preferences, plus the
 * forms the app's screens call them under, device ability checks and a few status checks. The
 * call bridges hand it out as their AppHelper.
 */
public class ActivityHelper extends DialogHelper implements AppHelper {

    /**
     * The activity must be a BaseActivity; the bridges pass it typed as AppCompatActivity.
     */
    public ActivityHelper(AppCompatActivity activity) {
        super((BaseActivity) activity);
    }

    // Preferences, all through the SecurePreferences singleton as in DialogHelper.

    public boolean getBooleanWithDefault(String key, boolean defValue) {
        return SecurePreferences.getInstance().getBooleanWithDefault(key, defValue);
    }

    public String getConfig(String key) {
        return getStringPreference(key);
    }

    // Device abilities.

    /**
     * False for a missing device. Otherwise the device decides: an ability that needs a cloud
     * service is refused, with a toast naming it, when the device has no bound service in use.
     */
    public boolean checkAbility(PlatformConst.Abilities ability, DeviceInfo deviceInfo) {
        return deviceInfo != null && deviceInfo.isDeviceExAbilityCanUse(ability);
    }

    public boolean hasAbility(PlatformConst.Abilities ability, DeviceInfo deviceInfo) {
        return checkAbility(ability, deviceInfo);
    }

    // Status.

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    public boolean isMobileData() {
        return isMobileNetworkConnected();
    }

    public boolean isStorageAvailable() {
        return isExternalStorageMounted();
    }

    /**
     * True while the activity is neither finishing nor destroyed.
     */
    public boolean isActive() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Dims the window behind a popup (alpha below 1 with the dim flag) or undoes it.
     */
    public void dimBackground(float alpha, boolean dim) {
        setWindowAlpha(alpha, dim);
    }

    public void setSpeakerOn(Context ctx, boolean on) {
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
    }

    // Toasts.

    public void showToastMessage(int id) {
        showShortToastById(id);
    }

    public void showToastMessage(String msg) {
        showShortToast(msg);
    }

    public void showToastError(int id) {
        showShortToastById(id);
    }

    public void showErrorMessage(String msg) {
        showShortToast(msg);
    }

    public void showMessageText(String msg) {
        showShortToast(msg);
    }

    public void showPrompt(int id) {
        showShortToastById(id);
    }

    public void showWarningToast(int id) {
        showShortToastById(id);
    }

    // Dialogs.

    public void showAgreementDialog(String title, CharSequence message, String leftText, String rightText,
                                    int leftTextColor, int rightTextColor, boolean cancelable, DialogClickListener listener) {
        showTitledDialogWithColors(title, message, leftText, rightText, leftTextColor, rightTextColor, cancelable, listener);
    }

    public void showConfirmDialog(CharSequence message, DialogClickListener listener) {
        showMessageDialog(message, listener);
    }

    public void showConfirmDialog(int messageId, int singleTextId, boolean cancelable, DialogClickListener listener) {
        showSingleButtonDialogByIdCancelable(messageId, singleTextId, cancelable, listener);
    }

    public void showConfirmDialog(String title, String message, int gravity, String singleText, boolean cancelable,
                                  DialogClickListener listener) {
        showSingleButtonDialog(title, message, gravity, singleText, cancelable, listener);
    }

    /**
     * showSingleButtonDialog that, with dismissDialog false, stays open after its button is
     * clicked (as FlutterDialogHelper.showDialog does).
     */
    public void showOneButtonDialog(String title, String message, int gravity, String singleText, boolean cancelable,
                                    boolean dismissDialog, DialogClickListener listener) {
        try {
            SimpleDialogFragment.newInstance().setTitle(title).setMessage(message).setContentGravity(gravity)
                    .setRightButtonText(singleText).singleButton().cancelable(cancelable)
                    .setDismissDialog(dismissDialog).setDialogClickListener(listener)
                    .show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showChoiceDialog(String title, String message, String leftText, String rightText, boolean cancelable,
                                 DialogClickListener listener) {
        showTitledDialogCancelable(title, message, leftText, rightText, cancelable, listener);
    }

    public void showTextMessageDialog(String message, int singleTextId, DialogClickListener listener) {
        showSingleButtonMessageDialog(message, singleTextId, listener);
    }

    public void showAlertDialog(int messageId, DialogClickListener listener) {
        showMessageDialogById(messageId, listener);
    }

    public void showAlertDialog(int messageId, int singleTextId, boolean cancelable, DialogClickListener listener) {
        showSingleButtonDialogByIdCancelable(messageId, singleTextId, cancelable, listener);
    }

    public void showViewDialog(View contentView, boolean dismissDialog, DialogClickListener listener) {
        showContentDialogDismissable(contentView, dismissDialog, listener);
    }
}
