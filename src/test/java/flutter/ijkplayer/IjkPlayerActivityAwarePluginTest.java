package flutter.ijkplayer;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The player view factory a Flutter page registers: after a rotation recreates the activity, new
 * player views are made for the new activity.
 */
@RunWith(RobolectricTestRunner.class)
public class IjkPlayerActivityAwarePluginTest {

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aRecreatedActivityGetsThePlayerViews() throws Exception {
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        Activity after = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterPluginBinding engine = new FlutterPluginBinding(RuntimeEnvironment.getApplication(), new DartExecutor());
        IjkPlayerActivityAwarePlugin plugin = new IjkPlayerActivityAwarePlugin();
        plugin.onAttachedToEngine(engine);
        plugin.onAttachedToActivity(() -> before);
        plugin.onDetachedFromActivityForConfigChanges();
        plugin.onReattachedToActivityForConfigChanges(() -> after);

        Object factory = ((Map<?, ?>) field(engine.getPlatformViewRegistry(), "factories")).get("<ijk-player-view>");
        assertSame(after, field(factory, "activity"));
    }
}
