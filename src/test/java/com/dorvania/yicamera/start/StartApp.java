package com.dorvania.yicamera.start;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;

import cloudstandin.CloudStandIn;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app, with Robolectric as the host: the application named in the
 * manifest is created and its onCreate runs, the manifest's content providers and ARouter's route
 * tables (RouteTables) are installed as Android would find them, then the LAUNCHER activity (or the
 * one named on the command line, with key=value string extras) is started as an intent would and
 * brought to resumed. The cloud's stand-in (cloudstandin.CloudStandIn) answers the app's requests:
 * it starts first, with the data file stubs/cloudstandin/cloud.json or the one --cloud names, and
 * the setting cloud.server points the app at it. As on the phone, each screen that the app starts
 * comes to the front; the input steps (--type=VIEW:TEXT, --code=VIEW for the verification code the stand-in
 * made last, --tap=VIEW, --swipe=VIEW for a page to the
 * next, each view named by its resource entry name as the printed tree shows) are taken in order on the screen that shows, the
 * main looper running until the stand-in's answers have come (at most 30 s a step). At the end the
 * views that show are printed and a PNG screenshot is saved.
 *
 * usage: StartApp [ActivityClass|.relative.ActivityClass] [key=value ...] [--png=FILE] [--cloud=FILE]
 *                 [--type=VIEW:TEXT | --code=VIEW | --tap=VIEW[:TEXT] | --swipe=VIEW ...]
 * Under Maven the arguments come in the property start.args (exec.args would also reach build/prepare.sh),
 * split on spaces; a text with spaces goes in single quotes: --tap='PS0:United States'.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        String startArgs = System.getProperty("start.args", "").trim();
        // split on spaces, except inside single quotes ('PS0:United States'), which are dropped
        if (args.length == 0 && !startArgs.isEmpty()) {
            java.util.List<String> split = new java.util.ArrayList<>();
            for (java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:[^\\s']|'[^']*')+").matcher(startArgs); m.find(); ) {
                split.add(m.group().replace("'", ""));
            }
            args = split.toArray(new String[0]);
        }
        Properties config = new Properties();
        try (InputStream in = StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            if (in == null) fail("no com/android/tools/test_config.properties on the class path: run the build first");
            config.load(in);
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element manifest = factory.newDocumentBuilder().parse(new File(config.getProperty("android_merged_manifest"))).getDocumentElement();
        // class names that start with "." are relative to the code's package (R's), as Gradle's namespace;
        // the merged manifest's package is the application id
        String pkg = config.getProperty("android_custom_package", manifest.getAttribute("package"));
        NodeList apps = manifest.getElementsByTagName("application");
        String application = apps.getLength() == 0 ? "" : ((Element) apps.item(0)).getAttributeNS(ANDROID, "name");
        if (!application.isEmpty()) checkInBuild("application", full(pkg, application));

        String activity = null;
        String png = "target/start-screenshot.png";
        String cloud = "stubs/cloudstandin/cloud.json";
        StringBuilder extras = new StringBuilder();
        StringBuilder steps = new StringBuilder();
        for (String arg : args) {
            if (arg.startsWith("--png=")) png = arg.substring(6);
            else if (arg.startsWith("--cloud=")) cloud = arg.substring(8);
            else if (arg.startsWith("--type=") || arg.startsWith("--code=") || arg.startsWith("--tap=") || arg.startsWith("--swipe=")) steps.append(arg.substring(2)).append('\n');
            else if (arg.contains("=")) extras.append(arg).append('\n');
            else if (activity == null) activity = full(pkg, arg);
            else fail("unexpected argument " + arg);
        }
        boolean launcher = activity == null;
        if (launcher) activity = launcherActivity(manifest, pkg);
        checkInBuild("activity", activity);

        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // Android installs the manifest's content providers when the process starts (Firebase's
        // FirebaseInitProvider among them); Robolectric does not, so the launcher does.
        StringBuilder providers = new StringBuilder();
        NodeList providerNodes = manifest.getElementsByTagName("provider");
        for (int i = 0; i < providerNodes.getLength(); i++) {
            Element provider = (Element) providerNodes.item(i);
            providers.append(full(pkg, provider.getAttributeNS(ANDROID, "name"))).append(' ')
                    .append(provider.getAttributeNS(ANDROID, "authorities")).append(' ')
                    .append(provider.getAttributeNS(ANDROID, "grantUriPermissions")).append('\n');
        }
        System.setProperty("start.providers", providers.toString());
        System.setProperty("start.activity", activity);
        System.setProperty("start.launcher", String.valueOf(launcher));
        System.setProperty("start.extras", extras.toString());
        System.setProperty("start.png", new File(png).getAbsolutePath());
        System.setProperty("start.steps", steps.toString());
        if (!new File(cloud).isFile()) fail("no cloud data file " + cloud);
        System.setProperty("start.cloud", new File(cloud).getAbsolutePath());
        // the stand-in starts in the app's sandbox; its port is taken here, as the app reads the setting when it starts
        try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("cloud.server", "http://127.0.0.1:" + free.getLocalPort());
        }
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println("start: failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() && result.getRunCount() == 1 ? 0 : 1);
    }

    private static String launcherActivity(Element manifest, String pkg) {
        for (String tag : new String[] {"activity", "activity-alias"}) {
            NodeList activities = manifest.getElementsByTagName(tag);
            for (int i = 0; i < activities.getLength(); i++) {
                Element a = (Element) activities.item(i);
                if (hasValue(a, "action", "android.intent.action.MAIN") && hasValue(a, "category", "android.intent.category.LAUNCHER")) {
                    String target = a.getAttributeNS(ANDROID, "targetActivity");
                    return full(pkg, target.isEmpty() ? a.getAttributeNS(ANDROID, "name") : target);
                }
            }
        }
        fail("the manifest has no activity with an intent filter for MAIN/LAUNCHER: name one on the command line");
        return null;
    }

    private static boolean hasValue(Element activity, String tag, String value) {
        NodeList nodes = activity.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            if (value.equals(((Element) nodes.item(i)).getAttributeNS(ANDROID, "name"))) return true;
        }
        return false;
    }

    private static String full(String pkg, String name) {
        return name.startsWith(".") ? pkg + name : name.contains(".") ? name : pkg + "." + name;
    }

    private static void checkInBuild(String what, String name) {
        try {
            Class.forName(name, false, StartApp.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            fail("the " + what + " " + name + " is not in the build (" + e + ")");
        }
    }

    private static void fail(String message) {
        System.err.println("start: " + message);
        System.exit(2);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("start: application " + RuntimeEnvironment.getApplication().getClass().getName() + " created, onCreate ran");
        for (String provider : System.getProperty("start.providers", "").split("\n")) {
            if (provider.isEmpty()) continue;
            String[] parts = provider.split(" ", 3);
            android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
            info.authority = parts[1];
            info.grantUriPermissions = Boolean.parseBoolean(parts[2]);
            Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(parts[0])).create(info);
        }
        RouteTables.install();
        String name = System.getProperty("start.activity");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (Boolean.parseBoolean(System.getProperty("start.launcher"))) intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        for (String extra : System.getProperty("start.extras").split("\n")) {
            if (!extra.isEmpty()) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        try (CloudStandIn standIn = CloudStandIn.start(new File(System.getProperty("start.cloud")),
                Integer.parseInt(System.getProperty("cloud.server").replaceAll(".*:", "")))) {
            cloud = standIn;
            System.out.println("start: cloud stand-in at " + standIn.address() + " with " + System.getProperty("start.cloud"));
            screens.add(Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup());
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("start: " + name + " resumed" + (top().isFinishing() ? " (and finishing)" : ""));
            settle();
            for (String step : System.getProperty("start.steps").split("\n")) {
                if (!step.isEmpty()) take(step);
            }
            show();
        }
    }

    private final java.util.List<ActivityController<Activity>> screens = new java.util.ArrayList<>();
    private CloudStandIn cloud;

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /**
     * Runs the main looper, its clock following real time, until the stand-in has had no request for a
     * second (at most 30 s), bringing each screen that the app starts to the front and dropping each
     * that finishes, as the phone does.
     */
    @SuppressWarnings("unchecked")
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        boolean moved = true;
        while (System.currentTimeMillis() < end && (moved || !cloud.quietFor(1000))) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
            moved = false;
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                Class<?> screen = next.getComponent() == null ? null : classOf(next.getComponent().getClassName());
                if (screen == null || !Activity.class.isAssignableFrom(screen)) {
                    System.out.println("start: it started " + next + " (not followed: no activity of the build)");
                    continue;
                }
                System.out.println("start: it started " + next);
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (ActivityController<Activity> below : screens) below.get().finish();
                }
                // as on the phone, the screen below pauses, the new one comes to the front, then the one below stops
                // (stopped first, the app counted no screen started and took it for a return from the background)
                ActivityController<Activity> shown = screens.get(screens.size() - 1);
                boolean below = !shown.get().isFinishing();
                if (below) shown.pause();
                screens.add(Robolectric.buildActivity((Class<Activity>) screen, next).setup());
                if (below) shown.stop();
                moved = true;
            }
            for (int i = screens.size() - 1; i >= 0 && screens.size() > 1; i--) {
                if (!screens.get(i).get().isFinishing()) continue;
                boolean wasTop = i == screens.size() - 1;
                ActivityController<Activity> gone = screens.remove(i).pause();
                moved = true;
                if (wasTop && !top().isFinishing()) screens.get(screens.size() - 1).restart().resume();
                gone.stop().destroy();
            }
        }
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /**
     * One input step on the screen that shows: type=VIEW:TEXT, code=VIEW (the verification code the stand-in made
     * last), tap=VIEW (tap=VIEW:TEXT: the one that
     * shows TEXT; a list's row is tapped as its item), or swipe=VIEW (a pager dragged on to its next page).
     */
    private void take(String step) throws Exception {
        String[] parts = step.split("[=:]", 3);
        View view = find(parts[1], parts[0].equals("tap") && parts.length > 2 ? parts[2] : null);
        if (view == null) throw new AssertionError("step " + step + ": no view " + parts[1] + " shows on " + top().getClass().getName());
        System.out.println("start: step " + step);
        if (parts[0].equals("type") || parts[0].equals("code")) {
            TextView field = view instanceof TextView ? (TextView) view : firstField(view);
            if (field == null) throw new AssertionError("step " + step + ": " + parts[1] + " holds no text field");
            field.requestFocus();
            field.setText(parts[0].equals("code") ? cloud.lastCode() : parts.length > 2 ? parts[2] : "");
        } else if (parts[0].equals("swipe")) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view;
            pager.beginFakeDrag();
            for (int i = 0; i < 10; i++) pager.fakeDragBy(-pager.getWidth() / 10f);
            pager.endFakeDrag();
        } else if (view.getParent() instanceof android.widget.AdapterView || view.getParent().getParent() instanceof android.widget.AdapterView) {
            View row = view.getParent() instanceof android.widget.AdapterView ? view : (View) view.getParent();
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            // as a touch does, a tap on a view that takes no clicks goes to the nearest parent that does (a list row)
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        }
        settle();
    }

    /** The windows that show: the top screen's and each opened over it (dialogs), the last on top. */
    private java.util.List<View> windows() {
        java.util.List<View> roots = new java.util.ArrayList<>(org.robolectric.util.ReflectionHelpers.<java.util.List<View>>getField(
                org.robolectric.util.ReflectionHelpers.callStaticMethod(classOf("android.view.WindowManagerGlobal"), "getInstance"), "mViews"));
        int at = roots.indexOf(top().getWindow().getDecorView());
        return at < 0 ? java.util.Collections.singletonList(top().getWindow().getDecorView()) : roots.subList(at, roots.size());
    }

    private View find(String name, String text) {
        java.util.List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), name, text);
            if (view != null) return view;
        }
        return null;
    }

    private static View find(View view, String name, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() != View.NO_ID && (text == null || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            try {
                if (name.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
            } catch (Resources.NotFoundException ignored) {
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name, text);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView firstField(View view) {
        if (view instanceof android.widget.EditText) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstField(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private void show() throws Exception {
        Activity activity = top();
        System.out.println("start: " + activity.getClass().getName() + " shows" + (activity.isFinishing() ? " (and finishing)" : ""));
        for (View window : windows()) print(window, activity.getResources(), "");
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png"));
        if (png.getParentFile() != null) png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " saved to " + png);
    }

    private static void print(View view, Resources resources, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" id=").append(resources.getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" id=0x").append(Integer.toHexString(view.getId()));
            }
        }
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" text=\"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        if (view.getContentDescription() != null) line.append(" description=\"").append(view.getContentDescription()).append('"');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), resources, indent + "  ");
            }
        }
    }
}
