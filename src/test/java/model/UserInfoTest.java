package model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A share friend as the server lists it: each getter answers its own field.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void theUserIdOfAParsedUserIsItsUserId() throws Exception {
        UserInfo user = UserInfo.fromJson(new JSONObject()
                .put("userid", "1001").put("nickname", "Ann").put("image", "http://host/ann.png").put("time", 1700000000L));

        assertEquals("1001", user.getUserId());
    }
}
