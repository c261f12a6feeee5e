/*
 * Serializable container for a list of device mode tags. Each DeviceTagBean keeps private fields
 * behind getters and setters and may hold a list of DeviceTagChildBean sub-tags. The tags carry
 * the same settings as CameraUsesTag but have no parsing or ordering logic, so values arrive only
 * through the setters. Nothing is initialized: lists and strings stay null and ints stay 0 until
 * set.
 */
package com.dorvania.yicamera.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class DeviceTagInfo implements Serializable {

    /**
     * Null until setDeviceTagBeans is called, so readers must handle a null list.
     */
    private ArrayList<DeviceTagBean> deviceTagBeans;

    /**
     * Returns the stored list itself, so changes the caller makes are seen by this object.
     */
    public ArrayList<DeviceTagBean> getDeviceTagBeans() {
        return deviceTagBeans;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setDeviceTagBeans(ArrayList<DeviceTagBean> deviceTagBeans) {
        this.deviceTagBeans = deviceTagBeans;
    }


    @Keep
    public static class DeviceTagBean implements Serializable {
        private String tagOrder; //在手机端的展示顺序
        private String updatedBy;
        private int humanFlag;
        private String tagName; //模式名称
        private int pushType; //警报类型
        private int audioDecibel;//音频分贝
        private int audioFlag;
        private String createdBy;
        private int pushSensitivity;//分级敏感度
        /**
         * A plain string with no default, unlike CameraUsesTag whose id starts as "0".
         */
        private String id;
        private String timePeriods; //时间段
        private int pushInterval; //间隔时长
        private int moveFlag;// 移动侦测

        /**
         * Null until setDeviceTagChildBeans runs, and toString prints null in that case.
         */
        private ArrayList<DeviceTagChildBean> deviceTagChildBeans;

        public String getTagOrder() {
            return tagOrder;
        }

        public void setTagOrder(String tagOrder) {
            this.tagOrder = tagOrder;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public int getHumanFlag() {
            return humanFlag;
        }

        public void setHumanFlag(int humanFlag) {
            this.humanFlag = humanFlag;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getPushType() {
            return pushType;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public int getAudioDecibel() {
            return audioDecibel;
        }

        public void setAudioDecibel(int audioDecibel) {
            this.audioDecibel = audioDecibel;
        }

        public int getAudioFlag() {
            return audioFlag;
        }

        public void setAudioFlag(int audioFlag) {
            this.audioFlag = audioFlag;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public int getPushSensitivity() {
            return pushSensitivity;
        }

        public void setPushSensitivity(int pushSensitivity) {
            this.pushSensitivity = pushSensitivity;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTimePeriods() {
            return timePeriods;
        }

        public void setTimePeriods(String timePeriods) {
            this.timePeriods = timePeriods;
        }

        public int getPushInterval() {
            return pushInterval;
        }

        public void setPushInterval(int pushInterval) {
            this.pushInterval = pushInterval;
        }

        public int getMoveFlag() {
            return moveFlag;
        }

        public void setMoveFlag(int moveFlag) {
            this.moveFlag = moveFlag;
        }

        /**
         * Returns the live list, not a copy.
         */
        public ArrayList<DeviceTagChildBean> getDeviceTagChildBeans() {
            return deviceTagChildBeans;
        }

        public void setDeviceTagChildBeans(ArrayList<DeviceTagChildBean> deviceTagChildBeans) {
            this.deviceTagChildBeans = deviceTagChildBeans;
        }

        /**
         * Prints the child list through ArrayList.toString. DeviceTagChildBean has no toString, so
         * each child appears as its class name and hash code.
         */
        @Override
        public String toString() {
            return "DeviceTagBean{" +
                    "tagOrder='" + tagOrder + '\'' +
                    ", updatedBy='" + updatedBy + '\'' +
                    ", humanFlag=" + humanFlag +
                    ", tagName='" + tagName + '\'' +
                    ", pushType=" + pushType +
                    ", audioDecibel=" + audioDecibel +
                    ", audioFlag=" + audioFlag +
                    ", createdBy='" + createdBy + '\'' +
                    ", pushSensitivity=" + pushSensitivity +
                    ", id='" + id + '\'' +
                    ", timePeriods='" + timePeriods + '\'' +
                    ", pushInterval=" + pushInterval +
                    ", moveFlag=" + moveFlag +
                    ", deviceTagChildBeans=" + deviceTagChildBeans +
                    '}';
        }

        /**
         * Sub-tag entry holding id, name, order and tagId as strings, all null until set. As an
         * inner (non-static) class, each instance keeps a reference to an enclosing DeviceTagBean
         * and can only be created through one, as in bean.new DeviceTagChildBean().
         */
        @Keep
        public class DeviceTagChildBean {

            private String id;
            private String subTagName;
            private String subTagOrder;
            private String tagId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSubTagName() {
                return subTagName;
            }

            public void setSubTagName(String subTagName) {
                this.subTagName = subTagName;
            }

            public String getSubTagOrder() {
                return subTagOrder;
            }

            public void setSubTagOrder(String subTagOrder) {
                this.subTagOrder = subTagOrder;
            }

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }
        }
    }
}
