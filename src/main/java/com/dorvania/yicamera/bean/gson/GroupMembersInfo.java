package com.dorvania.yicamera.bean.gson;

import java.io.Serializable;
import java.util.List;

/**
 * The members of a user group (/group members reply, parsed whole by Gson).
 */
public class GroupMembersInfo implements Serializable {
    private List<MembersBean> members;

    public List<MembersBean> getMembers() {
        return members;
    }

    /**
     * One member: memType 1 creator, 3 manager as the screens test it; memState 1 active, 2 pending.
     */
    public static class MembersBean implements Serializable {
        private String memUserId;
        private String memNickName;
        private String memAvatarUrl;
        private int memType;
        private int memState;
        private int memGroupId;

        public String getMemUserId() {
            return memUserId;
        }

        public String getMemNickName() {
            return memNickName;
        }

        public String getMemAvatarUrl() {
            return memAvatarUrl;
        }

        public int getMemType() {
            return memType;
        }

        public int getMemState() {
            return memState;
        }

        public int getMemGroupId() {
            return memGroupId;
        }
    }
}
