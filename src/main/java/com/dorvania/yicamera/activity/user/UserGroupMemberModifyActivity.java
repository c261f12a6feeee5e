/*
 * Shows a group's members in a five-column grid and lets the user either pick several members to
 * remove or pick one member to receive group ownership; the mode comes from the intent extra
 * USER_GROUP_SETTING_MEMBER_KEY. Members are loaded from CloudGroupApi on create, on restart, on
 * pull-to-refresh and after a removal, then handed to the nested adapter, which filters them and
 * keeps a per-position selection map. The title-bar text menu reads that selection back from the
 * adapter, asks for confirmation, and then calls removeMembers or transferOwner. The activity and
 * adapter share one mData list, so positions the adapter reports index straight into the
 * activity's list. Request failures open a dialog whose confirm returns to UserGroupsActivity.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.CloudGroupApi;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.UserInfo;
import com.dorvania.yicamera.bean.gson.GroupMembersInfo;
import com.dorvania.yicamera.http.callback.ResponseCallback;
import com.dorvania.yicamera.util.DensityUtil;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.dorvania.yicamera.view.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.base.ui.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class UserGroupMemberModifyActivity extends SimpleBarRootActivity {
    /**
     * Mode values compared against the intent extra with equals; the remove constant's string
     * value differs from its field name, so callers must pass the constant itself.
     */
    public static final String USER_GROUP_STTTING_HOLDER_TRANSFER = "USER_GROUP_STTTING_HOLDER_TRANSFER";
    public static final String USER_GROUP_SETTING_MEMBER_OPRATE = "USER_GROUP_MEMBER_OPRATE";

    private RecyclerView recyclerView;

    private TextView emptyView;
    private TextView menuText;

    private TextView tvGroupHolderTip;

    private UserGroupMemberModifyAdapter adapter;
    /**
     * Same list instance the adapter holds; the adapter's refreshData clears and refills it in
     * place, so this reference must not be replaced.
     */
    private List<GroupMembersInfo.MembersBean> mData = new ArrayList<>();

    /**
     * Mode string from the intent; if it matches neither constant, initView sets no title, the
     * menu does nothing and head taps only open member details.
     */
    private String oprateState;
    private AlertPullToRefresh recyclerRefresh;

    private String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before initView because the view setup and the adapter constructor
        // branch on oprateState.
        oprateState = getIntent().getStringExtra("USER_GROUP_SETTING_MEMBER_KEY");
        groupId = getIntent().getStringExtra("USER_GROUP_GROUPID");
        setContentView(R.layout.activity_user_group_member_modify);
        // The text menu is always added with id R.id.remove; initView then relabels it to finish
        // for transfer mode or hides it for remove mode.
        addTextMenu(R.id.remove, R.string.remove, 17.0F, R.color.color_242424);
        initView();
        getUserGroupMembers(groupId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getUserGroupMembers(groupId);
    }

    private void initView() {
        menuText = findViewById(R.id.remove);
        tvGroupHolderTip = findViewById(R.id.tv_group_holder_tip);

        // In remove mode the menu starts hidden and appears only after the footer's remove icon is
        // tapped; in transfer mode it shows at once, together with the holder tip.
        if (USER_GROUP_SETTING_MEMBER_OPRATE.equals(oprateState)) {
            menuText.setText(R.string.remove);
            menuText.setVisibility(View.GONE);
            setTitle(R.string.user_own_groups_member_setting_title_member);
        } else if (USER_GROUP_STTTING_HOLDER_TRANSFER.equals(oprateState)) {
            menuText.setText(R.string.finish);
            setTitle(R.string.user_own_groups_member_setting_title_group_holder);
            tvGroupHolderTip.setVisibility(View.VISIBLE);
        }

        emptyView = findViewById(R.id.emptyText);
        recyclerView = findViewById(com.syvolin.obtevel.R.id.recyclerView);
        recyclerRefresh = findViewById(R.id.refreshLayout);
        GridLayoutManager gridManager = new GridLayoutManager(this, 5);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dp2px(19.0F), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridManager);

        adapter = new UserGroupMemberModifyAdapter(R.layout.item_user_group_member_setting, oprateState, menuText, mData, this);
        recyclerView.setAdapter(adapter);

        recyclerRefresh.setIsHeaderLoad(true);
        recyclerRefresh.setIsFooterLoad(false);
        recyclerRefresh.setPermitToRefreshNoChildView(true);
        recyclerRefresh.setmHeaderTextId(R.string.alert_refresh_load);
        recyclerRefresh.setmFooterTextId(R.string.alert_refresh_load);

        // mData is still empty here, so getItemCount returns 0 and the empty text stays visible
        // until the first load returns.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        initListener();
    }

    private void initListener() {
        recyclerRefresh.setOnHeaderRefreshListener(new AlertPullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AlertPullToRefresh view) {
                getUserGroupMembers(groupId);
            }
        });
    }

    @Override
    public void onMenuItemClick(View v) {
        switch (v.getId()) {
            case R.id.remove:

                if (USER_GROUP_STTTING_HOLDER_TRANSFER.equals(oprateState)) {
                    // lastPosition from the adapter; it is -1 when no member is currently picked,
                    // which leads to the please-select toast.
                    int position = adapter.getGroupHolderPosition();
                    if (position == -1) {
                        getHelper().showToast(R.string.user_own_groups_member_please_select);
                    } else {
                        // A type-3 member is ignored and only a type-1 member leads to the
                        // confirmation dialog; any other type does nothing on this tap.
                        if (mData.get(position).getMemType() == 3) {
                            return;
                        }

                        if (mData.get(position).getMemType() == 1) {
                            // The nickname is wrapped in double quotes before being formatted into
                            // the tip, so a nickname Ann appears as "Ann".
                            String messageStr = String.format(
                                    getString(R.string.user_own_groups_member_update_group_holer_tip),
                                    "\"" + mData.get(position).getMemNickName() + "\"");
                            popupDialog(messageStr, true);
                        }

                    }
                } else if (USER_GROUP_SETTING_MEMBER_OPRATE.equals(oprateState)) {
                    // Comma-joined ids of checked members; an empty string means nothing is
                    // checked.
                    String deleteMemberIds = adapter.getDeleteMemberId();
                    if ("".equals(deleteMemberIds)) {
                        getHelper().showToast(R.string.user_own_groups_member_please_select);
                    } else {
                        popupDialog(getString(R.string.user_own_groups_member_remove_tip), true);
                    }
                }
                break;
        }
    }

    protected void popupDialog(String message, boolean isThemeStyle) {
        DialogButtonListener listener = new DialogButtonListener() {
            @Override
            public void onConfirm(SimpleDialogFragment dialog) {
                // The selection is read again at confirm time, and the group id, the signed-in
                // account's user id and the picked member's id go to transferOwner.
                if (USER_GROUP_STTTING_HOLDER_TRANSFER.equals(oprateState)) {
                    int positionH = adapter.getGroupHolderPosition();
                    GroupMembersInfo.MembersBean data = mData.get(positionH);
                    final UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                    ownerTransfer(groupId, userInfo.getUserId(), data.getMemUserId() + "");
                } else if (USER_GROUP_SETTING_MEMBER_OPRATE.equals(oprateState)) {
                    String deleteMemberIds = adapter.getDeleteMemberId();
                    deleteMember(groupId, deleteMemberIds);
                }
            }

            @Override
            public void onCancel(SimpleDialogFragment dialog) {

            }
        };

        // Both callers pass true, so the dialog is shown with the message and listener only.
        if (isThemeStyle) {
            getHelper().showDialog(message, listener);
        } else {
            getHelper().showDialog(message, 0, listener);
        }
    }

    private void getUserGroupMembers(String groupId) {
        // Shared by create, restart, pull-to-refresh and a successful removal; both outcomes stop
        // the refresh spinner so it never stays spinning.
        CloudGroupApi.getInstance().getGroupMembers(groupId,
                new ResponseCallback<GroupMembersInfo>() {
                    @Override
                    public void onSuccess(int statusCode, GroupMembersInfo info) {
                        recyclerRefresh.stopRefreshing();
                        List<GroupMembersInfo.MembersBean> members = info.getMembers();
                        // refreshData keeps only state-2 members and resets selections; the empty
                        // text is then set from the resulting item count.
                        adapter.refreshData(members);
                        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                    }

                    @Override
                    public void onFailure(int errorCode, Bundle bundle) {
                        recyclerRefresh.stopRefreshing();
                        handRequestError(errorCode);
                    }
                });
    }

    private void deleteMember(String groupId, String memIds) {
        // The loading indicator is dismissed in both callbacks.
        showLoading();
        CloudGroupApi.getInstance().removeMembers(groupId, memIds,
                new ResponseCallback<GroupMembersInfo>() {

                    @Override
                    public void onSuccess(int statusCode, GroupMembersInfo info) {
                        dismissLoading();
                        // Returns remove mode to its idle look: the footer remove icon shows
                        // again, the menu hides and head taps go back to opening member details;
                        // the reload below also clears every check.
                        adapter.getRemoveView().setVisibility(View.VISIBLE);
                        menuText.setVisibility(View.GONE);
                        adapter.setIsCheckable(false);
                        getUserGroupMembers(groupId);
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle bundle) {
                        dismissLoading();
                        getHelper().showToast(R.string.delete_failed);
                    }
                });
    }

    private void ownerTransfer(String groupId, String userId, String memberId) {
        CloudGroupApi.getInstance().transferOwner(groupId, userId, memberId,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, Object info) {
                        // Reuses the incoming intent so its extras travel on, retargeted at
                        // UserGroupsDevicesActivity with CLEAR_TOP so activities above an existing
                        // instance of it are closed.
                        final Intent intent = getIntent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setClass(UserGroupMemberModifyActivity.this, UserGroupsDevicesActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle bundle) {
                        handRequestError(errorCode);
                    }
                });
    }

    /**
     * Grid adapter that adds one footer cell after the members and tracks checks in selectState by
     * position. Remove mode allows several checks; transfer mode allows one, with lastPosition and
     * lastImageCheck remembering the current pick so it can be cleared when another head is
     * tapped.
     */
    public static class UserGroupMemberModifyAdapter extends BaseRecyclerAdapter {
        private String oprateState;
        private Context mContext;
        private List<GroupMembersInfo.MembersBean> mData;
        private TextView menuText;

        /**
         * Position to checked flag; positions must stay aligned with mData indexes because
         * getDeleteMemberId and getGroupHolderPosition index mData with them.
         */
        private SparseArray<Boolean> selectState;
        /**
         * When false, tapping a head opens member details instead of toggling a check; it is true
         * from the start in transfer mode and is set by the footer icon in remove mode.
         */
        private boolean isCheckable;

        /**
         * Check view of the row picked in transfer mode, captured on click or when that row is
         * bound again, so its checkmark can be hidden when another head is picked.
         */
        private ImageView lastImageCheck;
        private int lastPosition = -1;

        /**
         * Footer head container in remove mode, kept so the activity can show it again after a
         * deletion.
         */
        private View removeView;

        public UserGroupMemberModifyAdapter(int layoutId, String oprateState, TextView menuText, List<GroupMembersInfo.MembersBean> mData, Context mContext) {
            super(layoutId);
            this.oprateState = oprateState;
            this.menuText = menuText;
            this.mData = mData;
            this.mContext = mContext;

            if (USER_GROUP_STTTING_HOLDER_TRANSFER.equals(oprateState)) {
                isCheckable = true;
            }

            initMap();
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer (type 1) and all others are members (type 2); e.g. 3
            // members give 4 items, and position 3 is the footer.
            if (position == getItemCount() - 1) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewData(final AntsViewHolder holder, final int position) {
            if (getItemViewType(position) == 2) {
                final GroupMembersInfo.MembersBean data = mData.get(position);

                final ImageView checkView = (ImageView) holder.getImageView(R.id.ivCheck);
                // Restores the check state when a row is bound again, treating positions missing
                // from the map as unchecked.
                setHeadChecked(checkView, selectState.get(position, false), position);

                holder.getTextView(R.id.tvNickName).setText(data.getMemNickName());
                ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).j().load(data.getMemAvatarUrl())
                        .q(R.drawable.user_group_default_head)).E()).into(holder.getImageView(R.id.ivHead));

                // Keeps lastImageCheck pointing at whichever view now shows the picked row after
                // views are recycled.
                if (lastPosition == position) {
                    lastImageCheck = checkView;
                }

                holder.getView(R.id.flHead).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheckable) {
                            if (mData.get(position).getMemType() == 3) {
                                return;
                            }
                            // 删除成员
                            if (USER_GROUP_SETTING_MEMBER_OPRATE.equals(oprateState)) {

                                // Multiple selection: each tap flips this position's flag and
                                // checkmark independently.
                                if (selectState.get(position)) {
                                    setHeadChecked(checkView, false, position);
                                } else {
                                    setHeadChecked(checkView, true, position);
                                }

                            } else if (USER_GROUP_STTTING_HOLDER_TRANSFER.equals(oprateState)) {
                                // 单选
                                if (position != lastPosition && lastPosition >= 0 && lastImageCheck != null) {
                                    setHeadChecked(lastImageCheck, false, lastPosition);
                                }

                                if (selectState.get(position)) {
                                    setHeadChecked(checkView, false, position);
                                } else {
                                    setHeadChecked(checkView, true, position);
                                }

                                // Trace: nothing picked, tap 2 checks 2 and sets lastPosition 2;
                                // tap 4 unchecks 2, checks 4 and sets 4; tap 4 again unchecks it,
                                // and the test below resets lastPosition to -1.
                                lastPosition = position;
                                lastImageCheck = checkView;
                                if (position == lastPosition && !selectState.get(position)) {
                                    lastPosition = -1;
                                }

                            }
                        } else {
                            // Outside selection mode a tap opens the member's detail screen with
                            // the member's user id and group id.
                            Intent intent = new Intent(mContext, UserGroupMemberInfoActivity.class);
                            GroupMembersInfo.MembersBean member = mData.get(position);
                            intent.putExtra("GROUP_MEMUSERID_KEY", member.getMemUserId());
                            intent.putExtra("GROUP_ID_KEY", member.getMemGroupId());
                            mContext.startActivity(intent);
                        }
                    }
                });

            }

            // Footer cell: in transfer mode everything in it is hidden, while in remove mode it
            // becomes the remove icon.
            if (getItemViewType(position) == 1) {
                // 选择群主模式
                if (USER_GROUP_STTTING_HOLDER_TRANSFER.equals(oprateState)) {
                    // 取消底部增加按钮
                    // 取消“添加成员”显示
                    holder.getTextView(R.id.tvNickName).setVisibility(View.GONE);
                    // 取消选择按钮显示
                    holder.getImageView(R.id.ivCheck).setVisibility(View.GONE);
                    // 取消头像点击
                    holder.getView(R.id.flHead).setVisibility(View.GONE);

                    // 删除成员模式
                } else if (USER_GROUP_SETTING_MEMBER_OPRATE.equals(oprateState)) {
                    // 取消“添加成员”显示
                    holder.getTextView(R.id.tvNickName).setVisibility(View.GONE);
                    // 取消选择按钮显示
                    holder.getImageView(R.id.ivCheck).setVisibility(View.GONE);
                    // 取消头像显示
                    holder.getImageView(R.id.ivHead).setVisibility(View.GONE);
                    // 设置“删除成员”按钮
                    holder.getImageView(R.id.ivEdit).setImageResource(R.drawable.user_member_remove);
                    // Tapping the icon starts selection: heads become checkable, this footer hides
                    // and the remove menu appears.
                    holder.getImageView(R.id.ivEdit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isCheckable = true;
                            holder.getView(R.id.flHead).setVisibility(View.GONE);
                            menuText.setVisibility(View.VISIBLE);
                        }
                    });
                    removeView = holder.getView(R.id.flHead);
                }
            }
        }

        @Override
        public int getItemCount() {
            // No footer when there are no members, so an empty list gives 0 items and the empty
            // text shows.
            return mData.size() == 0 ? 0 : mData.size() + 1;
        }

        /**
         * Builds a fresh all-false map over mData; in transfer mode it first removes type-3
         * members from the shared list, stepping i back after each removal so the element shifted
         * into slot i is not skipped. In any other mode the map stays empty.
         */
        private void initMap() {
            selectState = new SparseArray<>();
            if (USER_GROUP_STTTING_HOLDER_TRANSFER.equals(oprateState)) {
                // 转让群主时不显示类型为3的成员
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getMemType() == 3) {
                        mData.remove(i);
                        i--;
                    }
                }
                for (int i = 0; i < mData.size(); i++) {
                    selectState.put(i, false);
                }
            } else if (USER_GROUP_SETTING_MEMBER_OPRATE.equals(oprateState)) {// 删除成员
                for (int i = 0; i < mData.size(); i++) {
                    selectState.put(i, false);
                }
            }
        }

        private void setHeadChecked(ImageView imageView, boolean isHeaderChecked, int position) {
            if (isHeaderChecked) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            selectState.put(position, isHeaderChecked);
        }

        public View getRemoveView() {
            return removeView;
        }

        /**
         * Appends each checked member's user id followed by a comma, so checked ids 7 and 9 give
         * "7,9," with a trailing comma, and no checks give an empty string.
         */
        public String getDeleteMemberId() {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < selectState.size(); i++) {
                if (selectState.get(i)) {
                    stringBuilder.append(mData.get(i).getMemUserId() + ",");
                }
            }
            return stringBuilder.toString();
        }

        /**
         * Only members whose state is 2 are kept; selection and pick tracking are reset because
         * positions may have shifted.
         */
        public void refreshData(List<GroupMembersInfo.MembersBean> data) {
            mData.clear();
            for (GroupMembersInfo.MembersBean item : data) {
                if (item.getMemState() == 2) {
                    mData.add(item);
                }
            }
            initMap();
            lastPosition = -1;
            lastImageCheck = null;
            notifyDataSetChanged();
        }

        public void setIsCheckable(boolean isCheckable) {
            this.isCheckable = isCheckable;
        }

        /**
         * Position of the single pick in transfer mode, or -1 when none.
         */
        public int getGroupHolderPosition() {
            return lastPosition;
        }
    }

    /**
     * Maps error codes to messages: 52302 to the group-not-exist text, 52301 and 52304 to the
     * member-not-exist text, anything else to the generic failure text. Confirming returns to
     * UserGroupsActivity with CLEAR_TOP; cancelling does nothing here.
     */
    private void handRequestError(int errorCode) {
        int errorString;
        if (errorCode == 52302) {
            errorString = R.string.user_own_groups_not_exist;
        } else if (errorCode == 52304 || errorCode == 52301) {
            errorString = R.string.user_own_groups_member_not_exists;
        } else {
            errorString = R.string.request_failed;
        }

        DialogButtonListener listener = new DialogButtonListener() {
            @Override
            public void onConfirm(SimpleDialogFragment dialog) {
                Intent intent = new Intent(UserGroupMemberModifyActivity.this, UserGroupsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onCancel(SimpleDialogFragment dialog) {

            }
        };
        getHelper().
                showDialog(errorString, listener);
    }
}
