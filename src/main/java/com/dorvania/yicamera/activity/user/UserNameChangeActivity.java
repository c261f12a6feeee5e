/*
 * Edits the signed-in user's nickname. onCreate limits the input length and fills in the current
 * nickname. textWatcher enables the save button only when the text is non-empty and differs from
 * the stored nickname. onSave sends the trimmed name through CloudApi3, and on success returns it
 * to the caller as the "nickname" extra with RESULT_OK.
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
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.view.EdittextLayout;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.json.JSONObject;

public class UserNameChangeActivity extends SimpleBarRootActivity {

    private EdittextLayout etNickname;
    private Button btnSave;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This compares untrimmed text, so "Bob " differs from a stored "Bob" and enables
            // saving, even though onSave trims it back to "Bob".
            if (TextUtils.isEmpty(etNickname.getEdittext().getText().toString())
                    || etNickname.getEdittext().getText().toString().equals(AlertPushManager.getInstance().getUser().getUserNickName())) {
                btnSave.setEnabled(false);
                btnSave.setBackgroundResource(R.drawable.ln);
            } else {
                btnSave.setEnabled(true);
                btnSave.setBackgroundResource(R.drawable.qq0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.H6);
        setTitle(getString(R.string.o82));
        etNickname = (EdittextLayout) findViewById(R.id.rU0);
        // The maximum length comes from an integer resource.
        etNickname.getEdittext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.k0))});
        btnSave = (Button) findViewById(R.id.C9);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
        // The button stays disabled until the watcher decides otherwise.
        btnSave.setEnabled(false);
       
        try {
            // The watcher is attached before setText, so the prefill runs it. Because the prefill
            // equals the stored nickname, the button stays disabled. Any exception here, such as a
            // null user or nickname, is printed and the field is left as it was.
            etNickname.getEdittext().addTextChangedListener(textWatcher);
            User user = AlertPushManager.getInstance().getUser();
            etNickname.getEdittext().setText(user.getUserNickName());
            // Places the cursor after the prefilled name.
            etNickname.getEdittext().setSelection(user.getUserNickName().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSave() {
        final String nickname = etNickname.getEdittext().getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            etNickname.startErrorAnimation(getString(R.string.oU2));
            return;
        }
        showLoading();
        User user = AlertPushManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        cloudApi3.updateUserProp(user.getUserAccount(), nickname, null, null, new JsonResponseHandler() {

            @Override
            public void handleResponse(int errorCode, String response) {
                // This path always reports failure, whatever the error code.
                dismissLoading();
                getHelper().showMessage(getString(R.string.WU2));
            }

            @Override
            public void handleJsonResponse(int errorCode, JSONObject json) {
                // A missing code reads as -1 and is treated as failure.
                int code = json.optInt("code", -1);
                dismissLoading();
                // 20000 is the only code treated as success; any other code shows the failure text
                // and the screen stays open.
                if (code == 20000) {
                    getHelper().showMessage(getString(R.string.XU2));
                    Intent intent = new Intent();
                    intent.putExtra("nickname", nickname);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    getHelper().showMessage(getString(R.string.WU2));
                }
            }
        });
    }
}
