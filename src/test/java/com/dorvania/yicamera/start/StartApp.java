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
 * one named on the command line, with key=value string extras) is started as an intent would,
 * brought to resumed, its views are printed and a PNG screenshot is saved.
 *
 * usage: StartApp [ActivityClass|.relative.ActivityClass] [key=value ...] [--png=FILE]
 * Under Maven the arguments come in the property start.args (exec.args would also reach build/prepare.sh).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        String startArgs = System.getProperty("start.args", "").trim();
        if (args.length == 0 && !startArgs.isEmpty()) args = startArgs.split("\\s+");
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
        StringBuilder extras = new StringBuilder();
        for (String arg : args) {
            if (arg.startsWith("--png=")) png = arg.substring(6);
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
        ActivityController<Activity> controller =
                Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup();
        Activity activity = controller.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("start: " + name + " resumed" + (activity.isFinishing() ? " (and finishing)" : ""));
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("start: it started " + next);
        }

        View root = activity.getWindow().getDecorView();
        print(root, activity.getResources(), "");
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
