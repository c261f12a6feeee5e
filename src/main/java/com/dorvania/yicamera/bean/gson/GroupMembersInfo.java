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
        private int memUserId;
        private String memNickName;
        private String memMemo;
        private String memAvatarUrl;
        private int memType;
        private int memState;
        private int memGroupId;

        public int getMemUserId() {
            return memUserId;
        }

        public String getMemNickName() {
            return memNickName;
        }

        /**
         * The note given with the join request (addGroupMember's memMemo).
         */
        public String getMemMemo() {
            return memMemo;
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
