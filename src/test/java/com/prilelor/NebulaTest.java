package com.prilelor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared Nebula instance: started with the app and torn down again.
 */
@RunWith(RobolectricTestRunner.class)
public class NebulaTest {

    @Test
    public void destroyAfterInitUnregistersWithoutCrash() {
        Nebula nebula = Nebula.Companion.getInstance();
        nebula.init(RuntimeEnvironment.getApplication());

        nebula.destroy();
    }
}
