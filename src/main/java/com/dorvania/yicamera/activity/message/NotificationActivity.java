/*
 * Shows a summary list of up to three notification categories (device-share invitations, login
 * sessions, device state), each row built from the newest locally stored record. onCreate creates
 * three fixed slots in mListsBack, fills them from the databases in initData, and copies the
 * filled ones into mListsShow, which the adapter renders. requestData then starts three remote
 * requests; each one sets its flag in requestSync when it finishes. Only when all three flags are
 * 1 does handleRequestSync rebuild the rows and refresh the list. Pull-to-refresh repeats the same
 * round.
 */
package com.dorvania.yicamera.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareMessageActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.base.NotificationSettings;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceStateMessage;
import com.dorvania.yicamera.bean.ListItem;
import com.dorvania.yicamera.bean.LoginSession;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.deviceshare.DeviceMessagePushInfo;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.db.DeviceShareDbManager;
import com.dorvania.yicamera.db.DeviceStateManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.db.MessageDbManager;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import callback3.ResultCallback;
import threads.ThreadUtils;

@Route(path = "/app/my_notification")
public class NotificationActivity extends SimpleBarRootActivity implements BaseRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "NotificationActivity";

    /**
     * Each category constant is both an index into mListsBack and requestSync and the value
     * onItemClick compares with ListItem.position; LIST_SIZE must equal the number of categories.
     */
    private static final int LIST_SIZE = 3;
    private static final int LIST_ITEM_MSG_SHARE = 0;
    private static final int LIST_ITEM_MSG_LOGIN = 1;
    private static final int LIST_ITEM_MSG_STATE = 2;
    /**
     * Page size for the login-session request; a page shorter than this ends the paging loop in
     * requestUserLoginMessage.
     */
    private static final int rowCount = 15;
    /**
     * 86400 * 1000l * 92 = 7,948,800,000 ms; the long literal keeps the product out of int range,
     * where it would overflow past 2,147,483,647.
     */
    private static final long DURATION_3MONTH = 86400 * 1000l * 92;  //3个月的毫秒数

    /**
     * Read once when the activity is constructed, so all login queries use the account that was
     * current then.
     */
    private User user = AccountManager.getInstance().getUser();
    /**
     * Always holds LIST_SIZE slots in category order, reused across rebuilds; mListsShow holds
     * only the slots that have content, in the same order.
     */
    private List<ListItem> mListsBack = new ArrayList<>();
    private List<ListItem> mListsShow = new ArrayList<>();
    private Intent mIntent;

    /**
     * Collects login sessions across pages and is written to the database in one call once the
     * last page arrives.
     */
    private List<LoginSession> mFetchLoginInfos = new ArrayList<>();

    private AlertPullToRefresh refreshLayout;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Zero-based page index; requestData resets it before each new login fetch.
     */
    private int pageNum = 0;
    /**
     * Completion flags per category: 0 means pending, 1 means finished for the current round.
     * initData resets every flag to 0.
     */
    private int[] requestSync = new int[LIST_SIZE];
    private LoginSession mLoginInfo;
    /**
     * Both bounds are Unix seconds; end_time is set again on each request and start_time defaults
     * to 92 days before the first end_time.
     */
    private long end_time = System.currentTimeMillis() / 1000;
    private long start_time = end_time - DURATION_3MONTH / 1000;
    /**
     * True while the adapter shows the single no-data row; onBindViewData skips binding in that
     * case.
     */
    private boolean isNoMessageViewShow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.notification_title);
        setContentView(R.layout.n_layout_activity_notification);

        // addItem must run before initData, because initData indexes mListsBack directly.
        addItem();
        initData();
        initView();
        mIntent = getIntent();
        // A push extra of type "share" or "login" forwards this same intent, extras included, to
        // the matching detail screen. Any other type opens nothing. The list still loads
        // underneath.
        if (mIntent != null && mIntent.getSerializableExtra("DEVICE_PUSH_MESSAGE") != null) {
            DeviceMessagePushInfo info = (DeviceMessagePushInfo) mIntent.getSerializableExtra("DEVICE_PUSH_MESSAGE");
            if (info.getType().equals("share")) {
                mIntent.setClass(NotificationActivity.this, DeviceShareMessageActivity.class);
                startActivity(mIntent);
            } else if (info.getType().equals("login")) {
                mIntent.setClass(NotificationActivity.this, DeviceLoginMessageActivity.class);
                startActivity(mIntent);
            }
        }
        requestData();
    }

    /**
     * Creates one ListItem per category, in index order.
     */
    private void addItem() {
        for (int i = 0; i < LIST_SIZE; ++i) {
            mListsBack.add(new ListItem(i));
        }
    }

    /**
     * Rebuilds every row from local storage only. It clears mListsShow and resets all requestSync
     * flags, so callers that need to keep completed flags must save them first, as onResume does.
     */
    private void initData() {
        mListsShow.clear();
        for (int i = 0; i < LIST_SIZE; ++i) {
            requestSync[i] = 0;
        }
        InvitationInfoInvitee invitationInfo = getLastInvitationInfo();
        mListsBack.get(LIST_ITEM_MSG_SHARE).title = getString(R.string.notification_share_title);
        Calendar r = Calendar.getInstance();
        // An unread invitation makes the row unread with the "new" icon. Otherwise the row uses
        // the read icon and shows the last stored invitation. If none are stored, the share row is
        // left out of mListsShow.
        if (invitationInfo != null) {
            mListsBack.get(LIST_ITEM_MSG_SHARE).checked = true;
            mListsBack.get(LIST_ITEM_MSG_SHARE).value = R.drawable.ic_notification_share_new;
            mListsBack.get(LIST_ITEM_MSG_SHARE).subtitle = StringFormatUtils.format2(getString(R.string.notification_share_content), invitationInfo.nickName);
            // The time text is kept in iconUrl; updatedTime is in seconds, so it is multiplied by
            // 1000 for milliseconds.
            mListsBack.get(LIST_ITEM_MSG_SHARE).iconUrl = TimeUtil.formatRelativeDay(getString(R.string.time_format_today), getString(R.string.time_format_yesterday), invitationInfo.updatedTime * 1000L);
            mListsShow.add(mListsBack.get(LIST_ITEM_MSG_SHARE));
        } else {
            mListsBack.get(LIST_ITEM_MSG_SHARE).subtitle = "";
            List<InvitationInfoInvitee> invitationList = DeviceShareDbManager.getInstance().getAllInvitations();
            mListsBack.get(LIST_ITEM_MSG_SHARE).value = R.drawable.ic_notification_share;
            mListsBack.get(LIST_ITEM_MSG_SHARE).checked = false;
            if (invitationList.size() != 0) {
                mListsBack.get(LIST_ITEM_MSG_SHARE).subtitle = StringFormatUtils.format2(getString(R.string.notification_share_content), invitationList.get(invitationList.size() - 1).nickName);
                mListsBack.get(LIST_ITEM_MSG_SHARE).iconUrl = TimeUtil.formatRelativeDay(getString(R.string.time_format_today), getString(R.string.time_format_yesterday), invitationList.get(invitationList.size() - 1).updatedTime * 1000L);
                mListsShow.add(mListsBack.get(LIST_ITEM_MSG_SHARE));
            }
        }

        LoginSession loginInfo = MessageDbManager.getInstance().getMessageDao().getLatestLoginMessage(user.getUserAccount());
        mListsBack.get(LIST_ITEM_MSG_LOGIN).title = getString(R.string.notification_login_title);
        if (loginInfo != null) {
            // A statusCode of 0 is the only case that marks the login row unread.
            if (loginInfo.statusCode == 0) {
                mListsBack.get(LIST_ITEM_MSG_LOGIN).checked = true;
            } else {
                mListsBack.get(LIST_ITEM_MSG_LOGIN).checked = false;
            }

            mListsBack.get(LIST_ITEM_MSG_LOGIN).value = R.drawable.ic_notification_login_new;//登陆信息
            r.setTime(new Date(loginInfo.loginTime * 1000L));
            int mi = r.get(Calendar.MINUTE);
            // Calendar.MONTH is zero-based, hence the +1 below. Minutes are zero-padded, so a
            // login at 9:05 gives mi = 5, mi2 = "05", and "9:05".
            String mi2 = mi < 10 ? "0" + mi : mi + "";
            String devName = loginInfo.devName;
            String devType = loginInfo.devType;
            String dev;
            String type;
            // The "name(type)" text and the mobile/other label are used only when both fields are
            // non-empty; otherwise the default device text is shown with an empty type.
            if (!TextUtils.isEmpty(devName) && !TextUtils.isEmpty(devType)) {
                type = loginInfo.isMobile ? getString(R.string.login_device_mobile) : getString(R.string.login_device_other);
                dev = devName + "(" + devType + ")";
            } else {
                dev = getString(R.string.login_device_default);
                type = "";
            }
            String subtitle = null;
            subtitle = StringFormatUtils.format2(getString(R.string.notification_login_content), (r.get(Calendar.MONTH) + 1) + "", r.get(Calendar.DAY_OF_MONTH) + "", r.get(Calendar.HOUR_OF_DAY) + ":" + mi2
                    , dev, type);
            mListsBack.get(LIST_ITEM_MSG_LOGIN).subtitle = subtitle;
            mListsBack.get(LIST_ITEM_MSG_LOGIN).iconUrl = TimeUtil.formatRelativeDay(getString(R.string.time_format_today), getString(R.string.time_format_yesterday), loginInfo.loginTime * 1000L);
            mListsShow.add(mListsBack.get(LIST_ITEM_MSG_LOGIN));

        } else {
            // Resets the row to read state. The row is added to mListsShow only if the second
            // lookup below returns a session.
            mListsBack.get(LIST_ITEM_MSG_LOGIN).subtitle = "";
            mListsBack.get(LIST_ITEM_MSG_LOGIN).checked = false;
            mListsBack.get(LIST_ITEM_MSG_LOGIN).value = R.drawable.ic_notification_login;     //登陆信息
            mLoginInfo = MessageDbManager.getInstance().getMessageDao().getLatestLoginMessage(user.getUserAccount());
            if (mLoginInfo != null) {
                r.setTime(new Date(mLoginInfo.loginTime * 1000L));
                int mi = r.get(Calendar.MINUTE);
                String mi2 = mi < 10 ? "0" + mi : mi + "";
                String devName = mLoginInfo.devName;
                String devType = mLoginInfo.devType;
                String dev;
                String type;
                if (!TextUtils.isEmpty(devName) && !TextUtils.isEmpty(devType)) {
                    type = mLoginInfo.isMobile ? getString(R.string.login_device_mobile) : getString(R.string.login_device_other);
                    dev = devName + "(" + devType + ")";
                } else {
                    dev = getString(R.string.login_device_default);
                    type = "";
                }
                String subtitle = StringFormatUtils.format2(getString(R.string.notification_login_content), (r.get(Calendar.MONTH) + 1) + "", r.get(Calendar.DAY_OF_MONTH) + "", r.get(Calendar.HOUR_OF_DAY) + ":" + mi2
                        , dev, type);
                mListsBack.get(LIST_ITEM_MSG_LOGIN).subtitle = subtitle;
                mListsBack.get(LIST_ITEM_MSG_LOGIN).iconUrl = TimeUtil.formatRelativeDay(getString(R.string.time_format_today), getString(R.string.time_format_yesterday), mLoginInfo.loginTime * 1000L);
                mListsShow.add(mListsBack.get(LIST_ITEM_MSG_LOGIN));
            }
        }
        com.dorvania.yicamera.bean.DeviceStateMessage deviceStateMessage = DeviceStateManager.getLatestDeviceState();
        mListsBack.get(LIST_ITEM_MSG_STATE).title = getString(R.string.notification_device_state_title);
        mListsBack.get(LIST_ITEM_MSG_STATE).value = R.drawable.ic_notification_device_state;
        if (deviceStateMessage != null) {
            // Whether the row is unread is decided by hasCloudDevice, not by the message itself.
            // The subtitle is filled only when subType is 1; any other subType leaves it empty.
            mListsBack.get(LIST_ITEM_MSG_STATE).checked = DeviceStateManager.hasCloudDevice();
            DeviceInfo device = DevicesManager.getInstance().findByUid(deviceStateMessage.uid);
            String deviceName = device == null ? getString(R.string.device_default_name) : device.nickName;
            String content = deviceStateMessage.subType == 1 ? getString(R.string.notification_device_state_content, deviceName, deviceStateMessage.message) : "";
            mListsBack.get(LIST_ITEM_MSG_STATE).tag = deviceStateMessage.uid;
            mListsBack.get(LIST_ITEM_MSG_STATE).subtitle = content;
            // The time is passed as stored, without the *1000 that the share and login rows apply.
            mListsBack.get(LIST_ITEM_MSG_STATE).iconUrl = TimeUtil.formatRelativeDay(getString(R.string.time_format_today), getString(R.string.time_format_yesterday), deviceStateMessage.time);
            mListsShow.add(mListsBack.get(LIST_ITEM_MSG_STATE));
        }
        // Syncs the flag with the rebuilt list so bound rows match the layout type the adapter
        // will pick.
        if (!mListsShow.isEmpty()) {
            isNoMessageViewShow = false;
        } else {
            isNoMessageViewShow = true;
        }
    }

    private void initView() {
        refreshLayout = (AlertPullToRefresh) findView(R.id.refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        refreshLayout.setIsHeaderLoad(true);
        refreshLayout.setPermitToRefreshNoChildView(true);

        refreshLayout.setOnHeaderRefreshListener(new HeaderRefreshListener());
        refreshLayout.setonHeaderUpdateTextListener(new HeaderTextUpdateListener());

        (adapter = new BaseRecyclerAdapter(R.layout.n_layout_item_notification_list) {
            @Override
            public int getItemCount() {
                // An empty list still reports one item, so the no-data layout appears as a single
                // row.
                return mListsShow.size() != 0 ? mListsShow.size() : 1;
            }

            @Override
            public int getItemViewType(int position) {
                return mListsShow.size() == 0 ? 1 : 0;
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                if (mListsShow.size() == 0) {
                    return;
                }
                if (holder != null && !isNoMessageViewShow) {
                    View imageView = holder.getImageView(R.id.iv_icon);
                    TextView tvTitle = holder.getTextView(R.id.tv_title);
                    TextView tvContent = holder.getTextView(R.id.tv_content);
                    TextView tvTime = holder.getTextView(R.id.tv_time);
                    // The top spacer is hidden only on the first row when more than one row is
                    // shown; every other row makes it visible again, because views are recycled.
                    if (position == 0 && mListsShow.size() != 1 && holder.getView(R.id.view_top_space) != null) {
                        holder.getView(R.id.view_top_space).setVisibility(View.INVISIBLE);// 第一项隐藏顶部间距
                    } else if (holder.getView(R.id.view_top_space) != null) {
                        holder.getView(R.id.view_top_space).setVisibility(View.VISIBLE);
                    }
                    if (imageView != null) {
                        imageView.setBackgroundResource(mListsShow.get(position).value);
                    }
                    if (tvTitle != null) {
                        tvTitle.setText(mListsShow.get(position).title);
                    }
                    if (tvContent != null) {
                        tvContent.setText(mListsShow.get(position).subtitle);
                    }
                    if (tvTime != null) {
                        tvTime.setText(mListsShow.get(position).iconUrl);
                    }
                    // checked marks the row unread and selects the unread colours; unchecked rows
                    // use the read colour for all three texts.
                    if (mListsShow.get(position).checked) {
                        if (tvTitle != null) {
                            tvTitle.setTextColor(getResources().getColor(R.color.text_unread));
                        }
                        if (tvContent != null) {
                            tvContent.setTextColor(getResources().getColor(R.color.text_unread_content));
                        }
                        if (tvTime != null) {
                            tvTime.setTextColor(getResources().getColor(R.color.text_unread));
                        }
                    } else {
                        if (tvTitle != null) {
                            tvTitle.setTextColor(getResources().getColor(R.color.text_read));
                        }
                        if (tvContent != null) {
                            tvContent.setTextColor(getResources().getColor(R.color.text_read));
                        }
                        if (tvTime != null) {
                            tvTime.setTextColor(getResources().getColor(R.color.text_read));
                        }
                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The layout is chosen from viewType, which getItemViewType sets from whether
                // mListsShow is empty; the flag records which layout exists so onBindViewData
                // skips binding the no-data view.
                if (viewType == 1) {
                    isNoMessageViewShow = true;
                    return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nodata,
                            parent, false));

                }
                isNoMessageViewShow = false;
                return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.n_layout_item_notification_list, parent, false));
            }
        }).setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts all three requests of a refresh round. The login window starts at the DAO's next
     * login time when it is positive; otherwise it keeps the previous start_time. The window ends
     * now, in Unix seconds.
     */
    private void requestData() {
        requestDeviceStateMessage();
        requestDeviceShareMessage();

        long lastTime = MessageDbManager.getInstance().getMessageDao().getNextLoginTime(user.getUserAccount());
        if (lastTime > 0) {
            start_time = lastTime;
        }
        end_time = System.currentTimeMillis() / 1000;
        pageNum = 0;
        requestUserLoginMessage();
    }

    /**
     * On success the flag is set later by updateDeviceShareMsgDB, after the database write. On
     * failure it is set here at once, so the round can still complete.
     */
    private void requestDeviceShareMessage() {
        DeviceShareManager.getInstance().getInvitationsByInvitee(new DeviceShareManager.ResultCallback<List<InvitationInfoInvitee>>() {
            @Override
            public void onResult(boolean isSuc, int errorCode, List<InvitationInfoInvitee> data) {
                if (isSuc) {
                    updateDeviceShareMsgDB(data);
                    return;
                }
                requestSync[LIST_ITEM_MSG_SHARE] = 1;
                handleRequestSync();
            }
        });
    }

    /**
     * Success and failure both mark the state category done and run handleRequestSync on the UI
     * thread. The result list itself is not read here; initData later reads the latest state from
     * DeviceStateManager.
     */
    private void requestDeviceStateMessage() {
        DeviceStateManager.syncDeviceStates(new ResultCallback<List<DeviceStateMessage>>() {
            @Override
            public void onSuccess(List<DeviceStateMessage> result) {
                requestSync[LIST_ITEM_MSG_STATE] = 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleRequestSync();
                    }
                });

            }

            @Override
            public void onFailure() {
                requestSync[LIST_ITEM_MSG_STATE] = 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleRequestSync();
                    }
                });
            }
        });
    }

    private void requestUserLoginMessage() {
        // Requests rows from pageNum * rowCount to (pageNum + 1) * rowCount; page 0 asks for 0 to
        // 15, page 1 for 15 to 30.
        NotificationSettings.getInstance().getLoginInfos("", start_time, end_time, pageNum * rowCount, (pageNum + 1) * rowCount, new NotificationSettings.ResultCallback<List<LoginSession>>() {
            @Override
            public void onResult(boolean isSuc, int errorCode, List<LoginSession> data) {
                if (isSuc) {
                    if (!data.isEmpty()) {
                        mListsBack.get(1).checked = true;
                    }
                    mFetchLoginInfos.addAll(data);
                    // A short page, including an empty one, is the last page: everything gathered
                    // is saved, the buffer is cleared and the category is marked done. A full page
                    // of 15 fetches the next page recursively.
                    if (data.size() < rowCount) {
                        MessageDbManager.getInstance().getMessageDao().insertOrUpdateDevices(mFetchLoginInfos);
                        mFetchLoginInfos.clear();
                        requestSync[LIST_ITEM_MSG_LOGIN] = 1;
                        handleRequestSync();
                    } else {
                        ++pageNum;
                        requestUserLoginMessage();
                    }
                } else {
                    // A failure only stops the refresh animation. The login flag stays 0, so
                    // handleRequestSync will not rebuild the list in this round.
                    refreshLayout.onHeaderRefreshComplete();
                }
            }
        });
    }

    /**
     * Runs on a background thread, then posts the flag update and handleRequestSync to the UI
     * thread. A null list leaves the database unchanged but still completes the category.
     */
    private void updateDeviceShareMsgDB(List<InvitationInfoInvitee> invitationInfoInviteeList) {
        ThreadUtils.instance.execute(() -> {
            if (invitationInfoInviteeList != null) {
                List<InvitationInfoInvitee> invitationDBList = DeviceShareDbManager.getInstance().getAllInvitations();
                for (int i = 0; i < invitationInfoInviteeList.size(); i++) {
                    String id = invitationInfoInviteeList.get(i).id;
                    //状态不为1时标记为已读，否则沿用数据库中的已读状态
                    if (invitationInfoInviteeList.get(i).state != 1) {
                        invitationInfoInviteeList.get(i).read = 1;
                    }
                    for (int j = 0; j < invitationDBList.size(); j++) {
                        // Only invitations with state 1 keep the stored read value, matched by id.
                        // For example, fetched A with state 1 and stored read 0 stays unread,
                        // while B with state 2 becomes read. An unmatched state-1 invitation keeps
                        // the read value it arrived with.
                        if (id.equals(invitationDBList.get(j).id) && invitationInfoInviteeList.get(i).state == 1) {
                            invitationInfoInviteeList.get(i).read = invitationDBList.get(j).read;
                        }
                    }
                }
                // The table is replaced wholesale, so stored invitations missing from the server
                // list are dropped.
                DeviceShareDbManager.getInstance().deleteAllInvitations();
                DeviceShareDbManager.getInstance().insertInvitations(invitationInfoInviteeList);
            }
            runOnUiThread(() -> {
                requestSync[LIST_ITEM_MSG_SHARE] = 1;
                handleRequestSync();
            });
        });
    }

    /**
     * Returns the first unread invitation (read == 0) after sorting with UpdateTimeComparator, or
     * null when there is none.
     */
    private InvitationInfoInvitee getLastInvitationInfo() {
        List<InvitationInfoInvitee> invitations = DeviceShareDbManager.getInstance().getAllInvitations();
        List<InvitationInfoInvitee> sortedInvitations = new ArrayList<>();
        for (int i = 0; i < invitations.size(); i++) {
            if (invitations.get(i).read == 0) {
                sortedInvitations.add(invitations.get(i));
            }
        }
        if (!sortedInvitations.isEmpty()) {
            Collections.sort(sortedInvitations, new InvitationInfoInvitee.UpdateTimeComparator());
            return sortedInvitations.get(0);
        }
        return null;
    }

    /**
     * synchronized because completion callbacks can arrive on different threads. It acts only when
     * all three flags are 1. The initData call inside resets them to 0, so each refresh needs all
     * three requests to finish again.
     */
    private synchronized void handleRequestSync() {
        if (requestSync[LIST_ITEM_MSG_SHARE] == 1 && requestSync[LIST_ITEM_MSG_LOGIN] == 1 && requestSync[LIST_ITEM_MSG_STATE] == 1) {
            initData();
            if (mListsShow.size() != 0) {
                isNoMessageViewShow = false;
                // Child views are removed before notifyDataSetChanged when the state switches.
                if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                    recyclerView.removeViewAt(0);
                }
            } else {
                isNoMessageViewShow = true;
                if (recyclerView != null) {
                    recyclerView.removeAllViews();
                }
            }

            // Stops the pull-to-refresh animation once the rebuilt rows are shown.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (refreshLayout != null) {
                refreshLayout.setIsHeaderLoad(true);
                refreshLayout.onHeaderRefreshComplete();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Guards against a click on the no-data row, whose position 0 is out of range when
        // mListsShow is empty.
        if (mListsShow == null || position >= mListsShow.size()) {
            AntsLog.e(TAG, "invalid position, return directly");
            return;
        }
        // Marks the row read only in memory; the next initData derives checked from storage again.
        mListsShow.get(position).checked = false;
        // Dispatch uses the item's position field, compared with the category constants, not the
        // adapter position, because hidden categories shift the rows.
        if (mListsShow.size() != 0 && mListsShow.get(position).position == LIST_ITEM_MSG_SHARE) {
            mIntent = new Intent(this, DeviceShareMessageActivity.class);
            startActivity(mIntent);
        } else if (mListsShow.size() != 0 && mListsShow.get(position).position == LIST_ITEM_MSG_LOGIN) {
            mIntent = new Intent(this, DeviceLoginMessageActivity.class);
            startActivity(mIntent);
        } else if (mListsShow.size() != 0 && mListsShow.get(position).position == LIST_ITEM_MSG_STATE) {
            mIntent = new Intent(this, DeviceStateMessageActivity.class);
            startActivity(mIntent);
        }

    }

    /**
     * Each pull runs requestData, which starts a full three-request round.
     */
    public class HeaderRefreshListener implements AlertPullToRefresh.OnHeaderRefreshListener {
        @Override
        public void onHeaderRefresh(AlertPullToRefresh refreshView) {
            requestData();
        }
    }

    public class HeaderTextUpdateListener implements AlertPullToRefresh.OnHeaderUpdateTextListener {
        @Override
        public void onHeaderUpdateText() {
            refreshLayout.setmHeaderTextId(R.string.refresh_header_text);
        }
    }

    /**
     * initData resets requestSync, so flags that were already 1 are restored afterwards. If share
     * and state have finished while login is still pending, they stay 1, and the login completion
     * can still trigger the rebuild.
     */
    @Override
    public void onResume() {
        super.onResume();
        int[] pendingSync = requestSync.clone();
        initData();
        for (int i = 0; i < LIST_SIZE; ++i) {
            if (pendingSync[i] == 1) {
                requestSync[i] = 1;
            }
        }
        adapter.notifyDataSetChanged();
        refreshLayout.onHeaderRefreshComplete();
    }
}
