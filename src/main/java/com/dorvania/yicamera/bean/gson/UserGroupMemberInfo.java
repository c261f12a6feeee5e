package com.dorvania.yicamera.bean.gson;

import java.io.Serializable;

/**
 * One member of a group as its detail screen shows it.
 */
public class UserGroupMemberInfo implements Serializable {
    private String nickName;
    private GroupMembersInfo.MembersBean member;

    public String getNickName() {
        return nickName;
    }

    public GroupMembersInfo.MembersBean getMember() {
        return member;
    }
}
