package com.syvolin.base.util.permission;

import static org.junit.Assert.assertEquals;

import android.Manifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback2.ResultListener;

/**
 * A permission request made from a context that is no activity: nothing can show the system
 * dialog, so the listener hears at once that the permission is still missing.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    @Test
    public void aRequestWithoutAnActivityAnswersWithTheMissingPermissions() {
        final List<String> denied = new ArrayList<>();
        ResultListener listener = new ResultListener() {
            @Override
            public void onResult(int requestCode, List<String> deniedPermissions) {
                denied.addAll(deniedPermissions);
            }

            @Override
            public void onError(int requestCode) {
            }
        };

        PermissionUtil.getInstance(RuntimeEnvironment.getApplication())
                .request(null, 7, listener, Manifest.permission.CAMERA);

        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), denied);
    }
}
