/*
 * Shows a group's authentication details read-only, fetching them from the server in onCreate. The
 * menu item opens UserGroupsAuthActivity, passing the last fetched response and
 * FROM_GROUP_SETTING, so that after saving the editor returns to the group's device list.
 * mAuthInfoFailed is shared between the fetch callback and the menu handler: after a failed fetch
 * the menu retries the fetch instead of opening the editor.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CloudGroupApi;
import com.dorvania.yicamera.bean.gson.GetGroupAuthResponse;
import com.dorvania.yicamera.http.callback.ResponseCallback;

public class UserGroupsAuthShowActivity extends SimpleBarRootActivity {
    private Intent intent;
    private String mGroupId;//群组id
    private GetGroupAuthResponse mGroupAuthInfo;
    /**
     * Set by a failed fetch and cleared by a successful one; it starts false.
     */
    private boolean mAuthInfoFailed;

    private TextView tvRegisterNameContent;//注册名称
    private TextView tvClassNameContent;//班级名称
    private TextView tvTeacherNameContent;//班主任姓名
    private TextView tvTeacherContactContent;//班主任电话

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_groups_auth_show);
        setTitle(R.string.user_own_groups_auth);
        // onMenuItemClick does not check the view id, so a click on any menu item takes the same
        // path.
        addTextMenu(R.id.improve, R.string.improve, 17f, R.color.color_242424);
        // Reused later as the editor's intent, so the USER_GROUP_GROUPID extra reaches the editor.
        intent = getIntent();
        mGroupId = intent.getStringExtra("USER_GROUP_GROUPID");//群组ID
        initView();
        // Called after initView so the text views exist when the callback fills them.
        getGroupAuthInfo();
    }

    private void initView() {
        tvRegisterNameContent = (TextView) findViewById(R.id.tvRegisterNameContent);
        tvClassNameContent = (TextView) findViewById(R.id.tvClassNameContent);
        tvTeacherNameContent = (TextView) findViewById(R.id.tvTeacherNameContent);
        tvTeacherContactContent = (TextView) findViewById(R.id.tvTeacherContactContent);

    }

    @Override
    public void onMenuItemClick(View v) {
        if (mAuthInfoFailed) {
            getGroupAuthInfo();
            return;
        }
        Bundle bundle = new Bundle();
        // This stays null until getGroupAuthInfo succeeds. Before that, unless the fetch failed,
        // the editor opens with empty fields.
        bundle.putSerializable("GROUP_AUTH_INFO", mGroupAuthInfo);
        bundle.putString(UserGroupsAuthActivity.FROM_KEY, UserGroupsAuthActivity.FROM_GROUP_SETTING);
        intent.putExtras(bundle);
        intent.setClass(UserGroupsAuthShowActivity.this, UserGroupsAuthActivity.class);
        startActivity(intent);
    }

    public void getGroupAuthInfo() {
        CloudGroupApi.getInstance().getGroupAuthInfo(mGroupId, new ResponseCallback<GetGroupAuthResponse>() {
            @Override
            public void onSuccess(int code, GetGroupAuthResponse groupAuthInfo) {
                mGroupAuthInfo = groupAuthInfo;
                mAuthInfoFailed = false;
                // When the inner info is null the views keep their current text, yet the response
                // is still stored and the failure flag is still cleared.
                if (groupAuthInfo.getGroupAuthInfo() != null) {
                    tvRegisterNameContent.setText(groupAuthInfo.getGroupAuthInfo().getOrgName());
                    tvClassNameContent.setText(groupAuthInfo.getGroupAuthInfo().getClassName());
                    tvTeacherNameContent.setText(groupAuthInfo.getGroupAuthInfo().getClassContactName());
                    tvTeacherContactContent.setText(groupAuthInfo.getGroupAuthInfo().getClassContactPhone());
                }
            }

            @Override
            public void onFailure(int code, Bundle bundle) {
                mAuthInfoFailed = true;
                // No automatic retry; the user retries through the menu item.
                getHelper().showToast(R.string.request_failed);
            }
        });
    }
}
