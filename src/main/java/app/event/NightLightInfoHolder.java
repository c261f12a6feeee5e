/*
 * Wraps one AVIOCTRLDEFs.SMsAVIoctrlNightLightInfo struct. The constructor stores it by reference
 * and the getter returns that same object.
 */
package app.event;

import com.tutk.IOTC.AVIOCTRLDEFs;

public class NightLightInfoHolder {
    public AVIOCTRLDEFs.SMsAVIoctrlNightLightInfo nightLightInfo;

    public NightLightInfoHolder(AVIOCTRLDEFs.SMsAVIoctrlNightLightInfo nightLightInfo) {
        this.nightLightInfo = nightLightInfo;
    }

    public AVIOCTRLDEFs.SMsAVIoctrlNightLightInfo getNightLightInfo() {
        return this.nightLightInfo;
    }
}
