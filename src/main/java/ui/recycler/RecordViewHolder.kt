package ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row that shows the item the adapter hands it. */
abstract class RecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(position: Int, data: Any)
}
