package ui.recycler

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/** A list of items, each shown by the view holder its subclass makes for it. */
abstract class RecordListAdapter : ListAdapter<Any, RecordViewHolder>(SameItem) {
    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(position, getItem(position))
    }

    private object SameItem : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
