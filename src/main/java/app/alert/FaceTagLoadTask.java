/*
 * Downloads and parses a FaceTagAlertPackage on a worker thread, then posts OnSuccessRunnable or
 * OnFailureRunnable to the context's main looper; those read this task's fields to show the image
 * in imageView and to notify callback.
 */
package app.alert;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.dorvania.yicamera.facetag.FaceTagAlertPackage;

public class FaceTagLoadTask  implements  Runnable{
    public final AlertImageLoader  loader;

    public final FaceTagAlertPackage alertPackage;
    public final Context context;
    public final ImageView imageView;
    public final AlertImageLoader.LoadCallback callback;

    public FaceTagLoadTask(final AlertImageLoader  loader, final FaceTagAlertPackage alertPackage, final Context context, final ImageView imageView, final AlertImageLoader.LoadCallback callback) {
        this.loader = loader;
        this.alertPackage = alertPackage;
        this.context = context;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void run() {
        // parse2 is tried only after download2 succeeds, and a null package counts as a failure.
        if (alertPackage != null && alertPackage.download2() && alertPackage.parse2()) {
            new Handler(context.getMainLooper()).post(new OnSuccessRunnable(this));
        } else {
            new Handler(context.getMainLooper()).post(new OnFailureRunnable(this));
        }
    }


}
