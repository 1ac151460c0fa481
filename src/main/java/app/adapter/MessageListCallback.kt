package app.adapter

import com.obdeza.net.network.api.model.ReplyMessage

/** What a row of the message history asks its screen for. */
interface MessageListCallback {
    fun onDeleteRequested(position: Int, data: ReplyMessage)

    fun onFileRequested(position: Int, data: ReplyMessage)

    /**
     * checked is the wanted expanded state, not the current one.
     */
    fun setItemChecked(position: Int, checked: Boolean)
}
