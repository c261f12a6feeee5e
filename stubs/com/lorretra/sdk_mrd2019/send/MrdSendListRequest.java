// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). The command frames of a command that takes more than one; status 1 once they were built.
package com.lorretra.sdk_mrd2019.send;

import java.util.ArrayList;

public class MrdSendListRequest {
    private int status;
    private ArrayList<byte[]> dataList = new ArrayList<>();

    public MrdSendListRequest() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<byte[]> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<byte[]> dataList) {
        this.dataList = dataList;
    }

}
