/*
 * Single shared entry point for attendance tasks, whose dependencies are field-injected when
 * registerEventBus passes this object to CloudSdk's component. registerEventBus must run before
 * any other method, because reading an unset lateinit field throws
 * UninitializedPropertyAccessException. The open methods route to "/task/attend" with the task URL
 * after appParams appends its parameters. fetchTaskData turns the raw cloud response into a map
 * keyed by state, and getTaskCount asks the cloud for a count only for users who support AI.
 */
package task

import android.app.Activity
import app.cloud.CloudUrls
import app.log.debugTagged
import app.rx.AppState
import cloud.ellalix.CloudSdk
import cloud.jalvovia.CloudService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.syvolin.cloud.newCloud.bean.AttendTaskInfo
import com.syvolin.cloud.newCloud.bean.TaskDescInfo
import com.syvolin.cloud.newCloud.bean.TaskInfo
import di.AppParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TaskManager private constructor() {

    @Inject
    lateinit var platform: String

    @Inject
    lateinit var user: AppState

    @Inject
    lateinit var cloudService: CloudService

    @Inject
    lateinit var appParams: AppParams

    fun openAttendTask() {
        ARouter.getInstance().build("/task/attend").withString("path", appParams.appendParams(CloudUrls.taskUrl))
            .navigation()
    }
    
    fun openAttendTaskForResult(activity: Activity, requestCode: Int) {
        ARouter.getInstance().build("/task/attend").withString("path", appParams.appendParams(CloudUrls.taskUrl)).navigation(activity, requestCode)
    }
    
    fun registerEventBus() {
        // This call fills the @Inject fields above, so it has to come before any use of platform,
        // user, cloudService or appParams.
        CloudSdk.cloudComponent.injectTaskManager(this)
    }

    fun fetchTaskData() : Observable<HashMap<String, Any>> {
        // The mapping runs on the io scheduler, and results are delivered on the Android main
        // thread.
        return cloudService.getRawResponse()
            .observeOn(Schedulers.io())
            .map {
                val map = HashMap<String, Any>()
                debugTagged(TAG, " task data = ${it.data}")
                it.data?.apply {
                    // Null data, or data that is not a JsonObject, yields an empty map with no
                    // "state" key.
                    if (this !is JsonObject)
                        return@apply

                    // If "state" is missing, this throws inside map, and the Observable emits an
                    // error instead of a map.
                    val state = getAsJsonObject().get("state").asInt
                    map["state"] = state
                    when (state) {
                        // Example: {"state":1,"count":3,"list":[a,b]} becomes {state:1, list:[a,
                        // b]}, and each item's count is set to the top-level 3.
                        1 -> {
                            val gs = Gson()
                            val attendCount = getAsJsonObject().get("count").asInt
                            val taskArray = getAsJsonObject().getAsJsonArray("list").asJsonArray
                            val attendTaskList = ArrayList<AttendTaskInfo>()
                            taskArray.apply {
                                if (size() > 0) {
                                    for (i in 0 until size()) {
                                        val attendObj = gs.fromJson(
                                            get(i),
                                            AttendTaskInfo::class.java
                                        )
                                        attendObj.count = attendCount
                                        attendTaskList.add(attendObj)
                                    }
                                }
                            }
                            map["list"] = attendTaskList
                        }
                        2 -> {
                            val gs = Gson()
                            // For states 2 and 3 the whole object is parsed as a single bean. Any
                            // other state leaves only "state" in the map.
                            val taskObj: TaskInfo = gs.fromJson(this.toString(), TaskInfo::class.java)
                            map["data"] = taskObj
                        }
                        3 -> {
                            val gs = Gson()
                            val taskDescInfo = gs.fromJson(this.toString(), TaskDescInfo::class.java)
                            map["data"] = taskDescInfo
                        }
                    }
                }

                map
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTaskCount(): Observable<Int> {
        // Users without AI support get 0 right away, and no cloud request is made.
        if (!user.isSupportAi()) {
            return Observable.just(0)
        }
        return cloudService.getUserCount()
    }


    companion object {

        const val TAG = "CloudManager"

        private val INSTANCE: TaskManager = InstanceHolder.manager
        @JvmStatic
        fun getInstance(): TaskManager {
            // Every call returns the one instance built by InstanceHolder.
            return INSTANCE
        }


        object InstanceHolder {
            val manager: TaskManager = TaskManager()
        }
    }
}
