/*
 * Muxes an AAC audio file into an MP4 with mp4parser. It writes "output.mp4" next to the video,
 * then deletes both inputs and renames the output to the video's path. The method returns false
 * only when either input file is missing. It returns true when the audio path is null, on success,
 * and after an IOException or ArrayIndexOutOfBoundsException, in which case only the audio file is
 * deleted.
 */
package com.dorvania.yicamera.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class Mp4AudioMerger {

    public static final String TAG = "Mp4ParserUtil";

    /**
     * 合成音频和视频
     */
    public static boolean mergeAudio(String videoFilePath, String aacFilePath) {
        // With no audio there is nothing to merge, and the video is left as it is.
        if (aacFilePath == null) {
            return true;
        }

        //视频文件
        File videoFile = new File(videoFilePath);
        //音频文件（aac格式）
        File aacFile = new File(aacFilePath);
        try {
            //合成后输出文件的路径
            String outputFilePath = videoFilePath.substring(0, videoFilePath.lastIndexOf("/"))
                    + "/output.mp4";
            //输出文件
            File outputFile = new File(outputFilePath);
            // Both inputs must exist; otherwise nothing is written or deleted.
            if (videoFile.exists() && aacFile.exists()) {
                MovieCreator movieCreator = new MovieCreator();
                Movie movie = null;
                movie = movieCreator.build(videoFilePath);
                //把aac音频添加到原视频
                movie.addTrack(new AACTrackImpl(new FileDataSourceImpl(aacFilePath)));

                //合成
                Container container = new DefaultMp4Builder().build(movie);
                FileChannel fileChannel = new FileOutputStream(outputFile).getChannel();
                try {
                    container.writeContainer(fileChannel);
                } finally {
                    fileChannel.close();
                }

                videoFile.delete();
                aacFile.delete();
                // The original video is deleted before this rename, and the rename's result is not
                // checked.
                outputFile.renameTo(videoFile);
                return true;
            }
            return false;
        } catch (IOException e) {
            // On failure, the video file stays in place and the caller still receives true.
            aacFile.delete();
            AntsLog.d(TAG, e.toString());
            return true;
        } catch (ArrayIndexOutOfBoundsException e) {
            aacFile.delete();
            AntsLog.d(TAG, e.toString());
            return true;
        }
    }
}
