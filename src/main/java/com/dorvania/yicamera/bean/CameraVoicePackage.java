/*
 * Serializable record of a voice package file with its id, type, language, names, MD5 code and
 * upload URL; three getters expose the file name, MD5 and URL.
 */
package com.dorvania.yicamera.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CameraVoicePackage implements Serializable {
    public int id;
    public int type;
    public String fileName;
    public String md5Code;
    public String language;
    public String uploadUrl;
    public String englishName;

    public String getFileName() {
        return fileName;
    }

    public String getMd5Code() {
        return md5Code;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
