package com.dorvania.yicamera.bingdevicesuccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CameraUsesSubTag;
import com.dorvania.yicamera.bean.CameraUsesTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * Naming a camera just bound (China flow): the name starts as the first use's first sub-use (or the
 * use itself), is held to 16 characters when it has Chinese in it and 20 otherwise, with the limit
 * hint shown at the limit; a user's own use takes its description from the system custom use.
 */
@RunWith(RobolectricTestRunner.class)
public class BindCameraUsesViewTest {

    private static CameraUsesTag tag(String name, String subName) {
        CameraUsesTag tag = new CameraUsesTag();
        tag.tagName = name;
        if (subName != null) {
            CameraUsesSubTag sub = new CameraUsesSubTag();
            sub.subTagName = subName;
            tag.iotSubTagList.add(sub);
        }
        return tag;
    }

    @Test
    public void theNameStartsFromTheFirstUseAndIsHeldToItsLimit() {
        BindCameraUsesView view = new BindCameraUsesView(RuntimeEnvironment.getApplication());
        EditText name = view.findViewById(R.id.um);
        TextView hint = view.findViewById(R.id.FN0);

        view.setTags(Arrays.asList(tag("Home", "Living room"), tag("Shop", null)));
        assertEquals("Living room", view.getCameraName());
        view.setTags(Collections.singletonList(tag("Shop", null)));
        assertEquals("Shop", view.getCameraName());

        name.setText("abcdefghijklmnopqrstuvwxy");
        assertEquals("abcdefghijklmnopqrst", view.getCameraName());
        assertEquals(View.VISIBLE, hint.getVisibility());
        name.setText("abc");
        assertEquals(View.GONE, hint.getVisibility());

        name.setText("客厅客厅客厅客厅客厅客厅客厅客厅客厅");
        assertEquals("客厅客厅客厅客厅客厅客厅客厅客厅", view.getCameraName());
        assertEquals(View.VISIBLE, hint.getVisibility());
        name.setText("客厅客厅客厅客厅客厅客厅客厅客");
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void aUsersOwnUseTakesTheSystemCustomUsesDescription() {
        BindCameraUsesView view = new BindCameraUsesView(RuntimeEnvironment.getApplication());
        CameraUsesTag own = tag("Garage", null);
        own.userFlag = 1;
        CameraUsesTag system = tag("Custom", null);
        system.isSystemCustomTag = true;
        system.remarks = "Your own use";
        view.setTags(Arrays.asList(tag("Home", null), own, system));

        view.setCurrentTag(1);
        assertSame(own, view.getUsesTag());
        assertEquals("Your own use", own.remarks);

        view.setCurrentTag(3);
        assertNull(view.getUsesTag());
    }
}
