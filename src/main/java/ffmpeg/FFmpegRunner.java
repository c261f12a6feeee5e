/*
 * Starts each command batch as a new FFmpegAsyncTask and remembers only the latest one in a shared
 * static field, so cancel reaches that task alone.
 */
package ffmpeg;

public class FFmpegRunner {
    public static FFmpegAsyncTask currentTask;

    public static void execute5(ExecuteCallback fFmpegExecuteCallback, FFmpegCmd... fFmpegCmdArr) {
        currentTask = new FFmpegAsyncTask(fFmpegExecuteCallback);
        currentTask.execute(fFmpegCmdArr);
    }

    public static boolean cancel() {
        if (currentTask != null) {
            return currentTask.cancelTask(true);
        }
        return false;
    }

    public interface ExecuteCallback {
        void onCompleted();

        void onError(int i);
    }
}
