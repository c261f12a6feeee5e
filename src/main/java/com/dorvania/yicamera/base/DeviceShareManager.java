/*
 * Wraps the cloud calls behind device sharing: sending, accepting, cancelling and listing
 * invitations, listing friends and share details, changing permissions and nicknames, and revoking
 * shares. Each method reads the current user from AccountManager and builds a CloudApi3 or
 * CloudApi4 client from that user's token and secret. It then issues one request whose
 * JsonResponseHandler turns the reply into exactly one callback call. A transport failure reports
 * the status it received, and a JSON reply counts as success only when its "code" is 20000 and any
 * expected list or object is present. searchUserInfo reports through ApiCallback; every other
 * method uses the nested ResultCallback, and the class keeps no state besides its singleton.
 */
package com.dorvania.yicamera.base;

import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.deviceshare.DeviceShareDetail;
import com.dorvania.yicamera.bean.deviceshare.DeviceShareSearchUserInfo;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInviter;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;
import api.yi.ApiCallback;
import model.InvitationInfo;
import model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享设备相关接口管理类
 */

public class DeviceShareManager {
    public static final String TAG = "DeviceShareManager";  // 调试Tag
    /**
     * Created by getInstance and never cleared. Every method reads the account afresh, so one
     * instance serves whichever user is logged in at call time.
     */
    public static DeviceShareManager instance;

    /**
     * success is true only for code 20000 with a usable payload. errorCode holds either the status
     * from handleResponse or the server's "code" from handleJsonResponse (-1 when that field is
     * missing), so both kinds share one parameter. data is null on every failure.
     */
    public interface ResultCallback<T> {
        void onResult(boolean success, int errorCode, T data);
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards.
     */
    public static DeviceShareManager getInstance() {
        if (instance == null) {
            instance = new DeviceShareManager();
        }
        return instance;
    }

    /**
     * 修改分享权限
     */
    public void alterSharePermission(String uid, String friendUid, String accessRight, final ResultCallback<Boolean> callback) {
        // The endpoint receives the account, then friendUid, then the device uid (the reverse of
        // this method's parameter order), and then accessRight. On success data is just true.
        AntsLog.d(TAG, " alterDeviceSharePermission");
        // If AccountManager has no current user, this throws NullPointerException, because the
        // token is read without a check; every method in this class does the same.
        User account = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(account.getUserToken(), account.getUserTokenSecret());
        cloudApi4.updateSharedDeviceDetail(account.getUserAccount(), friendUid, uid, accessRight, new JsonResponseHandler() {
            @Override
            public void handleResponse(int errorCode, String errorResponse) {
                AntsLog.d(TAG, "alterDeviceSharePermission fail:" + errorResponse);
                // Transport failure: errorCode is the status handed to handleResponse, not a
                // server "code".
                callback.onResult(false, errorCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "alterDeviceSharePermission success:" + response);
                // optInt gives -1 when "code" is missing or not a number, so such a reply takes
                // the failure branch with errorCode -1. 20000 is the only success value checked
                // anywhere in this class.
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    callback.onResult(true, code, true);
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }

    /**
     * 修改分享好友备注
     */
    public void alterFriendNickname(String uid, String remarkName, final ResultCallback<Boolean> callback) {
        User account = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(account.getUserToken(), account.getUserTokenSecret());
        cloudApi4.updateShareFriend(account.getUserAccount(), uid, remarkName, new JsonResponseHandler() {
            @Override
            public void handleResponse(int errorCode, String errorResponse) {
                AntsLog.d(TAG, "alterDeviceShareFriendNickname fail:" + errorResponse);
                callback.onResult(false, errorCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "alterDeviceShareFriendNickname success:" + response);
                int code = response.optInt("code", -1);
                // Same rule as alterSharePermission: code 20000 gives (true, 20000, true), and any
                // other code gives (false, code, null).
                if (code == 20000) {
                    callback.onResult(true, code, true);
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }

    /**
     * 接受设备分享邀请
     */
    public void acceptInvitation(String invitation_id, final boolean isAccept, final ResultCallback<Boolean> callback) {
        AntsLog.d(TAG, " acceptDeviceShareInvitation");
        User account = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(account.getUserToken(), account.getUserTokenSecret());
        // isAccept chooses between accepting and declining in the same request, and both use the
        // same success rule.
        cloudApi4.acceptDeviceShare(account.getUserAccount(), isAccept, invitation_id, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.d(TAG, "acceptDeviceShareInvitation fail:" + content);
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject data) {
                AntsLog.d(TAG, "acceptDeviceShareInvitation success:" + data);
                int code = data.optInt("code", -1);
                if (code == 20000) {
                    // Only an accepted invitation calls requestViplineInfo(true), and it runs
                    // before the callback; a declined one skips it.
                    if (isAccept) {
                        CloudManager.getInstance().requestViplineInfo(true);
                    }
                    callback.onResult(true, code, true);
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }

    /**
     * 扫描二维码接受设备分享
     * @param shareCode 二维码分享码
     */
    public void acceptInvitationByQrCode(String shareCode, final ResultCallback<Boolean> callback) {
        AntsLog.d(TAG, " acceptDeviceShareInvitationQRCode");
        User account = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(account.getUserToken(), account.getUserTokenSecret());
        // Goes through CloudApi3 with the scanned share code alone, with no accept flag and no
        // requestViplineInfo call after success.
        cloudApi3.acceptDeviceShare(account.getUserAccount(), shareCode, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.d(TAG, "acceptDeviceShareInvitationQRCode fail:" + content);
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject data) {
                AntsLog.d(TAG, "acceptDeviceShareInvitationQRCode success:" + data);
                int code = data.optInt("code", -1);
                if (code == 20000) {
                    callback.onResult(true, code, true);
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }

    /**
     * 取消设备分享邀请
     */
    public void cancelInvitation(String invitationId, final ResultCallback<Boolean> callback) {
        // Cancels an invitation by id through cancelDeviceInvite, a different endpoint from
        // removeInvitation's deleteDeviceInvite.
        AntsLog.d(TAG, " cancelDeviceShareInvitation");
        User account = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(account.getUserToken(), account.getUserTokenSecret());
        cloudApi4.cancelDeviceInvite(account.getUserAccount(), invitationId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.d(TAG, "cancelDeviceShareInvitation fail:" + content);
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject data) {
                AntsLog.d(TAG, "cancelDeviceShareInvitation success:" + data);
                int code = data.optInt("code", -1);
                if (code == 20000) {
                    callback.onResult(true, code, true);
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }

    /**
     * 获取分享令信息
     */
    public void getInvitationsByInviter(String uid, final ResultCallback<List<InvitationInfoInviter>> callback) {
        AntsLog.d(TAG, " getDeviceShareInvitationsByInviter");
        User account = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(account.getUserToken(), account.getUserTokenSecret());
        // Passes uid to listInvitorInvitations. The resulting list keeps the server's order, while
        // the invitee and friend lists are sorted.
        cloudApi4.listInvitorInvitations(account.getUserAccount(), uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.d(TAG, "getDeviceShareInvitationsByInviter fail:" + content);
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject data) {
                AntsLog.d(TAG, "getDeviceShareInvitationsByInviter success:" + data);
                int code = data.optInt("code", -1);
                if (code == 20000) {
                    // A 20000 reply without a "data" array still fails as (false, 20000, null), so
                    // callers cannot infer success from errorCode alone. An empty array succeeds
                    // with an empty list.
                    JSONArray array = data.optJSONArray("data");
                    if (array != null) {
                        List<InvitationInfoInviter> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // optJSONObject yields null for an entry that is not an object, and
                            // that null is passed to the parser as is.
                            JSONObject object = array.optJSONObject(i);
                            list.add(InvitationInfoInviter.parseFromJson(object));
                        }
                        callback.onResult(true, code, list);
                    } else {
                        callback.onResult(false, code, null);
                    }
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }

    /**
     * 获取被分享用户获取到的设备邀请列表
     */
    /**
     * The name MainActivity calls getInvitationsByInvitee by.
     */
    public void fetchInvitations(final ResultCallback<List<InvitationInfoInvitee>> callback) {
        getInvitationsByInvitee(callback);
    }

    /**
     * The endpoint takes only the account, with no device uid.
     */
    public void getInvitationsByInvitee(final ResultCallback<List<InvitationInfoInvitee>> callback) {
        AntsLog.d(TAG, " getDeviceShareInvitationsByInvitee");
        User account = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(account.getUserToken(), account.getUserTokenSecret());
        cloudApi4.listInviteeInvitations(account.getUserAccount(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.d(TAG, "getDeviceShareInvitationsByInvitee fail:" + content);
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject data) {
                AntsLog.d(TAG, "getDeviceShareInvitationsByInvitee success:" + data);
                int code = data.optInt("code", -1);
                if (code == 20000) {
                    JSONArray array = data.optJSONArray("data");
                    if (array != null) {
                        List<InvitationInfoInvitee> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            list.add(InvitationInfoInvitee.parseFromJson(object));
                        }
                        // Sorted in place with InvitationInfoInvitee.UpdateTimeComparator, so
                        // callers get that comparator's order rather than the server's.
                        Collections.sort(list, new InvitationInfoInvitee.UpdateTimeComparator());
                        callback.onResult(true, code, list);
                    } else {
                        callback.onResult(false, code, null);
                    }
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }

    /**
     * Fetches share entries for uid through CloudApi3 and parses each with
     * DeviceShareDetail.parseFromJson. The same missing-array rule applies, and there is no
     * sorting.
     */
    public void getShareDetails(String uid, final ResultCallback<List<DeviceShareDetail>> callback) {
        AntsLog.d(TAG, " getDeviceShareDetails");
        User account = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(account.getUserToken(), account.getUserTokenSecret());
        cloudApi3.getSharedDeviceDetails(account.getUserAccount(), uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.d(TAG, "getDeviceShareDetails fail:" + content);
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject data) {
                AntsLog.d(TAG, "getDeviceShareDetails success:" + data);
                int code = data.optInt("code", -1);
                if (code == 20000) {
                    JSONArray array = data.optJSONArray("data");
                    if (array != null) {
                        List<DeviceShareDetail> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            list.add(DeviceShareDetail.parseFromJson(object));
                        }
                        callback.onResult(true, code, list);
                    } else {
                        callback.onResult(false, code, null);
                    }
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }

    /**
     * The transport failure branch here writes no log. Results are sorted with
     * UserInfo.TimeDescComparator before delivery.
     */
    public void getShareFriends(final ResultCallback<List<UserInfo>> callback) {
        User account = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(account.getUserToken(), account.getUserTokenSecret());
        cloudApi4.listShareFriends(account.getUserAccount(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject data) {
                AntsLog.d(TAG, "getDeviceShareFriends success:" + data);
                int code = data.optInt("code", -1);
                if (code == 20000) {
                    JSONArray array = data.optJSONArray("data");
                    if (array != null) {
                        List<UserInfo> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            list.add(UserInfo.fromJson(object));
                        }
                        Collections.sort(list, new UserInfo.TimeDescComparator());
                        callback.onResult(true, code, list);
                    } else {
                        callback.onResult(false, code, null);
                    }
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }

    /**
     * 分享给好友
     */
    public void sendShareMessage(String right, String uid, String language, String
            region, int type, String share_to_id, final ResultCallback<InvitationInfo> callback) {
        // right, type, share_to_id, language and region are forwarded unchanged to
        // sendDeviceShareInvite. Success needs code 20000 and a non-null InvitationInfo built from
        // the "data" object.
        AntsLog.d(TAG, "sendDeviceShareMessage");
        User account = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(account.getUserToken(), account.getUserTokenSecret());
        AntsLog.d(TAG, "sendDeviceShareMessage user.getUserAccount()=" + account.getUserAccount());
        cloudApi4.sendDeviceShareInvite(right, account.getUserAccount(), uid, language, region, type, share_to_id, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.d(TAG, "sendDeviceShareMessage onYiFailure response=" + content);
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject data) {
                AntsLog.d(TAG, "sendDeviceShareMessage onYiSuccess response=" + data);
                int code = data.optInt("code", -1);
                if (code == 20000) {
                    // When "data" is absent, optJSONObject returns null and that null goes to
                    // InvitationInfo.fromJson. Only a null result from fromJson is treated as
                    // failure.
                    InvitationInfo result = InvitationInfo.fromJson(data.optJSONObject("data"));
                    if (result != null) {
                        callback.onResult(true, code, result);
                    } else {
                        callback.onResult(false, code, null);
                    }
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }
    /**
     * 取消分享
     */
    public void removeInvitation(String invitationId, final ResultCallback<Boolean> callback) {
        // Deletes by invitationId through deleteDeviceInvite. The reply carries no payload, so
        // success is just (true, 20000, true).
        AntsLog.d(TAG, " removeDeviceShareInvitation");
        User account = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(account.getUserToken(), account.getUserTokenSecret());
        cloudApi4.deleteDeviceInvite(account.getUserAccount(), invitationId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.d(TAG, "removeDeviceShareInvitation fail:" + content);
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject data) {
                AntsLog.d(TAG, "removeDeviceShareInvitation success:" + data);
                int code = data.optInt("code", -1);
                if (code == 20000) {
                    callback.onResult(true, code, true);
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }
    /**
     * 分享者--取消/删除分享
     * @param uid 分享设备的uid
     * @param friendUid 收到分享的uid
     */
    public void revokeShare(String uid, String friendUid, final ResultCallback<Boolean> callback) {
        // Sharer side: deleteInviterDevice gets the account, the device uid and friendUid, so one
        // call removes the share for that one friend.
        User account = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(account.getUserToken(), account.getUserTokenSecret());
        cloudApi3.deleteInviterDevice(account.getUserAccount(), uid, friendUid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int errorCode, String errorResponse) {
                AntsLog.d(TAG, "revokeDeviceShare fail:" + errorResponse);
                callback.onResult(false, errorCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "revokeDeviceShare success:" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    callback.onResult(true, code, true);
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }

    /**
     * 被分享者--取消/删除分享
     * @param uid 分享设备的uid
     */
    public void revokeShareByInvitee(String uid, final ResultCallback<Boolean> callback) {
        User account = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(account.getUserToken(), account.getUserTokenSecret());
        // Receiver side needs only the device uid, since the current account is the one that
        // received the share.
        cloudApi3.deleteDeviceShareInvitee(account.getUserAccount(), uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int errorCode, String errorResponse) {
                AntsLog.d(TAG, "revokeDeviceShareByInvitee fail:" + errorResponse);
                callback.onResult(false, errorCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "revokeDeviceShareByInvitee success:" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    callback.onResult(true, code, true);
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }

    /**
     * Reports as onSuccess(20000, result) or onFailure(code, null), and transport failures also
     * pass null. accountid, mobile and email are handed unchanged to searchUsers.
     */
    public void searchUserInfo(String accountid, String mobile, String email, final ApiCallback<DeviceShareSearchUserInfo> apiCallback){
        AntsLog.d(TAG,"searchUserInfo");
        User account = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(account.getUserToken(), account.getUserTokenSecret());
        cloudApi4.searchUsers(account.getUserAccount(), accountid, mobile, email, new JsonResponseHandler() {
            @Override
            public void handleResponse(int errorCode, String errorResponse) {
                AntsLog.d(TAG, "searchUserInfo onYiFailure response=" + errorResponse);
                apiCallback.onFailure(errorCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "searchUserInfo onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // A null parse result turns a 20000 reply into onFailure(20000, null).
                    DeviceShareSearchUserInfo result = DeviceShareSearchUserInfo.parseFromJson(response.optJSONObject("data"));
                    if (result != null) {
                        apiCallback.onSuccess(code, result);
                    } else {
                        apiCallback.onFailure(code, null);
                    }
                } else {
                    apiCallback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 上传分享被分享者观看记录
     */
    public void uploadVisitRecord(String uid, final ResultCallback<Boolean> callback) {
        AntsLog.d(TAG, " uploadVisitRecordByInvitee");
        User account = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(account.getUserToken(), account.getUserTokenSecret());
        // The upload is sent through getShareRecords with the account and device uid. Only the
        // code is checked, and any returned data is ignored.
        cloudApi4.getShareRecords(account.getUserAccount(), uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.d(TAG, "uploadVisitRecordByInvitee fail:" + content);
                callback.onResult(false, statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject data) {
                AntsLog.d(TAG, "uploadVisitRecordByInvitee success:" + data);
                int code = data.optInt("code", -1);
                if (code == 20000) {
                    callback.onResult(true, code, true);
                } else {
                    callback.onResult(false, code, null);
                }
            }
        });
    }
}
