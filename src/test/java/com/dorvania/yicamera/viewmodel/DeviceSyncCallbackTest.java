package com.dorvania.yicamera.viewmodel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AI features' sync answer: a uid that names no camera of this account (a stale push) is passed over. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSyncCallbackTest {

    private final ViewModelStore store = new ViewModelStore();

    @After
    public void tearDown() {
        store.clear();
    }

    @Test
    public void aSavedAnswerForAUidWithNoCameraIsPassedOver() {
        DeviceListViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(DeviceListViewModel.class);
        new DeviceListViewModel.DeviceSyncCallback(Collections.singletonList(" NOCAMERA01"), viewModel).onSuccess(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }
}
