package app.message

import com.obdeza.net.network.api.model.ReplyMessage

/** One page of the message history. */
data class MessageListStats(
    val isLoading: Boolean,
    val items: List<ReplyMessage>,
    val hasPrevious: Boolean,
    val hasNext: Boolean
) {
    /**
     * A page still loading is not empty, so no empty view shows meanwhile.
     */
    fun isEmpty(): Boolean = !isLoading && items.isEmpty()
}
