/*
 * Manages one user's face-feature library, which lives as an encrypted archive on the server and
 * as an extracted directory in the app cache, and carries the Gson-exposed fields sent in the
 * request body. Both local paths are keyed by the account and the archive md5, so the md5
 * constructors fix them at once, while the no-argument constructor points the directory at a
 * per-user temp dir. A package is fetched with downloadAndExtractPackage and indexed into
 * FaceFeatureDao with parseFaceFeature. It is edited with addFaceFeature and removeFaceFeature,
 * and packUp re-archives it and recomputes md5, which renames both paths. Equality follows md5
 * alone.
 */
package com.dorvania.yicamera.facetag;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.util.FileUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syvolin.base.util.Md5Utils;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Keep
public class FaceFeaturePackage extends PostBody {
    private final static String TAG = "FaceFeaturePackage";

    /**
     * userId holds the logged-in account and is part of every cache path; uid is a separate value
     * that is serialized and written into each FaceFeature row.
     */
    public String userId;
    @Expose
    @SerializedName("uid")
    private String uid;

    //remote
    @Expose
    @SerializedName("featureurl")
    public String remoteUrl;
    @Expose
    @SerializedName("featurepwd")
    public String remotePwd;

    @Expose
    @SerializedName("faceurl")
    public String remoteFaceUrl = "";

    @Expose
    @SerializedName("facepwd")
    public String remoteFacePwd = "";

    /**
     * md5 of the archive. When it is empty, the path generators throw, so it must be set before
     * any path is built; packUp replaces it.
     */
    @Expose
    @SerializedName("featuremd5")
    public String md5;

    @Expose
    @SerializedName("facemd5")
    public String faceMd5 = "";

    // local
    private String localFeaturePath;
    /**
     * localFeatureDirPath is where the archive is extracted and where face folders are added or
     * removed. The temp fields are cached after first use, so repeated calls return the same path.
     */
    private String localFeatureDirPath;
    private String localFeatureTempPath;
    private String localFeatureTempDirPath;

    private void generateLocalDirPath() {
        generateLocalFeatueDirPath();
    }

    /**
     * Builds cacheDir + "face_library_" + userId + "_" + md5 + "/" and tries to create that single
     * directory level; mkdir does not create missing parents.
     */
    private void generateLocalFeatueDirPath() {
        if (TextUtils.isEmpty(md5)) {
            throw new IllegalArgumentException("md5 is empty");
        }
        localFeatureDirPath = FaceTagManager.cacheDir + "face_library_" + userId + "_" + md5 + "/";
        File dir = new File(localFeatureDirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        AntsLog.d("FaceTag_Log", "11-------FaceFeaturePackage-------generateLocalFeatueDirPath ; localFeatureDirPath = " + localFeatureDirPath);
    }

    /**
     * Uses the same stem as the directory but ends in FaceTagManager.packageExtension instead of a
     * slash, so the archive and its extracted dir sit side by side.
     */
    private void generateLocalFeaturePath() {
        if (TextUtils.isEmpty(md5)) {
            throw new IllegalArgumentException("md5 is empty");
        }
        localFeaturePath = FaceTagManager.cacheDir + "face_library_" + userId + "_" + md5 + FaceTagManager.packageExtension;
        AntsLog.d("FaceTag_Log", "10-------FaceFeaturePackage-------localFeaturePath = " + localFeaturePath);
    }

    private void generateLocalPath() {
        generateLocalFeaturePath();
    }

    /**
     * Also overwrites localFeatureDirPath, which is how a package with no md5 gets a working
     * directory. The path depends only on userId, so every empty package for one account shares
     * it.
     */
    private String getTempLocalFeatureDirPath() {
        if (TextUtils.isEmpty(localFeatureTempDirPath)) {
            localFeatureTempDirPath = FaceTagManager.cacheDir + "face_tag_" + userId + "_temp_dir/";
        }
        new File(localFeatureTempDirPath).mkdirs();
        localFeatureDirPath = localFeatureTempDirPath;
        return localFeatureDirPath;
    }

    /**
     * The temp archive name contains neither user nor md5. packUp writes here before the md5 is
     * known and then renames the file.
     */
    private String getTempLocalFeaturePath() {
        if (TextUtils.isEmpty(localFeatureTempPath)) {
            localFeatureTempPath = FaceTagManager.cacheDir + "temp" + FaceTagManager.packageExtension;
        }
        AntsLog.d("FaceTag_Log", "12-------FaceFeaturePackage-------localFeatureTempPath = " + localFeatureTempPath);
        return localFeatureTempPath;
    }

    /**
     * Requires a non-empty uid. Both paths are derived immediately, so an empty md5 throws here as
     * well.
     */
    public FaceFeaturePackage(String md5, String uid) {
        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException("uid is null");
        }
        this.userId = AccountManager.getInstance().getUser().getUserAccount();
        this.md5 = md5;
        this.uid = uid;
        generateLocalDirPath();
        generateLocalPath();
    }

    /**
     * Works like the two-argument form but also records the download URL and the password used to
     * decrypt it.
     */
    public FaceFeaturePackage(String url, String pwd, String md5, String uid) {
        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException("uid is null");
        }
        this.userId = AccountManager.getInstance().getUser().getUserAccount();
        this.remoteUrl = url;
        this.remotePwd = pwd;
        this.md5 = md5;
        this.uid = uid;
        generateLocalDirPath();
        generateLocalPath();
    }

    /**
     * Starts an empty package for the current account with only the temp directory set; md5 and
     * localFeaturePath stay unset until packUp.
     */
    public FaceFeaturePackage() {
        this.userId = AccountManager.getInstance().getUser().getUserAccount();
        getTempLocalFeatureDirPath();
    }

    /**
     * Copies one face sample (its feature, image and info files) into the library under faceid,
     * and records it when a DAO is given. Empty or missing inputs are logged and skipped; only a
     * missing library dir throws.
     */
    public void addFaceFeature(long faceid, String facefeaturepath, String faceimagepath, String faceinfopath, FaceFeatureDao facefeaturedao) {
        if (!isLocalDirAvailable()) {
            throw new IllegalStateException("extract dir first");
        }
        if (TextUtils.isEmpty(facefeaturepath)) {
            Log.e(TAG, "addFaceFeature: facefeaturepath cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(faceimagepath)) {
            Log.e(TAG, "addFaceFeature: faceImagePath cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(faceinfopath)) {
            Log.e(TAG, "addFaceFeature: faceInfoPath cannot be empty");
            return;
        }
        File facefeaturefile = new File(facefeaturepath);
        if (!facefeaturefile.exists()) {
            Log.e(TAG, "addFaceFeature: facefeature " + facefeaturepath + " not exists");
            return;
        }
        File faceimagefile = new File(faceimagepath);
        if (!faceimagefile.exists()) {
            Log.e(TAG, "addFaceFeature: faceimage " + faceimagepath + " not exists");
            return;
        }

        File faceinfofile = new File(faceinfopath);
        if (!faceinfofile.exists()) {
            Log.e(TAG, "addFaceFeature: faceinfo " + faceinfopath + " not exists");
            return;
        }

        // Folder and file names are the first six characters of the feature md5. A feature whose
        // md5 starts "3fa91c" lands at <dir>/<faceid>/3fa91c/3fa91c.dat, with matching .jpg and
        // .info files.
        String featuremd5 = Md5Utils.getFileMd5(facefeaturefile);
        String datfilename = featuremd5.substring(0, 6);
        String facefeatureparentdir = localFeatureDirPath + "/" + faceid + "/" + datfilename;
        String facefeaturepath2 = facefeatureparentdir + "/" + datfilename + ".dat";

        File directory = new File(facefeatureparentdir);
        // If the path exists but is not a directory, or if mkdirs fails and the path is not a
        // directory, the entry is deleted and the directory is created again.
        if ((directory.exists() || !directory.mkdirs()) && !directory.isDirectory()) {
            FileUtils.delete(directory);
            directory.mkdirs();
        }

        FileUtils.copyFile(facefeaturepath, facefeaturepath2);

        // The .jpg and .info names come from swapping the extension, so all three files share the
        // six-character stem.
        String faceimagepath2 = facefeaturepath2.replace(".dat", ".jpg");
        FileUtils.copyFile(faceimagepath, faceimagepath2);

        String faceinfopath2 = faceimagepath2.replace(".jpg", ".info");
        FileUtils.copyFile(faceinfopath, faceinfopath2);

        // The row holds uid, faceid, the full feature md5 and the six-character folder name,
        // matching what parseFaceFeature inserts for the same file.
        if (facefeaturedao != null) {
            FaceFeature facefeature = new FaceFeature(this.uid, faceid, featuremd5, datfilename, this.userId);
            facefeaturedao.insert(facefeature);
        }
    }

    /**
     * Deletes the whole faceid folder, which removes every sample of that face, then drops that
     * face's rows for this account.
     */
    public void removeFaceFeature(long faceid, FaceFeatureDao facefeaturedao) {
        if (!isLocalDirAvailable()) {
            throw new IllegalStateException("extract dir first");
        }

        String parentdirpath = localFeatureDirPath + "/" + faceid;
        File parentdir = new File(parentdirpath);
        if (parentdir.exists()) {
            FileUtils.delete(parentdir);
        } else {
            AntsLog.d("FaceFeaturePackage", "removeFaceFeature: faceid not exists " + parentdir.getAbsolutePath());
        }

        if (facefeaturedao != null) {
            facefeaturedao.deleteByUserIdAndFaceId(this.userId, faceid);
        }
    }

    /**
     * Rebuilds the DAO index for this account from the archive. All rows for userId are deleted
     * first; then the archive at localFeaturePath is extracted into localFeatureDirPath and
     * walked. Returns false only when extraction fails.
     */
    public boolean parseFaceFeature(FaceFeatureDao facefeaturedao) {
        if (facefeaturedao == null) {
            throw new IllegalArgumentException("facefeaturedao cannot be null");
        }
        Log.d(TAG, "parseFaceFeature: ");
        facefeaturedao.deleteByUserId(this.userId);
        AntsLog.d("FaceTag_Log", "5-1-------------------localFeaturePath = " + localFeaturePath);
        AntsLog.d("FaceTag_Log", "5-2-------------------localFeatureDirPath = " + localFeatureDirPath);
        boolean extractOk = YitarUtils.extractPackage(localFeaturePath, localFeatureDirPath, false);
        if (extractOk) {
            String facedirpath = localFeatureDirPath;
            String[] faceids = new File(facedirpath).list();
            for (String faceid : faceids) {
                if (faceid.startsWith(".")) {
                    continue;
                }
                long longFaceId = 0;
                // A top-level name that is not a number throws NumberFormatException here and is
                // logged and skipped. Any other failure inside one face is likewise confined to
                // that face, and the method still returns true.
                try {
                    longFaceId = Long.valueOf(faceid);
                    // This local holds uid, not the account, and fills the same FaceFeature
                    // position that addFaceFeature fills with this.uid.
                    String userId = this.uid;
                    String eachfaceiddir = localFeatureDirPath + "/" + faceid;
                    File[] files = new File(eachfaceiddir).listFiles();
                    for (File file : files) {
                        if (file.getName().startsWith(".")) {
                            continue;
                        }
                        String folderName = file.getName();
                        File[] dats = file.listFiles();
                        for (File dat : dats) {
                            String path = dat.getAbsolutePath();
                            if (path.endsWith(".dat")) {
                                String featuremd5 = Md5Utils.getFileMd5(dat);
                                AntsLog.d("FaceTag_Log", "5-3-------------------faceid = " + longFaceId);
                                AntsLog.d("FaceTag_Log", "5-4-------------------featuremd5 = " + featuremd5);
                                facefeaturedao.insert(new FaceFeature(userId, longFaceId, featuremd5, folderName, this.userId));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "parseFaceFeature: get face id failed ");
                    e.printStackTrace();
                }
            }
            return true;
        } else {
            Log.e(TAG, "parseFaceFeature: cannot extract dir file");
            return false;
        }
    }

    public void updateFaceFeatureUrlAndPwd(String url, String pwd) {
        this.remoteUrl = url;
        this.remotePwd = pwd;
    }

    public void updateUid(String uid) {
        this.uid = uid;
    }


    /**
     * Fetches url with a blocking OkHttp call, decrypts the body with pwd into storepath, then
     * extracts that file into dirpath. A non-success status or any I/O or cipher exception yields
     * false, and try-with-resources closes the response.
     */
    private boolean downloadAndExtractPackage(OkHttpClient client, String url, String pwd, String storepath, String dirpath) {
        AntsLog.d(TAG, "downloadAndExtractPackage: ");
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);
        try (Response response = call.execute()) {
            if (response.isSuccessful()) {
                ResponseBody rpb = response.body();
                InputStream inputStream = rpb.byteStream();
                // The output stream is closed before extraction starts, so the archive is fully
                // written when extractPackage reads it.
                try (OutputStream outputStream = new FileOutputStream(new File(storepath))) {
                    FaceTagCipher.decryptToStream(pwd, inputStream, outputStream);
                }
                return YitarUtils.extractPackage(storepath, dirpath, true);
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes the archive file and the extracted directory named after the current md5. Does
     * nothing when md5 is empty, since neither path could be built.
     */
    public void delete() {
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        generateLocalDirPath();
        generateLocalPath();
        File packageFile = new File(localFeaturePath);
        if (packageFile.exists()) {
            packageFile.delete();
        }
        File dirFile = new File(localFeatureDirPath);
        if (dirFile.exists()) {
            dirFile.delete();
        }
    }

    /**
     * Recomputes both paths from the current md5 before downloading, so the download and
     * extraction go to locations matching the md5 the package holds now.
     */
    public boolean downloadAndExtractPackage(OkHttpClient client) {
        AntsLog.d("FaceTag_Log", "9-------FaceFeaturePackage-------downloadsAndExtractPackage: ");
        generateLocalPath();
        generateLocalDirPath();
        return downloadAndExtractPackage(client, remoteUrl, remotePwd, localFeaturePath, localFeatureDirPath);
    }

    /**
     * True when the archive for the current md5 exists on disk; an empty md5 returns false instead
     * of throwing.
     */
    public boolean isLocalAvailable() {
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        if (TextUtils.isEmpty(localFeaturePath)) {
            generateLocalPath();
        }
        return new File(localFeaturePath).exists();
    }

    /**
     * Building the path on demand also tries to create the directory, and it throws when md5 is
     * empty. The no-argument constructor avoids this by presetting the temp dir.
     */
    public boolean isLocalDirAvailable() {
        AntsLog.d(TAG, "localFeatureDirPath = " + localFeatureDirPath);
        if (TextUtils.isEmpty(localFeatureDirPath)) {
            generateLocalDirPath();
        }
        return new File(localFeatureDirPath).exists();
    }

    public String getLocalFeaturePath() {
        return localFeaturePath;
    }

    /**
     * Archives the working directory into the temp file, then names both the archive and the
     * directory after the archive's md5. Returns false if the directory is missing, if packTar
     * returns non-zero or if an exception occurs; on failure the temp file is deleted.
     */
    public boolean packUp() {
        File dir = null;
        if (TextUtils.isEmpty(localFeatureDirPath)) {
            Log.e(TAG, "packUp: localdirpath is empty");
            return false;
        } else {
            dir = new File(localFeatureDirPath);
            if (!(dir.exists() && dir.isDirectory())) {
                Log.e(TAG, "packUp: dir not exist");
                return false;
            }
        }
        Log.d(TAG, "packUp: " + localFeatureDirPath);

        try {

            // A packTar result of 0 is treated as success; any other value is treated as failure.
            int result = YitarUtils.packTar(localFeatureDirPath, getTempLocalFeaturePath());
            File file = new File(getTempLocalFeaturePath());
            if (result == 0) {
                md5 = Md5Utils.getFileMd5(file);
                Log.d(TAG, "packUp: md5 = " + md5);
                // A new md5 gives new paths for both the archive and the directory, and the old
                // directory is renamed onto the new one. For example, the shared temp dir becomes
                // face_library_<user>_<md5>/.
                generateLocalFeaturePath();
                file.renameTo(new File(this.localFeaturePath));

                generateLocalFeatueDirPath();
                dir.renameTo(new File(this.localFeatureDirPath));

                // After a successful rename the temp file is already gone; this removes it only if
                // the rename did not happen.
                if (file.exists()) {
                    file.delete();
                }
                return true;
            }

            Log.e(TAG, "packUp: make yitar failed");
            if (file.exists()) {
                file.delete();
            }


        } catch (Exception e) {
            Log.e(TAG, "packUp: has exception : ");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hash and equality use md5 only, so two packages for the same archive compare equal whatever
     * their uid or URL.
     */
    @Override
    public int hashCode() {
        return Objects.hash(md5);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FaceFeaturePackage that = (FaceFeaturePackage) o;
        return Objects.equals(md5, that.md5);
    }
}
