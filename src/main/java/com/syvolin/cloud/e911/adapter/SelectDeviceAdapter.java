/*
 * Feeds a RecyclerView with two sections of devices: selectable unlinked entries, then linked
 * entries drawn dimmed with no selection control. Rows run as a first header, the unlinked
 * entries, a second header, then the linked entries, and getItemViewType maps a position to a type
 * by comparing it with the unlinked list size. Each device row looks up its DeviceInfo2 through
 * CameraService by uid to get an icon and a nickname. Row clicks recompute the allSelected flag
 * from the entries, while a header click flips the flag and writes it into every entry.
 */
package com.syvolin.cloud.e911.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.cloud.R;
import com.syvolin.cloud.e911.bean.AddressDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.rx.CameraService;
import app.rx.DeviceInfo2;

import app.log.LogKt;

public class SelectDeviceAdapter extends BaseRecyclerAdapter {

    /**
     * Header types use 2 and 3 so they never clash with the device row types 0 and 1.
     */
    public static final int VIEW_HEAD1 = 2;
    public static final int VIEW_HEAD2 = 3;
    /**
     * True while at least one unlinked entry is unselected or the list is empty. In that state the
     * header offers selecting everything.
     */
    private boolean allSelected = true;
    private List<Map.Entry<String, AddressDeviceInfo>> unlinkedDeviceList = new ArrayList<>();
    private List<AddressDeviceInfo> linkedDeviceList = new ArrayList<>();
    private CameraService deviceDataSource;

    public static final int VIEW_DEVICE_ABLE = 0;
    public static final int VIEW_DEVICE_UNABLE = 1;

    public SelectDeviceAdapter(CameraService deviceDataSource) {
        super(R.layout.o1);
        this.deviceDataSource = deviceDataSource;
    }

    @Override
    public int getItemCount() {
        // Two extra rows are the headers. With 3 unlinked and 2 linked entries there are 7 rows: 0
        // header, 1–3 unlinked, 4 second header, 5–6 linked.
        return unlinkedDeviceList.size() + linkedDeviceList.size() + 2;
    }

    /**
     * Returns the stored list itself, so callers see selections toggled by row and header clicks.
     */
    public List<Map.Entry<String, AddressDeviceInfo>> getUnlinkedDeviceList() {
        return unlinkedDeviceList;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_HEAD1;
        }
        if (position == unlinkedDeviceList.size() + 1) {
            return VIEW_HEAD2;
        }
        if (position > unlinkedDeviceList.size() + 1) {
            return VIEW_DEVICE_UNABLE;
        }
        return VIEW_DEVICE_ABLE;
    }

    @Override
    public void onBindViewData(AntsViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_DEVICE_UNABLE) {
            // Skips the two headers and the unlinked block. With 3 unlinked entries, position 5
            // maps to linked index 0.
            final int linkedPosition = position - 2 - unlinkedDeviceList.size();
            if (linkedPosition < 0 || linkedPosition >= linkedDeviceList.size()) {
                LogKt.error("linked list range out of bound " + linkedPosition);
                return;
            }
            // If no device matches the uid, binding stops and the row's views are left untouched.
            DeviceInfo2 d1 = deviceDataSource.findDevice(linkedDeviceList.get(linkedPosition).getUid());
            if (d1 == null) {
                LogKt.error("can't find linked device " + linkedDeviceList.get(linkedPosition).getUid());
                return;
            }
            ImageView ivDeviceIcon = holder.itemView.findViewById(R.id.Za);
            updateDeviceImage(d1, ivDeviceIcon);
            TextView tvDeviceName = holder.itemView.findViewById(R.id.jp);
            tvDeviceName.setText(d1.getNickName());

            TextView tvPreOnline = holder.itemView.findViewById(R.id.kp);
            ImageView ivNotSupportSelect = holder.itemView.findViewById(R.id.Xa);
            ivDeviceIcon.setAlpha(0.85f);
            tvDeviceName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.T1));
            tvPreOnline.setVisibility(View.VISIBLE);
            ivNotSupportSelect.setVisibility(View.GONE);
        } else if (getItemViewType(position) == VIEW_DEVICE_ABLE) {
            // Skips the first header, so position 1 maps to unlinked index 0.
            final int checkPosition = position - 1;
            if (checkPosition < 0 || checkPosition >= unlinkedDeviceList.size()) {
                LogKt.error("unlinked list range out of bound " + checkPosition);
                return;
            }
            final AddressDeviceInfo addressDeviceInfo = unlinkedDeviceList.get(checkPosition).getValue();
            DeviceInfo2 d1 = deviceDataSource.findDevice(addressDeviceInfo.getUid());
            if (d1 == null) {
                LogKt.error("can't find unlinked device " + unlinkedDeviceList.get(checkPosition).getValue().getUid());
                return;
            }
            final ImageView ivDeviceIcon = holder.itemView.findViewById(R.id.Za);
            updateDeviceImage(d1, ivDeviceIcon);
            final TextView tvDeviceName = holder.itemView.findViewById(R.id.jp);
            tvDeviceName.setText(d1.getNickName());

            TextView tvPreOnline = holder.itemView.findViewById(R.id.kp);
            ImageView ivNotSupportSelect = holder.itemView.findViewById(R.id.Xa);
            ivDeviceIcon.setAlpha(1f);
            tvDeviceName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.G1));
            tvPreOnline.setVisibility(View.GONE);
            ivNotSupportSelect.setVisibility(View.VISIBLE);

            // The entry's selected flag drives the selector's state, so recycled views show the
            // right mark.
            ivNotSupportSelect.setSelected(addressDeviceInfo.getSelected());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this entry, recomputes allSelected, then redraws every row so the
                    // first header's text follows.
                    addressDeviceInfo.setSelected(!addressDeviceInfo.getSelected());
                    updateAllSelected(SelectDeviceAdapter.this);
                    notifyDataSetChanged();
                }
            });
        } else if (getItemViewType(position) == VIEW_HEAD1) {
            TextView selectDuplicate = holder.itemView.findViewById(R.id.nq);
            if (allSelected) {
                selectDuplicate.setTextColor(selectDuplicate.getResources().getColor(R.color.u1));
                selectDuplicate.setText(R.string.XG1);
            } else {
                selectDuplicate.setTextColor(selectDuplicate.getResources().getColor(R.color.U1));
                selectDuplicate.setText(R.string.UP1);
            }
            // With no unlinked entries the toggle is disabled, since there is nothing to select.
            if (unlinkedDeviceList.size() == 0) {
                selectDuplicate.setEnabled(false);
            } else {
                selectDuplicate.setEnabled(true);
            }
            // Flips the flag first so checkAll writes the opposite of the new value. Example: true
            // becomes false, and every entry becomes selected.
            selectDuplicate.setOnClickListener(view -> {
                allSelected = !allSelected;
                checkAll();
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        // Only the two header types inflate their own layouts here. Device rows go to the base
        // adapter.
        if (viewType == VIEW_HEAD1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.m1, parent, false);
            holder = new AntsViewHolder(view);
        } else if (viewType == VIEW_HEAD2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.n1, parent, false);
            holder = new AntsViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    // allSelected is true while the header offers "select all", so entries take the opposite value
    private void checkAll() {
        // Touches only unlinked entries, because linked rows have no selection.
        for (Map.Entry<String, AddressDeviceInfo> info : unlinkedDeviceList) {
            info.getValue().setSelected(!allSelected);
        }
    }

    /**
     * Starts from false (everything selected) and switches to true on the first unselected entry
     * it finds.
     */
    private void checkAllSelect() {
        allSelected = false;
        for (Map.Entry<String, AddressDeviceInfo> info : unlinkedDeviceList) {
            if (!info.getValue().getSelected()) {
                allSelected = true;
                break;
            }
        }
        // An empty list counts as not fully selected, so the header shows the select-all state.
        if (unlinkedDeviceList.size() == 0) allSelected = true;
    }

    private void updateDeviceImage(DeviceInfo2 d1, ImageView ivDeviceIcon) {
        ivDeviceIcon.setImageResource(d1.getDeviceIconRes());
    }

    public static void updateAllSelected(SelectDeviceAdapter adapter) {
        adapter.checkAllSelect();
    }

    /**
     * Keeps the given list without copying it and recomputes allSelected. It does not call
     * notifyDataSetChanged itself.
     */
    public void setUnlinkedDeviceList(List<Map.Entry<String, AddressDeviceInfo>> list) {
        this.unlinkedDeviceList = list;
        checkAllSelect();
    }

    public List<AddressDeviceInfo> getLinkedDeviceList() {
        return linkedDeviceList;
    }

    /**
     * Nothing is recomputed here, because linked entries never affect allSelected.
     */
    public void setLinkedDeviceList(List<AddressDeviceInfo> linkedDeviceList) {
        this.linkedDeviceList = linkedDeviceList;
    }
}
