/*
 * Lets the user edit a group's four authentication fields and save them to the server through
 * CloudGroupApi.updateGroupAuthInfo. onCreate reads the group id and an optional prefilled
 * GetGroupAuthResponse from the launching intent. initView attaches one TextWatcher that enables
 * the save button only while every trimmed field has text. After a successful save, the launching
 * intent is reused to open either the group's device list, when FROM_KEY equals
 * FROM_GROUP_SETTING, or the associate-device list, so the original extras travel on to that
 * screen.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CloudGroupApi;
import com.dorvania.yicamera.bean.gson.GetGroupAuthResponse;
import com.dorvania.yicamera.http.callback.ResponseCallback;

public class UserGroupsAuthActivity extends SimpleBarRootActivity {
    /**
     * Extra key under which the caller says where it came from. onSuccess compares only against
     * FROM_GROUP_SETTING; any other value, or no value, leads to the associate-device list.
     */
    public static String FROM_KEY = "FROM_KEY";
    public static String FROM_GROUP_DEVICE = "FROM_GROUP_DEVICE";
    public static String FROM_GROUP_SETTING = "FROM_GROUP_SETTING";
    private Button btnSave;//保存按钮
    private EditText etRegisterName;//注册名称
    private EditText etClassName;//班级名称
    private EditText etTeacherName;//班主任姓名
    private EditText etTeacherContact;//班主任电话
    /**
     * Kept so the same intent, with all its incoming extras such as the group id, can be
     * retargeted and started after a save.
     */
    private Intent intent;
    private String mGroupId;
    /**
     * Null when the caller passed no GROUP_AUTH_INFO extra, in which case the fields start blank.
     */
    private GetGroupAuthResponse mGroupAuthInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_groups_auth);
        setTitle(R.string.user_own_groups_auth);
        intent = getIntent();
        mGroupId = intent.getStringExtra("USER_GROUP_GROUPID");//群组ID
        mGroupAuthInfo = (GetGroupAuthResponse) intent.getSerializableExtra("GROUP_AUTH_INFO");
        initView();

    }

    private void initView() {
        btnSave = (Button) findViewById(R.id.btnSave);
        etRegisterName = (EditText) findViewById(R.id.etRegisterName);
        etClassName = (EditText) findViewById(R.id.etClassName);
        etTeacherName = (EditText) findViewById(R.id.etTeacherName);
        etTeacherContact = (EditText) findViewById(R.id.etTeacherContact);
        // One watcher serves all four fields, so an edit to any of them rechecks all four.
        etRegisterName.addTextChangedListener(textWatcher);
        etClassName.addTextChangedListener(textWatcher);
        etTeacherName.addTextChangedListener(textWatcher);
        etTeacherContact.addTextChangedListener(textWatcher);

        // The listeners are attached before these setText calls, so prefilling fires
        // afterTextChanged and the button state then matches the prefilled values.
        if (mGroupAuthInfo != null && mGroupAuthInfo.getGroupAuthInfo() != null) {
            etRegisterName.setText(mGroupAuthInfo.getGroupAuthInfo().getOrgName());
            etClassName.setText(mGroupAuthInfo.getGroupAuthInfo().getClassName());
            etTeacherName.setText(mGroupAuthInfo.getGroupAuthInfo().getClassContactName());
            etTeacherContact.setText(mGroupAuthInfo.getGroupAuthInfo().getClassContactPhone());
        }
        // The activity itself handles the click; onClick sends btnSave to updateGroupAuthInfo.
        btnSave.setOnClickListener(this);
        etRegisterName.requestFocus();
    }

    /**
     * 判断输入框是否为空
     */
    private boolean isEditTextEmpty() {
        // This checks the trimmed text, so a field holding only spaces counts as empty here.
        // updateGroupAuthInfo sends it trimmed.
        return TextUtils.isEmpty(etRegisterName.getText().toString().trim())
                || TextUtils.isEmpty(etClassName.getText().toString().trim())
                || TextUtils.isEmpty(etTeacherName.getText().toString().trim())
                || TextUtils.isEmpty(etTeacherContact.getText().toString().trim());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                updateGroupAuthInfo();
                break;
            default:
                break;
        }
    }

    private void updateGroupAuthInfo() {
        // With no group id the save does nothing: no request and no loading indicator.
        if (TextUtils.isEmpty(mGroupId)) {
            return;
        }
        String schoolName = etRegisterName.getText().toString().trim();
        String schoolLogo = "";
        String className = etClassName.getText().toString().trim();
        String classTeacher = etTeacherName.getText().toString().trim();
        String classTeacherPhone = etTeacherContact.getText().toString().trim();
        // Both callbacks dismiss this indicator, so it never outlives the request.
        showLoading();
        CloudGroupApi.getInstance().updateGroupAuthInfo(mGroupId, schoolName, schoolLogo, className, classTeacher, classTeacherPhone,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int code, String result) {
                        dismissLoading();
                        // Read before the intent is modified below, from the same intent that is
                        // then retargeted.
                        String fromKey = intent.getStringExtra(UserGroupsAuthActivity.FROM_KEY);
                        if (FROM_GROUP_SETTING.equals(fromKey)) {
                            // setFlags replaces any flags the intent already had; with CLEAR_TOP,
                            // an existing UserGroupsDevicesActivity in the task has the screens
                            // above it cleared, this one included.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setClass(UserGroupsAuthActivity.this, UserGroupsDevicesActivity.class);
                        } else {
                            intent.setClass(UserGroupsAuthActivity.this, UserGroupsAssociateDevListActivity.class);
                        }
                        // The activity is not finished here, so in the associate-list branch it
                        // stays on the back stack.
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int code, Bundle bundle) {
                        dismissLoading();
                        // On failure the typed values stay in the fields, so the user can press
                        // save again.
                        getHelper().showMessage(R.string.yi_user_save_fail);
                    }
                });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: three fields filled and the fourth holding only spaces trims to empty, so
            // the button is disabled.
            if (!isEditTextEmpty()) {
                btnSave.setEnabled(true);//设置按钮为可点击状态
            } else {
                btnSave.setEnabled(false);//设置按钮为不可点击状态
            }
        }
    };

}
