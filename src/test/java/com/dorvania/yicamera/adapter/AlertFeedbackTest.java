package com.dorvania.yicamera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.MessageItem;
import com.google.gson.JsonObject;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.AiRiskLevelManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Answers to an alert's feedback prompt: the detection feedback hides the prompt for that account
 * and alert only; an AI-risk feedback, once the server took it, resets the alert's level and, with
 * the low level switched off, drops the alert from both lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertFeedbackTest {

    private FragmentActivity page;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static Alert alert(String id) {
        Alert alert = new Alert();
        alert.setMId(id);
        alert.setAlert_id(id);
        alert.setMDid("cam1");
        return alert;
    }

    private static boolean promptShown(String account, String alertId) {
        // as AlertListAdapter reads it when it binds the row
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_TX_ALERT_TYPE_" + account + alertId, true);
    }

    @Test
    public void detectionFeedbackHidesThePromptForThatAccountAndAlertOnly() {
        AccountManager.getInstance().getUser().setUserAccount("user1");
        AlertListAdapter adapter = new AlertListAdapter(page);

        new FeedbackCallback(alert("a1"), adapter).onConfirm();
        new FeedbackCallback(alert("a2"), adapter).onError();

        assertFalse(promptShown("user1", "a1"));
        assertFalse(promptShown("user1", "a2"));
        assertTrue(promptShown("user1", "a3"));
        assertTrue(promptShown("user2", "a1"));
    }

    @Test
    public void acceptedRiskFeedbackResetsTheLevelAndDropsTheAlertWhenLowLevelIsOff() {
        AlertListAdapter2 adapter = new AlertListAdapter2(page, 0);
        Alert risky = alert("a1");
        risky.setAiAlertLevel("2");
        Alert other = alert("a2");
        for (Alert a : new Alert[] {risky, other}) {
            adapter.getAlerts().add(new MessageItem<Object>(1, a));
            adapter.getAlertsWithoutBanner().add(new MessageItem<Object>(1, a));
        }
        // a banner row (type 0) is never dropped
        adapter.getAlerts().add(new MessageItem<Object>(0, risky));

        AiRiskLevelManager.Companion.getInstance().setLevels(new boolean[] {true, true, true});
        new AiRiskSubmitObserver(risky, adapter).onNext(new JsonObject());
        assertEquals("0", risky.getAiAlertLevel());
        assertEquals(3, adapter.getAlerts().size());

        AiRiskLevelManager.Companion.getInstance().setLevels(new boolean[] {false, true, true});
        new AiRiskSubmitObserver(risky, adapter).onNext(new JsonObject());
        assertEquals(2, adapter.getAlerts().size());
        assertEquals(other, adapter.getAlerts().get(0).getData());
        assertEquals(0, adapter.getAlerts().get(1).getType());
        assertEquals(1, adapter.getAlertsWithoutBanner().size());
        assertEquals(other, adapter.getAlertsWithoutBanner().get(0).getData());
    }
}
