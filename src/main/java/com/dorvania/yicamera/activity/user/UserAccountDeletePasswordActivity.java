/*
 * Last step of account deletion: the user enters a password and confirms in a dialog. A
 * TextWatcher enables the delete button only while the field has text. The button calls onDelete,
 * which captures the trimmed password and shows the confirmation dialog. The dialog's left button
 * calls AccountManager.changePassword with that password and a loading indicator. On success the
 * app logs out, opens a login screen chosen by country in a fresh task carrying the saved email,
 * and finishes; on failure it shows an error on the field or a toast.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.login.LoginHomeActivity;
import com.dorvania.yicamera.view.EdittextLayout;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import api.yi.ApiCallback;

public class UserAccountDeletePasswordActivity extends SimpleBarRootActivity {
    private static final String TAG = "UserAccountDeletePasswordActivity";
    Button btnDelete;
    EdittextLayout etPassword;
    String password;
    String userEmail;

    /**
     * Checks the untrimmed text, so spaces alone enable the button even though onDelete trims them
     * away.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(etPassword.getEdittext().getText().toString())) {
                btnDelete.setEnabled(false);
            } else {
                btnDelete.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    private void onDelete() {
        // The password is read before the dialog opens, so it is the text at the moment of the
        // press that gets sent.
        password = etPassword.getEdittext().getText().toString().trim();
        AntsLog.d(TAG, "onDelete");
        getHelper().showMessageOnlyDialogById(R.string.MT2, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

            }

            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                // Loading is shown before the request, and both onFailure and onSuccess dismiss
                // it.
                showLoading();
                AccountManager.getInstance().changePassword(password, new ApiCallback<Boolean>() {
                    @Override
                    public void onFailure(int code, Bundle resultExt) {
                        dismissLoading();
                        // Failure code 20261 is shown as an animated error on the password field;
                        // any other code gives a generic toast.
                        if (code == 20261) {
                            etPassword.startErrorAnimation(getString(R.string.OO));
                        } else {
                            getHelper().showToast(R.string.NT2);
                        }
                    }

                    @Override
                    public void onSuccess(int code, Boolean loginSuccess) {
                        dismissLoading();
                        // Every account is logged out before the login screen is started.
                        AccountManager.getInstance().logoutAll(getApplicationContext());
                        Intent intent = new Intent(UserAccountDeletePasswordActivity.this,
                                CountryManager.isChinaCountry() ?
                                        LoginHomeActivity.class : LoginPlatformInternationalActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes the existing back stack, so
                        // Back from the login screen cannot return to these account screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Passes the email read in onCreate, not one looked up after logout.
                        intent.putExtra("user_account_delete_success", userEmail);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y6);
        setTitle(R.string.LT2);
        setBaseLineTitleBarColor(getResources().getColor(R.color.cz));

        userEmail = AccountManager.getInstance().getUser().getUserEmail();
        btnDelete = (Button) findView(R.id.C8);
        etPassword = (EdittextLayout) findView(R.id.Om);
        // Limits the input length to the value of an integer resource.
        etPassword.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.l0))});
        etPassword.getEdittext().addTextChangedListener(textWatcher);

        // Starts disabled, because the watcher only runs once the text changes.
        btnDelete.setEnabled(false);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerDelete(UserAccountDeletePasswordActivity.this);
            }
        });
    }


    /**
     * Static entry point that runs the private onDelete on the given instance.
     */
    public static void triggerDelete(UserAccountDeletePasswordActivity userAccountDeletePasswordActivity) {
        userAccountDeletePasswordActivity.onDelete();
    }
}
