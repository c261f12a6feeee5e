package scratch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmVoiceActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void run() throws Exception {
        DeviceInfo device = new DeviceInfo();
        device.UID = "TESTUID0001";
        device.DID = "TESTDID0001";
        device.model = "h30ga";
        DevicesManager.getInstance().devices.add(device);
        CameraAlarmVoiceActivity a = Robolectric.buildActivity(CameraAlarmVoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraAlarmVoiceActivity.class).putExtra("uid", device.UID)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        java.lang.reflect.Field f = CameraAlarmVoiceActivity.class.getDeclaredField("mAlarms");
        f.setAccessible(true);
        ArrayList list = new ArrayList();
        Class<?> vp = Class.forName("com.dorvania.yicamera.bean.VoicePackage");
        Object p = vp.getConstructor().newInstance();
        list.add(p);
        f.set(a, list);
        RecyclerView rv = a.findViewById(R.id.Vn0);
        rv.getAdapter().notifyDataSetChanged();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        System.out.println("SCRATCH rows " + rv.getChildCount());
        DevicesManager.getInstance().devices.remove(device);
    }
}
