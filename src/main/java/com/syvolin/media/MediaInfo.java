package com.syvolin.media;

/**
 * What the native FFmpegUtil library reports about a media file (FFmpegUtil.getMediaInfo). The
 * native side builds it; no Java code reads it yet.
 */
public class MediaInfo {
}
