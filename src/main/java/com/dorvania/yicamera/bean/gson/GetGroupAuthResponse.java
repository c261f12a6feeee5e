package com.dorvania.yicamera.bean.gson;

import java.io.Serializable;

/**
 * A group's authentication (organisation and class with its contact).
 */
public class GetGroupAuthResponse implements Serializable {
    private GroupAuthInfoBean groupAuthInfo;

    public GroupAuthInfoBean getGroupAuthInfo() {
        return groupAuthInfo;
    }

    public static class GroupAuthInfoBean implements Serializable {
        private String orgName;
        private String className;
        private String classContactName;
        private String classContactPhone;

        public String getOrgName() {
            return orgName;
        }

        public String getClassName() {
            return className;
        }

        public String getClassContactName() {
            return classContactName;
        }

        public String getClassContactPhone() {
            return classContactPhone;
        }
    }
}
