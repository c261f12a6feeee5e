/*
 * Lists the devices in a group with locally cached thumbnails, reloading the list on every
 * onResume and on pull-down refresh. Each successful list load then fetches the group settings,
 * which set the title and the member type that picks the empty-state view. Tapping a row opens
 * CloudVideoActivity; the associate link first queries the auth info and goes to the associate
 * list, or to the auth editor when the server reports code 52306. The launching intent is reused
 * as the outgoing intent for the settings, associate and auth screens, so its extras accumulate
 * across those starts. A RefreshDevicePicEvent on RxBus rebinds every row so new thumbnails
 * appear.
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
import com.dorvania.yicamera.activity.cloud.CloudVideoActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.base.CloudGroupApi;
import com.dorvania.yicamera.bean.gson.GetGroupAuthResponse;
import com.dorvania.yicamera.bean.gson.GetGroupDevicesResponse;
import com.dorvania.yicamera.bean.gson.GetGroupSettingInfoResponse;
import com.dorvania.yicamera.bus.event.RefreshDevicePicEvent;
import com.dorvania.yicamera.http.callback.ResponseCallback;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvolin.base.RxBus;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.log.AntsLog;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserGroupsDevicesActivity extends SimpleBarRootActivity implements BaseRecyclerAdapter.OnItemClickListener {
    private static final String TAG = "UserGroupsDevicesActivity";

    private Intent intent;
    private String mGroupId;
    /**
     * Latest successful list response, null until the first load. The adapter, the item clicks and
     * the empty-state logic all read it.
     */
    private GetGroupDevicesResponse mGroupDevices;
    private BaseRecyclerAdapter adapter;
    /**
     * Member type from the settings response; only the value 3 is treated specially below.
     */
    private int memType;
    private LinearLayout llMasterEmpty;//群主在群内无设备时显示的内容
    private TextView tvMemberEmpty;//其他成员在群内无设备时显示的内容
    private RecyclerView recyclerView;
    private TextView tvAssociate;
    private AlertPullToRefresh recyclerRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // The flag is stored on the launching intent, which this activity later reuses for
        // outgoing starts, so those starts carry it unless a later setFlags replaces it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (intent != null) {
            String groupName = intent.getStringExtra("USER_GROUP_NAME");//群组名称
            mGroupId = intent.getStringExtra("USER_GROUP_GROUPID");//群组id
            // Only a first title; getGroupSettingInfo replaces it with the server's group name.
            setTitle(groupName);
        }
        setContentView(R.layout.activity_user_groups_devices);
        addMenu(R.id.group_setting, R.drawable.ic_setting_black_normal);
        initView();
        // AutoDispose ties the subscription to this activity's scope provider, so it is disposed
        // with the activity.
        registerRxBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate never loads the list, so this call is the first load and also refreshes the
        // list after returning from the association or auth screens.
        getGroupDeviceList();
    }

    private void initView() {
        llMasterEmpty = (LinearLayout) findViewById(R.id.llMasterEmpty);
        tvMemberEmpty = (TextView) findViewById(R.id.tvMemberEmpty);
        recyclerView = (RecyclerView) findViewById(com.syvolin.obtevel.R.id.recyclerView);
        tvAssociate = (TextView) findViewById(R.id.tvAssociate);
        recyclerRefresh = (AlertPullToRefresh) findViewById(R.id.refreshLayout);
        tvAssociate.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter(R.layout.item_user_groups_devices) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewData(AntsViewHolder viewHolder, int position) {
                // Without device data the row is left as it was bound before.
                if (mGroupDevices == null || mGroupDevices.getDevices() == null || mGroupDevices.getDevices().size() <= 0) {
                    return;
                }
                GetGroupDevicesResponse.DevicesBean devicesBean = mGroupDevices.getDevices().get(position);
                TextView tvCameraName = viewHolder.getTextView(R.id.tvCameraName);//设备名称
                tvCameraName.setText(devicesBean.getDevName());

                ImageView ivCameraPic = viewHolder.getImageView(R.id.ivCameraPic);
                // The path depends only on the group id and device uid; a file is there only if
                // something has already saved a picture for that device.
                String thumbPath = CloudApi.getDevicePicPath(mGroupId, mGroupDevices.getDevices().get(position).getDevUid());
                // Checking existence first shows the default image straight away for devices with
                // no cached picture.
                if (new File(thumbPath).exists()) {
                    Glide.with(UserGroupsDevicesActivity.this).j().load(thumbPath).d(0.5f).c(DiskCacheStrategy.b)
                            .f(true).o(R.drawable.img_camera_pic_def).E().into(ivCameraPic);
                } else {
                    ivCameraPic.setImageResource(R.drawable.img_camera_pic_def);
                }

            }

            @Override
            public int getItemCount() {
                // Zero rows until the first successful load.
                if (mGroupDevices == null) {
                    return 0;
                }
                return mGroupDevices.getDevices().size();
            }
        };
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Footer pulls do nothing; only header pulls reload the list.
        recyclerRefresh.setOnFooterRefreshListener(new AlertPullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(AlertPullToRefresh view) {
            }
        });
        recyclerRefresh.setOnHeaderRefreshListener(new AlertPullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AlertPullToRefresh view) {
                getGroupDeviceList();
            }
        });
        recyclerRefresh.setonHeaderUpdateTextListener(new AlertPullToRefresh.OnHeaderUpdateTextListener() {
            @Override
            public void onHeaderUpdateText() {
            }
        });
        recyclerRefresh.setIsHeaderLoad(true);
        recyclerRefresh.setPermitToRefreshNoChildView(true);
        recyclerRefresh.setmHeaderTextId(R.string.alert_refresh_load);
        recyclerRefresh.setmFooterTextId(R.string.alert_refresh_load);

    }

    @Override
    public void onItemClick(View view, final int position) {
        // Guards against clicks that arrive before any device data exists.
        if (mGroupDevices == null || mGroupDevices.getDevices() == null || mGroupDevices.getDevices().size() <= 0) {
            return;
        }
        String devUid = mGroupDevices.getDevices().get(position).getDevUid();
        // The concatenation turns whatever type getGroupId returns into a String, and the extra is
        // put as a String.
        String groupId = "" +mGroupDevices.getDevices().get(position).getGroupId();
        String devName = mGroupDevices.getDevices().get(position).getDevName();
        AntsLog.d(TAG, "onItemClick devUid=" + devUid + " groupId=" + groupId);
        // A new intent, not the shared one, so only these three extras reach the video screen.
        final Intent intent = new Intent(UserGroupsDevicesActivity.this, CloudVideoActivity.class);
        intent.putExtra("chooseDeviceNickname", devName);
        intent.putExtra("USER_GROUP_GROUPID", groupId);
        intent.putExtra("USER_GROUP_DEV_UID", devUid);
        startActivity(intent);
    }

    /**
     * 跳转到关联设备列表
     */
    private void addDevices() {
        // Does nothing before the first successful list load.
        if (mGroupDevices != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("USER_GROUP_DEV_GROUP_DEVICES", mGroupDevices);
            // putExtras merges into the shared intent, so the original group id and name extras go
            // along with the device list.
            intent.putExtras(bundle);
            intent.setClass(UserGroupsDevicesActivity.this, UserGroupsAssociateDevListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onMenuItemClick(View v) {
        if (v.getId() == R.id.group_setting) {
            AntsLog.d(TAG, "settingGroups");
            if (TextUtils.isEmpty(mGroupId) || intent == null) {
                return;
            }
            // Reuses the launching intent, so the settings screen receives the same group id and
            // name extras.
            intent.setClass(UserGroupsDevicesActivity.this, UserGroupsSettingActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Used as a gate before association: success, whatever the response holds, goes straight to
     * the associate list.
     */
    public void getGroupAuthInfo() {
        CloudGroupApi.getInstance().getGroupAuthInfo(mGroupId, new ResponseCallback<GetGroupAuthResponse>() {
            @Override
            public void onSuccess(int code, GetGroupAuthResponse groupAuthInfo) {
                addDevices();
            }

            @Override
            public void onFailure(int code, Bundle bundle) {
                // Any other failure code does nothing visible. The editor then routes on the
                // FROM_KEY extra of this same shared intent, which this method does not set.
                if (code == 52306) {//无认证信息时先进入认证信息填写页面
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("USER_GROUP_DEV_GROUP_DEVICES", mGroupDevices);
                    intent.putExtras(bundle1);
                    intent.setClass(UserGroupsDevicesActivity.this, UserGroupsAuthActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 获取群内设备列表
     */
    private void getGroupDeviceList() {
        if (TextUtils.isEmpty(mGroupId)) {
            return;
        }
        CloudGroupApi.getInstance().getGroupDeviceList(mGroupId, new ResponseCallback<GetGroupDevicesResponse>() {
            @Override
            public void onSuccess(int code, GetGroupDevicesResponse getGroupInfoByDevUidResponse) {
                // A response without a device list keeps the old data and skips the settings
                // fetch, but the refresh indicator is still stopped below.
                if (getGroupInfoByDevUidResponse.getDevices() != null) {
                    mGroupDevices = getGroupInfoByDevUidResponse;
                    // Runs after mGroupDevices is assigned, so the empty check in the settings
                    // callback sees the new list.
                    getGroupSettingInfo();
                    adapter.notifyDataSetChanged();
                }
                recyclerRefresh.onHeaderRefreshComplete();
            }

            @Override
            public void onFailure(int code, Bundle bundle) {
                recyclerRefresh.onHeaderRefreshComplete();
                // Shown after the refresh indicator stops; the dialog can close this screen.
                handRequestError(code);
            }
        });
    }

    /**
     * 获取群内设置的信息
     */
    public void getGroupSettingInfo() {
        if (TextUtils.isEmpty(mGroupId)) {
            return;
        }
        CloudGroupApi.getInstance().getGroupSettingInfo(mGroupId, new ResponseCallback<GetGroupSettingInfoResponse>() {
            @Override
            public void onSuccess(int code, GetGroupSettingInfoResponse groupSettingInfoResponse) {
                setTitle(groupSettingInfoResponse.getGroup().getGroupName());
                memType = groupSettingInfoResponse.getMember().getMemType();
                // Example: the owner (memType 3) with zero devices sees llMasterEmpty, any other
                // member sees tvMemberEmpty, and a non-empty list hides both. A failed settings
                // call leaves the visibility unchanged.
                if (mGroupDevices == null || mGroupDevices.getDevices() == null || mGroupDevices.getDevices().size() <= 0) {
                    if (memType == 3) {//群主显示llMasterEmpty
                        llMasterEmpty.setVisibility(View.VISIBLE);
                        tvMemberEmpty.setVisibility(View.GONE);
                    } else {
                        llMasterEmpty.setVisibility(View.GONE);
                        tvMemberEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    llMasterEmpty.setVisibility(View.GONE);
                    tvMemberEmpty.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(int code, Bundle bundle) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAssociate:
                getGroupAuthInfo();
                break;
            default:
                break;
        }
    }

    private void registerRxBus() {
        RxBus.getInstance().toObservable(RefreshDevicePicEvent.class).a(AndroidSchedulers.mainThread())
                .a(com.uber.autodispose.AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe((event) -> {
                    AntsLog.d(TAG, "rxbus call RefreshDevicePicEvent");
                    // Rebinding reruns the file-exists check for every row, so newly saved
                    // thumbnails replace the default image.
                    adapter.notifyDataSetChanged();
                });
    }

    /**
     * 处理网络请求错误
     */
    private void handRequestError(int code) {
        int stringId;
        // 52304 and 52301 share one message; every other code gets the generic request-failed
        // text.
        switch (code) {
            case 52302://群组不存在
                stringId = R.string.user_own_groups_not_exist;
                break;
            case 52304:
            case 52301:
                stringId = R.string.user_own_groups_member_not_exists;
                break;
            default:
                stringId = R.string.request_failed;
        }
        // The positive button closes this screen; the negative button leaves it open with its
        // current data.
        getHelper().showMessageDialog(stringId, new DialogButtonListener() {
            @Override
            public void onPositiveClick(SimpleDialogFragment dialog) {
                finish();
            }

            @Override
            public void onNegativeClick(SimpleDialogFragment dialog) {

            }
        });
    }
}
