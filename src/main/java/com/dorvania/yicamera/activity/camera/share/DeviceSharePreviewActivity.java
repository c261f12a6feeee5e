/*
 * Lists the user's Wi-Fi devices on two tabs: devices whose shareType is MINE (tab 0) and devices
 * shared with the user, shareType OTHERS (tab 1). onCreate starts the device fetch before building
 * the list, and the fetch callback sorts results into two backing lists on the UI thread, then
 * calls notifyFilterChanged(0). mDeviceList only ever points at one of those two lists, and the
 * adapter reads through it, so switching tabs is just reassigning the reference and calling
 * notifyDataSetChanged. Tapping a MINE row opens DeviceShareActivity for that UID. An OTHERS row
 * has a delete button that confirms, revokes the share, removes the device and redraws tab 1.
 */
package com.dorvania.yicamera.activity.camera.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;

import api.yi.ApiCallback;

import app.config.CountryManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceSharePreviewActivity extends SimpleBarRootActivity {

    /**
     * Created in initUI; notifyFilterChanged dereferences it, so it must run after initUI.
     */
    private BaseRecyclerAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Alias of mDeviceMineList or mDeviceAcceptList, not a separate list, so removing through it
     * changes the backing list too.
     */
    private List<DeviceInfo> mDeviceList;

    /**
     * Filled only by the fetch callback in initData; never cleared.
     */
    private List<DeviceInfo> mDeviceMineList = new ArrayList<>();
    private List<DeviceInfo> mDeviceAcceptList = new ArrayList<>();

    /**
     * Makes only the first initData call show the loading indicator.
     */
    private boolean isInitDevice = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e3);
        setTitle(R.string.Cp2);

        initData();
        initUI();
    }

    @Override
    public void onClick(View v) {
        // C80 selects tab 0 and B selects tab 1. notifyFilterChanged keeps each view's selected
        // state matching the current tab, so tapping the tab already shown does nothing.
        if (v.getId() == R.id.C80) {
            if (!v.isSelected()) {
                notifyFilterChanged(0);
            }
            return;
        }
        if (v.getId() == R.id.B) {
            if (!v.isSelected()) {
                notifyFilterChanged(1);
            }
            return;
        }
    }

    private void initUI() {
        findView(R.id.C80).setSelected(true);
        findView(R.id.B).setSelected(false);
        findView(R.id.C80).setOnClickListener(this);
        findView(R.id.B).setOnClickListener(this);

        mRecyclerView = (RecyclerView) findView(R.id.qk);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The lists are normally still empty here because the fetch has not answered yet, so tab
        // 0's empty view shows until notifyFilterChanged runs.
        mDeviceList = mDeviceMineList;
        if (mDeviceList.size() <= 0) {
            mRecyclerView.setVisibility(View.GONE);
            findView(R.id.ya0).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.xa0)).setText(R.string.Sp2);
        }

        // Count and binding both read mDeviceList on every call, so the adapter follows whichever
        // list notifyFilterChanged assigned last.
        mAdapter = new BaseRecyclerAdapter(R.layout.we) {
            @Override
            public int getItemCount() {
                return mDeviceList.size();
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                final DeviceInfo deviceInfo = mDeviceList.get(position);
                holder.getTextView(R.id.lk).setText(deviceInfo.nickName);
                holder.getImageView(R.id.kk).setImageResource(deviceInfo.getDeviceIconRes());
                // MINE rows show the share count and hide the delete button; OTHERS rows show the
                // sharing user and show the delete button.
                if (deviceInfo.shareType == DeviceInfo.MINE) {
                    holder.getImageView(R.id.p4).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.ec).setVisibility(View.GONE);
                    holder.getTextView(R.id.ik).setText(getString(R.string.Op2, deviceInfo.shareCount));
                } else if (deviceInfo.shareType == DeviceInfo.OTHERS) {
                    holder.getImageView(R.id.p4).setVisibility(View.GONE);
                    holder.getTextView(R.id.ec).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.ik).setText(getString(R.string.rr2, deviceInfo.fromUser));

                    // Reset on every bind so a recycled row deletes the device it currently shows.
                    holder.getTextView(R.id.ec).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doDeleteDevice(deviceInfo);
                        }
                    });
                }
            }
        };

        mAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DeviceInfo deviceInfo = mDeviceList.get(position);
                // Only the owner's devices open the share settings; taps on OTHERS rows are
                // ignored here.
                if (deviceInfo.shareType == DeviceInfo.MINE) {
                    Intent intent = new Intent(DeviceSharePreviewActivity.this, DeviceShareActivity.class);
                    intent.putExtra("uid", deviceInfo.UID);
                    startActivity(intent);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        if (!isInitDevice) {
            isInitDevice = true;
            showLoading();
        }

        DevicesManager.getInstance().fetchWifiDevices(this,
                new ApiCallback<List<DeviceInfo>>() {
                    @Override
                    public void onSuccess(int successCode, final List<DeviceInfo> devices) {
                        // Switches to the UI thread because the lists and views are touched.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // A null result leaves both lists empty, so tab 0 shows its empty
                                // view.
                                if (devices != null) {
                                    for (DeviceInfo newDevice : devices) {
                                        if (newDevice.shareType == DeviceInfo.MINE) {
                                            mDeviceMineList.add(newDevice);
                                        } else if (newDevice.shareType == DeviceInfo.OTHERS) {
                                            mDeviceAcceptList.add(newDevice);
                                        }
                                    }
                                }

                                // After loading, the screen always returns to tab 0, whatever tab
                                // was selected before.
                                notifyFilterChanged(0);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle errorInfo) {
                        // The lists stay empty on failure; the empty view set in initUI remains.
                        dismissLoading();
                    }
                });
    }

    private void deleteSharedDevice(final DeviceInfo deviceInfo) {
        showLoading();

        // Revokes the share from the receiving side, keyed by the device UID.
        DeviceShareManager.getInstance().revokeShareByInvitee(deviceInfo.UID, new DeviceShareManager.ResultCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int errorCode, Boolean data) {
                dismissLoading();
                if (success) {
                    if (!CountryManager.isChinaServer()) {
                        AccountManager.getInstance().fetchAdConfig(true, null);
                    }
                    // Delete buttons exist only on OTHERS rows, which sit in mDeviceAcceptList. So
                    // this removes from that list while tab 1 is shown, and tab 1 is redrawn; when
                    // it empties, its empty view appears.
                    mDeviceList.remove(deviceInfo);
                    notifyFilterChanged(1);
                } else {
                    // On failure the lists are untouched and only a message is shown.
                    getHelper().showMessage(R.string.mz0);
                }
            }
        });
    }

    private void doDeleteDevice(final DeviceInfo deviceInfo) {
        // Only the left button starts the revoke; the right one closes the dialog without action.
        getHelper().showConfirmDialog(R.string.xq2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                deleteSharedDevice(deviceInfo);
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    /**
     * 0 shows the owned list and 1 the received list, each with its own empty text; any other
     * index changes nothing.
     */
    private void notifyFilterChanged(int index) {
        switch (index) {
            case 0:
                findView(R.id.C80).setSelected(true);
                findView(R.id.B).setSelected(false);
                mDeviceList = mDeviceMineList;
                mAdapter.notifyDataSetChanged();
                if (mDeviceList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    findView(R.id.ya0).setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    findView(R.id.ya0).setVisibility(View.VISIBLE);
                    ((TextView) findView(R.id.xa0)).setText(R.string.Sp2);
                }
                break;
            case 1:
                findView(R.id.C80).setSelected(false);
                findView(R.id.B).setSelected(true);
                mDeviceList = mDeviceAcceptList;
                mAdapter.notifyDataSetChanged();
                if (mDeviceList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    findView(R.id.ya0).setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    findView(R.id.ya0).setVisibility(View.VISIBLE);
                    ((TextView) findView(R.id.xa0)).setText(R.string.Up2);
                }
                break;
        }
    }
}
