package com.dorvania.yicamera.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.fragment.AlertFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * The message screen (UserMessageActivity hosting AlertFragment, with its back button): the edit icon
 * puts the read/delete bar into the screen's root (F20), and cancelling edit mode takes it away again.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest {

    @Test
    public void editModeAddsTheDeleteBarToTheScreenAndCancelRemovesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMessageActivity.class)
                .putExtra("alertPageType", AlertFragment.ALERT_PAGE_MESSAGE)
                .putExtra("canReturn", true);
        UserMessageActivity screen = Fixtures.open(UserMessageActivity.class, intent);
        ViewGroup root = screen.findViewById(R.id.F20);
        assertNotNull(root);
        assertNull(root.findViewById(R.id.D2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.FH).getVisibility());

        screen.findViewById(R.id.Yw).performClick();

        View delete = root.findViewById(R.id.D2);
        assertNotNull(delete);
        assertSame(root, ((View) delete.getParent()).getParent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.PF0).getVisibility());

        screen.findViewById(R.id.A2).performClick();

        assertNull(root.findViewById(R.id.D2));
        assertEquals(View.GONE, screen.findViewById(R.id.PF0).getVisibility());
        assertTrue(screen.findViewById(R.id.Yw).isEnabled());
    }
}
