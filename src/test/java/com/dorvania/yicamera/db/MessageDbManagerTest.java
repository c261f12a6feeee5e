package com.dorvania.yicamera.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.dorvania.yicamera.bean.LoginSession;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Login messages (alerts and messages): sessions from the server stored in ants_message.db and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageDbManagerTest {

    private MessageDbManager.MessageLoginDao dao;

    @Before
    public void setUp() {
        MessageDbManager manager = new MessageDbManager();
        manager.init(RuntimeEnvironment.getApplication());
        dao = manager.getMessageDao();
    }

    private static LoginSession session(String userId, long loginTime, String devName) throws Exception {
        LoginSession s = new LoginSession();
        s.fillFromJson(new JSONObject().put("userId", userId).put("devName", devName).put("devType", "phone")
                .put("devOSVersion", "14").put("loginTime", loginTime).put("loginIp", "10.0.0.1")
                .put("enabled", 1).put("devId", "d-" + loginTime).put("isMobile", true));
        return s;
    }

    @Test
    public void storedSessionsComeBackNewestFirstAndGiveTheNextRequestTime() throws Exception {
        dao.insertOrUpdateDevices(Arrays.asList(session("42", 1000, "Pixel"), session("42", 3000, "iPad"),
                session("7", 9000, "other user")));

        List<LoginSession> all = dao.queryLoginMessages("42", -1, -1);
        assertEquals(2, all.size());
        LoginSession latest = all.get(0);
        assertEquals("42_3000", latest.uniqueKey);
        assertEquals("iPad", latest.devName);
        assertEquals("d-3000", latest.devId);
        assertEquals("10.0.0.1", latest.loginIp);
        assertTrue(latest.isMobile);
        assertEquals(1, latest.enabled);
        assertEquals(0, latest.statusCode);
        assertEquals(3001, dao.getNextLoginTime("42"));
        assertEquals(-1, dao.getNextLoginTime("nobody"));
    }

    @Test
    public void sameSessionIdIsUpdatedNotDuplicated() throws Exception {
        dao.insertOrUpdateDevice(session("42", 1000, "old name"));
        dao.insertOrUpdateDevice(session("42", 1000, "new name"));

        List<LoginSession> all = dao.queryLoginMessages("42", -1, -1);
        assertEquals(1, all.size());
        assertEquals("new name", all.get(0).devName);
    }

    @Test
    public void pageIsStartInclusiveEndExclusive() throws Exception {
        dao.insertOrUpdateDevices(Arrays.asList(session("42", 1000, "a"), session("42", 2000, "b"),
                session("42", 3000, "c")));

        List<LoginSession> page = dao.queryLoginMessages("42", 1, 3);
        assertEquals(2, page.size());
        assertEquals(2000, page.get(0).loginTime);
        assertEquals(1000, page.get(1).loginTime);
        assertEquals(3000, dao.getLatestLoginMessage("42").loginTime);
    }

    @Test
    public void markAllReadWritesOnlyUnreadSessions() throws Exception {
        LoginSession unread = session("42", 1000, "a");
        LoginSession flagged = session("42", 2000, "b");
        flagged.statusCode = 5;
        dao.insertOrUpdateDevices(Arrays.asList(unread, flagged));

        dao.markAllRead(Arrays.asList(unread, flagged));

        List<LoginSession> all = dao.queryLoginMessages("42", -1, -1);
        assertEquals(5, all.get(0).statusCode);
        assertEquals(1, all.get(1).statusCode);
        assertEquals(0, unread.statusCode);
    }

    @Test
    public void deleteByIdKeepsOthersAndEmptyIdDeletesAll() throws Exception {
        dao.insertOrUpdateDevices(Arrays.asList(session("42", 1000, "a"), session("42", 2000, "b")));

        dao.deleteMessage("42_2000");
        assertEquals(1000, dao.getLatestLoginMessage("42").loginTime);

        dao.deleteAllMessages();
        assertNull(dao.getLatestLoginMessage("42"));
        assertTrue(dao.queryLoginMessages("42", -1, -1).isEmpty());
    }

    @Test
    public void deleteByWhereClauseRemovesTheMatchingSessions() throws Exception {
        dao.insertOrUpdateDevices(Arrays.asList(session("42", 1000, "a"), session("42", 2000, "b")));

        dao.deleteByWhereClause("loginTime < 2000");

        List<LoginSession> all = dao.queryLoginMessages("42", -1, -1);
        assertEquals(1, all.size());
        assertEquals(2000, all.get(0).loginTime);
    }
}
