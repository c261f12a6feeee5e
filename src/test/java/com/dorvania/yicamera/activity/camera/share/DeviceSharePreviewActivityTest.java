package com.dorvania.yicamera.activity.camera.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sharing overview (the profile's share item): it opens on the "my cameras" tab, and each tab,
 * with no cameras in it, shows its own empty message in place of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSharePreviewActivityTest {

    @Test
    public void eachTabShowsItsOwnEmptyMessage() {
        DeviceSharePreviewActivity page = Robolectric.buildActivity(DeviceSharePreviewActivity.class).setup().get();
        View mine = page.findViewById(R.id.C80);
        View shared = page.findViewById(R.id.B);
        TextView empty = page.findViewById(R.id.xa0);
        assertTrue(mine.isSelected());
        assertEquals(page.getString(R.string.Sp2), empty.getText().toString());

        shared.performClick();

        assertTrue(shared.isSelected());
        assertFalse(mine.isSelected());
        assertEquals(page.getString(R.string.Up2), empty.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ya0).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.qk).getVisibility());

        mine.performClick();

        assertTrue(mine.isSelected());
        assertEquals(page.getString(R.string.Sp2), empty.getText().toString());
    }
}
