/*
 * Shows who one camera, named by the "uid" extra, is shared with: a header row, then accepted
 * shares, then pending invitations. onCreate looks the device up and closes the screen if it is
 * unknown. initData builds an adapter whose row count and row types are computed from the sizes of
 * acceptedInfos and unAcceptedRecords. onResume, pull-to-refresh and a successful removal all call
 * requestData, which refills both lists from two independent requests. Tapping an accepted row
 * opens its detail screen; tapping a pending row asks to remove that invitation.
 */
package com.dorvania.yicamera.activity.camera.share;

import app.config.AdAnimationConfig;
import app.config.AppConfig2;
import app.image.ShareDialogBuilder;
import app.push3.PushWindowSchemeHandler;
import model.DeviceShareRight;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.deviceshare.DeviceShareDetail;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInviter;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.RecyclerViewDivider;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.bumptech.glide.Glide;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@Route(path = "/app/device_share")
public class DeviceShareActivity extends SimpleBarRootActivity implements BaseRecyclerAdapter.OnItemClickListener,
        RecyclerViewPullToRefresh.HeaderRefreshListener {
    public static final String TAG = "DeviceShareActivity";

    /**
     * Row types used by the adapter. VIEW_TYPE_HEADER (1) and VIEW_TYPE_EMPTY (2) also appear as
     * plain numbers in row-count and index arithmetic, so changing their values would shift rows.
     */
    public final static int VIEW_TYPE_HEADER = 1;
    public final static int VIEW_TYPE_EMPTY = 2;
    public final static int VIEW_TYPE_ACCEPTED_LIST = 3;
    public final static int VIEW_TYPE_UNACCEPTED_LIST_HEADER = 4;
    public final static int VIEW_TYPE_UNACCEPTED_LIST = 5;

    private RecyclerViewPullToRefresh recyclerRefresh;
    private RecyclerView recyclerView;

    /**
     * Device id taken from the launching intent; it is also the key for every share request made
     * here.
     */
    private String uid;
    private DeviceInfo deviceInfo;
    /**
     * Every invitation returned by the last successful request; unAcceptedRecords is filtered from
     * it.
     */
    private List<InvitationInfoInviter> invitationRecords = new ArrayList<>();
    private List<DeviceShareDetail> acceptedInfos = new ArrayList<>();
    /**
     * This list object is kept for the screen's lifetime and refilled in place by
     * filterUnacceptedRecord, while acceptedInfos is replaced by each new result.
     */
    private List<InvitationInfoInviter> unAcceptedRecords = new ArrayList<>();

    private BaseRecyclerAdapter adapter;
    /**
     * Set in onCreate and read in onDestroy to measure time on screen.
     */
    private Date startDate;
    /**
     * Passed in by the launching intent and forwarded to the share-way screen; it also shows the
     * extra text in the header row.
     */
    private boolean h5ShowPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.dk1));
        hideBaseLine(true);

        setContentView(R.layout.b3);
        uid = getIntent().getStringExtra("uid");
        h5ShowPage = getIntent().getBooleanExtra(PushWindowSchemeHandler.getH5_SHOW_PAGE(),false);
        deviceInfo = DeviceManager.getInstance().findByUid(uid);

        // Set before the device check so that onDestroy, which still runs after the early finish,
        // always has a start time.
        startDate = new Date();

        // With no stored device for the uid the screen cannot show a name, so it reports an error
        // and closes before building the list.
        if(null == deviceInfo){
            getHelper().showToastError(R.string.ij1);
            finish();
            return;
        }

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Elapsed milliseconds between onCreate and destruction are reported as the time spent on
        // this screen.
        Date endData = new Date();
        long time = (endData.getTime() - startDate.getTime());
        StatisticHelper.reportDeviceShareTime(getApplication(), time);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initData() {
        recyclerRefresh = findView(R.id.fk);
        recyclerRefresh.setOnHeaderRefreshListener(this);
        recyclerView = findView(R.id.Vg0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are laid out as: 0 header; with no accepted shares, 1 empty view, 2 pending header,
        // 3 onward pending; otherwise 1..n accepted, n+1 pending header, n+2 onward pending.
        adapter = new BaseRecyclerAdapter(R.layout.Sm) {
            @Override
            public int getItemCount() {
                // Example: 3 accepted and 2 pending gives 3 + 2 + 2 = 7 rows. No accepted and 2
                // pending gives 2 + 3 = 5. Both empty gives 2 (header and empty view), and only
                // accepted gives 1 + n with no pending header.
                if (acceptedInfos.size() == 0) {
                    if (unAcceptedRecords.size() == 0) {
                        return 2;
                    } else {
                        return unAcceptedRecords.size() + 3;
                    }
                } else {
                    if (unAcceptedRecords.size() == 0) {
                        return VIEW_TYPE_HEADER + acceptedInfos.size();
                    } else {
                        return acceptedInfos.size() + unAcceptedRecords.size() + 2;
                    }
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Must agree with getItemCount above and with the index arithmetic in
                // onBindViewData and onItemClick. For 3 accepted rows, positions 1-3 are accepted,
                // 4 is the pending header and 5 onward are pending.
                if (position == 0) {
                    return VIEW_TYPE_HEADER;
                }
                if (acceptedInfos.size() == 0) {
                    if (position == 1) {
                        return VIEW_TYPE_EMPTY;
                    } else if (position == 2) {
                        return VIEW_TYPE_UNACCEPTED_LIST_HEADER;
                    } else {
                        return VIEW_TYPE_UNACCEPTED_LIST;
                    }
                } else {
                    if (position <= acceptedInfos.size()) {
                        return VIEW_TYPE_ACCEPTED_LIST;
                    } else if (position == acceptedInfos.size() + 1) {
                        return VIEW_TYPE_UNACCEPTED_LIST_HEADER;
                    } else {
                        return VIEW_TYPE_UNACCEPTED_LIST;
                    }
                }
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                // Header row: its button records the L205 event and opens the share-way screen;
                // its title puts the device nickname into a format string.
                if (getItemViewType(position) == VIEW_TYPE_HEADER) {
                    AntsViewHolder viewHolder = (AntsViewHolder) holder;
                    ((ImageView) viewHolder.getView(R.id.JM)).setImageResource(R.drawable.t80);
                    viewHolder.getView(R.id.LY).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatisticHelper.reportEvent(DeviceShareActivity.this, "L205", new HashMap<>());
                            jumpDeviceShareChooseType();
                        }
                    });
                    viewHolder.getTextView(R.id.bN0).setText(StringFormatUtils.format2(getString(R.string.gk1), deviceInfo.nickName));
                    // The extra header text is visible when ShareDialogBuilder reports the
                    // share-video entry as shown, or when the intent flag is set.
                    viewHolder.getTextView(R.id.A51).setVisibility(
                            ShareDialogBuilder.isShareVideoNewEntryShown()
                                    || h5ShowPage ? View.VISIBLE : View.GONE);
                } else if (getItemViewType(position) == VIEW_TYPE_ACCEPTED_LIST) {
                    // Accepted rows are bound by the base adapter.
                    super.onBindViewHolder(holder, position);
                } else if (getItemViewType(position) == VIEW_TYPE_UNACCEPTED_LIST) {
                    AntsViewHolder viewHolder = (AntsViewHolder) holder;
                    // Pending rows get their own click handler, which passes the captured adapter
                    // position on to onItemClick. That method reads only the position, not the
                    // view.
                    viewHolder.getView(R.id.lw).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DeviceShareActivity.this.onItemClick(recyclerView.getChildAt(position), position);
                        }
                    });
                    onBindViewData(viewHolder, position);
                }
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                if (getItemViewType(position) == VIEW_TYPE_ACCEPTED_LIST) {
                    // Accepted rows start at position 1, so position 1 maps to index 0.
                    final DeviceShareDetail acceptInfo = acceptedInfos.get(position - 1);
                    holder.getTextView(R.id.rU0).setText(acceptInfo.nickName);
                    if (!isDestroyed()) {
                        Glide.with(DeviceShareActivity.this)
                                .asBitmap()
                                .load(acceptInfo.image).placeholder(R.drawable.n10)
                                .centerCrop()
                                .into(holder.getImageView(R.id.OD));
                    }
                    // Times arrive in seconds and are multiplied by 1000L into milliseconds. The
                    // long literal makes the product long, since int arithmetic would overflow for
                    // any value above about 2.1 million seconds.
                    String date = StringFormatUtils.format2(getString(R.string.qq), AppDateUtil.formatDateTimeSeconds(acceptInfo.sharedTime * 1000L));
                    String lastAccessedTime = "";
                    // By default the row shows the share time; once the share has been used, it
                    // shows the access count and last access time instead.
                    if (acceptInfo.accessCount != 0) {
                        lastAccessedTime = StringFormatUtils.format2(getString(R.string.Pd),
                                acceptInfo.accessCount + "", AppDateUtil.formatDateTimeSeconds(acceptInfo.lastAccessTime * 1000L));
                        date = lastAccessedTime;
                    }
                    holder.getTextView(R.id.HS0).setText(date);
                    // Integer.parseInt throws NumberFormatException if accessRight is not a
                    // decimal integer. The decoded flags decide which right labels are visible.
                    DeviceShareRight deviceShareRight = DeviceShareRight.decode(Integer.parseInt(acceptInfo.accessRight));
                    // basic right
                    if (deviceShareRight.baseRight == 1
                            && deviceShareRight.viewRight != 1) {
                        holder.getTextView(R.id.ok).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.ok).setText(R.string.Qd);
                    } else {
                        holder.getTextView(R.id.ok).setVisibility(View.GONE);
                    }

                    // control
                    if (deviceShareRight.controlRight == 1) {
                        holder.getTextView(R.id.pk).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.pk).setText(R.string.Rd);
                    } else {
                        holder.getTextView(R.id.pk).setVisibility(View.GONE);
                    }

                    // record
                    if (deviceShareRight.recordRight == 1) {
                        holder.getTextView(R.id.mk).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.mk).setText(R.string.Ud);
                    } else {
                        holder.getTextView(R.id.mk).setVisibility(View.GONE);
                    }

                    // playback
                    if (deviceShareRight.playbackRight == 1) {
                        holder.getTextView(R.id.nk).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.nk).setText(R.string.Td);
                    } else {
                        holder.getTextView(R.id.nk).setVisibility(View.GONE);
                    }
                } else if (getItemViewType(position) == VIEW_TYPE_UNACCEPTED_LIST) {
                    final InvitationInfoInviter unAcceptInfo;
                    // With no accepted rows, pending rows begin at position 3. Otherwise they
                    // begin at n + 2, so with 3 accepted rows, position 5 maps to index 0.
                    if (acceptedInfos.size() == 0) {
                        unAcceptInfo = unAcceptedRecords.get(position - 3);
                    } else {
                        unAcceptInfo = unAcceptedRecords.get(position - acceptedInfos.size() - 2);
                    }
                    holder.getTextView(R.id.rU0).setText(unAcceptInfo.nickName);
                    if (!isDestroyed()) {
                        Glide.with(DeviceShareActivity.this).asBitmap().load(unAcceptInfo.img).placeholder(R.drawable.n10).centerCrop().into(holder.getImageView(R.id.OD));
                    }
                    // Default text is the creation time. States 1 and 5 swap in a date-only format
                    // string, state 4 a fixed string, and any other state keeps the default.
                    String date = StringFormatUtils.format2(getString(R.string.qq), AppDateUtil.formatDateTimeSeconds(unAcceptInfo.createdTime * 1000L));
                    if (unAcceptInfo.state == 1) {
                        date = StringFormatUtils.format2(getString(R.string.Ld), AppDateUtil.formatDateOnly(unAcceptInfo.createdTime * 1000L));
                    } else if (unAcceptInfo.state == 4) {
                        date = getString(R.string.Nd);
                    } else if (unAcceptInfo.state == 5) {
                        date = StringFormatUtils.format2(getString(R.string.Od), AppDateUtil.formatDateOnly(unAcceptInfo.createdTime * 1000L));
                    }
                    holder.getTextView(R.id.HS0).setText(date);
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each special type gets its own layout. Any other type, which here means accepted
                // rows, is created by the base adapter.
                if (viewType == VIEW_TYPE_EMPTY) {
                    View view = LayoutInflater.from(DeviceShareActivity.this).inflate(R.layout.Om, parent, false);
                    return new AntsViewHolder(view);
                } else if (viewType == VIEW_TYPE_HEADER) {
                    View view = LayoutInflater.from(DeviceShareActivity.this).inflate(R.layout.Rm, parent, false);
                    return new AntsViewHolder(view);
                } else if (viewType == VIEW_TYPE_UNACCEPTED_LIST_HEADER) {
                    View view = LayoutInflater.from(DeviceShareActivity.this).inflate(R.layout.Um, parent, false);
                    return new AntsViewHolder(view);
                } else if (viewType == VIEW_TYPE_UNACCEPTED_LIST) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.Tm, parent, false);
                    return new AntsViewHolder(view);
                }
                return super.onCreateViewHolder(parent, viewType);
            }
        };
        // The listener is this activity, so taps on rows handled by the base adapter end up in
        // onItemClick.
        adapter.setItemClickListener(this);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getResources().getColor(R.color.Pb)));
        recyclerView.setAdapter(adapter);

        AdAnimationConfig adAnimationConfig = AppConfig2.getAdAnimationJson();
        String sl = AppConfig2.getAdAnimationPic();
        // The pull-to-refresh header gets a background image only when the ad animation config
        // exists, has not expired, and its picture string is non-empty.
        if(adAnimationConfig != null && !adAnimationConfig.isExpired() && !TextUtils.isEmpty(sl)) {
            recyclerRefresh.setHeaderImageBackground(sl);
        }
    }

    @Override
    public void onHeaderRefresh(RecyclerViewPullToRefresh view) {
        AntsLog.d(TAG, "onHeaderRefresh");
        // The refresh indicator is cleared by onHeaderRefreshComplete inside the request
        // callbacks.
        requestData();
    }

    private void requestData() {
        // With no network the method returns after showing a message and sends no request.
        if (!getHelper().isNetworkAvailable()) {
            getHelper().showMessage(R.string.KK0);
            return;
        }

        showLoading();
        // Invitations and share details are fetched independently and may finish in either order.
        // Each callback hides the loading view, redraws the list and ends the refresh, so
        // whichever finishes first shows partial data until the other arrives.
        DeviceShareManager.getInstance().getInvitationsByInviter(uid, new DeviceShareManager.ResultCallback<List<InvitationInfoInviter>>() {
            @Override
            public void onResult(boolean success, int errCode, List<InvitationInfoInviter> result) {
                dismissLoading();
                // On failure or a null result, the previous list is kept and the list is still
                // redrawn.
                if (success && result != null) {
                    invitationRecords = result;
                    filterUnacceptedRecord();
                }
                adapter.notifyDataSetChanged();
                recyclerRefresh.onHeaderRefreshComplete();
            }
        });

        // Accepted shares come from this request and replace acceptedInfos wholesale.
        DeviceShareManager.getInstance().getShareDetails(uid, new DeviceShareManager.ResultCallback<List<DeviceShareDetail>>() {
            @Override
            public void onResult(boolean success, int errCode, List<DeviceShareDetail> result) {
                dismissLoading();
                if (success && result != null) {
                    acceptedInfos = result;
                }
                adapter.notifyDataSetChanged();
                recyclerRefresh.onHeaderRefreshComplete();
            }
        });
    }

    private void filterUnacceptedRecord() {
        unAcceptedRecords.clear();
        // Only invitations with type 2 and a state other than 2 are listed as pending. Because
        // this is the only filter, every pending row's state differs from 2.
        for (InvitationInfoInviter invitationRecord : invitationRecords) {
            if (invitationRecord.state != 2
                    && invitationRecord.type == 2) {
                unAcceptedRecords.add(invitationRecord);
            }
        }
    }

    /**
     * @param invitationId unAcceptedInfo.id
     */
    private void removeDeviceShareInvitation(String invitationId) {
        showLoading();
        // After a successful removal the whole list is requested again, so the row disappears only
        // once the server data comes back. A failure is only logged.
        DeviceShareManager.getInstance().removeInvitation(invitationId, new DeviceShareManager.ResultCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int errCode, Boolean result) {
                dismissLoading();
                if (success) {
                    AntsLog.d(TAG, " remove invitation successfully");
                    requestData();
                } else {
                    AntsLog.d(TAG, " remove invitation failed");
                }
            }
        });
    }

    private void cancelDeviceShareInvitation(String invitationId) {
        showLoading();
        // Same flow as removal but calls cancelInvitation: reloads on success and only logs on
        // failure.
        DeviceShareManager.getInstance().cancelInvitation(invitationId, new DeviceShareManager.ResultCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int errCode, Boolean result) {
                dismissLoading();
                if (success) {
                    AntsLog.d(TAG, " cancel invitation successfully");
                    requestData();
                } else {
                    AntsLog.d(TAG, " cancel invitation failed");
                }
            }
        });

    }

    @Override
    public void onItemClick(View view, int position) {
        // click item in accept info list
        if (acceptedInfos.size() != 0 && position <= acceptedInfos.size()) {
            DeviceShareDetail acceptedInfo = acceptedInfos.get(position - 1);
            Intent intent = new Intent(this, DeviceShareDetailActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("DEVICE_SHARE_INVITATION_INFO", acceptedInfo);
            startActivity(intent);
        }
        // click item in unaccept info list
        if (acceptedInfos.size() == 0) {
            // Without accepted rows, pending rows start at position 3, so position 3 maps to
            // unAcceptedRecords index 0.
            if (unAcceptedRecords.size() != 0 && position > 2) {
                resolveOnItemClick(unAcceptedRecords.get(position - 3));
            }
        }

        if (acceptedInfos.size() != 0 && unAcceptedRecords.size() != 0) {
            if (position > acceptedInfos.size() + 1) {
                // unAcceptedRecords startIndex = position - acceptedInfos.size() - 1(header) -1(acceptedInfos.size() count from 0)
                resolveOnItemClick(unAcceptedRecords.get(position - acceptedInfos.size() - VIEW_TYPE_EMPTY));
            }
        }
    }

    /**
     * Removal always goes through a confirmation dialog. The left button removes the invitation
     * and dismisses the dialog, while the right button only dismisses it.
     */
    private void resolveOnItemClick(final InvitationInfoInviter invitation) {
        AntsLog.d(TAG, " resolveOnItemClick: " + invitation.nickName);
        // delete
        if (invitation.state != 2) {
            getHelper().showConfirmDialog(R.string.Sd, R.string.uy2,
                    R.string.Ky2, new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            removeDeviceShareInvitation(invitation.id);
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes both lists on first display and every time the user returns
        // from the detail or share screens.
        requestData();
    }


    private void jumpDeviceShareChooseType() {
        // Reuses the incoming intent, so its extras, including uid, carry over to the share-way
        // screen; only the target class is changed and the H5 flag is set again.
        Intent intent = getIntent();
        intent.setClass(this, DeviceShareWaySelectActivity.class);
        intent.putExtra(PushWindowSchemeHandler.getH5_SHOW_PAGE(), h5ShowPage);
        startActivity(intent);
    }

    private void redoDeviceShareInvitation(final String uid) {
        // Opens the account-share screen for the given device uid, which here is the parameter and
        // not the field.
        Intent intent = new Intent(this, DeviceShare2YiAccountActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }
}
