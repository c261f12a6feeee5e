/*
 * Delivers the preset GET response struct, or a failure notice with no details.
 */
package callback3;

import com.tutk.IOTC.AVIOCTRLDEFs;

public interface PtzPresetListener {
    void onPresetLoaded(AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp res);
    void onPresetLoadFailed();
}
