/*
 * Shows the members of one user group, whose id comes from the "USER_GROUP_GROUPID" extra, in a
 * pull-to-refresh list limited to members with state 1. Each row has two image buttons: one asks
 * UserGroupsManager to update that member with state 2, the other deletes the member; after either
 * succeeds the list is reloaded. The activity and adapter share a single mData list that the
 * adapter clears and refills. Every failed request goes to handRequestError, whose dialog closes
 * the screen from its left button.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.UserGroupsManager;
import com.dorvania.yicamera.bean.gson.GroupMembersInfo;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.dorvania.yicamera.view.CameraListDivider;
import com.bumptech.glide.Glide;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;

import api.yi.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class UserGroupApplyActivity extends SimpleBarRootActivity {
    private RecyclerView recyclerView;
    private AlertPullToRefresh recyclerRefresh;
    /**
     * This instance is handed to the adapter in initView and refilled in place by refreshData, so
     * replacing it with a new list would leave the adapter showing the old one.
     */
    private List<GroupMembersInfo.MembersBean> mData = new ArrayList<>();
    private UserGroupApplyAdapter adapter;
    private String groupId;

    /**
     * Binds avatar, nickname and memo per row and forwards the two image-button clicks to a single
     * ImageClickListener; it keeps the caller's list rather than a copy.
     */
    public static class UserGroupApplyAdapter extends BaseRecyclerAdapter {
        List<GroupMembersInfo.MembersBean> mData;
        private Context mContext;
        private ImageClickListener mListener;

        public UserGroupApplyAdapter(int layoutId, List<GroupMembersInfo.MembersBean> data, Context context) {
            super(layoutId);
            mData = data;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            // Counts only the state-1 members kept by refreshData, not everything the server
            // returned.
            return mData.size();
        }

        @Override
        public void onBindViewData(AntsViewHolder holder, final int position) {
            ImageView ivAvatar = holder.getImageView(R.id.DG);
            // Glide loads the avatar as a bitmap, showing a placeholder until it arrives and
            // center-cropping it into the row's image view.
            Glide.with(mContext).asBitmap().load(mData.get(position).getMemAvatarUrl()).placeholder(R.drawable.nx0).centerCrop().into(holder.getImageView(R.id.DG));
            holder.getTextView(R.id.oU0).setText(mData.get(position).getMemNickName());
            holder.getTextView(R.id.NP0).setText(mData.get(position).getMemMemo());
            // Each click reads mData at the position captured when the row was bound;
            // notifyDataSetChanged after every refill rebinds the rows, and clicks before a
            // listener is set do nothing.
            holder.getImageView(R.id.KI).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeleteClick(mData.get(position));
                    }
                }
            });
            holder.getImageView(R.id.MC).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onEditClick(mData.get(position));
                    }
                }
            });
        }

        /**
         * Keeps only members whose state is 1; for example, states [1, 2, 1] give two rows, so a
         * member returned with state 2 after the edit button disappears on the next reload.
         */
        public void refreshData(List<GroupMembersInfo.MembersBean> list) {
            // Clears first, so an empty member list from the server empties the screen.
            mData.clear();
            for (GroupMembersInfo.MembersBean bean : list) {
                if (bean.getMemState() == 1) {
                    mData.add(bean);
                }
            }
            notifyDataSetChanged();
        }

        public interface ImageClickListener {
            void onEditClick(GroupMembersInfo.MembersBean groupMembers);

            void onDeleteClick(GroupMembersInfo.MembersBean groupMembers);
        }

        public void setOnImageClickListener(ImageClickListener listener) {
            this.mListener = listener;
        }
    }


    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.Vg0);
        recyclerRefresh = (AlertPullToRefresh) findViewById(R.id.bh0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new CameraListDivider(getResources().getColor(R.color.Pb)));
        adapter = new UserGroupApplyAdapter(R.layout.Go, mData, this);
        recyclerView.setAdapter(adapter);
        // Only pull-down refresh is active; footer loading is off, and refreshing is allowed with
        // no rows so an empty group can still be reloaded.
        recyclerRefresh.setIsHeaderLoad(true);
        recyclerRefresh.setIsFooterLoad(false);
        recyclerRefresh.setPermitToRefreshNoChildView(true);
        recyclerRefresh.setmHeaderTextId(R.string.NY);
        recyclerRefresh.setmFooterTextId(R.string.NY);
        initListener();
    }

    /**
     * Must run after initView creates the adapter, since it attaches the click listener to it.
     */
    private void initListener() {
        recyclerRefresh.setOnHeaderRefreshListener(new AlertPullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AlertPullToRefresh refreshView) {
                getUserGroupMembers(groupId);
            }
        });

        adapter.setOnImageClickListener(new UserGroupApplyAdapter.ImageClickListener() { //编辑和删除功能
            @Override
            public void onEditClick(GroupMembersInfo.MembersBean groupMembers) {
                // Resends the member's existing nickname and type unchanged and only sets the
                // state to 2.
                updateGroupMember(groupId, groupMembers.getMemUserId(), groupMembers.getMemNickName(), groupMembers.getMemType(), 2);
            }

            @Override
            public void onDeleteClick(GroupMembersInfo.MembersBean groupMembers) {
                deleteMember(groupId, groupMembers.getMemUserId());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.O6);
        Intent intent = getIntent();
        // Read once here; every later request reads this field when it runs.
        groupId = intent.getStringExtra("USER_GROUP_GROUPID");
        setTitle(R.string.XP2);
        // Must come before the first load, since that request's callbacks use recyclerRefresh and
        // adapter.
        initView();
        getUserGroupMembers(groupId); //创建时获取分组的成员信息
    }

    private void deleteMember(final String groupId, int memUserId) {
        showLoading();
        // The numeric user id is sent as its decimal string, for example 42 becomes "42".
        UserGroupsManager.getInstance().deleteGroupMembers(groupId, "" + memUserId, new ApiCallback() {
            @Override
            public void onSuccess(int requestId, Object appData) {
                dismissLoading();
                // Reloads from the server rather than removing the row locally, so the list
                // reflects the group's current state.
                getUserGroupMembers(groupId); //删除后获取分组信息
            }

            @Override
            public void onFailure(int requestId, Bundle appData) {
                dismissLoading();
                handRequestError(requestId);
            }
        });
    }


    private void updateGroupMember(final String groupId, int memUserId, String memNickName, int memType, int memState) {
        showLoading();
        // The id, type and state are turned into strings by concatenation before being passed on.
        UserGroupsManager.getInstance().updateGroupMember(groupId, "" + memUserId, memNickName, "" + memType, "" + memState, new ApiCallback() {
            @Override
            public void onSuccess(int requestId, Object appData) {
                dismissLoading();
                getUserGroupMembers(groupId); //更新后获取分组信息
            }

            @Override
            public void onFailure(int requestId, Bundle appData) {
                dismissLoading();
                handRequestError(requestId);
            }
        });
    }

    private void getUserGroupMembers(String groupId) {
        // Both callbacks end the header refresh, so the pull indicator stops whether the load
        // succeeds or fails.
        UserGroupsManager.getInstance().getUserGroupMembers(groupId, new ApiCallback<GroupMembersInfo>() {
            @Override
            public void onSuccess(int requestId, GroupMembersInfo info) {
                recyclerRefresh.onHeaderRefreshComplete();
                // The raw member list goes to refreshData, which applies the state-1 filter.
                List<GroupMembersInfo.MembersBean> data = info.getMembers();
                adapter.refreshData(data);
                dismissLoading();
            }

            @Override
            public void onFailure(int requestId, Bundle appData) {
                recyclerRefresh.onHeaderRefreshComplete();
                dismissLoading();
                handRequestError(requestId);
            }
        });
    }

    /**
     * Picks the message by requestId: 52302 and 52304 each have their own string, any other id
     * gets the default one.
     */
    private void handRequestError(int requestId) {
        int errorMsg = R.string.oa2;
        if (requestId == 52302) {
            errorMsg = R.string.HP2;
        } else if (requestId == 52304) {
            errorMsg = R.string.xP2;
        }
        // The left button finishes the activity; the right button's callback is empty.
        getHelper().showDialog(errorMsg, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment fragment) {
                finish();
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
            }
        });
    }
}
