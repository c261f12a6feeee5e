/*
 * Shows the details of one camera alert passed in the "alertInfo" intent extra: a description
 * line, its time, a thumbnail, and a tappable list of names taken from the alert's comma-separated
 * event_desc. The thumbnail is loaded straight into the ImageView with Glide, unless the alert is
 * expired; then it is first refreshed through AlertRepo, and AlertImageObserver loads the
 * refreshed URL on the main thread. Tapping a name shows a loading indicator and starts an
 * asynchronous Wikipedia search. That search reports back on an OkHttp thread, so the click
 * handler moves to the UI thread to hide the indicator and then either opens WebViewActivity on
 * the article URL or shows a message.
 */
package com.dorvania.yicamera.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.CommonObserver
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.ShareUrlCodec
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.StringFormatUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class AIBirdActivity : SimpleBarRootActivity() {
    /**
     * Null until onCreate reads the intent extra; loadInfo dereferences it with !! inside a try,
     * so a missing extra only skips the remaining steps.
     */
    private var info: Alert? = null
    private val birdList = ArrayList<String>()
    /**
     * Each row's item view is cast straight to TextView, so the row layout's root must be a
     * TextView; a name such as "Robin" is shown as "Robin >".
     */
    private val adapter = object : BaseRecyclerAdapter(R.layout.Xl) {
        override fun getItemCount(): Int = birdList.size

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            val textView = holder?.itemView as TextView?
            textView?.text = "${birdList[position]} >"
        }
    }

    /**
     * Formats epoch milliseconds with a 24-hour clock in the device's default time zone, e.g. 0
     * shows as "1970-01-01 00:00:00" on a UTC device.
     */
    private fun formatDate(timestamp: Long): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date(timestamp)
        return formatter.format(date)
    }

    /**
     * Does nothing when the alert has no URL/password pair; an expired alert is refreshed first,
     * otherwise its current URL is loaded at once.
     */
    private fun loadAlertImageFromServer(info: Alert, imgAlert: ImageView) {
        val videoThumbnailUrlPassword = info.videoThumbnailUrlPassword
        if (videoThumbnailUrlPassword != null) {
            var device = DevicesManager.getInstance().findByUid(info.mDid)
            device?.isMixBallCamera

            var strImageUrl = videoThumbnailUrlPassword.first
            var strImageUrlPassword = videoThumbnailUrlPassword.second

            info.getVideoThumbnailLocalPath(imgAlert.context.applicationContext)
            if (info.isExpire) {
                // Expired links are fetched again before the image is loaded
                val loadObservable = AlertRepo.refreshAlert(info)
                    .observeOn(AndroidSchedulers.mainThread())
                // AutoDispose ties the subscription to this activity's scope, so a refresh that
                // finishes after that scope ends does not reach the observer.
                loadObservable
                    .`as`(AutoDispose.autoDisposable<Alert>(scopeProvider))
                    .subscribe(AlertImageObserver(imgAlert, this))
            } else {
                loadImage(strImageUrl, strImageUrlPassword, imgAlert)
            }
        }
    }

    /**
     * The password is folded into the URL by ShareUrlCodec only when it is non-empty; the same
     * drawable serves as placeholder and error image, and RGB_565 decoding uses two bytes per
     * pixel instead of four.
     */
    fun loadImage(strImageUrl: String, strImageUrlPassword: String, ivImage: ImageView) {
        var url = strImageUrl
        if (!TextUtils.isEmpty(strImageUrlPassword)) {
            url = ShareUrlCodec.getUrlWithPassword(strImageUrl, strImageUrlPassword)
        }
        val options = RequestOptions().error(R.drawable.LQ)
            .placeholder(R.drawable.LQ)
            .format(DecodeFormat.PREFER_RGB_565)
            .centerCrop()
        Glide.with(ivImage.context)
            .asBitmap()
            .load(GlideUrl(url))
            .apply(options).error(options.errorId).into(ivImage)
    }

    /**
     * A nested, not inner, class, so the activity and view are passed in explicitly; it rechecks
     * the refreshed alert's URL pair because the refresh may return none.
     */
    class AlertImageObserver(private val view: ImageView, private val activity: AIBirdActivity) :
        CommonObserver<Alert>() {
        override fun onNext(it: Alert) {
            val videoThumbnailUrlPassword = it.videoThumbnailUrlPassword
            if (videoThumbnailUrlPassword != null && view.context != null) {
                val strImageUrl = videoThumbnailUrlPassword.first
                val strImageUrlPassword = videoThumbnailUrlPassword.second
                activity.loadImage(strImageUrl, strImageUrlPassword, view)
            }
        }
    }

    /**
     * Fills the views in order: description, time, image, then the name list; an exception at any
     * step is printed and the steps after it are skipped.
     */
    private fun loadInfo() {
        try {
            (findView(R.id.OP0) as TextView?)?.let {
                it.text = StringFormatUtils.format(getString(R.string.M80), info?.event_desc)
            }
            (findView(R.id.J01) as TextView?)?.let {
                val getTime = info!!.mTime
                it.text = formatDate(getTime)
            }
            loadAlertImageFromServer(info!!, findView(R.id.uF) as ImageView)
            var getArr = info!!.event_desc!!
            // Appends without trimming: "Robin, Blue Jay" gives "Robin" and " Blue Jay" with a
            // leading space, and that string is what a tap searches for.
            birdList.addAll(getArr.split(","))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The term is form-encoded, so "Blue Jay" is sent as srsearch=Blue+Jay; the request is
     * enqueued, so this returns at once and completion later runs on an OkHttp thread.
     */
    private fun searchWikipedia(searchTerm: String, completion: (String?) -> Unit) {
        val baseUrl = "https://en.wikipedia.org/w/api.php"

        val encodedTerm = URLEncoder.encode(searchTerm, "UTF-8")
        val urlString = "$baseUrl?action=query&list=search&srsearch=$encodedTerm&format=json"

        val url = urlString

        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()

        client.newCall(request).enqueue(WikipediaSearchCallback(completion))

    }

    /**
     * Reports null on a network failure, a non-success status or an empty body, and otherwise
     * builds a link from the first search hit.
     */
    class WikipediaSearchCallback(private val completion: (String?) -> Unit) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            println("Error: ${e.message}")
            completion(null)
        }

        override fun onResponse(call: Call, response: Response) {
            if (!response.isSuccessful) {
                response.close()
                completion(null)
                return
            }

            response.body?.let { body ->
                val data = body.string()
                val jsonObject = JSONObject(data)
                val queryResults = jsonObject.optJSONObject("query")?.optJSONArray("search")

                // Only the first search hit is used
                val firstResult = queryResults?.optJSONObject(0)
                val title = firstResult?.optString("title")
                val wikipediaLink = title?.let { "https://en.wikipedia.org/wiki/${it.replace(" ", "_")}" }
                completion(wikipediaLink)
            } ?: completion(null)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.R)
        title = getString(R.string.q80)
        info = intent.getParcelableExtra("alertInfo")
        findViewById<RecyclerView>(R.id.zn0).let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(this)
            it.setHasFixedSize(true)
            // The loading indicator is dismissed in both branches, and only inside runOnUiThread,
            // because the completion runs off the main thread.
            adapter.setItemClickListener { _, position ->
                showLoading()
                searchWikipedia(birdList[position]) { link ->
                    link?.let {
                        println("维基百科链接: $it")
                        runOnUiThread {
                            dismissLoading()
                            val intent = Intent(this, WebViewActivity::class.java)
                            intent.putExtra("path", it)
                            startActivity(intent)
                        }
                    } ?: run {
                        println("未找到相关结果")
                        runOnUiThread {
                            dismissLoading()
                            helper.showMessage(R.string.qV1)
                        }
                    }
                }
            }
        }
        // Runs after the adapter is attached and before the first layout pass, so the names it
        // adds are displayed without a change notification.
        loadInfo()
    }
}
