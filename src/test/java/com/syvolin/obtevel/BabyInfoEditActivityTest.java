package com.syvolin.obtevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.obtevel.babyinfo.BabyInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Editing a baby's profile, opened from the baby's page (baby id, edit action): the form shows the
 * stored baby; the nickname keeps only letters, digits and CJK characters; the OK button of the save
 * bar is on screen and saves the edited baby (the server is unreachable here, so the screen goes
 * back with the cached baby edited). Opened with the delete action, the form starts read-only
 * behind the cancel/delete/edit panel and the edit button unlocks it.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyInfoEditActivityTest {

    private BabyInfoManager manager;
    private BabyInfo baby;

    @After
    public void removeBaby() {
        if (manager != null && baby != null) {
            manager.getBabyMap().remove(baby.getBabyId());
        }
    }

    private BabyInfoEditActivity open(int action) {
        manager = BabyInfoManager.Companion.getOrCreate(ComponentHolder.settingsManager.geAccount());
        baby = new BabyInfo();
        baby.setBabyId(4242L);
        baby.setNickName("Mia");
        baby.setGender(BabyInfo.Companion.getFEMALE());
        baby.setUserId(ComponentHolder.settingsManager.geAccount());
        manager.getBabyMap().put(baby.getBabyId(), baby);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyInfoEditActivity.class)
                .putExtra("baby_id", baby.getBabyId())
                .putExtra("babyinfo_action", action);
        BabyInfoEditActivity screen = Fixtures.open(BabyInfoEditActivity.class, intent);
        return screen;
    }

    @Test
    public void anEditedNameAndGenderAreSavedFromTheSaveBar() throws Exception {
        BabyInfoEditActivity screen = open(BabyInfoEditActivity.Companion.getACTION_EDIT());
        EditText nick = screen.findViewById(R.id.et_nick);
        assertEquals("Mia", nick.getText().toString());
        assertTrue(screen.findViewById(R.id.rb_female).isSelected());
        assertEquals(View.GONE, screen.findViewById(R.id.edit_panel).getVisibility());

        nick.setText("Amy 1!");
        assertEquals("Amy1", nick.getText().toString());
        screen.findViewById(R.id.rb_male).performClick();
        View ok = screen.findViewById(R.id.tv_ok);
        assertTrue(ok.isShown());
        ok.performClick();
        Fixtures.await(() -> screen.isFinishing(), 10_000);

        assertTrue(screen.isFinishing());
        assertEquals("Amy1", manager.getBabyMap().get(4242L).getNickName());
        assertEquals(BabyInfo.Companion.getMALE(), manager.getBabyMap().get(4242L).getGender());
    }

    @Test
    public void withTheDeleteActionTheFormIsReadOnlyUntilEditIsTapped() {
        BabyInfoEditActivity screen = open(BabyInfoEditActivity.Companion.getACTION_SHOWDELETE());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edit_panel).getVisibility());
        assertFalse(screen.findViewById(R.id.tv_ok).isShown());
        assertFalse(screen.findViewById(R.id.et_nick).isEnabled());

        screen.findViewById(R.id.edit).performClick();

        assertTrue(screen.findViewById(R.id.et_nick).isEnabled());
        assertTrue(screen.findViewById(R.id.rb_male).isClickable());
        assertEquals(View.GONE, screen.findViewById(R.id.edit_panel).getVisibility());
        assertTrue(screen.findViewById(R.id.tv_ok).isShown());
    }
}
