package androidx.core.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syvolin.camera.sdk.AntsCameraManage;

/**
 * The WorkManager job that CameraFactory.scheduleCloseAllCamera enqueues: closes every open camera
 * connection.
 */
public class CloseCamera extends Worker {

    public CloseCamera(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        AntsCameraManage.closeAllCamera();
        return Result.success();
    }
}
