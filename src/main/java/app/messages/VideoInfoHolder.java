/*
 * Wraps one VideoInfo object in a public field set by the constructor.
 */
package app.messages;

import com.dorvania.yicamera.bean.VideoInfo;

public class VideoInfoHolder {
    public VideoInfoHolder(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo videoInfo;

}
