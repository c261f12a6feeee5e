package nativelib;

import android.content.Context;

import java.io.File;

/**
 * Second way of loading a native library, for when System.loadLibrary fails: loads the file from
 * the app's native library directory by its full path.
 */
public final class LibraryLoader {

    private LibraryLoader() {
    }

    public static void load(Context context, String name) {
        File file = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(name));
        System.load(file.getAbsolutePath());
    }
}
