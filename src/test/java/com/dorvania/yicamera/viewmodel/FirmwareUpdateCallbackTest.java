package com.dorvania.yicamera.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.event.EnabledState;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.util.SecurePreferences;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hotspot cameras' firmware check: for each camera in turn the newest version is looked up; a
 * newer one than the camera runs is attached to it (with its MD5 kept under the version for the
 * download), and an answer or a failure moves on to the next camera until the list redraws.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateCallbackTest {

    /** Holds the device list's view model as its screen does; cleared after, so its bus listeners end. */
    private final ViewModelStore store = new ViewModelStore();

    @After
    public void tearDown() {
        store.clear();
        SecurePreferences.getDefault().remove("9.9.1_20240101");
    }

    private static DeviceInfo hotspotCamera(String firmware) {
        DeviceInfo device = new DeviceInfo();
        device.UID = "TESTUID0001";
        device.showDid = "TNPUSAQ-123456-ABCDE";
        device.firmwareVersion = firmware;
        return device;
    }

    private static DeviceUpdateInfo newest() {
        DeviceUpdateInfo info = new DeviceUpdateInfo();
        info.mNewVersion = "9.9.1_20240101";
        info.mMd5Code = "md5of991";
        return info;
    }

    @Test
    public void aNewerVersionIsAttachedAndTheCheckMovesOn() {
        DeviceListViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(DeviceListViewModel.class);
        DeviceInfo older = hotspotCamera("9.9.0_20231201");
        viewModel.getModelList().add(older);
        TestObserver<Object> list = DeviceListViewModel.getDeviceSubject().test();
        int before = list.valueCount();

        DeviceUpdateInfo info = newest();
        new FirmwareUpdateCallback(older, viewModel).onSuccess(20000, info);
        assertSame(info, older.getDeviceUpdateInfo());
        assertEquals("md5of991", SecurePreferences.getDefault().getString("9.9.1_20240101"));
        assertEquals(before + 1, list.valueCount());
        assertTrue(list.values().get(before) instanceof EnabledState);

        DeviceInfo current = hotspotCamera("9.9.1_20240101");
        viewModel.getModelList().set(0, current);
        new FirmwareUpdateCallback(current, viewModel).onSuccess(20000, newest());
        assertNull(current.getDeviceUpdateInfo());
        assertEquals(before + 2, list.valueCount());

        new FirmwareUpdateCallback(current, viewModel).onSuccess(40001, newest());
        assertNull(current.getDeviceUpdateInfo());
        assertEquals(before + 2, list.valueCount());

        new FirmwareUpdateCallback(current, viewModel).onFailure(-1, null);
        assertEquals(before + 3, list.valueCount());
        list.dispose();
    }
}
