package com.syvolin.ai

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.CommonObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.AiSearchResult
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.uber.autodispose.AutoDispose
import eventbus.AppConstants2
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * AI search over the user's cloud videos ("/ai/search"). AiInstructionActivity and the alert
 * list's search icon open it once the user is in service and has agreed (AiSearchAgreeFragment).
 * A question is searched with the cloud's searchQuestions; the answers are AiSearchResult clips,
 * shown by their cover image. Earlier questions are kept under PREF_KEY_AI_SEARCH_HISTORY, newest
 * first, one ItemAiSearchBinding row each; a tap searches that question again.
 */
@Route(path = "/ai/search")
class AiSearchActivity : BaseActivity() {
    private var etSearch: EditText? = null
    private val history: MutableList<String> = ArrayList()
    private val results: MutableList<AiSearchResult> = ArrayList()

    private val historyAdapter: BaseRecyclerAdapter = object : BaseRecyclerAdapter(R.layout.k3) {
        override fun getItemCount(): Int {
            return this@AiSearchActivity.history.size
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            (holder?.itemView as? TextView)?.text = this@AiSearchActivity.history[position]
        }
    }

    private val resultAdapter: BaseRecyclerAdapter =
        object : BaseRecyclerAdapter(R.layout.item_ai_search_result) {
            override fun getItemCount(): Int {
                return this@AiSearchActivity.results.size
            }

            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                val cover = holder?.getImageView(R.id.ivCover) ?: return
                Glide.with(this@AiSearchActivity).load(this@AiSearchActivity.results[position].imgUrl)
                    .into(cover)
            }
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_ai_search)
        this.findView<View>(R.id.ivBack)?.setOnClickListener { this.finish() }
        this.etSearch = this.findView(R.id.etSearch)
        this.etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                this.search(v.text.toString())
                true
            } else {
                false
            }
        }
        this.findView<View>(R.id.ivSearch)?.setOnClickListener {
            this.search(this.etSearch?.text?.toString() ?: "")
        }

        this.loadHistory()
        val rvHistory: RecyclerView? = this.findView(R.id.rvHistory)
        rvHistory?.layoutManager = LinearLayoutManager(this)
        rvHistory?.adapter = this.historyAdapter
        this.historyAdapter.setItemClickListener { view, i ->
            val question = this.history[i]
            this.etSearch?.setText(question)
            this.search(question)
        }

        val rvResult: RecyclerView? = this.findView(R.id.rvResult)
        rvResult?.layoutManager = GridLayoutManager(this, 2)
        rvResult?.adapter = this.resultAdapter
    }

    private fun search(input: String) {
        val question = input.trim()
        // An empty question sends nothing.
        if (TextUtils.isEmpty(question)) {
            return
        }
        this.saveHistory(question)
        this.showLoading()
        // The first page, in the server's default order.
        CloudManager.getInstance().searchQuestions(question, 1, 0)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    this@AiSearchActivity.dismissLoading()
                    this@AiSearchActivity.results.clear()
                    if (t.isJsonArray) {
                        this@AiSearchActivity.results.addAll(
                            Gson().fromJson(t, Array<AiSearchResult>::class.java)
                        )
                    }
                    this@AiSearchActivity.resultAdapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    this@AiSearchActivity.dismissLoading()
                    this@AiSearchActivity.helper.showMessage(R.string.bk1)
                }
            })
    }

    private fun loadHistory() {
        val saved = SecurePreferences.getDefault().getString(AppConstants2.prefKeyAiSearchHistory)
        this.history.clear()
        if (!TextUtils.isEmpty(saved)) {
            this.history.addAll(Gson().fromJson(saved, Array<String>::class.java))
        }
    }

    /** The question moves to the top; an earlier copy of it is dropped. */
    private fun saveHistory(question: String) {
        this.history.remove(question)
        this.history.add(0, question)
        SecurePreferences.getDefault()
            .putString(AppConstants2.prefKeyAiSearchHistory, Gson().toJson(this.history))
        this.historyAdapter.notifyDataSetChanged()
    }
}
