/*
 * Counts API calls per request path in a process-wide singleton and exports the counts as a CSV
 * file. recordCall reduces a URL to a path, then either bumps the matching record or appends a new
 * one while holding a lock on the list. exportReport wraps exportCsv in an Observable that runs on
 * subscribe. exportCsv sorts the shared list in place, writes it to the app's documents directory
 * and emits the file path.
 */
package com.syvolin.base.util

import android.content.Context
import android.os.Environment
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * API调用统计
 */
class APIStatisticsManager {

    class ApiCallRecord {
        var path = ""
        var method = ""
        var count = 0
    }

    private val tag = "APIStatisticsManager"
    /**
     * Records are keyed by path alone, so a later call on the same path with another method
     * increments the first record, whose method stays as first seen.
     */
    var records = CopyOnWriteArrayList<ApiCallRecord>()

    companion object {
        @JvmField
        val INSTANCE = APIStatisticsManager.SingletonHolder.shared

        @JvmStatic
        fun exportCsv(context: Context?, f: APIStatisticsManager, emitter: ObservableEmitter<String>) {
            try {
                val filePath = context!!.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath +
                        File.separator + "/APIStatistics.csv"
                val file = File(filePath)
                val fileWriter = FileWriter(file)
                fileWriter.append("Path,Method,Count\n")

                // 按调用次数降序排列
                f.records.sortWith(CountDescComparator())
                // 写入数据
                f.records.forEach { record ->
                    fileWriter.append("${record.path},${record.method},${record.count}\n")
                }
                fileWriter.flush()
                fileWriter.close()
                emitter.onNext(filePath)
                emitter.onComplete()
            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    class CountDescComparator : Comparator<ApiCallRecord> {
        override fun compare(o1: ApiCallRecord, o2: ApiCallRecord): Int {
            return o2.count.compareTo(o1.count)
        }
    }

    /**
     * 导出统计结果到CSV文件
     */
    fun exportReport(context: Context?): Observable<String> {
        return Observable.create { emitter -> exportCsv(context, this, emitter) }
    }

    fun toPath(host: String, url: String): String {
        return if (host.isEmpty()) url.substringBefore("?") else url.substringAfter(host).substringBefore("?")
    }

    fun recordCall(host: String, url: String, method: String) {
        val path = toPath(host, url)
        synchronized(records) {
            try {
                // first throws NoSuchElementException when no path matches; that is the branch
                // that adds a record with count 1.
                val record = records.first { it.path == path }
                record.count += 1
            } catch (ex: NoSuchElementException) {
                records.add(ApiCallRecord().apply {
                    this.path = path
                    this.method = method
                    this.count = 1
                })
            }
        }
    }

    private object SingletonHolder {
        val shared = APIStatisticsManager()
    }
}
