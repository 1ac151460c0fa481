/*
 * Binds a list entry's action item into a row with a title, two images and an optional divider,
 * and passes row clicks to an ActionCallback. The generic bind casts the data to ListItem and
 * hands it to bindItem, which leaves the views untouched when the item has no action item.
 */
package app.topics.ui

import app.binding.AllowAppItemBinding
import app.topics.model.ActionCallback
import app.topics.model.ActionItemData
import app.topics.model.ListItem
import ui.recycler.RecordViewHolder
import ui.extensions.setGone
import ui.extensions.setVisible
import java.lang.ref.WeakReference

class ActionItemViewHolder(
    private val binding: AllowAppItemBinding,
    callback: ActionCallback,
) : RecordViewHolder(binding.root) {
    /**
     * Held weakly, so a click after the callback has been collected does nothing.
     */
    private val callbackRef = WeakReference(callback)

    override fun bind(
        position: Int,
        data: Any,
    ) {
        bindItem(position = position, item = data as ListItem)
    }

    fun bindItem(
        position: Int,
        item: ListItem,
    ) {
        val data = item.actionItem ?: return

        binding.root.setOnClickListener { onItemClick(data) }
        binding.tv.text = data.info.title
        binding.imgLeft.setImageDrawable(data.info.drawable)
        binding.imgRight.setImageResource(data.icon)

        if (data.showDivider) binding.divider.setVisible()
        else binding.divider.setGone()
    }

    private fun onItemClick(data: ActionItemData) {
        callbackRef.get()?.onActionClick(data.info)
    }
}
