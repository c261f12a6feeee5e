/*
 * Shows the device-sharing invitations the user has received, grouped under day headers in a
 * pull-to-refresh list. Invitations come from DeviceShareDbManager, and inviteInfosAddDate inserts
 * header entries (those with a non-empty headDate) to form infoInvitees, which the adapter indexes
 * one-to-one, rendering headers as view type 1 and invitations as view type 0. A pull, or onResume
 * when the screen was opened with the DEVICE_PUSH_MESSAGE extra, calls requestData. It fetches
 * from DeviceShareManager, carries read flags over from the shown list, rewrites the table and
 * rebuilds the list. Tapping a state 1 invitation marks it read and opens
 * DeviceShareResultActivity; a RESULT_OK reply closes this screen too.
 */
package com.dorvania.yicamera.activity.camera.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.db.DeviceShareDbManager;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.dorvania.yicamera.view.CircularImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.log.AntsLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeviceShareMessageActivity extends SimpleBarRootActivity implements BaseRecyclerAdapter.OnItemClickListener {
    private static final String TAG = "DeviceShareMessageActivity";
    /**
     * Passed to startActivityForResult in onItemClick and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE = 100;
    private AlertPullToRefresh refreshLayout;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds whichever row view onCreateViewHolder inflated last; each call overwrites it before
     * wrapping it in a holder.
     */
    private View itemViewMessage;

    /**
     * Mixes header entries and invitation entries in display order, so adapter position n is
     * always element n; replaced wholesale by initView and requestData.
     */
    private List<InvitationInfoInvitee> infoInvitees = new ArrayList<>();

    /**
     * 0 means the list is preloaded from the database in initView; 1 means it starts empty and is
     * filled by requestData on each onResume.
     */
    private int jumpFrom = 0;
    /**
     * True while the single empty-state row is on screen; onCreateViewHolder sets it, requestData
     * changes it, and onBindViewData binds nothing while it is true.
     */
    private boolean isNoMessageViewShow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.device_share_message_title);
        setContentView(R.layout.activity_device_share_message);
        Intent intent = getIntent();
        // Only whether the extra exists is checked; its value is not read.
        if (intent != null && intent.getSerializableExtra("DEVICE_PUSH_MESSAGE") != null) {
            jumpFrom = 1;
        }
        // Must follow the jumpFrom check because initView decides from it whether to preload.
        initView();
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        AntsLog.d(TAG, "R.id.tvDate=" + Integer.toHexString(R.id.tvDate) + " id=" + Integer.toHexString(id));
        // Skips taps on the date text, positions past the list (the empty-state row at position 0
        // when the list is empty, since 0 < 0 fails) and header rows.
        if (R.id.tvDate != id && position < infoInvitees.size() && TextUtils.isEmpty(infoInvitees.get(position).headDate)) {
            // Only pending invitations open the result screen; states 2, 3 and 4 show a status
            // text with no arrow and ignore taps.
            if (infoInvitees.get(position).state == 1) {
                // Rebinding runs on the next layout pass, after read is set to 1 below, so the
                // name gets the read color.
                adapter.notifyDataSetChanged();
                InvitationInfoInvitee invitee = infoInvitees.get(position);
                invitee.read = 1;
                // Persisting the flag keeps the row read when the list is later rebuilt from the
                // table.
                DeviceShareDbManager.getInstance().updateMessageRead(invitee.id, invitee.read);
                Intent intent = new Intent(this, DeviceShareResultActivity.class);
                intent.putExtra("DEVICE_SHARE_WAY", "DEVICE_SHARE_WAY_ACCOUNT");
                intent.putExtra("DEVICE_SHARE_MESSAGE_ID", invitee.id);
                intent.putExtra("DEVICE_SHARE_TOKEN", invitee.shareToken);
                intent.putExtra("DEVICE_SHARE_OWNER_NAME", invitee.nickName);
                // The reply comes back through onActivityResult with REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }

    /**
     * Triggers requestData on pull; its callback ends the refresh with onHeaderRefreshComplete.
     */
    public class HeaderRefreshListener implements AlertPullToRefresh.OnHeaderRefreshListener {
        @Override
        public void onHeaderRefresh(AlertPullToRefresh view) {
            requestData();
        }
    }

    public class HeaderTextUpdateListener implements AlertPullToRefresh.OnHeaderUpdateTextListener {
        @Override
        public void onHeaderUpdateText() {
            refreshLayout.setmHeaderTextId(R.string.pull_to_refresh_header);
        }
    }

    private void initView() {
        if (jumpFrom == 0) {
            // When opened from a push, the list stays empty, so the empty-state row shows until
            // requestData returns.
            infoInvitees = inviteInfosAddDate(DeviceShareDbManager.getInstance().getAllInvitations());
        }
        refreshLayout = (AlertPullToRefresh) findView(R.id.xRefreshView);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        refreshLayout.setIsHeaderLoad(true);
        refreshLayout.setPermitToRefreshNoChildView(true);
        refreshLayout.setOnHeaderRefreshListener(new HeaderRefreshListener());
        refreshLayout.setonHeaderUpdateTextListener(new HeaderTextUpdateListener());
        adapter = new BaseRecyclerAdapter(R.layout.item_device_share_message) {

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                // Nothing is bound for the empty-state row or while the list is empty; the
                // position lookups below would otherwise go out of range.
                if (infoInvitees.size() == 0 || holder == null || isNoMessageViewShow) {
                    return;
                }
                if (getItemViewType(position) == 1) {
                    holder.getTextView(R.id.tvDate).setText(infoInvitees.get(position).headDate);
                } else if (getItemViewType(position) == 0) {
                    InvitationInfoInvitee invitee = infoInvitees.get(position);
                    Calendar calendar = Calendar.getInstance();
                    // updatedTime is in seconds; multiplying by 1000L keeps the product in long
                    // and avoids int overflow.
                    calendar.setTime(new Date(invitee.updatedTime * 1000L));
                    // Packs the date as year*10000 + month*100 + day, so month 3 day 7 of year Y
                    // gives Y*10000 + 307; the value is only logged here.
                    int mTime = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                    AntsLog.d(TAG, "mTime=" + mTime);
                    holder.getTextView(R.id.tvDeviceName).setText(invitee.nickName);
                    // read 0 marks an unread invitation; any other value gets the read color.
                    if (invitee.read == 0) {
                        holder.getTextView(R.id.tvDeviceName).setTextColor(getResources().getColor(R.color.color_message_unread));
                    } else {
                        holder.getTextView(R.id.tvDeviceName).setTextColor(getResources().getColor(R.color.color_message_read));
                    }
                    CircularImageView imageViewAvatar = (CircularImageView) holder.getView(R.id.imageViewAvatar);
                    setUserIcon(imageViewAvatar, invitee.img);
                    //邀请状态为 2、3、4 时显示状态文字，隐藏右箭头
                    if (invitee.state == 2) {
                        holder.getTextView(R.id.tvAddName).setText(getString(R.string.device_share_invitation_expired));
                        holder.getTextView(R.id.tvAddName).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.ivArrowRight).setVisibility(View.INVISIBLE);
                    } else if (invitee.state == 3) {
                        holder.getTextView(R.id.tvAddName).setText(getString(R.string.device_share_invitation_canceled));
                        holder.getTextView(R.id.tvAddName).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.ivArrowRight).setVisibility(View.INVISIBLE);
                    } else if (invitee.state == 4) {
                        holder.getTextView(R.id.tvAddName).setText(getString(R.string.device_share_invitation_role_mismatch));
                        holder.getTextView(R.id.tvAddName).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.ivArrowRight).setVisibility(View.INVISIBLE);
                    } else {
                        holder.getTextView(R.id.tvAddName).setVisibility(View.INVISIBLE);
                        holder.getImageView(R.id.ivArrowRight).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Chosen by list size rather than viewType, since getItemViewType reports 1 for
                // the empty-state row.
                if (infoInvitees.size() == 0) {
                    isNoMessageViewShow = true;
                    itemViewMessage = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_no_message, parent, false);
                    ViewGroup.MarginLayoutParams mlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Pushes the empty-state content 224dp down from the top of its row.
                    mlp.setMargins(0, ScreenUtil.dpToPx(224.0F), 0, 0);
                    itemViewMessage.findViewById(R.id.clEmptyView).setLayoutParams(mlp);
                } else {
                    isNoMessageViewShow = false;
                    // Type 0 is an invitation row; anything else gets the date header layout.
                    if (viewType == 0) {
                        itemViewMessage = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_share_message, parent, false);
                    } else {
                        itemViewMessage = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_share_message_date, parent, false);
                    }
                }
                return new AntsViewHolder(itemViewMessage);
            }

            @Override
            public int getItemCount() {
                // Reports one row while the list is empty so the empty-state view can be shown.
                return (infoInvitees.size() != 0) ? infoInvitees.size() : 1;
            }

            @Override
            public int getItemViewType(int position) {
                int viewType;
                if (infoInvitees.size() != 0) {
                    // Header entries are recognized only by a non-empty headDate; invitation
                    // entries leave it empty.
                    if (TextUtils.isEmpty(infoInvitees.get(position).headDate)) {
                        viewType = 0;
                    } else {
                        viewType = 1;
                    }
                } else {
                    // The empty-state row is reported as type 1 like a header.
                    viewType = 1;
                }
                return viewType;
            }
        };
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 从列表末尾开始按天分组，在每天的数据前插入一个日期标题项
     */
    private List<InvitationInfoInvitee> inviteInfosAddDate(List<InvitationInfoInvitee> reversedInvitee) {
        // Walks the input from its last element to its first, emitting a header before each run of
        // entries that share a calendar day. Each header is labeled today, yesterday or month/day.
        List<InvitationInfoInvitee> allInfoInvitees = new ArrayList<>();
        // Null or empty input yields an empty list, which drives the empty-state row.
        if (reversedInvitee != null && !reversedInvitee.isEmpty() && reversedInvitee.size() != 0) {
            InvitationInfoInvitee reversedInfoInvitee = reversedInvitee.get(reversedInvitee.size() - 1);
            InvitationInfoInvitee correctInfoInvitee = new InvitationInfoInvitee();
            Calendar calendar = Calendar.getInstance();
            // The current-day key is taken before the same Calendar is reused for entry times.
            int mCurrentTime = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTimeInMillis(reversedInfoInvitee.updatedTime * 1000L);
            int mTime = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
            AntsLog.d(TAG, "mTime=" + mTime + " mCurrentTime=" + mCurrentTime);
            // Day keys are compared as plain integers: a difference of 0 means today, and exactly
            // 1 means yesterday, which only occurs for consecutive days in the same month. Keys
            // 301 and 228 in the same year differ by 73 and fall to the month/day label.
            int dValue = mCurrentTime - mTime;
            if (dValue == 0) {
                correctInfoInvitee.headDate = getString(R.string.today);
            } else if (dValue == 1) {
                correctInfoInvitee.headDate = getString(R.string.yesterday);
            } else {
                correctInfoInvitee.headDate =
                        StringFormatUtils.format2(getString(R.string.month_day_format), (calendar.get(Calendar.MONTH) + 1)+"", calendar.get(Calendar.DAY_OF_MONTH)+"");
            }
            allInfoInvitees.add(correctInfoInvitee);
            // The header always precedes the first entry of its day.
            allInfoInvitees.add(reversedInfoInvitee);
            for (int i = reversedInvitee.size() - 2; i >= 0; i--) {
                InvitationInfoInvitee infoInvitee = reversedInvitee.get(i);
                calendar.setTimeInMillis(infoInvitee.updatedTime * 1000L);
                int i1 = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                // Only adjacent entries are grouped, so if days run A, B, A the result has three
                // headers with A labeled twice.
                if (mTime == i1) {
                    allInfoInvitees.add(infoInvitee);
                } else {
                    InvitationInfoInvitee invitee = new InvitationInfoInvitee();
                    dValue = mCurrentTime - i1;
                    if (dValue == 0) {
                        invitee.headDate = getString(R.string.today);
                    } else if (dValue == 1) {
                        invitee.headDate = getString(R.string.yesterday);
                    } else {
                        invitee.headDate = StringFormatUtils.format2(getString(R.string.month_day_format), (calendar.get(Calendar.MONTH) + 1)+"", calendar.get(Calendar.DAY_OF_MONTH)+"");
                    }
                    allInfoInvitees.add(invitee);
                    allInfoInvitees.add(infoInvitee);
                    // Later entries are compared against the day of the most recent header, not
                    // the first one.
                    mTime = i1;
                }
            }
        }
        return allInfoInvitees;
    }

    /**
     * Groups by day like inviteInfosAddDate but walks forward from index 0 and labels every header
     * with its MM.dd date, with no today or yesterday wording.
     */
    private List<InvitationInfoInvitee> loginInfosAddDateReversed(List<InvitationInfoInvitee> reversedInvitee) {
        List<InvitationInfoInvitee> allInfoInvitees = new ArrayList<>();
        if (reversedInvitee != null && !reversedInvitee.isEmpty() && reversedInvitee.size() != 0) {
            // Month 3 day 7 formats as 03.07; a new formatter per call avoids sharing a
            // SimpleDateFormat between callers.
            DateFormat format = new SimpleDateFormat("MM.dd");
            InvitationInfoInvitee reversedInfoInvitee = reversedInvitee.get(0);
            InvitationInfoInvitee correctInfoInvitee = new InvitationInfoInvitee();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reversedInfoInvitee.updatedTime * 1000L);
            int mTime = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
            AntsLog.d(TAG, "mTime=" + mTime);
            correctInfoInvitee.headDate = format.format(new Date(reversedInfoInvitee.updatedTime * 1000L));
            allInfoInvitees.add(correctInfoInvitee);
            allInfoInvitees.add(reversedInfoInvitee);
            for (int i = 1; i < reversedInvitee.size(); i++) {
                InvitationInfoInvitee infoInvitee = reversedInvitee.get(i);
                calendar.setTimeInMillis(infoInvitee.updatedTime * 1000L);
                int i1 = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                if (mTime == i1) {
                    allInfoInvitees.add(infoInvitee);
                } else {
                    InvitationInfoInvitee invitee = new InvitationInfoInvitee();
                    invitee.headDate = format.format(new Date(infoInvitee.updatedTime * 1000L));
                    allInfoInvitees.add(invitee);
                    allInfoInvitees.add(infoInvitee);
                    mTime = i1;
                }
            }
        }
        return allInfoInvitees;
    }

    private void requestData() {
        // Results arrive in the callback, so the list and empty-state flag change only there.
        DeviceShareManager.getInstance().getInvitationsByInvitee(new DeviceShareManager.ResultCallback<List<InvitationInfoInvitee>>() {
            @Override
            public void onResult(boolean isSuccess, int rst, List<InvitationInfoInvitee> result) {
                // A finished or destroyed activity drops the result without touching views or the
                // table.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (isSuccess) {
                    // Replaces the stored invitations; the list below is then rebuilt from the
                    // rewritten table.
                    updateDeviceShareMsgDB(result);
                    // Read back from the table so the list matches what was just written,
                    // including the read flags merged in.
                    List<InvitationInfoInvitee> invitationsByInvitee = DeviceShareDbManager.getInstance().getAllInvitations();
                    infoInvitees = inviteInfosAddDate(invitationsByInvitee);
                    // When data arrives while the empty-state row is attached, that child is
                    // removed so fresh invitation rows are created instead of reusing the
                    // empty-state view.
                    if (isNoMessageViewShow && invitationsByInvitee.size() != 0) {
                        if (recyclerView.getChildAt(0) != null) {
                            isNoMessageViewShow = false;
                            recyclerView.removeViewAt(0);
                        }
                    }
                    // An empty result detaches all rows and re-enables the empty-state mode before
                    // the adapter reports its single placeholder row.
                    if (invitationsByInvitee.size() == 0) {
                        mLinearLayoutManager.removeAllViews();
                        isNoMessageViewShow = true;
                    }
                    adapter.notifyDataSetChanged();
                }
                // The refresh indicator is ended on both success and failure.
                refreshLayout.onHeaderRefreshComplete();
            }
        });
    }

    private void setUserIcon(ImageView ivUserIcon, String imgUrl) {
        // An empty URL, or a finishing or destroyed activity, leaves the view unchanged, since
        // Glide must not be started for a dead activity.
        if (!TextUtils.isEmpty(imgUrl) && !isFinishing() && !isDestroyed()) {
            Glide.with(this)
                    .asBitmap()
                    .load(imgUrl).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal handling of the
                            // failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the bitmap into the view as usual.
                            return false;
                        }
                    })
                    .placeholder(R.drawable.default_avatar)
                    .centerCrop()
                    .into(ivUserIcon);
        }
    }

    /**
     * 更新数据库
     *
     * @param listInvitationInfoInvitee 网络请求邀请获取到的实体
     */
    private void updateDeviceShareMsgDB(final List<InvitationInfoInvitee> listInvitationInfoInvitee) {
        // Runs on the calling thread, so the table is rewritten before the caller reads it back. It
        // reads infoInvitees as the list shown before this refresh.
        if (listInvitationInfoInvitee != null) {
            // Merges each server entry with the list shown before this refresh, since the server
            // result is taken to carry no local read state worth keeping for pending items.
            for (int i = 0; i < listInvitationInfoInvitee.size(); i++) {
                String id = listInvitationInfoInvitee.get(i).id;
                //如果未处理的保存未读，其它直接为已读
                if (listInvitationInfoInvitee.get(i).state != 1) {
                    // Any invitation that is no longer pending is stored as read, so it never
                    // appears highlighted.
                    listInvitationInfoInvitee.get(i).read = 1;
                }
                //获取本地数据库是否有对应id的未处理邀请，如果是，则获取其未读状态
                for (int j = 0; j < infoInvitees.size(); j++) {
                    InvitationInfoInvitee invitationsInvitee = infoInvitees.get(j);
                    // A pending invitation already shown keeps its local read flag; a newly
                    // arrived pending one keeps the value it came with.
                    if (id.equals(invitationsInvitee.id) && listInvitationInfoInvitee.get(i).state == 1) {
                        listInvitationInfoInvitee.get(i).read = infoInvitees.get(j).read;
                    }
                }
            }
            // Delete then insert replaces the whole table, so invitations missing from the server
            // result are dropped locally.
            DeviceShareDbManager.getInstance().deleteAllInvitations();
            DeviceShareDbManager.getInstance().insertInvitations(listInvitationInfoInvitee);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the result screen closes this list; cancel or failure
        // leaves it open.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume from a push entry, including the return from the result screen, so
        // the list reloads each time.
        if (jumpFrom == 1) {
            requestData();
        }
    }
}
