package download

import android.app.DownloadManager
import android.content.Context
import com.obdeza.net.KmApplication

/** The app update's download: remembered while it is kept, removed with its file by [clear]. */
object DownloadCache {
    private var downloadId: Long? = null

    fun save(id: Long) {
        downloadId = id
    }

    fun clear() {
        // With nothing saved there is nothing to remove, so a second clear does nothing.
        val id = downloadId ?: return
        (KmApplication.appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).remove(id)
        // Forgotten only after the removal, so the id is never lost while its file is still kept.
        downloadId = null
    }
}
