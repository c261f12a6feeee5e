/*
 * Shows the devices of one user group in a pull-to-refresh list and routes the user onward from
 * it. The group id comes from the launching intent. getGroupDeviceList fetches the group's devices
 * from the cloud into mGroupDevices, and the inline adapter reads that field for both its item
 * count and each row. Tapping a row opens the per-device screen for a result, and its return
 * triggers a refetch. The add menu and the associate link both check group authorization first,
 * then open either the associate list or the auth screen, passing the current list along.
 */
package com.dorvania.yicamera.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.CloudGroupApi;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.gson.GetGroupAuthResponse;
import com.dorvania.yicamera.bean.gson.GetGroupDevicesResponse;
import com.dorvania.yicamera.http.callback.ResponseCallback;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.h;
import com.syvolin.log.AntsLog;

import java.io.File;

public class UserGroupsDevicesManageActivity extends SimpleBarRootActivity
        implements BaseRecyclerAdapter.OnItemClickListener {
    private static final String TAG = "UserGroupsDevicesManageActivity";
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private String groupId;
    private int clickPosition;
    private AlertPullToRefresh recyclerRefresh;
    private TextView tvMemberEmpty;
    private LinearLayout llMasterEmpty;
    private TextView tvAssociate;

    /**
     * Latest successfully fetched device list. It is null until the first fetch succeeds, and it
     * stays unchanged when a response carries no device list.
     */
    private GetGroupDevicesResponse mGroupDevices;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("USER_GROUP_GROUPID");
        }
        setTitle(R.string.user_own_groups_setting_devices_manage_title);
        setContentView(R.layout.activity_user_groups_devices_manager);
        addMenu(R.id.add, R.drawable.ic_add_camera);
        // The initial fetch runs without the loading dialog, the same way a pull on the refresh
        // header does.
        getGroupDeviceList(false);
        initView();
    }

    /**
     * Launching intent, reused by onItemClick and getGroupAuthInfo as the intent for the next
     * screen. Extras added there accumulate across launches, so the group id and earlier extras
     * travel onward.
     */
    private Intent intent;

    private void initView() {
        tvMemberEmpty = (TextView) findViewById(R.id.tvMemberEmpty);
        llMasterEmpty = (LinearLayout) findViewById(R.id.llMasterEmpty);
        tvAssociate = (TextView) findViewById(R.id.tvAssociate);
        recyclerView = (RecyclerView) findViewById(com.syvolin.obtevel.R.id.recyclerView);
        recyclerRefresh = (AlertPullToRefresh) findViewById(R.id.refreshLayout);
        tvAssociate.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        // Row count and row content come straight from mGroupDevices and the adapter keeps no copy
        // of its own. Calling notifyDataSetChanged after replacing that field is what redraws the
        // list.
        adapter = new BaseRecyclerAdapter(R.layout.item_user_groups_devices_manage) {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewData(BaseRecyclerAdapter.AntsViewHolder antsViewHolder,
                    final int position) {
                if (mGroupDevices != null && mGroupDevices.getDevices() != null
                        && mGroupDevices.getDevices().size() > 0) {

                    GetGroupDevicesResponse.DevicesBean bean =
                            mGroupDevices.getDevices().get(position);
                    antsViewHolder.getTextView(com.syvolin.obtevel.R.id.tvDeviceName).setText(bean.getDevName());

                    // Divider rules: the first row gets the full-width top line and every later
                    // row gets the inset one, and only the last row shows a bottom line. With
                    // three devices, row 0 shows topLine, rows 1 and 2 show topLineLeftMargin, and
                    // row 2 alone shows bottomLine.
                    if (position != 0) {
                        antsViewHolder.getView(R.id.topLineLeftMargin).setVisibility(View.VISIBLE);
                        antsViewHolder.getView(R.id.topLine).setVisibility(View.GONE);
                    } else {
                        antsViewHolder.getView(R.id.topLine).setVisibility(View.VISIBLE);
                        antsViewHolder.getView(R.id.topLineLeftMargin).setVisibility(View.GONE);
                    }
                    if (position == mGroupDevices.getDevices().size() - 1) {
                        antsViewHolder.getView(R.id.bottomLine).setVisibility(View.VISIBLE);
                    } else {
                        antsViewHolder.getView(R.id.bottomLine).setVisibility(View.GONE);
                    }
                    ImageView ivDevice = antsViewHolder.getImageView(R.id.ivDevice);

                    // The picture is read from a local path built from the group id and the device
                    // uid. When no file exists there, the default camera drawable is set directly
                    // instead.
                    String p = CloudApi.getGroupDevicePicPath(groupId,
                            mGroupDevices.getDevices().get(position).getDevUid());
                    File file = new File(p);
                    if (file.exists()) {
                        c_2.a(UserGroupsDevicesManageActivity.this).j().b(p)
                                .d(0.5f)
                                .c(h.b)
                                .f(true)
                                .o(R.drawable.img_camera_pic_def)
                                .E()
                                .a(ivDevice);
                    } else {
                        ivDevice.setImageResource(R.drawable.img_camera_pic_def);
                    }
                }
            }

            @Override
            public int getItemCount() {
                // Shows zero rows until a fetch has stored a list.
                if (mGroupDevices == null) {
                    return 0;
                }
                return mGroupDevices.getDevices().size();
            }
        };

        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Only header pulls reload the list. Footer loading is turned off below, and this listener
        // does nothing.
        recyclerRefresh.setOnFooterRefreshListener(new AlertPullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(AlertPullToRefresh view) {
            }
        });
        recyclerRefresh.setOnHeaderRefreshListener(new AlertPullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AlertPullToRefresh view) {
                getGroupDeviceList(false);
            }
        });
        recyclerRefresh.setonHeaderUpdateTextListener(new AlertPullToRefresh.OnHeaderUpdateTextListener() {
            @Override
            public void onHeaderUpdateText() {
            }
        });
        recyclerRefresh.setIsHeaderLoad(true);
        recyclerRefresh.setIsFooterLoad(false);
        recyclerRefresh.setPermitToRefreshNoChildView(true);
        recyclerRefresh.setmHeaderTextId(R.string.alert_refresh_load);
        recyclerRefresh.setmFooterTextId(R.string.alert_refresh_load);

    }

    @Override
    public void onItemClick(View v, int p) {
        clickPosition = p;
        String devUid = mGroupDevices.getDevices().get(p).getDevUid();
        String devName = mGroupDevices.getDevices().get(p).getDevName();
        int devState = mGroupDevices.getDevices().get(p).getDevState();
        intent.setClass(UserGroupsDevicesManageActivity.this,
                UserGroupsDevicesManageSelectedActivity.class);
        intent.putExtra("USER_GROUP_DEV_UID", devUid);
        intent.putExtra("USER_GROUP_DEV_STATE", devState);
        intent.putExtra("USER_GROUP_DEV_NAME", devName);
        startActivityForResult(intent, 8001);
    }

    @Override
    public void onMenuItemClick(View v) {
        // The add menu runs the same authorization check as the associate link.
        if (v.getId() == R.id.add) {
            AntsLog.d(TAG, "settingGroups");
            getGroupAuthInfo();
        }
    }

    /**
     * Asks the cloud for the group's auth status. On success, the current list is serialized into
     * the intent and the associate list opens, but only with a group id, an intent and a loaded
     * list; if the list has not loaded yet, nothing happens. On failure, only error code 52306
     * leads anywhere, opening the auth screen with the same list extra, and any other failure is
     * silent.
     */
    public void getGroupAuthInfo() {
        CloudGroupApi.getInstance()
                .getGroupAuth(groupId, new ResponseCallback<GetGroupAuthResponse>() {
                    @Override
                    public void onSuccess(int i, GetGroupAuthResponse getGroupAuthResponse) {
                        if (!TextUtils.isEmpty(groupId)) {
                            if (intent != null) {
                                if (mGroupDevices != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("USER_GROUP_DEV_GROUP_DEVICES",
                                            mGroupDevices);
                                    intent.putExtras(bundle);
                                    intent.setClass(UserGroupsDevicesManageActivity.this,
                                            UserGroupsAssociateDevListActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Bundle bundle) {
                        if (i == 52306) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("USER_GROUP_DEV_GROUP_DEVICES", mGroupDevices);
                            intent.putExtras(bundle2);
                            intent.setClass(UserGroupsDevicesManageActivity.this, UserGroupsAuthActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Fetches the group's devices and does nothing when the group id is empty. When the flag is
     * true, a loading dialog is shown before the request and dismissed in both callbacks. Both
     * callbacks also end any pull-to-refresh in progress.
     */
    public void getGroupDeviceList(final boolean isDismissLoading) {
        if (!TextUtils.isEmpty(groupId)) {
            if (isDismissLoading) {
                showLoading();
            }
            CloudGroupApi.getInstance()
                    .getGroupDevices(groupId, new ResponseCallback<GetGroupDevicesResponse>() {
                        @Override
                        public void onSuccess(int i, GetGroupDevicesResponse getGroupDevicesResponse) {
                            // A response without a device list leaves the old list and the views
                            // untouched. An empty list shows llMasterEmpty, and tvMemberEmpty is
                            // hidden in both branches.
                            if (getGroupDevicesResponse.getDevices() != null) {
                                mGroupDevices = getGroupDevicesResponse;
                                if (mGroupDevices.getDevices().size() > 0) {
                                    tvMemberEmpty.setVisibility(View.GONE);
                                    llMasterEmpty.setVisibility(View.GONE);
                                } else {
                                    llMasterEmpty.setVisibility(View.VISIBLE);
                                    tvMemberEmpty.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            if (isDismissLoading) {
                                dismissLoading();
                            }
                            recyclerRefresh.finishRefresh();
                        }

                        @Override
                        public void onFailure(int errorCode, Bundle bundle) {
                            if (isDismissLoading) {
                                dismissLoading();
                            }
                            recyclerRefresh.finishRefresh();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvAssociate) {
            getGroupAuthInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the device screen started with 8001 refetches the list with the loading
        // dialog, whatever the result code, so renames, state changes and removals show up.
        if (requestCode == 8001) {
            getGroupDeviceList(true);
        }
    }
}
