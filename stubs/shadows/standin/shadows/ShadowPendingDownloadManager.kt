// Robolectric shadow of DownloadManager: Robolectric's own gives a new request the status 0, which
// no download has, so a caller that polls takes it for finished. Here a request starts pending, as
// on a device; the test then moves it on (running, bytes so far, successful) as the download goes.
// It keeps the cursors that query hands out, so a test can tell whether the caller closed them.
package standin.shadows

import android.app.DownloadManager
import android.database.Cursor
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager

@Implements(DownloadManager::class)
class ShadowPendingDownloadManager : ShadowDownloadManager() {
    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long =
        super.enqueue(request).also { shadowOf(request).status = DownloadManager.STATUS_PENDING }

    val cursors = CopyOnWriteArrayList<Cursor>()

    @Implementation
    override fun query(query: DownloadManager.Query): Cursor = super.query(query).also { cursors += it }
}
