// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: the vendor's advertisement format is not known
// here, so a record parses to an info whose size, color and type are all 0 (no ring).
package com.crrepa.ble.scan;

import com.crrepa.ble.scan.bean.CRPScanRecordInfo;

public class CRPScanRecordParser {
    private CRPScanRecordParser() {
    }

    public static CRPScanRecordInfo parseScanRecord(byte[] scanRecord) {
        return new CRPScanRecordInfo();
    }
}
