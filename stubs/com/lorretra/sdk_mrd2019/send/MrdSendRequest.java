// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). One 20-byte command frame for the ring; status 1 once a frame was built.
package com.lorretra.sdk_mrd2019.send;

public class MrdSendRequest {
    private byte[] datas;
    private int status;

    public MrdSendRequest() {
    }

    public byte[] getDatas() {
        return datas;
    }

    public void setDatas(byte[] datas) {
        this.datas = datas;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
