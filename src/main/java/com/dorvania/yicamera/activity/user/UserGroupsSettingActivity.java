/*
 * Shows and edits the settings of one cloud group, whose id arrives as the "USER_GROUP_GROUPID"
 * extra. Each onResume and each pull-to-refresh fetches the group's setting info through
 * CloudGroupApi, stores it in mGroupSettingInfo and renders it with setViewValue. Click handlers
 * read that stored info to choose a screen or dialog, and most of them reuse the launching Intent
 * so the group id travels on to the next activity. Name and nickname edits, dissolving and leaving
 * the group each send a request whose failures go through handRequestError, which offers a way
 * back to UserGroupsActivity.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CloudGroupApi;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.gson.GetGroupSettingInfoResponse;
import com.dorvania.yicamera.http.callback.ResponseCallback;
import com.dorvania.yicamera.util.DensityUtil;
import com.dorvania.yicamera.util.StringUtils;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.RefreshLayout;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.base.ui.SimpleDialogFragment;

public class UserGroupsSettingActivity extends SimpleBarRootActivity implements View.OnClickListener, RefreshLayout.OnRefreshListener {

    /**
     * Stays null until the first successful fetch, so every click handler that reads it checks it
     * first and does nothing before data has loaded.
     */
    private GetGroupSettingInfoResponse mGroupSettingInfo;
    private LabelLayout llGroupMember;
    private LabelLayout llNickname;
    private LabelLayout llGroupName;
    private LabelLayout llGroupBusinessName;
    private LabelLayout llGroupJoinRequest;
    private LabelLayout llGroupDeviceManage;
    private LabelLayout llGroupTransfer;
    private LabelLayout llGroupAuth;
    private Button btnRemove;
    private TextView tvRedPoint;
    private TextView tvGroupMember;
    private TextView tvNickname;
    private TextView tvGroupName;
    /**
     * The Intent that started this screen, kept so its extras, including the group id, pass along
     * to child screens. setClass and putExtra change this one object, so an extra such as
     * "USER_GROUP_SETTING_MEMBER_KEY" stays on it for later clicks.
     */
    private Intent intent;
    private String groupId;
    /**
     * Holds the last nickname the user confirmed; the success callback of updateGroupMember reads
     * it to update the row.
     */
    private String newGroupNickName;
    /**
     * Holds the last group name the user confirmed; the success callback of updateGroupInfo reads
     * it to update the row.
     */
    private String newGroupName;
    private RefreshLayout refreshLayout;
    /**
     * Lets setTvRedPoint style the badge only once per activity instance.
     */
    private boolean isFirstRun = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_groups_setting);
        setTitle(R.string.user_own_groups_setting_title);
        this.intent = getIntent();
        if (intent != null) {
            // groupId stays null without an intent or extra; getGroupSettingInfo and most click
            // branches then do nothing.
            groupId = intent.getStringExtra("USER_GROUP_GROUPID");
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate also reloads the data on return from any child
        // screen opened from this one.
        getGroupSettingInfo();
    }

    private void initView() {
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        llGroupMember = findView(R.id.llGroupMember);
        llGroupMember.setOnClickListener(this);
        llNickname = findView(R.id.llNickname);
        llNickname.setOnClickListener(this);
        llGroupName = findView(R.id.llGroupName);
        llGroupName.setOnClickListener(this);
        llGroupBusinessName = findView(R.id.llGroupBusinessName);
        llGroupBusinessName.setOnClickListener(this);
        llGroupJoinRequest = findView(R.id.llGroupJoinRequest);
        llGroupJoinRequest.setOnClickListener(this);
        llGroupDeviceManage = findView(R.id.llGroupDeviceManage);
        llGroupDeviceManage.setOnClickListener(this);
        llGroupTransfer = findView(R.id.llGroupTransfer);
        llGroupTransfer.setOnClickListener(this);
        llGroupAuth = findView(R.id.llGroupAuth);
        llGroupAuth.setOnClickListener(this);
        btnRemove = findView(R.id.btnRemove);
        btnRemove.setOnClickListener(this);
        // The description views of the label rows are the text fields that setViewValue fills
        // later.
        tvRedPoint = (TextView) llGroupJoinRequest.getDescriptionView();
        tvGroupMember = (TextView) llGroupMember.getDescriptionView();
        tvNickname = (TextView) llNickname.getDescriptionView();
        tvGroupName = (TextView) llGroupName.getDescriptionView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGroupMember:
                if (!TextUtils.isEmpty(groupId) && intent != null && mGroupSettingInfo != null && mGroupSettingInfo.getMember() != null) {
                    // Member type 3 is the case the file's own comment in setViewValue marks as
                    // the group owner; that member opens the modify screen in operate mode, while
                    // other members open the ordinary member list.
                    if (mGroupSettingInfo.getMember().getMemType() == 3) {
                        intent.setClass(this, UserGroupMemberModifyActivity.class);
                        intent.putExtra("USER_GROUP_SETTING_MEMBER_KEY", "USER_GROUP_MEMBER_OPRATE");
                    }else {
                        intent.setClass(this, UserGroupMemberOrdinaryActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.llNickname:
                if (!TextUtils.isEmpty(groupId) && mGroupSettingInfo != null && mGroupSettingInfo.getMember() != null) {
                    modifyGroupNickName();
                }
                break;
            case R.id.llGroupName:
                // Only a member of type 3 may rename the group, matching the indicator arrow that
                // setViewValue shows only for that type.
                if (mGroupSettingInfo != null && mGroupSettingInfo.getMember() != null
                        && mGroupSettingInfo.getMember().getMemType() == 3) {
                    if (!TextUtils.isEmpty(groupId)) {
                        modifyGroupName();
                    }
                }
                break;
            case R.id.llGroupBusinessName:
                if (mGroupSettingInfo != null && mGroupSettingInfo.getGroup() != null) {
                    intent.setClass(this, UserGroupJoinQRCodeActivity.class);
                    intent.putExtra("USER_GROUP_NAME", mGroupSettingInfo.getGroup().getGroupName());
                    startActivity(intent);
                }
                break;
            case R.id.llGroupJoinRequest:
                if (!TextUtils.isEmpty(groupId) && intent != null) {
                    intent.setClass(this, UserGroupApplyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llGroupDeviceManage:
                if (!TextUtils.isEmpty(groupId) && intent != null) {
                    intent.setClass(this, UserGroupsDevicesManageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llGroupTransfer:
                if (!TextUtils.isEmpty(groupId) && intent != null) {
                    intent.setClass(this, UserGroupMemberModifyActivity.class);
                    // The transfer screen reuses UserGroupMemberModifyActivity and tells it apart
                    // from the member-operate case by the value of this extra.
                    intent.putExtra("USER_GROUP_SETTING_MEMBER_KEY", "USER_GROUP_STTTING_HOLDER_TRANSFER");
                    startActivity(intent);
                }
                break;
            case R.id.llGroupAuth:
                if (!TextUtils.isEmpty(groupId) && intent != null) {
                    intent.setClass(this, UserGroupsAuthShowActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btnRemove:
                if (mGroupSettingInfo != null && mGroupSettingInfo.getMember() != null) {
                    // Type 3 members are asked to dissolve the group; any other member is asked to
                    // leave it.
                    if (mGroupSettingInfo.getMember().getMemType() == 3) {
                        showDeleteGroupDialog();
                    } else {
                        showExitGroupDialog();
                    }
                }
                break;
        }
    }

    private void modifyGroupName() {
        View mView = getLayoutInflater().inflate(R.layout.dialog_create_group, null);
        final EditText editText = (EditText) mView.findViewById(R.id.inputText);
        TextView mTitle = (TextView) mView.findViewById(R.id.mTitle);
        mTitle.setText(R.string.user_own_groups_setting_group_name_modify);
        // The current name is shown as the hint, not as prefilled text, so the field starts empty.
        editText.setHint(tvGroupName.getText().toString());
        getHelper().showCustomDialog(mView, false, new DialogButtonListener() {
            @Override
            public void onCancel(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(SimpleDialogFragment dialog) {
                newGroupName = editText.getText().toString().trim();
                // Input is trimmed first, so an input of only spaces counts as empty and keeps the
                // dialog open with a toast.
                if (TextUtils.isEmpty(newGroupName)) {
                    getHelper().showToast(R.string.user_own_groups_member_nick_empty);
                } else if (StringUtils.containsEmoji(newGroupName)) {
                    getHelper().showToast(R.string.user_own_groups_member_emoji);
                } else {
                    dialog.dismiss();
                    // The group's current notification is sent with the new name, so the request
                    // carries both values.
                    updateGroupInfo(groupId, newGroupName, mGroupSettingInfo.getGroup().getGroupNotification());
                }
            }
        });
    }

    private void modifyGroupNickName() {
        View mView = getLayoutInflater().inflate(R.layout.dialog_create_group, null);
        final EditText editText = (EditText) mView.findViewById(R.id.inputText);
        TextView mTitle = (TextView) mView.findViewById(R.id.mTitle);
        mTitle.setText(R.string.user_own_groups_setting_group_nick_name_modify);
        editText.setHint(tvNickname.getText().toString());
        getHelper().showCustomDialog(mView, false, new DialogButtonListener() {
            @Override
            public void onCancel(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(SimpleDialogFragment dialog) {
                // Stored in the field before the request so the success callback can show exactly
                // what was sent.
                newGroupNickName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(newGroupNickName)) {
                    getHelper().showToast(R.string.user_own_groups_member_nick_empty);
                } else if (StringUtils.containsEmoji(newGroupNickName)) {
                    getHelper().showToast(R.string.user_own_groups_member_emoji);
                } else {
                    dialog.dismiss();
                    // Member id, type and state are copied from the last fetched info, so only the
                    // nickname differs from what the server last returned.
                    updateGroupMember("" + groupId,
                            mGroupSettingInfo.getMember().getMemUserId(),
                            newGroupNickName,
                            mGroupSettingInfo.getMember().getMemType(),
                            mGroupSettingInfo.getMember().getMemState());
                }
            }
        });
    }

    private void updateGroupMember(String groupId, int accountId, String groupNickName, int memType, int memState) {
        showLoading();
        // The numeric arguments are turned into strings by concatenation, e.g. account id 1024
        // becomes "1024".
        CloudGroupApi.getInstance().modifyGroupMember(groupId, accountId + "", groupNickName, memType + "", memState + "", new ResponseCallback() {
            @Override
            public void onSuccess(int i, Object o) {
                dismissLoading();
                getHelper().showMessage(R.string.set_success);
                // Only the local row is updated on success; the rest of the screen waits for the
                // next fetch.
                tvNickname.setText(newGroupNickName);
            }

            @Override
            public void onError(int i, Bundle bundle) {
                dismissLoading();
                handRequestError(i);
            }
        });
    }

    /**
     * Maps a failure code to a message: 52302 shows the group-not-exist text, 52301 and 52304 keep
     * the default member-not-exists text, and any other code, e.g. 500, shows the generic
     * request-failed text.
     */
    private void handRequestError(int errorCode) {
        int messageId = R.string.user_own_groups_member_not_exists;
        if (errorCode == 52302) {
            messageId = R.string.user_own_groups_not_exist;
        } else if (errorCode != 52304 && errorCode != 52301) {
            messageId = R.string.request_failed;
        }

        getHelper().showMessageDialog(messageId, new DialogButtonListener() {
            @Override
            public void onConfirm(SimpleDialogFragment dialog) {
                // Confirming the dialog always returns to UserGroupsActivity, whatever the code;
                // CLEAR_TOP finishes the screens above it if it is already in the task.
                Intent intent = new Intent(UserGroupsSettingActivity.this, UserGroupsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onCancel(SimpleDialogFragment dialog) {

            }
        });
    }

    private void updateGroupInfo(String groupId, String groupName, String groupNotifiction) {
        showLoading();
        CloudGroupApi.getInstance().modifyGroupInfo(groupId, groupName, groupNotifiction, new ResponseCallback() {
            @Override
            public void onSuccess(int i, Object o) {
                dismissLoading();
                // Unlike the nickname update, success here shows no message, only the new name in
                // the row.
                tvGroupName.setText(newGroupName);
            }

            @Override
            public void onError(int i, Bundle bundle) {
                dismissLoading();
                handRequestError(i);
            }
        });
    }

    private void deleteGroup() {
        // Without a group id no request is sent and no loading indicator is shown.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        showLoading();
        CloudGroupApi.getInstance().deleteGroup(groupId+"", new ResponseCallback<String>() {
            @Override
            public void onSuccess(int i, String o) {
                dismissLoading();
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity instance and
                // finishes this screen and the others above it, since the group no longer exists
                // for the user.
                Intent intent = new Intent(UserGroupsSettingActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            @Override
            public void onError(int i, Bundle bundle) {
                // A failure leaves the user on this screen with a toast; it does not go through
                // handRequestError.
                getHelper().showToast(R.string.delete_failed);
                dismissLoading();
            }
        });
    }

    private void exitGroup() {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        showLoading();
        // The leaving member is the signed-in user from AccountManager, not the member id in
        // mGroupSettingInfo.
        String accountId = AccountManager.getInstance().getUser().getUserId();
        CloudGroupApi.getInstance().exitGroup(groupId+"", accountId+"", new ResponseCallback<String>() {
            @Override
            public void onSuccess(int i, String o) {
                dismissLoading();
                Intent intent = new Intent(UserGroupsSettingActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            @Override
            public void onError(int i, Bundle bundle) {
                // Leaving reuses the delete-failed text for its error toast.
                getHelper().showToast(R.string.delete_failed);
                dismissLoading();
            }
        });
    }


    /**
     * The confirm dialog only calls deleteGroup when the user confirms; cancelling does nothing.
     */
    private void showDeleteGroupDialog() {
        getHelper().showConfirmDialog(getString(R.string.user_own_groups_setting_dissolve_dialog), getString(R.string.cancel),
                getString(R.string.ok), new DialogButtonListener() {
                    @Override
                    public void onConfirm(SimpleDialogFragment dialog) {
                        deleteGroup();
                    }

                    @Override
                    public void onCancel(SimpleDialogFragment dialog) {

                    }
                });
    }

    private void showExitGroupDialog() {
        getHelper().showConfirmDialog(getString(R.string.user_own_groups_setting_exit_dialog), getString(R.string.cancel),
                getString(R.string.ok), new DialogButtonListener() {
                    @Override
                    public void onConfirm(SimpleDialogFragment dialog) {
                        exitGroup();
                    }

                    @Override
                    public void onCancel(SimpleDialogFragment dialog) {

                    }
                });
    }

    /**
     * Public so it can be run from onResume and onRefresh alike. It shows no loading dialog and
     * relies on the refresh layout for progress.
     */
    public void getGroupSettingInfo() {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        CloudGroupApi.getInstance().getGroupSettingInfo(groupId+"", new ResponseCallback<GetGroupSettingInfoResponse>() {
            @Override
            public void onSuccess(int i, GetGroupSettingInfoResponse o) {
                // The response replaces the stored info before rendering, so click handlers from
                // then on see the fresh member type and names.
                UserGroupsSettingActivity.this.mGroupSettingInfo = o;
                setViewValue(mGroupSettingInfo);
                // Both refresh indicators are stopped on success and failure alike, so a
                // pull-to-refresh never keeps spinning after a reply.
                refreshLayout.setRefreshing(false);
                refreshLayout.finishLoading();
            }

            @Override
            public void onError(int i, Bundle bundle) {
                refreshLayout.setRefreshing(false);
                refreshLayout.finishLoading();
                handRequestError(i);
            }
        });
    }

    @Override
    public void onRefresh() {
        getGroupSettingInfo();
    }

    private void setViewValue(GetGroupSettingInfoResponse GetGroupSettingInfo) {
        // The owner-only rows are shown or hidden on every render, so a change in member type
        // between fetches shows up after the next refresh.
        if (GetGroupSettingInfo.getMember().getMemType() == 3) {
            //群主
            llGroupJoinRequest.setVisibility(View.VISIBLE);
            llGroupDeviceManage.setVisibility(View.VISIBLE);
            llGroupTransfer.setVisibility(View.VISIBLE);
            llGroupAuth.setVisibility(View.VISIBLE);
            llGroupName.getIndicatorView().setVisibility(View.VISIBLE);
        } else { //管理员或者普通类型
            llGroupJoinRequest.setVisibility(View.GONE);
            llGroupDeviceManage.setVisibility(View.GONE);
            llGroupTransfer.setVisibility(View.GONE);
            llGroupAuth.setVisibility(View.GONE);
            llGroupName.getIndicatorView().setVisibility(View.GONE);
            // The remove button text is changed only for non-owners; for owners it keeps whatever
            // text the layout gives it.
            btnRemove.setText(R.string.user_own_groups_setting_exit);
        }
        // The member count is placed into the format string from resources, e.g. a count of 5
        // fills its placeholder with 5.
        String str = String.format(getString(R.string.user_own_groups_setting_num),
                GetGroupSettingInfo.getGroup().getGroupMemCnt());
        tvGroupMember.setText(str);
        tvNickname.setText(GetGroupSettingInfo.getMember().getMemNickName());
        tvGroupName.setText(GetGroupSettingInfo.getGroup().getGroupName());

        // Styling runs before the count is set, and only on the first render.
        setTvRedPoint(tvRedPoint);
        // The badge shows the count of pending join requests from memStats, e.g. 3 shows "3";
        // missing stats or a count of 0 hide it.
        if (GetGroupSettingInfo.getMemStats() != null && GetGroupSettingInfo.getMemStats().getMemCreateCnt() != 0) {
            tvRedPoint.setVisibility(View.VISIBLE);
            tvRedPoint.setText(GetGroupSettingInfo.getMemStats().getMemCreateCnt() + "");
        } else {
            tvRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the row's description text into a 15dp round red badge with 9sp white text. isFirstRun
     * is cleared after the first call, so later refreshes keep the styling without applying it
     * again.
     */
    private void setTvRedPoint(TextView view) {
        if (isFirstRun) {
            view.setGravity(Gravity.CENTER);
            view.setHeight(DensityUtil.dip2px(15.0F));
            view.setWidth(DensityUtil.dip2px(15.0F));
            view.setTextColor(getResources().getColor(R.color.white));
            view.setBackgroundResource(R.drawable.bg_round_cloud_msg_red);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
        }
        isFirstRun = false;
    }
}
