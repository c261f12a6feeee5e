/*
 * Wraps the cloud group endpoints behind one shared manager. Every public method reads the
 * logged-in User from AccountManager, builds a fresh CloudApi4 (CloudApi3 for device statistics)
 * from that user's token and token secret, and sends one request carrying the user's account. Each
 * JsonResponseHandler is mapped onto the caller's ApiCallback the same way: handleResponse reports
 * failure with the status code, and handleJsonResponse succeeds only when the body's "code" is
 * 20000. The success data is a Gson-mapped bean, one extracted field, or null. The manager holds
 * no fields, so calls need no particular order.
 */
package com.dorvania.yicamera.base;

import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.gson.CreateGroupResponse;
import com.dorvania.yicamera.bean.gson.GetGroupAuthResponse;
import com.dorvania.yicamera.bean.gson.GetGroupCloudStateResponse;
import com.dorvania.yicamera.bean.gson.GetGroupDevLiveResponse;
import com.dorvania.yicamera.bean.gson.GetGroupDevicesResponse;
import com.dorvania.yicamera.bean.gson.GetGroupSettingInfoResponse;
import com.dorvania.yicamera.bean.gson.GroupMembersInfo;
import com.dorvania.yicamera.bean.gson.GroupsInfo;
import com.dorvania.yicamera.bean.gson.UserGroupMemberInfo;
import com.google.gson.Gson;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;

import org.json.JSONObject;

import api.yi.ApiCallback;

/**
 * 用户群组管理
 */

public class UserGroupsManager {
    /**
     * Tag used for every AntsLog line in this class.
     */
    public static final String TAG = "UserGroupsManager";

    public UserGroupsManager() {

    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, only when
     * it is first touched. Class initialization runs once even with concurrent callers.
     */
    public static class SingletonHolder {
        public static final UserGroupsManager instance = new UserGroupsManager();

        public static UserGroupsManager getInstance() {
            return instance;
        }
    }

    /**
     * Returns the shared manager. It has no fields, so callers that share it share no request
     * state.
     */
    public static UserGroupsManager getInstance() {
        return UserGroupsManager.SingletonHolder.getInstance();
    }


    /**
     * 获取群列表
     *
     * @param isOwner
     * @param isMember
     */
    public void getUserGroupInfo(boolean isOwner, boolean isMember, final ApiCallback<GroupsInfo> callback) {
        AntsLog.d(TAG, "getUserGroupInfo");
        // Requires AccountManager to hold a user, because its account, token and secret are
        // dereferenced right away. The user is read on each call, so a changed token takes effect
        // on the next request.
        User user = AccountManager.getInstance().getUser();
        // A new client is built per request from the current credentials and is not reused across
        // calls.
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // isOwner and isMember are passed unchanged as the filter flags of the list request,
        // together with the caller's account.
        api.listGroups(user.getUserAccount(), isOwner, isMember, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                // This branch is treated as failure. Only the HTTP status code reaches the caller;
                // the raw body is logged and then discarded.
                AntsLog.d(TAG, "getUserGroupInfo onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "getUserGroupInfo onYiSuccess response=" + response);
                // A missing or non-numeric "code" becomes -1, which never equals 20000. For
                // example, {"code":40001} ends in onFailure(40001, null), and a body without
                // "code" ends in onFailure(-1, null).
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // The whole top-level JSON object is mapped, so GroupsInfo fields must match
                    // the response's top-level keys.
                    GroupsInfo groupsInfo = new Gson().fromJson(response.toString(), GroupsInfo.class);
                    // The null test guards against Gson returning no object; in that case the
                    // caller still gets failure with the success code 20000.
                    if (groupsInfo != null) {
                        callback.onSuccess(code, groupsInfo);
                    } else {
                        callback.onFailure(code, null);
                    }
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 创建群
     *
     * @param groupName   群名称
     * @param callback    回调
     */
    public void createGroup(String groupName, final ApiCallback<CreateGroupResponse> callback) {
        AntsLog.d(TAG, "createGroup");
        User user = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // Only the group name and the creator's account are sent. The server response, not this
        // method, supplies the new group's identity.
        cloudApi4.createGroup(user.getUserAccount(), groupName, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "onYiFailure    statusCode = " + statusCode + "     response = " + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "getUserGroupInfo onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // The full body is mapped into CreateGroupResponse, so the caller reads any
                    // returned group data from that bean rather than from a separate field.
                    CreateGroupResponse createGroupResponse = new Gson().fromJson(response.toString(), CreateGroupResponse.class);
                    if (createGroupResponse != null) {
                        callback.onSuccess(code, createGroupResponse);
                    } else {
                        callback.onFailure(code, null);
                    }
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 更新群信息
     *
     * @param groupId
     * @param groupName
     * @param groupNotification
     */
    public void updateGroupInfo(String groupId, String groupName, String groupNotification, final ApiCallback callback) {
        AntsLog.d(TAG, "updateGroupInfo");
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // Name and notification are sent exactly as given. This method does no trimming or
        // empty-string check.
        api.updateGroup(user.getUserAccount(), groupId, groupName, groupNotification, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "updateGroupInfo onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "updateGroupInfo onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // Success carries null data, so callers of this raw ApiCallback learn only the
                    // code and must reload the group if they need its new state.
                    callback.onSuccess(code, null);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 获取群内用户
     *
     * @param groupId
     */
    public void getUserGroupMembers(String groupId, final ApiCallback<GroupMembersInfo> callback) {
        AntsLog.d(TAG, "getUserGroupMembers");
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // Members are listed for one groupId, scoped by the requesting account passed alongside
        // it.
        api.listGroupMembers(user.getUserAccount(), groupId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "getUserGroupMembers onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "getUserGroupMembers onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // Mapped from the full body like the other list calls; a null result is turned
                    // into failure below.
                    GroupMembersInfo groupMembersInfo = new Gson().fromJson(response.toString(), GroupMembersInfo.class);
                    if (groupMembersInfo != null) {
                        callback.onSuccess(code, groupMembersInfo);
                    } else {
                        callback.onFailure(code, null);
                    }
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 添加群成员
     *
     * @param groupId     群id
     * @param memUserId   被加用户id
     * @param memNickName 昵称
     * @param memMemo     描述
     * @param callback    回调
     */
    public void addGroupMember(String groupId, String memUserId, String memNickName, String memMemo, final ApiCallback callback) {
        AntsLog.d(TAG, "addGroupMember");
        User user = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // The four member fields are sent in this positional order after the account. All are
        // Strings, so a swapped argument compiles without complaint.
        cloudApi4.addGroupMember(user.getUserAccount(), groupId, memUserId, memNickName, memMemo, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "addGroupMember onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "addGroupMember onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // The callback receives only the code; the new member's record is not returned
                    // here.
                    callback.onSuccess(code, null);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 删除群成员
     *
     * @param groupId
     * @param memUserId
     */
    public void deleteGroupMembers(String groupId, String memUserId, final ApiCallback callback) {
        AntsLog.d(TAG, "deleteGroupMembers");
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // Removes a single member identified by memUserId. The caller must already know that id,
        // for example from getUserGroupMembers.
        api.deleteGroupMember(user.getUserAccount(), groupId, memUserId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "deleteGroupMembers onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "deleteGroupMembers onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // Success passes null data, the same as the other write operations.
                    callback.onSuccess(code, null);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 群所有者转移
     *
     * @param groupId
     * @param fromUserId
     * @param toUserId
     */
    public void ownerTransfer(String groupId, String fromUserId, String toUserId, final ApiCallback callback) {
        AntsLog.d(TAG, "ownerTransfer");
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // Both fromUserId and toUserId come from the caller and are not derived from the logged-in
        // user, whose account is still sent as the requester.
        api.transferGroupOwner(user.getUserAccount(), groupId, fromUserId, toUserId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "ownerTransfer onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "ownerTransfer onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // A transfer reports only the code. Any change in ownership becomes visible
                    // only after the group data is reloaded.
                    callback.onSuccess(code, null);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 删除群
     *
     * @param groupId
     */
    public void deleteGroup(String groupId, final ApiCallback<String> callback) {
        AntsLog.d(TAG, "deleteGroup groupId=" + groupId);
        User user = AccountManager.getInstance().getUser();
        CloudApi4 cloudApi4 = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // groupId is logged before the request, so a failed delete can be traced to the group it
        // targeted.
        cloudApi4.deleteGroup(user.getUserAccount(), groupId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "onYiFailure statusCode = " + statusCode + " response = " + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "deleteGroup onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // The callback is typed ApiCallback<String>, but success still delivers null
                    // rather than any text.
                    callback.onSuccess(code, null);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 更改群member类型、状态信息
     *
     * @param groupId
     * @param memUserId
     * @param memNickName
     * @param memType
     * @param memState
     */
    public void updateGroupMember(String groupId, String memUserId, String memNickName, String memType, String memState, final ApiCallback callback) {
        AntsLog.d(TAG, "updateGroupMember");
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // memType and memState are sent as plain strings with no local validation. Their accepted
        // values are defined by the cloud side.
        api.updateGroupMember(user.getUserAccount(), groupId, memUserId, memNickName, memType, memState, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "updateGroupMember onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "updateGroupMember onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // The member's updated record is not returned; only the code 20000 reaches the
                    // caller.
                    callback.onSuccess(code, null);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 获取群内的用户信息
     *
     * @param groupId
     * @param memUserId
     */
    public void getGroupMemberInfo(String groupId, String memUserId, final ApiCallback callback) {
        AntsLog.d(TAG, "getGroupMemberInfo");
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // Looks up one member of one group by memUserId, on behalf of the logged-in account.
        api.getGroupMember(user.getUserAccount(), groupId, memUserId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "getGroupMemberInfo onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "getGroupMemberInfo onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // The parsed UserGroupMemberInfo goes to onSuccess directly; this handler has
                    // no null branch before the call.
                    UserGroupMemberInfo userGroupMemberInfo = new Gson().fromJson(response.toString(), UserGroupMemberInfo.class);
                    callback.onSuccess(code, userGroupMemberInfo);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 添加群设备
     *
     * @param groupId   群id
     * @param devUid    设备序列号
     * @param devName   设备昵称
     * @param callback
     */
    public void addGroupDev(String groupId, String devUid, String devName, final ApiCallback<String> callback) {
        AntsLog.d(TAG, "addGroupDev groupId=" + groupId + " devUid=" + devUid + " devName=" + devName);
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // Device uid and display name are sent as given and are also logged, together with the
        // group id.
        api.addGroupDevice(user.getUserAccount(), groupId, devUid, devName, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "addGroupDev onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "addGroupDev onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // optInt without a default yields 0 when "groupState" is absent. A body
                    // {"code":20000,"groupState":2} delivers "2", and one without the key delivers
                    // "0".
                    int groupState = response.optInt("groupState");
                    // Concatenating with an empty string turns the int into its decimal text,
                    // which matches the String type of the callback.
                    callback.onSuccess(code, groupState + "");
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 删除群设备
     *
     * @param groupId
     * @param devUid
     */
    public void deleteGroupDev(String groupId, String devUid, final ApiCallback<String> callback) {
        AntsLog.d(TAG, "deleteGroupDev groupId=" + groupId + " devUid=" + devUid);
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // Removes the device identified by devUid from the given group. No local list is updated
        // here.
        api.deleteGroupDevice(user.getUserAccount(), groupId, devUid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "deleteGroupDev onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "deleteGroupDev onYiSuccess response=" + response);

                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // Success passes null data; callers that show the device list must fetch it
                    // again with getGroupDevices.
                    callback.onSuccess(code, null);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 获取设备状态
     *
     * @param groupId
     * @param devUid
     * @param callback
     */
    public void getGroupDevLiveInfo(String groupId, String devUid, final ApiCallback<GetGroupDevLiveResponse> callback) {
        AntsLog.d(TAG, "getGroupDevLiveInfo");
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // The device live state is read through the single-device lookup, keyed by group and
        // device uid.
        api.getGroupDevice(user.getUserAccount(), groupId, devUid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "getGroupDevLiveInfo onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "getGroupDevLiveInfo onYiSuccess response=" + response);

                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // The full body is mapped into GetGroupDevLiveResponse, so the live fields
                    // come from the response's top-level keys.
                    GetGroupDevLiveResponse liveResponse = new Gson().fromJson(response.toString(), GetGroupDevLiveResponse.class);
                    if (liveResponse != null) {
                        callback.onSuccess(code, liveResponse);
                    } else {
                        callback.onFailure(code, null);
                    }
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 更新设备信息
     *
     * @param groupId
     * @param devUid
     * @param devName
     * @param devState
     * @param callback
     */
    public void updateGroupDevInfo(String groupId, String devUid, String devName, int devState, final ApiCallback<String> callback) {
        AntsLog.d(TAG, "updateGroupDevInfo groupId=" + groupId + " devUid=" + devUid + " devName=" + devName + " devState=" + devState);
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // devState is an int passed unchanged next to the name. This method assigns no meaning to
        // it.
        api.updateGroupDevice(user.getUserAccount(), groupId, devUid, devName, devState, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "updateGroupDevInfo onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "updateGroupDevInfo onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // Only the code is reported; the caller keeps its own copy of the name and
                    // state it sent.
                    callback.onSuccess(code, null);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }


    /**
     * 更新群认证信息
     *
     * @param groupId
     * @param orgName            机构名称
     * @param orgLicenseNo       营业执照号码
     * @param className          班级名称
     * @param classContactName   联系人姓名
     * @param classContactPhone  联系人电话
     */
    public void updateGroupAuthInfo(String groupId, String orgName, String orgLicenseNo, String className, String classContactName, String classContactPhone, final ApiCallback<String> callback) {
        AntsLog.d(TAG, "updateGroupAuthInfo groupId=" + groupId);
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // The five auth fields are sent in this fixed order after the group id. All are Strings,
        // so a swapped argument would still compile.
        api.updateGroupAuth(user.getUserAccount(), groupId, orgName, orgLicenseNo, className, classContactName, classContactPhone, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "updateGroupAuthInfo onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "updateGroupAuthInfo onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // Success passes null data to this ApiCallback<String>.
                    callback.onSuccess(code, null);
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 获取群认证信息
     *
     * @param groupId
     * @param callback
     */
    public void getGroupAuthInfo(String groupId, final ApiCallback<GetGroupAuthResponse> callback) {
        AntsLog.d(TAG, "getGroupAuthInfo groupId=" + groupId);
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // Fetches the auth record for the group given by groupId, on behalf of the requesting
        // account.
        api.getGroupAuth(user.getUserAccount(), groupId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "getGroupAuthInfo onYiFailure statusCode = " + statusCode + " response = " + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "getGroupAuthInfo onYiSuccess response=" + response);

                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // The full body is mapped into GetGroupAuthResponse; a null result is reported
                    // as failure with code 20000.
                    GetGroupAuthResponse groupAuthResponse = new Gson().fromJson(response.toString(), GetGroupAuthResponse.class);
                    if (groupAuthResponse != null) {
                        callback.onSuccess(code, groupAuthResponse);
                    } else {
                        callback.onFailure(code, null);
                    }
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 拉取群云状态数据
     *
     * @param groupId
     * @param devUid
     * @param startTime
     * @param endTime
     * @param showDetail
     * @param callback
     */
    public void getGroupCloudStateInfo(String groupId, String devUid, long startTime, long endTime, int showDetail, final ApiCallback<GetGroupCloudStateResponse> callback) {
        User user = AccountManager.getInstance().getUser();
        // This is the only method here that builds a CloudApi3 instead of a CloudApi4. It uses the
        // same user token pair.
        CloudApi3 api = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        AntsLog.d(TAG, "getGroupCloudStateInfo startTime=" + startTime + " endTime=" + endTime + " showDetail=" + showDetail);
        // startTime, endTime and showDetail are forwarded as given. This method does no unit
        // conversion and no check that startTime precedes endTime.
        api.getDeviceStats(user.getUserAccount(), groupId, devUid, startTime, endTime, showDetail, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "getGroupCloudStateInfo onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "getGroupCloudStateInfo onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // Statistics are mapped from the whole body into GetGroupCloudStateResponse,
                    // with the same null-to-failure rule as the other parsers.
                    GetGroupCloudStateResponse cloudStateResponse = new Gson().fromJson(response.toString(), GetGroupCloudStateResponse.class);
                    if (cloudStateResponse != null) {
                        callback.onSuccess(code, cloudStateResponse);
                    } else {
                        callback.onFailure(code, null);
                    }
                } else {
                    callback.onFailure(code, null);
                }
            }
        });

    }

    /**
     * 获取群内设备
     *
     * @param groupId
     * @param callback
     */
    public void getGroupDevices(String groupId, final ApiCallback<GetGroupDevicesResponse> callback) {
        AntsLog.d(TAG, "getGroupDevices groupId=" + groupId);
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // Lists every device of the given group for the requesting account.
        api.listGroupDevices(user.getUserAccount(), groupId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "onYiFailure statusCode = " + statusCode + " response = " + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "getGroupDevices onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // Maps the full body into GetGroupDevicesResponse. This is the list to reload
                    // after addGroupDev or deleteGroupDev.
                    GetGroupDevicesResponse devicesResponse = new Gson().fromJson(response.toString(), GetGroupDevicesResponse.class);
                    if (devicesResponse != null) {
                        callback.onSuccess(code, devicesResponse);
                    } else {
                        callback.onFailure(code, null);
                    }
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * 获取群信息
     *
     * @param groupId
     */
    public void getGroupSettingInfo(String groupId, final ApiCallback<GetGroupSettingInfoResponse> callback) {
        AntsLog.d(TAG, "getGroupSettingInfo groupId=" + groupId);
        User user = AccountManager.getInstance().getUser();
        CloudApi4 api = new CloudApi4(user.getUserToken(), user.getUserTokenSecret());
        // Group settings come from the single-group lookup, keyed by groupId.
        api.getGroup(user.getUserAccount(), groupId, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "getGroupSettingInfo onYiFailure response=" + response);
                callback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d(TAG, "getGroupSettingInfo onYiSuccess response=" + response);
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // The full body is mapped into GetGroupSettingInfoResponse; if Gson yields
                    // null, the caller receives onFailure with code 20000.
                    GetGroupSettingInfoResponse settingInfoResponse = new Gson().fromJson(response.toString(), GetGroupSettingInfoResponse.class);
                    if (settingInfoResponse != null) {
                        callback.onSuccess(code, settingInfoResponse);
                    } else {
                        callback.onFailure(code, null);
                    }
                } else {
                    callback.onFailure(code, null);
                }
            }
        });
    }

}
