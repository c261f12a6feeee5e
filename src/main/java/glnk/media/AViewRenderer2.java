/*
 * Draws video frames produced by native code onto an Android view. The constructor links the view,
 * picks a Looper and hands native_setup a weak reference; native code then calls the static
 * callbacks to allocate or free the shared RGB_565 frame bitmap, queue events, and announce
 * frames, which posts an invalidate. The view's draw pass calls onRender, which wraps each draw in
 * nativeLockRender and nativeUnlockRender and paints the frame through the current matrix. The
 * lock array guards the bitmap swap and the lock counter.
 */
package glnk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.valmetia.ValmeTiaProcessor;

import java.lang.ref.WeakReference;

public final class AViewRenderer2 extends VideoRenderer {

    private Bitmap mCanvasBitmap = null;

    /**
     * EventHandler drops every event with a warning while this is 0; nothing in this class assigns
     * it.
     */
    private long mNativeContext;

    private EventHandler mEventHandler = null;
    private static final int SURFACE_RENDER = 1;
    private static final int SURFACE_SET_VIDEO_SIZE = 5;


    public boolean fillview;


    public int translateX;
    public int translateY;
    private boolean isClearScreen = false;
    public boolean iscenter;


    private Matrix matrix = new Matrix();
    private Paint mPaint = new Paint();
    private PorterDuffXfermode clearMode = new PorterDuffXfermode(
            PorterDuff.Mode.CLEAR);
    private PorterDuffXfermode dstoverMode = new PorterDuffXfermode(
            PorterDuff.Mode.DST_OVER);


    private PaintFlagsDrawFilter paintFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Zero-length array used only as a monitor for the bitmap swap and, after construction, for
     * every change to rendererLocker.
     */
    private byte[] lock = new byte[0];
    public Canvas mCanvas = null;


    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    private int canvasWidth;
    private int canvasHeight;

    /**
     * Per renderer: the first postRender for this renderer sets it, and its constructor clears it.
     */
    private volatile boolean isRefreshData = false;
    private boolean threadstar = false;

    /**
     * onRender compares this only with MODE_DEFAULT, so any other value lets the test bitmap stand
     * in for a missing frame bitmap.
     */
    private int MODE = MODE_DEFAULT;

    public static final int MODE_DEFAULT = 1;
    public static final int MODE_TEST = 2;

    private int m_w = 0;
    private int m_h = 0;
    private Bitmap testbitmap;

    /**
     * Two lockRenderer calls give 2 and an unlock then gives 1; release forces -1, so the next
     * lockRenderer returns 0.
     */
    private int rendererLocker = 0;

    private long lasttime;

    private static String TAG_LOG = "AViewRenderer-Java";

    private static final String TAG = "AViewRenderer-java";

    private boolean bIsRunning = false;

    private AView mView = null;
    private Context mContext = null;

    public AViewRenderer2(Context context,AView view) {
        mContext = context;
        mView = view;
        if (mView != null) {
            mView.setAViewRender2(this);
        }

        // Events run on the constructing thread's Looper, else on the main Looper; with neither,
        // native events are discarded.
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        mPaint.setAntiAlias(true);


        matrix.reset();

        rendererLocker = 0;
        isRefreshData = false;
        bIsRunning = true;
        mCanvas = null;
        native_setup(new WeakReference<AViewRenderer2>(this));
    }

    /**
     * Sizes below 1 give null. RGB_565 takes 2 bytes per pixel, so a 1280x720 buffer takes
     * 1,843,200 bytes. The old buffer is recycled and replaced under lock, so native code must not
     * touch it after this returns.
     */
    private Bitmap onPrepareBitmap(int width, int height) {

        if (width < 1 || height < 1) {
            return null;
        }
        m_w = width;
        m_h = height;

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);

        if (null == bitmap) {
            return null;
        }
        try {
            synchronized (lock) {
                onReleaseBitmap(mCanvasBitmap);
                mCanvasBitmap = bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mCanvasBitmap;
    }

    private void onReleaseBitmap(Bitmap bitmap) {
        if (null != bitmap) {
            bitmap.recycle();
        }
    }

    @Override
    public AView getView() {
        return mView;
    }

    /**
     * weakThiz must be a WeakReference to a renderer, as given to native_setup; nothing is sent if
     * it was cleared or no Looper was found.
     */
    private static void postEventFromNative(Object weakThiz, int what,
                                            int arg1, int arg2, Object obj) {
        AViewRenderer2 mRenderer = (AViewRenderer2) ((WeakReference) weakThiz).get();
        if (mRenderer == null) {
            return;
        }

        if (mRenderer.mEventHandler != null) {
            Message m = mRenderer.mEventHandler.obtainMessage(what, arg1,
                    arg2, obj);
            mRenderer.mEventHandler.sendMessage(m);
        }
    }

    /**
     * The bitmap argument is ignored, since onRender draws mCanvasBitmap. Setting isRefreshData
     * stops the test bitmap from replacing frames, and postInvalidate, callable off the UI thread,
     * schedules the redraw.
     */
    private static void postRender(Object weakThiz, Bitmap bitmap) {
        AViewRenderer2 mRenderer = (AViewRenderer2) ((WeakReference) weakThiz).get();
        if (mRenderer == null) {
            return;
        }

        if (!mRenderer.isRefreshData) {
            mRenderer.isRefreshData = true;
        }
        if (null != mRenderer.mView) {
            mRenderer.mView.postInvalidate();
        }
    }

    private static Bitmap prepareBitmap(Object weakThiz, int width, int height) {
        AViewRenderer2 mRenderer = (AViewRenderer2) ((WeakReference) weakThiz).get();
        if (mRenderer == null) {
            return null;
        }
        return mRenderer.onPrepareBitmap(width, height);
    }

    private static void releaseBitmap(Object weakThiz, Bitmap bitmap) {
        AViewRenderer2 mRenderer = (AViewRenderer2) ((WeakReference) weakThiz).get();
        if (mRenderer == null) {
            return;
        }
        mRenderer.onReleaseBitmap(bitmap);
    }

    /**
     * Inner class: it reads the listener from its enclosing renderer, while mRender supplies the
     * native-context check and the listener's source argument.
     */
    public class EventHandler extends Handler {
        private AViewRenderer2 mRender;

        public EventHandler(AViewRenderer2 r, Looper looper) {
            super(looper);
            mRender = r;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mRender.mNativeContext == 0) {
                Log.w(AViewRenderer2.TAG_LOG, "AViewRenderer went away with unhandled events");
                return;
            }

            switch (msg.what) {
                // arg1 and arg2 go to the listener as the two sizes; the case then falls through
                // to the SURFACE_RENDER break, so it is not logged as unknown.
                case SURFACE_SET_VIDEO_SIZE:
                    if (mOnVideoSizeChangedListener != null) {
                        mOnVideoSizeChangedListener.onVideoSizeChanged(mRender, msg.arg1, msg.arg2);
                    }

                case SURFACE_RENDER:
                    break;
                default:
                    Log.e(AViewRenderer2.TAG_LOG, "Unknown message type " + msg.what);
                    break;
            }
        }
    }

    @Override
    public void drawData(final byte[] data, final int frameType,
                         final int length) {
        super.drawData(data, frameType, length);
        native_drawData(data, frameType, length);
    }

    @Override
    public void stop() {
        // Only raises the flag; no invalidate is posted, so the black frame waits for the next
        // redraw.
        isClearScreen = true;
    }

    @Override
    public int start() {
        isClearScreen = false;
        native_start();
        return 0;
    }

    @Override
    public boolean isSupportValmetia() {
        return false;
    }

    @Override
    public int setPlayerRenderer(long playerPointer) {
        return 0;
    }

    @Override
    public int lockRenderer() {

        synchronized (lock) {
            rendererLocker++;

            return rendererLocker;
        }
    }

    @Override
    public int unlockRenderer() {
        synchronized (lock) {
            rendererLocker--;
            return rendererLocker;
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            rendererLocker = -1;
        }
        if (mCanvasBitmap != null) {
            mCanvasBitmap.recycle();
            mCanvasBitmap = null;
        }

        native_release();
    }

    @Override
    public Bitmap getFrame() {
        // Null when there is no frame buffer or creation throws; the exception is only printed.
        if (mCanvasBitmap == null) {
            return null;
        }
        Bitmap b = null;
        try {
            b = Bitmap.createBitmap(mCanvasBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    public void clearScreen() {
        isClearScreen = true;
        if (mView != null) {
            mView.postInvalidate();
        }
    }

    /**
     * Installs tempmatrix by reference and returns the one it replaced, so passing the result back
     * restores the old transform.
     */
    public Matrix matrixChangeTo(Matrix tempmatrix) {
        Matrix temp = getMatrix();
        setMatrix(tempmatrix);
        return temp;
    }

    public void onLayoutchange(int w, int h) {
        canvasWidth = w;
        canvasHeight = h;
        // Height over width: w 1920 and h 1080 give 0.5625. This is float division, so w 0 yields
        // Infinity, or NaN when h is also 0, instead of throwing.
        float ratio = (float) canvasHeight / (canvasWidth * 1.0f);
        ValmeTiaProcessor.getInstance().setRatio(ratio);

    }

    public void onRender(Canvas canvas) {


        lasttime = System.currentTimeMillis();


        if ((System.currentTimeMillis() - lasttime) > 150) {
            System.gc();
        }


        mCanvas = canvas;


        try {
            // Wipes the canvas to transparent, then leaves DST_OVER on mPaint; the frame is drawn
            // with a null paint, so that mode does not touch it.
            mPaint.setXfermode(clearMode);
            canvas.drawPaint(mPaint);
            mPaint.setXfermode(dstoverMode);
            // 设置画布画笔反锯齿
            canvas.setDrawFilter(paintFilter);

            // The flag is reset, so each clear request blacks out one pass only.
            if (isClearScreen) {
                canvas.drawColor(Color.BLACK);
                isClearScreen = false;
                return;
            }

            // A negative result skips drawing and the matching unlock; the canvas stays cleared.
            if (nativeLockRender() < 0) {
                return;
            }

            // Before the first postRender a set test bitmap wins; afterwards only a non-default
            // MODE with no frame buffer falls back to it.
            Bitmap drawBitmap = mCanvasBitmap;
            if (!isRefreshData && testbitmap != null) {
                drawBitmap = testbitmap;
            }

            if (MODE != MODE_DEFAULT && drawBitmap == null && testbitmap != null) {

                drawBitmap = testbitmap;
            }
            try {
                if (drawBitmap != null) {

                    canvas.drawBitmap(drawBitmap, this.getMatrix(), null);

                }
            } finally {
                // finally keeps lock and unlock paired if drawBitmap throws; the outer catch then
                // prints the exception.
                nativeUnlockRender();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Stores the reference, so later edits to the caller's Matrix change rendering too.
     */
    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;

        Log.e("AViewRender", "setMatrix +++++=");

    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    private final native int nativeLockRender();

    private final native void nativeUnlockRender();

    private final native void native_setup(Object AViewRenderer_this);

    private final native void native_release();

    private final native void native_drawData(byte[] data, int offset, int length);

    private final native void native_start();

    @Override
    public final native int getVideoHeight();

    @Override
    public final native int getVideoWidth();

    public int getMODE() {
        return MODE;
    }

    public void setMODE(int mODE) {
        MODE = mODE;
    }

    public void setTestBitmap(Bitmap testbitmap) {

        this.testbitmap = testbitmap;

    }

    public interface InvalidateCallBack {
        public void invalidate();
    }
}
