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

    /**
     * Loads as load(context, name) does and tells the listener the outcome instead of throwing.
     */
    public static void load(Context context, String name, LoadListener listener) {
        try {
            load(context, name);
        } catch (Throwable error) {
            listener.onError(error);
            return;
        }
        listener.success();
    }

    public interface LoadListener {
        void onError(Throwable error);

        void success();
    }
}
