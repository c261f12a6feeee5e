package com.dorvania.yicamera.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvania.yicamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The camera name dialog of the camera info page: a name is cut to 20 characters, or to 16 when it
 * holds Chinese, and the limit is shown once the name reaches it and hidden again below it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeCameraNameDialogTest {

    @Test
    public void aNameIsCutAtItsLimitWhichIsShown() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChangeCameraNameDialog dialog = new ChangeCameraNameDialog();
        dialog.show(page.getSupportFragmentManager(), "TAG");
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = dialog.getDialog().findViewById(R.id.Fm);
        TextView hint = dialog.getDialog().findViewById(R.id.nS0);
        String limit = page.getString(R.string.camera_name_length_limit);

        name.setText("Garden camera by the back door");
        assertEquals("Garden camera by the", name.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(limit, hint.getText().toString());

        name.setText("Garden camera by th");
        assertEquals(View.GONE, hint.getVisibility());

        name.setText("花园摄像头花园摄像头花园摄像头花园摄像头");
        assertEquals("花园摄像头花园摄像头花园摄像头花", name.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());

        name.setText("Garden花园摄像头花园摄像");
        assertEquals(View.GONE, hint.getVisibility());
    }
}
