// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, an FFmpeg-based native player that no
// registry serves). Its native decoder is absent, so this player plays nothing: prepareAsync()
// answers through the OnErrorListener with MEDIA_ERROR_UNSUPPORTED on the caller's looper,
// and it never reports itself playing. Options and log levels are accepted and kept.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    /** FourCC "RV32". */
    public static final int SDL_FCC_RV32 = 0x32335652;
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_INFO = 4;

    /** Loads the player's native libraries by name. */
    public interface IjkLibLoader {
        void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
    }

    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private OnErrorListener onErrorListener;

    public IjkMediaPlayer() {
    }

    /** No native library ships with this stand-in, so the loader is not asked for any. */
    public static void loadLibrariesOnce(IjkLibLoader loader) {
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    /** File name of the last snapshot the native player wrote; none is ever written here. */
    public String getImageFileName() {
        return null;
    }

    @Override public void setDisplay(SurfaceHolder sh) { }
    /** The extra display outputs of the vendor's ijkplayer build; nothing is drawn here. */
    public void setDisplay2(SurfaceHolder sh) { }
    public void setDisplay3(SurfaceHolder sh) { }
    public void setSurface2(Surface surface) { }
    public void setSurface3(Surface surface) { }
    /** Asks the vendor build to write count snapshots every intervalMs into path; none are written. */
    public void setImageSet(String path, int count, int intervalMs) { }
    public void setSpeed(float speed) { }
    @Override public void setSurface(Surface surface) { }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        dataSource = uri == null ? null : uri.toString();
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        final OnErrorListener listener = onErrorListener;
        if (listener == null) return;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(() -> listener.onError(this, MEDIA_ERROR_UNSUPPORTED, 0));
    }

    @Override public void start() { }
    @Override public void stop() { }
    @Override public void pause() { }
    @Override public void reset() { dataSource = null; }
    @Override public void release() { onErrorListener = null; }
    @Override public void seekTo(long msec) { }
    @Override public boolean isPlaying() { return false; }
    @Override public long getCurrentPosition() { return 0; }
    @Override public long getDuration() { return 0; }
    @Override public int getVideoWidth() { return 0; }
    @Override public int getVideoHeight() { return 0; }
    @Override public int getVideoSarNum() { return 1; }
    @Override public int getVideoSarDen() { return 1; }
    @Override public void setVolume(float left, float right) { }
    @Override public void setAudioStreamType(int streamType) { }
    @Override public void setScreenOnWhilePlaying(boolean screenOn) { }
    @Override public void setOnPreparedListener(OnPreparedListener l) { }
    @Override public void setOnCompletionListener(OnCompletionListener l) { }
    @Override public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { }
    @Override public void setOnSeekCompleteListener(OnSeekCompleteListener l) { }
    @Override public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { }
    @Override public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }
    @Override public void setOnInfoListener(OnInfoListener l) { }
}
