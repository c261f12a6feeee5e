/*
 * Runs a chat screen: typed text is added to the list as a user bubble and sent through
 * MessageViewModel, and each reply that arrives on the observed resource streams is added as a bot
 * bubble, with optional thumbs up or down feedback. An initial response supplies the welcome
 * message, name, icon URLs, session timeout and branding colours. These are stored on the view
 * model and read back when rows are bound and when the ticket sheet is styled. Three view model
 * alerts add idle reminders and, on timeout, reset the list to a farewell followed by the welcome
 * message. ChatSession's session id is cleared at setup, set from each successful reply, and
 * cleared again after a ticket result or a timeout, while the raise-ticket bottom sheet collects
 * name and email before calling sendTicket.
 */
package com.galtenor.mylibrary.ui.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtenor.mylibrary.R
import com.galtenor.mylibrary.common.image.loadImage
import com.galtenor.mylibrary.common.base.BaseActivity
import com.galtenor.mylibrary.common.base.RecyclerViewAdapter
import com.galtenor.mylibrary.common.base.RecyclerViewCallBack
import com.galtenor.mylibrary.common.extensions.isBlankOrNull
import com.galtenor.mylibrary.common.extensions.observeResource
import com.galtenor.mylibrary.common.extensions.showToast
import com.galtenor.mylibrary.common.extensions.showValidationError
import com.galtenor.mylibrary.common.utils.ChatBrandingUtils
import com.galtenor.mylibrary.common.utils.ChatUtils
import com.galtenor.mylibrary.common.utils.ConfigHolder
import com.galtenor.mylibrary.common.utils.TimeFormatUtils
import com.galtenor.mylibrary.commons.widget.DotProgressBar
import com.galtenor.mylibrary.data.model.ChatItem
import com.galtenor.mylibrary.data.model.InitialApiResponse
import com.galtenor.mylibrary.data.model.MessageResponse
import com.galtenor.mylibrary.data.exception.ErrorCodeMapper
import com.galtenor.mylibrary.data.network.ApiHelper
import com.galtenor.mylibrary.data.network.ApiHelperFactory
import com.galtenor.mylibrary.data.network.ChatSession
import com.galtenor.mylibrary.data.network.ResourceState
import com.galtenor.mylibrary.data.repository.UserRepository
import com.galtenor.mylibrary.ui.viewmodel.MessageViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

/**
 * Acts as its own click listener for the send, back, cancel and raise-ticket views, and as the
 * adapter callback that binds each ChatItem row in onBindData.
 */
class MessageActivity : BaseActivity<MessageViewModel>(), View.OnClickListener, RecyclerViewCallBack {
    /**
     * Feedback flag of the latest successful reply; alert items reuse it so their feedback row
     * matches that reply. It starts false, so alerts that come before any reply show no feedback
     * controls.
     */
    private var mRequestFeedback: Boolean? = false
    /**
     * Id of the latest successful reply, copied into alert items so feedback sent from them refers
     * to that reply.
     */
    private var mMessageId: String? = ""

    private lateinit var adapter: RecyclerViewAdapter
    private lateinit var listMessage: RecyclerView
    private lateinit var edMessage: EditText
    private lateinit var layoutLoading: LinearLayoutCompat
    private lateinit var loader: DotProgressBar
    private lateinit var layoutTicket: LinearLayoutCompat
    private lateinit var lblName: MaterialTextView
    private lateinit var lltHeader: LinearLayoutCompat
    private lateinit var imgBack: AppCompatImageView
    private lateinit var imgSend: AppCompatImageView
    private lateinit var imgReceiver: AppCompatImageView
    private lateinit var txtRaiseATicket: MaterialTextView
    private lateinit var txtCancel: MaterialTextView
    /**
     * Welcome text from the initial response, posted again after a session timeout so the
     * conversation restarts with it.
     */
    private var welcomeMessage: String? = ""
    private lateinit var viewModel: MessageViewModel

    private lateinit var dialog: BottomSheetDialog
    /**
     * Built once in onCreate and handed to the view model through setContext, together with
     * userRepository, before any request is made.
     */
    private lateinit var apiHelper: ApiHelper
    private lateinit var userRepository: UserRepository
    /**
     * True from a session timeout until the next successful reply; while it is true, closing the
     * ticket sheet without submitting also clears the session id.
     */
    private var isSessionTimedOut = false
    /**
     * True only while the ticket sheet is shown; the sheet's dismiss listener resets it, and the
     * timeout observer reads it to decide whether to keep the session id.
     */
    private var isRaiseTicketDialogOpen = false

    override fun onPause() {
        super.onPause()
        // Calls the view model's onCleared on every pause, not only when the activity is
        // destroyed.
        viewModel.onCleared()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onCleared()
    }

    /**
     * Order matters here: the view model needs its context and repository before initSetup asks it
     * for config and starts observing, and the chat list is cleared before setInitialChat seeds it
     * again.
     */
    override fun onCreate(instance: Bundle?, viewModel: MessageViewModel) {
        setContentView(R.layout.a)
        this.viewModel = viewModel
        // Marks the chat session active in the shared ChatSession holder.
        ChatSession.setActive(true)

        apiHelper = ApiHelperFactory().create()
        userRepository = UserRepository(this,apiHelper)
        viewModel.setContext(this,userRepository)

        initSetup()
        viewModel.mChat.clear()
        viewModel.setInitialChat()
        // First idle reminder: only a true value adds a bot item; null or false is ignored.
        viewModel.mFirstAlert.observe(this) { alert: Boolean? ->
            if (alert != null && alert) {
                val item = ChatItem().apply {
                    message =
                        "Are you there? We have not received a message from you. Please let us know if you have any questions"
                    type = "2"
                    showFeedback = mRequestFeedback
                    messageId = mMessageId
                    time = ChatUtils.getTime()
                }

                adapter.addItem(item)
                // Scrolling to itemCount - 1 after each add keeps the newest bubble in view; the
                // same pattern follows every addItem in this class.
                listMessage.scrollToPosition(adapter.itemCount - 1)
                viewModel.sendMsgArray("SEND MESSAGE", "INFO")
            }
        }

        // The second reminder states how long remains before timeout. The timeout in seconds is
        // scaled by (1 - timeoutPercent / 100). For example, a 5 minute timeout is 300000 ms, or
        // 300 s; with timeoutPercent 50 that gives 150 s, so minutes 2 and seconds 30 are
        // formatted with a space between. A zero part is left out, so 60 s gives only the minute
        // text.
        viewModel.mSecondAlert.observe(this) {
            val timeoutInSeconds =
                ((viewModel.sessionTimeoutInMilliseconds / 1000).toDouble() * (1.0 - ConfigHolder.timeoutPercent * 0.01)).toInt()
            val minutes = timeoutInSeconds / 60
            val seconds = timeoutInSeconds % 60
            val stringBuilder = StringBuilder()
            if (minutes > 0) {
                stringBuilder.append(TimeFormatUtils.formatTime(minutes, "minute"))
            }
            if (minutes > 0 && seconds > 0) stringBuilder.append(" ")
            if (seconds > 0) {
                stringBuilder.append(TimeFormatUtils.formatTime(seconds, "second"))
            }
            val remainingTime = stringBuilder.toString()
            // The text is built on every emission but posted only when the value is true.
            if (it) {
                val item = ChatItem().apply {
                    message =
                        "We are still waiting for your message. Please note that this session will timeout in " + remainingTime + " and the conversation history will be lost."
                    type = "2"
                    showFeedback = mRequestFeedback
                    messageId = mMessageId
                    time = ChatUtils.getTime()
                }
                adapter.addItem(item)
                listMessage.scrollToPosition(adapter.itemCount - 1)
                viewModel.sendMsgArray("SEND MESSAGE", "INFO")
            }
        }

        // On timeout the visible list is emptied and replaced by a farewell and then the stored
        // welcome message. The ticket prompt is hidden, and isSessionTimedOut is set so that later
        // ticket-sheet closes clear the session id.
        viewModel.mSessionTimedOutAlert.observe(this) {
            if (it) {
                adapter.clearItems()
                val item = ChatItem().apply {
                    message =
                        "Thank you for your time! I look forward to talking to you again in the future."
                    type = "2"
                    showFeedback = mRequestFeedback
                    messageId = mMessageId
                    time = ChatUtils.getTime()
                }
                adapter.addItem(item)
                listMessage.scrollToPosition(adapter.itemCount - 1)
                viewModel.sendMsgArray("SEND MESSAGE", "INFO")
                viewModel.onCleared()
                layoutTicket.visibility = View.GONE
                isSessionTimedOut = true
                // The session id is kept while the ticket dialog is open, so a ticket
                // filed after the timeout still carries it. The dialog's close and cancel handlers
                // clear it instead, because isSessionTimedOut is now true.
                if (!isRaiseTicketDialogOpen) {
                    ChatSession.setSessionId("")
                }
                val item1 = ChatItem().apply {
                    message = welcomeMessage
                    type = "2"
                    showFeedback = mRequestFeedback
                    messageId = mMessageId
                    time = ChatUtils.getTime()
                }

                adapter.addItem(item1)
                listMessage.scrollToPosition(adapter.itemCount - 1)
                viewModel.sendMsgArray("SEND MESSAGE", "INFO")
            }
        }

    }

    /**
     * Binds views, click listeners, the list with its adapter, and the resource observers; it must
     * run after viewModel is assigned because it calls getConfig and reads the view model's
     * streams.
     */
    fun initSetup() {
        listMessage = findViewById(R.id.H)
        edMessage = findViewById(R.id.e)
        layoutLoading = findViewById(R.id.u);
        layoutTicket = findViewById(R.id.y);
        lblName = findViewById(R.id.B);
        imgSend = findViewById(R.id.r);
        imgBack = findViewById(R.id.n);
        imgReceiver = findViewById(R.id.q);
        lltHeader = findViewById(R.id.J);
        txtRaiseATicket = findViewById(R.id.O);
        txtCancel = findViewById(R.id.M);
        loader = findViewById(R.id.K);

        imgSend.setOnClickListener(this)
        imgBack.setOnClickListener(this)
        txtCancel.setOnClickListener(this)
        txtRaiseATicket.setOnClickListener(this)

        supportActionBar?.hide()

        // Each new screen starts with no session id; the first successful reply in
        // onMessageResponse sets one.
        ChatSession.setSessionId("")
        // One dialog instance is kept for the whole activity and refilled each time the ticket
        // sheet opens.
        dialog = BottomSheetDialog(this, R.style.c)
        adapter = RecyclerViewAdapter(R.layout.b, this)
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // stackFromEnd keeps a short conversation anchored to the bottom of the list, as in a
        // chat.
        mLayoutManager.stackFromEnd = true

       listMessage .layoutManager =mLayoutManager
       listMessage .adapter =adapter

        viewModel.getConfig()

        // Each stream is routed through observeResource to its handler, and every handler switches
        // on the ResourceState status: LOADING, SUCCESS, ERROR or anything else, which is ignored.
        with(this) {
            observeResource(this, viewModel.messageResponse, ::onMessageResponse)
            observeResource(this, viewModel.feedbackResponse, ::onFeedbackResponse)
            observeResource(this, viewModel.ticketResponse, ::onTicketResponse)
            observeResource(this, viewModel.apiResponse, ::onInitialAPIResponse)
            observeResource(this, viewModel.apiMsgResponse, ::onApiMsgResponse)
        }


        // The handler consumes Enter key-down and the IME send and done actions; any other action
        // returns false so the system handles it.
        edMessage.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                // Only an empty field is rejected, so text made only of spaces is still sent.
                // Unlike the send button, this path does not lock the input while the reply is
                // pending.
                if (edMessage.text.isNotEmpty()) {
                    Log.v("HiltApplication", "HiltApplication")
                    val item = ChatItem().apply {
                        message = edMessage.text.toString()
                        type = "1"
                        showFeedback = false
                        time = ChatUtils.getTime()
                    }
                    adapter.addItem(item)
                    listMessage.scrollToPosition(adapter.itemCount - 1)
                    // The typing indicator stays visible until onMessageResponse receives SUCCESS
                    // or ERROR.
                    layoutLoading.visibility = View.VISIBLE
                    viewModel.sendMessage(edMessage.text.toString())
                    // The field is cleared only after its text has been read for both the bubble
                    // and the request.
                    edMessage.setText("")
                } else {
                    showToast(this, "Please type your message")
                }
                // Returning true in the empty case as well consumes the key, so it goes no further
                // after the toast.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }


    override fun getLayoutResId(): Int = R.layout.a

    override fun getViewModel(): Class<MessageViewModel> = MessageViewModel::class.java


    /**
     * Ids match the ones initSetup looked up: the first branch is imgSend, then imgBack, txtCancel
     * and txtRaiseATicket.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.r -> {
                // The input, the send icon and viewModel.enabled stay locked until
                // onMessageResponse unlocks them on SUCCESS or ERROR, so a second message cannot
                // be sent while one is pending.
                if (edMessage.text.isNotEmpty()) {
                    viewModel.enabled = false
                    edMessage.isEnabled = false
                    imgSend.isClickable = false
                    Log.v("HiltApplication", "HiltApplication")
                    val item = ChatItem().apply {
                        message = edMessage.text.toString()
                        type = "1"
                        showFeedback = false
                        time = ChatUtils.getTime()
                    }
                    adapter.addItem(item)
                    listMessage.scrollToPosition(adapter.itemCount - 1)
                    layoutLoading.visibility = View.VISIBLE
                    viewModel.sendMessage(edMessage.text.toString())
                    edMessage.setText("")
                    // Unlike the editor-action path, this one also calls onCleared and logs SEND
                    // MSG after handing the text to sendMessage.
                    viewModel.onCleared()
                    viewModel.sendMsgArray("SEND MSG", "INFO")
                } else {
                    showToast(this, "Please type your message")
                }
            }

            R.id.n -> {
                // Logs through sendMsgArray with the SUBMIT TICKET label, then closes the screen.
                viewModel.sendMsgArray("SUBMIT TICKET", "INFO")
                finish()
            }

            R.id.M -> {
                // Cancel only hides the ticket prompt; the session id and the chat stay as they
                // are.
                layoutTicket.visibility = View.GONE
            }

            R.id.O -> {
                // Opens the ticket sheet built in bottomSheetMediaList.
                bottomSheetMediaList(layoutTicket)
            }

        }
    }

    override fun onItemClick(dataBinding: Any, model: Any, position: Int) {
    }

    override fun onItemLongClick(dataBinding: Any, model: Any, position: Int) {
    }

    /**
     * Binds one row: items whose type starts with 1 use the user bubble and the rest use the bot
     * bubble, each tinted from the view model's colour strings. Color.parseColor throws
     * IllegalArgumentException on a malformed string, so those fields must hold valid colours by
     * the time any row binds.
     */
    override fun onBindData(dataBinding: Any, model: Any, position: Int) {
        if (model is ChatItem) {
           val item = model
         val v =   (dataBinding as View)
                v.apply {
                val cclBot = (v as View).findViewById<ConstraintLayout>(R.id.v)
                val cclUser = v.findViewById<ConstraintLayout>(R.id.x)
                val user_message = v.findViewById<MaterialTextView>(R.id.E)
                val user_time = v.findViewById<MaterialTextView>(R.id.F)
                val icon_send = v.findViewById<AppCompatImageView>(R.id.s)
                val bot_message = v.findViewById<MaterialTextView>(R.id.C)
                val bot_time = v.findViewById<MaterialTextView>(R.id.D)
                val icon_receiver = v.findViewById<AppCompatImageView>(R.id.q)
                val layout_feedback = v.findViewById<LinearLayout>(R.id.A)
                val img_thumbsup = v.findViewById<AppCompatImageView>(R.id.p)
                val img_thumbsdown = v.findViewById<AppCompatImageView>(R.id.o)
                // Type 1 is set only for typed user messages; every reply, alert and notice uses 2
                // and goes to the bot branch.
                if (item.type.startsWith("1")) {
                    cclBot.visibility = View.GONE
                    cclUser.visibility = View.VISIBLE
                    user_message.text = item.message
                    user_time.text = item.time
                    user_message.setLinkTextColor(ColorStateList.valueOf(Color.parseColor(viewModel.colorAction)))
                    user_message.setTextColor(ColorStateList.valueOf(Color.parseColor(viewModel.colorPrimaryText)))
                    user_message.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(viewModel.colorPrimary))
                    icon_send.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(viewModel.colorPrimary))
                } else {
                    cclBot.visibility = View.VISIBLE
                    cclUser.visibility = View.GONE
                    bot_message.text = item.message
                    bot_time.text = item.time
                    bot_message.setLinkTextColor(ColorStateList.valueOf(Color.parseColor(viewModel.colorAction)))
                    bot_message.setTextColor(ColorStateList.valueOf(Color.parseColor(viewModel.colorBotMsgText)))
                    bot_message.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(viewModel.colorBotMsg))
                    icon_receiver.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(viewModel.colorReceiver))
                    // The header receiver image is re-tinted and reloaded on every bot row bind,
                    // so it follows whatever icon URL and colour the view model holds at that
                    // moment.
                    imgReceiver.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(viewModel.colorReceiver))

                    loadImage(imgReceiver,viewModel.chatIconUrl,null)
                    loadImage(icon_receiver,viewModel.chatIconUrl,null)

                    // showFeedback, isPositive and isNegative are force-unwrapped, so a null in
                    // any of them on a bot item throws NullPointerException during binding.
                    if (item.showFeedback!!) {
                        layout_feedback.visibility = View.VISIBLE
                        if (item.isPositive!!) {
                            img_thumbsup.setImageResource(R.drawable.t)
                        } else {
                            img_thumbsup.setImageResource(R.drawable.s)
                        }
                        if (item.isNegative!!) {
                            img_thumbsdown.setImageResource(R.drawable.r)
                        } else {
                            img_thumbsdown.setImageResource(R.drawable.q)
                        }
                        // A tap sends only when the state changes, so tapping the thumb that is
                        // already selected does nothing. The flags change on the item at once, but
                        // the icons are redrawn only when onFeedbackResponse succeeds and calls
                        // notifyData.
                        img_thumbsup.setOnClickListener(View.OnClickListener {
                            if (!item.isPositive!!) {
                                item.isPositive = true
                                item.isNegative = false
                                viewModel.sendFeedback("positive", item.messageId.toString())
                            }
                        })
                        img_thumbsdown.setOnClickListener(View.OnClickListener {
                            if (!item.isNegative!!) {
                                item.isPositive = false
                                item.isNegative = true
                                viewModel.sendFeedback("negative", item.messageId.toString())
                            }
                        })
                    } else {
                        layout_feedback.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Handles the reply to sendMessage: SUCCESS adds the bot answer and restarts the session
     * timer, and ERROR adds an apology and shows the most specific server message it can find.
     */
    private fun onMessageResponse(messageResponse: ResourceState<MessageResponse?>) {
        when (messageResponse.status) {
            ResourceState.Status.LOADING -> {
                showProgressBar()
            }

            ResourceState.Status.SUCCESS -> {
                Log.e("API->", "onMessageResponse")
                // The loading indicator and input locks are released before any early return, so a
                // reply with no data or text still unlocks the input, though no bubble is added.
                layoutLoading.visibility = View.GONE
                edMessage.setText("")
                viewModel.enabled = true
                edMessage.isEnabled = true
                imgSend.isClickable = true
                val data = messageResponse.data ?: return
                val resDtata = data.data ?: return
                var message = resDtata.text ?: return
                // Drop the trailing sources section from the reply
                if (message.contains("\nSources:")) {
                    val index = 0
                    message = message.split("\nSources:").toTypedArray()[index]
                }
                // The second split catches the same marker with a space after the newline. For
                // example, "Hi\nSources: a" becomes "Hi", because only the text before the first
                // marker is kept.
                if (message.contains("\n Sources:")) {
                    val index1 = 0
                    message = message.split("\n Sources:").toTypedArray()[index1]
                }
                // A reply that held only a sources section, or empty text, becomes the fallback
                // apology.
                if (message.isEmpty()) {
                    message =
                        "Sorry we couldn't respond to your query. Could you please ask again or raise a ticket?"
                }
                // A successful reply clears the timeout flag and restarts the idle timer, so the
                // reminder and timeout alerts count from this reply.
                isSessionTimedOut = false
                viewModel.startSessionTimer()
                // Stores this reply's session id in ChatSession for later messages and tickets.
                ChatSession.setSessionId(resDtata.sessionId.toString())
                // The reply's feedback flag and id are also kept in mRequestFeedback and
                // mMessageId for the alert items built in onCreate.
                val item = ChatItem().apply {
                    type = "2"
                    showFeedback = resDtata.feedbackEnabled
                    mRequestFeedback = resDtata.feedbackEnabled
                    messageId = resDtata.messageId
                    mMessageId = resDtata.messageId
                    this.message = message
                    time = ChatUtils.getTime()
                }
                adapter.addItem(item)
                listMessage.scrollToPosition(adapter.itemCount - 1)
                viewModel.sendMsgArray("SEND MESSAGE", "INFO")

                // The ticket prompt shows only when showTicket is exactly true; null or false
                // hides it.
                if (resDtata.showTicket == true) {
                    layoutTicket.visibility = View.VISIBLE
                } else {
                    layoutTicket.visibility = View.GONE
                }
            }

            ResourceState.Status.ERROR -> {
                layoutLoading.visibility = View.GONE
                viewModel.enabled = true
                edMessage.isEnabled = true
                imgSend.isClickable = true
                // The apology bubble is added before the error details are read, so it appears
                // even when no toast follows.
                viewModel.sendMsgArray("SEND MESSAGE", "ERROR")
                val item = ChatItem().apply {
                    message = "Sorry, something went wrong, please try again with the new message"
                    type = "2"
                    showFeedback = false
                    time = ChatUtils.getTime()
                }
                adapter.addItem(item)
                listMessage.scrollToPosition(adapter.itemCount - 1)
                // The message is picked in this order. First comes the message entry of
                // apiError.details. If details is null or empty, apiError.message is used. With no
                // apiError and a blank error, the text that ErrorCodeMapper resolves from the code
                // is shown. Otherwise a fixed Invalid Details toast appears. Non-empty details
                // without a message key show nothing.
                val data = messageResponse.exception
                if (data?.apiError != null) {

                    val mapErrors = data.apiError?.details
                    if(!mapErrors.isNullOrEmpty()) {
                        if (mapErrors.containsKey("message") && mapErrors["message"] != null) {
                            showValidationError(this, mapErrors["message"].toString())
                        }
                    }else {
                        // The elvis returns exit the handler without a message when apiError or
                        // its message is null.
                        showValidationError(this, (data.apiError ?: return).message ?: return)
                    }

                } else if (isBlankOrNull(data?.error)) {
                    if (data == null) return
                    showToast(
                        this,
                        (ErrorCodeMapper.resolve(this, data.code) ?: return)
                    )
                } else if (data?.error != null) {
                    showToast(this, "Invalid Details")
                }
            }
            else -> {}
        }
    }

    /**
     * Result of sendFeedback: on success the adapter redraws so the thumb icons match the flags
     * set by the click handlers in onBindData.
     */
    private fun onFeedbackResponse(feedbackResponse: ResourceState<*>) {
        when (feedbackResponse.status) {
            ResourceState.Status.LOADING -> {
                showProgressBar()
            }

            ResourceState.Status.SUCCESS -> {
                dismissProgressBar()
                adapter.notifyData()
                viewModel.sendMsgArray("SEND FEEDBACK", "INFO")
            }

            // Uses the same error order as onMessageResponse, except that a non-blank error string
            // is shown as it is.
            ResourceState.Status.ERROR -> {
                dismissProgressBar()
                viewModel.sendMsgArray("SEND FEEDBACK", "ERROR")
                val data = feedbackResponse.exception
                if (data?.apiError != null) {
                    val mapErrors = data.apiError?.details
                    if(!mapErrors.isNullOrEmpty()){
                        if (mapErrors.containsKey("message") && mapErrors["message"] != null) {
                            showValidationError(this, mapErrors["message"].toString())
                        }
                    }else {
                        showValidationError(this, (data.apiError ?: return).message ?: return)
                    }
                } else if (isBlankOrNull(data?.error)) {
                    if (data == null) return
                    showToast(
                        this,
                        (ErrorCodeMapper.resolve(this, data.code) ?: return)
                    )
                } else if (data?.error != null) {
                    showToast(this, data.error!!)
                }
            }
            else -> {}
        }
    }

    /**
     * Handles the initial configuration response: posts the welcome message, stores the name, icon
     * URLs and timeout on the view model, applies settings and branding, and loads the send icon.
     */
    private fun onInitialAPIResponse(apiResponse: ResourceState<InitialApiResponse?>) {
        when (apiResponse.status) {
            ResourceState.Status.LOADING -> showProgressBar()
            ResourceState.Status.SUCCESS -> {
                dismissProgressBar()
                viewModel.sendMsgArray("GET API", "INFO")
                Log.e("API->", "onInitialAPIResponse")


                val response = apiResponse.data ?: return
                val item = ChatItem().apply {
                    message = response.welcomeMessage
                    welcomeMessage = response.welcomeMessage
                    showFeedback = false
                    type = "2"
                    time = ChatUtils.getTime()
                }
                adapter.addItem(item)
                listMessage.scrollToPosition(adapter.itemCount - 1)

                lblName.text = response.name
                viewModel.name = response.name.toString()
                // chatbotIconUrl and chatIconUrl both receive the chatbot icon URL; onBindData
                // reads chatIconUrl for the receiver images.
                viewModel.chatbotIconUrl = response.chatbotIconUrl.toString()
                viewModel.sendIconUrl = response.sendIconUrl.toString()
                viewModel.chatIconUrl = response.chatbotIconUrl.toString()
                // sessionTimeout is treated as minutes and converted to milliseconds, so 5 becomes
                // 300000; the second reminder divides this back into seconds.
                viewModel.sessionTimeoutInMilliseconds = response.sessionTimeout * 60 * 1000
                // Settings are applied only when the response carries them.
                response.settings?.let {
                   ChatBrandingUtils.applyBrandingString(it,this)
                }

                ChatUtils.setTime(ChatUtils.getTime())

                listMessage.scrollToPosition(adapter.itemCount - 1)

                // Reads sendIconUrl, which was assigned a few lines above from the same response.
                loadImage(imgSend,viewModel.sendIconUrl,null)

                // Without a branding block the method returns here and the view model keeps its
                // current colours, which row binding and the ticket sheet then use.
                brandingChatBot(response.branding ?: return)
            }

            // Hides both the progress bar and the typing indicator, then picks a message using the
            // same order as onFeedbackResponse.
            ResourceState.Status.ERROR -> {
                dismissProgressBar()
                layoutLoading.visibility = View.GONE
                viewModel.sendMsgArray("GET API", "ERROR")
                val data = apiResponse.exception
                if (data?.apiError != null) {
                    val mapErrors = data.apiError?.details
                    if(!mapErrors.isNullOrEmpty()){
                        if (mapErrors.containsKey("message") && mapErrors["message"] != null) {
                            showValidationError(this, mapErrors["message"].toString())
                        }
                    }else {
                        showValidationError(this, (data.apiError ?: return).message ?: return)
                    }
                } else if (isBlankOrNull(data?.error)) {
                    if (data == null) return
                    showToast(
                        this,
                        (ErrorCodeMapper.resolve(this, data.code) ?: return)
                    )
                } else if (data?.error != null) {
                    showToast(this, data.error!!)
                }
            }
            else -> {}
        }
    }

    /**
     * Result of sendTicket: success hides the prompt, dismisses the sheet, posts a confirmation
     * bubble and clears the session id in ChatSession.
     */
    private fun onTicketResponse(ticketResponse: ResourceState<*>) {
        when (ticketResponse.status) {
            ResourceState.Status.LOADING -> showProgressBar()
            ResourceState.Status.SUCCESS -> {
                dismissProgressBar()
                Log.e("API->", "onTicketResponse")
                layoutLoading.visibility = View.GONE
                viewModel.sendMsgArray("SUBMIT TICKET", "INFO")
                edMessage.setText("")
                // With no data the handler stops here, after clearing the input but with the sheet
                // and the prompt still open.
                ticketResponse.data ?: return
                layoutTicket.visibility = View.GONE
                dialog.dismiss()
                val item = ChatItem().apply {
                    message =
                        "Your ticket has been successfully filed. You will receive an email confirmation shortly."
                    type = "2"
                    showFeedback = false
                    time = ChatUtils.getTime()
                }
                adapter.addItem(item)
                listMessage.scrollToPosition(adapter.itemCount - 1)
                ChatSession.setSessionId("")
            }

            // On error the prompt is hidden and the session id is cleared before any message is
            // chosen, so the session id is dropped whatever the error was.
            ResourceState.Status.ERROR -> {
                dismissProgressBar()
                layoutLoading.visibility = View.GONE
                layoutTicket.visibility = View.GONE
                ChatSession.setSessionId("")
                viewModel.sendMsgArray("SUBMIT TICKET", "ERROR")
                val data = ticketResponse.exception
                if (data?.apiError != null) {

                    val mapErrors = data.apiError?.details
                    if(!mapErrors.isNullOrEmpty()) {
                        if (mapErrors.containsKey("message") && mapErrors["message"] != null) {
                            showValidationError(this, mapErrors["message"].toString())
                        }
                    }else {
                        showValidationError(this, (data.apiError ?: return).message ?: return)
                    }

                } else if (isBlankOrNull(data?.error)) {
                    if (data == null) return
                    showToast(
                        this,
                        (ErrorCodeMapper.resolve(this, data.code) ?: return)
                    )
                } else {
                    if (data != null && data.error != null) {
                        // A JSON parsing error here is treated as a successfully created ticket
                        if (data.error!!.contains("JSON document")) {
                            showToast(this, "Ticket created Successfully")
                            dialog.dismiss()
                            ChatSession.setSessionId("")
                            val item = ChatItem().apply {
                                message =
                                    "Your ticket has been successfully filed. You will receive an email confirmation shortly."
                                type = "2"
                                showFeedback = false
                                time = ChatUtils.getTime()
                            }
                            adapter.addItem(item)
                            listMessage.scrollToPosition(adapter.itemCount - 1)

                            return
                        }
                    }
                    // Any other non-blank error text is shown as a toast; a null error shows
                    // nothing.
                    showToast(this, (data ?: return).error ?: return)
                }
            }
            else -> {}
        }
    }

    /**
     * Handles the apiMsgResponse stream; both success and error empty viewModel.mChat, and error
     * then shows a message using the same order as the other handlers.
     */
    private fun onApiMsgResponse(apiMsgResponse: ResourceState<*>) {
        when (apiMsgResponse.status) {
            ResourceState.Status.LOADING -> showProgressBar()
            ResourceState.Status.SUCCESS -> {
                dismissProgressBar()
                Log.e("API->", "onApiMsgResponse")
                viewModel.sendMsgArray("SUBMIT API", "INFO")
                if (viewModel.mChat == null) {
                    return
                }
                viewModel.mChat.clear()
            }

            ResourceState.Status.ERROR -> {
                dismissProgressBar()
                viewModel.sendMsgArray("SUBMIT API", "ERROR")
                if (viewModel.mChat != null) {
                    viewModel.mChat.clear()
                }
                val data = apiMsgResponse.exception
                if (data?.apiError != null) {
                    val mapErrors = data.apiError?.details
                    if(!mapErrors.isNullOrEmpty()){
                    if (mapErrors.containsKey("message") && mapErrors["message"] != null) {
                        showValidationError(this, mapErrors["message"].toString())
                    }
                    }else {
                        showValidationError(this, (data.apiError ?: return).message ?: return)
                }
                } else if (isBlankOrNull(data?.error)) {
                    if (data == null) return
                    showToast(
                        this,
                        (ErrorCodeMapper.resolve(this, data.code) ?: return)
                    )
                } else {
                    // An error text containing JSON document is handled the same way as in
                    // onTicketResponse, dismissing the sheet and posting the ticket confirmation.
                    if (data != null && data.error != null) {
                        if (data.error!!.contains("JSON document")) {
                            showToast(this, "Ticket created Successfully")
                            dialog.dismiss()
                            ChatSession.setSessionId("")
                            val item = ChatItem().apply {
                                message =
                                    "Your ticket has been successfully filed. You will receive an email confirmation shortly."
                                type = "2"
                                showFeedback = false
                                time = ChatUtils.getTime()
                            }
                            adapter.addItem(item)
                            listMessage.scrollToPosition(adapter.itemCount - 1)
                            return
                        }
                    }
                    showToast(this, (data ?: return).error ?: return)
                }
            }
            else -> {}
        }
    }


    /**
     * Builds and shows the ticket sheet. The content view is set again on every call, so the views
     * and listeners below are new each time and none from an earlier opening stay attached.
     */
    private fun bottomSheetMediaList(view: LinearLayoutCompat) {

        dialog.setContentView(R.layout.d)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Not cancellable, so the sheet closes only through its delete icon, its cancel button or
        // a response handler that calls dismiss.
        dialog.setCancelable(false)
        val window = dialog.window!!
        // ADJUST_NOTHING keeps the sheet's window from resizing when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // findViewById on the dialog returns nullable views; the force unwraps below throw if the
        // layout lacks any of them.
        val lblHeader = dialog.findViewById<MaterialTextView>(R.id.P)
        val lltTicketHeader = dialog.findViewById<LinearLayout>(R.id.I)
        val txtSubmit = dialog.findViewById<MaterialTextView>(R.id.d)
        val txtCancel = dialog.findViewById<MaterialTextView>(R.id.c)
        val imgDelete = dialog.findViewById<AppCompatImageView>(R.id.t)
        val edFirstName = dialog.findViewById<TextInputEditText>(R.id.i)
        val edLastName = dialog.findViewById<TextInputEditText>(R.id.j)
        val edEmail = dialog.findViewById<TextInputEditText>(R.id.h)
        val edMobileNumber = dialog.findViewById<TextInputEditText>(R.id.k)
        val edComments = dialog.findViewById<TextInputEditText>(R.id.g)
        val errorTxtFirstname = dialog.findViewById<TextView>(R.id.m)
        val errorTxtEmail = dialog.findViewById<TextView>(R.id.f)


        // The header text comes from viewModel.name, which onInitialAPIResponse fills.
        lblHeader!!.text = viewModel.name.toString()
        lltTicketHeader!!.setBackgroundColor(Color.parseColor(viewModel.colorPrimary))

        // isColorDark picks between two colour resources for the close icon, the same choice
        // brandingChatBot makes for the back icon.
        if (viewModel.isColorDark(Color.parseColor(viewModel.colorPrimary))) {
            imgDelete!!.setColorFilter(resources.getColor(R.color.b))
        } else {
            imgDelete!!.setColorFilter(resources.getColor(R.color.n))
        }

        lblHeader.setTextColor(Color.parseColor(viewModel.colorPrimaryText!!.toString()))
        txtSubmit!!.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(viewModel.colorAction))
        txtSubmit.setTextColor(ColorStateList.valueOf(Color.parseColor(viewModel.colorActionText)))
        txtCancel!!.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(viewModel.colorAction))
        txtCancel.setTextColor(ColorStateList.valueOf(Color.parseColor(viewModel.colorActionText)))

        edFirstName!!.addTextChangedListener(FirstNameErrorWatcher(errorTxtFirstname))
        // Live email check: the error text tells an empty field apart from a malformed address,
        // and hides once isValidEmailId accepts the text.
        edEmail!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (!viewModel.isValidEmailId(s.toString())) {
                    errorTxtEmail!!.visibility = View.VISIBLE
                    if (s.toString().isEmpty()) {
                        errorTxtEmail.text = "Please enter email address"
                    } else {
                        errorTxtEmail.text = "Please enter a valid email."
                    }
                } else {
                    errorTxtEmail!!.visibility = View.GONE
                }
            }
        })
        // Closing without submitting clears the session id only after a timeout; otherwise the
        // live session keeps it.
        imgDelete.setOnClickListener {
            dialog.dismiss()
            if (isSessionTimedOut) {
                ChatSession.setSessionId("")
            }
        }
        txtCancel.setOnClickListener {
            dialog.dismiss()
            if (isSessionTimedOut) {
                ChatSession.setSessionId("")
            }
        }
        // Checks run in order and stop at the first failure: blank first name, blank email, then
        // invalid email; only after all pass is the ticket sent. The sheet stays open until a
        // response handler dismisses it.
        txtSubmit.setOnClickListener {
            if (isBlankOrNull(edFirstName.text.toString())) {
                errorTxtFirstname!!.visibility = View.VISIBLE
            } else if (isBlankOrNull(edEmail.text.toString())) {
                errorTxtEmail!!.text = "Please enter email address"
                errorTxtEmail.visibility = View.VISIBLE
                errorTxtFirstname!!.visibility = View.GONE
            } else if (!viewModel.isValidEmailId(edEmail.text.toString())) {
                errorTxtEmail!!.text = "Please enter a valid email."
                errorTxtEmail.visibility = View.VISIBLE
                errorTxtFirstname!!.visibility = View.GONE
            } else if (!isBlankOrNull(edEmail.text.toString()) && !isBlankOrNull(edFirstName.text.toString())) {
                errorTxtEmail!!.visibility = View.GONE
                errorTxtFirstname!!.visibility = View.GONE
                viewModel.sendMsgArray("SUBMIT TICKET", "INFO")
                val firstName = edFirstName.text.toString()
                val lastName = edLastName!!.text.toString()
                val email = edEmail.text.toString()
                val mobileNumber = edMobileNumber!!.text.toString()
                val comment = edComments!!.text.toString()
                viewModel.sendTicket(firstName, lastName, email, mobileNumber, comment)
            }
        }
        // The flag is set before show, so a timeout that arrives while the sheet is visible keeps
        // the session id; dismissing by any route resets the flag.
        dialog.setOnDismissListener { isRaiseTicketDialogOpen = false }
        isRaiseTicketDialogOpen = true
        dialog.show()
    }

    /**
     * Copies the branding colours into the view model and tints the header, status bar, send icon,
     * ticket buttons, back icon and loader. Every colour field is force-unwrapped, so a branding
     * block missing any one of them throws NullPointerException.
     */
    private fun brandingChatBot(branding: InitialApiResponse.Branding) {

        // For the action colour below, "#1A73E8FF" becomes "#1A73E8" and then "#331A73E8", which
        // parseColor reads as alpha 0x33 over that colour.
        viewModel.colorPrimary = branding.primaryColor!!
        // Strip the last two characters and prefix a 0x33 alpha
        viewModel.colorAction =
            branding.actionColor!!.substring(0, branding.actionColor.length - 2)
                .replace("#", "#33")
        viewModel.colorActionLoader = branding.loaderColor!!
        viewModel.colorBotMsg = branding.botMsgColor!!
        viewModel.colorPrimaryText = branding.primaryTextColor!!
        // The action text colour takes the loader colour value, so the button text and the loader
        // share one colour.
        viewModel.colorActionText = branding.loaderColor!!
        viewModel.colorBotMsgText = branding.botMsgTextColor!!
        viewModel.colorSend = branding.sendColor!!
        viewModel.colorReceiver = branding.receiverColor!!

        lltHeader.setBackgroundColor(Color.parseColor(viewModel.colorPrimary))
        lblName.setTextColor(Color.parseColor(branding.nameColor!!))

        val window: Window = window
        // The status bar follows the primary colour.
        window.statusBarColor = Color.parseColor(viewModel.colorPrimary)

        imgSend.backgroundTintList = ColorStateList.valueOf(Color.parseColor(viewModel.colorSend))

        txtRaiseATicket.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(viewModel.colorAction))
        txtRaiseATicket.setTextColor(
            ColorStateList.valueOf(Color.parseColor(viewModel.colorActionText))
        )

        txtCancel.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(viewModel.colorAction))
        txtCancel.setTextColor(
            ColorStateList.valueOf(
                Color.parseColor(
                    viewModel.colorActionText
                )
            )
        )

        // Uses the same dark-or-light choice as the ticket sheet's close icon, based on the
        // primary colour.
        if (viewModel.isColorDark(Color.parseColor(viewModel.colorPrimary))) {
            imgBack.setColorFilter(resources.getColor(R.color.b))
        } else {
            imgBack.setColorFilter(resources.getColor(R.color.n))
        }

        ColorStateList.valueOf(Color.parseColor(viewModel.colorAction))

        // The dot loader takes the loader colour stored a few lines above.
        loader.setCustomLoaderColor(Color.parseColor(viewModel.colorActionLoader))
    }

    // Shows the first name error while the field is empty
    private class FirstNameErrorWatcher(private val errorText: TextView?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * A null errorText makes both branches do nothing.
         */
        override fun afterTextChanged(s: Editable) {
            if (s.toString().isEmpty()) {
                errorText?.visibility = View.VISIBLE
            } else {
                errorText?.visibility = View.GONE
            }
        }
    }
}
