/*
 * Base for the app's activities. It adds a shared loading overlay, main-thread posting, lifecycle
 * logging, bottom inset padding, notch handling and a font-scale lock. The overlay is one lazily
 * inflated view added to the decor view; its tag list records which request types are showing. It
 * is detached when that list empties, on back press, or after a timeout. onCreate creates the
 * AutoDispose scope before subscribing to DeviceListEvent, which finishes every activity except
 * one named MainActivity. onResume and onPause time each visit, and onSaveInstanceState drops
 * oversized state.
 */
package com.syvolin.base.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.R;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.base.util.permission.PermissionCallbackManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.log.LogKt;
import app.messages.DeviceListEvent;
import eventbus.RxBus;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created lazily by initHandler on the main looper; doInUI, getHandler and the loading timeout
     * all share it.
     */
    protected Handler mHandler;
    /**
     * Read in onResume, together with isMarginTop, to pick the status bar style.
     */
    protected boolean needTransparent = true;
    protected boolean isMarginTop = true;
    private DialogHelper mHelper;

    protected static boolean isActive = false;
    /**
     * enterTime is set in onResume and pageDuration is computed from it in onPause, so
     * pageDuration holds the latest visible stretch in milliseconds.
     */
    protected long enterTime;
    protected long pageDuration;
    /**
     * One overlay per activity. Its tag is an ArrayList of the type values currently shown, and
     * the overlay stays attached while that list is not empty.
     */
    private View loadingView;
    private ScopeProvider scopeProvider;
    /**
     * Posted as the loading timeout. The same instance is removed before each repost and in
     * onDestroy, so at most one timeout is pending.
     */
    private Runnable mDismissLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            dismissAllLoading();
        }
    };

    private Disposable quitToMainDisposable;

    /**
     * 用户标记界面是否退到后台
     */
    public boolean isForegroundRunning = false;

    /**
     * 是否支持异形屏，默认支持
     */
    public boolean shouldSupportNotch = true;
    /**
     * Set from the first display cutout rectangle in onAttachedToWindow; it stays 0 below API 28
     * or without a cutout.
     */
    public int notchHeight = 0;

    /**
     * -1 means the content view's own bottom padding has not been captured yet; adaptEdgeToEdge
     * stores it on the first insets pass.
     */
    private int contentPaddingBottom = -1;

    private static Thread mDisconnectThread;
    /**
     * 标记Bundle可存储的最大值， 单位KB
     */
    private int MAX_BUNDLE_SIZE = 300;

    /**
     * Flattens the bundle into a Parcel and returns its byte count. A failure yields 0, so the
     * state is kept, and the parcel is recycled in every case.
     */
    private int getBundleSize(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
        return 0;
    }

    /**
     * Pads the content view so it clears the navigation bar while keeping any larger padding it
     * already had.
     */
    private void adaptEdgeToEdge() {
        View rootView = getWindow().getDecorView().getRootView();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

            View contentLayout = v.findViewById(android.R.id.content);
            if (contentLayout != null) {
                if (contentPaddingBottom < 0) {
                    contentPaddingBottom = contentLayout.getPaddingBottom();
                }

                // Example: original padding 16 with a 48-pixel bar inset gives 48, and a later
                // inset of 0 restores 16.
                int paddingBottom = Math.max(contentPaddingBottom, systemBarsInsets.bottom);
                // Skipping equal values avoids a relayout on every insets dispatch.
                if (contentLayout.getPaddingBottom() != paddingBottom) {
                    contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(), contentLayout.getPaddingRight(), paddingBottom);
                }
            }

            // Insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }

    /**
     * True only when a running process named after this package has foreground importance; a null
     * process list counts as not foreground.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every recorded type and detaches the overlay at once, unlike dismissLoading, which
     * removes one type. The work is posted to the UI thread, so any thread may call it.
     */
    public void dismissAllLoading() {
        runOnUiThread(() -> {
            if (loadingView != null
                    && loadingView.getParent() != null) {
                ((ArrayList) loadingView.getTag()).clear();
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            }
        });
    }

    public void dismissLoading() {
        dismissLoading(0);
    }

    public void dismissLoading(int type) {
        runOnUiThread(() -> {
            if (loadingView != null
                    && loadingView.getParent() != null) {
                ArrayList tags = ((ArrayList) loadingView.getTag());
                // Boxing selects remove(Object), which drops one matching entry rather than the
                // element at index type. After showLoading(0) twice, the first dismissLoading(0)
                // leaves [0] and the overlay stays until the second.
                tags.remove(Integer.valueOf(type));
                if (tags.isEmpty()) {
                    ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                }
            }
        });
    }


    public void doInUI(Runnable run) {

        this.doInUI(run, 0);
    }

    /**
     * Always posts, even from the main thread, so run executes later rather than at once.
     */
    public void doInUI(Runnable run, long delayMilliseconds) {

        this.initHandler();
        mHandler.postDelayed(run, delayMilliseconds);
    }

    private String getClassName() {
        return this.getClass().getSimpleName();
    }

    public static String classNameOf(BaseActivity activity) {
        return activity.getClassName();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        return (V) findViewById(viewId);
    }

    private void initHandler() {
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
    }

    public Handler getHandler() {
        this.initHandler();
        return mHandler;
    }

    public DialogHelper getHelper() {
        if (mHelper == null) {
            mHelper = new DialogHelper(this);
        }
        return mHelper;
    }

    /**
     * Resets a non-default fontScale on every resource lookup, so layouts ignore the system font
     * size.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            // A fresh default Configuration carries fontScale 1, and updateConfiguration writes it
            // into these resources.
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//相当于Configuration.fontScale=1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public View initLoadingView() {
        View view = getLayoutInflater().inflate(R.layout.b2, null);
        // Consuming every touch keeps the views under the overlay from reacting while it is shown.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // This list is the registry of active loading types that show and dismiss work on.
        view.setTag(new ArrayList());
        return view;
    }

    public boolean isLoading() {
        return loadingView != null && loadingView.getParent() != null;
    }

    public boolean isNeedTransparent() {
        return needTransparent;
    }

    /**
     * Returning false skips the notch adjustment in onAttachedToWindow.
     */
    public boolean needAdaptNotch() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogKt.debug(getClassName() + ":onActivityResult");
    }

    @Override
    public void onAttachedToWindow() {
        if (!needAdaptNotch()) {
            return;
        }
        try {
            // Display cutouts exist only from API 28; the height of the first bounding rectangle
            // is taken as the notch height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutout cutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (null != cutout) {
                    List<Rect> rectList = cutout.getBoundingRects();
                    notchHeight = rectList.get(0).height();
                    if (notchHeight > 0 && shouldSupportNotch) {
                        Toolbar toolbar = findViewById(R.id.W0);
                        // The toolbar is pushed down by notchHeight only when its params are
                        // RelativeLayout params, the only kind changed here.
                        if (toolbar != null && toolbar.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                            params.setMargins(0, notchHeight, 0, 0);
                            toolbar.setLayoutParams(params);
                        }

                    }
                }
            }
        } catch (Exception e) {
            // An empty rectangle list or null root insets throws here and is only printed.
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {

        // While the overlay is shown, back clears all loading and is consumed instead of leaving
        // the activity.
        if (loadingView != null
                && loadingView.getParent() != null) {
            ((ArrayList) loadingView.getTag()).clear();
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);

            return;
        }
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling getResources re-applies the font-scale reset after a configuration change.
        if (newConfig.fontScale != 1)//非默认值
            try {
                getResources();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogKt.debug(getClassName() + ":onCreate");
        isForegroundRunning = true;
        // Must precede registerRx, because the DeviceListEvent subscription is bound to this scope
        // and ends at ON_DESTROY.
        scopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        registerRx();
        adaptEdgeToEdge();
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogKt.debug(getClassName() + ":onDestroy");
        unregisterRx();
        if (mHandler != null) {
            // Cancels a pending loading timeout so it cannot fire after destruction.
            mHandler.removeCallbacks(mDismissLoadingRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogKt.debug(getClassName() + ":onPause");
        // Milliseconds since the last onResume.
        pageDuration = System.currentTimeMillis() - enterTime;

        // Injection runs only once the application component exists, and it repeats on every
        // pause.
        if (BaseApplication.getInstance().appComponent != null) {
            BaseApplication.getInstance().appComponent.activityComponentFactory().create(this).inject(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the shared PermissionCallbackManager.
        PermissionCallbackManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
            LogKt.debug(getClassName() + ":onRestoreInstanceState");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            // A framework failure here is printed, and the timing and status bar setup below still
            // run.
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogKt.debug(getClassName() + ":onResume");
        isForegroundRunning = true;
        enterTime = System.currentTimeMillis();

        // The status bar is set dark first, then switched to a light style when needTransparent
        // holds, using the no-title variant when isMarginTop is false.
        DensityUtils.setStatusBarBlack(this);
        if (needTransparent) {
            if (isMarginTop) {
                DensityUtils.setLightStatusBar(this, true);
            } else {
                DensityUtils.setLightStatusBarNoTitle(this, true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogKt.debug(getClassName() + ":onSaveInstanceState");
        isForegroundRunning = false;
        int bundleSize = getBundleSize(outState);
        // Example: a 350 KB bundle exceeds 300 × 1024 = 307200 bytes and is emptied, so nothing is
        // restored from it.
        if (bundleSize > MAX_BUNDLE_SIZE * 1024) {
            outState.clear();
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogKt.debug(getClassName() + ":onStop");
        isForegroundRunning = false;
    }

    public void setNeedTransparent(boolean needTransparent) {
        this.needTransparent = needTransparent;
    }

    public void showLoading() {
        this.showLoading(0);
    }


    /**
     * Shows the overlay with a 20000 ms timeout that dismisses all loading; each call restarts the
     * timer.
     */
    public void showLoading(int type) {
        this.showLoading(type,null);

        this.initHandler();
        mHandler.removeCallbacks(mDismissLoadingRunnable);
        mHandler.postDelayed(mDismissLoadingRunnable, 20000);
    }

    /**
     * Same as showLoading but with type 0, no text and the timeout in seconds: 5 gives 5000 ms.
     */
    public void showLoadingWithTime(int delaySecond) {
        this.showLoading(0,null);

        this.initHandler();
        mHandler.removeCallbacks(mDismissLoadingRunnable);
        mHandler.postDelayed(mDismissLoadingRunnable, delaySecond * 1000);
    }

    /**
     * Records type and attaches the overlay to the decor view if it is detached; this form sets no
     * timeout. Text, when given, goes into the g6 view and remains for later calls that pass null.
     */
    public void showLoading(int type, String content) {
        this.runOnUiThread(() -> {

            try {
                if (loadingView == null) {
                    loadingView = this.initLoadingView();
                }

                if (content != null) {
                    TextView tvLoading = loadingView.findViewById(R.id.g6);
                    if (tvLoading != null) {
                        tvLoading.setText(content);
                        tvLoading.setVisibility(View.VISIBLE);
                    }
                }

                ((ArrayList) loadingView.getTag()).add(type);

                // When already attached, the type is still recorded, so a matching dismiss is
                // needed for each call.
                if (null != loadingView.getParent())
                    return;
                ((ViewGroup) getWindow().getDecorView()).addView(loadingView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Launch failures are printed and swallowed.
     */
    public void toActivity(Class<? extends Activity> class1) {
        try {
            Intent intent = new Intent(this, class1);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerRx() {
        quitToMainDisposable = RxBus.getInstance()
                .toObservable(DeviceListEvent.class)
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe((Consumer<DeviceListEvent>) quitToMainEvent -> {
                    // Matching is by simple class name, so only an activity class named
                    // MainActivity stays open.
                    if ("MainActivity".equals(classNameOf(BaseActivity.this))) {
                        LogKt.debug("ignore main activity");
                    } else {
                        finish();
                        LogKt.debug("quit activity " + classNameOf(BaseActivity.this));

                    }
                });
    }

    /**
     * Disposes early if still active; AutoDispose would otherwise end the subscription at
     * ON_DESTROY.
     */
    private void unregisterRx() {
        if (quitToMainDisposable != null && !quitToMainDisposable.isDisposed()) {
            quitToMainDisposable.dispose();
        }
    }

    /**
     * Null until onCreate has run.
     */
    public ScopeProvider getScopeProvider() {
        return scopeProvider;
    }
}
