/*
 * Lets the user choose how to share the camera named by the launching uid extra: by QR code, to an
 * account, or directly to one of up to five share friends fetched from the server. onCreate reads
 * the uid and H5 page flag, looks up the device, wires the views, then requests the friend list.
 * The list is built only when that request succeeds. Every share path first opens a
 * SharePermissionDialog carrying the uid. Its confirmed access right is either forwarded in the
 * reused launch intent to the next screen or sent to the server with the chosen friend's user id.
 */
package com.dorvania.yicamera.activity.camera.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.deviceshare.DeviceShareSearchUserInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.dialog.SharePermissionDialog;
import com.syvolin.log.AntsLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.NotNull;
import app.config.CountryManager;
import app.push3.PushWindowSchemeHandler;

import java.util.HashMap;
import java.util.List;

import model.InvitationInfo;
import model.UserInfo;

@Route(path = "/app/device_share_way")
public class DeviceShareWaySelectActivity extends SimpleBarRootActivity {
    /**
     * Camera uid from the launching intent; used to find mDevice, passed to each permission dialog
     * and sent with a direct share.
     */
    String uid;
    /**
     * When true, a successful direct share also closes this screen.
     */
    boolean fromBind;
    LinearLayout llInviteWithQRCode;
    LinearLayout llShareToYiUser;
    private static final String TAG = "DeviceShareWaySelectActivity";
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Read from the launching intent and forwarded to the QR-code screen.
     */
    boolean h5ShowPage = false;
    /**
     * Launching intent, reused to start the next screen so its extras, including uid, carry over.
     */
    private Intent intent;
    /**
     * Null when no stored device matches uid; initView checks for that.
     */
    private DeviceInfo mDevice;
    private TextView tvInviteCallNote;
    /**
     * Created only once a non-empty friend list arrives.
     */
    private BaseRecyclerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.ic_navigation_back);
        setContentView(R.layout.activity_device_share_way_select);
        setTitle(R.string.share_device_select_via);
        intent = getIntent();
        uid = intent.getStringExtra("uid");
        h5ShowPage = getIntent().getBooleanExtra(PushWindowSchemeHandler.getH5_SHOW_PAGE(), false);
        // The lookup must run before initView, which reads mDevice to decide whether to show the
        // invite note.
        mDevice = DeviceManager.getInstance().findByUid(uid);
        initView();
        // Runs after initView because the success callback needs recyclerView.
        getDeviceShareFriendsFromServer();
    }

    /**
     * Shows loading and hides it in the callback whatever the outcome; success fills the list,
     * failure shows an error message and leaves the list unset.
     */
    private void getDeviceShareFriendsFromServer() {
        showLoading();
        DeviceShareManager.getInstance().getShareFriends(new DeviceShareManager.ResultCallback<List<UserInfo>>() {
            @Override
            public void onResult(boolean success, int errorCode, List<UserInfo> data) {
                dismissLoading();
                if (success) {
                    initRecyclerView(data);
                } else {
                    getHelper().showMessage(R.string.share_get_friend_error);
                }
            }
        });
    }

    /**
     * Returns without setting an adapter when data is null or empty, so not even the header row
     * appears.
     */
    private void initRecyclerView(final List<UserInfo> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new BaseRecyclerAdapter(R.layout.item_device_share_friend) {
            // One header row followed by at most five friends.
            @Override
            public int getItemCount() {
                // Example: three friends give four rows; eight friends give six rows, so only the
                // first five friends are shown.
                if (data.size() < 5) {
                    return data.size() + 1;
                }
                return 6;
            }

            @Override
            public int getItemViewType(int position) {
                // Type 0 is the header and type 1 a friend row; onCreateViewHolder inflates a
                // layout per type.
                if (position == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, final int position) {
                // Position 0 is the header and gets no data; row p shows friend p - 1.
                if (position != 0) {
                    String nickname = data.get(position - 1).getNickName();
                    // The friend's user id is what tv_time displays, and it also becomes the share
                    // target's id.
                    String time = data.get(position - 1).getUserId();
                    String imageUrl = data.get(position - 1).getImage();
                    AntsLog.d(TAG, data.get(position - 1) + "");
                    holder.getTextView(R.id.tv_nick_name).setText(nickname);
                    holder.getTextView(R.id.tv_time).setText(time);
                    setUserIcon(holder.getImageView(R.id.iv_user_icon), imageUrl);

                    // Snapshot of this row's friend, captured by the click listener so the share
                    // goes to the row that was tapped.
                    final DeviceShareSearchUserInfo info = new DeviceShareSearchUserInfo();
                    info.setImageUrl(imageUrl);
                    info.setUserId(time);
                    info.setNickName(nickname);
                    Button button = holder.getButton(R.id.btn_share);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharePermissionDialog dialog = new SharePermissionDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", uid);
                            dialog.setArguments(bundle);
                            dialog.setConfirmListener(new SharePermissionDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(@NotNull String right) {
                                    // The dialog is dismissed before sending;
                                    // dismissAllowingStateLoss avoids the state-loss exception,
                                    // and any other exception is only printed so the share still
                                    // goes out.
                                    try {
                                        dialog.dismissAllowingStateLoss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    sendDeviceShareMessage(right, info, uid);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            dialog.show(getSupportFragmentManager(), "TAG");
                        }
                    });
                    // True only for the last friend row when there are five or fewer friends; with
                    // more, positions stop at five and never reach data.size().
                    if (position == data.size()) {
                        View bottomHolder = holder.getView(R.id.view_bottom_holder);
                        bottomHolder.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == 0) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_share_friend_header, parent, false);
                    return new AntsViewHolder(itemView);
                } else if (viewType == 1) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_share_friend, parent, false);
                    return new AntsViewHolder(itemView);
                }
                // Any other view type falls back to the base adapter's holder.
                return super.onCreateViewHolder(parent, viewType);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Shown for error code 41412 in place of a short message.
     */
    private void deviceShareExisting4AccountDialog() {
        getHelper().showMessageDialog(R.string.share_status_tip, false, null);
    }

    /**
     * Finds the views and routes both share-way rows to this activity's onClick.
     */
    private void initView() {
        tvInviteCallNote = (TextView) findView(R.id.tv_invite_call_note);
        llInviteWithQRCode = (LinearLayout) findView(R.id.ll_invite_with_qr_code);
        llShareToYiUser = (LinearLayout) findView(R.id.ll_share_to_yi_user);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        llInviteWithQRCode.setOnClickListener(this);
        llShareToYiUser.setOnClickListener(this);

        // The note appears only for a known device that reports itself as a screen camera.
        if (mDevice != null && mDevice.isScreenCamera()) {
            tvInviteCallNote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the invitation for uid to the friend's user id with the chosen access right; the
     * literal 2 and the two nulls go to DeviceShareManager unchanged.
     */
    private void sendDeviceShareMessage(String right, final DeviceShareSearchUserInfo info, final String uid) {
        showLoading();
        DeviceShareManager.getInstance().sendShareMessage(right, uid, null, null, 2, info.getUserId(), new DeviceShareManager.ResultCallback<InvitationInfo>() {
            @Override
            public void onResult(boolean success, int errorCode, InvitationInfo data) {
                dismissLoading();
                if (success) {
                    // The success text differs for the China server.
                    if (CountryManager.isChinaServer()) {
                        getHelper().showMessage(R.string.share_invite_sent_cn);
                    } else {
                        getHelper().showMessage(R.string.share_invite_sent);
                    }
                    if (fromBind) {
                        finish();
                    }

                } else {
                    // Three error codes map to specific feedback; any other failure shows the
                    // generic share-failed text.
                    if (41412 == errorCode) {
                        deviceShareExisting4AccountDialog();
                    } else if (41413 == errorCode) {
                        getHelper().showMessage(R.string.share_invite_failed_41413);
                    } else if (errorCode == 41402) {
                        getHelper().showMessage(R.string.share_invite_failed_admin);
                    } else {
                        getHelper().showMessage(R.string.share_invite_failed);
                    }
                }
            }
        });
    }

    /**
     * Loads the avatar as a bitmap, center-cropped, with the default avatar as placeholder; a null
     * or empty URL skips loading entirely.
     */
    private void setUserIcon(ImageView ivUserIcon, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // Both callbacks return false, so Glide still applies its default handling of the
            // result or failure.
            Glide.with(this).asBitmap().load(imgUrl).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            })
                    .
                            placeholder(R.drawable.ic_default_user_avatar)

                    .centerCrop().into(ivUserIcon);

        }
    }


    /**
     * Each share-way row reports a click statistic, then opens SharePermissionDialog for uid; only
     * a confirmed access right moves on to the next screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_invite_with_qr_code) {
            StatisticHelper.reportEvent(this, "L206", new HashMap<>());
            SharePermissionDialog dialog = new SharePermissionDialog();
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            dialog.setArguments(bundle);
            dialog.setConfirmListener(new SharePermissionDialog.ConfirmListener() {
                @Override
                public void onConfirm(@NotNull String right) {
                    // Retargets the launching intent, so uid and its other extras reach the
                    // QR-code screen together with the access right and H5 page flag.
                    intent.setClass(DeviceShareWaySelectActivity.this, DeviceShareQRCodeActivityGen.class);
                    intent.putExtra("access_right", right);
                    intent.putExtra(PushWindowSchemeHandler.getH5_SHOW_PAGE(), h5ShowPage);
                    startActivity(intent);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("YiPage_DeviceShare_QRCodeShare_Click", "success");
                    StatisticHelper.reportEvent(DeviceShareWaySelectActivity.this, "YiPage_DeviceShare_Click", map);
                    // Dismissal comes after the screen is started; a failure here is only printed.
                    try {
                        dialog.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show(getSupportFragmentManager(), "TAG");
        } else if (id == R.id.ll_share_to_yi_user) {
            StatisticHelper.reportEvent(this, "L207", new HashMap<>());
            SharePermissionDialog dialog = new SharePermissionDialog();
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            dialog.setArguments(bundle);
            dialog.setConfirmListener(new SharePermissionDialog.ConfirmListener() {
                @Override
                public void onConfirm(@NotNull String right) {
                    try {
                        dialog.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Here the dialog is dismissed first; the H5 flag is not put again, though the
                    // reused intent still carries whatever extras it arrived with.
                    intent.setClass(DeviceShareWaySelectActivity.this, DeviceShare2YiAccountActivity.class);
                    intent.putExtra("access_right", right);
                    startActivity(intent);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("YiPage_DeviceShare_AccountShare_Click", "success");
                    StatisticHelper.reportEvent(DeviceShareWaySelectActivity.this, "YiPage_DeviceShare_Click", map);
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show(getSupportFragmentManager(), "TAG");
        }
    }
}
