/*
 * Posted to the main looper by FaceTagLoadTask on failure; it calls the task callback's onFailure.
 */
package app.alert;

public class OnFailureRunnable  implements  Runnable{

    public final FaceTagLoadTask task;

    public OnFailureRunnable(final FaceTagLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
