/*
 * Fluent helper that starts sharing for a device. share either opens a bottom sheet offering
 * device sharing and video sharing, or goes straight to the video-share hint, and the hint ends in
 * the ShareListener's shareVideo. share stores the activity that showShareHint later uses for
 * strings and the fragment manager, so share must run before any hint is shown. setListener must
 * be called before the user can confirm.
 */
package app.image;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.R;
import com.syvolin.base.ui.AlertShareHintDialog;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.yiplayer.ui.BottomShareDialog;

import app.rx.DeviceInfo2;

public class ShareDialogBuilder {
    public FragmentActivity activity;
    /**
     * Defaults to the bottom sheet. Setting it to false skips the sheet and goes straight to the
     * hint.
     */
    public boolean useBottomDialog = true;
    public ShareListener listener;

    public static ShareDialogBuilder create() {
        return new ShareDialogBuilder();
    }

    public static boolean isShareVideoNewEntryShown() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_SHARE_VIDEO_NEW_ENTRY", false);
    }

    public ShareDialogBuilder setUseBottomDialog(boolean useBottomDialog2) {
        this.useBottomDialog = useBottomDialog2;
        return this;
    }

    public ShareDialogBuilder setListener(ShareListener listener2) {
        this.listener = listener2;
        return this;
    }

    public ShareDialogBuilder share(final DeviceInfo2 device, FragmentActivity activity2) {
        this.activity = activity2;
        if (this.useBottomDialog) {
            final BottomShareDialog dialog = new BottomShareDialog();
            dialog.setShareListener(new BottomShareDialog.ShareListener() {
                @Override
                public void onShareDevice() {
                    // With no device the tap does nothing here. Otherwise the device_share route
                    // opens with the device's uid.
                    if (device != null) {
                        ARouter.getInstance().build("/app/device_share").withString("uid", device.getUid()).navigation();
                    }
                }

                @Override
                public void shareVideo() {
                    // The sheet is dismissed first so the hint is not stacked on top of it.
                    dialog.dismiss();
                    ShareDialogBuilder.this.showShareHint(ShareDialogBuilder.this.activity.getSupportFragmentManager());
                }
            });
            dialog.show(this.activity.getSupportFragmentManager(), "");
        } else {
            showShareHint(activity2.getSupportFragmentManager());
        }
        return this;
    }

    public final void showShareHint(FragmentManager supportFragmentManager) {
        // When the user has chosen to see no more hints, the listener runs at once. Without a
        // listener nothing happens.
        if (AlertShareHintDialog.isNoHintSelected()) {
            ShareListener shareListener = this.listener;
            if (shareListener != null) {
                shareListener.shareVideo();
                return;
            }
            return;
        }
        try {
            // Only the left button proceeds to shareVideo, and the right button runs nothing here.
            // Because of cancelable(false), the user must pick a button.
            AlertShareHintDialog.newInstance(new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialogFragment) {
                    if (ShareDialogBuilder.this.listener != null) {
                        ShareDialogBuilder.this.listener.shareVideo();
                    }
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialogFragment) {
                }
            }).setTitle(this.activity.getString(R.string.cw1)).setMessage(this.activity.getString(R.string.U1)).setLeftButtonText(this.activity.getString(R.string.bG0)).setRightButtonText(this.activity.getString(R.string.hU0)).cancelable(false).show(supportFragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ShareListener {
        void shareVideo();
    }
}
