package com.syvolin.base.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ResultListener;

/**
 * Checks and requests runtime permissions. A request whose permissions are all held already
 * answers at once; else the system dialog is shown and PermissionCallbackManager passes the answer
 * on. Listeners hear onError(requestCode) when everything is granted and onResult(requestCode,
 * denied) otherwise.
 */
public class PermissionUtil {

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    public static final String[] AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    public static final String[] RECORD_PERMISSIONS = STORAGE_PERMISSIONS;
    public static final String[] REQUIRED_PERMISSIONS = STORAGE_PERMISSIONS;
    public static final String[] NOTIFICATION_PERMISSIONS = {"android.permission.POST_NOTIFICATIONS"};

    private final Context context;

    private PermissionUtil(Context context) {
        this.context = context;
    }

    /**
     * Called once at start-up (InitializeService, StartupTasks). There is nothing to set up: every
     * check reads the context it is given, and PermissionCallbackManager is created with its class.
     */
    public static void init() {
    }

    public static PermissionUtil getInstance(Context context) {
        return new PermissionUtil(context);
    }

    public static PermissionUtil with(Context context) {
        return getInstance(context);
    }

    public static PermissionUtil of(Context context) {
        return getInstance(context);
    }

    public static PermissionUtil from(Context context) {
        return getInstance(context);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        return hasPermissions(context, permissions);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Denied and the system will not ask again, so only the app's settings can grant it.
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        return !hasPermission(activity, permission) && !shouldShowRationale(activity, permission);
    }

    /**
     * True when the system would still show its request dialog for at least one of the
     * permissions, i.e. one of them should show a rationale; an empty set gives false.
     */
    public static boolean canRequestAgain(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (shouldShowRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the list names a permission denied for good; null or empty is false.
     */
    public static boolean isAlwaysDenied(List<String> permissions) {
        return permissions != null && !permissions.isEmpty();
    }

    public boolean hasPermissions(String... permissions) {
        return hasPermissions(context, permissions);
    }

    /**
     * host is the Activity or Fragment that receives the result; null means this util's context.
     */
    public void request(Object host, int requestCode, ResultListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onError(requestCode);
            }
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        if (host instanceof Fragment) {
            PermissionCallbackManager.getInstance().register(requestCode, listener);
            ((Fragment) host).requestPermissions(asked, requestCode);
        } else if (host instanceof Activity) {
            PermissionCallbackManager.getInstance().register(requestCode, listener);
            ActivityCompat.requestPermissions((Activity) host, asked, requestCode);
        } else {
            Activity activity = activityOf(context);
            if (activity != null) {
                PermissionCallbackManager.getInstance().register(requestCode, listener);
                ActivityCompat.requestPermissions(activity, asked, requestCode);
            } else if (listener != null) {
                listener.onResult(requestCode, missing);
            }
        }
    }

    public void requestPermissions(Object host, int requestCode, ResultListener listener, String... permissions) {
        request(host, requestCode, listener, permissions);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
