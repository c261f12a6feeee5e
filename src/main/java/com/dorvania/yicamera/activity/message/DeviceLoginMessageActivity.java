/*
 * Lists the account's recent logins, grouped under day headers, with pull-down and pull-up
 * refresh. A header refresh fetches sessions from NotificationSettings 15 at a time until a page
 * comes back short, stores them through MessageDbManager, and reloads the first rows from the
 * database. A footer refresh appends the next rowCount stored rows. Both paths rebuild the display
 * list with loginInfosAddDate, mark the loaded rows read and notify the adapter. The adapter shows
 * a single centred placeholder row while the list is empty, and isNoMessageViewShow tracks whether
 * that placeholder is on screen.
 */
package com.dorvania.yicamera.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.NotificationSettings;
import com.dorvania.yicamera.bean.LoginSession;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.MessageDbManager;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DeviceLoginMessageActivity extends SimpleBarRootActivity {

    private static final String TAG = "DeviceLoginMessageActivity";
    /**
     * Display list: the rows of mSourceLoginInfos with a header session inserted before each new
     * day, so positions here differ from positions in the source list.
     */
    private List<LoginSession> mLoginInfos = new LinkedList<>();
    /**
     * Rows read from the database so far; its size is the offset for the next footer page.
     */
    private List<LoginSession> mSourceLoginInfos = new ArrayList<>();
    /**
     * Accumulates server pages across recursive requests until a short page ends the fetch.
     */
    private List<LoginSession> mFetchLoginInfos = new ArrayList<>();
    /**
     * 7948800000 ms is 92 days.
     */
    private static final long DURATION_3MONTH = 7948800000L;
    private static final int rowCount = 15;
    private BaseRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private AlertPullToRefresh recyclerRefresh;
    private LinearLayoutManager mLayoutManager;
    private View itemViewMessage;
    /**
     * Set while creating view holders and read when binding and after a fetch, so rows are not
     * bound into the placeholder layout.
     */
    private boolean isNoMessageViewShow = true;
    private User user = AccountManager.getInstance().getUser();
    /**
     * Epoch seconds, set again at the start of each header refresh so newer sessions are included.
     */
    private long end_time = System.currentTimeMillis() / 1000;
    /**
     * Default lower bound of the first fetch: 7948800 seconds (92 days) before end_time.
     */
    private long start_time = end_time - DURATION_3MONTH / 1000;
    /**
     * Index of the next 15-row server page; returns to 0 after a short page.
     */
    private int pageNum = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fT1);
        setContentView(R.layout.Z2);
        initView();

    }

    private void getNewLoginMessage() {
        end_time = System.currentTimeMillis() / 1000;
        // A positive stored time replaces the 92-day lower bound so only sessions from that point
        // on are requested; 0 or less keeps the previous start_time.
        long time = MessageDbManager.getInstance().getMessageDao().getNextLoginTime(user.getUserAccount());
        if (time > 0) {
            start_time = time;
        }
        requestUserLoginMessage();
    }

    private void getOldLoginMessage() {
        // With 15 rows loaded, this passes offset 15 and limit 30 to the DAO.
        int offset = mSourceLoginInfos.size();
        int limit = offset + rowCount;
        List<LoginSession> loginInfos = MessageDbManager.getInstance().getMessageDao().queryLoginMessages(user.getUserAccount(), offset, limit);
        MessageDbManager.getInstance().getMessageDao().markAllRead(loginInfos);
        mSourceLoginInfos.addAll(loginInfos);
        // The whole list is regrouped rather than only the new rows, so a day that spans two pages
        // still gets a single header.
        mLoginInfos = loginInfosAddDate(mSourceLoginInfos);
        recyclerRefresh.onFooterRefreshComplete();
        adapter.notifyDataSetChanged();
    }

    private void initView() {

        recyclerRefresh = (AlertPullToRefresh) findView(R.id.Ug0);
        recyclerRefresh.setOnFooterRefreshListener(new AlertPullToRefresh.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(AlertPullToRefresh view) {
                getOldLoginMessage();
            }
        });
        recyclerRefresh.setOnHeaderRefreshListener(new AlertPullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AlertPullToRefresh view) {
                getNewLoginMessage();
            }
        });
        recyclerView = (RecyclerView) findView(R.id.Vg0);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new BaseRecyclerAdapter(R.layout.Mm) {
            @Override
            public int getItemCount() {
                // One row is reported when empty so the placeholder has a position to occupy.
                if (mLoginInfos.size() != 0)
                    return mLoginInfos.size();
                else
                    return 1;
            }

            @Override
            public int getItemViewType(int position) {
                // Type 0 is a login row and type 1 is a day header, which carries a remark. The
                // empty placeholder reports 2, and onCreateViewHolder inflates its own layout
                // for it.
                if (mLoginInfos.size() != 0) {
                    if (TextUtils.isEmpty(mLoginInfos.get(position).remark)) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    return 2;
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (mLoginInfos.size() != 0) {
                    // The flag follows the list state at the moment a holder is created.
                    isNoMessageViewShow = false;
                    if (viewType == 0) {
                        itemViewMessage = LayoutInflater.from(parent.getContext()).inflate(R.layout.Mm, parent, false);
                    } else if (viewType == 1) {
                        itemViewMessage = LayoutInflater.from(parent.getContext()).inflate(R.layout.Km, parent, false);
                    }

                } else {
                    isNoMessageViewShow = true;
                    itemViewMessage = LayoutInflater.from(parent.getContext()).inflate(R.layout.H4, parent, false);
                    // This reads the RecyclerView's current laid-out height, so the margin depends
                    // on the list having been measured already.
                    int listHeight = recyclerView.getHeight();
                    // measure(0, 0) passes an UNSPECIFIED spec, giving each view its natural
                    // wrap-content height.
                    itemViewMessage.findViewById(R.id.LH).measure(0, 0);
                    itemViewMessage.findViewById(R.id.DU0).measure(0, 0);
                    int imageViewHeight = itemViewMessage.findViewById(R.id.LH).getMeasuredHeight();
                    int indicateTextHeight = (itemViewMessage.findViewById(R.id.DU0)).getMeasuredHeight();

                    // With a 1000 px list, a 200 px image and 50 px of text, the top margin is 500
                    // - 100 - 50 = 350 px, which puts the image a little above the vertical
                    // middle.
                    int imageViewTopMargin = listHeight / 2 - imageViewHeight / 2 - indicateTextHeight;

                    android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, imageViewTopMargin, 0, 0);

                    itemViewMessage.findViewById(R.id.LH).setLayoutParams(params);
                }
                return new AntsViewHolder(itemViewMessage);
            }

            @Override
            public void onBindViewData(final AntsViewHolder holder, final int position) {
                // Returns early for the placeholder, which has no data to bind.
                if (mLoginInfos.isEmpty() || isNoMessageViewShow) {
                    return;
                }

                if (getItemViewType(position) == 1) {
                    if (holder.getTextView(R.id.FP0) != null) {
                        holder.getTextView(R.id.FP0).setText(mLoginInfos.get(position).remark);
                    }
                } else if (getItemViewType(position) == 0) {
                    final LoginSession mLoginInfo = mLoginInfos.get(position);
                    Calendar mTimeCalendar = Calendar.getInstance();
                    mTimeCalendar.setTime(new Date(mLoginInfo.loginTime * 1000L));
                    int mTime = (mTimeCalendar.get(Calendar.YEAR)) * 10000 + (mTimeCalendar.get(Calendar.MONTH) + 1) * 100 + (mTimeCalendar.get(Calendar.DAY_OF_MONTH));
                    AntsLog.d(TAG, "mTime=" + mTime + " position=" + position);
                    // 12-hour conversion: hour 0 gives "12" AM, hour 12 gives "12" PM, hour 15
                    // gives "3" PM, and hours 1 to 11 stay as they are with AM.
                    int hour = mTimeCalendar.get(Calendar.HOUR_OF_DAY);
                    String mDateHours = "" + hour;
                    String tip = "PM";
                    if (hour > 12) {
                        tip = "PM";
                        mDateHours = hour - 12 + "";
                    } else if (hour == 12) {
                        tip = "PM";
                        mDateHours = hour + "";
                    } else if (hour < 12) {
                        tip = "AM";
                        mDateHours = hour + "";
                        if (hour == 0) {
                            mDateHours = "12";
                        }
                    }
                    int minute = mTimeCalendar.get(Calendar.MINUTE);
                    String mDateMinute;
                    // Zero-pads single-digit minutes, so 5 becomes "05".
                    if (minute < 10) {
                        mDateMinute = "0" + minute;
                    } else {
                        mDateMinute = "" + minute;
                    }
                    String method;
                    String devName = mLoginInfo.devName;
                    String devType = mLoginInfo.devType;

                    AntsLog.d(TAG, "mLoginInfo.isMobile=" + mLoginInfo.isMobile);
                    // Only when both name and type are present is the type added in parentheses
                    // and a login-method label chosen from isMobile; otherwise a fallback name is
                    // shown with an empty method.
                    if (!TextUtils.isEmpty(devName) && !TextUtils.isEmpty(devType)) {
                        devName = devName + "(" + devType + ")";

                        method = mLoginInfo.isMobile ? getString(R.string.DI0) : getString(R.string.EI0);
                    } else {
                        devName = getString(R.string.JI0);
                        method = "";

                    }

                    // Fills the format string with month, day, the "h:mm AM/PM" time, the device
                    // name and the method, in that order.
                    String time = StringFormatUtils.format2(
                            getString(R.string.BI0),
                            (mTimeCalendar.get(Calendar.MONTH) + 1) + "",
                            (mTimeCalendar.get(Calendar.DAY_OF_MONTH)) + "",
                            mDateHours + ":" + mDateMinute + " " + tip,
                            devName,
                            method);
                    holder.getTextView(R.id.TT0).setText(time);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Both refresh directions are enabled, and refresh is allowed while the list has no child
        // views, which covers the empty first load.
        recyclerRefresh.setIsHeaderLoad(true);
        recyclerRefresh.setIsFooterLoad(true);
        recyclerRefresh.setPermitToRefreshNoChildView(true);
        recyclerRefresh.setmHeaderTextId(R.string.NY);
        recyclerRefresh.setmFooterTextId(R.string.NY);
        // The listeners and the adapter are all in place before this call.
        recyclerRefresh.startHeaderRefresh();

    }

    /**
     * Dates are compared as packed integer keys year*10000 + (month+1)*100 + day. A header is
     * emitted before the first row and whenever a row's key differs from the previous row's. For
     * rows on days A, A, B the result is header A, row, row, header B, row. Header rows are new
     * sessions whose only set field is remark, which is how getItemViewType tells them apart. Null
     * or empty input yields an empty list.
     */
    private List<LoginSession> loginInfosAddDate(List<LoginSession> loginInfos) {
        List<LoginSession> finalLoginInfos = new LinkedList<>();
        if (loginInfos != null && !loginInfos.isEmpty()) {

            LoginSession loginInfoTmp = loginInfos.get(0);
            LoginSession header = new LoginSession();
            Calendar timeCalendar = Calendar.getInstance();
            int today = (timeCalendar.get(Calendar.YEAR)) * 10000 + (timeCalendar.get(Calendar.MONTH) + 1) * 100 + timeCalendar.get(Calendar.DAY_OF_MONTH);
            // Stepping the calendar back one day before taking the key means month and year
            // rollover are handled by Calendar.
            timeCalendar.add(Calendar.DAY_OF_MONTH, -1);
            int yesterday = (timeCalendar.get(Calendar.YEAR)) * 10000 + (timeCalendar.get(Calendar.MONTH) + 1) * 100 + timeCalendar.get(Calendar.DAY_OF_MONTH);
            // The calendar is reused for the row times after today and yesterday have been
            // captured.
            timeCalendar.setTimeInMillis(loginInfoTmp.loginTime * 1000L);
            int time = (timeCalendar.get(Calendar.YEAR)) * 10000 + (timeCalendar.get(Calendar.MONTH) + 1) * 100 + (timeCalendar.get(Calendar.DAY_OF_MONTH));
            // The "yesterday" test compares against the packed key of the previous calendar day,
            // so it also holds across month and year boundaries.
            if (today - time == 0) {
                header.remark = getString(R.string.JH2);
            } else if (time == yesterday) {
                header.remark = getString(R.string.vC);
            } else {
                header.remark = StringFormatUtils.format2(getString(R.string.HI0), (timeCalendar.get(Calendar.MONTH) + 1) + "", (timeCalendar.get(Calendar.DAY_OF_MONTH)) + "");
            }
            finalLoginInfos.add(header);
            finalLoginInfos.add(loginInfoTmp);
            for (int i = 1; i < loginInfos.size(); i++) {
                loginInfoTmp = loginInfos.get(i);
                // Grouping only compares neighbouring rows, so rows from one day that are not next
                // to each other get separate headers.
                int lastTime = time;
                timeCalendar.setTimeInMillis(loginInfoTmp.loginTime * 1000L);
                time = (timeCalendar.get(Calendar.YEAR)) * 10000 + (timeCalendar.get(Calendar.MONTH) + 1) * 100 + (timeCalendar.get(Calendar.DAY_OF_MONTH));
                if (lastTime == time) {
                    finalLoginInfos.add(loginInfoTmp);
                } else {
                    header = new LoginSession();
                    if (today - time == 0) {
                        header.remark = getString(R.string.JH2);
                    } else if (time == yesterday) {
                        header.remark = getString(R.string.vC);
                    } else {
                        header.remark = StringFormatUtils.format2(getString(R.string.HI0), (timeCalendar.get(Calendar.MONTH) + 1) + "", (timeCalendar.get(Calendar.DAY_OF_MONTH)) + "");
                    }
                    finalLoginInfos.add(header);
                    finalLoginInfos.add(loginInfoTmp);
                }
            }
        }
        return finalLoginInfos;
    }

    private void requestUserLoginMessage() {
        // Requests the window pageNum*15 to (pageNum+1)*15 within start_time..end_time; the result
        // is handled in the callback below.
        NotificationSettings.getInstance().getLoginInfos("", start_time, end_time, pageNum * 15, (pageNum + 1) * 15, new NotificationSettings.ResultCallback<List<LoginSession>>() {
            @Override
            public void onResult(boolean isSuccess, int errorCode, List<LoginSession> logins) {
                if (isSuccess) {
                    mFetchLoginInfos.addAll(logins);
                    AntsLog.d("requestUserLoginMessage", "requestUserLoginMessage size:" + logins.size());
                    // A full page of 15 means more may follow, so the next page is requested
                    // recursively. A shorter page ends the fetch: for example 15 then 7 results
                    // take two calls and store 22 sessions together.
                    if (logins.size() < 15) {
                        pageNum = 0;
                        MessageDbManager.getInstance().getMessageDao().insertOrUpdateDevices(mFetchLoginInfos);
                        mFetchLoginInfos.clear();
                        recyclerRefresh.onHeaderRefreshComplete();
                        // The list restarts from the first rowCount stored rows, so later footer
                        // loads count their offset from this reloaded size.
                        mSourceLoginInfos = MessageDbManager.getInstance().getMessageDao().queryLoginMessages(user.getUserAccount(), 0, rowCount);
                        MessageDbManager.getInstance().getMessageDao().markAllRead(mSourceLoginInfos);
                        mLoginInfos = loginInfosAddDate(mSourceLoginInfos);
                        if (mLoginInfos.isEmpty()) {
                            recyclerRefresh.setIsFooterLoad(true);
                        } else {
                            if (isNoMessageViewShow) {
                                isNoMessageViewShow = false;
                                // Removes the placeholder child directly before notifying, because
                                // the flag has already been cleared and the first real rows take
                                // its place.
                                if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                                    recyclerView.removeViewAt(0);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        pageNum++;
                        requestUserLoginMessage();
                    }
                } else {
                    // On failure only the refresh indicator is stopped; pageNum and any rows
                    // already in mFetchLoginInfos are left as they are.
                    AntsLog.E("get login failed, code = " + errorCode);
                    recyclerRefresh.onHeaderRefreshComplete();
                }
            }
        });
    }


}
