/*
 * Tells the user an activation email went to the address passed as USER_EMAIL and offers two
 * actions: resending it with the USER_PASSWORD extra, or opening a help page when no email
 * arrives. A successful resend swaps which help controls are visible.
 */
package com.dorvania.yicamera.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.syvolin.base.util.StringFormatUtils;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import app.config.CountryManager;

import org.json.JSONObject;

public class VerificationEmailActivity extends SimpleBarRootActivity {

    private TextView tvResend;
    private TextView tvCanNotReceiveEmail;
    private LinearLayout llCanNotReceiveEmail;
    private TextView tvEmail;
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.a);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k7);
        email = getIntent().getStringExtra("USER_EMAIL");
        tvEmail = (TextView) findView(R.id.JQ0);
        tvResend = (TextView) findView(R.id.jX0);
        tvCanNotReceiveEmail = (TextView) findView(R.id.JN0);
        llCanNotReceiveEmail = (LinearLayout) findView(R.id.pR);
        tvResend.setOnClickListener(this);
        tvCanNotReceiveEmail.setOnClickListener(this);
        // Without a USER_EMAIL extra the address text is left as laid out.
        if (email != null) {
            String result = StringFormatUtils.format2(getString(R.string.RU2), email.trim());
            tvEmail.setText(result);
        }
    }

    /**
     * Resends the activation email using the email from onCreate and the password read from the
     * intent; the first argument is passed empty.
     */
    private void resendEmail() {
        String password = getIntent().getStringExtra("USER_PASSWORD");
        // The resend link is hidden before the request and no callback shows it again, so it can
        // be used once per screen.
        tvResend.setVisibility(View.GONE);
        CloudApi3 cloudApi3 = new CloudApi3(null, null);
        cloudApi3.resendActivationCode("", email, password, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                // A non-JSON response only shows the general error message.
                getHelper().showMessage(getString(R.string.MO));
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                int code = response.optInt("code", -1);
                // Only code 20000 hides the help layout and shows the "can't receive email" link;
                // other codes change nothing on screen.
                if (code == 20000) {
                    llCanNotReceiveEmail.setVisibility(View.GONE);
                    tvCanNotReceiveEmail.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jX0) {
            resendEmail();
        } else if (v.getId() == R.id.JN0) {
            // The help page's language parameter is chosen by CountryManager: the Chinese page for
            // China, English otherwise.
            if (CountryManager.isChinaCountry()) {
                WebViewActivity.launch(this, "", "http://support.example/result/nomail?lang=cn");
            } else {
                WebViewActivity.launch(this, "", "http://support.example/result/nomail?lang=en");
            }
        }
    }
}
