// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). The result of parsing one packet from the ring: its kind (Failure until a parser sets one), status 1 once parsed, and the data as JSON.
package com.lorretra.sdk_mrd2019.read;

public class MrdReadRequest {
    private String json;
    private int status;
    private MrdReadEnum mrdReadEnum = MrdReadEnum.Failure;

    public MrdReadRequest() {
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MrdReadEnum getMrdReadEnum() {
        return mrdReadEnum;
    }

    public void setMrdReadEnum(MrdReadEnum mrdReadEnum) {
        this.mrdReadEnum = mrdReadEnum;
    }

}
