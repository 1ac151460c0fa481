/*
 * Hands APK downloads to the system DownloadManager and watches them until they end. A caller
 * enqueues a URL and keeps the returned id. It then passes that id and a progress ring to
 * registerDownloadObservable, which queries the id every 100 ms and posts the percentage to the
 * ring on the main thread. The observable emits a single DownloadInfo once the status is neither
 * pending nor running. DownloadInfo keeps that final row and resolves the file's URI.
 */
package app.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.widget.RingProgressBar
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import ui.extensions.getStringRes

object DownloadHelper {
    fun enqueueDownload(url: String): Long {
        val uri = Uri.parse(url)
        val fName = uri.pathSegments.last()

        val request =
            DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setTitle(getStringRes(R.string.app_name))
                .setDescription(getStringRes(R.string.downloading))
                .setMimeType("application/vnd.android.package-archive")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fName)

        // The returned id is the only handle that registerDownloadObservable and
        // DownloadInfo.getUri later use to find this download.
        return (KmApplication.appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
            .enqueue(request)
    }

    class DownloadInfo(
        private val downloadId: Long,
        val status: Int,
        private val reason: Long,
        private val uriString: String?
    ) {

        fun getUri(): Uri {
            val downloadFileUri: Uri
            // Above API 23 the URI is looked up by id from DownloadManager. On 23 and lower, the
            // local URI column read during polling is parsed instead. Both branches throw if no
            // URI is available.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                val downloadManager =
                    KmApplication.appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId)!!
            } else {
                downloadFileUri = Uri.parse(uriString)!!
            }
            return downloadFileUri
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DownloadInfo) return false

            if (downloadId != other.downloadId) return false
            if (status != other.status) return false
            if (reason != other.reason) return false
            if (uriString != other.uriString) return false

            return true
        }

        override fun hashCode(): Int {
            // Mixes the same four fields that equals compares, so equal instances always hash
            // alike.
            var result = downloadId.hashCode()
            result = 31 * result + status
            result = 31 * result + reason.hashCode()
            result = 31 * result + (uriString?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DownloadInfo(downloadID=$downloadId, status=$status," +
                    " reason=$reason, uriStr=$uriString)"
        }
    }


    /**
     * Polls the download every 100ms, updates the progress bar and
     * emits once when the download is no longer pending or running.
     * Fails and removes the download if it did not succeed.
     */
    fun registerDownloadObservable(downloadID: Long, bar: RingProgressBar): Observable<DownloadInfo> {
        val manager = KmApplication.appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(downloadID)

        // interval runs on RxJava's computation scheduler by default, so queries and cursor reads
        // happen off the main thread. That is why the ring update is posted to mainHandler.
        return Observable.interval(100, TimeUnit.MILLISECONDS)
            .map {
                manager.query(query)
            }
            // Each poll's cursor is closed once read, also when the row is missing.
            .map { it.use { cursor ->
                if (!cursor.moveToFirst()) {
                    // A missing row, such as after the download was removed, errors the stream
                    // instead of polling forever.
                    throw Throwable("cursor moveToFirst failed")
                }
                val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val status = cursor.getInt(statusIndex)


                val totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                val totalSize = cursor.getLong(totalIndex)

                val reason = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

                // 已下载字节数
                val downloadIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                val downloadedBytes = cursor.getLong(downloadIndex)

                val localUriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                val uriStr = cursor.getString(localUriIndex)

                // 计算下载进度百分比，在主线程更新进度条
                // An unknown size (-1) shows 0 until the server's length is known.
                val progress = if (totalSize > 0) (downloadedBytes.toFloat() / totalSize.toFloat() * 100).toInt() else 0
                KmApplication.mainHandler.post {
                    bar.setPercent(progress)
                }

                DownloadInfo(downloadID, status, reason, uriStr)
            } }
            .filter { info -> info.status != DownloadManager.STATUS_RUNNING && info.status != DownloadManager.STATUS_PENDING }
            .take(1)
            .doOnNext { info ->
                if (info.status != DownloadManager.STATUS_SUCCESSFUL) {
                    // The entry is removed before the error reaches the subscriber, so the failed
                    // download is not left in DownloadManager.
                    manager.remove(downloadID)
                    throw Throwable("download task failed, id=$downloadID status=$info")
                }
            }
            .doOnError { Timber.tag("DownloadUtil").e(it, "[registerDownloadObservable] download failed, downloadID=$downloadID") }
    }

}
