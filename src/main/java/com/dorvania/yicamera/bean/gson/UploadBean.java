package com.dorvania.yicamera.bean.gson;

/**
 * The server's answer to an upload request, read from its JSON by Gson: where to PUT the file,
 * where it can then be fetched, and the page that shares the video.
 */
public class UploadBean {
    public String uploadUrl;
    public String downloadUrl;
    public String videoShareUrl;
}
