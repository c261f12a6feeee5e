package com.dorvania.yicamera.bean;

import static org.junit.Assert.assertEquals;

import app.config.CountryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A camera's model, read from the DID its QR code carries when it is added
 * (AppVersionQRCodeScanActivity) and from the model number in the device list's answer
 * (HttpClientApiImpl.parseDeviceListJson).
 */
public class DeviceInfoModelTest {

    private String server;

    @Before
    public void setUp() {
        server = CountryManager.serverCode;
        CountryManager.serverCode = "USA";
    }

    @After
    public void tearDown() {
        CountryManager.serverCode = server;
    }

    @Test
    public void readsTheModelFromTheDid() {
        assertEquals(DeviceInfo.BELVAVIA_MODEL_COMMON, DeviceInfo.getDeviceModel("AF00002000000000"));
        // the second character names the family
        assertEquals(DeviceInfo.BELVAVIA_MODEL_H30, DeviceInfo.getDeviceModel("0C00000000000000"));
        assertEquals(DeviceInfo.BELVAVIA_MODEL_Y20, DeviceInfo.getDeviceModel("0900000000000000"));
        assertEquals(DeviceInfo.BELVAVIA_MODEL1, DeviceInfo.getDeviceModel("0X00000000000000"));
        // a 2015 stamp at 11-14 is the first model whatever the family
        assertEquals(DeviceInfo.BELVAVIA_MODEL1, DeviceInfo.getDeviceModel("0C00000000020150"));
        // family F: the model code at 5-6
        assertEquals(DeviceInfo.BELVAVIA_MODEL_Y30, DeviceInfo.getDeviceModel("0F00002000000000"));
        assertEquals(DeviceInfo.BELVAVIA_MODEL_H20, DeviceInfo.getDeviceModel("0F0001E000000000"));
        assertEquals(DeviceInfo.BELVAVIA_MODEL_R44A, DeviceInfo.getDeviceModel("0F000a2000000000"));
        assertEquals(DeviceInfo.BELVAVIA_MODEL1, DeviceInfo.getDeviceModel("0F000ZZ000000000"));
    }

    @Test
    public void readsTheModelFromTheDeviceListNumber() {
        assertEquals(DeviceInfo.BELVAVIA_MODEL1, DeviceInfo.getDeviceModel(1));
        assertEquals(DeviceInfo.BELVAVIA_MODEL_Y30, DeviceInfo.getDeviceModel(12));
        assertEquals(DeviceInfo.BELVAVIA_MODEL_R44A, DeviceInfo.getDeviceModel(96));
        assertEquals(DeviceInfo.BELVAVIA_MODEL_SYVOLIN, DeviceInfo.getDeviceModel(0));
        assertEquals(DeviceInfo.BELVAVIA_MODEL_Y28GA, DeviceInfo.getDeviceModel(55));
        CountryManager.serverCode = CountryManager.REGION_CHN;
        assertEquals(DeviceInfo.BELVAVIA_MODEL_Y502C, DeviceInfo.getDeviceModel(55));
    }
}
