/*
 * Assembles FFmpeg argument lists. Each static factory starts a fresh list with the program name
 * "ffmpeg", appends option/value pairs through chained addArg calls and ends with the output path,
 * while parse splits a whole command string into the same form. toArray gives the executor a
 * String array, and toString joins the list for logging.
 */
package ffmpeg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builder for an FFmpeg command line argument list.
 */
public class FFmpegCmd {
    public List<String> args;

    public FFmpegCmd() {
        this.args = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, so later changes to that list show up in this command.
     */
    public FFmpegCmd(List<String> args) {
        this.args = new ArrayList<>();
        this.args = args;
    }

    public FFmpegCmd addArg(String arg) {
        this.args.add(arg);
        return this;
    }

    public String[] toArray() {
        String[] array = new String[this.args.size()];
        this.args.toArray(array);
        return array;
    }

    @Override
    public String toString() {
        // An empty command prints as the class name; otherwise every argument is followed by a
        // space, which leaves one trailing space.
        if (this.args == null || this.args.size() <= 0) {
            return "FFmpegCmd";
        }
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = this.args.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Loops the single image as input and encodes it to H.264 at 20 frames per second for duration
     * seconds, with no B-frames; resolution goes to -s unchanged, e.g. "1280x720".
     */
    public static FFmpegCmd createImageToVideoCommand(String sourceFile, int duration, String outFile, String resolution) {
        FFmpegCmd cmd = new FFmpegCmd();
        cmd.addArg("ffmpeg");
        cmd.addArg("-f").addArg("image2");
        cmd.addArg("-loop").addArg("1");
        cmd.addArg("-i").addArg(sourceFile);
        cmd.addArg("-vcodec").addArg("libx264");
        cmd.addArg("-r").addArg("20");
        cmd.addArg("-s").addArg(resolution);
        cmd.addArg("-x264-params").addArg("bframes=0");
        cmd.addArg("-profile:v").addArg("main");
        cmd.addArg("-level").addArg("3.0");
        cmd.addArg("-t").addArg(String.valueOf(duration));
        cmd.addArg("-pix_fmt").addArg("yuvj420p");
        cmd.addArg(outFile);
        return cmd;
    }

    /**
     * Stream-copies without re-encoding; h264_mp4toannexb rewrites H.264 into the start-code form
     * that MPEG-TS needs, which readies files for createConcatCommand.
     */
    public static FFmpegCmd createToTsCommand(String inFile, String outFile) {
        //ffmpeg -i input.mp4 -c copy -bsf:v h264_mp4toannexb -f mpegts outts.ts
        FFmpegCmd cmd = new FFmpegCmd();
        cmd.addArg("ffmpeg");
        cmd.addArg("-i").addArg(inFile);
        cmd.addArg("-c").addArg("copy");
        cmd.addArg("-bsf:v").addArg("h264_mp4toannexb");
        cmd.addArg("-f").addArg("mpegts");
        cmd.addArg(outFile);
        return cmd;
    }

    public static FFmpegCmd createConcatCommand(String sourceFile1, String sourceFile2, String outFile) {
        // ffmpeg -f mpegts -i "concat:outts1.ts|outts2.ts" -c copy -bsf:a aac_adtstoasc new4.mp4
        FFmpegCmd cmd = new FFmpegCmd();
        cmd.addArg("ffmpeg");
        cmd.addArg("-f").addArg("mpegts");
        // The concat protocol joins the two TS files in sequence, e.g. "concat:a.ts|b.ts";
        // aac_adtstoasc then converts the TS-style AAC headers for the MP4 output.
        cmd.addArg("-i").addArg(String.format("concat:%s|%s", sourceFile1, sourceFile2));
        cmd.addArg("-metadata").addArg("genre=timelapsed");
        cmd.addArg("-c").addArg("copy");
        cmd.addArg("-r").addArg("20");
        cmd.addArg("-bsf:a").addArg("aac_adtstoasc");
        cmd.addArg(outFile);
        return cmd;
    }

    public static FFmpegCmd createConcatFilterCommand(String sourceFile1, String sourceFile2, String outFile,int audioCount) {
        //ffmpeg -i first.mp4 -i second.mp4 -filter_complex concat=n=2:v=1:a=1  -preset superfast -f MP4 -y outvideo.mp4
        FFmpegCmd cmd = new FFmpegCmd();
        cmd.addArg("ffmpeg");
        cmd.addArg("-i").addArg(sourceFile1);
        cmd.addArg("-i").addArg(sourceFile2);
        // audioCount goes straight into the filter's audio stream count: 1 gives
        // "concat=n=2:v=1:a=1", and 0 joins video only. Unlike createConcatCommand, this filters
        // decoded frames instead of copying streams.
        cmd.addArg("-filter_complex").addArg("concat=n=2:v=1:a="+audioCount);
        cmd.addArg("-preset").addArg("superfast");
        cmd.addArg("-f").addArg("MP4");
        cmd.addArg("-y").addArg(outFile);
        return cmd;
    }

    public static FFmpegCmd createCutCommand(String sourceFile, String outFile, String start, String duration) {
        FFmpegCmd cmd = new FFmpegCmd();
        cmd.addArg("ffmpeg");
        cmd.addArg("-i").addArg(sourceFile);
        // start and duration pass through unchanged, so any FFmpeg time syntax such as "5" or
        // "00:00:05" works.
        cmd.addArg("-ss").addArg(start);
        cmd.addArg("-t").addArg(duration);
        cmd.addArg("-c").addArg("copy");
        cmd.addArg("-preset").addArg("superfast");
        cmd.addArg(outFile);
        return cmd;
    }

    public static FFmpegCmd createLoopCommand(String sourceFile, String outFile, int times) {
        //ffmpeg -stream_loop 3 -i girl_1.mp4 -acodec copy  dd.mp4
        FFmpegCmd cmd = new FFmpegCmd();
        cmd.addArg("ffmpeg");
        // times is the number of extra passes over the input: 3 plays it four times, and -1 loops
        // without end.
        cmd.addArg("-stream_loop").addArg(String.valueOf(times));
        cmd.addArg("-i").addArg(sourceFile);
        cmd.addArg("-acodec").addArg("copy");
        cmd.addArg("-y").addArg(outFile);
        return cmd;
    }

    public static FFmpegCmd createOverlayCommand(String sourceFile, String overFile, String outFile) {
        //ffmpeg -i x.mp4 -i logo.png -filter_complex overlay=main_w/2-overlay_w/2:main_h/2-overlay_h/2 out.mp4
        FFmpegCmd cmd = new FFmpegCmd();
        cmd.addArg("ffmpeg");
        cmd.addArg("-i").addArg(sourceFile);
        cmd.addArg("-i").addArg(overFile);
        // Centres the overlay: x = main_w/2 - overlay_w/2, so a 200-pixel-wide logo on 1280-pixel
        // video lands at x = 540.
        cmd.addArg("-filter_complex").addArg("overlay=main_w/2-overlay_w/2:main_h/2-overlay_h/2");
        cmd.addArg(outFile);
        return cmd;
    }

    public static FFmpegCmd createFilterCommand(String sourceFile, String outFile, String filter) {
        FFmpegCmd cmd = new FFmpegCmd();
        cmd.addArg("ffmpeg");
        cmd.addArg("-i").addArg(sourceFile);
        // filter is added as one argument, so it needs no shell quoting; video is re-encoded with
        // libx264 at CRF 23 while audio is copied.
        cmd.addArg("-filter_complex").addArg(filter);
        cmd.addArg("-c:v").addArg("libx264");
        cmd.addArg("-crf").addArg("23");
        cmd.addArg("-c:a").addArg("copy");
        cmd.addArg(outFile);
        return cmd;
    }

    public static FFmpegCmd createMergeAudioCommand(String videoFile, String audioFile, String outFile, boolean disableOriginAudio) {
        //ffmpeg -i b3.mp4 -i test.mp3 -c copy -preset superfast -f MP4 -y b3mp3.mp4
        FFmpegCmd cmd = new FFmpegCmd();
        cmd.addArg("ffmpeg");
        cmd.addArg("-i").addArg(videoFile);
        cmd.addArg("-i").addArg(audioFile);
        // With the maps, only the first stream of each input is kept, which drops the video file's
        // own sound; without them FFmpeg picks the streams. -shortest ends output at the shorter
        // input.
        if(disableOriginAudio){
            cmd.addArg("-map").addArg("0:0").addArg("-map").addArg("1:0");
        }
        cmd.addArg("-c").addArg("copy");
        cmd.addArg("-preset").addArg("superfast");
        cmd.addArg("-shortest");
        cmd.addArg("-f").addArg("MP4");
        cmd.addArg("-y").addArg(outFile);
        return cmd;
    }

    public static FFmpegCmd createFadeCommand(String sourceFile, String outFile,int duration) {
        FFmpegCmd cmd = new FFmpegCmd();
        cmd.addArg("ffmpeg");
        cmd.addArg("-i").addArg(sourceFile);
        // Fades audio in over the first second and out over one second starting at duration, so 10
        // gives "afade=t=in:ss=0:d=1,afade=t=out:st=10:d=1"; Locale.US keeps the digits ASCII.
        cmd.addArg("-af").addArg(String.format(Locale.US,"afade=t=in:ss=0:d=1,afade=t=out:st=%d:d=1",duration));
        //MP4 SetFileInfo Genre "timelapsed"
        cmd.addArg("-metadata").addArg("genre=timelapsed");
        cmd.addArg("-c:v").addArg("copy");
        cmd.addArg("-preset").addArg("superfast");
        cmd.addArg(outFile);
        return cmd;
    }

    /**
     * Matches a run of characters with no whitespace or quotes, a double-quoted span (group 1), or
     * a single-quoted span (group 2).
     */
    public static final String ARG_PATTERN = "[^\\s\"']+|\"([^\"]*)\"|'([^']*)'";
    public static FFmpegCmd parse(String sCmd){
        List<String> list = new ArrayList<String>();
        Matcher m = Pattern.compile(ARG_PATTERN).matcher(sCmd);
        while (m.find()) {
            // Quoted tokens keep only their contents: -i "my clip.mp4" yields "-i" and "my
            // clip.mp4"; unquoted tokens use the whole match.
            if (m.group(1) != null) {
                list.add(m.group(1));
            } else if (m.group(2) != null) {
                list.add(m.group(2));
            } else {
                list.add(m.group());
            }
        }
        return new FFmpegCmd(list);
    }

}
