package cloud.dramenia;

import app.rx.AppState;
import cloud.jalvovia.CloudService;
import di.AppParams;
import task.TaskManager;

/**
 * Sets the injected fields of TaskManager; the cloud component calls these for each field.
 */
public final class TaskManagerInjector {

    private TaskManagerInjector() {
    }

    public static void injectPlatform(TaskManager instance, String platform) {
        instance.platform = platform;
    }

    public static void injectUserDataSource(TaskManager instance, AppState user) {
        instance.user = user;
    }

    public static void injectCloudService(TaskManager instance, CloudService cloudService) {
        instance.cloudService = cloudService;
    }

    public static void injectAppParams(TaskManager instance, AppParams appParams) {
        instance.appParams = appParams;
    }
}
