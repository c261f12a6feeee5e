package scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
    void clickAll(Class<? extends Activity> cls, Intent intent) {
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = new ArrayList<>();
        collect(a.getWindow().getDecorView(), views);
        System.out.println("SCRATCH " + cls.getSimpleName() + " finishing=" + a.isFinishing() + " clickables=" + views.size());
        for (int i = 0; i < views.size(); i++) {
            Activity b = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            List<View> vs = new ArrayList<>();
            collect(b.getWindow().getDecorView(), vs);
            if (i >= vs.size()) break;
            View v = vs.get(i);
            String name = v.getId() > 0 ? b.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
            try {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(b).getNextStartedActivity();
                System.out.println("SCRATCH click " + name + " ok" + (next != null && next.getComponent() != null ? " -> " + next.getComponent().getShortClassName() : ""));
            } catch (Throwable t) {
                System.out.println("SCRATCH click " + name + " FAIL " + t);
                for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.dorvania") || e.getClassName().startsWith("com.syvolin")) { System.out.println("SCRATCH   at " + e); break; }
            }
        }
    }

    @Test
    public void run() {
        DeviceInfo device = new DeviceInfo();
        device.UID = "TESTUID0001";
        device.DID = "TESTDID0001";
        device.model = System.getProperty("scratch.model", "h30ga");
        device.type = Integer.getInteger("scratch.type", 0);
        DevicesManager.getInstance().devices.add(device);
        Intent i = new Intent().putExtra("uid", device.UID);
        clickAll(com.dorvania.yicamera.activity.camera.setting.LightPlanActivity.class, new Intent(i).setClass(RuntimeEnvironment.getApplication(), com.dorvania.yicamera.activity.camera.setting.LightPlanActivity.class));
        clickAll(com.dorvania.yicamera.activity.camera.setting.LightSettingActivity.class, new Intent(i).setClass(RuntimeEnvironment.getApplication(), com.dorvania.yicamera.activity.camera.setting.LightSettingActivity.class));
        clickAll(com.dorvania.yicamera.activity.camera.setting.CameraKanhuSettingActivity.class, new Intent(i).setClass(RuntimeEnvironment.getApplication(), com.dorvania.yicamera.activity.camera.setting.CameraKanhuSettingActivity.class));
        clickAll(com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmVoiceActivity.class, new Intent(i).setClass(RuntimeEnvironment.getApplication(), com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmVoiceActivity.class));
        clickAll(com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmFrequencyActivity.class, new Intent(i).setClass(RuntimeEnvironment.getApplication(), com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmFrequencyActivity.class));
        clickAll(com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmRegionActivity.class, new Intent(i).setClass(RuntimeEnvironment.getApplication(), com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmRegionActivity.class));
        clickAll(com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmRailRegionActivity.class, new Intent(i).setClass(RuntimeEnvironment.getApplication(), com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmRailRegionActivity.class));
        DevicesManager.getInstance().devices.remove(device);
    }
}
