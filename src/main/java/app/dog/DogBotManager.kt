/*
 * Turns user motion, navigation and mapping commands into JSON messages and sends each one to a
 * robot dog through the bound camera's command helper. It also forwards info queries to an
 * injected RobotRepository. Direction commands become four-element joystick vectors scaled by
 * stepSize, and moveDog repeats one vector every 100 ms until stopMoving cancels it or the next
 * moveDog replaces it. Every message goes through sendMessage, which picks the camera call from
 * the map's "type" key. bindCamera must run before any send can reach the dog, and registerEvents
 * must run before any query.
 */
package app.dog

import app.robot.RobotRepository
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.log.AntsLog
import com.syvolin.robot.DogCmdType
import dog.di.DogHolder
import io.reactivex.Observable
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DogBotManager private constructor() {

    private val tag: String = "DogBotManager"
    private val scope: CoroutineScope
    /**
     * Filled only by registerEvents, and reading it earlier throws.
     */
    @Inject
    lateinit var dogService: RobotRepository
    /**
     * While this is null, every send is skipped by the safe calls in sendMessage.
     */
    private var camera: AntsCamera? = null
    /**
     * Sets the joystick magnitude for each step, so with 0.5 an UP command sends [0.0, -0.5, 0.0,
     * 0.0].
     */
    var stepSize = 0.5
    /**
     * Holds the repeating task started by moveDog, and is null when none is running.
     */
    private var executor: ScheduledThreadPoolExecutor? = null
    /**
     * Runs for VIDEO commands instead of sending any message.
     */
    var videoCallback: (() -> Unit)? = null

    init {
        scope = CoroutineScope(Dispatchers.Default)
    }

    /**
     * Holds the single instance, which the companion's instance field reads when it is
     * initialised.
     */
    private object SingletonHolder {
        private val dogBotManager = DogBotManager()
        val instance get() = dogBotManager
    }

    /**
     * Each of the six direction types sends one joystick message. VIDEO runs the callback, and
     * every other type goes out as a "cmd" message carrying its rawValue.
     */
    fun executeCommand(type: DogCmdType) {
        AntsLog.d(tag, "Selected command: ${type.rawValue}")
        when (type) {
            DogCmdType.UP -> moveForward()
            DogCmdType.DOWN -> moveBackward()
            DogCmdType.LEFT -> moveLeft()
            DogCmdType.RIGHT -> moveRight()
            DogCmdType.TURN_LEFT -> turnLeft()
            DogCmdType.TURN_RIGHT -> turnRight()
            DogCmdType.VIDEO -> {
                videoCallback?.invoke()
            }

            else -> sendCommand(type.rawValue)
        }
    }

    /**
     * The third joystick axis carries rotation, negative for left and positive for right.
     */
    private fun turnLeft() {
        sendRemoteControl(doubleArrayOf(0.0, 0.0, -stepSize, 0.0), IntArray(12))
    }

    private fun turnRight() {
        sendRemoteControl(doubleArrayOf(0.0, 0.0, stepSize, 0.0), IntArray(12))
    }

    /**
     * directionCode sets x or y to ±stepSize, and leftRightCode sets z to ±1.0 whatever stepSize
     * is. For example, UP with TURN_RIGHT and stepSize 0.5 repeats [0.0, -0.5, 1.0, 0.0]. Codes
     * that match no branch leave their axes at 0.
     */
    fun moveDog(leftRightCode: DogCmdType, directionCode: DogCmdType) {
        var y = 0.0
        var x = 0.0
        var z = 0.0
        when (directionCode) {
            DogCmdType.UP -> y = -stepSize
            DogCmdType.DOWN -> y = stepSize
            DogCmdType.LEFT -> x = -stepSize
            DogCmdType.RIGHT -> x = stepSize
            else -> {}
        }
        when (leftRightCode) {
            DogCmdType.TURN_LEFT -> z = -1.0
            DogCmdType.TURN_RIGHT -> z = 1.0
            else -> {}
        }
        // Cancels any earlier loop first, so only one vector is ever repeating at a time.
        stopMoving()
        val scheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(1)
        // The first message goes out at once, and each later one 100 ms after the previous send
        // ends.
        scheduledThreadPoolExecutor.scheduleWithFixedDelay({
            sendRemoteControl(doubleArrayOf(x, y, z, 0.0), IntArray(12))
        }, 0, 100, TimeUnit.MILLISECONDS)
        executor = scheduledThreadPoolExecutor
    }

    /**
     * Calling this with no loop running does nothing.
     */
    fun stopMoving() {
        executor?.shutdownNow()
        executor = null
    }

    private fun moveBackward() {
        sendRemoteControl(doubleArrayOf(0.0, stepSize, 0.0, 0.0), IntArray(12))
    }

    private fun moveLeft() {
        sendRemoteControl(doubleArrayOf(-stepSize, 0.0, 0.0, 0.0), IntArray(12))
    }

    private fun moveRight() {
        sendRemoteControl(doubleArrayOf(stepSize, 0.0, 0.0, 0.0), IntArray(12))
    }

    private fun moveForward() {
        sendRemoteControl(doubleArrayOf(0.0, -stepSize, 0.0, 0.0), IntArray(12))
    }

    /**
     * sendMessage routes "cmd" messages to sendDogMotionCtl.
     */
    fun sendCommand(commandValue: Int) {
        val data = mapOf("type" to "cmd", "cmd" to commandValue)
        sendMessage(data)
    }


    fun sendLocation(value: Int) {
        val data = mapOf("type" to "loc_cmd", "loc_cmd" to value)
        sendMessage(data)
    }

    fun sendMappingCmd(value: Int) {
        val data = mapOf("type" to "mapping_cmd", "mapping_cmd" to value)
        sendMessage(data)

    }

    fun sendNavCmd(value: Int) {
        val data = mapOf("type" to "nav_cmd", "nav_cmd" to value)
        sendMessage(data)
    }

    /**
     * Each inner list of pathPt is serialised as a nested JSON array under "path_pt".
     */
    fun sendNavPath(
        ptAcc: Float,
        yawAcc: Float,
        targetVel: Float,
        coordType: Int,
        pathPt: List<List<Double>>
    ) {
        val data = mapOf(
            "type" to "nav_path",
            "pt_acc" to ptAcc,
            "yaw_acc" to yawAcc,
            "target_vel" to targetVel,
            "coord_type" to coordType,
            "path_pt" to pathPt
        )
        sendMessage(data)
    }

    fun sendReturnHome(value: Int) {
        val data = mapOf("type" to "return_home", "return_home" to value)
        sendMessage(data)
    }


    /**
     * The map is serialised with Gson and encoded as UTF-8 bytes, then dispatched by its "type". A
     * type that matches no branch is sent nowhere. Any exception from serialising or sending is
     * logged and swallowed, so callers never see a failure.
     */
    private fun sendMessage(data: Map<String, Any>) {
        try {
            val jsonString = Gson().toJson(data)
            AntsLog.d(tag, "sendMessage: $jsonString")
            val payload = jsonString.toByteArray(Charsets.UTF_8)

            if (data["type"] == "cmd") {
                camera?.commandHelper?.sendDogMotionCtl(payload)
            } else {
                when (data["type"]) {
                    "remote" -> {
                        camera?.commandHelper?.sendDogJoystickCtl(payload)
                    }

                    "nav_cmd" -> {
                        camera?.commandHelper?.sendDogNavCmd(payload)
                    }

                    "mapping_cmd" -> {
                        camera?.commandHelper?.sendDogMappingCmd(payload)
                    }

                    "loc_cmd" -> {
                        camera?.commandHelper?.sendDogLocCmd(payload)
                    }

                    "return_home" -> {
                        camera?.commandHelper?.sendDogTurnBackCmd(payload)
                    }

                    "nav_path" -> {
                        camera?.commandHelper?.sendDogNavPathCmd(payload)
                    }
                }
            }
        } catch (e: Exception) {
            AntsLog.e(tag, "Error sending message: ${e.message}")
        }
    }


    /**
     * Builds messages such as {"type":"remote","joystick":[0.0,-0.5,0.0,0.0],"button":[0,…]}, with
     * twelve button entries that are all 0.
     */
    private fun sendRemoteControl(joystick: DoubleArray, button: IntArray) {
        val data = mapOf(
            "type" to "remote",
            "joystick" to joystick.toList(),
            "button" to IntArray(12).toList()
        )
        sendMessage(data)
    }

    /**
     * Passing null unbinds the camera, and later sends are then dropped.
     */
    fun bindCamera(antsCamera: AntsCamera?) {
        camera = antsCamera
    }

    /**
     * Injects dogService from DogHolder's component, so it must run before queryDogInfo,
     * queryDogStatus or deleteDogField.
     */
    fun registerEvents() {
        DogHolder.dogComponent.inject(this)
    }

    fun queryDogInfo(uid: String): Observable<JsonElement> {
        return dogService.getRobotInfo(uid)
    }

    fun queryDogStatus(): Observable<JsonElement> {
        return dogService.getMapList()
    }

    fun deleteDogField(uid: String, deleteField: String): Observable<JsonElement> {
        return dogService.deleteRobotField(uid, deleteField)
    }

    companion object {
        @JvmField
        val instance: DogBotManager = SingletonHolder.instance
    }

}
