/*
 * Shows a notification summary list with at most three rows: device share invitations, account
 * logins and device state changes, each built from the local databases. Once the view exists,
 * three fixed backing items are made and filled from stored data. They are bound to a RecyclerView
 * inside a pull-to-refresh layout, and then three network requests start. Each request marks its
 * slot in requestSync when done; the login request marks it only on success. handleRequestSync
 * waits for all three slots, then rebuilds the rows from the databases, which also clears the
 * slots for the next round. A pull-down starts a new round, and onResume rebuilds from stored data
 * while keeping slots already marked.
 */
package com.dorvania.yicamera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.share.DeviceShareMessageActivity;
import com.dorvania.yicamera.activity.message.DeviceLoginMessageActivity;
import com.dorvania.yicamera.activity.message.DeviceStateMessageActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.base.NotificationSettings;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceStateMessage;
import com.dorvania.yicamera.bean.ListItem;
import com.dorvania.yicamera.bean.LoginSession;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.db.DeviceShareDbManager;
import com.dorvania.yicamera.db.DeviceStateManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.db.MessageDbManager;
import com.dorvania.yicamera.util.AppDateUtil;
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

/**
 * Also acts as the row click listener that initView hands to the adapter.
 */
public class NewNotifyListFragment extends BaseAlertFragment implements BaseRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "NewNotifyListFragment";

    private static final long DURATION_3MONTH = 1000L *60*60*24*92;
    /**
     * Slot indices into mListsBack and requestSync; onItemClick also matches each shown item's
     * position field against these same values.
     */
    private static final int LIST_ITEM_MSG_SHARE = 0;
    private static final int LIST_ITEM_MSG_LOGIN = 1;
    private static final int LIST_ITEM_MSG_STATE = 2;
    /**
     * Number of slots in requestSync, one per request.
     */
    private static final int LIST_SIZE = 3;
    /**
     * Page size for the login query: page n asks for rows n*15 to (n+1)*15, so page 2 asks for 30
     * to 45, and a page shorter than 15 ends the paging.
     */
    private static final int rowCount = 15;

    /**
     * Three fixed items, one per slot, overwritten by every initData call; they must exist before
     * initData runs, since it indexes 0 to 2 directly.
     */
    private List<ListItem> mListsBack = new ArrayList<>();
    /**
     * Rows the adapter shows: references to the mListsBack items that have data, in share, login,
     * state order, so a list index need not equal the slot index.
     */
    private List<ListItem> mListsShow = new ArrayList<>();
    /**
     * Login sessions gathered across the pages of one paging run, written to the database together
     * when the last page arrives.
     */
    private List<LoginSession> mFetchLoginInfos = new ArrayList<>();

    /**
     * The login query window is in seconds. end_time is set again on each request, and start_time
     * starts 7,948,800 s (92 days) before the first end_time.
     */
    private long end_time = System.currentTimeMillis() / 1000;
    /**
     * requestData moves this forward to the stored next login time when that is positive;
     * otherwise it keeps its current value.
     */
    private long start_time = end_time - DURATION_3MONTH/1000;

    /**
     * Current login page; requestData resets it to 0 and each full page advances it by one.
     */
    private int pageNum = 0;
    // One flag per request (share, login, state); set to 1 when the request has finished
    private int[] requestSync = new int[LIST_SIZE];

    private LinearLayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private AlertPullToRefresh refreshLayout;
    /**
     * Whether the list has no rows; set by initData, handleRequestSync and onCreateViewHolder, and
     * checked by onBindViewData before binding a message row.
     */
    private boolean isNoMessageViewShow = true;
    private Intent mIntent;
    /**
     * Taken once when the fragment is constructed; initData and requestData use its account for
     * the stored-login queries.
     */
    private User user;
    /**
     * Written only by the fallback branch of the login row in initData.
     */
    private LoginSession mLoginInfo;

    public NewNotifyListFragment() {
        user = AlertPushManager.getInstance().getUser();
    }

    /**
     * Appends one ListItem per slot, passing the slot index. Each call adds three more items,
     * while the rest of the code only reads indices 0 to 2.
     */
    private void addItem(){
        for(int index = 0; index < 3; index++){
            mListsBack.add(new ListItem(index));
        }
    }

    /**
     * Returns the first unread invitation (read == 0) in UpdateTimeComparator order. It returns
     * null when every stored invitation is read or none is stored. initData uses the result to
     * decide whether the share row is highlighted.
     */
    private InvitationInfoInvitee getLastInvitationInfo() {
        List<InvitationInfoInvitee> shareList = DeviceShareDbManager.getInstance().getAllInvitations();
        List<InvitationInfoInvitee> newShareList = new ArrayList<>();
        for (int i = 0; i < shareList.size(); i++) {
            if (shareList.get(i).read == 0) {
                newShareList.add(shareList.get(i));
            }
        }
        if (!newShareList.isEmpty()) {
            Collections.sort(newShareList, new InvitationInfoInvitee.UpdateTimeComparator());
            return newShareList.get(0);
        }
        return null;
    }

    // Rebuilds the list once all three requests have finished
    private synchronized void handleRequestSync() {
        // initData clears all three flags at its start, so after this rebuild the next round again
        // waits for every request.
        if (requestSync[LIST_ITEM_MSG_SHARE] == 1 && requestSync[LIST_ITEM_MSG_LOGIN] == 1 && requestSync[LIST_ITEM_MSG_STATE] == 1) {
            initData();
            if (mListsShow.size() != 0) {
                isNoMessageViewShow = false;
                if (recyclerView != null) {
                    if (recyclerView.getChildAt(0) != null) {
                        recyclerView.removeViewAt(0);
                    }
                }
            } else {
                isNoMessageViewShow = true;
                if (recyclerView != null) {
                    recyclerView.removeAllViews();
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (refreshLayout != null) {
                // Re-enables header loading and closes the refresh header that a pull-down opened,
                // now that the whole round has finished.
                refreshLayout.setIsHeaderLoad(true);
                refreshLayout.onHeaderRefreshComplete();
            }
        }
    }

    /**
     * Rebuilds mListsShow from the local databases only. For each slot it fills the title,
     * subtitle, icon resource (value), highlight flag (checked) and time text (iconUrl). Any
     * exception is printed and ends the rebuild early, keeping the rows added so far; getString,
     * for one, throws once the fragment is detached from its context.
     */
    private void initData(){
        try{
            mListsShow.clear();
            // Every rebuild opens a new request round, so a caller that must keep progress, like
            // onResume, has to save the flags first.
            requestSync[LIST_ITEM_MSG_SHARE] = 0;
            requestSync[LIST_ITEM_MSG_LOGIN] = 0;
            requestSync[LIST_ITEM_MSG_STATE] = 0;
            InvitationInfoInvitee message = getLastInvitationInfo();

            mListsBack.get(LIST_ITEM_MSG_SHARE).title = getString(R.string.device_share_message_title);

            java.util.Calendar calendar = Calendar.getInstance();

            // An unread invitation highlights the row and uses the new-message icon; updatedTime
            // is in seconds, hence the times 1000 for milliseconds.
            if(message != null){
                mListsBack.get(LIST_ITEM_MSG_SHARE).checked = true;
                mListsBack.get(LIST_ITEM_MSG_SHARE).value = R.drawable.ic_device_share_message_new;
                mListsBack.get(LIST_ITEM_MSG_SHARE).subtitle = StringFormatUtils.format2(getString(R.string.device_share_message_content), message.nickName);
                mListsBack.get(LIST_ITEM_MSG_SHARE).iconUrl = AppDateUtil.formatRelativeDay(getString(R.string.message_time_pattern),
                        getString(R.string.message_date_pattern), message.updatedTime * 1000L);
                mListsShow.add(mListsBack.get(LIST_ITEM_MSG_SHARE));
            }else{
                mListsBack.get(LIST_ITEM_MSG_SHARE).subtitle  = "";
                List<InvitationInfoInvitee> send = DeviceShareDbManager.getInstance().getAllInvitations();
                mListsBack.get(LIST_ITEM_MSG_SHARE).value = R.drawable.ic_device_share_message;
                mListsBack.get(LIST_ITEM_MSG_SHARE).checked = false;
                if(send.size() != 0) {
                    mListsBack.get(LIST_ITEM_MSG_SHARE).subtitle = StringFormatUtils.format2(getString(R.string.device_share_message_content), send.get(send.size()-1).nickName);
                    mListsBack.get(LIST_ITEM_MSG_SHARE).iconUrl = AppDateUtil.formatRelativeDay(getString(R.string.message_time_pattern),
                            getString(R.string.message_date_pattern), send.get(send.size()-1).updatedTime * 1000L);
                    mListsShow.add(mListsBack.get(LIST_ITEM_MSG_SHARE));
                }
            }

            // The latest stored login for the current account drives this row; the network fetch
            // only refreshes the database behind it.
            LoginSession latestLoginMessage = MessageDbManager.getInstance().getMessageDao().getLatestLoginMessage(user.getUserAccount());
            mListsBack.get(LIST_ITEM_MSG_LOGIN).title = getString(R.string.login_message_title);
            if(latestLoginMessage != null){
                // The row is highlighted only when statusCode is 0.
                if(latestLoginMessage.statusCode == 0){
                    mListsBack.get(LIST_ITEM_MSG_LOGIN).checked = true;
                }else {
                    mListsBack.get(LIST_ITEM_MSG_LOGIN).checked = false;
                }
                mListsBack.get(LIST_ITEM_MSG_LOGIN).value = R.drawable.ic_login_message;

                // loginTime is in seconds. Calendar.MONTH counts from 0, hence the +1, and the
                // minute is zero-padded: a login on 3 March at 9:05 gives "3", "3" and "9:05".
                calendar.setTime(new Date(latestLoginMessage.loginTime * 1000L));
                int minute = calendar.get(Calendar.MINUTE);
                String minuteStr = minute < 10 ? "0" + minute : minute + "";
                String devName = latestLoginMessage.devName;
                String devType = latestLoginMessage.devType;
                // If either name or type is missing, the default device label is used with an
                // empty type. Otherwise name Pixel and type Android become "Pixel(Android)", and
                // the type argument becomes the mobile or other label chosen by isMobile.
                if (TextUtils.isEmpty(devName) || TextUtils.isEmpty(devType)) {
                    devName = getString(R.string.login_device_default);
                    devType = "";
                } else {
                    devName += "(" + devType + ")";
                    devType = getString(latestLoginMessage.isMobile ? R.string.login_device_mobile : R.string.login_device_other);
                }

                String subtitleStr = StringFormatUtils.format2(getString(R.string.login_message_content),
                        (calendar.get(Calendar.MONTH) + 1) + "", calendar.get(Calendar.DAY_OF_MONTH) + "",
                        calendar.get(Calendar.HOUR_OF_DAY) + ":" + minuteStr,
                        devName, devType);
                mListsBack.get(LIST_ITEM_MSG_LOGIN).subtitle = subtitleStr;
                mListsBack.get(LIST_ITEM_MSG_LOGIN).iconUrl = AppDateUtil.formatRelativeDay(getString(R.string.message_time_pattern),
                        getString(R.string.message_date_pattern), latestLoginMessage.loginTime * 1000L);
                mListsShow.add(mListsBack.get(LIST_ITEM_MSG_LOGIN));
            } else {
                mListsBack.get(LIST_ITEM_MSG_LOGIN).subtitle = "";
                mListsBack.get(LIST_ITEM_MSG_LOGIN).checked = false;
                mListsBack.get(LIST_ITEM_MSG_LOGIN).value = R.drawable.ic_login_message_empty;
                mLoginInfo = MessageDbManager.getInstance().getMessageDao().getLatestLoginMessage(user.getUserAccount());
                if (mLoginInfo != null) {
                    calendar.setTime(new Date(mLoginInfo.loginTime * 1000L));
                    int minute = calendar.get(Calendar.MINUTE);
                    String minuteStr = minute < 10 ? "0" + minute : minute + "";
                    String devName = mLoginInfo.devName;
                    String devType = mLoginInfo.devType;
                    if (TextUtils.isEmpty(devName) || TextUtils.isEmpty(devType)) {
                        devName = getString(R.string.login_device_default);
                        devType = "";
                    } else {
                        devName += "(" + devType + ")";
                        devType = getString(mLoginInfo.isMobile ? R.string.login_device_mobile : R.string.login_device_other);
                    }

                    String subtitleStr = StringFormatUtils.format2(getString(R.string.login_message_content),
                            (calendar.get(Calendar.MONTH) + 1) + "", calendar.get(Calendar.DAY_OF_MONTH) + "",
                            calendar.get(Calendar.HOUR_OF_DAY) + ":" + minuteStr,
                            devName, devType);
                    mListsBack.get(LIST_ITEM_MSG_LOGIN).subtitle = subtitleStr;
                    mListsBack.get(LIST_ITEM_MSG_LOGIN).iconUrl = AppDateUtil.formatRelativeDay(getString(R.string.message_time_pattern),
                            getString(R.string.message_date_pattern), mLoginInfo.loginTime * 1000L);
                    mListsShow.add(mListsBack.get(LIST_ITEM_MSG_LOGIN));
                }
            }

            // The state row's title and icon are set in every case, but the row is shown only when
            // a stored state message exists.
            DeviceStateMessage stateMessage = DeviceStateManager.getLatestDeviceState();
            mListsBack.get(LIST_ITEM_MSG_STATE).title = getString(R.string.device_state_message_title);
            mListsBack.get(LIST_ITEM_MSG_STATE).value = R.drawable.ic_device_state_message;
            if (stateMessage != null) {
                // The highlight comes from whether DeviceStateManager reports a cloud device, not
                // from the message itself.
                mListsBack.get(LIST_ITEM_MSG_STATE).checked = DeviceStateManager.hasCloudDevice();
                DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(stateMessage.uid);
                String subtitle = "";
                // Only subType 1 gets a subtitle; it names the device by its nickname, or by the
                // default name when the uid is not found in DevicesManager.
                if (stateMessage.subType == 1) {
                    subtitle = getString(R.string.device_state_message_content, deviceInfo == null ? getString(R.string.device_default_name) : deviceInfo.nickName, stateMessage.message);
                }
                mListsBack.get(LIST_ITEM_MSG_STATE).tag = stateMessage.uid;
                mListsBack.get(LIST_ITEM_MSG_STATE).subtitle = subtitle;
                // stateMessage.time is passed as it is, whereas the share and login times are
                // converted from seconds first.
                mListsBack.get(LIST_ITEM_MSG_STATE).iconUrl = AppDateUtil.formatRelativeDay(getString(R.string.message_time_pattern),
                        getString(R.string.message_date_pattern), stateMessage.time);
                mListsShow.add(mListsBack.get(LIST_ITEM_MSG_STATE));
            }

            if(mListsShow.size() != 0) {
                isNoMessageViewShow = false;
            } else {
                isNoMessageViewShow = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Finds the list and refresh views in the inflated layout and builds the adapter. Its
     * overrides choose between message rows and a single empty placeholder. onResume and the login
     * failure path use refreshLayout and adapter without null checks, so this must run before
     * them.
     */
    private void initView(View view){
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        refreshLayout.setIsHeaderLoad(true);
        refreshLayout.setPermitToRefreshNoChildView(true);
        refreshLayout.setOnHeaderRefreshListener(new HeaderRefreshListener());
        refreshLayout.setonHeaderUpdateTextListener(new HeaderTextListener());

        adapter = new BaseRecyclerAdapter(R.layout.item_notify_message){
            @Override
            public int getItemCount() {
                // With no rows one item is still reported so the placeholder appears: 0 rows gives
                // a count of 1, and 2 rows give 2.
                if(mListsShow.size() != 0){
                    return mListsShow.size();
                }
                return 1;
            }

            @Override
            public int getItemViewType(int position) {
                // Type 1 marks the empty placeholder and type 0 a message row; onCreateViewHolder
                // picks the layout from it.
                return mListsShow.size() == 0 ? 1 : 0;
            }

            @Override
            public void onBindViewData(BaseRecyclerAdapter.AntsViewHolder holder, int position) {
                // Nothing is bound for the placeholder; message rows read their fields from
                // mListsShow at the same position.
                if(mListsShow.size() != 0){
                    if (holder != null && !isNoMessageViewShow) {
                        ImageView icon = holder.getImageView(R.id.iv_message_icon);
                        TextView title = holder.getTextView(R.id.tv_message_title);
                        TextView subTitle = holder.getTextView(R.id.tv_message_content);
                        TextView lastTitle = holder.getTextView(R.id.tv_message_time);
                        View line = holder.getView(R.id.message_divider);
                        // The divider is hidden only on the first of several rows. With 3 rows,
                        // row 0 hides it and rows 1 and 2 show it; a single row shows it.
                        if (position == 0 && mListsShow.size() != 1) {
                            if (line != null) {
                                line.setVisibility(View.INVISIBLE);
                            }
                        } else if (line != null) {
                            line.setVisibility(View.VISIBLE);
                        }
                        if(icon != null) {
                            // value holds the drawable resource id chosen in initData, applied as
                            // the icon background.
                            icon.setBackgroundResource(mListsShow.get(position).value);
                        }
                        if(title != null) {
                            title.setText(mListsShow.get(position).title);
                        }

                        if(subTitle != null){
                            subTitle.setText(mListsShow.get(position).subtitle);
                        }

                        if(lastTitle != null){
                            // iconUrl carries the formatted time text from initData, shown in the
                            // time view.
                            lastTitle.setText(mListsShow.get(position).iconUrl);
                        }

                        // Highlighted rows get the highlight colours; others use the normal colour
                        // for all three texts.
                        if(mListsShow.get(position).checked){
                            if(title != null) {
                                title.setTextColor(getResources().getColor(R.color.notify_message_highlight));
                            }
                            if(subTitle != null){
                                subTitle.setTextColor(getResources().getColor(R.color.notify_message_content_highlight));
                            }
                            if(lastTitle != null){
                                lastTitle.setTextColor(getResources().getColor(R.color.notify_message_highlight));
                            }
                        }else{
                            if(title != null) {
                                title.setTextColor(getResources().getColor(R.color.notify_message_normal));
                            }
                            if(subTitle != null){
                                subTitle.setTextColor(getResources().getColor(R.color.notify_message_normal));
                            }
                            if(lastTitle != null){
                                lastTitle.setTextColor(getResources().getColor(R.color.notify_message_normal));
                            }
                        }
                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The layout is chosen from viewType, which getItemViewType sets from whether
                // mListsShow is empty. The same check also sets isNoMessageViewShow.
                if(viewType == 1){
                    isNoMessageViewShow = true;
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify_empty, parent, false);
                    return new BaseRecyclerAdapter.AntsViewHolder(itemView);
                }else {
                    isNoMessageViewShow = false;
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify_message, parent, false);
                    return new BaseRecyclerAdapter.AntsViewHolder(itemView);
                }
            }
        };
        // Row clicks come back to onItemClick of this fragment.
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the child views are looked up later in onViewCreated.
        return inflater.inflate(R.layout.fragment_new_notify_list, null);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The bound check also catches the empty placeholder: with no rows its position 0 is not
        // below size 0, so the click is logged and ignored.
        if (mListsShow == null || position >= mListsShow.size()) {
            AntsLog.e(TAG, "invalid position, return directly");
            return;
        }
        // Clears the highlight on the shared item, which is also the mListsBack slot; the next
        // initData recomputes it from stored data.
        mListsShow.get(position).checked = false;
        // The item's position field, not its list index, picks the screen, because rows without
        // data are left out of mListsShow.
        if(mListsShow.size() != 0 && mListsShow.get(position).position == LIST_ITEM_MSG_SHARE){
            mIntent = new Intent(getActivity(), DeviceShareMessageActivity.class);
            startActivity(mIntent);
        }else if(mListsShow.size() != 0 && mListsShow.get(position).position == LIST_ITEM_MSG_LOGIN){
            mIntent = new Intent(getActivity(), DeviceLoginMessageActivity.class);
            startActivity(mIntent);
        } else if (mListsShow.size() != 0 && mListsShow.get(position).position == LIST_ITEM_MSG_STATE) {
            mIntent = new Intent(getActivity(), DeviceStateMessageActivity.class);
            startActivity(mIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData resets requestSync, so the flags are copied first and the finished ones
        // restored. This keeps a round still in progress from losing requests that already
        // finished. adapter and refreshLayout are used unguarded, relying on onViewCreated having
        // run first.
        int[] pendingSync = requestSync.clone();
        initData();
        for (int i = 0; i < pendingSync.length; ++i) {
            if (pendingSync[i] == 1) {
                requestSync[i] = 1;
            }
        }
        adapter.notifyDataSetChanged();
        refreshLayout.onHeaderRefreshComplete();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: addItem creates the slots that initData indexes, and initView must come
        // before requestData because the login failure path calls refreshLayout directly.
        addItem();
        initData();
        initView(view);
        requestData();
    }

    /**
     * Starts one round: the state and share requests first, then the paged login request over the
     * window from start_time to now.
     */
    private void requestData(){
        requestDeviceStateMessage();
        requestDeviceShareMessage();
        MessageDbManager.MessageLoginDao messageDao = MessageDbManager.getInstance().getMessageDao();
        if (messageDao != null) {
            // A positive stored next login time moves the window start there, so only newer logins
            // are fetched; otherwise the previous start stays.
            long nextLoginTime = messageDao.getNextLoginTime(user.getUserAccount());
            if (nextLoginTime > 0) {
                start_time = nextLoginTime;
            }
        }
        // end_time and pageNum are reset each round, so paging restarts at rows 0 to 15 up to the
        // current second.
        end_time = System.currentTimeMillis() / 1000;
        pageNum = 0;
        requestUserLoginMessage();
    }

    private void requestDeviceShareMessage(){
        DeviceShareManager.getInstance().getInvitationsByInvitee(new DeviceShareManager.ResultCallback<List<InvitationInfoInvitee>>() {
            @Override
            public void onResult(boolean success, int code, List<InvitationInfoInvitee> list) {
                if(success){
                    updateDeviceShareMsgDB(list);
                    return;
                }
                // The flag is set on failure too, so a failed share request does not hold back the
                // rebuild. After a success updateDeviceShareMsgDB sets it once the write is done.
                requestSync[LIST_ITEM_MSG_SHARE] = 1;
                handleRequestSync();
            }
        });
    }

    /**
     * Both outcomes mark the state slot and post handleRequestSync to the UI thread. When
     * getActivity() is null the slot stays marked, but no rebuild is posted from here.
     */
    private void requestDeviceStateMessage() {
        DeviceStateManager.syncDeviceStates(new ResultCallback<List<DeviceStateMessage>>() {
            @Override
            public void onSuccess(List<DeviceStateMessage> messages) {
                requestSync[LIST_ITEM_MSG_STATE] = 1;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleRequestSync();
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                requestSync[LIST_ITEM_MSG_STATE] = 1;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleRequestSync();
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches one page of login sessions, offsets pageNum*15 to (pageNum+1)*15, and calls itself
     * for the next page while pages come back full. For example, 40 sessions arrive as pages of
     * 15, 15 and 10; the shorter third page writes all 40 to the database at once and marks the
     * login slot.
     */
    private void requestUserLoginMessage() {
        NotificationSettings.getInstance().getLoginInfos("", start_time, end_time, pageNum * rowCount,
                (pageNum + 1) * rowCount, new NotificationSettings.ResultCallback<List<LoginSession>>() {
                    @Override
                    public void onResult(boolean success, int sessionId, List<LoginSession> loginSessionList) {
                        if (success) {
                            if (!loginSessionList.isEmpty()) {
                                mListsBack.get(LIST_ITEM_MSG_LOGIN).checked = true;
                            }
                            // Pages accumulate here until the last one; the list is cleared only
                            // after the database write, so pages fetched before a failure stay in
                            // it.
                            mFetchLoginInfos.addAll(loginSessionList);
                            // A page shorter than rowCount is the last one; if the total is an
                            // exact multiple of 15, one more empty page is fetched to end the
                            // paging.
                            if (loginSessionList.size() < rowCount) {
                                MessageDbManager.getInstance().getMessageDao().insertOrUpdateDevices(mFetchLoginInfos);
                                mFetchLoginInfos.clear();
                                requestSync[LIST_ITEM_MSG_LOGIN] = 1;
                                handleRequestSync();
                            } else {
                                pageNum++;
                                requestUserLoginMessage();
                            }
                        } else {
                            // On failure requestSync[LIST_ITEM_MSG_LOGIN] stays 0, so this round
                            // does not rebuild the list; only the spinner is stopped.
                            refreshLayout.onHeaderRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Runs on the ThreadUtils executor, and a null list changes nothing. Invitations not in state
     * 1 are marked read. Those in state 1 take the read flag of the stored invitation with the
     * same id, so unread ones stay unread. Then the whole stored table is replaced, and only then
     * is the share request marked done.
     */
    private void updateDeviceShareMsgDB(List<InvitationInfoInvitee> listInvitationInfoInvitee){
        ThreadUtils.instance.execute(()->{
            if(listInvitationInfoInvitee != null){
                List<InvitationInfoInvitee> send = DeviceShareDbManager.getInstance().getAllInvitations();
                // Each fetched invitation is checked against every stored one. A state other than
                // 1 forces read = 1, while state 1 copies read from the stored row with an equal
                // id. So a state 1 invitation stored unread keeps read 0, and one with no stored
                // match keeps the read value it arrived with.
                for(int i = 0; i < listInvitationInfoInvitee.size(); i++){
                    String temp = listInvitationInfoInvitee.get(i).id;
                    if (listInvitationInfoInvitee.get(i).state != 1) {
                        listInvitationInfoInvitee.get(i).read = 1;
                    }
                    for(int j = 0; j < send.size(); j++){
                        if(temp.equals(send.get(j).id) && listInvitationInfoInvitee.get(i).state == 1){
                            listInvitationInfoInvitee.get(i).read = send.get(j).read;
                        }
                    }
                }
                // Stored rows are read before this delete, since the delete would lose the read
                // flags being copied.
                DeviceShareDbManager.getInstance().deleteAllInvitations();
                DeviceShareDbManager.getInstance().insertInvitations(listInvitationInfoInvitee);
            }
            // Set on the executor thread, after which handleRequestSync is posted to the UI
            // thread; inside the lambda, this::handleRequestSync refers to the fragment.
            requestSync[LIST_ITEM_MSG_SHARE] = 1;
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::handleRequestSync);
            }
        });
    }

    /**
     * A pull-down starts a full new round of all three requests; handleRequestSync or the login
     * failure path later closes the header.
     */
    public class HeaderRefreshListener implements AlertPullToRefresh.OnHeaderRefreshListener {

        @Override
        public void onHeaderRefresh(AlertPullToRefresh view) {
            requestData();
        }
    }

    /**
     * Supplies the header text resource whenever the refresh layout asks for a text update.
     */
    public class HeaderTextListener implements AlertPullToRefresh.OnHeaderUpdateTextListener {
        @Override
        public void onHeaderUpdateText() {
            refreshLayout.setmHeaderTextId(R.string.refresh_header_text);
        }
    }
}
