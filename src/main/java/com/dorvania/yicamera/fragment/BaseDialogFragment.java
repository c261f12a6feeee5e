/*
 * Adds a touch-blocking loading overlay to the dialog's window and tracks which requests still
 * need it. Each showLoading call appends a request type to a list kept in the overlay's view tag,
 * and dismissLoading removes one entry, so the overlay leaves the window only when that list is
 * empty. The timed showLoading variants also post one shared runnable on a lazily created
 * main-thread handler that clears everything after a timeout, and onDestroy cancels it.
 */
package com.dorvania.yicamera.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.ActivityHelper;
import com.syvolin.callspi.app.BaseActivity;

import java.util.ArrayList;

public class BaseDialogFragment extends DialogFragment{
    /**
     * Created lazily on the main looper by initHandler; stays null until a timed showLoading or
     * getHandler needs it.
     */
    protected Handler mHandler;
    private View loadingView;
    private ActivityHelper mIotHelper;

    private void initHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public void dismissAllLoading() {
        if (loadingView != null && loadingView.getParent() != null) {
            ArrayList<Integer> urlTypes = (ArrayList<Integer>) loadingView.getTag();
            urlTypes.clear();
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }

    public void dismissLoading(int urlType) {
        if (loadingView != null && loadingView.getParent() != null) {
            ArrayList<Integer> urlTypes = (ArrayList<Integer>) loadingView.getTag();
            // Removes by value, not by index: after showLoading(1), showLoading(1), showLoading(2)
            // the list is [1, 1, 2], and dismissLoading(1) leaves [1, 2], so the overlay stays.
            urlTypes.remove(Integer.valueOf(urlType));
            if (urlTypes.isEmpty()) {
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            }
        }
    }

    public Handler getHandler() {
        initHandler();
        return mHandler;
    }

    public ActivityHelper getIotHelper() {
        if(mIotHelper == null){
            // Requires the host activity to be a BaseActivity; the cast fails otherwise.
            mIotHelper = new ActivityHelper((BaseActivity) getActivity());
        }
        return mIotHelper;
    }

    public View initLoadingView() {
        View view = getLayoutInflater().inflate(R.layout.Jv, null);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps taps from reaching the dialog content under the
                // overlay.
                return true;
            }
        });
        view.setTag(new ArrayList<Integer>());
        return view;
    }


    private Runnable mDismissLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            dismissAllLoading();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacks(mDismissLoadingRunnable);
        }
    }

    public void showLoading(int urlType) {
        showLoading(urlType, null);
        initHandler();
        mHandler.removeCallbacks(mDismissLoadingRunnable);
        // Re-posting restarts the 20-second window, so the newest timed show call decides when
        // everything is cleared.
        mHandler.postDelayed(mDismissLoadingRunnable, 20000);
    }

    public void showLoading() {
        showLoading(0);
    }

    public void dismissLoading() {
        dismissLoading(0);
    }

    public void showLoading(int urlType,int timeOutWithSec){
        showLoading(urlType,null);
        initHandler();
        mHandler.removeCallbacks(mDismissLoadingRunnable);
        // Seconds become milliseconds, e.g. 15 gives 15000.
        mHandler.postDelayed(mDismissLoadingRunnable, timeOutWithSec*1000);
    }

    /**
     * Records urlType even when the overlay is already attached, so each call needs a matching
     * dismiss; attaching needs getDialog() to be non-null. A null msg leaves any earlier hint text
     * as it was, and this variant sets no timeout.
     */
    public void showLoading(int urlType, String msg) {

        if (loadingView == null) {
            loadingView = initLoadingView();
        }
        if (msg != null) {
            TextView hintTextView = (TextView) loadingView.findViewById(R.id.S10);
            if (hintTextView != null) {
                hintTextView.setText(msg);
                hintTextView.setVisibility(View.VISIBLE);
            }
        }
        ((ArrayList<Integer>) loadingView.getTag()).add(urlType);
        if (loadingView.getParent() != null) {
            //已经添加过了
            return;
        }
        ((ViewGroup) getDialog().getWindow().getDecorView()).addView(loadingView);
    }
}
