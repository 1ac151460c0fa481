/*
 * Creates view holders for a list that mixes header rows and action rows. getItemViewType gives 1
 * to a ListItem that carries an action item and 0 otherwise. onCreateViewHolder turns 0 into a
 * HeaderViewHolder and any other type into an ActionItemViewHolder that shares the adapter's
 * callback.
 */
package app.topics.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AllowAppItemBinding
import app.binding.AllowAppTitleItemBinding
import app.topics.model.ActionCallback
import app.topics.model.ListItem
import ui.recycler.RecordListAdapter
import ui.recycler.RecordViewHolder

class ItemAdapter(
    private val layoutInflater: LayoutInflater,
    private val callback: ActionCallback,
) : RecordListAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecordViewHolder {
        return when (viewType) {
            // Each binding is inflated with attachToRoot set to false, so the list attaches the
            // view itself.
            0 ->
                HeaderViewHolder(
                    binding =
                        AllowAppTitleItemBinding.inflate(
                            layoutInflater,
                            parent,
                            false,
                        ),
                )

            else ->
                ActionItemViewHolder(
                    binding =
                        AllowAppItemBinding.inflate(
                            layoutInflater,
                            parent,
                            false,
                        ),
                    callback = callback,
                )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position] as ListItem

        // An item that has both an action item and a header is shown as an action row, so its
        // header is never bound.
        return when {
            item.actionItem != null -> 1

            else -> 0
        }
    }
}
