/*
 * Builds Android share intents for a link. createShareIntent looks up activities that accept
 * plain-text sends and picks the first whose class name contains one of the given fragments;
 * shareToTargets fills that intent from a ShareEntity and starts it, while shareMore opens the
 * system chooser. The shared instance holds a Context that setContext must supply before any
 * method using the field, and share routes by ShareChooser but acts only on More.
 */
package com.dorvania.yicamera.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.util.Log;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.ShareItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareManager {

    public static final String TAG = "ShareManager";

    /**
     * Set on the first getInstance call and kept in a static field from then on.
     */
    public static ShareManager instance;
    /**
     * Must be set through setContext before isPackageInstalled, createShareIntent, shareToTargets
     * or share; shareMore takes its own context instead.
     */
    public Context context;


    public static List<ShareItem> shareTargets = new ArrayList<>();
    public static int[] shareIcons = new int[]{R.drawable.HY, R.drawable.vY, R.drawable.IY, R.drawable.AY, R.drawable.BY, R.drawable.wY};


    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public enum ShareChooser {
        Wechat, WechatMoments, SinaWeibo, QQ, QZone, More
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Data for one share; shareToTargets uses title, description and url, while shareMore sends
     * only title and description.
     */
    public static class ShareEntity {
        public String url;
        public String title;
        public String description;
        public Bitmap thumb;
        public String thumbUrl;


        public static String titleOf(ShareEntity shareEntity) {
            return shareEntity.title;
        }

        public String getDescription() {
            return description;
        }

        public Bitmap getThumb() {
            return thumb;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setThumb(Bitmap thumb) {
            this.thumb = thumb;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "ShareEntity{" +
                    "title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", url='" + url + '\'' +
                    ", thumb=" + thumb +
                    ", thumbUrl='" + thumbUrl + '\'' +
                    '}';
        }
    }


    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which maps to false; any
     * other result returns true.
     */
    public boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 90. Opening the stream creates or truncates the file,
     * so a null bitmap leaves it empty. Exceptions and OutOfMemoryError are caught and dropped, so
     * the caller cannot tell success from failure; the stream is closed either way.
     */
    public final void saveBitmap(File file, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (bitmap != null) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    fos.flush();
                }
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Queries activities that accept this action with text/plain and returns an explicit intent
     * for the first one, in resolver order, whose class name contains any given fragment; all
     * fragments are checked against one activity before the next. Returns null when nothing
     * matches.
     */
    public Intent createShareIntent(String[] shareNames, String action) {
        Intent it = new Intent();
        it.setAction(action).setType("text/plain");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appInfos = pm.queryIntentActivities(it, 0);
        if (!appInfos.isEmpty()) {
            Iterator<ResolveInfo> iterator = appInfos.iterator();
            while (iterator.hasNext()) {
                ResolveInfo ri = iterator.next();
                for (String shareName : shareNames) {
                    if (ri.activityInfo.name.contains(shareName)) {

                        Intent intent = new Intent(action);
                        intent.setType("text/plain");
                        intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                        // NEW_TASK lets the intent start from a non-Activity context such as the
                        // application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        return intent;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns silently when no target matches. The text is description, a newline, then url; a
     * null part appears as the word null.
     */
    public void shareToTargets(String[] targets, ShareEntity shareEntity) {
        Intent intent = createShareIntent(targets, Intent.ACTION_SEND);
        if (intent == null) return;
        intent.putExtra(Intent.EXTRA_SUBJECT, ShareEntity.titleOf(shareEntity));
        intent.putExtra(Intent.EXTRA_TEXT, shareEntity.getDescription() + "\n" + shareEntity.getUrl());
        context.startActivity(intent);
    }

    /**
     * Uses the passed context rather than the field and shows the system chooser titled by a
     * string resource; the url is not placed in the text.
     */
    public void shareMore(final ShareEntity shareEntity, final Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareEntity.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareEntity.getDescription());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.or2)));
    }


    /**
     * 按分享渠道分享，目前只处理系统分享面板
     */
    public void share(ShareEntity shareEntity, ShareChooser shareChooser) {
        Log.w(TAG, shareEntity.toString());
        // Only More is handled; every other channel is logged and ignored.
        switch (shareChooser) {
            case More:
                shareMore(shareEntity, context);
                break;
        }
    }
}
