/*
 * Lists AI magic tasks read once from AiMagicDbManager and opens a task's result image when its
 * row is tapped. The adapter reads the shared list that onCreate fills. A tap marks the task read
 * and deletes it from the database. It then puts the task back if its result file is missing,
 * opens a snapshot preview when the plus service is active, or otherwise starts
 * PhotoViewerActivity at the matching AlbumUtil index. The list is never reloaded, so tapped rows
 * stay on screen.
 */
package com.dorvania.yicamera.activity.album

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.AppManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.FileInfo
import com.dorvania.yicamera.databinding.ActivityAlbumNotificationBinding
import com.dorvania.yicamera.db.AiMagicDbManager
import com.dorvania.yicamera.util.AIMagicUtil
import com.dorvania.yicamera.util.AlbumUtil
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.util.DateUtil2
import com.syvolin.callspi.app.SimpleBarRootActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.task.AIMagicTask
import java.io.File

class AlbumNotificationActivity : SimpleBarRootActivity() {

    private var binding: ActivityAlbumNotificationBinding? = null
    /**
     * Filled only in onCreate; adapter positions and click positions both index into it.
     */
    private val list: MutableList<AIMagicTask> = ArrayList()


    private val adapter = object : BaseRecyclerAdapter(
        R.layout.Yo
    ) {
        override fun getItemCount(): Int {
            return list.size

        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            if (holder == null) return
            val task = list[position]
            // Plain text kept as the fallback when the file name cannot be trimmed.
            var tip: String = getString(R.string.E)
            try {
                val file = File(task.resultFilePath)
                // Drops the last three characters of the base name
                val originalName = file.nameWithoutExtension.substring(0, file.nameWithoutExtension.length - 3)
                // For example, a file named photoabc.jpg gives "photo". A base name shorter than
                // three characters makes substring throw, and the catch leaves the plain text.
                tip = "[$originalName]${getString(R.string.E)}"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder?.getTextView(R.id.c11)?.text = tip
            holder?.getTextView(R.id.J01)?.text = DateUtil2.formatDayTimeSlash(task.finishTimestamp)
            // The unread marker shows only while hasRead is 0.
            holder?.getImageView(R.id.QF)?.visibility = if (task.hasRead == 0) View.VISIBLE else View.GONE
            // Hides the divider on the last row.
            holder?.getView(R.id.nO)?.visibility = if (position == list.size - 1) View.GONE else View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumNotificationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        title = getString(R.string.u)

        // A null result leaves the list empty.
        AiMagicDbManager.instance.currentTasks?.let {
            list.addAll(it)
        }

        binding?.recyclerView?.adapter = adapter
        adapter.setItemClickListener { v, position ->
            val task = list[position]
            // Changed on the in-memory task first, so the row redraw hides the unread marker and
            // any re-insert stores the read state.
            task.hasRead = 1
            AiMagicDbManager.instance.deleteTask(task)  //移除原先保存的数据
            adapter.notifyItemChanged(position)

            try {
                if (!File(task.resultFilePath).exists()) {
                    // 如果本地文件不存在，则重新写入数据库
                    AiMagicDbManager.instance.insertTask(task)
                    return@setItemClickListener
                }
                if (CloudManager.instance.hasPlusService()) {  //打开单个预览图片
                    val size = AIMagicUtil.instance.readImageSize(task.resultFilePath)
                    // An empty rectJson is replaced with an empty JSON array before it is passed
                    // on.
                    AppManager.getInstance().playerApi.showSnapshot(this, task.resultFilePath, size.first, size.second, task.finishTimestamp, if (TextUtils.isEmpty(task.rectJson)) "[]" else task.rectJson)
                } else {
                    AlbumUtil.getInstance().aiMagicList?.let {
                        // Every entry whose fileName equals the result path starts the viewer at
                        // that entry's index.
                        for (i in 0 until it.size) {
                            if (it[i].fileName == task.resultFilePath) {
                                val intent = Intent(this, PhotoViewerActivity::class.java)
                                intent.putExtra("KEY_AI_MAGIC", true)
                                intent.putExtra("position", i)
                                intent.putExtra("isShowItemCount", false)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            }
                        }
                    }

                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
    }

}
