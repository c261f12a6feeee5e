package com.dorvania.yicamera.bean.gson;

import java.io.Serializable;

/**
 * A group's settings: the group, the signed-in member and the member counts.
 */
public class GetGroupSettingInfoResponse implements Serializable {
    private GroupBean group;
    private GroupMembersInfo.MembersBean member;
    private MemStatsBean memStats;

    public GroupBean getGroup() {
        return group;
    }

    public GroupMembersInfo.MembersBean getMember() {
        return member;
    }

    public MemStatsBean getMemStats() {
        return memStats;
    }

    public static class GroupBean implements Serializable {
        private String groupName;
        private String groupNotification;
        private int groupMemCnt;

        public String getGroupName() {
            return groupName;
        }

        public String getGroupNotification() {
            return groupNotification;
        }

        public int getGroupMemCnt() {
            return groupMemCnt;
        }
    }

    public static class MemStatsBean implements Serializable {
        private int memCreateCnt;

        public int getMemCreateCnt() {
            return memCreateCnt;
        }
    }
}
