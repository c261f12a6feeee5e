/*
 * Performs the image-upload step of FaceTagManager.createFaceTag as a SingleOnSubscribe. When
 * subscribed, it reads the URL and password that the presigned-URL step wrote into the shared
 * two-slot array. It then encrypts the whole image file in memory and passes the bytes to
 * FaceTagManager.uploadBytes. The Single then succeeds or fails from UploadCallback, not from this
 * method.
 */
package com.dorvania.yicamera.facetag;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUploadSubscriber implements SingleOnSubscribe<Long> {
    public final FaceTagManager manager;
    public final String[] faceUploadUrl;
    public final String imagePath;
    public final FaceTag tag;

    public ImageUploadSubscriber(FaceTagManager manager, String[] faceUploadUrl, String imagePath, FaceTag tag) {
        this.manager = manager;
        this.faceUploadUrl = faceUploadUrl;
        this.imagePath = imagePath;
        this.tag = tag;
    }

    @Override
    public void subscribe(final SingleEmitter<Long> emitter) throws Exception {
        Log.e("FaceTagManager", "subscribe: start upload image to cloud");
        // An empty URL or password means the URL step has not filled the array, so the Single
        // fails at once.
        if (!TextUtils.isEmpty(faceUploadUrl[0]) && !TextUtils.isEmpty(faceUploadUrl[1])) {
            //encrypt and upload image
            FileInputStream fileInputStream = new FileInputStream(new File(imagePath));
            try {
                byte[] result = FaceTagCipher.encrypt(faceUploadUrl[1], fileInputStream);
                FaceTagManager.uploadBytes(manager, result, faceUploadUrl[0], new UploadCallback(this, emitter));
            } catch (Exception ex) {
                ex.printStackTrace();
                emitter.onError(new Throwable("encrypt error !!!"));
            } finally {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        } else {
            emitter.onError(new Throwable("face upload url is null"));
        }
    }
}
