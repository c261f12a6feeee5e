package com.syvolin.yiplayer.bean;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The doorbell call buttons as the server lists them, each with the users it rings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallConfigUserInfoTest {

    @Test
    public void aButtonWithNoUserListIsKeptEmptyAndTheNextButtonStillParses() throws Exception {
        JSONArray buttons = new JSONArray("[{\"buttonNumber\":\"1\",\"uid\":\"U1\"},"
                + "{\"buttonNumber\":\"2\",\"uid\":\"U1\",\"configUserInfoList\":[{\"userId\":\"7\",\"userName\":\"Ann\"}]}]");
        List<CallConfigUserInfo> list = CallConfigUserInfo.parseCallConfigUserList(buttons);
        assertEquals(2, list.size());
        assertEquals(0, list.get(0).getConfigUser().size());
        assertEquals("2", list.get(1).getButtonNumber());
        assertEquals("Ann", list.get(1).getConfigUser().get(0).getUserName());
    }
}
