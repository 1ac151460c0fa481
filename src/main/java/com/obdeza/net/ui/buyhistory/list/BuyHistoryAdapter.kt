package com.obdeza.net.ui.buyhistory.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BuyRecordItemBinding
import com.obdeza.net.network.api.model.BuyRecord

/** The rows of the buy history: time, plan, price, pay status, remark and a delete button. */
class BuyHistoryAdapter(
    private val layoutInflater: LayoutInflater,
    private val view: BuyHistoryView
) : RecyclerView.Adapter<BuyHistoryAdapter.RecordViewHolder>() {
    private var records: List<BuyRecord> = emptyList()

    class RecordViewHolder(val binding: BuyRecordItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The given list is kept as is, not copied, and every row is rebound, so there is no per-row
     * change animation.
     */
    fun setRecords(list: List<BuyRecord>) {
        records = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder =
        RecordViewHolder(BuyRecordItemBinding.inflate(layoutInflater, parent, false))

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val record = records[position]
        with(holder.binding) {
            tvTime.text = record.buyTime
            tvName.text = record.getBuyNameLocalized()
            // Price and currency are joined by one space, so 30 and USD show as "30 USD".
            tvPrice.text = "${record.buyPrice} ${record.currency}"
            tvStatus.text = record.payStatus
            tvRemark.text = record.getRemarkLocalized()
            // The position is read at click time because the row may have moved since it was
            // bound; it is NO_POSITION when the row is no longer bound.
            tvDelete.setOnClickListener { view.confirmDelete(holder.bindingAdapterPosition, record) }
        }
    }
}
