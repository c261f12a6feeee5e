/*
 * Posted to the main looper by FaceTagLoadTask after a successful parse; it shows originImagePath
 * centre-cropped in the task's view, then calls onSuccess.
 */
package app.alert;

import com.dorvania.yicamera.util.GlideUtils;

public class OnSuccessRunnable  implements  Runnable{

    public final FaceTagLoadTask task;

    public OnSuccessRunnable(final FaceTagLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        GlideUtils.displayCenterCrop(task.context, task.alertPackage.originImagePath, task.imageView);
        task.callback.onSuccess();
    }
}
