package com.syvolin.yiplayer.ui;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The view-password callback of the two-lens live view, turned into a stream. */
@RunWith(RobolectricTestRunner.class)
public class ViewPasswordLogOnlyEmitterTest {

    @Test
    public void aFailedViewPasswordRequestEndsTheStreamWithAnError() {
        MultiCameraPlayerFragment fragment = new MultiCameraPlayerFragment();

        Observable.<String>create(emitter -> new ViewPasswordLogOnlyEmitter(emitter, fragment).onError(-1, "offline"))
                .test()
                .assertError(RuntimeException.class);
    }
}
