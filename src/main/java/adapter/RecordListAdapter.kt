package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.UsedRecordItemBinding
import com.obdeza.net.network.api.model.UsedRecord

/** The rows of the usage records: day, time used, data used. */
class RecordListAdapter(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<RecordListAdapter.RecordViewHolder>() {
    private var items: List<UsedRecord> = emptyList()

    class RecordViewHolder(val binding: UsedRecordItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The list is held as given, not copied, and every row is redrawn. Prefer this over notifying
     * single rows only when the whole list changes.
     */
    fun setItems(list: List<UsedRecord>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder =
        RecordViewHolder(UsedRecordItemBinding.inflate(layoutInflater, parent, false))

    /**
     * position is always below items.size here. The record's strings are shown as they are, with
     * no formatting.
     */
    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val record = items[position]
        with(holder.binding) {
            leftText.text = record.whichDay
            middleText.text = record.usedTime
            rightText.text = record.usedData
        }
    }
}
