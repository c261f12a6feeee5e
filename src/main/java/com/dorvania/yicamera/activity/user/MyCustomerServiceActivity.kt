/*
 * Runs a chat-style help screen in which a RecyclerView of CustomerService entries is drawn as
 * left (reply) or right (user) bubbles, and a search box can swap that chat for a list of matching
 * questions. onCreate wires the lists and the search box, then getNewReply runs, and both of its
 * callbacks call getQuestionList(0), which appends the first reply. Tapping a question, either
 * inside a bubble or in the search results, goes to onItemQuestClick. That method either opens
 * another screen or appends a user bubble followed by a reply, built locally or fetched through
 * getQuestionList(question.id). The one customerServices list is shared by every path, and each
 * append is followed by notifyDataSetChanged and a scroll to the last index.
 */
package com.dorvania.yicamera.activity.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.CustomerService
import com.dorvania.yicamera.permission.PermissionRequestListener
import com.dorvania.yicamera.fragment.QuestionResourcePhotoDialogFragment
import com.dorvania.yicamera.http.JsonResponseHandler
import com.dorvania.yicamera.http.NewReplyRequest
import com.dorvania.yicamera.http.request.CustomerServiceRequest
import com.dorvania.yicamera.http.request.HttpCallback
import com.dorvania.yicamera.util.DisplayUtil
import com.dorvania.yicamera.view.CircularImageView
import com.dorvania.yicamera.view.RecyclerViewNoLastDivider
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.glide.BaseGlide
import com.syvolin.log.AntsLog
import kotlinx.android.synthetic.main.activity_customer_service_iot.*
import org.json.JSONObject

/**
 * Customer service chat page: robot answers, question search and feedback entry.
 */
class MyCustomerServiceActivity : SimpleBarRootActivity() {
    /**
     * Backing list of CustomerAdapter, kept in chat order with the newest entry last. The shown
     * code only ever appends to it. The feedback paths read the entry at size - 2 to find the
     * question being asked about.
     */
    private val customerServices = mutableListOf<CustomerService>()
    /**
     * Holds the "data" string of the new-reply response when its code is "20000", and stays "0"
     * otherwise.
     */
    private var hasNewReply = "0"

    companion object {
        private const val TAG = "MyCustomerServiceActivity"
    }

    /**
     * Sets up both adapters and the search watcher before getNewReply runs, so rvChat already has
     * its adapter when the first reply arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_service_iot)
        setTitle(R.string.profile_faq_customer_service)
        // CustomerAdapter reads customerServices directly, so nothing is passed in here. Later
        // appends only need a notifyDataSetChanged call.
        rvChat.layoutManager = LinearLayoutManager(this)
        rvChat.adapter = CustomerAdapter()

        rvSearchContent.layoutManager = LinearLayoutManager(this)
        rvSearchContent.adapter = SearchContentAdapter().apply {
            // When a search result is tapped, this hides the keyboard, brings back the chat and
            // hides both search panels. The tapped question is then handled exactly like one
            // tapped inside a chat bubble.
            setItemClickListener { _, position ->
                val imm: InputMethodManager =
                    etSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0)
                rvChat.visibility = View.VISIBLE
                llSearchContent.visibility = View.GONE
                llNoSearchContent.visibility = View.GONE
                onItemQuestClick(getItemData(position))
            }
        }
        // Adds a 1dp divider in color_D7D8DA between the search result rows, using
        // RecyclerViewNoLastDivider.
        rvSearchContent.addItemDecoration(
            RecyclerViewNoLastDivider(
                DisplayUtil.dp2px(1.0f),
                resources.getColor(R.color.color_D7D8DA)
            )
        )
        // Clears focus so the search box does not start out focused.
        etSearch.clearFocus()
        ivSearchClose.setOnClickListener(this)
        // Every text change either resets the screen or sends a new search. Nothing cancels a
        // search that is still running, so typing "abc" sends three requests, for "a", "ab" and
        // "abc".
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the box, for example by deleting its last character, hides the close
                // icon and both search panels and shows the chat again.
                if (s == null || s.isEmpty()) {
                    ivSearchClose.visibility = View.GONE
                    rvChat.visibility = View.VISIBLE
                    llSearchContent.visibility = View.GONE
                    llNoSearchContent.visibility = View.GONE
                } else {
                    rvChat.visibility = View.GONE
                    ivSearchClose.visibility = View.VISIBLE
                    // Sends question id 0 with the trimmed text, and the result goes to
                    // SearchResultCallback, which is given this activity. Input of only spaces
                    // still hides the chat and sends an empty keyword.
                    CustomerServiceRequest.getInstance(false)
                        .search(0, s.toString().trim(), SearchResultCallback(this@MyCustomerServiceActivity))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Starts the request chain that produces the first chat entry.
        getNewReply()
    }

    /**
     * Uses the current account's token and secret. Both callbacks end in getQuestionList(0), so
     * the opening reply bubble still appears when this request fails.
     */
    fun getNewReply() {
        NewReplyRequest(AccountManager.getInstance().userInfo.userToken, AccountManager.getInstance().userInfo.tokenSecret)
            .send(object : JsonResponseHandler() {
                override fun onFailure(statusCode: Int, responseString: String?) {
                    AntsLog.e("===", "new reply fail:" + responseString)
                    getQuestionList(0)
                }

                override fun onSuccess(statusCode: Int, result: JSONObject?) {
                    AntsLog.e("===", "new reply  success:" + result)
                    // The code is compared here as the string "20000", while getQuestionList
                    // compares the integer 20000.
                    if (TextUtils.equals(result!!.getString("code"), "20000")) {
                        hasNewReply = result.getString("data");
                    }
                    getQuestionList(0)
                }
            })
    }

    /**
     * Appends one search result for questionId with an empty keyword. The callers use 0 for the
     * starting list and the tapped question's id for follow-ups.
     */
    fun getQuestionList(questionId: Int) {
        CustomerServiceRequest.getInstance(false).search(questionId, "", object : HttpCallback<CustomerService>() {
            override fun onSuccess(code: Int, result: CustomerService) {
                // A successful response whose code is not 20000 appends nothing, so the chat gets
                // no new bubble in that case.
                if (code == 20000) {
                    customerServices.add(result)
                    (rvChat.adapter as CustomerAdapter).notifyDataSetChanged()
                    // After the append, size - 1 is the index of the new entry. For example, the
                    // third entry is at index 2.
                    rvChat.scrollToPosition(customerServices.size - 1)
                }
            }

            // A failed request still appends an entry with an empty question list, so the chat
            // shows a bubble instead of stopping silently.
            override fun onFailure(code: Int, arg: Bundle?) {
                var ques = CustomerService().apply {
                    questions = arrayListOf<CustomerService.Question>()
                }
                customerServices.add(ques)
                (rvChat.adapter as CustomerAdapter).notifyDataSetChanged()
                rvChat.scrollToPosition(customerServices.size - 1)
            }
        })
    }

    /**
     * Chooses what to do from the question id. Six special ids each get their own branch, and any
     * other id is treated as an ordinary question.
     */
    fun onItemQuestClick(question: CustomerService.Question) {
        // Appends a LEFT entry with no questions, and no request is sent.
        if (question.id == CustomerService.Question.ID_BACK) {
            val questions = mutableListOf<CustomerService.Question>()
            val service = CustomerService(CustomerService.LEFT).apply {
                this.questions = questions
            }
            customerServices.add(service)
            (rvChat.adapter as CustomerAdapter).notifyDataSetChanged()
            rvChat.scrollToPosition(customerServices.size - 1)
        } else if (question.id == CustomerService.Question.ID_SUGGEST) {
            // Opens OptimizOrSuggestActivity without a feedback question id. The ID_FEEDBACK
            // branch below passes one.
            startActivity(Intent(this, OptimizOrSuggestActivity::class.java))
        } else if (question.id == CustomerService.Question.ID_SHOP_LINK) {
            // Opens a fixed web address through ACTION_VIEW, so whatever app handles that URI
            // shows it.
            var intent = Intent();
            val uri =
                Uri.parse("https://mobile.yangkeduo.com/mall_page.html?refer_share_uid=1000000000&refer_share_id=share_id_example&msn=msn_example&refer_share_channel=copy_link&_wv=41729&share_uid=1000000000&mall_id=100000000&_wvx=10")
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } else if (question.id == CustomerService.Question.ID_DEVICE_STORE) {
            // Navigates through ARouter to the route "/device/store".
            ARouter.getInstance().build("/device/store").navigation()
        } else if (question.id == CustomerService.Question.ID_TMALL_STORE) {
            var intent = Intent();
            // Opens a fixed web address through ACTION_VIEW, the same way as the ID_SHOP_LINK
            // branch.
            val uri = Uri.parse("https://store.example")
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } else if (question.id == CustomerService.Question.ID_FEEDBACK) {
            /**
             * 反馈时传递上一条问题ID*/
            var questionId = "10000"
            // The entry at size - 2 is normally the user bubble just before the latest reply. For
            // example, in the list [reply, user bubble for question 42, reply], index 1 yields
            // "42". With fewer than two entries, an empty question list or an id of 0 or less, the
            // value stays "10000".
            var size = customerServices.size - 2
            if (size >= 0) {
                val cusService = customerServices[customerServices.size - 2]
                if (cusService.questions != null && cusService.questions.size > 0 && cusService.questions[0].id> 0) {
                    questionId = cusService.questions[0].id.toString()
                }
            }
            val it = Intent(this, OptimizOrSuggestActivity::class.java)
            // OptimizOrSuggestActivity receives the id as a string under "feedback_question_id".
            it.putExtra("feedback_question_id", questionId)
            startActivity(it)

        } else {
            // The user's bubble stores the tapped question in its questions list as well as its
            // text, so the feedback lookup at size - 2 can read the question id later.
            var customerService = CustomerService(CustomerService.RIGHT)
            customerService.content = question.text
            customerService.questions = mutableListOf<CustomerService.Question>().apply {
                add(question)
            }
            customerServices.add(customerService)
            (rvChat.adapter as CustomerAdapter).notifyDataSetChanged()
            rvChat.scrollToPosition(customerServices.size - 1)
            // answerType 1 is answered locally. A LEFT entry of type QUESTIONS is built from the
            // same question, whose title and resources CustomerAdapter then shows, and no network
            // call is made.
            if (question.answerType == 1) {//直接回复
                customerService = CustomerService(CustomerService.LEFT).apply {
                    type = CustomerService.QUESTIONS
                    questions = mutableListOf<CustomerService.Question>().apply {
                        add(question)
                    }
                }

                customerServices.add(customerService)
                (rvChat.adapter as CustomerAdapter).notifyDataSetChanged()
                rvChat.scrollToPosition(customerServices.size - 1)
            } else {
                // Any other answerType fetches the follow-up reply using the question's id.
                getQuestionList(question.id)
            }
        }
    }

    /**
     * Any exception from the base class teardown is caught and its stack trace printed, instead of
     * ending the app.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The base class handles the click first. After that, only the close icon and the feedback
     * text are handled here.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ivSearchClose -> {
                val imm: InputMethodManager =
                    etSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Clearing the text also fires the watcher's empty branch, which sets the same
                // visibilities again. The keyboard is shown for whichever view currently has
                // focus.
                imm.showSoftInput(getCurrentFocus(), 0)
                etSearch.setText("")
                rvChat.visibility = View.VISIBLE
                llSearchContent.visibility = View.GONE
                llNoSearchContent.visibility = View.GONE
            }
            R.id.tvFeedback -> {
                // Repeats the size - 2 lookup from the ID_FEEDBACK branch of onItemQuestClick, so
                // any change to one needs the same change in the other.
                var questionId = "10000"
                var size = customerServices.size - 2
                if (size >= 0) {
                    val cusService = customerServices[customerServices.size - 2]
                    if (cusService.questions != null && cusService.questions.size > 0&& cusService.questions[0].id > 0) {
                        questionId = cusService.questions[0].id.toString()
                    }
                }
                val it = Intent(this, OptimizOrSuggestActivity::class.java)
                it.putExtra("feedback_question_id", questionId)
                startActivity(it)
            }
            else -> {}
        }
    }

    /**
     * Draws customerServices as chat bubbles. LEFT entries use the left layout, and every other
     * side uses the right layout.
     */
    inner class CustomerAdapter : BaseRecyclerAdapter(R.layout.layout_customer_service_left) {
        override fun getItemViewType(position: Int): Int {
            AntsLog.d(
                "CustomerAdapter",
                "position = $position   getItemViewType = ${customerServices[position].side}"
            )
            // Returning side as the view type keeps left and right view holders in separate
            // recycle pools. Because of that, each bind only has to fill views that exist in its
            // layout.
            return customerServices[position].side
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            AntsLog.d("CustomerAdapter", "onCreateViewHolder = $viewType")
            // Any viewType other than LEFT, not only RIGHT, gets the right-hand layout.
            if (viewType == CustomerService.LEFT) {
                return BaseRecyclerAdapter.AntsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_customer_service_left, parent, false)
                )
            } else {
                return BaseRecyclerAdapter.AntsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_customer_service_right, parent, false)
                )
            }
        }

        /**
         * Recycled holders keep their old view state, so each LEFT bind sets the visibility of
         * every sub-view again. The question adapter and the click listeners are also rebuilt on
         * every bind.
         */
        override fun onBindViewData(viewHolder: AntsViewHolder, position: Int) {
            val customerService = customerServices[position]
            var viewType: Int = getItemViewType(position)
            AntsLog.d("CustomerAdapter", "onCreateViewHolder = ${customerService.side}")
            if (viewType == CustomerService.LEFT) {
                when (customerService.type) {
                    // The robot title is shown only on the first chat entry and hidden on later
                    // robot bubbles.
                    CustomerService.ROBOT -> {

                        viewHolder.itemView.findViewById<TextView>(R.id.tvTitleContent).text =
                            this@MyCustomerServiceActivity.getString(R.string.profile_faq_robot_service)
                        viewHolder.itemView.findViewById<TextView>(R.id.tvTitleContent).visibility =
                            if (position == 0) View.VISIBLE else View.GONE
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.llSolve).visibility = View.GONE
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.llThank).visibility = View.GONE
                        viewHolder.itemView.findViewById<RecyclerView>(R.id.rvQuestion).visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<TextView>(R.id.tvTip).visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<CircularImageView>(R.id.ivRobot).visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<RecyclerView>(R.id.rvResource).visibility =View.GONE
                    }
                    // A reply bubble takes its title from the first question and shows the solve
                    // row in place of the question list.
                    CustomerService.QUESTIONS -> {
                        if (customerService.questions != null) {
                            if (customerService.questions.isNotEmpty()) {
                                viewHolder.itemView.findViewById<TextView>(R.id.tvTitleContent).visibility =
                                    View.VISIBLE
                                val question = customerService.questions[0]
                                viewHolder.itemView.findViewById<TextView>(R.id.tvTitleContent).text = question.title

                            } else {
                                viewHolder.itemView.findViewById<TextView>(R.id.tvTitleContent).visibility =View.GONE
                            }
                        } else {
                            viewHolder.itemView.findViewById<TextView>(R.id.tvTitleContent).visibility = View.GONE
                        }
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.llSolve).visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<TextView>(R.id.tvTip).visibility = View.GONE
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.llThank).visibility = View.GONE
                        viewHolder.itemView.findViewById<RecyclerView>(R.id.rvQuestion).visibility =View.GONE
                        // A solved entry shows the highlighted colour and icon plus the thanks
                        // row, while an unsolved one shows the plain colour and icon with the
                        // thanks row hidden.
                        if (customerService.solved) {
                            viewHolder.itemView.findViewById<TextView>(R.id.tvSolve).setTextColor(this@MyCustomerServiceActivity.getResources().getColor(R.color.color_4286FE))
                            viewHolder.itemView.findViewById<TextView>(R.id.tvSolve).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_customer_service_solved,0, 0, 0)
                            viewHolder.itemView.findViewById<LinearLayout>(R.id.llThank).visibility = View.VISIBLE
                        } else {
                            viewHolder.itemView.findViewById<TextView>(R.id.tvSolve).setTextColor(this@MyCustomerServiceActivity.getResources().getColor(R.color.color_323643))
                            viewHolder.itemView.findViewById<TextView>(R.id.tvSolve).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_customer_service_solve,0, 0, 0)
                            viewHolder.itemView.findViewById<LinearLayout>(R.id.llThank).visibility = View.GONE
                        }
                        // The resource list is visible only when the first question has a non-null
                        // resource list. An empty list still makes it visible, just with no rows.
                        if (customerService.questions != null && customerService.questions.size > 0 && customerService.questions[0].resources != null) {
                            viewHolder.itemView.findViewById<RecyclerView>(R.id.rvResource).visibility =View.VISIBLE

                        } else {
                            viewHolder.itemView.findViewById<RecyclerView>(R.id.rvResource).visibility = View.GONE
                        }
                    }
                    else -> {
                        // Any other entry type shows the question list and tip but no title, robot
                        // icon or resources. This covers, for example, the entry added for
                        // ID_BACK, whose question list is empty.
                        viewHolder.itemView.findViewById<TextView>(R.id.tvTitleContent).visibility =View.GONE
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.llSolve).visibility = View.GONE
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.llThank).visibility = View.GONE
                        viewHolder.itemView.findViewById<RecyclerView>(R.id.rvQuestion).visibility =View.VISIBLE
                        viewHolder.itemView.findViewById<TextView>(R.id.tvTip).visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<CircularImageView>(R.id.ivRobot).visibility =View.GONE
                        viewHolder.itemView.findViewById<RecyclerView>(R.id.rvResource).visibility =View.GONE
                    }
                }
                // A new layout manager and a new QuestionAdapter are made on every bind, so the
                // rows always match this entry's questions.
                viewHolder.itemView.findViewById<RecyclerView>(R.id.rvQuestion).layoutManager =
                    LinearLayoutManager(this@MyCustomerServiceActivity)
                viewHolder.itemView.findViewById<RecyclerView>(R.id.rvQuestion).adapter = QuestionAdapter().apply {
                    setQuestions(customerService.questions)
                    // Tapping a suggested question goes to onItemQuestClick, the same as tapping a
                    // search result.
                    setItemClickListener { _, position ->
                        this@MyCustomerServiceActivity.onItemQuestClick(getItemData(position))
                    }
                }
                // The resource adapter is replaced only when resources exist. Otherwise the view
                // keeps whatever adapter an earlier bind gave it.
                if (customerService.questions != null && customerService.questions.size > 0 && customerService.questions[0].resources != null) {
                    viewHolder.itemView.findViewById<RecyclerView>(R.id.rvResource).layoutManager =
                        LinearLayoutManager(this@MyCustomerServiceActivity)
                    viewHolder.itemView.findViewById<RecyclerView>(R.id.rvResource).adapter =
                        ResourceAdapter().apply {
                            setResources(customerService.questions[0].resources)
                            setItemClickListener { _, position ->
                                var questionResource = getItemData(position)
                                // A photo opens QuestionResourcePhotoDialogFragment with its path
                                // under "photopath". A video is sent to ACTION_VIEW with the type
                                // "video/mp4".
                                if (questionResource.isPhoto) {//查看图片
                                    val bun = Bundle()
                                    bun.putString("photopath", questionResource.path)
                                    val f = QuestionResourcePhotoDialogFragment()
                                    f.setArguments(bun)
                                    f.show(this@MyCustomerServiceActivity.getSupportFragmentManager())
                                } else {//查看视频
                                    val i = Intent(Intent.ACTION_VIEW)
                                    val uri = Uri.parse(questionResource.path)
                                    i.setDataAndType(uri, "video/mp4")
                                    startActivity(i)
                                }
                            }
                        }
                }
                // Feedback taps go to this activity's onClick, which runs the size - 2 lookup. The
                // safe call skips a layout that has no tvFeedback.
                viewHolder.getTextView(R.id.tvFeedback,)?.setOnClickListener(this@MyCustomerServiceActivity)
                // Marking an entry solved makes its bubble taller because the thanks row appears.
                // All rows are then rebound, and the large scrollBy moves the chat to its bottom.
                viewHolder.itemView.findViewById<TextView>(R.id.tvSolve).setOnClickListener {
                    customerService.solved = true
                    notifyDataSetChanged()
                    rvChat.scrollBy(0, 100000)
                }
                // Continue appends a user bubble with the "continue asking" text and then requests
                // the starting list with id 0.
                viewHolder.itemView.findViewById<TextView>(R.id.tvContinue).setOnClickListener{
                    val cus = CustomerService(CustomerService.RIGHT)
                    cus.content =
                        this@MyCustomerServiceActivity.getString(R.string.profile_faq_continue_ask)
                    customerServices.add(cus)
                    (rvChat.adapter as CustomerAdapter).notifyDataSetChanged()
                    rvChat.scrollToPosition(
                        customerServices.size - 1
                    )
                    getQuestionList(0)
                }
                // Runs on every LEFT bind, and replaces the layout manager set a few lines above.
                viewHolder.itemView.findViewById<RecyclerView>(R.id.rvResource).layoutManager =
                    LinearLayoutManager(this@MyCustomerServiceActivity)
            } else {
                // A right bubble only binds its text, and never reads the entry's questions.
                viewHolder.itemView.findViewById<TextView>(R.id.tvMeContent).text =customerService.content
            }
        }

        /**
         * The count is always the current size of customerServices, so the list must be appended
         * to before notifyDataSetChanged is called.
         */
        override fun getItemCount(): Int {
            AntsLog.d("CustomerAdapter", "getItemCount = ${customerServices.size}")
            return customerServices.size
        }
    }

    /**
     * Lists search matches using each question's displayText. Until setContents is called, the
     * count is 0 and nothing is drawn.
     */
    inner class SearchContentAdapter : BaseRecyclerAdapter(R.layout.layout_search_content_item) {
        private var contents: List<CustomerService.Question>? = null
        fun setContents(questions: List<CustomerService.Question>) {
            this.contents = questions
            notifyDataSetChanged()
            AntsLog.e("===", "=contents!!.size=" + contents!!.size)
        }

        /**
         * Only called for positions that exist, so contents has already been set by then.
         */
        override fun getItemData(position: Int) = contents!![position]
        override fun getItemCount() = if (contents == null) 0 else contents!!.size
        override fun onBindViewData(viewHolder: AntsViewHolder, position: Int) {
            val question = contents!![position]
            viewHolder.itemView.findViewById<TextView>(R.id.tvSearchContent).text = question.displayText
        }
    }

    /**
     * Lists one bubble's suggested questions by their text. The rows are clickable through
     * onItemQuestClick.
     */
    inner class QuestionAdapter : BaseRecyclerAdapter(R.layout.layout_customer_service_question_item) {
        private var questions: List<CustomerService.Question>? = null
        fun setQuestions(questions: List<CustomerService.Question>) {
            this.questions = questions
            notifyDataSetChanged()
            AntsLog.e("===", "=questions!!.size=" + questions!!.size)
        }

        override fun getItemData(position: Int) = questions!![position]
        override fun getItemCount() = if (questions == null) 0 else questions!!.size
        override fun onBindViewData(viewHolder: AntsViewHolder, position: Int) {
            val question = questions!![position]
            viewHolder.itemView.findViewById<TextView>(R.id.tvQuestion).text = question.text
            AntsLog.e("===", "=是否显示new=tvQuestion.text=" + question.text)
            // A question whose text equals the profile_faq_shop_service string is hidden rather
            // than dropped. It still takes up an index, so clicks and positions stay aligned with
            // the list.
            if (TextUtils.equals(
                    this@MyCustomerServiceActivity.getString(R.string.profile_faq_shop_service),
                    question.text
                )
            ) {
                viewHolder.itemView.findViewById<TextView>(R.id.tvQuestion).visibility = View.GONE
            } else {
                viewHolder.itemView.findViewById<TextView>(R.id.tvQuestion).visibility = View.VISIBLE
            }
            AntsLog.e("===", "=是否显示new=tvQuestion.text=" + question.text)
        }
    }

    /**
     * Shows a question's photos and videos. View type 0 is a photo and 1 is a video, and each has
     * its own layout and bitmap target.
     */
    inner class ResourceAdapter :
        BaseRecyclerAdapter(R.layout.layout_customer_service_question_resource_jpg_item) {
        private var questionResources: List<CustomerService.QuestionResource>? = null
        fun setResources(questionResources: List<CustomerService.QuestionResource>) {
            this.questionResources = questionResources
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            var viewType: Int = 0
            if (questionResources!![position].isPhoto) {
                viewType = 0
            } else {
                viewType = 1
            }
            return viewType
        }

        /**
         * Has no null check. This works here because setResources is called inside apply, before
         * the adapter is assigned to the RecyclerView.
         */
        override fun getItemCount() = questionResources!!.size
        override fun getItemData(position: Int) = questionResources!![position]

        /**
         * Type 0 inflates the jpg item layout, and every other value inflates the video item
         * layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0) {
                return BaseRecyclerAdapter.AntsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_customer_service_question_resource_jpg_item, parent, false)
                )
            } else {
                return BaseRecyclerAdapter.AntsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_customer_service_question_resource_video_item, parent, false)
                )
            }
        }

        override fun onBindViewData(viewHolder: AntsViewHolder, position: Int) {
            // Returns early so no image load starts while the activity is finishing or already
            // destroyed.
            if (this@MyCustomerServiceActivity.isFinishing() || this@MyCustomerServiceActivity.isDestroyed()) {
                return
            }
            var resource = questionResources!![position]
            var viewType: Int = getItemViewType(position)
            // Both types load resource.path through BaseGlide. Photos use BitmapJpgTarget and
            // videos use BitmapVideoTarget, and each target is given this holder.
            if (viewType == 0) {
                BaseGlide.loadImage(this@MyCustomerServiceActivity, resource.path, BitmapJpgTarget(this@MyCustomerServiceActivity, viewHolder))

            } else {
                BaseGlide.loadImage(this@MyCustomerServiceActivity, resource.path, BitmapVideoTarget(this@MyCustomerServiceActivity, viewHolder))
            }
        }
    }

    /**
     * When request code 10 is granted, this starts an ACTION_CALL intent to a fixed tel: URI. A
     * denial does nothing.
     */
    private val permissionRequestListener: PermissionRequestListener = object : PermissionRequestListener {
        override fun onPermissionGranted(requestCode: Int) {
            if (requestCode == 10) {
                val intent = Intent(Intent.ACTION_CALL)
                intent.setData(Uri.parse("tel:\$4000000000"))
                startActivity(intent)
            }
        }

        override fun onPermissionDenied(requestCode: Int, deniedPermission: List<String>) {
        }
    }
}
