/*
 * Downloads an APK from a URL into the app cache directory and opens the system package installer
 * on it. download runs the transfer in an AsyncTask. Back on the UI thread, if the file exists, it
 * reports action 5 and calls install, which starts the installer activity and reports action 6.
 * adConfig is held in a field between the two steps, so a second download on the same instance
 * replaces the config that the first one's callback will use.
 */
package com.fl.saas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkInstaller {
    private AdConfig2 adConfig;

    public void download(final Context context, final String apkUrl, AdConfig2 adConfig) {
        this.adConfig = adConfig;
        new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                try {
                    // An empty child name makes this the cache directory itself.
                    File dir = new File(context.getCacheDir(), "");
                    if (!dir.exists()) dir.mkdirs();
                    // Naming the file by the current time keeps successive downloads in separate
                    // files.
                    File file = new File(dir, System.currentTimeMillis() + ".apk");
                    URL url = new URL(apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    try {
                        conn.connect();
                        try (InputStream is = conn.getInputStream();
                             FileOutputStream fos = new FileOutputStream(file)) {
                            byte[] buffer = new byte[4096];
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }
                        }
                    } finally {
                        // disconnect runs even when reading or writing throws. The exception then
                        // reaches the outer catch, and null is returned.
                        conn.disconnect();
                    }
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null result makes onPostExecute skip both the report and the install.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File apkFile) {
                try {
                    if (apkFile != null && apkFile.exists()) {
                        AdTrackerManager.getInstance().trackAction(context, ApkInstaller.this.adConfig, 5);
                        install(context, apkFile, ApkInstaller.this.adConfig);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    public Intent createInstallIntent(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority must match a FileProvider declared with this name. Otherwise getUriForFile
        // throws and the file: URI fallback is used.
        String authority = context.getPackageName() + ".update.provider";
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, authority, apkFile);
        } catch (Exception e) {
            uri = makeApkUri(apkFile);
        }
        // The read grant covers the content: URI that FileProvider returns.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    private Uri makeApkUri(File apkFile) {
        try {
            // Opens the file's permissions so another process can read it through a plain file:
            // URI. A failure to start the command is ignored, and the URI is returned anyway.
            String[] command = new String[]{"chmod", "777", apkFile.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
        } catch (IOException e) {
        }
        return Uri.fromFile(apkFile);
    }

    public void install(Context context, File apkFile, AdConfig2 adConfig) {
        // The install report is sent as soon as the installer activity is started, not after the
        // package is actually installed.
        context.startActivity(createInstallIntent(context, apkFile));
        if (adConfig != null) {
            AdTrackerManager.getInstance().trackAction(context, adConfig, 6);
        }
    }
}
