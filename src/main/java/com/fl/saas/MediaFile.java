/*
 * Holds one media file entry with every attribute, including width, height and bitrate, kept as a
 * raw String. Only the video URL has a getter; the other values appear only through toString.
 */
package com.fl.saas;

public class MediaFile {

    private String bitrate;
    private String delivery;
    private String height;
    private String width;
    private String id;
    private String md5;
    private String type;
    private String videoUrl;

    /**
     * The one value read back directly, used to locate the video.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Fields are concatenated unchecked, so an unset value prints as 'null' inside quotes.
        return "MediaFile{" +
                "bitrate='" + bitrate + '\'' +
                ", delivery='" + delivery + '\'' +
                ", height='" + height + '\'' +
                ", width='" + width + '\'' +
                ", id='" + id + '\'' +
                ", md5='" + md5 + '\'' +
                ", type='" + type + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }
}
