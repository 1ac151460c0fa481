package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageItemBinding
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.network.api.model.ReplyMessage
import ui.extensions.getStringRes
import ui.extensions.setGone
import ui.extensions.setVisible

/**
 * The rows of one page of the message history: time, text and reply status; a click expands a
 * row to its whole text and the reply, with its picture (when one is attached) and delete buttons.
 */
class MessageListAdapter(
    private val inflater: LayoutInflater,
    private val callback: MessageListCallback
) : RecyclerView.Adapter<MessageListAdapter.Holder>() {

    /**
     * The list is owned here: setRecords copies the references in. The ReplyMessage objects are
     * still shared, so setChecked changes the caller's objects too.
     */
    private val records = mutableListOf<ReplyMessage>()

    class Holder(val binding: MessageItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setRecords(list: List<ReplyMessage>) {
        records.clear()
        records.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * position must lie within records. The flag lives on the record, so a recycled or rebound row
     * keeps its state.
     */
    fun setChecked(position: Int, checked: Boolean) {
        records[position].isExpand = checked
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(MessageItemBinding.bind(inflater.inflate(R.layout.list_item_message, parent, false)))
            .also { it.binding.root.isFocusable = true }

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val item = records[position]
        tvTime.text = item.messageTime
        tvContext.text = item.message
        // Collapsed rows show one line of text; expanded rows show the whole text.
        tvContext.maxLines = if (item.isExpand) Int.MAX_VALUE else 1
        tvStatus.text = getStringRes(if (item.hasReply()) R.string.replied else R.string.not_replied)
        if (item.isExpand) expandContainer.setVisible() else expandContainer.setGone()
        tvReply.text = if (item.hasReply()) {
            KmApplication.localContext.getString(R.string.reply_text, item.replyTime, item.reply)
        } else {
            getStringRes(R.string.not_replied)
        }
        // The picture button shows only when the file length is above zero.
        if (item.getFileLengthValue() > 0) btnFile.setVisible() else btnFile.setGone()
        // Positions are read at click time, not bind time, so a row moved since binding reports
        // where it is now. During an update the position can be NO_POSITION (-1).
        root.setOnClickListener { callback.setItemChecked(holder.bindingAdapterPosition, !item.isExpand) }
        btnFile.setOnClickListener { callback.onFileRequested(holder.bindingAdapterPosition, item) }
        btnDelete.setOnClickListener { callback.onDeleteRequested(holder.bindingAdapterPosition, item) }
    }
}
