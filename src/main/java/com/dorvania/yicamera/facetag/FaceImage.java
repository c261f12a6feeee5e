/*
 * Holds one face sample: its image, feature and info paths, face id, capture time, alert id and
 * list position. Constructors that receive a feature path hash that file straight away, and
 * sorting puts newer samples first.
 */
package com.dorvania.yicamera.facetag;

import android.text.TextUtils;

import com.syvolin.base.util.Md5Utils;

import java.io.File;
import java.io.Serializable;

public class FaceImage implements Comparable<FaceImage>, Serializable {
    /**
     * -1 marks a sample not yet tied to a face; time defaults to 0.
     */
    public long faceid = -1;
    public String imagePath;
    public String featurePath;
    public String featureMd5 = "";
    public String infoPath = "";
    public long time = 0;
    public String directory;
    public int position;
    public String alertId;

    /**
     * Reads the file at featurePath to fill featureMd5. Constructors call this only when the path
     * is non-empty; otherwise featureMd5 stays "".
     */
    private void getMd5() {
        this.featureMd5 = Md5Utils.getFileMd5(new File(this.featurePath));
    }

    public FaceImage(String imagePath, String featurePath, String infoPath) {
        this.imagePath = imagePath;
        this.featurePath = featurePath;
        this.infoPath = infoPath;
        if (!TextUtils.isEmpty(featurePath)) {
            getMd5();
        }
    }

    public FaceImage(long faceid, String imagePath, String featurePath) {
        this.faceid = faceid;
        this.imagePath = imagePath;
        this.featurePath = featurePath;
        if (!TextUtils.isEmpty(featurePath)) {
            getMd5();
        }
    }

    public FaceImage(long faceid, String imagePath, String featurePath, long time) {
        this.faceid = faceid;
        this.imagePath = imagePath;
        this.featurePath = featurePath;
        this.time = time;
        if (!TextUtils.isEmpty(featurePath)) {
            getMd5();
        }
    }

    public FaceImage(long faceid, String imagePath, String featurePath, long time, String alertId) {
        this.faceid = faceid;
        this.imagePath = imagePath;
        this.featurePath = featurePath;
        this.time = time;
        this.alertId = alertId;
        if (!TextUtils.isEmpty(featurePath)) {
            getMd5();
        }
    }

    public String getDirectory() {
        return directory;
    }

    public int getPosition() {
        return position;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    @Override
    public String toString() {
        return "FaceImage{" +
                "faceid=" + faceid +
                ", imagePath='" + imagePath + '\'' +
                ", featurePath='" + featurePath + '\'' +
                ", infoPath='" + infoPath + '\'' +
                '}';
    }

    /**
     * Sorts by time, newest first. If this.time is 100 and the other's is 200, the result is 1, so
     * this sorts after the newer sample. Equal times return 0, and a null argument returns -1,
     * which puts this first.
     */
    @Override
    public int compareTo(FaceImage faceImage) {
        if (faceImage == null) {
            return -1;
        }

        if (faceImage.time > this.time)
            return 1;
        else if (faceImage.time == this.time)
            return 0;
        else
            return -1;
    }
}
