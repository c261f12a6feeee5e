/*
 * Shows one group member's account nickname, group nickname and avatar, and lets the user change
 * the group nickname. onCreate reads the group and member ids, binds the views, and starts
 * getGroupMemberInfo. The success callback stores the result in userGroupMemberInfo, and
 * modifyGroupNick refuses to open its dialog until that result has a member. A confirmed nickname
 * is kept in newGroupNickName and sent by updateGroupMember, whose success callback then displays
 * it. Failures from both requests go through handRequestError.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.UserGroupsManager;
import com.dorvania.yicamera.bean.gson.UserGroupMemberInfo;
import com.dorvania.yicamera.view.CircularImageView;
import com.bumptech.glide.Glide;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;

import api.yi.ApiCallback;

public class UserGroupMemberInfoActivity extends SimpleBarRootActivity {

    public static final String GROUP_MEMUSERID_KEY = "GROUP_MEMUSERID_KEY";
    public static final String GROUP_ID_KEY = "GROUP_ID_KEY";
    /**
     * Used as the Glide context when loading the avatar.
     */
    private Context mContext;
    private int memUserId;
    private int groupId;
    private TextView tvGroupNickName;
    private TextView tvUserNickName;
    private CircularImageView ivHead;
    /**
     * Holds the confirmed nickname between the dialog and updateGroupMember's success callback.
     */
    String newGroupNickName;

    private UserGroupMemberInfo userGroupMemberInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.P6);
        setTitle(R.string.DP2);
        mContext = this;
        // Missing extras default to 0, which is still sent to the server as the string "0".
        memUserId = getIntent().getIntExtra(GROUP_MEMUSERID_KEY, 0);
        groupId = getIntent().getIntExtra(GROUP_ID_KEY, 0);
        initView();
        getGroupMemberInfo(groupId, memUserId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.zV) {//群NickName
            this.modifyGroupNick();
        }
    }

    private void getGroupMemberInfo(int groupId, int memUserId) {
        // The int ids are passed as decimal strings through concatenation.
        UserGroupsManager.getInstance().getGroupMemberInfo(groupId + "", memUserId + "", new ApiCallback() {
            @Override
            public void onSuccess(int what, Object result) {
                dismissLoading();
                userGroupMemberInfo = (UserGroupMemberInfo) result;
                // With no member in the result, the views stay blank and modifyGroupNick does
                // nothing.
                if (userGroupMemberInfo.getMember() != null) {
                    tvUserNickName.setText(userGroupMemberInfo.getNickName());
                    tvGroupNickName.setText(userGroupMemberInfo.getMember().getMemNickName());
                    Glide.with(mContext).asBitmap().load(userGroupMemberInfo.getMember().getMemAvatarUrl())
                            .placeholder(R.drawable.nx0).centerCrop().into(ivHead);
                }
            }

            @Override
            public void onFailure(int what, Bundle errorBundle) {
                // The failure code arrives as what and picks the alert text.
                handRequestError(what);
            }
        });
    }

    private void handRequestError(int errorCode) {
        int errMsgResId;
        // Three cases: 52302 gets one message, 52301 and 52304 share a second, and every other
        // code gets a generic one.
        if (errorCode == 52302) {
            errMsgResId = R.string.HP2;
        } else if (errorCode == 52304 || errorCode == 52301) {
            errMsgResId = R.string.xP2;
        } else {
            errMsgResId = R.string.oa2;
        }
        getHelper().showAlertDialog(errMsgResId, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                // Confirming the alert closes this screen, for both fetch and update failures.
                finish();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
            }
        });
    }

    private void initView() {
        ivHead = (CircularImageView) findView(R.id.DG);
        tvUserNickName = (TextView) findView(R.id.k21);
        tvGroupNickName = (TextView) findView(R.id.ZR0);
        LinearLayout llGroupNickName = (LinearLayout) findView(R.id.zV);
        llGroupNickName.setOnClickListener(this);
    }


    private void modifyGroupNick() {
        // A tap before the fetch succeeds, or when the result has no member, is ignored.
        if (userGroupMemberInfo == null || userGroupMemberInfo.getMember() == null)
            return;
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogViewGroupName = inflater.inflate(R.layout.pf, null);
        final EditText editText = (EditText) dialogViewGroupName.findViewById(R.id.Xx);
        TextView tvDialogTitle = (TextView) dialogViewGroupName.findViewById(R.id.r20);
        tvDialogTitle.setText(R.string.FP2);
        // The current group nickname is shown as a hint, so the input field itself starts empty.
        editText.setHint(tvGroupNickName.getText().toString());
        getHelper().showViewDialog(dialogViewGroupName, false, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
                // The input is trimmed, so whitespace-only input counts as empty and sends no
                // request.
                newGroupNickName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(newGroupNickName)) {
                    getHelper().showMessage(R.string.vP2);
                    return;
                }
                // Type and state are taken from the fetched record, so the request changes only
                // the nickname.
                updateGroupMember(groupId, memUserId, newGroupNickName, userGroupMemberInfo.getMember().getMemType(), userGroupMemberInfo.getMember().getMemState());
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    private void updateGroupMember(int groupId, int memUserId, String memNickName, int memType, int memState) {
        showLoading();
        UserGroupsManager.getInstance().updateGroupMember(groupId + "", memUserId + "", memNickName, memType + "", memState + "", new ApiCallback() {
            @Override
            public void onSuccess(int what, Object result) {
                dismissLoading();
                // The label changes only after the server accepts the update.
                tvGroupNickName.setText(newGroupNickName);
            }

            @Override
            public void onFailure(int what, Bundle errorBundle) {
                dismissLoading();
                handRequestError(what);
            }
        });
    }
}
