package com.dorvania.yicamera.bean.gson;

import java.io.Serializable;
import java.util.List;

/**
 * A group camera's cloud recording: the play index address and the recorded days.
 */
public class GetGroupCloudStateResponse implements Serializable {
    private String view_url;
    private List<StatsBean> stats;

    public String getView_url() {
        return view_url;
    }

    public List<StatsBean> getStats() {
        return stats;
    }

    public static class StatsBean implements Serializable {
        private List<DaysBean> days;

        public List<DaysBean> getDays() {
            return days;
        }
    }

    public static class DaysBean implements Serializable {
        private long ts;

        public long getTs() {
            return ts;
        }
    }
}
