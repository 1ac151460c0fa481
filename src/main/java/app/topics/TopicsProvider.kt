package app.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

/**
 * The [TopicsProvider] retrieves [GetTopicsResponse] through a [TopicsManager]
 */
abstract class TopicsProvider {
    companion object {
        /**
         * Create a [TopicsProvider], or null when no [TopicsManager] is available
         */
        @JvmStatic
        fun create(context: Context): TopicsProvider? {
            // obtain returns null when the device offers no topics service, so callers must handle
            // a null provider.
            TopicsManager.obtain(context)?.let { topicsManager ->
                return TopicsManagerProvider(topicsManager)
            }

            return null
        }
    }

    /**
     * Fetch a [GetTopicsResponse] for the given [request] as a future
     */
    abstract fun fetchTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    /**
     * Retrieves [GetTopicsResponse] from [TopicsManager]
     */
    private class TopicsManagerProvider(private val mTopicsManager: TopicsManager) : TopicsProvider() {
        override fun fetchTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // Runs getTopics on a fresh scope on the main dispatcher; nothing holds this scope, so
            // the returned future is the only handle to the result or failure.
            return CoroutineScope(Dispatchers.Main).async { mTopicsManager.getTopics(request) }.asListenableFuture()
        }
    }
}
