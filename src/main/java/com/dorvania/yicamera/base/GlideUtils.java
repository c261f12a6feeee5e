/*
 * Static facade over Glide that forwards each call unchanged and returns request managers typed as
 * AppRequestManager, so callers need no cast of their own.
 */
package com.dorvania.yicamera.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideUtils {
    /**
     * Forwards Glide's test-only hooks. SuppressLint silences the VisibleForTests warning on the
     * forwarding call, while the VisibleForTesting marker passes the restriction on to callers.
     */
    @VisibleForTesting
    @SuppressLint({"VisibleForTests"})
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Nullable like Glide's own method, so callers must handle a null directory.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @VisibleForTesting
    @SuppressLint({"VisibleForTests"})
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @VisibleForTesting
    @SuppressLint({"VisibleForTests"})
    @Deprecated
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @VisibleForTesting
    @SuppressLint({"VisibleForTests"})
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * Each with overload casts Glide's RequestManager to AppRequestManager. The cast throws
     * ClassCastException unless Glide is set up to build AppRequestManager instances.
     */
    @NonNull
    public static AppRequestManager with(@NonNull Activity activity) {
        return ((AppRequestManager) Glide.with(activity));
    }

    /**
     * Takes the deprecated platform android.app.Fragment; the androidx Fragment overload below is
     * the non-deprecated path.
     */
    @Deprecated
    @NonNull
    public static AppRequestManager with(@NonNull Fragment fragment) {
        return ((AppRequestManager) Glide.with(fragment));
    }

    @NonNull
    public static AppRequestManager with(@NonNull Context context) {
        return ((AppRequestManager) Glide.with(context));
    }

    @NonNull
    public static AppRequestManager with(@NonNull View view) {
        return ((AppRequestManager) Glide.with(view));
    }

    @NonNull
    public static AppRequestManager with(@NonNull androidx.fragment.app.Fragment fragment) {
        return ((AppRequestManager) Glide.with(fragment));
    }

    @NonNull
    public static AppRequestManager with(@NonNull FragmentActivity activity) {
        return ((AppRequestManager) Glide.with(activity));
    }
}
