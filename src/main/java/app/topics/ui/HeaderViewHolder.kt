/*
 * Binds a list entry's header into a title row: bind casts the data to ListItem, and bindHeader
 * resolves the header's color resource once, applies it to the title text and the icon tint, then
 * shows or removes the top spacer. Items without a header leave the views untouched.
 */
package app.topics.ui

import androidx.core.content.ContextCompat
import app.binding.AllowAppTitleItemBinding
import app.topics.model.ListItem
import ui.recycler.RecordViewHolder
import ui.extensions.setGone
import ui.extensions.setVisible

class HeaderViewHolder(
    private val binding: AllowAppTitleItemBinding,
) : RecordViewHolder(binding.root) {
    override fun bind(
        position: Int,
        data: Any,
    ) {
        bindHeader(position = position, item = data as ListItem)
    }

    fun bindHeader(
        position: Int,
        item: ListItem,
    ) {
        val data = item.header ?: return
        val color = ContextCompat.getColor(binding.root.context, data.colorRes)

        binding.tvTitle.text = data.title
        binding.tvTitle.setTextColor(color)
        binding.img.setColorFilter(color)

        if (data.showTopSpace) binding.topSpace.setVisible()
        else binding.topSpace.setGone()
    }
}
