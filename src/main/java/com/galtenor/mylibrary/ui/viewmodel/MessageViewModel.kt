/*
 * Holds the state behind a chat screen: a session countdown that raises two warning alerts and a
 * timeout, calls that post configuration, messages, feedback, tickets and a chat log through the
 * repository, and a few UI helpers. setContext must run before any network call or response
 * LiveData is touched, since the lateinit context and repository back all of them. Each network
 * method launches in viewModelScope, checks connectivity (showing a toast when offline), and posts
 * a ResourceState error with code -2 to its matching LiveData when the call throws. Log records
 * build up in mChat through setInitialChat and sendMsgArray, and sendMsg posts the whole list.
 */
package com.galtenor.mylibrary.ui.viewmodel

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galtenor.mylibrary.R
import com.galtenor.mylibrary.common.base.BaseViewModel
import com.galtenor.mylibrary.common.extensions.showToast
import com.galtenor.mylibrary.common.utils.ConfigHolder
import com.galtenor.mylibrary.common.utils.ConnectivityChecker
import com.galtenor.mylibrary.common.utils.PlatformInfo
import com.galtenor.mylibrary.data.model.ChatMessage
import com.galtenor.mylibrary.data.model.InitialApiResponse
import com.galtenor.mylibrary.data.model.MessageResponse
import com.galtenor.mylibrary.data.exception.CustomException
import com.galtenor.mylibrary.data.network.ChatSession
import com.galtenor.mylibrary.data.network.ResourceState
import com.galtenor.mylibrary.data.repository.UserRepository
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.sqrt
import kotlinx.coroutines.launch

class MessageViewModel : BaseViewModel() {


    private lateinit var context: Context
    /**
     * Within this class entries are only ever appended, so each sendMsg posts every record
     * gathered so far.
     */
    var mChat = ArrayList<ChatMessage>()


    private lateinit var userRepository: UserRepository

    private var sessionTimer: CountDownTimer? = null
    /**
     * These flags keep each alert from being posted more than once per countdown; onCleared resets
     * them.
     */
    var isFirstAlertDisplayed = false
    var isSecondAlertDisplayed = false
    var isSessionTimedOut = false
    var mFirstAlert: MutableLiveData<Boolean> = MutableLiveData(false)
    var mSecondAlert: MutableLiveData<Boolean> = MutableLiveData(false)
    var mSessionTimedOutAlert: MutableLiveData<Boolean> = MutableLiveData(false)
    var CHAT_MSG = "logger"
    /**
     * Read once when the view model is built, so changes in ConfigHolder later only apply to a new
     * instance.
     */
    var sessionTimeoutInMilliseconds: Long = ConfigHolder.getSessionTimeoutInMillis()

    fun startSessionTimer() {

        // Cancels any running timer and resets the alert flags, so a restart arms both alerts
        // again; the alert LiveData values are left as they were.
        this.onCleared()

        sessionTimer = object : CountDownTimer(
            sessionTimeoutInMilliseconds,
            1000
        ) { // 1000ms interval for countdown
            // Runs once per second. Example: with a 60000 ms timeout and 45000 ms left, progress
            // is 15000 / 60000 * 100 = 25, which is compared with the configured percentage
            // thresholds.
            override fun onTick(millisUntilFinished: Long) {
                // Percentage of the session timeout that has elapsed
                val progress =
                    ((sessionTimeoutInMilliseconds - millisUntilFinished) / sessionTimeoutInMilliseconds.toDouble()) * 100
                // The else-if means that a tick which raises the first alert cannot also raise the
                // second; the second is raised on a later tick once its threshold is met.
                if (!isFirstAlertDisplayed && progress >= ConfigHolder.getFirstAlertThreshold()) {
                    // postValue is used because the value may be set off the main thread.
                    mFirstAlert.postValue(true)
                    isFirstAlertDisplayed = true
                } else if (!isSecondAlertDisplayed && progress >= ConfigHolder.getSecondAlertThreshold()) {
                    mSecondAlert.postValue(true)
                    isSecondAlertDisplayed = true
                }
            }

            override fun onFinish() {
                mSessionTimedOutAlert.postValue(true)
                isSessionTimedOut = true
                Log.v(ChatSession.getTag(), "Session timed out!")
            }
        }
        sessionTimer?.start()
    }


    public override fun onCleared() {
        super.onCleared()
        isFirstAlertDisplayed = false
        isSecondAlertDisplayed = false
        isSessionTimedOut = false

        sessionTimer?.cancel()
    }


    /**
     * Must be called before any other method here, or reading the lateinit fields throws
     * UninitializedPropertyAccessException.
     */
    internal fun setContext(mContext: Context, mUserRepository: UserRepository) {
        context = mContext
        userRepository = mUserRepository
    }

    fun getConfig() {
        viewModelScope.launch {
            try {
                if (ConnectivityChecker.isConnected(context)) {
                    // Setting value directly works because viewModelScope runs on the main
                    // dispatcher; the later result is expected to be published to the same
                    // LiveData by the repository.
                    apiResponse.value = ResourceState.loading()
                    userRepository.getInitialConfig(
                        ChatSession.getProductVersion(), ChatSession.getOrgId(),
                        ChatSession.getProductId(), ChatSession.getSessionId()
                    )
                } else {
                    context.showToast(context.getString(R.string.no_internet_connection))
                }
            } catch (
                e: Exception
            ) {
                // A null exception message falls back to the generic localized error string; the
                // same pattern is repeated in every network method below.
                apiResponse.postValue(
                    ResourceState.error(
                        CustomException(
                            -2, e.message ?: context.getString(R.string.api_something_wrong)
                        )
                    )
                )
            }
        }
    }

    /**
     * Each lazy delegate asks the repository for its LiveData on first access, so the view model
     * and the repository share one instance, and the first access needs setContext to have run.
     */
    val messageResponse: MutableLiveData<ResourceState<MessageResponse>> by lazy { userRepository.getMessageResponse() }
    val feedbackResponse: MutableLiveData<ResourceState<Any>> by lazy { userRepository.getFeedbackResponse() }
    val ticketResponse: MutableLiveData<ResourceState<Any>> by lazy { userRepository.getTicketResponse() }
    val apiResponse: MutableLiveData<ResourceState<InitialApiResponse?>> by lazy { userRepository.getApiResponse() }
    val apiMsgResponse: MutableLiveData<ResourceState<Any?>> by lazy { userRepository.getApiMsgResponse() }

    fun sendMessage(message: String) {
        viewModelScope.launch {
            try {
                if (ConnectivityChecker.isConnected(context)) {
                    // The payload carries the text plus session, product, org and platform
                    // identifiers, with the OS details nested under platformOs.
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("message", message)
                    jsonObject.addProperty("session_id", ChatSession.getSessionId())
                    jsonObject.addProperty("product_version", ChatSession.getProductVersion())
                    jsonObject.addProperty("product_id", ChatSession.getProductId())
                    jsonObject.addProperty("org_id", ChatSession.getOrgId())
                    jsonObject.addProperty("platformName", PlatformInfo.getPlatformName())
                    jsonObject.addProperty("platformVersion", PlatformInfo.getPlatformVersion())
                    val platformOsJsonObject = JsonObject()
                    platformOsJsonObject.addProperty("family", "Android")
                    platformOsJsonObject.addProperty("version", PlatformInfo.getOsVersion())
                    jsonObject.add("platformOs", platformOsJsonObject)
                    userRepository.sendMessage(jsonObject)
                } else {
                    context.showToast(context.getString(R.string.no_internet_connection))
                }
            } catch (
                e: Exception
            ) {
                messageResponse.postValue(
                    ResourceState.error(
                        CustomException(
                            -2, e.message ?: context.getString(R.string.api_something_wrong)
                        )
                    )
                )
            }
        }
    }

    fun sendFeedback(feedback: String, message_id: String) {
        viewModelScope.launch {
            try {
                if (ConnectivityChecker.isConnected(context)) {
                    // The loading state is published before the request so observers can show
                    // progress.
                    feedbackResponse.value = ResourceState.loading()
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("feedback", feedback)
                    jsonObject.addProperty("message_id", message_id)
                    jsonObject.addProperty("session_id", ChatSession.getSessionId())
                    jsonObject.addProperty("product_version", ChatSession.getProductVersion())
                    jsonObject.addProperty("product_id", ChatSession.getProductId())
                    jsonObject.addProperty("org_id", ChatSession.getOrgId())
                    jsonObject.addProperty("platformName", PlatformInfo.getPlatformName())
                    jsonObject.addProperty("platformVersion", PlatformInfo.getPlatformVersion())
                    val platformOsJsonObject = JsonObject()
                    platformOsJsonObject.addProperty("family", "Android")
                    platformOsJsonObject.addProperty("version", PlatformInfo.getOsVersion())
                    jsonObject.add("platformOs", platformOsJsonObject)
                    userRepository.sendFeedback(jsonObject)
                } else {
                    context.showToast(context.getString(R.string.no_internet_connection))
                }
            } catch (
                e: Exception
            ) {
                feedbackResponse.postValue(
                    ResourceState.error(
                        CustomException(
                            -2, e.message ?: context.getString(R.string.api_something_wrong)
                        )
                    )
                )
            }
        }
    }

    fun sendTicket(
        firstname: String,
        lastname: String,
        email: String,
        mobilenumber: String,
        comments: String
    ) {
        viewModelScope.launch {
            try {
                if (ConnectivityChecker.isConnected(context)) {
                    ticketResponse.value = ResourceState.loading()
                    val jsonObject = JsonObject()
                    // Form values go in as given; no check is made here, although isValidEmailId
                    // is available for the email.
                    jsonObject.addProperty("comments", comments)
                    jsonObject.addProperty("phone", mobilenumber)
                    jsonObject.addProperty("first_name", firstname)
                    jsonObject.addProperty("last_name", lastname)
                    jsonObject.addProperty("email", email)
                    jsonObject.addProperty("session_id", ChatSession.getSessionId())
                    jsonObject.addProperty("product_version", ChatSession.getProductVersion())
                    jsonObject.addProperty("product_id", ChatSession.getProductId())
                    jsonObject.addProperty("org_id", ChatSession.getOrgId())
                    jsonObject.addProperty("platformName", PlatformInfo.getPlatformName())
                    jsonObject.addProperty("platformVersion", PlatformInfo.getPlatformVersion())
                    val platformOsJsonObject = JsonObject()
                    platformOsJsonObject.addProperty("family", "Android")
                    platformOsJsonObject.addProperty("version", PlatformInfo.getOsVersion())
                    jsonObject.add("platformOs", platformOsJsonObject)
                    userRepository.sendTicket(jsonObject)
                } else {
                    context.showToast(context.getString(R.string.no_internet_connection))
                }
            } catch (
                e: Exception
            ) {
                ticketResponse.postValue(
                    ResourceState.error(
                        CustomException(
                            -2, e.message ?: context.getString(R.string.api_something_wrong)
                        )
                    )
                )
            }
        }
    }

    fun isValidEmailId(email: CharSequence): Boolean {
        val regex =
            "([a-zA-Z0-9_.+-])+\\@(([a-zA-Z0-9-])+\\.)+([a-zA-Z0-9]{2,6})"
        val pattern: Pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Transparent returns true at once. Otherwise a weighted root of the squared channels is used:
     * white gives sqrt(65025 * (0.241 + 0.691 + 0.068)) = 255, so true; black gives 0, so false;
     * the result is true only when this value reaches 200.
     */
    fun isColorDark(color: Int): Boolean {
        if (Color.TRANSPARENT == color) {
            return true
        }
        val rgb = intArrayOf(Color.red(color), Color.green(color), Color.blue(color))
        val brightness = sqrt(
            rgb[0] * rgb[0] * .241 +
                    rgb[1] * rgb[1] * .691 +
                    rgb[2] * rgb[2] * .068
        ).toInt()
        // color is light
        return brightness >= 200
    }

    /**
     * Every color defaults to the same hex string, and names and icon URLs default to empty.
     */
    var colorPrimary = "#2858D3"
    var colorAction = "#2858D3"
    var colorBotMsg = "#2858D3"
    var colorActionLoader = "#2858D3"
    var colorPrimaryText = "#2858D3"
    var colorActionText = "#2858D3"
    var colorBotMsgText = "#2858D3"
    var colorSend = "#2858D3"
    var colorReceiver = "#2858D3"
    var colorSender = "#2858D3"
    var name = ""
    var chatbotIconUrl = ""
    var sendIconUrl = ""
    var chatIconUrl = ""
    var isEnabled = true
    /**
     * Returns a fresh random UUID string on every call.
     */
    fun getUUID(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Appends an info record with processCode "GET API" and an empty message, filled from the
     * current ChatSession identifiers and timestamp; nothing is sent.
     */
    fun setInitialChat() {
        val chatmessage = ChatMessage()
        chatmessage.message = ""
        chatmessage.timestamp = System.currentTimeMillis()
        chatmessage.bot = ""
        chatmessage.logType = "info"
        chatmessage.org_id = ChatSession.getOrgId()
        chatmessage.processCode = "GET API"
        chatmessage.product_id = ChatSession.getProductId()
        chatmessage.product_version = ChatSession.getProductVersion()
        chatmessage.session_id = ChatSession.getSessionId()
        chatmessage.user_id = ChatSession.getUserId()
        chatmessage.documentUrl = null
        chatmessage.optionsarray = null

        mChat.add(chatmessage)
        Log.e("MessageViewModel", mChat.size.toString())
    }

    /**
     * Both branches append the same kind of record built from the given code and log type, but
     * only "SUBMIT TICKET" also posts the accumulated log at once.
     */
    fun sendMsgArray(processCode: String, logType: String) {

        if (processCode == "SUBMIT TICKET") {
            val chatmessage = ChatMessage()
            chatmessage.message = ""
            chatmessage.timestamp = System.currentTimeMillis()
            chatmessage.bot = ""
            chatmessage.logType = logType
            chatmessage.org_id = ChatSession.getOrgId()
            chatmessage.processCode = processCode
            chatmessage.product_id = ChatSession.getProductId()
            chatmessage.product_version = ChatSession.getProductVersion()
            chatmessage.session_id = ChatSession.getSessionId()
            chatmessage.user_id = ChatSession.getUserId()
            chatmessage.documentUrl = null
            chatmessage.optionsarray = null

            mChat.add(chatmessage)
            Log.e("MessageViewModel", mChat.size.toString())
            // Runs after the add, so the new record is part of the list that sendMsg posts.
            sendMsg()
        } else {
            val chatmessage = ChatMessage()
            chatmessage.message = ""
            chatmessage.timestamp = System.currentTimeMillis()
            chatmessage.bot = ""
            chatmessage.logType = logType
            chatmessage.org_id = ChatSession.getOrgId()
            chatmessage.processCode = processCode
            chatmessage.product_id = ChatSession.getProductId()
            chatmessage.product_version = ChatSession.getProductVersion()
            chatmessage.session_id = ChatSession.getSessionId()
            chatmessage.user_id = ChatSession.getUserId()
            chatmessage.documentUrl = null
            chatmessage.optionsarray = null
            mChat.add(chatmessage)
            Log.e("MessageViewModel", mChat.size.toString())
        }
    }

    /**
     * Posts the whole mChat list to an endpoint whose last path segment comes from CHAT_MSG;
     * failures go to apiMsgResponse.
     */
    fun sendMsg() {
        viewModelScope.launch {
            try {
                if (ConnectivityChecker.isConnected(context)) {
                    Log.e("API", "sent1")
                    var id = "https://api.example/production/feedback-logger/api/$CHAT_MSG"
                    // The list itself is handed over rather than a snapshot, so records added
                    // before the repository reads it may also be included.
                    userRepository.postChatLog(id, mChat)

                } else {
                    context.showToast(context.getString(R.string.no_internet_connection))
                }
            } catch (
                e: Exception
            ) {
                apiMsgResponse.postValue(
                    ResourceState.error(
                        CustomException(
                            -2, e.message ?: context.getString(R.string.api_something_wrong)
                        )
                    )
                )
            }
        }
    }
}
