/*
 * Shows the signed-in user's avatar and email and is the entry to account deletion. onCreate reads
 * the user from AccountManager, loads the avatar with Glide, and wires the delete button. When
 * GlobalFlags.defaultFlag is off, the button goes straight to the warning screen. When it is on,
 * the button first asks CloudManager whether a cloud service is active, and if so shows a dialog
 * instead of continuing.
 */
package com.dorvania.yicamera.activity.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.view.CircularImageView;
import com.dorvania.yicamera.view.LabelLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.GlobalFlags;

public class UserCurrentAccountActivity extends SimpleBarRootActivity{
    private static final String TAG = "UserCurrentAccountActivity";
    private CircularImageView ivUserIcon;
    private LabelLayout llCurrentAccount;
    private Button btnAccountDelete;
    private boolean hasSubscription = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.K6);
        setTitle(R.string.FT2);
        setBaseLineTitleBarColor(getResources().getColor(R.color.cz));
        ivUserIcon = findViewById(R.id.JK);
        llCurrentAccount = findViewById(R.id.xS);
        btnAccountDelete = findViewById(R.id.k8);

        setUserIcon();
        // The email label is kept to one line of at most 18 ems so a long address does not wrap.
        User user = AccountManager.getInstance().getUser();
        ((TextView)llCurrentAccount.getDescriptionView()).setSingleLine(true);
        ((TextView)llCurrentAccount.getDescriptionView()).setMaxEms(18);
        ((TextView)llCurrentAccount.getDescriptionView()).setText(user.getUserEmail());

        btnAccountDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cloud-service check runs only when the global flag is set; otherwise
                // deletion starts with no check.
                if (GlobalFlags.defaultFlag) {
                    triggerCheckSubscription(UserCurrentAccountActivity.this);
                } else {
                    toActivity(UserAccountDeleteWarningActivity.class);
                }
            }
        });
    }

    /**
     * Static entry point that runs the private subscription check on the given instance.
     */
    public static void triggerCheckSubscription(UserCurrentAccountActivity userCurrentAccountActivity) {
        userCurrentAccountActivity.checkCouldSubscriptionInfo();
    }

    /**
     * An active service stops the flow at a dialog; only an inactive one lets the user reach the
     * warning screen.
     */
    private void checkCouldSubscriptionInfo() {
        if (CloudManager.getDefaultInstance().isInService2()) {
            showCheckCloudDialog();
        }
        else {
            toActivity(UserAccountDeleteWarningActivity.class);
        }
    }

    private void setUserIcon() {
        String userIcon = AccountManager.getInstance().getUser().getUserIcon();
        AntsLog.d(TAG, "refreshUserInfoLocal userIcon=" + userIcon);
        // An empty icon URL skips loading, so the view keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(userIcon)) {
            Glide.with(UserCurrentAccountActivity.this).asBitmap().load(userIcon)
                    .listener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false in both callbacks lets Glide go on with its default
                            // handling of the result or failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .placeholder(R.drawable.n10)
                    .centerCrop()
                    .into(ivUserIcon);
        }
    }

    /**
     * Both buttons have empty handlers, so the dialog only informs and the user stays on this
     * screen either way.
     */
    private void showCheckCloudDialog() {
        getHelper().showConfirmDialog(R.string.kP, R.string.JT1, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

            }

            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {

            }
        });
    }
}
