/*
 * Read-only view of a group's members: they are loaded from CloudGroupApi on create, on restart
 * and on pull-to-refresh, only state-2 members are kept, and each nickname and avatar is shown in
 * a five-column grid. It reuses the remove screen's layout and item layout but has no menu, no
 * selection and no footer cell. The activity and the nested adapter share one list, which
 * refreshData clears and refills in place. Load failures open a dialog whose confirm returns to
 * UserGroupsActivity.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.CloudGroupApi;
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

public class UserGroupMemberOrdinaryActivity extends SimpleBarRootActivity {
    private RecyclerView recyclerView;

    private UserGroupMemberOrdinaryAdapter adapter;

    private AlertPullToRefresh recyclerRefresh;

    /**
     * Shared with the adapter by reference; refreshData mutates it in place, so it must not be
     * reassigned.
     */
    List<GroupMembersInfo.MembersBean> mData = new ArrayList<>();

    private String groupId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("USER_GROUP_GROUPID");
        // Same layout as the member-modify screen, but the empty text in it is never shown or
        // hidden here.
        setContentView(R.layout.activity_user_group_member_modify);
        setTitle(R.string.user_own_groups_member_setting_title_member);
        initView();
        getUserGroupMembers(groupId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getUserGroupMembers(groupId);
    }

    private void initView() {
        // The RecyclerView id comes from another package's R class, as in the modify screen.
        recyclerView = findViewById(com.syvolin.obtevel.R.id.recyclerView);
        recyclerRefresh = findViewById(R.id.refreshLayout);
        GridLayoutManager gridManager = new GridLayoutManager(this, 5);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dp2px(19.0F), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridManager);

        adapter = new UserGroupMemberOrdinaryAdapter(R.layout.item_user_group_member_setting, mData, this);
        recyclerView.setAdapter(adapter);

        recyclerRefresh.setIsHeaderLoad(true);
        recyclerRefresh.setIsFooterLoad(false);
        recyclerRefresh.setPermitToRefreshNoChildView(true);
        recyclerRefresh.setmHeaderTextId(R.string.alert_refresh_load);
        recyclerRefresh.setmFooterTextId(R.string.alert_refresh_load);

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

    /**
     * Both callbacks stop the refresh spinner; a failure also opens the error dialog.
     */
    private void getUserGroupMembers(String groupId) {
        CloudGroupApi.getInstance().getGroupMembers(groupId,
                new ResponseCallback<GroupMembersInfo>() {
                    @Override
                    public void onSuccess(int statusCode, GroupMembersInfo info) {
                        recyclerRefresh.stopRefreshing();
                        List<GroupMembersInfo.MembersBean> members = info.getMembers();
                        adapter.refreshData(members);
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle bundle) {
                        recyclerRefresh.stopRefreshing();
                        handRequestError(errorCode);
                    }
                });
    }

    public static class UserGroupMemberOrdinaryAdapter extends BaseRecyclerAdapter {
        private Context mContext;
        private List<GroupMembersInfo.MembersBean> mData;


        public UserGroupMemberOrdinaryAdapter(int layoutId, List<GroupMembersInfo.MembersBean> mData, Context mContext) {
            super(layoutId);
            this.mData = mData;
            this.mContext = mContext;

        }


        @Override
        public void onBindViewData(final AntsViewHolder holder, final int position) {
            // With no footer cell, every position maps directly to an mData index.
            final GroupMembersInfo.MembersBean data = mData.get(position);
            holder.getTextView(R.id.tvNickName).setText(data.getMemNickName());
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).j().load(data.getMemAvatarUrl())
                    .q(R.drawable.user_group_default_head)).E()).into(holder.getImageView(R.id.ivHead));

        }

        @Override
        public int getItemCount() {
            // Exactly one cell per kept member, so 0 members give an empty grid.
            return mData.size();
        }

        /**
         * Keeps only members whose state is 2, then notifyDataSetChanged redraws the whole grid
         * because positions may have shifted.
         */
        public void refreshData(List<GroupMembersInfo.MembersBean> data) {
            mData.clear();
            for (GroupMembersInfo.MembersBean item : data) {
                if (item.getMemState() == 2) {
                    mData.add(item);
                }

            }
            notifyDataSetChanged();
        }
    }

    /**
     * Same mapping as the modify screen: 52302 gives the group-not-exist text, 52301 and 52304
     * give the member-not-exist text, and other codes give the generic failure text; confirming
     * returns to UserGroupsActivity with CLEAR_TOP.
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
                Intent intent = new Intent(UserGroupMemberOrdinaryActivity.this, UserGroupsActivity.class);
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
