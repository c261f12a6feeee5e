/*
 * Wraps a raw List of media file entries; the getter returns the stored list itself, so changes
 * made by callers show here.
 */
package com.fl.saas;

import java.util.List;

public class MediaFiles {

    private List mediaFiles;

    public List getMediaFiles() {
        return mediaFiles;
    }

    @Override
    public String toString() {
        return "MediaFiles{" +
                "mMediaFiles=" + mediaFiles +
                '}';
    }

    public void setMediaFiles(List mediaFiles) {
        this.mediaFiles = mediaFiles;
    }
}
